/*
 * Zone unit forming a tree through parent_id; getParent resolves upward, while getZones and
 * getDevices scan every zone or device in the Servo for entries pointing at this zone's id.
 */
package com.ralrito.common;

import java.util.HashSet;
import java.util.Set;

/**
 * 地区
 *
 */
public final class Zone extends Unit
{
    private static final long serialVersionUID = 1L;
    
    private String parent_id;
    
    public String getParentId(){return this.parent_id;}
    public Zone getParent()
    {
        if (this.servo == null) throw new ContextException();
        return this.servo.getZone(this.parent_id);
    }
    public void setParentId(String value){this.parent_id = value;}
    
    public Set<Zone> getZones()
    {
        if (this.servo == null) throw new ContextException();
        Set<Zone> set = new HashSet<Zone>();
        for (Zone z:this.servo.zones.values())
        {
            // Needs a non-null id, otherwise NullPointerException; a zone whose parent_id is null
            // is never counted as a child.
            if (this.id.equals(z.parent_id)) set.add(z);
        }
        return set;
    }
    
    public Set<Device> getDevices()
    {
        if (this.servo == null) throw new ContextException();
        Set<Device> set = new HashSet<Device>();
        for (Device d:this.servo.devices.values())
        {
            if (this.id.equals(d.zone_id)) set.add(d);
        }
        return set;
    }
}
