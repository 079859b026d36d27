package com.ralrito.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景
 *
 */
public final class Scene extends Unit
{
    private static final long serialVersionUID = 1L;

    private int image;              // 图标编号
    private boolean switch_status;  // 场景开关状态
    /**
     * Both lists start empty and are never null. A list passed to a setter is kept as given (not
     * copied), so it must be serializable; null is replaced by a new empty list.
     */
    private List<SceneDevice> open_devices = new ArrayList<SceneDevice>();
    private List<SceneDevice> off_devices = new ArrayList<SceneDevice>();

    public int getImage(){return this.image;}
    public void setImage(int value){this.image = value;}

    public boolean getSwitchStatu(){return this.switch_status;}
    public void setSwitchStatu(boolean value){this.switch_status = value;}

    public List<SceneDevice> getOpenDevices(){return this.open_devices;}
    public void setOpenDevice(List<SceneDevice> value)
    {
        this.open_devices = value == null ? new ArrayList<SceneDevice>() : value;
    }
    public void addOpenSceneDevice(SceneDevice value){this.open_devices.add(value);}

    public List<SceneDevice> getOffDevices(){return this.off_devices;}
    public void setOffDevices(List<SceneDevice> value)
    {
        this.off_devices = value == null ? new ArrayList<SceneDevice>() : value;
    }
    public void addOffSceneDevice(SceneDevice value){this.off_devices.add(value);}
}
