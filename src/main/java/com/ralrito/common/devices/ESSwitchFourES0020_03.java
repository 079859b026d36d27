/*
 * Represents the third channel of a four-way switch as a Device whose whole state is one on/off
 * flag. The flag is shared by setSwitchThree, getIndicate, getSwitchStatus and the one feature
 * from getFeatures, which reads and writes it directly.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 四路开关第3路
 */
public class ESSwitchFourES0020_03 extends Device {

	private static final long serialVersionUID = 1L;

	private boolean switchThree;

	public ESSwitchFourES0020_03() {
		super(Types.Vendor.EASTSOFT, Types.Kind.SWITCH_FOUR, Types.Model.ES_0020_03);
	}

	public boolean isSwitchThree() {
		return switchThree;
	}

	public void setSwitchThree(boolean switchThree) {
		this.switchThree = switchThree;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		return "开关3:" + (this.switchThree ? "开启" : "关闭");
	}

	@Override
	public boolean getSwitchStatus() {
		return this.switchThree;
	}

	@Override
	public Feature[] getFeatures() {
		// The array is built on the first call only; callers then share that same feature object.
		if (features == null) {
			features = new Feature[] {
					new FeatureSwitchThree(0)
			};
		}
		return features;
	}

	public class FeatureSwitchThree extends Feature {

		public FeatureSwitchThree(int index) {
			super("Switch", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "开关3";
		}

		@Override
		public int getValue() {
			return switchThree ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Positive means on and zero or negative means off, so setValue(4) later reads back as
			// 1.
			switchThree = value > 0;
		}

		@Override
		public String getText() {
			return switchThree ? "开启" : "关闭";
		}
	}
}
