package com.ralrito.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动
 *
 */
public final class Linkage extends Unit
{
    private static final long serialVersionUID = 1L;

    private boolean enable;
    /**
     * Starts empty and is never null. A list passed to setLinkageDevice is kept as given (not
     * copied), so it must be serializable; null is replaced by a new empty list.
     */
    private List<LinkageDevice> linkage_devices = new ArrayList<LinkageDevice>();

    public void setEnable(boolean value){this.enable = value;}

    public List<LinkageDevice> getLinkageDevice(){return this.linkage_devices;}
    public void setLinkageDevice(List<LinkageDevice> value)
    {
        this.linkage_devices = value == null ? new ArrayList<LinkageDevice>() : value;
    }
}
