/*
 * Maintenance record unit holding a device id, a repair type, a serial number and several numeric
 * fields, exposed through get/set pairs; only getDevice needs the unit's Servo context, to turn
 * the stored id into a Device.
 */
package com.ralrito.common;

/**
 * 维护记录
 */
public final class Maintain extends Unit
{
    private static final long serialVersionUID = 1L;
    
    private String device_id;
    private Types.Repair repair;
    private String sn;
    private int load;
    private int power;
    private float mutual;
    private int radix;
    private int energy_balance;
    
    public String getDeviceId(){return device_id;}
    /**
     * Resolves device_id through the Servo lookup; throws ContextException when the record has no
     * Servo, whatever device_id holds.
     */
    public Device getDevice()
    {
        if (this.servo == null) throw new ContextException();
        return this.servo.getDevice(this.device_id);
    }
    public void setDeviceId(String value){device_id = value;}
    public Types.Repair getRepair(){return repair;}
    public void setRepair(Types.Repair value){repair = value;}
    /**
     * A null sn is reported as an empty string, so callers never see null here.
     */
    public String getSn(){return sn==null?"":sn;}
    public void setSn(String value){sn = value;}
    public int getLoad(){return load;}
    public void setLoad(int value){this.load = value;}
    public int getPower(){return power;}
    public void setPower(int value){this.power = value;}
    public float getMutual(){return mutual;}
    public void setMutual(float value){this.mutual = value;}
    public int getRadix(){return radix;}
    public void setRadix(int value){this.radix = value;}
    public int getEnergyBalance(){return energy_balance;}
    public void setEnergyBalance(int value){this.energy_balance = value;}
}
