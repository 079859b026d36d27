/*
 * Draws a fixed graphic of three concentric circles at the view's centre: a filled red disc, a
 * thin white ring just outside it, and a thin red outer ring. The radii are dp values converted
 * once at construction, so the graphic keeps its size whatever the view's bounds.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;

public class EmergencyCallButton extends View {
    private Paint smallCirclePaint;//实心圆圈画笔
    private Paint smallOuterPaint;//小空心圆圈画笔
    private Paint bigCirclePaint;//大空心圆圈画笔
    /**
     * 9dp and 14dp are converted to pixels when the view is constructed, before any layout
     * happens.
     */
    private int smallCircleRadius = dp2px(MyApplication.getContext(), 9);//实心圆圈半径
    private int bigCircleRadius = dp2px(MyApplication.getContext(), 14);//圆圈半径

    /**
     * Despite their names, these hold half the view's width and height, which is the centre point,
     * recomputed on every draw.
     */
    private int width;
    private int height;
    private int smallColor;
    private int bigColor;
    public EmergencyCallButton(Context context) {
        super(context);
        init();
    }

    public EmergencyCallButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        smallCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallCirclePaint.setStyle(Paint.Style.FILL);
        smallCirclePaint.setColor(Color.RED);

        smallOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallOuterPaint.setStyle(Paint.Style.STROKE);
        smallOuterPaint.setStrokeWidth(1);
        smallOuterPaint.setColor(Color.WHITE);

        bigCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bigCirclePaint.setStyle(Paint.Style.STROKE);
        bigCirclePaint.setStrokeWidth(1);
        bigCirclePaint.setColor(Color.RED);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth() / 2;
        height = getHeight() / 2;
        canvas.drawCircle(width,height,smallCircleRadius,smallCirclePaint);
        // The radius is one pixel larger than the disc's, so the 1px white ring borders the disc
        // instead of covering its edge.
        canvas.drawCircle(width,height,smallCircleRadius+1,smallOuterPaint);
        // The outer ring is drawn 1px inside 14dp. At density 2, 14dp becomes 28px, so the ring's
        // radius is 27px.
        canvas.drawCircle(width,height,bigCircleRadius-1,bigCirclePaint);

    }

    /**
     * Rounds to the nearest pixel. For example, 9dp at density 1.5 gives 13.5 + 0.5, which
     * truncates to 14.
     */
    private int dp2px(Context context, float dpValue) {
        float  scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
