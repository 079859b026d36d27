// Stand-in for com.zrq.divider.Divider: an item decoration that paints a colour strip of the
// given height below and of the given width to the right of every item.
package com.zrq.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The Builder collects a colour, a width and a height, each 0 unless set. getItemOffsets reserves
 * the width on the right of each item and the height below it. onDraw fills those areas in the
 * colour, and the bottom strip reaches across the corner of the right strip.
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mWidth;
    private final int mHeight;

    private Divider(Builder builder) {
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mWidth = builder.mWidth;
        mHeight = builder.mHeight;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mWidth, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin + Math.round(child.getTranslationX());
            int top = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
            int right = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            int bottom = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            if (mHeight > 0) {
                c.drawRect(left, bottom, right + mWidth, bottom + mHeight, mPaint);
            }
            if (mWidth > 0) {
                c.drawRect(right, top, right + mWidth, bottom, mPaint);
            }
        }
    }

    public static class Builder {

        private int mColor;
        private int mWidth;
        private int mHeight;

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public Builder width(int width) {
            mWidth = width;
            return this;
        }

        public Builder height(int height) {
            mHeight = height;
            return this;
        }

        public Divider build() {
            return new Divider(this);
        }
    }
}
