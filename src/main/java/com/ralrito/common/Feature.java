/*
 * Describes one readable and writable property of a device. Subclasses are inner classes of a
 * device, and their getValue and setValue act on that device's fields. The final fields, fixed by
 * the constructor, give the value's type, range, step and scale.
 */
package com.ralrito.common;

/**
 * 设备功能
 *
 * 每个设备的功能由设备类中的内部类实现，按INDEX读写设备状态。
 */
public abstract class Feature
{
    /**
     * 功能类型，例如"SWITCH"、"DEGREE"、"ROM"
     */
    public final String TYPE;
    /**
     * 是否为用户可选的主要功能
     */
    public final boolean PRIMARY;
    /**
     * 是否只读
     */
    public final boolean READ_ONLY;
    /**
     * 功能索引，等于在设备功能数组中的位置
     */
    public final int INDEX;
    /**
     * Inclusive value range and increment; for example a temperature feature uses 16, 30 and 1.
     */
    public final int MINIMUM;
    public final int MAXIMUM;
    public final int STEP;
    /**
     * 数值倍率：getValue()返回的整数等于实际值乘以此倍率
     */
    public final int SCALE;

    protected Feature(String TYPE, boolean PRIMARY, boolean READ_ONLY, int INDEX, int MINIMUM, int MAXIMUM, int STEP, int scale)
    {
        this.TYPE = TYPE;
        this.PRIMARY = PRIMARY;
        this.READ_ONLY = READ_ONLY;
        this.INDEX = INDEX;
        this.MINIMUM = MINIMUM;
        this.MAXIMUM = MAXIMUM;
        this.STEP = STEP;
        this.SCALE = scale;
    }

    public abstract String getName();

    public abstract int getValue();

    public abstract void setValue(int value);

    public abstract Types.Status getAlarm();

    public abstract String getText();
}
