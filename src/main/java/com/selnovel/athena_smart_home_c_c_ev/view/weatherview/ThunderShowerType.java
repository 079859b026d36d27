/*
 * Draws an animated thunder-shower background each time onDraw runs: a day or night layered
 * drawable, three thunder bitmaps that fade in and reset, and 60 falling rain streaks. generate()
 * must run before onDraw, because it creates the paint, loads the bitmaps, sizes their target
 * rectangles and fills the rain list. Each onDraw draws the current state and then advances the
 * alpha counters and rain positions, so the animation speed follows the redraw rate.
 */
package com.selnovel.athena_smart_home_c_c_ev.view.weatherview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.TransformUtil;

import java.util.ArrayList;

/**
 * 雷阵雨
 */

public class ThunderShowerType extends BaseType {

    private Paint mPaint;
    private Bitmap thunderBitmap1;
    private Bitmap thunderBitmap2;
    private Bitmap thunderBitmap3;
    /**
     * The three alpha counters stay between 0 and 102 out of 255, so the thunder bitmaps are never
     * fully opaque.
     */
    private int alpha;
    private int alpha2;
    private int alpha3;
    private Rect mThunderDestRect;
    private Rect mThunderDestRect2;
    private Rect mThunderDestRect3;
    private LayerDrawable mBackground;
    private ArrayList<RainHolder> mRains;
    /**
     * Holds the current streak while the draw and move loops walk the list.
     */
    private RainHolder r;

    public ThunderShowerType(Context context, DynamicWeatherView weatherView, int time) {
        super(context, weatherView, time);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3);

        mRains = new ArrayList<>();
    }

    @Override
    public void generate() {
        // Calling generate again builds a new paint and a new rain list, which drops the old
        // streaks.
        init();

        if (time == DynamicWeatherView.TIME_DAY) {
            mBackground = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.layer_thunder_shower_day);
        } else {
            mBackground = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.layer_thunder_shower_night);
        }
        mBackground.setBounds(0, 0, getWidth(), getHeight());

        thunderBitmap1= ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.thunder_shower_left)).getBitmap();
        thunderBitmap2= ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.thunder_shower_middle)).getBitmap();
        thunderBitmap3= ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.thunder_shower_right)).getBitmap();
        // Each thunder bitmap is stretched to the full view height; the first starts at the left
        // edge, the third sits against the right edge.
        mThunderDestRect = new Rect(0, 0, thunderBitmap1.getWidth(), getHeight());
        // Its box runs from half the width minus the bitmap width to the right edge, so a view
        // 1080 wide with a 300-pixel bitmap draws it from x 240 to 1080.
        mThunderDestRect2 = new Rect(getWidth() / 2 - thunderBitmap2.getWidth(), 0, getWidth(), getHeight());
        mThunderDestRect3 = new Rect(getWidth() - thunderBitmap3.getWidth(), 0, getWidth(), getHeight());

        // Each streak gets a random position inside the view, a length of 9 to 15 dp, a speed of 5
        // to 9 dp per frame and an alpha of 20 to 100, with dp converted to pixels.
        for (int i = 0; i < 60; i++) {
            RainHolder rain = new RainHolder(getRandom(1, getWidth()), getRandom(1, getHeight()),
                    getRandom(TransformUtil.convertDpToPixel(getContext(), 9.0f), TransformUtil.convertDpToPixel(getContext(), 15.0f)), getRandom(TransformUtil.convertDpToPixel(getContext(), 5.0f), TransformUtil.convertDpToPixel(getContext(), 9.0f)),
                    getRandom(20, 100));
            mRains.add(rain);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        mBackground.draw(canvas);

        // The same paint serves every draw, so its alpha is set again before each bitmap and each
        // streak.
        mPaint.setAlpha(alpha);
        canvas.drawBitmap(thunderBitmap1, null, mThunderDestRect, mPaint);

        mPaint.setAlpha(alpha2);
        canvas.drawBitmap(thunderBitmap2, null, mThunderDestRect2, mPaint);

        mPaint.setAlpha(alpha3);
        canvas.drawBitmap(thunderBitmap3, null, mThunderDestRect3, mPaint);

        // alpha climbs 0, 2, … 100 and then drops to 0, a cycle of 51 frames.
        if (alpha >= 100) {
            alpha = 0;
        } else {
            alpha += 2;
        }

        // The other two counters only advance while alpha is above 50, in the second half of its
        // cycle; alpha2 steps by 3 and resets after reaching 102.
        if (alpha>50) {
            if (alpha2 >= 100) {
                alpha2 = 0;
            } else {
                alpha2 += 3;
            }
        }

        if (alpha>50) {
            if (alpha3 >= 100) {
                alpha3 = 0;
            } else {
                alpha3 += 2;
            }
        }

        //画线条
        for (int i = 0; i < mRains.size(); i++) {
            r = mRains.get(i);
            // The colour and stroke width 3 come from init(); only the alpha changes per streak.
            mPaint.setAlpha(r.alpha);
            canvas.drawLine(r.x, r.y, r.x, r.y + r.length, mPaint);
        }

        // Positions change after drawing, so the move shows on the next frame; a streak that falls
        // below the bottom restarts one length above the top and slides back in, keeping its x.
        for (int i = 0; i < mRains.size(); i++) {
            r = mRains.get(i);
            r.y += r.speed;
            if (r.y > getHeight()) {
                r.y = -r.length;
            }
        }
    }

    /**
     * Holds one streak's state in pixels, with alpha on the paint's 0–255 scale.
     */
    private class RainHolder {
        int x;
        int y;
        int length;
        int speed;
        int alpha;

        public RainHolder(int x, int y, int length, int speed, int alpha) {
            this.x = x;
            this.y = y;
            this.length = length;
            this.speed = speed;
            this.alpha = alpha;
        }
    }
}
