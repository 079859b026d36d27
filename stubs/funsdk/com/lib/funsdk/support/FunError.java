// Stand-in for the camera SDK's FunError: the error codes the stand-in answers with and their texts.
package com.lib.funsdk.support;

public class FunError {

    // Codes the app itself checks.
    public static final int ILLEGAL_REQUEST = -10000;
    public static final int TIMEOUT = -10005;
    public static final int DEV_PASSWORD_ERROR = -11301;
    public static final int CONFIG_NOT_SUPPORT = -11406;
    public static final int DEV_EXIST = -604101;
    public static final int MEDIA_OPEN_FAILED = -210008;
    public static final int MEDIA_NOT_SUPPORT = -210009;

    // Codes of the stand-in's own.
    public static final int DEV_NOT_LOGIN = -11300;
    public static final int DEV_NOT_EXIST = -604102;
    public static final int USER_NOT_EXIST = -604000;
    public static final int USER_PASSWORD_ERROR = -604001;
    public static final int USER_EXIST = -604002;

    /**
     * A short text for a known code, else the code itself as text.
     */
    public static String getErrorStr(int errCode) {
        switch (errCode) {
            case ILLEGAL_REQUEST:
                return "非法请求";
            case TIMEOUT:
                return "等待超时";
            case DEV_PASSWORD_ERROR:
                return "设备密码错误";
            case CONFIG_NOT_SUPPORT:
                return "设备不支持该配置";
            case DEV_EXIST:
                return "设备已经存在";
            case MEDIA_OPEN_FAILED:
                return "码流打开失败";
            case MEDIA_NOT_SUPPORT:
                return "码流不支持";
            case DEV_NOT_LOGIN:
                return "设备未登录";
            case DEV_NOT_EXIST:
                return "设备不存在";
            case USER_NOT_EXIST:
                return "用户不存在";
            case USER_PASSWORD_ERROR:
                return "密码错误";
            case USER_EXIST:
                return "用户名已存在";
            default:
                return String.valueOf(errCode);
        }
    }
}
