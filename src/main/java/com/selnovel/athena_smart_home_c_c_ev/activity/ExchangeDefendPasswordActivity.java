/*
 * Reuses ModifyPasswordActivity with its own layout and puts the current servo user into the
 * launching intent under "user", before the inherited loadData runs.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;

/**
 * 修改安防密码：同修改密码，修改的是当前登录的用户
 */
public class ExchangeDefendPasswordActivity extends ModifyPasswordActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_exchange_defend_password);
    }

    @Override
    public void loadData() {
        getIntent().putExtra("user", CtrHandler.getInstance().getServo().getUser());
        super.loadData();
    }
}
