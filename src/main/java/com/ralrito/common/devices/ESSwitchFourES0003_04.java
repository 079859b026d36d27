/*
 * Represents the fourth channel of a four-way switch as a Device holding one on/off flag. Whether
 * it is set through setSwitchFour or through the feature's setValue, the flag drives getIndicate,
 * getSwitchStatus and the feature's value and text.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 四路开关第4路
 */
public class ESSwitchFourES0003_04 extends Device {

	private static final long serialVersionUID = 1L;

	private boolean switchFour;

	public ESSwitchFourES0003_04() {
		super(Types.Vendor.EASTSOFT, Types.Kind.SWITCH_FOUR, Types.Model.ES_0003_04);
	}

	public boolean isSwitchFour() {
		return switchFour;
	}

	public void setSwitchFour(boolean switchFour) {
		this.switchFour = switchFour;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		return "开关4:" + (this.switchFour ? "开启" : "关闭");
	}

	@Override
	public boolean getSwitchStatus() {
		return this.switchFour;
	}

	@Override
	public Feature[] getFeatures() {
		// Only the first call builds the one-element array, and every later call returns it
		// unchanged.
		if (features == null) {
			features = new Feature[] {
					new FeatureSwitchFour(0)
			};
		}
		return features;
	}

	public class FeatureSwitchFour extends Feature {

		public FeatureSwitchFour(int index) {
			super("Switch", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "开关4";
		}

		@Override
		public int getValue() {
			return switchFour ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Values above zero mean on and 0 or negatives mean off, so the stored state can only
			// map back to 0 or 1.
			switchFour = value > 0;
		}

		@Override
		public String getText() {
			return switchFour ? "开启" : "关闭";
		}
	}
}
