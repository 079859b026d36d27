/*
 * Keeps the most recently saved camera configuration message so that other callers can read it
 * back through the shared instance.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import com.ralrito.protocol.Messages;

public class SaveCameraConfigUtil {
    public static SaveCameraConfigUtil sSaveCameraConfigUtil = new SaveCameraConfigUtil();
    /**
     * The field is static, so one value is shared across the process, and getCameraConfig returns
     * null until saveCameraConfig runs.
     */
    private static Messages.GetCameraConfig getCameraConfig;

    public static SaveCameraConfigUtil getInstance() {

        return sSaveCameraConfigUtil;
    }

    private SaveCameraConfigUtil() {

    }

    public void saveCameraConfig(Messages.GetCameraConfig getCameraConfig){
        SaveCameraConfigUtil.getCameraConfig = getCameraConfig;
    }

    public Messages.GetCameraConfig getCameraConfig(){
        return getCameraConfig;
    }
}
