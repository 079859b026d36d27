// Stand-in for the camera SDK's UIFactory (only dip2px is used).
package com.lib.common;

import android.content.Context;

public class UIFactory {

    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
