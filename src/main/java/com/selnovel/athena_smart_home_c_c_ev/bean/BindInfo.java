/*
 * Read-only holder for a bind call's result code and message text.
 */
package com.selnovel.athena_smart_home_c_c_ev.bean;

/**
 * 绑定云服务的返回结果，result为"0"表示成功
 */
public class BindInfo {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
