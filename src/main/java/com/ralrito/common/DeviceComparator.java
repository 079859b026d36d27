package com.ralrito.common;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 设备排序：按名称，名称相同时按ID
 *
 * Returns 0 only for the same instance or for two devices with the same non-null id, which
 * Unit.equals also treats as equal, so a TreeSet keeps every distinct device of a servo.
 */
public final class DeviceComparator implements Comparator<Device>, Serializable
{
    private static final long serialVersionUID = 1L;

    @Override
    public int compare(Device a, Device b)
    {
        if (a == b) return 0;
        int r = a.getName().compareTo(b.getName());
        if (r != 0) return r;
        if (a.getId() != null && b.getId() != null) return a.getId().compareTo(b.getId());
        // A device without an id sorts after one with an id. Two devices both without an id fall
        // back to their identity hash codes, and to 1 in the rare case that those collide, so
        // neither is dropped from a TreeSet. Devices held by a Servo always have an id.
        if (a.getId() != null) return -1;
        if (b.getId() != null) return 1;
        r = Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
        return r != 0 ? r : 1;
    }
}
