/*
 * Models a light sensor holding one float reading in lux, exposed through a single cached Feature
 * that carries the reading scaled by 100. The float setter and FeatureDegree.setValue write the
 * same degree field, so either path changes what getIndicate shows.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 照度传感器
 */
public class ESPLC2RS485IluminaceSensorES0018 extends Device {

	private static final long serialVersionUID = 1L;

	private float degree; // 照度

	public ESPLC2RS485IluminaceSensorES0018() {
		super(Types.Vendor.EASTSOFT, Types.Kind.SENSOR_ILLUMINANCE, Types.Model.ES_0018);
	}

	public float getDegree() {
		return degree;
	}

	public void setDegree(float degree) {
		this.degree = degree;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		return this.degree + "lux";
	}

	@Override
	public boolean getSwitchStatus() {
		return false;
	}

	@Override
	public Feature[] getFeatures() {
		// Built on the first call; later calls return the same array.
		if (features == null) {
			features = new Feature[] {
					new FeatureDegree(0)
			};
		}
		return features;
	}

	/**
	 * Carried in hundredths, so 35.12 is 3512.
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
			return "照度";
		}

		@Override
		public int getValue() {
			// Truncates toward zero, so 35.129 gives 3512.
			return (int) (degree * 100);
		}

		@Override
		public void setValue(int value) {
			// Inverse of getValue, done in double before narrowing: 3512 becomes 35.12.
			degree = (float) (value / 100.0);
		}

		@Override
		public String getText() {
			return degree + "lux";
		}
	}
}
