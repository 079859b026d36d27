// Stand-in for the camera SDK's native FunSDK entry points: handles for result receivers and the
// device config/command calls, worked against FunSupport's in-memory devices.
package com.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lib.funsdk.support.FunDevicePassword;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.models.FunDevice;

import java.util.HashMap;
import java.util.Map;

public final class FunSDK {

    // msg.what of the results. 5129 is the set-config result the app handles; the command value is
    // the stand-in's own.
    private static final int MSG_DEV_SET_CONFIG_JSON = 5129;
    private static final int MSG_DEV_CMD_GENERAL = 5131;

    private static final Map<Integer, IFunSDKResult> sUsers = new HashMap<>();
    private static int sNextUser = 1;

    private FunSDK() {
    }

    /**
     * Returns a new handle whose results go to result.
     */
    public static synchronized int RegUser(IFunSDKResult result) {
        int hUser = sNextUser++;
        sUsers.put(hUser, result);
        return hUser;
    }

    /**
     * Drops a handle; its results are no longer delivered.
     */
    public static synchronized void UnRegUser(int hUser) {
        sUsers.remove(hUser);
    }

    /**
     * Keeps prevId when it is a known handle (its results now go to result), else makes a new one.
     */
    public static synchronized int GetId(int prevId, IFunSDKResult result) {
        if (sUsers.containsKey(prevId)) {
            sUsers.put(prevId, result);
            return prevId;
        }
        return RegUser(result);
    }

    /**
     * Sets a config of a logged-in device from JSON made by HandleConfigData. Only "OPDefaultConfig"
     * is known: with AllConfig 1 it clears every config the device holds and resets its clock.
     * Answers msg.what 5129, arg1 0 or an error code, content.str = cfgName. Returns 0, or
     * -10000 for an unknown handle (nothing is answered then).
     */
    public static int DevSetConfigByJson(int hUser, String devSn, String cfgName, String json,
                                         int chn, int timeoutMs, int seq) {
        int result = checkDevice(devSn);
        if (result == 0) {
            JSONObject cfg = parse(json, cfgName);
            if (cfg == null) {
                result = FunError.ILLEGAL_REQUEST;
            } else if ("OPDefaultConfig".equals(cfgName)) {
                if (cfg.getIntValue("allConfig") == 1) {
                    FunSupport.getInstance().findDeviceBySn(devSn).resetConfigs();
                }
            } else {
                result = FunError.CONFIG_NOT_SUPPORT;
            }
        }
        return answer(hUser, MSG_DEV_SET_CONFIG_JSON, result, cfgName);
    }

    /**
     * Runs a command on a logged-in device; data is the text made by HandleConfigData. Only
     * "OPMachine" with Action "Reboot" is known: the device drops its login, as a rebooted device
     * does. Answers msg.what 5131, arg1 0 or an error code, content.str = cmdName.
     */
    public static int DevCmdGeneral(int hUser, String devSn, int cmdId, String cmdName, int bufLen,
                                    int timeoutMs, byte[] data, int chn, int seq) {
        int result = checkDevice(devSn);
        if (result == 0) {
            JSONObject cmd = parse(data == null ? null : new String(data), cmdName);
            if (cmd == null) {
                result = FunError.ILLEGAL_REQUEST;
            } else if ("OPMachine".equals(cmdName) && "Reboot".equals(cmd.getString("Action"))) {
                FunSupport.getInstance().findDeviceBySn(devSn).setLogin(false);
            } else {
                result = FunError.CONFIG_NOT_SUPPORT;
            }
        }
        return answer(hUser, MSG_DEV_CMD_GENERAL, result, cmdName);
    }

    /**
     * Keeps the password for the device (its user is always admin here); later device logins use it.
     */
    public static int DevSetLocalPwd(String devSn, String user, String pwd) {
        FunDevicePassword.getInstance().saveDevicePassword(devSn, pwd);
        return 0;
    }

    private static int checkDevice(String devSn) {
        FunDevice funDevice = FunSupport.getInstance().findDeviceBySn(devSn);
        if (funDevice == null) {
            return FunError.DEV_NOT_EXIST;
        }
        if (!funDevice.hasLogin()) {
            return FunError.DEV_NOT_LOGIN;
        }
        return 0;
    }

    // The object under the given name in the text made by HandleConfigData, or null.
    private static JSONObject parse(String text, String name) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject data = JSON.parseObject(text);
            return data == null ? null : data.getJSONObject(name);
        } catch (JSONException e) {
            return null;
        }
    }

    private static int answer(int hUser, final int what, final int result, final String name) {
        final IFunSDKResult receiver;
        synchronized (FunSDK.class) {
            receiver = sUsers.get(hUser);
        }
        if (receiver == null) {
            return FunError.ILLEGAL_REQUEST;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = what;
                msg.arg1 = result;
                MsgContent content = new MsgContent();
                content.str = name;
                receiver.OnFunSDKResult(msg, content);
            }
        });
        return 0;
    }
}
