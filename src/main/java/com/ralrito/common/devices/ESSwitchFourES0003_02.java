/*
 * Represents the second channel of a four-way switch as a Device with one on/off flag.
 * setSwitchTwo, getIndicate, getSwitchStatus and the single feature from getFeatures all use that
 * same field, so a change made through any of them is seen by the others.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 四路开关第2路
 */
public class ESSwitchFourES0003_02 extends Device {

	private static final long serialVersionUID = 1L;

	private boolean switchTwo;

	public ESSwitchFourES0003_02() {
		super(Types.Vendor.EASTSOFT, Types.Kind.SWITCH_FOUR, Types.Model.ES_0003_02);
	}

	public boolean isSwitchTwo() {
		return switchTwo;
	}

	public void setSwitchTwo(boolean switchTwo) {
		this.switchTwo = switchTwo;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		return "开关2:" + (this.switchTwo ? "开启" : "关闭");
	}

	@Override
	public boolean getSwitchStatus() {
		return this.switchTwo;
	}

	@Override
	public Feature[] getFeatures() {
		// Built only while features is null, so the first call creates the array and later calls
		// return the same one.
		if (features == null) {
			features = new Feature[] {
					new FeatureSwitchTwo(0)
			};
		}
		return features;
	}

	public class FeatureSwitchTwo extends Feature {

		public FeatureSwitchTwo(int index) {
			super("Switch", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "开关2";
		}

		@Override
		public int getValue() {
			return switchTwo ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Positive means on and zero or negative means off, so setValue(3) later reads back as
			// 1.
			switchTwo = value > 0;
		}

		@Override
		public String getText() {
			return switchTwo ? "开启" : "关闭";
		}
	}
}
