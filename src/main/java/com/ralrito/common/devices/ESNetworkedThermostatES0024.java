/*
 * Models a thermostat with an on/off flag, an integer target temperature that starts at 20 and a
 * float room temperature, each exposed as a cached Feature at indices 0, 1 and 2. The inner
 * feature classes share the outer fields with the plain setters, so either path changes the same
 * state, and getIndicate and getSwitchStatus both follow the on/off flag.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 温控器
 */
public class ESNetworkedThermostatES0024 extends Device {

	private static final long serialVersionUID = 1L;

	private boolean feed;
	/** 设定温度（5-35） */
	private int setting = 20;
	/** 室内温度 */
	private float temperature;

	public ESNetworkedThermostatES0024() {
		super(Types.Vendor.EASTSOFT, Types.Kind.NETWORKED_THERMOSTAT, Types.Model.ES_0024);
	}

	public boolean isFeed() {
		return feed;
	}

	public void setFeed(boolean feed) {
		this.feed = feed;
	}

	public int getSetting() {
		return setting;
	}

	public void setSetting(int setting) {
		this.setting = setting;
	}

	public float getTemperature() {
		return temperature;
	}

	public void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		// When on, the target is appended, as in 21.5℃ 设定20℃; when off, only the room reading and
		// 关闭 show, as in 21.5℃ 关闭.
		return this.temperature + "℃" + (this.feed ? " 设定" + this.setting + "℃" : " 关闭");
	}

	@Override
	public boolean getSwitchStatus() {
		return this.feed;
	}

	@Override
	public Feature[] getFeatures() {
		if (features == null) {
			features = new Feature[] {
					new FeatureFeed(0),
					new FeatureSetting(1),
					new FeatureTemperature(2)
			};
		}
		return features;
	}

	public class FeatureFeed extends Feature {

		public FeatureFeed(int index) {
			super("SWITCH", true, false, index, 0, 1, 1, 1);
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
			return feed ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Any positive value turns the thermostat on; 0 or negative turns it off.
			feed = value > 0;
		}

		@Override
		public String getText() {
			return feed ? "开启" : "关闭";
		}
	}

	public class FeatureSetting extends Feature {

		public FeatureSetting(int index) {
			super("SWITCH_TEMPERATURE", true, false, index, 5, 35, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "设定温度";
		}

		@Override
		public int getValue() {
			return setting;
		}

		@Override
		public void setValue(int value) {
			// The value is stored as given; nothing here clamps it to the 5 to 35 range noted on
			// the field.
			setting = value;
		}

		@Override
		public String getText() {
			return setting + "℃";
		}
	}

	public class FeatureTemperature extends Feature {

		public FeatureTemperature(int index) {
			super("TEMPERATURE", true, true, index, -100, 100, 1, 100);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "室内温度";
		}

		@Override
		public int getValue() {
			// Room temperature in hundredths, truncated toward zero: 21.567 gives 2156.
			return (int) (temperature * 100);
		}

		@Override
		public void setValue(int value) {
			// Division is done in double before narrowing, so 2156 becomes 21.56 rather than 21.
			temperature = (float) (value / 100.0);
		}

		@Override
		public String getText() {
			return temperature + "℃";
		}
	}
}
