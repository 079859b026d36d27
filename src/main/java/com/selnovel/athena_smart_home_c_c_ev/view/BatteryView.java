/*
 * Draws a battery icon: a white outlined body, a small white terminal on the right and an inner
 * fill whose width follows the power level. setPower clamps the level and invalidates, so onDraw
 * repaints with the new fill width and colour.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电池电量：外框加按电量(0-100)填充的矩形，电量低于20时为红色
 */
public class BatteryView extends View {

    private int mPower = 100;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        // Out-of-range levels are clamped, so 150 becomes 100 and -5 becomes 0.
        mPower = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 28 by 14 dp; resolveSize keeps it unless the parent's spec is exact
        // or smaller.
        setMeasuredDimension(resolveSize(dp(28), widthMeasureSpec), resolveSize(dp(14), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int stroke = dp(1);
        int headWidth = dp(3);
        int bodyRight = getWidth() - headWidth;
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        canvas.drawRect(stroke, stroke, bodyRight - stroke, getHeight() - stroke, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bodyRight, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, mPaint);
        mPaint.setColor(mPower < 20 ? Color.RED : Color.GREEN);
        // The fill starts at the inner margin and covers the power share of the inner width. With
        // bodyRight 100 px, stroke 2 and power 50, the right edge is 4 + 92 * 0.5 = 50.
        float fillRight = 2 * stroke + (bodyRight - 4 * stroke) * mPower / 100f;
        canvas.drawRect(2 * stroke, 2 * stroke, fillRight, getHeight() - 2 * stroke, mPaint);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
