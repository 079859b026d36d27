/*
 * Screen listing device states through SelectDeviceStateAdaper, with a back button that closes it.
 * The views are looked up and wired in initEvent, which relies on the layout that initView sets.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.SelectDeviceStateAdaper;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

public class SelectConditionActivity extends BaseActivity implements View.OnClickListener
{
    private SelectDeviceStateAdaper adaper;
    private ListView select_condition_listview;
    private ImageView select_condition_device_back;

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_select_condition);
    }

    @Override
    public void initEvent()
    {
        // findViewById here needs the setContentView call in initView to have run first, or these
        // lookups find nothing.
        select_condition_device_back = (ImageView) findViewById(R.id.select_condition_device_back);
        select_condition_listview = (ListView) findViewById(R.id.select_condition_listview);
        select_condition_device_back.setOnClickListener(this);
        // The adapter receives only the context, so what it lists is decided inside
        // SelectDeviceStateAdaper.
        adaper = new SelectDeviceStateAdaper(this);
        select_condition_listview.setAdapter(adaper);
    }

    @Override
    public void loadData()
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.select_condition_device_back:
            finish();
            break;
        }
    }
}
