// Stand-in for skydoves ColorPickerView's com.skydoves.colorpickerview.ColorPickerView: a
// hue/saturation wheel that reports the touched colour to a ColorEnvelopeListener.
package com.skydoves.colorpickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public class ColorPickerView extends View {

    private final Paint mHuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSaturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private float mSelectorX = Float.NaN;
    private float mSelectorY = Float.NaN;
    private ColorEnvelopeListener mColorListener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Custom XML attributes such as a palette or selector drawable are not read in this stub,
     * which always draws its own hue wheel; the library's ColorPickerView takes them from the
     * layout.
     */
    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSelectorPaint.setStyle(Paint.Style.STROKE);
        mSelectorPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mSelectorPaint.setColor(Color.WHITE);
    }

    public void setColorListener(ColorEnvelopeListener listener) {
        mColorListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        mCenterX = getPaddingLeft() + width / 2f;
        mCenterY = getPaddingTop() + height / 2f;
        mRadius = Math.max(0, Math.min(width, height) / 2f);
        mSelectorX = Float.NaN;
        mSelectorY = Float.NaN;
        if (mRadius > 0) {
            // Hue goes clockwise from red at 3 o'clock; white fades out from the centre.
            mHuePaint.setShader(new SweepGradient(mCenterX, mCenterY, new int[]{Color.RED, Color.YELLOW,
                    Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
            mSaturationPaint.setShader(new RadialGradient(mCenterX, mCenterY, mRadius, Color.WHITE,
                    Color.TRANSPARENT, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRadius <= 0) {
            return;
        }
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mHuePaint);
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mSaturationPaint);
        float x = Float.isNaN(mSelectorX) ? mCenterX : mSelectorX;
        float y = Float.isNaN(mSelectorY) ? mCenterY : mSelectorY;
        canvas.drawCircle(x, y, mRadius / 12, mSelectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mRadius <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mCenterX;
                float dy = event.getY() - mCenterY;
                float distance = (float) Math.hypot(dx, dy);
                if (distance > mRadius) {
                    dx = dx * mRadius / distance;
                    dy = dy * mRadius / distance;
                    distance = mRadius;
                }
                mSelectorX = mCenterX + dx;
                mSelectorY = mCenterY + dy;
                invalidate();
                float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
                if (hue < 0) {
                    hue += 360;
                }
                int color = Color.HSVToColor(new float[]{hue, distance / mRadius, 1f});
                if (mColorListener != null) {
                    mColorListener.onColorSelected(new ColorEnvelope(color), true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
