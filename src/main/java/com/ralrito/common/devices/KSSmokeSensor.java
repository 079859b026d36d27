/*
 * Models a smoke sensor as a Device with an alarm flag and three health flags for storage, signal
 * and clock. Four lazily built features read and write these fields. The smoke feature reports
 * BEEP while alarmed, and each health feature reports FAULT while its flag is false.
 * getFeatureStatus combines them with faults taking priority, and getSwitchStatus returns the
 * alarm flag.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 烟雾传感器
 */
public class KSSmokeSensor extends Device {

	private static final long serialVersionUID = 1L;

	/** 报警状态（false=正常，true=报警） */
	private boolean alarm;
	private boolean rom; // 存储器状态
	private boolean signal; // 信号状态
	private boolean clock; // 时钟状态

	public KSSmokeSensor() {
		super(Types.Vendor.KAISTAR, Types.Kind.SENSOR_SMOKE, Types.Model.KS_0013);
	}

	public boolean isAlarm() {
		return alarm;
	}

	public void setAlarm(boolean alarm) {
		this.alarm = alarm;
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

	@Override
	public Types.Status getFeatureStatus() {
		// A fault of rom, signal or clock outranks the alarm; all three start false.
		if (rom && signal && clock) {
			// With all flags healthy, alarm true gives BEEP and false gives NONE; with clock
			// false, FAULT is returned even while alarm is true.
			return alarm ? Types.Status.BEEP : Types.Status.NONE;
		}
		return Types.Status.FAULT;
	}

	@Override
	public String getIndicate() {
		// Shows only the alarm flag, so a faulty sensor that is not alarmed still reads 正常.
		return this.alarm ? "报警" : "正常";
	}

	@Override
	public boolean getSwitchStatus() {
		return this.alarm;
	}

	@Override
	public Feature[] getFeatures() {
		if (features == null) {
			features = new Feature[] {
					new FeatureSmoke(0),
					new FeatureROM(1),
					new FeatureSignal(2),
					new FeatureClock(3)
			};
		}
		return features;
	}

	public class FeatureSmoke extends Feature {

		public FeatureSmoke(int index) {
			super("SMOKE", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			// Only this feature can yield BEEP; the three health features yield only NONE or
			// FAULT.
			return alarm ? Types.Status.BEEP : Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "烟雾";
		}

		@Override
		public int getValue() {
			return alarm ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Any positive value raises the alarm, and zero or negative clears it.
			alarm = value > 0;
		}

		@Override
		public String getText() {
			return alarm ? "报警" : "正常";
		}
	}

	public class FeatureROM extends Feature {

		public FeatureROM(int index) {
			super("ROM", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			// A new sensor starts with rom false, so this feature reports FAULT until the flag is
			// set.
			return rom ? Types.Status.NONE : Types.Status.FAULT;
		}

		@Override
		public String getName() {
			return "存储";
		}

		@Override
		public int getValue() {
			return rom ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Positive marks storage healthy, and zero or negative marks a fault.
			rom = value > 0;
		}

		@Override
		public String getText() {
			return rom ? "OK" : "FAUL";
		}
	}

	public class FeatureSignal extends Feature {

		public FeatureSignal(int index) {
			super("SIGNAL", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			// Matches the signal term in getFeatureStatus.
			return signal ? Types.Status.NONE : Types.Status.FAULT;
		}

		@Override
		public String getName() {
			return "信号";
		}

		@Override
		public int getValue() {
			return signal ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			signal = value > 0;
		}

		@Override
		public String getText() {
			return signal ? "OK" : "FAUL";
		}
	}

	public class FeatureClock extends Feature {

		public FeatureClock(int index) {
			super("CLOCK", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			// Matches the clock term in getFeatureStatus.
			return clock ? Types.Status.NONE : Types.Status.FAULT;
		}

		@Override
		public String getName() {
			return "时钟";
		}

		@Override
		public int getValue() {
			return clock ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			clock = value > 0;
		}

		@Override
		public String getText() {
			return clock ? "OK" : "FAUL";
		}
	}
}
