/*
 * Reads the display width in pixels from the context's resource display metrics.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidthInPX(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
