/*
 * Models a two-state sensor whose only state is the boolean feed. The device-level status, the
 * switch status, the indicator text and the single FeatureFeed all read feed, and
 * FeatureFeed.setValue is the path by which a numeric value writes it back. The wording of the
 * text depends on getUse(): door use gives open/closed, and any other use, or null, gives
 * alarm/normal.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

public class MudbusSwitchingOffSensorMB0019 extends Device
{
  private static final long serialVersionUID = 1L;
  private boolean feed;

  public MudbusSwitchingOffSensorMB0019()
  {
    super(Types.Vendor.MUDBUS, Types.Kind.SENSOR_SWITCHING_OFF, Types.Model.MB_0019);
  }

  @Override
public Types.Status getFeatureStatus()
  {
    return this.feed ? Types.Status.BEEP : Types.Status.NONE;
  }

  @Override
public String getIndicate()
  {
	  Types.Use use = getUse();
	  String s;
	  // Null is checked first because a switch on a null enum throws NullPointerException; a
	  // sensor with no use falls back to the alarm/normal wording.
	  if (use == null)
	  {
		  s = this.feed ? "报警" : "正常";
	  }
	  else
	  {
		  switch (getUse())
		  {
		  case SENSOR_DOOR:
			  s = this.feed ? "开启" : "关闭";
			  break;
		  default:
			  s = this.feed ? "报警" : "正常";
		  }
	  }
    return s;
  }

  @Override
public boolean getSwitchStatus()
  {
    return this.feed;
  }

  @Override
public Feature[] getFeatures()
  {
    if (this.features == null)
    {
      // Created once and cached in the inherited features field, so later calls return the same
      // array and the same inner feature bound to this device.
      this.features = new Feature[] { new FeatureFeed(0) };
    }
    return this.features;
  }

  public boolean isFeed()
  {
    return this.feed;
  }

  public void setFeed(boolean feed)
  {
    this.feed = feed;
  }

  public class FeatureFeed extends Feature
  {
    public FeatureFeed(int sort)
    {
      super("STATUS", true, true, sort, 0, 1, 1, 1);
    }

    @Override
	public Types.Status getAlarm()
    {
      return MudbusSwitchingOffSensorMB0019.this.feed ? Types.Status.BEEP : Types.Status.NONE;
    }

    @Override
	public String getName()
    {
    	// The name depends only on use, not on feed: door use gives the door-contact label,
    	// anything else gives the generic status label.
    	Types.Use use = MudbusSwitchingOffSensorMB0019.this.getUse();
    	String s;
    	if (use != null)
    	  {
    		  switch (MudbusSwitchingOffSensorMB0019.this.getUse())
    		  {
    		  case SENSOR_DOOR:
    			  s = "门磁";
    			  break;
    		  default:
    			  s = "状态";
    		  }
    	  }
    	  else
    	  {
    		  s = "状态";
    	  }
      return s;
    }

    @Override
	public int getValue()
    {
      return MudbusSwitchingOffSensorMB0019.this.feed ? 1 : 0;
    }

    @Override
	public void setValue(int value)
    {
      // Any positive value sets feed, so 1 or 5 give true while 0 and negatives give false;
      // getValue then reports only 1 or 0.
      MudbusSwitchingOffSensorMB0019.this.feed = (value > 0);
    }

    @Override
	public String getText()
    {
    	// Yields the same wording as the device's getIndicate, so the two must be changed
    	// together.
    	String s;
    	if (MudbusSwitchingOffSensorMB0019.this.getUse() != null)
    	  {
    		  switch (MudbusSwitchingOffSensorMB0019.this.getUse())
    		  {
    		  case SENSOR_DOOR:
    			  s = MudbusSwitchingOffSensorMB0019.this.feed ? "开启" : "关闭";
    			  break;
    		  default:
    			  s = MudbusSwitchingOffSensorMB0019.this.feed ? "报警" : "正常";
    		  }
    	  }
    	  else
    	  {
    		  s = MudbusSwitchingOffSensorMB0019.this.feed ? "报警" : "正常";
    	  }
      return s;
    }
  }
}
