/*
 * Page transformer for a ViewPager whose transformPage leaves every page view unchanged.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {

    }
}
