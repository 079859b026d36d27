/*
 * Models a door lock with one open flag that drives its indicator text, its switch state and a
 * single cached Feature, so the lock reports as switched on while it is open. FeatureLock reads
 * and writes the outer flag, so setOpen and the feature's setValue change the same state.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

/**
 * 智能门锁
 */
public class ESSmartLockES0016 extends Device {

	private static final long serialVersionUID = 1L;

	/** 开锁状态（false=上锁，true=开锁） */
	private boolean open;

	public ESSmartLockES0016() {
		super(Types.Vendor.EASTSOFT, Types.Kind.SMART_LOCK, Types.Model.ES_0016);
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	@Override
	public Types.Status getFeatureStatus() {
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate() {
		return this.open ? "开锁" : "上锁";
	}

	@Override
	public boolean getSwitchStatus() {
		return this.open;
	}

	@Override
	public Feature[] getFeatures() {
		if (features == null) {
			// Built on the first call; later calls return the same array.
			features = new Feature[] {
					new FeatureLock(0)
			};
		}
		return features;
	}

	/**
	 * 1=开锁，0=上锁
	 */
	public class FeatureLock extends Feature {

		public FeatureLock(int index) {
			super("LOCK", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public Types.Status getAlarm() {
			return Types.Status.NONE;
		}

		@Override
		public String getName() {
			return "门锁";
		}

		@Override
		public int getValue() {
			return open ? 1 : 0;
		}

		@Override
		public void setValue(int value) {
			// Any positive value unlocks; 0 or negative locks, so setValue(5) then getValue()
			// returns 1.
			open = value > 0;
		}

		@Override
		public String getText() {
			return open ? "开锁" : "上锁";
		}
	}
}
