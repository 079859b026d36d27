/*
 * Holds a repeater's clock time as a reusable Date and exposes no features; status, indicator text
 * and switch status are fixed values.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

import java.util.Date;

public final class KSController extends Device {

	private static final long serialVersionUID = 1L;

	private Date datetime; // 控制器时间

	public KSController() {
		super(Types.Vendor.KAISTAR, Types.Kind.REPEATER, Types.Model.KS_0002);
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		return "";
	}

	@Override
	public Feature[] getFeatures() {
		// A new empty array is assigned and returned on every call instead of being cached.
		return features = new Feature[0];
	}

	public Date getDatetime() {
		return datetime;
	}

	/**
	 * getDatetime returns null until the first call. The Date is created once and mutated on later
	 * calls, so a Date already returned by getDatetime changes too.
	 */
	public void setDatetime(long datetime) {
		if (this.datetime == null) {
			this.datetime = new Date(datetime);
		}
		this.datetime.setTime(datetime);
	}

	@Override
	public boolean getSwitchStatus() {
		return false;
	}
}
