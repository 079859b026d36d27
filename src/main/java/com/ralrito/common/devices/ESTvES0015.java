/*
 * Models a television driven by infrared key codes as a Device with a learn/control mode flag and
 * a key code, exposed as two lazily built features. The mode feature inverts the flag into its
 * value, and the code feature passes the integer through. getSwitchStatus is always false, because
 * no on/off state is kept.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 电视机
 */
public class ESTvES0015 extends Device {

	private static final long serialVersionUID = 1L;

	private boolean learn; // 控制-学习
	/** 红外键码 */
	private int code;

	public ESTvES0015() {
		super(Types.Vendor.EASTSOFT, Types.Kind.TELEVISION, Types.Model.ES_0015);
	}

	public boolean isLearn() {
		return learn;
	}

	public void setLearn(boolean learn) {
		this.learn = learn;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		// Shows the mode only, not the key code.
		return this.learn ? "学习" : "控制";
	}

	@Override
	public boolean getSwitchStatus() {
		return false;
	}

	@Override
	public Feature[] getFeatures() {
		if (features == null) {
			features = new Feature[] {
					new FeatureControl(0),
					new FeatureCode(1)
			};
		}
		return features;
	}

	/**
	 * 0=学习，1=控制
	 */
	public class FeatureControl extends Feature {

		public FeatureControl(int index) {
			super("SWITCH_CONTROL_LEARN", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "控制/学习";
		}

		@Override
		public int getValue() {
			// learn true maps to 0 and learn false maps to 1, the reverse of the usual boolean
			// order.
			return learn ? 0 : 1;
		}

		@Override
		public void setValue(int value) {
			// Only 0 selects learning; 1, 2 and -1 all select control.
			learn = value == 0;
		}

		@Override
		public String getText() {
			return learn ? "学习" : "控制";
		}
	}

	public class FeatureCode extends Feature {

		public FeatureCode(int index) {
			super("CODE", true, false, index, 0, 255, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "键码";
		}

		@Override
		public int getValue() {
			return code;
		}

		@Override
		public void setValue(int value) {
			// Stored unchecked, so a value such as 300 is kept and returned as is.
			code = value;
		}

		@Override
		public String getText() {
			return String.valueOf(code);
		}
	}
}
