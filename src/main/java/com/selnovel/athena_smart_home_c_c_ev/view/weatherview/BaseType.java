/*
 * Base for the animated weather scenes drawn by DynamicWeatherView. The constructor stores the
 * context, view and day/night value, then calls the subclass's generate() hook to build resources
 * from the view's current size. onDraw wipes the canvas for each frame, and onSizeChanged only
 * records the new size.
 */
package com.selnovel.athena_smart_home_c_c_ev.view.weatherview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.selnovel.athena_smart_home_c_c_ev.myinterface.WeatherType;

import java.util.Random;

public abstract class BaseType implements WeatherType {
    private Context context;
    protected DynamicWeatherView dynamicWeatherView;
    protected int time;
    protected int width;
    protected int height;

    protected BaseType(Context context, DynamicWeatherView dynamicWeatherView, int time) {
        this.context = context;
        this.dynamicWeatherView = dynamicWeatherView;
        this.time=time;
        // This runs before the subclass field initializers, so any subclass field that has an
        // initializer is reset after generate() returns.
        generate();
    }

    protected abstract void generate();

    protected Context getContext() {
        return context;
    }

    protected int getWidth(){
        return dynamicWeatherView.getWidth();
    }

    protected int getHeight(){
        return dynamicWeatherView.getHeight();
    }

    protected int getRandom(int min,int max){
        Random random = new Random();
        // For min 2 and max 5, nextInt(5) gives 0 to 4, and modulo 4 folds that to 0 to 3, so the
        // result lies in 2 to 5.
        return max - min + 1 == 0 ? 1 : random.nextInt(max) % (max - min + 1) + min;

    }

    private void clearCanvas(Canvas canvas){
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    @Override
    public void onDraw(Canvas canvas) {
        //clear
        clearCanvas(canvas);
    }

    @Override
    public void onSizeChanged(Context context, int width, int height) {
        this.width=width;
        this.height=height;
    }
}
