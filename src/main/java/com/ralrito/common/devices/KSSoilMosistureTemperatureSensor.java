/*
 * Models a soil sensor as a Device holding two float readings (temperature, moisture) and three
 * health flags (rom, signal, clock). getFeatures exposes these through five inner Feature classes,
 * one per field, and each reads and writes the outer instance's fields directly. Changes made
 * through a feature or through the plain setters are therefore seen by both. Readings cross the
 * feature interface as integers scaled by 100, while flags map to 1 or 0. getFeatureStatus and
 * getIndicate summarize the same shared fields.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types.Kind;
import com.ralrito.common.Types.Model;
import com.ralrito.common.Types.Status;
import com.ralrito.common.Types.Vendor;

/**
 * Kaistar KS-0011 土壤墒情传感器
 */
public final class KSSoilMosistureTemperatureSensor extends Device {

  private static final long serialVersionUID = 1L;

  private float temperature;
  private float moisture;
  /**
   * The three flags default to false, so a newly constructed sensor reports FAULT until each one
   * is set true.
   */
  private boolean rom;
  private boolean signal;
  private boolean clock;

  public KSSoilMosistureTemperatureSensor() {
    super(Vendor.KAISTAR, Kind.SOIL_SENSOR_MOISTURE_TEMPERATURE, Model.KS_0011);
  }

  @Override
  public Feature[] getFeatures() {
    // Built on the first call and then reused; each feature's index equals its position in the
    // array, from 0 for moisture to 4 for clock.
    if (features == null) {
      features = new Feature[] { new FeatureMoisture(0), new FeatureTemperature(1), new FeatureROM(2), new FeatureSignal(3),
          new FeatureClock(4) };
    }
    return features;
  }

  @Override
  public Status getFeatureStatus() {
    // NONE only when all three flags are true; any single false flag yields FAULT.
    return rom && signal && clock ? Status.NONE : Status.FAULT;
  }

  /** 土壤墒情传感器 KS-0011 */
  public class FeatureMoisture extends Feature {

    public FeatureMoisture(int index) {
      super("MOISTURE", true, true, index, -100, 100, 1, 100);
    }

    @Override
    public String getName() {
      return "湿度";
    }

    @Override
    public String getText() {
      return moisture + "%rh";
    }

    @Override
    public Status getAlarm() {
      return Status.NONE;
    }

    @Override
    public int getValue() {
      // The cast truncates toward zero after scaling, so 23.456 gives 2345 and -1.5 gives -150.
      return (int) (moisture * 100);
    }

    @Override
    public void setValue(int value) {
      // Inverse of getValue: dividing by 100.0 turns 2345 back into 23.45.
      moisture = (float) (value / 100.0);
    }
  }

  /** 土壤墒情传感器 KS-0011 */
  public class FeatureTemperature extends Feature {

    public FeatureTemperature(int index) {
      super("TEMPERATURE", true, true, index, -100, 100, 1, 100);
    }

    @Override
    public String getName() {
      return "温度";
    }

    @Override
    public String getText() {
      return temperature + "℃";
    }

    @Override
    public Status getAlarm() {
      return Status.NONE;
    }

    @Override
    public int getValue() {
      // Uses the same ×100 truncating encoding as moisture, so 21.5 degrees becomes 2150.
      return (int) (temperature * 100);
    }

    @Override
    public void setValue(int value) {
      temperature = (float) (value / 100.0);
    }
  }

  /** 土壤墒情传感器之存储器 */
  public class FeatureROM extends Feature {

    public FeatureROM(int index) {
      super("ROM", false, true, index, 0, 1, 1, 1);
    }

    @Override
    public String getName() {
      return "存储";
    }

    @Override
    public String getText() {
      return rom ? "OK" : "FAUL";
    }

    @Override
    public Status getAlarm() {
      return rom ? Status.NONE : Status.FAULT;
    }

    @Override
    public int getValue() {
      return rom ? 1 : 0;
    }

    @Override
    public void setValue(int value) {
      // Any positive value sets the flag, while 0 or a negative value clears it. The same rule
      // applies to the signal and clock features.
      rom = value > 0;
    }
  }

  /** 土壤墒情传感器之信号 */
  public class FeatureSignal extends Feature {

    public FeatureSignal(int index) {
      super("SIGNAL", false, true, index, 0, 1, 1, 1);
    }

    @Override
    public String getName() {
      return "信号";
    }

    @Override
    public String getText() {
      return signal ? "OK" : "FAUL";
    }

    @Override
    public Status getAlarm() {
      return signal ? Status.NONE : Status.FAULT;
    }

    @Override
    public int getValue() {
      return signal ? 1 : 0;
    }

    @Override
    public void setValue(int value) {
      signal = value > 0;
    }
  }

  /** 土壤墒情传感器之时钟 */
  public class FeatureClock extends Feature {

    public FeatureClock(int index) {
      super("CLOCK", false, true, index, 0, 1, 1, 1);
    }

    @Override
    public String getName() {
      return "时钟";
    }

    @Override
    public String getText() {
      return clock ? "OK" : "FAUL";
    }

    @Override
    public Status getAlarm() {
      return clock ? Status.NONE : Status.FAULT;
    }

    @Override
    public int getValue() {
      return clock ? 1 : 0;
    }

    @Override
    public void setValue(int value) {
      clock = value > 0;
    }
  }

  @Override
  public boolean getSwitchStatus() {
    // Always false, because this device has no switch state to report.
    return false;
  }

  @Override
  public String getIndicate() {
    // Joins both readings with their units, for example "21.5℃ 35.0%rh".
    return temperature + "℃ " + moisture + "%rh";
  }

  public float getTemperature() {
    return temperature;
  }

  /**
   * Writes the same field the temperature feature reads, so the new value shows up there at once.
   */
  public void setTemperature(float temperature) {
    this.temperature = temperature;
  }

  public float getMoisture() {
    return moisture;
  }

  public void setMoisture(float moisture) {
    this.moisture = moisture;
  }

  public boolean isRom() {
    return rom;
  }

  public void setRom(boolean rom) {
    this.rom = rom;
  }

  public boolean isSignal() {
    return signal;
  }

  public void setSignal(boolean signal) {
    this.signal = signal;
  }

  public boolean isClock() {
    return clock;
  }

  public void setClock(boolean clock) {
    this.clock = clock;
  }
}
