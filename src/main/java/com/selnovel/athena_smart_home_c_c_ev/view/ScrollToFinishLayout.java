/*
 * A FrameLayout that slides its content down with a downward drag and can call a finish listener
 * on release. onInterceptTouchEvent records where the press began and takes over the gesture once
 * the finger has moved down by more than the touch slop. onTouchEvent then scrolls the content
 * with the finger and, on release, either fires onFinish or scrolls back to the top. Both methods
 * share mDownY as the drag origin.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 功能 : 向下滑动关闭的布局，内容跟随手指下移，松手时超过高度的三分之一即完成
 */

public class ScrollToFinishLayout extends FrameLayout {
    private int mTouchSlop;
    private float mDownY;
    private OnFinishListener mOnFinishListener;

    public ScrollToFinishLayout(Context context) {
        this(context, null);
    }

    public ScrollToFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press point is stored here as well as in onTouchEvent, because a child may
                // consume the down event, and then onTouchEvent never sees it.
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //向下滑动时拦截
                if (ev.getY() - mDownY > mTouchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - mDownY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A negative scroll moves the content down. Upward drags are clamped to 0, so the
                // content never rises above its resting place.
                scrollTo(0, -(int) Math.max(dy, 0));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // getHeight() / 3 is integer division, so for a height of 900 the drag must exceed
                // 300 px. Without a listener, the content always springs back; with one, the
                // content stays where it was dragged.
                if (dy > getHeight() / 3 && mOnFinishListener != null) {
                    mOnFinishListener.onFinish();
                } else {
                    scrollTo(0, 0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
