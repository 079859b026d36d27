/*
 * Screen that only inflates its layout; newIntent packs a FunDevice into the start intent under
 * the key "fun_device", which nothing in this class reads back.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.lib.funsdk.support.models.FunDevice;

public class FunSearchActivity extends BaseActivity {
    private static final String FUN_DEVICE = "fun_device";

    /**
     * Callers should start this screen through newIntent, so the extra key stays inside this
     * class.
     */
    public static Intent newIntent(Context context, FunDevice funDevice) {
        Intent intent = new Intent(context, FunSearchActivity.class);
        intent.putExtra(FUN_DEVICE, funDevice);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_fun_search);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void loadData() {

    }
}
