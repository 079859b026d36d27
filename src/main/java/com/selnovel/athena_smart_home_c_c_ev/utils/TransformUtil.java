/*
 * Converts dp to whole pixels by multiplying by display density, adding 0.5 and truncating. For
 * example, 1.5 dp at density 2 gives 3.0 + 0.5 = 3.5, which becomes 3.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.content.Context;

public class TransformUtil {

    public static int convertDpToPixel(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
