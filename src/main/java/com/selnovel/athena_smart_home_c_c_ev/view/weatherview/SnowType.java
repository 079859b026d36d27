/*
 * Animates 60 falling snowflakes as white filled circles over a day or night snow background
 * chosen by time. generate must run before onDraw, which uses the paint, background and flake list
 * it builds. Each onDraw draws each flake at its own alpha, then moves each one down by its speed
 * for the next frame.
 */
package com.selnovel.athena_smart_home_c_c_ev.view.weatherview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.TransformUtil;

import java.util.ArrayList;

/**
 * 雪
 */

public class SnowType extends BaseType {

    private Paint mPaint;
    private LayerDrawable mBackground;
    private ArrayList<SnowHolder> mSnows;
    private SnowHolder s;

    public SnowType(Context context, DynamicWeatherView weatherView, int time) {
        super(context, weatherView, time);
    }

    @Override
    public void generate() {
        // No stroke width is set because the flakes are drawn as filled circles.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mSnows = new ArrayList<>();

        // Any time value other than TIME_DAY selects the night layer.
        if (time == DynamicWeatherView.TIME_DAY) {
            mBackground = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.layer_snow_day);
        } else {
            mBackground = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.layer_snow_night);
        }
        // The background is sized to the view as it is when generate runs.
        mBackground.setBounds(0, 0, getWidth(), getHeight());

        for (int i = 0; i < 60; i++) {
            // getRandom bounds: radius 1 to 3 dp, speed from 1 px to 2 dp per frame and alpha 60
            // to 200. The flakes therefore fall more slowly than raindrops.
            SnowHolder snow = new SnowHolder(getRandom(1, getWidth()), getRandom(1, getHeight()),
                    getRandom(TransformUtil.convertDpToPixel(getContext(), 1.0f), TransformUtil.convertDpToPixel(getContext(), 3.0f)), getRandom(1, TransformUtil.convertDpToPixel(getContext(), 2.0f)),
                    getRandom(60, 200));
            mSnows.add(snow);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBackground.draw(canvas);

        //画雪花
        for (int i = 0; i < mSnows.size(); i++) {
            s = mSnows.get(i);
            mPaint.setAlpha(s.alpha);
            canvas.drawCircle(s.x, s.y, s.radius, mPaint);
        }

        // Moving after drawing means the next frame shows the updated positions.
        for (int i = 0; i < mSnows.size(); i++) {
            s = mSnows.get(i);
            s.y += s.speed;
            if (s.y > getHeight()) {
                // A flake below the bottom restarts at minus its radius, just above the top edge;
                // a radius of 4 restarts at y = -4.
                s.y = -s.radius;
            }
        }
    }

    private class SnowHolder {
        int x;
        int y;
        int radius;
        int speed;
        int alpha;

        public SnowHolder(int x, int y, int radius, int speed, int alpha) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.speed = speed;
            this.alpha = alpha;
        }
    }
}
