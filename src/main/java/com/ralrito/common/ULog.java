/*
 * User log unit recording a user id, a command code, a result, parameter text and an int time,
 * exposed through get/set pairs.
 */
package com.ralrito.common;

/**
 * 用户日志
 *
 */
public final class ULog extends Unit
{
    private static final long serialVersionUID = 1L;
    
    private String user_id;
    private int command;
    private int result;
    private String parameter;
    private int time;
    
    public String getUserId(){return this.user_id;}
    public void setUserId(String value){this.user_id = value;}
    /**
     * Command is stored as an int, so passing null to setCommand throws NullPointerException on
     * unboxing.
     */
    public Integer getCommand(){return command;}
    public void setCommand(Integer value){command = value;}
    /**
     * The status accessors read and write the result field.
     */
    public int getStatus(){return result;}
    public void setStatus(int value){result = value;}
    public String getParameter(){return parameter;}
    public void setParameter(String value){parameter = value;}
    public int getTime(){return time;}
    public void setTime(int value){time = value;}
}
