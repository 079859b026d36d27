/*
 * Plain serializable holder for one scene action, with getters, setters and no checks. Unlike
 * LinkageDevice it does not extend Unit, so it carries only these four fields, which default to
 * null, 0, 0 and false.
 */
package com.ralrito.common;

import java.io.Serializable;

/**
 * 场景中的设备动作：设备ID、功能索引与功能值
 */
public final class SceneDevice implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String device_id;
    private int feature_index;
    private int feature_value;
    private boolean switch_status;

    public String getDeviceId(){return this.device_id;}
    public void setDeviceId(String value){this.device_id = value;}

    public int getFeatureIndex(){return this.feature_index;}
    public void setFeatureIndex(int value){this.feature_index = value;}

    public int getFeatureValue(){return this.feature_value;}
    public void setFeatureValue(int value){this.feature_value = value;}

    /**
     * true表示属于场景的开启列表，false表示属于关闭列表
     */
    public boolean getSwitchStatus(){return this.switch_status;}
    public void setSwitchStatus(boolean value){this.switch_status = value;}
}
