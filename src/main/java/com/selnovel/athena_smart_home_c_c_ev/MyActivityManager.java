/*
 * Registered by MyApplication as a lifecycle callback, this single instance tracks the most
 * recently created or resumed activity and how many activities are started.
 * MyApplication.isAppForeground treats any count above zero as foreground.
 */
package com.selnovel.athena_smart_home_c_c_ev;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 记录当前显示的界面，由MyApplication注册为界面生命周期回调
 */
public class MyActivityManager implements Application.ActivityLifecycleCallbacks {

    private static MyActivityManager sMyActivityManager = new MyActivityManager();
    /**
     * Held weakly so this singleton does not keep an activity from being collected;
     * getCurrentActivity can then return null.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;
    private int startedCount;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return sMyActivityManager;
    }

    public Activity getCurrentActivity() {
        return sCurrentActivityWeakRef == null ? null : sCurrentActivityWeakRef.get();
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }

    public int getStartedCount() {
        return startedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When the app switches from A to B, B starts before A stops, so the count goes 1, 2, 1
        // and never drops to zero mid-switch.
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
