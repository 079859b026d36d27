/*
 * Air conditioner device whose state lives in four fields: a learn flag, an open mode, a
 * temperature and a wind speed. getFeatures builds four inner features once, and each one reads
 * and writes one of these fields. A value set through the feature array is therefore seen by the
 * plain getters and by the indicator text. getIndicate and getSwitchStatus treat only open mode 1
 * as on, so mode 2 counts as off for both.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 空调
 */
public class ESAirES0014 extends Device {

	private static final long serialVersionUID = 1L;

	private boolean learn; // 控制-学习
	/** 开关（0=关，1=开，2=调节） */
	private int open;
	/** 温度（16-30） */
	private int temperature = 16;
	/** 风速（0=低，1=中，2=高） */
	private int windSpeed;

	public ESAirES0014() {
		super(Types.Vendor.EASTSOFT, Types.Kind.AIR_CONDITIONER, Types.Model.ES_0014);
	}

	public boolean isLearn() {
		return learn;
	}

	public void setLearn(boolean learn) {
		this.learn = learn;
	}

	public int getOpen() {
		return open;
	}

	public void setOpen(int open) {
		this.open = open;
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public int getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(int windSpeed) {
		this.windSpeed = windSpeed;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		// For example, open 1 with temperature 24 gives "开 24℃", while any other open value,
		// including 2, gives "关".
		return this.open == 1 ? "开 " + this.temperature + "℃" : "关";
	}

	@Override
	public boolean getSwitchStatus() {
		return this.open == 1;
	}

	@Override
	public Feature[] getFeatures() {
		// Built on the first call and reused after that, so every caller shares the same feature
		// objects; each constructor argument is the feature's position in the array.
		if (features == null) {
			features = new Feature[] {
					new FeatureControl(0),
					new FeatureOpen(1),
					new FeatureTemperature(2),
					new FeatureWindSpeed(3)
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
			// Learn mode reports 0 and control mode reports 1.
			return learn ? 0 : 1;
		}

		@Override
		public void setValue(int value) {
			// Only 0 selects learn; 1 or any other value, such as 5, selects control.
			learn = value == 0;
		}

		@Override
		public String getText() {
			return learn ? "学习" : "控制";
		}
	}

	public class FeatureOpen extends Feature {

		public FeatureOpen(int index) {
			super("SWITCH_OPEN", true, false, index, 0, 2, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "开关";
		}

		@Override
		public int getValue() {
			return open;
		}

		@Override
		public void setValue(int value) {
			open = value;
		}

		@Override
		public String getText() {
			// Any value other than 1 or 2, including out-of-range ones, shows as "关".
			return open == 1 ? "开" : open == 2 ? "调节" : "关";
		}
	}

	public class FeatureTemperature extends Feature {

		public FeatureTemperature(int index) {
			super("SWITCH_TEMPERATURE", true, false, index, 16, 30, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "温度";
		}

		@Override
		public int getValue() {
			return temperature;
		}

		@Override
		public void setValue(int value) {
			// Stored without clamping, so 35 is kept and shown as "35℃" even though MAXIMUM is 30.
			temperature = value;
		}

		@Override
		public String getText() {
			return temperature + "℃";
		}
	}

	public class FeatureWindSpeed extends Feature {

		public FeatureWindSpeed(int index) {
			super("SWITCH_WIND_SPEED", true, false, index, 0, 2, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "风速";
		}

		@Override
		public int getValue() {
			return windSpeed;
		}

		@Override
		public void setValue(int value) {
			windSpeed = value;
		}

		@Override
		public String getText() {
			// 0 and any value outside 1-2 show as "低".
			return windSpeed == 1 ? "中" : windSpeed == 2 ? "高" : "低";
		}
	}
}
