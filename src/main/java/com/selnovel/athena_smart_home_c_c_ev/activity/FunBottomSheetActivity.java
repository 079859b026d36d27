/*
 * Shows a small menu for one device serial, passed in the intent under "devSn". The title shows
 * that serial, and the live item opens VideoMonitorActivity for it. Any click, including cancel,
 * closes the menu.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

/**
 * 摄像头的操作菜单：实时视频
 */
public class FunBottomSheetActivity extends BaseActivity implements View.OnClickListener {

    private String mDevSn;

    /**
     * Builds an intent carrying the "devSn" extra that loadData reads back.
     */
    public static Intent newIntent(Context context, String devSn) {
        Intent intent = new Intent(context, FunBottomSheetActivity.class);
        intent.putExtra("devSn", devSn);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_fun_bottom_sheet);
        findViewById(R.id.fun_bottom_sheet_live_tv).setOnClickListener(this);
        findViewById(R.id.fun_bottom_sheet_cancel_tv).setOnClickListener(this);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void loadData() {
        // Null when the activity is started without this extra, and that null is then passed to
        // VideoMonitorActivity.newIntent.
        mDevSn = getIntent().getStringExtra("devSn");
        ((TextView) findViewById(R.id.fun_bottom_sheet_title_tv)).setText(mDevSn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fun_bottom_sheet_live_tv:
                startActivity(VideoMonitorActivity.newIntent(this, mDevSn));
                break;
        }
        // Runs after every click, so cancel needs no case of its own and the live item closes the
        // menu after launching the video screen.
        finish();
    }
}
