/*
 * A Handler that holds its Callback only through a weak reference and forwards each message to it
 * while the callback is still reachable. Once the callback has been collected, messages are
 * silently dropped.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有回调的Handler，界面销毁后消息被忽略
 */
public class WeakRefHandler extends Handler {

    private WeakReference<Handler.Callback> mCallbackWeakReference;

    public WeakRefHandler(Handler.Callback callback) {
        mCallbackWeakReference = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = mCallbackWeakReference.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
