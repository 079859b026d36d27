/*
 * Screen that only inflates activity_fun_device_list in initView; the other two overridden hooks,
 * initEvent and loadData, are left empty.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

public class FunDeviceListActivity extends BaseActivity {
    @Override
    public void initView() {
        setContentView(R.layout.activity_fun_device_list);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void loadData() {

    }
}
