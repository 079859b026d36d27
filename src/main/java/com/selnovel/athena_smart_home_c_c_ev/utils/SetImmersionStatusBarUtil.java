/*
 * Lets an activity's content draw behind a transparent status bar on Android 5.0 and later;
 * earlier versions are left as they are.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class SetImmersionStatusBarUtil {

    private static SetImmersionStatusBarUtil sSetImmersionStatusBarUtil = new SetImmersionStatusBarUtil();

    public static SetImmersionStatusBarUtil newInstance() {
        return sSetImmersionStatusBarUtil;
    }

    private SetImmersionStatusBarUtil() {

    }

    public void setAppCompatImmersionStatusBarUtil(AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            // LAYOUT_STABLE and LAYOUT_FULLSCREEN extend the layout under the status bar.
            // HIDE_NAVIGATION also hides the navigation bar, which the system brings back on the
            // next touch.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE    //flag 说明 将设置应用到状态栏视图
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(option);

            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
