/*
 * Uses the same layout as SelectConditionDeviceActivity and, in initEvent, only looks up the
 * safe_defend_back image. It attaches no listener and loads no data.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.widget.ImageView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

public class SelectNormalSceneDeviceActivity extends BaseActivity
{
    private ImageView safe_defend_back;

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_select_condition_device);
    }

    @Override
    public void initEvent()
    {
        findView();
    }

    private void findView()
    {
        safe_defend_back = (ImageView) findViewById(R.id.safe_defend_back);
    }

    @Override
    public void loadData()
    {

    }
}
