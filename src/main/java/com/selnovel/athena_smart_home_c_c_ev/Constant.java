/*
 * Holds process-wide static state: the camera SDK account, which MyApplication.onCreate loads from
 * shared preferences, and a lookup for status names.
 */
package com.selnovel.athena_smart_home_c_c_ev;

import com.ralrito.common.Tool;
import com.ralrito.common.Types;

/**
 * 全局常量：摄像头(厂家sdk)账号，设备状态名称
 */
public class Constant {

    //登录成功后由伺服器返回的厂家sdk用户名和密码
    public static String FUN_SDK_USERNAME;
    public static String FUN_SDK_PASSWORD;

    public static String getStatusName(Types.Status status) {
        return Tool.getStatusString(status.getValue());
    }
}
