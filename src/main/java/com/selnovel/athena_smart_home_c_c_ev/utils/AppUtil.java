/*
 * Reads the app's display label from its application info through the package manager.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.content.Context;

public class AppUtil {

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
