/*
 * SeekBar whose touch input can be switched off with setCanTouchAble. While touch is off,
 * onTouchEvent returns true without calling the SeekBar handling, so touches cannot move the
 * thumb.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class RecoderSeekBar extends SeekBar {
    public RecoderSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RecoderSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecoderSeekBar(Context context) {
        super(context);
    }
    private boolean canTouchAble = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!canTouchAble){
            // Returning true marks the event as consumed, so the view also gets the rest of the
            // gesture and drops it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setCanTouchAble(boolean canTouchAble) {
        this.canTouchAble = canTouchAble;
    }
}
