/*
 * Animates rain and snow together over a day or night rain background. generate must run before
 * onDraw, which uses the paint, background and lists it builds: 30 raindrops and 30 snowflakes at
 * random positions. Each onDraw paints the background, draws each drop as a vertical line and each
 * flake as a filled circle, then moves them all down by their speeds for the next frame. Drops and
 * flakes share the Holder type, where size is a line length or a circle radius.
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
 * 雨夹雪：雨滴为线条，雪花为圆点
 */

public class RainAndSnowType extends BaseType {

    private Paint mPaint;
    private LayerDrawable mBackground;
    private ArrayList<Holder> mRains;
    private ArrayList<Holder> mSnows;
    /**
     * Scratch reference to the holder being drawn or moved, shared by onDraw and move.
     */
    private Holder h;

    public RainAndSnowType(Context context, DynamicWeatherView weatherView, int time) {
        super(context, weatherView, time);
    }

    @Override
    public void generate() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3);
        mRains = new ArrayList<>();
        mSnows = new ArrayList<>();

        // Picks the background drawable from the time passed at construction; any value other than
        // TIME_DAY uses the night layer.
        if (time == DynamicWeatherView.TIME_DAY) {
            mBackground = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.layer_rain_day);
        } else {
            mBackground = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.layer_rain_night);
        }
        // The bounds take the view size at the moment generate runs.
        mBackground.setBounds(0, 0, getWidth(), getHeight());

        for (int i = 0; i < 30; i++) {
            // Raindrop getRandom bounds: x within the width, y within the height, length 9 to 15
            // dp, speed 5 to 9 dp per frame and alpha 20 to 100 out of 255.
            mRains.add(new Holder(getRandom(1, getWidth()), getRandom(1, getHeight()),
                    getRandom(TransformUtil.convertDpToPixel(getContext(), 9.0f), TransformUtil.convertDpToPixel(getContext(), 15.0f)), getRandom(TransformUtil.convertDpToPixel(getContext(), 5.0f), TransformUtil.convertDpToPixel(getContext(), 9.0f)),
                    getRandom(20, 100)));
            // Snowflake bounds are smaller and slower: radius 1 to 3 dp, speed from 1 px to 2 dp
            // per frame and alpha 60 to 200.
            mSnows.add(new Holder(getRandom(1, getWidth()), getRandom(1, getHeight()),
                    getRandom(TransformUtil.convertDpToPixel(getContext(), 1.0f), TransformUtil.convertDpToPixel(getContext(), 3.0f)), getRandom(1, TransformUtil.convertDpToPixel(getContext(), 2.0f)),
                    getRandom(60, 200)));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBackground.draw(canvas);

        //画雨滴和雪花，size为雨滴长度或雪花半径
        for (int i = 0; i < mRains.size(); i++) {
            h = mRains.get(i);
            mPaint.setAlpha(h.alpha);
            canvas.drawLine(h.x, h.y, h.x, h.y + h.size, mPaint);
            // Reads mSnows with the raindrop index, which relies on generate filling both lists
            // with 30 entries each.
            h = mSnows.get(i);
            mPaint.setAlpha(h.alpha);
            canvas.drawCircle(h.x, h.y, h.size, mPaint);
        }

        // Positions change after drawing, so each frame shows the positions left by the previous
        // frame.
        move(mRains);
        move(mSnows);
    }

    private void move(ArrayList<Holder> holders) {
        for (int i = 0; i < holders.size(); i++) {
            h = holders.get(i);
            h.y += h.speed;
            if (h.y > getHeight()) {
                // Restarting at minus the size puts the shape just above the top edge, so it
                // slides back in. A drop 30 px long restarts at y = -30.
                h.y = -h.size;
            }
        }
    }

    private class Holder {
        int x;
        int y;
        int size;
        int speed;
        int alpha;

        public Holder(int x, int y, int size, int speed, int alpha) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.speed = speed;
            this.alpha = alpha;
        }
    }
}
