/*
 * Notice unit linking a device id and a user id with text content; getUser and getDevice resolve
 * those ids through the attached Servo.
 */
package com.ralrito.common;

/**
 * 维护信息通知单
 * 
 */
public class Notice extends Unit
{
    private static final long serialVersionUID = 1L;
    
    private String device_id;
    private String user_id;
    private String content;
    
    public String getDeviceId(){return device_id;}
    public void setDeviceId(String value){device_id = value;}
    public String getUserId(){return user_id;}
    public void setUserId(String value){user_id = value;}
    public String getContent(){return this.content;}
    public void setContent(String value){this.content = value;}
    public User getUser()
    {
        // Unlike the other units, this throws a bare NullPointerException rather than
        // ContextException when no Servo is attached.
        if (this.servo == null) throw new NullPointerException();
        // A null user_id yields null without any lookup.
        return this.user_id != null?this.servo.getUser(this.user_id):null;
    }
    public Device getDevice()
    {
        if (this.servo == null) throw new NullPointerException();
        return this.device_id != null?this.servo.getDevice(this.device_id):null;
    }
}
