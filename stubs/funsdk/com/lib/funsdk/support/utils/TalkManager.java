// Stand-in for the camera SDK's TalkManager (two-way talk with a device). There is no audio: it
// keeps the talk state and reports every step to the listener with result 0, on the main thread.
package com.lib.funsdk.support.utils;

import android.os.Handler;
import android.os.Looper;

public class TalkManager {

    // Type passed to OnVoiceOperateResult for the stop-talk command.
    private static final int VOICE_OPERATE_STOP_TALK = 1;

    public interface OnTalkButtonListener {

        boolean isPressed();

        void onUpdateUI();

        void OnCreateLinkResult(int result);

        void OnCloseTalkResult(int result);

        void OnVoiceOperateResult(int type, int result);
    }

    private final String mDevSn;
    private final OnTalkButtonListener mListener;
    // A talk link to the device is open.
    private boolean mLinked;
    // Voice is being sent over the link.
    private boolean mSending;

    public TalkManager(String devSn, OnTalkButtonListener listener) {
        mDevSn = devSn;
        mListener = listener;
    }

    /**
     * Opens the link and starts sending; OnCreateLinkResult(0). Does nothing while talking.
     */
    public void startTalkByDoubleDirection() {
        if (mLinked) {
            return;
        }
        mLinked = true;
        mSending = true;
        post(new Runnable() {
            @Override
            public void run() {
                mListener.OnCreateLinkResult(0);
                mListener.onUpdateUI();
            }
        });
    }

    /**
     * Closes the link; OnCloseTalkResult(0). Does nothing when no link is open.
     */
    public void stopTalkByDoubleDirection() {
        if (!mLinked) {
            return;
        }
        mLinked = false;
        mSending = false;
        post(new Runnable() {
            @Override
            public void run() {
                mListener.OnCloseTalkResult(0);
                mListener.onUpdateUI();
            }
        });
    }

    /**
     * Stops sending voice; the link stays open.
     */
    public void stopTalkThread() {
        mSending = false;
    }

    /**
     * Tells the device to stop talking; OnVoiceOperateResult(1, 0). Does nothing when no link is
     * open.
     */
    public void sendStopTalkCommand() {
        if (!mLinked) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                mListener.OnVoiceOperateResult(VOICE_OPERATE_STOP_TALK, 0);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
