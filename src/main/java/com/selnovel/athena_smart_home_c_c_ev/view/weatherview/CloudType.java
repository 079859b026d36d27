/*
 * Draws a cloudy scene: a layered day or night background plus two cloud bitmaps that drift right
 * together, one pixel per frame. generate() sizes the background to the view and fixes the cloud
 * rectangles once at construction. onDraw clears the canvas, paints the background, then draws the
 * clouds under a temporary translation.
 */
package com.selnovel.athena_smart_home_c_c_ev.view.weatherview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class CloudType extends BaseType {
    private  Rect mSrcRect, mDestRect, mCloudDestRect, mCloudDestRect2;
    private Paint mPaint;
    private LayerDrawable mBackground;
    private int distances;
    private Bitmap  cloudBitmap1, cloudBitmap2;
    private boolean isRightRotate = false;
    private float rote;


    public CloudType(Context context, DynamicWeatherView dynamicWeatherView,int time) {
        super(context, dynamicWeatherView,time);
    }

    @Override
    protected void generate() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        mSrcRect = new Rect(0, 0, getWidth(), getHeight());
        if (time==DynamicWeatherView.TIME_DAY) {
            mDestRect = new Rect(getWidth() / 3, 0, getWidth(), getHeight() * 2 / 3);
            mBackground = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.layer_day_cloud);
        }else {
            mDestRect = new Rect(0, 0, getWidth(), getHeight());
            mBackground = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.layer_cloud_night);
        }
        mBackground.setBounds(0,0,getWidth(),getHeight());
        cloudBitmap1 = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.cloud_clear_left)).getBitmap();
        cloudBitmap2 = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.cloud_clear_bottom)).getBitmap();
        // The left cloud starts at the top. For view height 600 and a 200x150 bitmap this is (0,
        // 0, 200, 450), stretching it to 450 pixels tall.
        mCloudDestRect = new Rect(0, 0, cloudBitmap1.getWidth(),getHeight() / 2 + cloudBitmap1.getHeight());
        // The bottom edge lies the bitmap's height below the view, so the bitmap is drawn at twice
        // its height and only its upper half is visible.
        mCloudDestRect2 = new Rect(getWidth() / 2, getHeight()-cloudBitmap2.getHeight(), getWidth() / 2 + cloudBitmap2.getWidth(),getHeight()+cloudBitmap2.getHeight()) ;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBackground.draw(canvas);
        // Past width - 20 the offset wraps to minus the cloud width plus 20, so the cloud
        // reappears at the left edge with 20 pixels showing.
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
