// Stand-in for the camera SDK's wake-up listener (FunSupport.deviceWakeUp results).
package com.lib.funsdk.support;

public interface OnWakeUpListener {

    void onWakeUpSuccess();

    void onWakeUpFailed();
}
