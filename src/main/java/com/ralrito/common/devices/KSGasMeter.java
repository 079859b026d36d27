/*
 * Models a gas meter as a Device holding a volume reading and three health flags for storage,
 * signal and clock. Four lazily built features read and write these fields. The volume feature
 * converts between the float and an integer in hundredths, and each flag feature reports FAULT
 * while its own flag is false. getFeatureStatus folds the three flags into one status, and
 * getSwitchStatus is always false.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 燃气表
 */
public class KSGasMeter extends Device {

	private static final long serialVersionUID = 1L;

	private float degree; // 气量
	private boolean rom; // 存储器状态
	private boolean signal; // 信号状态
	private boolean clock; // 时钟状态

	public KSGasMeter() {
		super(Types.Vendor.KAISTAR, Types.Kind.METER_GAS, Types.Model.KS_0005);
	}

	public float getDegree() {
		return degree;
	}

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

	@Override
	public Types.Status getFeatureStatus() {
		// Any of rom, signal or clock false gives FAULT; all three start false.
		return (rom && signal && clock) ? Types.Status.NONE : Types.Status.FAULT;
	}

	@Override
	public String getIndicate() {
		// Uses the float's default text, so 12.5 gives "12.5m³" and a new meter gives "0.0m³".
		return this.degree + "m³";
	}

	@Override
	public boolean getSwitchStatus() {
		return false;
	}

	@Override
	public Feature[] getFeatures() {
		if (features == null) {
			// The feature order puts volume at position 0 and the three flags after it.
			features = new Feature[] {
					new FeatureDegree(0),
					new FeatureROM(1),
					new FeatureSignal(2),
					new FeatureClock(3)
			};
		}
		return features;
	}

	/**
	 * Carried in hundredths, so 12.34 m³ is 1234.
	 */
	public class FeatureDegree extends Feature {

		public FeatureDegree(int index) {
			super("DEGREE", true, true, index, 0, 0, 0, 100);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "气量";
		}

		@Override
		public int getValue() {
			// The cast truncates toward zero, so 0.019 becomes 1.9 and then 1, losing the fraction
			// of a hundredth.
			return (int) (degree * 100);
		}

		@Override
		public void setValue(int value) {
			// Dividing by 100.0 keeps the fraction, so 1234 becomes 12.34 before it is narrowed to
			// float.
			degree = (float) (value / 100.0);
		}

		@Override
		public String getText() {
			return degree + "m³";
		}
	}

	public class FeatureROM extends Feature {

		public FeatureROM(int index) {
			super("ROM", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			// A false flag means FAULT, so a new meter reports this fault until setRom(true) or
			// setValue(1) is called.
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
			// Positive means healthy, and zero or negative marks a fault.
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
			// Follows the same rule as the storage flag: signal false gives FAULT.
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
			// clock false gives FAULT, matching its part in getFeatureStatus.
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
