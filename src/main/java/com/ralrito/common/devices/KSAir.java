/*
 * Models an air conditioner whose state is four plain fields: learn flag, open mode, temperature
 * and wind speed. Each field is read and written through the bean accessors or through one of four
 * inner Feature objects, which reach the same fields of the enclosing instance. getControl folds
 * open mode, wind speed and temperature into one control code from 0 to 46, and getIndicate builds
 * a summary string. getFeatures builds the Feature array once and returns it afterwards. Setters
 * do no range checking, so out-of-range values are absorbed by the fallbacks in getControl and the
 * text methods.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

public class KSAir extends Device {

	private static final long serialVersionUID = 1L;

	/**
	 * OPEN and OFF are both open-mode values and control codes; any other open value, such as 2,
	 * means automatic.
	 */
	private static final int OPEN = 0;
	private static final int OFF = 1;

	// 低风速,16-30度
	private static final int WIND_SPEEN_LOW_16 = 2;
	private static final int WIND_SPEEN_LOW_17 = 3;
	private static final int WIND_SPEEN_LOW_18 = 4;
	private static final int WIND_SPEEN_LOW_19 = 5;
	private static final int WIND_SPEEN_LOW_20 = 6;
	private static final int WIND_SPEEN_LOW_21 = 7;
	private static final int WIND_SPEEN_LOW_22 = 8;
	private static final int WIND_SPEEN_LOW_23 = 9;
	private static final int WIND_SPEEN_LOW_24 = 10;
	private static final int WIND_SPEEN_LOW_25 = 11;
	private static final int WIND_SPEEN_LOW_26 = 12;
	private static final int WIND_SPEEN_LOW_27 = 13;
	private static final int WIND_SPEEN_LOW_28 = 14;
	private static final int WIND_SPEEN_LOW_29 = 15;
	private static final int WIND_SPEEN_LOW_30 = 16;
	// 中风速,16-30度
	private static final int WIND_SPEEN_MIDDLE_16 = 17;
	private static final int WIND_SPEEN_MIDDLE_17 = 18;
	private static final int WIND_SPEEN_MIDDLE_18 = 19;
	private static final int WIND_SPEEN_MIDDLE_19 = 20;
	private static final int WIND_SPEEN_MIDDLE_20 = 21;
	private static final int WIND_SPEEN_MIDDLE_21 = 22;
	private static final int WIND_SPEEN_MIDDLE_22 = 23;
	private static final int WIND_SPEEN_MIDDLE_23 = 24;
	private static final int WIND_SPEEN_MIDDLE_24 = 25;
	private static final int WIND_SPEEN_MIDDLE_25 = 26;
	private static final int WIND_SPEEN_MIDDLE_26 = 27;
	private static final int WIND_SPEEN_MIDDLE_27 = 28;
	private static final int WIND_SPEEN_MIDDLE_28 = 29;
	private static final int WIND_SPEEN_MIDDLE_29 = 30;
	private static final int WIND_SPEEN_MIDDLE_30 = 31;
	// 高风速,16-30度
	private static final int WIND_SPEEN_HIGH_16 = 32;
	private static final int WIND_SPEEN_HIGH_17 = 33;
	private static final int WIND_SPEEN_HIGH_18 = 34;
	private static final int WIND_SPEEN_HIGH_19 = 35;
	private static final int WIND_SPEEN_HIGH_20 = 36;
	private static final int WIND_SPEEN_HIGH_21 = 37;
	private static final int WIND_SPEEN_HIGH_22 = 38;
	private static final int WIND_SPEEN_HIGH_23 = 39;
	private static final int WIND_SPEEN_HIGH_24 = 40;
	private static final int WIND_SPEEN_HIGH_25 = 41;
	private static final int WIND_SPEEN_HIGH_26 = 42;
	private static final int WIND_SPEEN_HIGH_27 = 43;
	private static final int WIND_SPEEN_HIGH_28 = 44;
	private static final int WIND_SPEEN_HIGH_29 = 45;
	private static final int WIND_SPEEN_HIGH_30 = 46;

	/**
	 * Defaults to false, which FeatureControl reports as 1, so a new instance reads as control
	 * rather than learning.
	 */
	private boolean learn; // 控制-学习
	/**
	 * Starts at 0, which equals OPEN, so a new instance shows "开" in getIndicate and gives control
	 * code 0.
	 */
	private int open; // 开关
	/**
	 * Starts at 16, the lowest temperature that getControl maps one-to-one.
	 */
	private int temperature = 16; // 温度
	/**
	 * 0 is low and 1 is middle; getControl treats every other value as high.
	 */
	private int windSpeed; // 风速

	public KSAir() {
		super(Types.Vendor.KAISTAR, Types.Kind.AIR_CONDITIONER, Types.Model.KS_0020);
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		// OPEN + 2 is 2, the automatic mode, and only then are temperature and speed shown, with
		// windSpeed as its raw number. Every other value except OFF, including 3 or -1, falls
		// through and shows as "开".
		if (open == OPEN + 2) {	//自动模式
			return "温度 : " + temperature + " 风速 : " + windSpeed + " 模式 : " + "自动";
		}
		return open == OFF ? "关" : "开";
	}

	public boolean getLearn() {
		return learn;
	}

	public void setLearn(boolean value) {
		this.learn = value;
	}

	public int getOpen() {
		return open;
	}

	public void setOpen(int value) {
		open = value;
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int value) {
		this.temperature = value;
	}

	public int getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(int value) {
		windSpeed = value;
	}

	/**
	 * 先判断开关,开或关直接返回,否则为自动,再按风速和温度取值。
	 * 返回值0为开,返回值1为关,返回值2~16为自动低风,返回值17~31为自动中风,返回值32~46为自动高风
	 * @return 控制码
	 */
	public int getControl() {
		// The mode is checked first, so temperature and windSpeed are ignored when open is 0 or 1.
		// Example: open 2, windSpeed 1 and temperature 25 give WIND_SPEEN_MIDDLE_25, which is 26.
		if (open == OPEN) {	//开
			return 0;
		} else if (open == OFF) {	//关
			return 1;
		} else { //自动 
			// Low-speed codes equal temperature minus 14, so 16 gives 2 and 30 gives 16.
			// Temperatures outside 16 to 30 fall to the 24-degree code, 10.
			if (windSpeed == 0) { //低风
				switch (temperature){
				case 16: { //16~30度各对应一个值
					return WIND_SPEEN_LOW_16;
				}
				case 17: {
					return WIND_SPEEN_LOW_17;
				}
				case 18: {
					return WIND_SPEEN_LOW_18;
				}
				case 19: {
					return WIND_SPEEN_LOW_19;
				}
				case 20: {
					return WIND_SPEEN_LOW_20;
				}
				case 21: {
					return WIND_SPEEN_LOW_21;
				}
				case 22: {
					return WIND_SPEEN_LOW_22;
				}
				case 23: {
					return WIND_SPEEN_LOW_23;
				}
				case 24: {
					return WIND_SPEEN_LOW_24;
				}
				case 25: {
					return WIND_SPEEN_LOW_25;
				}
				case 26: {
					return WIND_SPEEN_LOW_26;
				}
				case 27: {
					return WIND_SPEEN_LOW_27;
				}
				case 28: {
					return WIND_SPEEN_LOW_28;
				}
				case 29: {
					return WIND_SPEEN_LOW_29;
				}
				case 30: {
					return WIND_SPEEN_LOW_30;
				}
				default: {
					return WIND_SPEEN_LOW_24; //默认返回24度的值
				}
				}

			} else if (windSpeed == 1) { //中风
				switch (temperature){
				case 16: { //16~30度各对应一个值
					return WIND_SPEEN_MIDDLE_16;
				}
				case 17: {
					return WIND_SPEEN_MIDDLE_17;
				}
				case 18: {
					return WIND_SPEEN_MIDDLE_18;
				}
				case 19: {
					return WIND_SPEEN_MIDDLE_19;
				}
				case 20: {
					return WIND_SPEEN_MIDDLE_20;
				}
				case 21: {
					return WIND_SPEEN_MIDDLE_21;
				}
				case 22: {
					return WIND_SPEEN_MIDDLE_22;
				}
				case 23: {
					return WIND_SPEEN_MIDDLE_23;
				}
				case 24: {
					return WIND_SPEEN_MIDDLE_24;
				}
				case 25: {
					return WIND_SPEEN_MIDDLE_25;
				}
				case 26: {
					return WIND_SPEEN_MIDDLE_26;
				}
				case 27: {
					return WIND_SPEEN_MIDDLE_27;
				}
				case 28: {
					return WIND_SPEEN_MIDDLE_28;
				}
				case 29: {
					return WIND_SPEEN_MIDDLE_29;
				}
				case 30: {
					return WIND_SPEEN_MIDDLE_30;
				}
				default: {
					return WIND_SPEEN_MIDDLE_24; //默认返回24度的值
				}
				}
			} else { //高风
				// Every windSpeed other than 0 or 1, negatives included, lands here. Codes equal
				// temperature plus 16, so 16 gives 32, and 40 is the out-of-range fallback.
				switch (temperature){
				case 16: { //16~30度各对应一个值
					return WIND_SPEEN_HIGH_16;
				}
				case 17: {
					return WIND_SPEEN_HIGH_17;
				}
				case 18: {
					return WIND_SPEEN_HIGH_18;
				}
				case 19: {
					return WIND_SPEEN_HIGH_19;
				}
				case 20: {
					return WIND_SPEEN_HIGH_20;
				}
				case 21: {
					return WIND_SPEEN_HIGH_21;
				}
				case 22: {
					return WIND_SPEEN_HIGH_22;
				}
				case 23: {
					return WIND_SPEEN_HIGH_23;
				}
				case 24: {
					return WIND_SPEEN_HIGH_24;
				}
				case 25: {
					return WIND_SPEEN_HIGH_25;
				}
				case 26: {
					return WIND_SPEEN_HIGH_26;
				}
				case 27: {
					return WIND_SPEEN_HIGH_27;
				}
				case 28: {
					return WIND_SPEEN_HIGH_28;
				}
				case 29: {
					return WIND_SPEEN_HIGH_29;
				}
				case 30: {
					return WIND_SPEEN_HIGH_30;
				}
				default: {
					return WIND_SPEEN_HIGH_24; //默认返回24度的值
				}
				}
			}
		}
	}

	@Override
	public Feature[] getFeatures() {
		// features is inherited and built only on the first call, so later calls return the same
		// array and the same Feature objects. Each index passed matches the object's array
		// position.
		if (features == null) {
			features = new Feature[4];
			features[0] = new FeatureControl(0);
			features[1] = new FeatureOpen(1);
			features[2] = new FeatureTemperature(2);
			features[3] = new FeatureWindSpeed(3);
		}
		return features;
	}

	@Override
	public boolean getSwitchStatus() {
		// Returns false whatever the open mode is.
		return false;
	}

	public class FeatureControl extends Feature {
		public FeatureControl(int index) {
			// The 0 and 1 passed here match the two values getValue returns.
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
			// 学习为0, 控制为1
			return learn ? 0 : 1;
		}

		/**
		 * Only 0 turns learning on; every other value, including negatives, selects control.
		 */
		@Override
		public void setValue(int v) {
			// 控制/学习
			learn = v == 0;
		}

		@Override
		public String getText() {
			return learn ? "学习" : "控制";
		}
	}

	public class FeatureOpen extends Feature {
		public FeatureOpen(int index) {
			// The 0 and 2 passed here bound the three open modes that getText names.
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
		public void setValue(int v) {
			open = v;
		}

		@Override
		public String getText() {
			// Value 2 and every unknown value read as "无控制" here, while getIndicate shows 2 as
			// automatic and other unknown values as "开".
			switch (open) {
			case 0:
				return "开";
			case 1:
				return "关";
			case 2:
				return "无控制";
			}
			return "无控制";
		}
	}

	public class FeatureTemperature extends Feature {
		public FeatureTemperature(int index) {
			// The 16 and 30 passed here match the temperatures getControl maps one-to-one.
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

		/**
		 * No clamping happens here: 35 is stored as is, shown as "35℃", and turned by getControl
		 * into its 24-degree fallback code.
		 */
		@Override
		public void setValue(int v) {
			temperature = v;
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
		public void setValue(int v) {
			windSpeed = v;
		}

		@Override
		public String getText() {
			// An out-of-range speed reads as "低" here, although getControl sends a high-speed code
			// for it.
			switch (windSpeed) {
			case 0:
				return "低";
			case 1:
				return "中";
			case 2:
				return "高";
			}
			return "低";
		}
	}
}
