/*
 * Holds readings from three temperature channels, plus a power value and a signal value per
 * channel, and exposes each of the nine values as its own Feature. Every Feature subclass is an
 * inner class that reads and writes the outer sensor's fields directly, so a value set through a
 * feature is at once what the getters and getIndicate see. The features array is built lazily once
 * and then reused. Temperatures cross the Feature interface as integers in tenths of a degree,
 * while power and signal values pass through unscaled and get their text from Tool.percent.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Tool;
import com.ralrito.common.Types;

public class RFTemperatureSensor extends Device
{
  private static final long serialVersionUID = 1L;
  /**
   * Stored as float degrees; the temperature features convert to and from tenths.
   */
  private float temperatureOne;
  private float temperatureTwo;
  private float temperatureThree;
  private int powerA;
  private int powerB;
  private int powerC;
  private int singleA;
  private int singleB;
  private int singleC;

  public RFTemperatureSensor()
  {
    super(Types.Vendor.RFIN, Types.Kind.SENSOR_TEMPERATURE, Types.Model.RF_0001);
  }

  public float getTemperatureOne()
  {
    return this.temperatureOne;
  }

  public void setTemperatureOne(float temperatureOne)
  {
    this.temperatureOne = temperatureOne;
  }

  public float getTemperatureTwo()
  {
    return this.temperatureTwo;
  }

  public void setTemperatureTwo(float temperatureTwo)
  {
    this.temperatureTwo = temperatureTwo;
  }

  public float getTemperatureThree()
  {
    return this.temperatureThree;
  }

  public void setTemperatureThree(float temperatureThree)
  {
    this.temperatureThree = temperatureThree;
  }

  public int getPowerA()
  {
    return this.powerA;
  }

  public void setPowerA(int power)
  {
    this.powerA = power;
  }

  public int getPowerB()
  {
    return this.powerB;
  }

  public void setPowerB(int power)
  {
    this.powerB = power;
  }

  public int getPowerC()
  {
    return this.powerC;
  }

  public void setPowerC(int power)
  {
    this.powerC = power;
  }

  public int getSingleA()
  {
    return this.singleA;
  }

  public void setSingleA(int single)
  {
    this.singleA = single;
  }

  public int getSingleB()
  {
    return this.singleB;
  }

  public void setSingleB(int single)
  {
    this.singleB = single;
  }

  public int getSingleC()
  {
    return this.singleC;
  }

  public void setSingleC(int single)
  {
    this.singleC = single;
  }

  @Override
public Types.Status getFeatureStatus()
  {
    // The sensor raises no status of its own, and every one of its features' getAlarm also returns
    // NONE.
    return Types.Status.NONE;
  }

  @Override
public String getIndicate()
  {
    String s;
    // Only a strictly greatest reading is picked. For readings 20, 25, 25 neither later branch
    // matches, because 25 > 25 is false, so the text falls through to temperatureOne as "20.0C".
    if ((this.temperatureOne > this.temperatureTwo) && (this.temperatureOne > this.temperatureThree)) {
      s = this.temperatureOne + "C";
    }
    else if ((this.temperatureTwo > this.temperatureOne) && (this.temperatureTwo > this.temperatureThree)) {
      s = this.temperatureTwo + "C";
    }
    else if ((this.temperatureThree > this.temperatureOne) && (this.temperatureThree > this.temperatureTwo)) {
      s = this.temperatureThree + "C";
    }
    else {
      // Ties at the top, and any comparison involving NaN (which is always false), end here and
      // show temperatureOne.
      s = this.temperatureOne + "C";
    }
    return s;
  }

  @Override
public Feature[] getFeatures()
  {
    if (this.features == null)
    {
      // Sort indices 0 to 8 order the features as the three temperatures, then the three signal
      // values, then the three power values, which differs from the order the fields are declared
      // in.
      this.features = new Feature[] { new FeatureTemperatureOne(0), new FeatureTemperatureTwo(1),
          new FeatureTemperatureThree(2), new FeatureSingleA(3), new FeatureSingleB(4), new FeatureSingleC(5),
          new FeaturePowerA(6), new FeaturePowerB(7), new FeaturePowerC(8) };
    }
    return this.features;
  }

  @Override
public boolean getSwitchStatus()
  {
    // This sensor has no switchable state, so it always reports false.
    return false;
  }

  public class FeatureTemperatureOne extends Feature
  {
    public FeatureTemperatureOne(int sort)
    {
      // The same key string and constructor arguments are used for all three temperature features;
      // only sort and getName differ among them.
      super("TEMPERATURE", true, true, sort, 0, 1, 1, 10);
    }

    @Override
	public Types.Status getAlarm()
    {
      return Types.Status.NONE;
    }

    @Override
	public String getName()
    {
      return "温度A";
    }

    @Override
	public int getValue()
    {
      // The cast truncates toward zero: 23.47 becomes 234 and -1.25 becomes -12, so any part below
      // a tenth is dropped.
      return (int)(RFTemperatureSensor.this.temperatureOne * 10.0F);
    }

    @Override
	public void setValue(int value)
    {
      // Dividing by the double 10.0 keeps the fraction that integer division would lose: 234 gives
      // 23.4. A setValue(getValue()) round trip therefore keeps one decimal place.
      RFTemperatureSensor.this.temperatureOne = ((float)(value / 10.0D));
    }

    @Override
	public String getText()
    {
      // Uses Java's float-to-string conversion, so 23.4 shows as "23.4C" and 20 as "20.0C".
      return RFTemperatureSensor.this.temperatureOne + "C";
    }
  }

  public class FeatureTemperatureTwo extends Feature
  {
    public FeatureTemperatureTwo(int sort)
    {
      super("TEMPERATURE", true, true, sort, 0, 1, 1, 10);
    }

    @Override
	public Types.Status getAlarm()
    {
      return Types.Status.NONE;
    }

    @Override
	public String getName()
    {
      return "温度B";
    }

    @Override
	public int getValue()
    {
      // Same tenths scaling and truncation as channel A.
      return (int)(RFTemperatureSensor.this.temperatureTwo * 10.0F);
    }

    @Override
	public void setValue(int value)
    {
      RFTemperatureSensor.this.temperatureTwo = ((float)(value / 10.0D));
    }

    @Override
	public String getText()
    {
      return RFTemperatureSensor.this.temperatureTwo + "C";
    }
  }

  public class FeatureTemperatureThree extends Feature
  {
    public FeatureTemperatureThree(int sort)
    {
      super("TEMPERATURE", true, true, sort, 0, 1, 1, 10);
    }

    @Override
	public Types.Status getAlarm()
    {
      return Types.Status.NONE;
    }

    @Override
	public String getName()
    {
      return "温度C";
    }

    @Override
	public int getValue()
    {
      // Same tenths scaling and truncation as channels A and B.
      return (int)(RFTemperatureSensor.this.temperatureThree * 10.0F);
    }

    @Override
	public void setValue(int value)
    {
      RFTemperatureSensor.this.temperatureThree = ((float)(value / 10.0D));
    }

    @Override
	public String getText()
    {
      return RFTemperatureSensor.this.temperatureThree + "C";
    }
  }

  public class FeaturePowerA extends Feature
  {
    public FeaturePowerA(int sort)
    {
      super("POWER", true, true, sort, 0, 1, 1, 1);
    }

    @Override
	public Types.Status getAlarm()
    {
      return Types.Status.NONE;
    }

    @Override
	public String getName()
    {
      return "电量A";
    }

    @Override
	public int getValue()
    {
      // Power values are stored and returned as-is, with no scaling.
      return RFTemperatureSensor.this.powerA;
    }

    @Override
	public void setValue(int value)
    {
      RFTemperatureSensor.this.powerA = value;
    }

    @Override
	public String getText()
    {
      // The text comes from Tool.percent given the raw value and the constant 7, the same pair
      // used for channels B and C.
      return Tool.percent(RFTemperatureSensor.this.powerA, 7);
    }
  }

  public class FeaturePowerB extends Feature
  {
    public FeaturePowerB(int sort)
    {
      super("POWER", true, true, sort, 0, 1, 1, 1);
    }

    @Override
	public Types.Status getAlarm()
    {
      return Types.Status.NONE;
    }

    @Override
	public String getName()
    {
      return "电量B";
    }

    @Override
	public int getValue()
    {
      return RFTemperatureSensor.this.powerB;
    }

    @Override
	public void setValue(int value)
    {
      // Any int is accepted unchecked, including negatives.
      RFTemperatureSensor.this.powerB = value;
    }

    @Override
	public String getText()
    {
      return Tool.percent(RFTemperatureSensor.this.powerB, 7);
    }
  }

  public class FeaturePowerC extends Feature
  {
    public FeaturePowerC(int sort)
    {
      super("POWER", true, true, sort, 0, 1, 1, 1);
    }

    @Override
	public Types.Status getAlarm()
    {
      return Types.Status.NONE;
    }

    @Override
	public String getName()
    {
      return "电量C";
    }

    @Override
	public int getValue()
    {
      return RFTemperatureSensor.this.powerC;
    }

    @Override
	public void setValue(int value)
    {
      RFTemperatureSensor.this.powerC = value;
    }

    @Override
	public String getText()
    {
      // Same constant 7 as the other power features, so all three format alike.
      return Tool.percent(RFTemperatureSensor.this.powerC, 7);
    }
  }

  public class FeatureSingleA extends Feature
  {
    public FeatureSingleA(int sort)
    {
      super("SINGLE", true, true, sort, 0, 1, 1, 1);
    }

    @Override
	public Types.Status getAlarm()
    {
      return Types.Status.NONE;
    }

    @Override
	public String getName()
    {
      return "信号强度A";
    }

    @Override
	public int getValue()
    {
      // Signal values, like power, pass through unscaled.
      return RFTemperatureSensor.this.singleA;
    }

    @Override
	public void setValue(int value)
    {
      RFTemperatureSensor.this.singleA = value;
    }

    @Override
	public String getText()
    {
      // Signal text uses the constant 170 rather than the 7 used for power, so the two kinds are
      // formatted against different constants.
      return Tool.percent(RFTemperatureSensor.this.singleA, 170);
    }
  }

  public class FeatureSingleB extends Feature
  {
    public FeatureSingleB(int sort)
    {
      super("SINGLE", true, true, sort, 0, 1, 1, 1);
    }

    @Override
	public Types.Status getAlarm()
    {
      return Types.Status.NONE;
    }

    @Override
	public String getName()
    {
      return "信号强度B";
    }

    @Override
	public int getValue()
    {
      return RFTemperatureSensor.this.singleB;
    }

    @Override
	public void setValue(int value)
    {
      RFTemperatureSensor.this.singleB = value;
    }

    @Override
	public String getText()
    {
      return Tool.percent(RFTemperatureSensor.this.singleB, 170);
    }
  }

  public class FeatureSingleC extends Feature
  {
    public FeatureSingleC(int sort)
    {
      super("SINGLE", true, true, sort, 0, 1, 1, 1);
    }

    @Override
	public Types.Status getAlarm()
    {
      return Types.Status.NONE;
    }

    @Override
	public String getName()
    {
      return "信号强度C";
    }

    @Override
	public int getValue()
    {
      return RFTemperatureSensor.this.singleC;
    }

    @Override
	public void setValue(int value)
    {
      RFTemperatureSensor.this.singleC = value;
    }

    @Override
	public String getText()
    {
      // The last feature in sort order, formatted like the other signal channels with the constant
      // 170.
      return Tool.percent(RFTemperatureSensor.this.singleC, 170);
    }
  }
}
