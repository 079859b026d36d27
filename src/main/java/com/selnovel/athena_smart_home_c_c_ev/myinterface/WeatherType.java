/*
 * Strategy with two hooks: one receives a new width and height, the other paints onto a Canvas.
 */
package com.selnovel.athena_smart_home_c_c_ev.myinterface;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 不同的天气类型，它们具有不同的绘制效果
*/

public interface WeatherType {
    void onSizeChanged(Context context, int w, int h);

    void onDraw(Canvas canvas);
}
