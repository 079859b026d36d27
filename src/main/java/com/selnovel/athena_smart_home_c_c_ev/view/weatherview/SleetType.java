/*
 * Draws a static sleet scene from one layered drawable, sized to the view once in generate() and
 * repainted over a cleared canvas on every frame.
 */
package com.selnovel.athena_smart_home_c_c_ev.view.weatherview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class SleetType extends BaseType {
    private Paint mPaint;
    private LayerDrawable mBackground;

    public SleetType(Context context, DynamicWeatherView dynamicWeatherView, int time) {
        super(context, dynamicWeatherView, time);
    }

    @Override
    protected void generate() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        // Time is not read, so day and night show the same layers.
        mBackground = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.layer_sleet_day);
        mBackground.setBounds(0,0,getWidth(),getHeight());

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds stay at the construction-time size because onSizeChanged is not overridden.
        mBackground.draw(canvas);
    }
}
