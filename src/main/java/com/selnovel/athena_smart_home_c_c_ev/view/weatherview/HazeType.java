/*
 * Draws a hazy scene: a layered background by day or a flat night colour otherwise, with one cloud
 * bitmap drifting right one pixel per frame and wrapping back to the left edge. The rectangles are
 * built once in generate() from the bitmap and the view size at construction.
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

public class HazeType extends BaseType {
    private Rect  mCloudSrcRect, mCloudDestRect;
    private Paint mPaint;
    private Drawable mBackground;
    private int distances;
    private Bitmap cloudBitmap1;

    public HazeType(Context context, DynamicWeatherView dynamicWeatherView, int time) {
        super(context, dynamicWeatherView, time);
    }

    @Override
    protected void generate() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        if (time==DynamicWeatherView.TIME_DAY) {
            mBackground = getContext().getResources().getDrawable(R.drawable.layer_haze_day);
        }else {
            mBackground = getContext().getResources().getDrawable(R.color.color_night);
        }
        mBackground.setBounds(0, 0, getWidth(), getHeight());

        cloudBitmap1 = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.cloud2)).getBitmap();
        // The source covers the whole bitmap, so it is scaled into the destination. For view
        // height 600 and a 200x150 bitmap, the destination is (0, 0, 200, 450), a threefold
        // vertical stretch.
        mCloudSrcRect = new Rect(0, 0, cloudBitmap1.getWidth(), cloudBitmap1.getHeight());
        mCloudDestRect = new Rect(0, 0, cloudBitmap1.getWidth(), getHeight() / 2 + cloudBitmap1.getHeight());
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBackground.draw(canvas);
        // Once past width - 20, the offset resets to minus the cloud width plus 20.
        if (distances <= getWidth() - 20) {
            distances++;
        } else {
            distances = -cloudBitmap1.getWidth() + 20;
        }
        canvas.save();
        canvas.translate(distances, 0);
        canvas.drawBitmap(cloudBitmap1, mCloudSrcRect, mCloudDestRect, mPaint);
        canvas.restore();
    }
}
