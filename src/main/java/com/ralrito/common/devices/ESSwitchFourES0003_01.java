/*
 * Models the first channel of the four-channel switch as a device of its own, with one boolean
 * that drives its indicator text, its switch state and a single cached Feature. FeatureSwitchOne
 * reads and writes that boolean directly, so setSwitchOne and the feature's setValue change the
 * same state.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 四路开关第1路
 */
public class ESSwitchFourES0003_01 extends Device {

	private static final long serialVersionUID = 1L;

	private boolean switchOne;

	public ESSwitchFourES0003_01() {
		super(Types.Vendor.EASTSOFT, Types.Kind.SWITCH_FOUR, Types.Model.ES_0003_01);
	}

	public boolean isSwitchOne() {
		return switchOne;
	}

	public void setSwitchOne(boolean switchOne) {
		this.switchOne = switchOne;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		// Always labels the channel 开关1, as in 开关1:开启 when on.
		return "开关1:" + (this.switchOne ? "开启" : "关闭");
	}

	@Override
	public boolean getSwitchStatus() {
		return this.switchOne;
	}

	@Override
	public Feature[] getFeatures() {
		if (features == null) {
			// The feature takes index 0, as it is this device's only one, while its name still
			// says 开关1.
			features = new Feature[] {
					new FeatureSwitchOne(0)
			};
		}
		return features;
	}

	public class FeatureSwitchOne extends Feature {

		public FeatureSwitchOne(int index) {
			super("Switch", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "开关1";
		}

		@Override
		public int getValue() {
			return switchOne ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Any positive value turns it on; 0 or negative turns it off.
			switchOne = value > 0;
		}

		@Override
		public String getText() {
			return switchOne ? "开启" : "关闭";
		}
	}
}
