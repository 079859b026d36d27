/*
 * Draws an overcast scene: a gradient by day or a flat night colour otherwise, with two cloud
 * bitmaps drifting right one pixel per frame. The rectangles are fixed in generate() from the view
 * size at construction. onDraw clears the canvas, draws the background, then draws the shifted
 * clouds.
 */
package com.selnovel.athena_smart_home_c_c_ev.view.weatherview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class CloudyType extends BaseType {
    private Rect mCloudDestRect, mCloudDestRect2;
    private Paint mPaint;
    private Drawable mBackground;
    private int distances;
    private Bitmap cloudBitmap1, cloudBitmap2;



    public CloudyType(Context context, DynamicWeatherView dynamicWeatherView, int time) {
        super(context, dynamicWeatherView, time);
    }

    @Override
    protected void generate() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        if (time==DynamicWeatherView.TIME_DAY) {
            mBackground = getContext().getResources().getDrawable(R.drawable.bg_other_weather_gradient);
        }else {
            mBackground = getContext().getResources().getDrawable(R.color.color_night);
        }
        mBackground.setBounds(0, 0, getWidth(), getHeight());

        cloudBitmap1 = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.cloud_clear_left)).getBitmap();
        cloudBitmap2 = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.cloud_clear_bottom)).getBitmap();

        // The top cloud is stretched to half the view height plus its own height. The bottom
        // cloud's rect runs its own height past the bottom edge, so only its upper half shows.
        mCloudDestRect = new Rect(0, 0, cloudBitmap1.getWidth(), getHeight() / 2 + cloudBitmap1.getHeight());
        mCloudDestRect2 = new Rect(getWidth() / 2, getHeight() - cloudBitmap2.getHeight(), getWidth() / 2 + cloudBitmap2.getWidth(), getHeight() + cloudBitmap2.getHeight());

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBackground.draw(canvas);
        // Once the offset exceeds width - 20 it wraps to minus the cloud width plus 20, so the
        // left cloud re-enters with 20 pixels showing.
        if (distances <= getWidth() - 20) {
            distances++;
        } else {
            distances = -cloudBitmap1.getWidth() + 20;
        }
        // The translation is applied after the background is drawn, so only the clouds move.
        canvas.translate(distances, 0);
        canvas.drawBitmap(cloudBitmap1, null, mCloudDestRect, mPaint);
        canvas.drawBitmap(cloudBitmap2, null, mCloudDestRect2, mPaint);

    }
}
