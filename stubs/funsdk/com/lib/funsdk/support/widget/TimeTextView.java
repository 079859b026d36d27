// Stand-in for the camera SDK's TimeTextView: shows a device time that ticks on each second.
package com.lib.funsdk.support.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeTextView extends TextView {

    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private long mDevSysTime;
    // elapsedRealtime when mDevSysTime was set.
    private long mSetAt;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            setText(mFormat.format(new Date(mDevSysTime + SystemClock.elapsedRealtime() - mSetAt)));
            postDelayed(this, 1000);
        }
    };

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The device time now, in ms since 1970.
     */
    public void setDevSysTime(long devSysTime) {
        mDevSysTime = devSysTime;
        mSetAt = SystemClock.elapsedRealtime();
    }

    /**
     * Shows the time at once and then every second.
     */
    public void onStartTimer() {
        removeCallbacks(mTick);
        mTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
