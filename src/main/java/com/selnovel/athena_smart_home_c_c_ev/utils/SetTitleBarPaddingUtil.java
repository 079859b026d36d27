/*
 * Pads a title bar view so its content clears the status bar.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.view.View;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;

public class SetTitleBarPaddingUtil {
    public static void setTitleBarPadding(View inflate) {
        int height = 0;
        int result = 0;
        int resourceId = MyApplication.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = MyApplication.getContext().getResources().getDimensionPixelSize(resourceId);

            // For a 24 px status bar, the top padding is 24 + 12 = 36 and the bottom padding is
            // 12; if the dimen is missing, both stay 0.
            height = result + (result / 2);
        }

        inflate.setPadding(0, height, 0, result / 2);
    }
}
