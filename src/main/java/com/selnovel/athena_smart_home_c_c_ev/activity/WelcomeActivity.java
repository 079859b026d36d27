/*
 * Splash screen that waits one second and then opens the guide on first launch, or otherwise the
 * device-info or login screen. initEvent reads and clears the first-launch flag and posts a
 * delayed message; the static handler resolves the activity through a weak reference and calls
 * goGuide or goLogin, each of which starts the next screen and finishes this one.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.common.Device;

import java.lang.ref.WeakReference;

public class WelcomeActivity extends BaseActivity {

    /**
     * Delay before leaving the splash screen, in milliseconds.
     */
    private static final int TIME = 1000;
    private static final int GO_LOGIN = 100;
    private static final int GO_GUIDE = 101;
    private boolean isFirst = true;
    /**
     * Device passed in the launching intent; forwarded to LoginActivity.newIntent, and null when
     * the extra is absent.
     */
    private Device notificationDevice;
    private Handler mHandler = new WelcomeActivityHandler(this);

    @Override
    public void initView() {
        setContentView(R.layout.activity_welcome);

    }

    /**
     * Static with a weak reference so a pending delayed message does not hold the activity after
     * it is gone.
     */
    static class WelcomeActivityHandler extends Handler {
        WeakReference<Activity> mActivityWeakReference;

        WelcomeActivityHandler(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WelcomeActivity activity = (WelcomeActivity) mActivityWeakReference.get();
            // A message arriving after the activity was collected or began finishing does nothing.
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case GO_GUIDE:
                        activity.goGuide();
                        break;
                    case GO_LOGIN:
                        activity.goLogin();
                        break;
                    default:
                        break;
                }
            }
        }

    }


    @Override
    public void initEvent() {//启动时检测是否第一次安装，如果是第一次安装就跳转到引导页面
        // 从 user 文件中读取是否第一次进入的标志 isFirstIn 属性
        SharedPreferences shareData = getSharedPreferences("user", MODE_PRIVATE);
        isFirst = shareData.getBoolean("isFirstIn", true);
        notificationDevice = (Device) getIntent().getSerializableExtra("notification_deivce");
        if (isFirst) {// 第一次启动，显示引导页面
            // The flag is cleared before the guide opens, so the guide is scheduled only on the
            // very first launch even if the user leaves during the delay.
            shareData.edit().putBoolean("isFirstIn", false).apply();
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, TIME);
        } else {

            mHandler.sendEmptyMessageDelayed(GO_LOGIN, TIME);
        }

    }

    @Override
    public void loadData() {
    }

    private void goLogin() {
        Intent intent;
        // A cached servo with an empty login key leads to device-info entry; a missing servo or
        // one with a key leads to login, carrying notificationDevice.
        if (CtrHandler.getInstance().getServo() != null &&
                TextUtils.isEmpty(CtrHandler.getInstance().getServo().getLoginKey())) {
            intent = new Intent();
            intent.setClass(WelcomeActivity.this, WriteDeviceInfoActivity.class);
        } else {
            intent = LoginActivity.newIntent(WelcomeActivity.this, notificationDevice);
        }
        startActivity(intent);
        // Finishing removes the splash screen so back does not return to it.
        finish();
    }

    private void goGuide() {
        Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
        startActivity(intent);
        finish();//开始指引页面后结束此页面
    }

}
