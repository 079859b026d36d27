/*
 * Resets the server state held by CtrHandler. clearServoData blanks the servo's key and address,
 * empties the saved "servo" preference and rebuilds the servo through CtrHandler.init.
 * clearAllDevices removes the servo's devices and saves the result.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.ralrito.common.Device;

public class ClearServoInfoUtil {

    /**
     * Eagerly created single instance; clearAllDevices is static and does not need it.
     */
    private static ClearServoInfoUtil sClearServoInfoUtil = new ClearServoInfoUtil();

    private ClearServoInfoUtil() {
    }

    public static ClearServoInfoUtil getInstance() {
        return sClearServoInfoUtil;
    }

    /**
     * 清空servo的key、ip以及本地存储的servo信息，并重新初始化
     */
    public void clearServoData() {
        //清空服务器端的key
        CtrHandler.getInstance().getServo().setLoginKey("");
        CtrHandler.getInstance().getServo().setIp("");
        //清空本地存储的服务器端的信息
        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("servo", "");
        editor.commit();//提交修改
        // Runs after the synchronous commit and replaces the static servo just blanked with
        // whatever SaveServoUtil reads back, also resetting MyApplication.isAutoLogin accordingly.
        CtrHandler.init(MyApplication.getContext());
    }

    /**
     * 删除所有的设备
     */
    public static void clearAllDevices(Context context) {
        for (Device device : CtrHandler.getInstance().getServo().getDevices()) {
            CtrHandler.getInstance().getServo().remove(device);
        }
        // Persists the emptied servo under the same "servo" key that CtrHandler.init reads.
        SaveServoUtil.saveObject(context, "servo", CtrHandler.getInstance().getServo());
    }
}
