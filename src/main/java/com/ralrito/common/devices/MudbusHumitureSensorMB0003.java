/*
 * Holds a temperature and a humidity reading as floats. Each is exposed through a feature that
 * converts it to and from integer hundredths, and getIndicate shows both together. The device has
 * no alarm or switch state, so status is always NONE and switch status is always false.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 温湿度传感器
 */
public class MudbusHumitureSensorMB0003 extends Device {

	private static final long serialVersionUID = 1L;

	private float moisture; // 湿度
	private float temperature; // 温度

	public MudbusHumitureSensorMB0003() {
		super(Types.Vendor.MUDBUS, Types.Kind.SENSOR_MOISTURE_TEMPERATURE, Types.Model.MB_0003);
	}

	public float getMoisture() {
		return moisture;
	}

	public void setMoisture(float moisture) {
		this.moisture = moisture;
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
		// Uses Java's default float text, so 23.5 and 60 show as "23.5℃ 60.0%rh".
		return this.temperature + "℃ " + this.moisture + "%rh";
	}

	@Override
	public boolean getSwitchStatus() {
		return false;
	}

	@Override
	public Feature[] getFeatures() {
		// Humidity at index 0, temperature at index 1; values are in hundredths.
		if (features == null) {
			// Built once, then reused, so the features stay tied to this sensor's moisture and
			// temperature fields.
			features = new Feature[] {
					new FeatureMoisture(0),
					new FeatureTemperature(1)
			};
		}
		return features;
	}

	public class FeatureMoisture extends Feature {

		public FeatureMoisture(int index) {
			super("MOISTURE", true, true, index, 0, 100, 1, 100);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "湿度";
		}

		@Override
		public int getValue() {
			// The value is multiplied by 100 and truncated toward zero, so 12.345 becomes 1234.
			return (int) (moisture * 100);
		}

		@Override
		public void setValue(int value) {
			// Reverses the hundredths scaling: 4550 sets humidity to 45.5.
			moisture = (float) (value / 100.0);
		}

		@Override
		public String getText() {
			return moisture + "%rh";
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
			return "温度";
		}

		@Override
		public int getValue() {
			// The sign is kept and the value truncated toward zero, so -12.5 becomes -1250.
			return (int) (temperature * 100);
		}

		@Override
		public void setValue(int value) {
			// Turns hundredths back into degrees, so -1250 gives -12.5.
			temperature = (float) (value / 100.0);
		}

		@Override
		public String getText() {
			return temperature + "℃";
		}
	}
}
