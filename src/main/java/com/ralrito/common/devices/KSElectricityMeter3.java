/*
 * Models a three-phase electricity meter that holds one energy reading. The reading is exposed
 * both through plain accessors and through one inner feature that reads and writes the same field
 * as an integer scaled by 100. The meter reports no fault status and no switch state.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 凯装三相电表
 *
 */
public final class KSElectricityMeter3 extends Device {
	private static final long serialVersionUID = 1L;

	private float degree;// 电度

	/**
	 * 构造函数
	 */
	public KSElectricityMeter3() {
		super(Types.Vendor.KAISTAR, Types.Kind.METER_ELECTRICITY_THREE, Types.Model.KS_0004);
	}

	@Override
	public Feature[] getFeatures() {
		// Each call builds a new one-element array and a new feature object, replacing the
		// inherited features field instead of reusing it.
		features = new Feature[1];
		features[0] = new FeatureDegree(0);

		return features;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public boolean getSwitchStatus() {
		return false;
	}

	@Override
	public String getIndicate() {
		return degree + "kw/h";
	}

	/**
	 * 获取电度
	 * 
	 * @return 电度
	 */
	public float getDegree() {
		return degree;
	}

	/**
	 * 设置电度
	 * 
	 * @param degree
	 *            电度
	 */
	public void setDegree(float degree) {
		this.degree = degree;
	}

	public class FeatureDegree extends Feature {
		public FeatureDegree(int column) {
			super("DEGREE", true, true, column, 0, 0, 0, 100);
		}

		public String getName() {
			return "电量";
		}

		public int getValue() {
			// Multiplies by 100 and truncates toward zero, so a reading of 0.125 becomes 12, and
			// setValue(12) then restores 0.12, not 0.125.
			return (int) (degree * 100);
		}

		public void setValue(int value) {
			degree = (float) (value / 100.0);
		}

		public String getText() {
			return "" + degree + "kw/h";
		}

		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}
	}
}
