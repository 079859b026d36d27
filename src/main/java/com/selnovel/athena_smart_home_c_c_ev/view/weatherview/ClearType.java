/*
 * Draws a clear sky: a gradient with a swaying sun by day, or a flat night colour with a moon
 * otherwise, plus two clouds drifting right together. generate() fixes every rectangle once from
 * the view size at construction. onDraw advances the sway angle and the drift offset one step per
 * frame, so animation speed follows the draw thread's frame rate.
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

public class ClearType extends BaseType {
    private Bitmap sunBitmap, moonBitmap, cloudBitmap1, cloudBitmap2;
    private Rect mSrcRect, mDestRect, mCloudDestRect, mCloudDestRect2;
    private Paint mPaint;
    private Drawable mBackground;
    private int distances;
    private float rote;
    private boolean isRightRotate = false;

    public ClearType(Context context, DynamicWeatherView dynamicWeatherView, int time) {
        super(context, dynamicWeatherView, time);
    }

    @Override
    protected void generate() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        mSrcRect = new Rect(0, 0, getWidth(), getHeight());
        if (time==DynamicWeatherView.TIME_DAY) {
            // The sun fills the right two thirds of the width and the top two thirds of the
            // height; for a 900x600 view that is (300, 0, 900, 400).
            mDestRect = new Rect(getWidth() / 3, 0, getWidth(), getHeight() * 2 / 3);
            mBackground = getContext().getResources().getDrawable(R.drawable.bg_clear_cloud_gradient);
            sunBitmap = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.cloud_clear_sun)).getBitmap();
        } else {
            mDestRect = new Rect(0, 0, getWidth(), getHeight());
            mBackground = getContext().getResources().getDrawable(R.color.color_night);
            moonBitmap = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.moon)).getBitmap();
        }
        mBackground.setBounds(0, 0, getWidth(), getHeight());


        cloudBitmap1 = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.cloud_clear_left)).getBitmap();
        cloudBitmap2 = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.cloud_clear_bottom)).getBitmap();
        // For view height 600 and a 200x150 cloud this is (0, 200, 200, 450), so the bitmap is
        // stretched to 250 pixels tall.
        mCloudDestRect = new Rect(0, getHeight() / 3, cloudBitmap1.getWidth(),getHeight() / 2 + cloudBitmap1.getHeight());
        mCloudDestRect2 = new Rect(getWidth() / 2, getHeight()-cloudBitmap2.getHeight(), getWidth() / 2 + cloudBitmap2.getWidth(),getHeight()+cloudBitmap2.getHeight()) ;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBackground.draw(canvas);
        if (time==DynamicWeatherView.TIME_DAY) {
            canvas.save();
            canvas.rotate(rote, getWidth()- sunBitmap.getWidth() / 5, sunBitmap.getHeight() / 5);
            canvas.drawBitmap(sunBitmap, mSrcRect, mDestRect, mPaint);
            // The angle climbs 0.1 per frame until it passes 20, then falls until it passes -20.
            // It changes after drawing, so each frame shows the previous step's angle.
            if (rote > 20) {
                isRightRotate = true;
            } else if (rote < -20) {
                isRightRotate = false;
            }
            if (isRightRotate) {
                rote -= 0.1f;
            } else {
                rote += 0.1f;
            }
            canvas.restore();
        }else {
            canvas.drawBitmap(moonBitmap, mSrcRect, mDestRect, mPaint);
        }


        // For width 900 and a 200-wide cloud, the offset runs from 0 to 881 and then resets to
        // -180, so the cloud re-enters from the left with 20 pixels showing.
        if (distances <= getWidth() - 20) {
            distances++;
        } else {
            distances = -cloudBitmap1.getWidth() + 20;
        }
        canvas.save();
        canvas.translate(distances, 0);
        canvas.drawBitmap(cloudBitmap1, null, mCloudDestRect, mPaint);
        canvas.drawBitmap(cloudBitmap2, null, mCloudDestRect2, mPaint);
        canvas.restore();
    }
}
