/*
 * Screen listing device states for a result condition. initView only inflates the layout.
 * initEvent finds the back image and two list views and gives both lists one shared
 * SelectDeviceStateAdaper, so they display the same data and change together. loadData does
 * nothing, so the adapter's own contents are all that is shown. The back image closes the screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.view.View;
import android.widget.ImageView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.SelectDeviceStateAdaper;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.view.MyListView;

public class ResultConditionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound to the select_result_device_back id despite its name.
     */
    private ImageView select_condition_device_back;
    private MyListView select_condition_listview;
    private SelectDeviceStateAdaper adaper;
    private MyListView scene_link_default_device_lv;

    @Override
    public void initView() {
        setContentView(R.layout.activity_result_condition);
    }

    @Override
    public void initEvent() {
        // Views are looked up here, not in initView, so this depends on initView having set the
        // layout first.
        select_condition_device_back = (ImageView) findViewById(R.id.select_result_device_back);
        select_condition_listview = (MyListView) findViewById(R.id.scene_link_result_device_lv);
        scene_link_default_device_lv = (MyListView) findViewById(R.id.scene_link_default_device_lv);
        select_condition_device_back.setOnClickListener(this);

        // One adapter instance backs both lists, so any change to its data shows in both.
        adaper = new SelectDeviceStateAdaper(ResultConditionActivity.this);
        select_condition_listview.setAdapter(adaper);
        scene_link_default_device_lv.setAdapter(adaper);

    }

    @Override
    public void loadData() {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This is the only id handled; any other click is ignored.
            case R.id.select_result_device_back://头部的返回键
                finish();
            break;

        }
    }
}
