/*
 * A SurfaceView that animates a pluggable WeatherType on a background thread. Surface creation
 * paints a solid colour and starts the thread. Surface changes record the size and forward it to
 * the current type, and destruction stops and joins the thread. Each pass locks the canvas, lets
 * the type draw one frame, posts it and sleeps 20 ms, which gives at most about 50 frames per
 * second.
 */
package com.selnovel.athena_smart_home_c_c_ev.view.weatherview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.WeatherType;

public class DynamicWeatherView extends SurfaceView implements SurfaceHolder.Callback{
    private DrawThread drawThread;
    private SurfaceHolder mHolder;
    private int mViewWidth, mViewHeight;
    private WeatherType mType;
    private Context context;
    /**
     * Types compare their time value against TIME_DAY, so any other value takes the night branch.
     */
    public static int TIME_DAY = 0,
            TIME_NIGHT = 1;

    public DynamicWeatherView(Context context) {
        super(context);
        this.context=context;
    }

    public DynamicWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // Only this constructor fetches the holder and registers the surface callbacks that the
        // initial fill and the draw loop use.
        mHolder = getHolder();
        mHolder.addCallback(this);
    }

    public DynamicWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mHolder != null) {
            Canvas canvas = mHolder.lockCanvas();
            canvas.drawColor(getResources().getColor(R.color.color_clear_deep));
            mHolder.unlockCanvasAndPost(canvas);
        }
        // A new thread starts only if none exists or the previous one has stopped, so a repeated
        // callback does not start a second loop.
        if (drawThread==null||!drawThread.isRunning) {
            startDraw();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        if (mType != null) {
            mType.onSizeChanged(context, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopDraw();
    }

    /**
     * The draw thread reads mType on each pass, so a new type takes effect on the next frame.
     */
    public void setType(WeatherType type) {
        this.mType = type;
    }

    private void startDraw() {
        drawThread=new DrawThread();
        drawThread.setRunning(true);
        drawThread.start();
    }

    private void stopDraw() {
        if (drawThread!=null){
            // Clears the flag and waits for the thread to finish its current pass.
            drawThread.setRunning(false);
            boolean retry = true;
            while (retry) {
                try {
                    drawThread.join();
                    retry = false;
                } catch (InterruptedException e) {
                    // Keep waiting until the draw thread has ended.
                }
            }
        }
    }

    private class DrawThread extends Thread{
        private volatile boolean isRunning=false;

        private void setRunning(boolean isRunning){
            this.isRunning=isRunning;
        }

        @Override
        public void run() {
            while (isRunning){
                // With no type or a zero size, the loop retries at once without sleeping until
                // setType and surfaceChanged have both run.
                if (mType==null){
                    continue;
                }else if (mViewWidth==0||mViewHeight==0){
                    continue;
                }
                Canvas canvas = mHolder.lockCanvas();
                if (canvas==null){
                    continue;
                }
                mType.onDraw(canvas);
                mHolder.unlockCanvasAndPost(canvas);
                // If stopped while drawing, the frame is still posted and the loop ends.
                if (!isRunning){
                    break;
                }
                SystemClock.sleep(20);
            }
        }
    }
}
