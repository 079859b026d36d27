/*
 * Reacts to a notification action by reading a Device from the intent extra and opening a screen
 * for it. When the app reports itself in the foreground it opens SafeDefendActivity; otherwise it
 * starts WelcomeActivity, passing the device along under the same extra key. Nothing happens if
 * the extra is missing.
 */
package com.selnovel.athena_smart_home_c_c_ev.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.activity.SafeDefendActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.WelcomeActivity;
import com.ralrito.common.Device;

/**
 * 接收通知栏接口
 */

public class NotificationActionBroadcastReceiver extends BroadcastReceiver {

    private Device mDevice;

    @Override
    public void onReceive(Context context, Intent intent) {
        mDevice = (Device) intent.getSerializableExtra("notification_deivce");
        if (mDevice != null) {
            if (MyApplication.isAppForeground()) {// 判断是否存活
                Log.d("notification", "name+" + mDevice.getName());
                Intent intent1 = SafeDefendActivity.newIntent(context, mDevice);
                intent1.putExtra("notification_deivce", mDevice);
                // NEW_TASK is required to start an activity from a receiver's context; SINGLE_TOP
                // reuses an instance already on top instead of stacking another.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent1);
            } else {// 不存活
                Log.d("notification else", "name+" + mDevice.getName());
                Intent intent2 = new Intent(context, WelcomeActivity.class);//改用重新登录
                intent2.putExtra("notification_deivce", mDevice);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent2);
            }
        }
    }

}
