// Stand-in for the camera SDK's FunDevicePassword: the device login user and password kept per
// serial for this process (FunSDK.DevSetLocalPwd writes here too).
package com.lib.funsdk.support;

import java.util.HashMap;
import java.util.Map;

public class FunDevicePassword {

    private static final String DEFAULT_USER = "admin";

    private static FunDevicePassword sInstance;

    private final Map<String, String> mUsers = new HashMap<>();
    private final Map<String, String> mPasswords = new HashMap<>();

    public static synchronized FunDevicePassword getInstance() {
        if (sInstance == null) {
            sInstance = new FunDevicePassword();
        }
        return sInstance;
    }

    public synchronized void saveDevicePassword(String devSn, String pwd) {
        mPasswords.put(devSn, pwd == null ? "" : pwd);
    }

    public synchronized void saveDevicePassword(String devSn, String user, String pwd) {
        mUsers.put(devSn, user == null ? DEFAULT_USER : user);
        saveDevicePassword(devSn, pwd);
    }

    /**
     * "admin" unless another user was stored for the serial.
     */
    public synchronized String getDeviceUser(String devSn) {
        String user = mUsers.get(devSn);
        return user == null ? DEFAULT_USER : user;
    }

    /**
     * The stored password, or null when none is stored (the device then takes an empty one).
     */
    public synchronized String getDevicePassword(String devSn) {
        return mPasswords.get(devSn);
    }
}
