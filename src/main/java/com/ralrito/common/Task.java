/*
 * Groups the devices read from and the devices written to, with one model for each side. The
 * getters return the live lists, so callers change the task by editing those lists.
 */
package com.ralrito.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务：读取一组设备并写入另一组设备
 *
 */
public final class Task extends Unit
{
    private static final long serialVersionUID = 1L;

    private Types.Model read_model;
    private Types.Model write_model;
    private ArrayList<Device> read_devices = new ArrayList<Device>();
    private ArrayList<Device> write_devices = new ArrayList<Device>();

    public Types.Model getReadModel(){return this.read_model;}
    public List<Device> getReadDevices(){return this.read_devices;}

    public Types.Model getWriteModel(){return this.write_model;}
    public List<Device> getWriteDevices(){return this.write_devices;}
}
