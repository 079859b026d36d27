/*
 * Models a humidity sensor with one reading and three health flags for storage, signal and clock.
 * Four non-static inner feature classes share the enclosing device's fields, so writes through a
 * feature and through the setters change the same state. getFeatures creates the features once, at
 * columns 0 to 3, and reuses them afterward. The device reports FAULT unless all three flags are
 * true.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 凯装湿度传感器
 *
 */
public final class KSMoistureSensor extends Device {
	private static final long serialVersionUID = 1L;

	private float degree;// 湿度
	/**
	 * All three flags default to false, so getFeatureStatus returns FAULT for a fresh instance
	 * until each one is set.
	 */
	private boolean rom;
	private boolean signal;
	private boolean clock;

	/**
	 * 构造函数
	 */
	public KSMoistureSensor() {
		super(Types.Vendor.KAISTAR, Types.Kind.SENSOR_MOISTURE, Types.Model.KS_0008);
	}

	@Override
	public Feature[] getFeatures() {
		// Creates the features only while the inherited field is still null; each later call
		// returns the cached array.
		if (features == null) {
			features = new Feature[4];
			features[0] = new FeatureDegree(0);
			features[1] = new FeatureROM(1);
			features[2] = new FeatureSignal(2);
			features[3] = new FeatureClock(3);
		}

		return features;
	}

	@Override
	public Types.Status getFeatureStatus() {
		// Returns NONE only if rom, signal and clock are all true; a single false flag yields
		// FAULT.
		return (rom && signal && clock) ? Types.Status.NONE : Types.Status.FAULT;
	}

	@Override
	public boolean getSwitchStatus() {
		return false;
	}

	@Override
	public String getIndicate() {
		return degree + "%rh";
	}

	/**
	 * 获取湿度
	 * 
	 * @return 湿度
	 */
	public float getDegree() {
		return degree;
	}

	/**
	 * 设置湿度
	 * 
	 * @param degree
	 *            湿度
	 */
	public void setDegree(float degree) {
		this.degree = degree;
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

	public class FeatureDegree extends Feature {
		public FeatureDegree(int column) {
			super("DEGREE", true, true, column, 0, 0, 0, 100);
		}

		public String getName() {
			return "湿度";
		}

		public int getValue() {
			// Multiplies by 100 and truncates toward zero, so 0.125 %rh becomes 12, and
			// setValue(12) restores 0.12.
			return (int) (degree * 100);
		}

		public void setValue(int value) {
			// Dividing by 100.0 works in double before narrowing to float, so 4567 becomes 45.67f.
			degree = (float) (value / 100.0);
		}

		public String getText() {
			return "" + degree + "%rh";
		}

		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}
	}

	public class FeatureROM extends Feature {
		public FeatureROM(int column) {
			super("ROM", false, true, column, 0, 1, 1, 1);
		}

		public String getName() {
			return "存储";
		}

		public int getValue() {
			return rom ? 1 : 0;
		}

		public void setValue(int value) {
			// Positive values set the flag, and zero or negative values clear it, so both 1 and 7
			// count as set.
			rom = value > 0;
		}

		public String getText() {
			return rom ? "OK" : "FAUL";
		}

		public Types.Status getAlarm() {
			// Checks this single flag the same way getFeatureStatus checks all three, giving FAULT
			// when it is false.
			return rom ? Types.Status.NONE : Types.Status.FAULT;
		}
	}

	public class FeatureSignal extends Feature {
		public FeatureSignal(int column) {
			super("SIGNAL", false, true, column, 0, 1, 1, 1);
		}

		public String getName() {
			return "信号";
		}

		public int getValue() {
			return signal ? 1 : 0;
		}

		public void setValue(int value) {
			signal = value > 0;
		}

		public String getText() {
			return signal ? "OK" : "FAUL";
		}

		public Types.Status getAlarm() {
			return signal ? Types.Status.NONE : Types.Status.FAULT;
		}
	}

	public class FeatureClock extends Feature {
		public FeatureClock(int column) {
			super("CLOCK", false, true, column, 0, 1, 1, 1);
		}

		public String getName() {
			return "时钟";
		}

		public int getValue() {
			return clock ? 1 : 0;
		}

		public void setValue(int value) {
			clock = value > 0;
		}

		public String getText() {
			return clock ? "OK" : "FAUL";
		}

		public Types.Status getAlarm() {
			return clock ? Types.Status.NONE : Types.Status.FAULT;
		}
	}
}
