/*
 * Holds one linkage action: the device and feature index to set, the value to write, its place in
 * the run order, the delay in seconds and the owning linkage's id. Each field is a plain property
 * with a getter and a setter and no checks.
 */
package com.ralrito.common;

/**
 * 联动中的设备动作
 *
 * 不加入伺服器，只保存在所属联动的列表中。
 */
public final class LinkageDevice extends Unit
{
    private static final long serialVersionUID = 1L;

    private String device_id;
    private String linkage_id;
    private int feature_index;
    private int feature_value;
    private int priority;   // 执行顺序，1为第一个
    private int secs;       // 延时秒数

    public String getDeviceId(){return this.device_id;}
    public void setDeviceId(String value){this.device_id = value;}

    public String getLinkageId(){return this.linkage_id;}
    public void setLinkageId(String value){this.linkage_id = value;}

    public int getFeatureIndex(){return this.feature_index;}
    public void setFeatureIndex(int value){this.feature_index = value;}

    public int getFeatureValue(){return this.feature_value;}
    public void setFeatureValue(int value){this.feature_value = value;}

    public int getPriority(){return this.priority;}
    public void setPriority(int value){this.priority = value;}

    public int getSecs(){return this.secs;}
    public void setSecs(int value){this.secs = value;}
}
