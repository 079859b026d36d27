// Stand-in for the camera SDK's device-side capture listener (FunSupport.registerOnFunDeviceCaptureListener).
package com.lib.funsdk.support;

public interface OnFunDeviceCaptureListener {

    void onCaptureSuccess(String picPath);

    void onCaptureFailed(int errCode);
}
