/*
 * Animates 60 falling raindrops over a day or night rain background chosen by time. generate must
 * run before onDraw, which uses the paint, background and drop list it builds. Each onDraw draws
 * each drop as a 3 px white vertical line at its own alpha, then advances each drop by its speed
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
 * 雨
 */

public class RainType extends BaseType {

    private Paint mPaint;
    private LayerDrawable mBackground;
    private ArrayList<RainHolder> mRains;
    /**
     * Scratch reference reused by both loops in onDraw.
     */
    private RainHolder r;

    public RainType(Context context, DynamicWeatherView weatherView, int time) {
        super(context, weatherView, time);
    }

    @Override
    public void generate() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3);
        mRains = new ArrayList<>();

        // Any time value other than TIME_DAY selects the night layer.
        if (time == DynamicWeatherView.TIME_DAY) {
            mBackground = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.layer_rain_day);
        } else {
            mBackground = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.layer_rain_night);
        }
        // The background is sized to the view as it is when generate runs.
        mBackground.setBounds(0, 0, getWidth(), getHeight());

        for (int i = 0; i < 60; i++) {
            // getRandom bounds: x within the width, y within the height, length 9 to 15 dp, speed
            // 5 to 9 dp per frame and alpha 20 to 100 out of 255.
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

        //画线条
        for (int i = 0; i < mRains.size(); i++) {
            r = mRains.get(i);
            // Alpha is set per drop on the shared paint, so each line takes its own transparency.
            mPaint.setAlpha(r.alpha);
            canvas.drawLine(r.x, r.y, r.x, r.y + r.length, mPaint);
        }

        // Moving after drawing means the next frame shows the updated positions. A drop past the
        // bottom restarts at minus its length, just above the top edge; length 30 restarts at y =
        // -30.
        for (int i = 0; i < mRains.size(); i++) {
            r = mRains.get(i);
            r.y += r.speed;
            if (r.y > getHeight()) {
                r.y = -r.length;
            }
        }
    }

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
