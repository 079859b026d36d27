/*
 * Draws a round dial with twelve tick marks, the numerals 12, 3, 6 and 9, a dot marking the
 * current second, and the zero-padded hour and minute with the date below them in the centre. Each
 * onDraw reads the system calendar afresh, so the picture shows whatever the clock says at redraw
 * time. startSecondTimeTask triggers a repaint once a second from a Timer thread, and detaching
 * from the window cancels that timer. One Paint is shared by all helpers, so each helper sets its
 * own text size and typeface, and onDraw first resets the stroke settings.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class ClockView extends View {

    private Calendar mCalendar;
    private Rect timeTextBound;//时间的宽和高
    private Paint mPaint;
    private float leading;
    /**
     * Gap in pixels between the time and the date, converted from 2dp through the application
     * context when the view is constructed.
     */
    private int gap = dp2px(MyApplication.getContext(), 2);
    private float circleRadius;
    private float mSecondDegree;//秒针的度数

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private String hourAndMinute;
    private String date;

    private Timer mTimer = new Timer();
    /**
     * Runs on the Timer's background thread, which is why it uses postInvalidate. onDraw
     * recomputes the degree from the calendar, so the visible effect of this task is the
     * once-a-second repaint.
     */
    private TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (mSecondDegree == 360) {
                mSecondDegree = 0;
            }
            mSecondDegree = mSecondDegree + 6;
            postInvalidate();
        }
    };

    public ClockView(Context context) {
        super(context);
        initPaint();
    }

    public ClockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Puts the shared paint back to a 3px white stroke, because the previous draw left it in
        // fill mode with a 4dp stroke.
        initPaint();

        //表盘的绘制
        circleRadius = getWidth() / 2;
        canvas.drawCircle(getWidth()/2, getHeight()/2, circleRadius-3, mPaint);

        //移动画布的坐标
        canvas.translate(getWidth()/2,getHeight()/2);
        mPaint.setStrokeWidth(2);
        //绘制刻度线
        canvas.save();
        // Rotating one degree per step and drawing only when i is a multiple of 30 gives 12 marks,
        // at 0, 30 and so on up to 330 degrees. Each mark is a line from 30px to 10px inside the
        // radius.
        for (int i = 0; i<360; i++){
            if (i % 30 == 0){
                canvas.drawLine(circleRadius - 30, 0, circleRadius - 10, 0, mPaint);
            }
            canvas.rotate(1);
        }
        canvas.restore();

        //绘制时钟上的数字
        mPaint.setTextSize(sp2px(MyApplication.getContext(), 12));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.save();
        // Only i = 0, 3, 6 and 9 draw anything: 0 is labelled 12 at 0 degrees, and the others sit
        // at i * 30, that is 90, 180 and 270 degrees.
        for (int i = 0; i < 12; i++) {
            if (i == 0) {
                drawNum(canvas, 0, "12", mPaint);
            } else {
                if (i % 3 == 0) {
                    drawNum(canvas, i * 30, "" + i, mPaint);
                }
            }
        }
        canvas.restore();

        mCalendar = Calendar.getInstance();
        year = mCalendar.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1.
        month = mCalendar.get(Calendar.MONTH)+1;
        day = mCalendar.get(Calendar.DAY_OF_MONTH);
        hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        minute = mCalendar.get(Calendar.MINUTE);
        second = mCalendar.get(Calendar.SECOND);
        // Six degrees per second, so second 15 gives 90.
        mSecondDegree = second * 6;
        // Single digits get a leading zero, so hour 7 and minute 5 give 07:05. The date string is
        // not padded, so month 3 and day 5 end in /3/5.
        hourAndMinute =  ((hour < 10)? ("0"+ hour) + "":"" +hour) + ":" + ((minute < 10)? ("0") + minute+"" : minute+"");
        date = year + "/" + month + "/" + day;

        //绘制指针上的光点
        canvas.save();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(dp2px(MyApplication.getContext(), 4));
        mPaint.setStrokeCap(Paint. Cap.ROUND);
        // Canvas angle 0 points to 3 o'clock, so 90 is subtracted to put second 0 at 12. Second 15
        // gives rotate(0), which places the dot at 3 o'clock.
        canvas.rotate(mSecondDegree-90);
        canvas.drawPoint((circleRadius - 20), 0, mPaint);
        canvas.restore();

        // drawHourAndMinute must run before drawDate, because the date is positioned using the
        // timeTextBound that this call creates.
        drawHourAndMinute(canvas, hourAndMinute, mPaint);
        drawDate(canvas, date, mPaint);
    }

    private void initPaint() {
        if (mPaint == null) {
            mPaint = new Paint();
        }
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.WHITE);

    }

    /**
     * Rotates to the numeral's angle and moves width/3 + 5 px outward. It then rotates back so the
     * text stays upright and draws it centred there. Finally it applies the inverse steps so the
     * canvas ends where it began.
     */
    private void drawNum(Canvas canvas, int degree, String text, Paint paint) {
        Rect textBound = new Rect();
        paint.setTextSize(sp2px(MyApplication.getContext(), 9));
        paint.getTextBounds(text, 0, text.length(), textBound);
        canvas.rotate(degree);
        canvas.translate(0, -5 - getWidth() / 3);
        canvas.rotate(-degree);
        canvas.drawText(text, -textBound.width() / 2, textBound.height() / 2, paint);
        canvas.rotate(degree);
        canvas.translate(0, getWidth() / 3 + 5);
        canvas.rotate(-degree);
    }

    public void startSecondTimeTask() {
        // Fires immediately and then every 1000ms. A TimerTask can be scheduled only once and a
        // cancelled Timer takes no new tasks, so call this once and only before the view is
        // detached.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTimer.cancel();
    }

    private void drawHourAndMinute(Canvas canvas, String text, Paint paint) {
        timeTextBound = new Rect();
        paint.setTextSize(sp2px(MyApplication.getContext(), 26));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.getTextBounds(text, 0, text.length(), timeTextBound);
        // A baseline a quarter of the text height below the centre keeps the large digits roughly
        // centred vertically.
        canvas.drawText(text, -timeTextBound.width() / 2, timeTextBound.height() / 4, paint);
    }

    private void drawDate(Canvas canvas, String text, Paint paint) {
        Rect textBound = new Rect();
        paint.setTextSize(sp2px(MyApplication.getContext(), 10));
        paint.setTypeface(Typeface.DEFAULT);
        paint.getTextBounds(text, 0, text.length(), textBound);
        // The baseline sits one time-text height plus the gap below the centre, which places the
        // date under the time.
        canvas.drawText(text, -textBound.width() / 2, timeTextBound.height() + gap, paint);
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel. For example, 9dp at density 1.5
     * gives 13.5 + 0.5, which truncates to 14.
     */
    private int dp2px(Context context, float dpValue) {
        float  scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses the same rounding but with scaledDensity, so text sizes also follow the user's font
     * scale setting.
     */
    private int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;

        return (int) (spValue * fontScale + 0.5f);
    }

}
