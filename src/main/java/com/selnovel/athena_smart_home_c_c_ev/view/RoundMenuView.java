/*
 * Draws a round menu split into equal sectors, one per added RoundMenu, with an optional centre
 * disc labelled OK. Sector 0 is centred straight down and the others follow clockwise in screen
 * coordinates. onDraw and indexAt share startAngle and sweepAngle, so the drawn sectors and the
 * hit testing agree. A press stores the hit region in mPressedIndex, which colours the pressed
 * sector or disc. A click fires only when the finger lifts in the same region it went down in.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆形方向菜单：按添加顺序从下方起顺时针分成扇区(下、左、上、右)，每个扇区的图标为向左的箭头，
 * 按扇区中心的方向旋转；中心为确定按钮
 */
public class RoundMenuView extends View {

    private List<RoundMenu> mRoundMenus = new ArrayList<>();
    private int mCoreColor = Color.WHITE;
    private int mCorePressedColor = Color.LTGRAY;
    /**
     * Centre disc radius as a fraction of the outer radius; at 0 the disc and its label are not
     * drawn. It also places icons midway between the disc edge and the rim.
     */
    private double mCoreRadiusRatio;
    private View.OnClickListener mCoreClickListener;
    /**
     * 按下的扇区，-1为中心，-2为未按下
     */
    private int mPressedIndex = -2;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundMenuView(Context context) {
        super(context);
    }

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRoundMenu(RoundMenu roundMenu) {
        mRoundMenus.add(roundMenu);
        invalidate();
    }

    public void setCoreMenu(int color, int pressedColor, double radiusRatio, View.OnClickListener onClickListener) {
        mCoreColor = color;
        mCorePressedColor = pressedColor;
        mCoreRadiusRatio = radiusRatio;
        mCoreClickListener = onClickListener;
        invalidate();
    }

    private float sweepAngle() {
        // With four menus, each sector spans 90 degrees.
        return 360f / mRoundMenus.size();
    }

    /**
     * 第一个扇区以正下方(90度)为中心
     */
    private float startAngle(int index) {
        // Canvas angles grow clockwise from 3 o'clock. With four menus, sector 0 runs from 45 to
        // 135 degrees, centred on 90 (straight down), and sector 1 starts at 135.
        return 90 - sweepAngle() / 2 + index * sweepAngle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // The oval is the square around the centre with the shorter half-side as radius, so
        // sectors stay circular in a non-square view.
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mRoundMenus.size(); i++) {
            RoundMenu roundMenu = mRoundMenus.get(i);
            mPaint.setColor(mPressedIndex == i ? roundMenu.selectSolidColor : roundMenu.solidColor);
            canvas.drawArc(oval, startAngle(i), sweepAngle(), true, mPaint);
            if (roundMenu.icon != null) {
                // 图标为向左(180度)的箭头，转到扇区中心的方向
                float centerAngle = startAngle(i) + sweepAngle() / 2;
                double rad = Math.toRadians(centerAngle);
                // For radius 100 and ratio 0.4, the icon centre sits 100 * 1.4 / 2 = 70 px out,
                // midway between the disc edge at 40 and the rim at 100.
                float iconDistance = (float) (radius * (1 + mCoreRadiusRatio) / 2);
                float ix = cx + (float) (iconDistance * Math.cos(rad));
                float iy = cy + (float) (iconDistance * Math.sin(rad));
                canvas.save();
                // The bitmap points left (180 degrees), so rotating by the centre angle minus 180
                // turns it outward. For sector 0 at 90 degrees, that is a rotation of -90.
                canvas.rotate(centerAngle - 180, ix, iy);
                canvas.drawBitmap(roundMenu.icon, ix - roundMenu.icon.getWidth() / 2f, iy - roundMenu.icon.getHeight() / 2f, mPaint);
                canvas.restore();
            }
        }
        if (mCoreRadiusRatio > 0) {
            mPaint.setColor(mPressedIndex == -1 ? mCorePressedColor : mCoreColor);
            canvas.drawCircle(cx, cy, (float) (radius * mCoreRadiusRatio), mPaint);
            mPaint.setColor(Color.GRAY);
            // The label height scales with the disc: half of its radius.
            mPaint.setTextSize(radius * (float) mCoreRadiusRatio / 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Subtracting half of ascent plus descent centres the text vertically on cy, since
            // ascent is negative.
            canvas.drawText("OK", cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    /**
     * 触点所在的扇区，-1为中心，-2为圆外
     */
    private int indexAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        // Uses the same radius as onDraw, the smaller of half the width and half the height.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (distance > radius) {
            return -2;
        }
        // The disc counts as a hit only when a click listener is set; otherwise touches on it are
        // ignored like touches outside.
        if (distance <= radius * mCoreRadiusRatio) {
            return mCoreClickListener != null ? -1 : -2;
        }
        if (mRoundMenus.isEmpty()) {
            return -2;
        }
        // atan2 gives -180 to 180 degrees in screen space. Subtracting sector 0's start and
        // wrapping into 0 to 360 makes the quotient the sector index. With four menus, a touch
        // straight up gives -90 - 45 = -135, which wraps to 225, giving index 2.
        double angle = Math.toDegrees(Math.atan2(dy, dx)) - startAngle(0);
        angle = (angle % 360 + 360) % 360;
        return (int) (angle / sweepAngle());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPressedIndex = indexAt(event.getX(), event.getY());
                invalidate();
                // Returning false for a touch outside every region declines the gesture, so its
                // later events do not reach this view.
                return mPressedIndex != -2;
            case MotionEvent.ACTION_UP:
                int index = indexAt(event.getX(), event.getY());
                // Lifting in a different region from the press cancels the click; only the
                // highlight is cleared.
                if (index == mPressedIndex) {
                    if (index == -1) {
                        // No null check is needed here, because indexAt returns -1 only while
                        // mCoreClickListener is set.
                        mCoreClickListener.onClick(this);
                    } else if (index >= 0 && mRoundMenus.get(index).onClickListener != null) {
                        mRoundMenus.get(index).onClickListener.onClick(this);
                    }
                }
                mPressedIndex = -2;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPressedIndex = -2;
                invalidate();
                return true;
        }
        // Moves and other actions are consumed without changing the state.
        return true;
    }

    /**
     * Plain data for one sector: the fill colours for normal and pressed states, an optional
     * left-pointing icon and an optional click listener.
     */
    public static class RoundMenu {
        public int selectSolidColor;
        public int solidColor;
        public Bitmap icon;
        public View.OnClickListener onClickListener;
    }
}
