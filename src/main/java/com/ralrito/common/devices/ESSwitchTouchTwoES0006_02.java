/*
 * Models a touch switch with one on/off state held in switchTwo. Both the bean accessors and the
 * single feature at index 0 read and write that same field.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

public class ESSwitchTouchTwoES0006_02 extends Device
{
	private static final long serialVersionUID = 1L;

	private boolean switchTwo;

	/**
	 * Despite the accessor names, these read and write switchTwo, the only state field.
	 */
	public boolean isSwitchOne()
	{
		return this.switchTwo;
	}
	public void setSwitchOne(boolean switchstatus)
	{
		this.switchTwo = switchstatus;
	}

	public ESSwitchTouchTwoES0006_02()
	{
		super(Types.Vendor.EASTSOFT, Types.Kind.SWITCH_TOUCH_TWO, Types.Model.ES_0006_02);
	}

	@Override
	public Types.Status getFeatureStatus()
	{
		return Types.Status.NONE;
	}

	@Override
	public String getIndicate()
	{
		return "开关2:"+(this.switchTwo ? "开启" : "关闭");
	}

	@Override
	public boolean getSwitchStatus()
	{
		// Always false, whatever switchTwo holds; only getIndicate and the feature reflect its
		// state.
		return false;
	}

	@Override
	public Feature[] getFeatures()
	{
		if (this.features == null) {
			this.features = new Feature[] { 
					new FeatureSwitchOne(0)
					};
		}
		return features;
	}

	public class FeatureSwitchOne extends Feature{

		public FeatureSwitchOne(int index){
			super("Switch", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public String getName()
		{
			return "开关2";
		}

		@Override
		public int getValue()
		{
			return switchTwo ?1:0;
		}

		@Override
		public void setValue(int value)
		{
			// Any positive value turns it on; zero or a negative value turns it off.
			switchTwo = (value>0);
		}

		@Override
		public Types.Status getAlarm()
		{
			return Types.Status.NONE;
		}

		@Override
		public String getText()
		{
			return switchTwo?"开启":"关闭";
		}
	}

}
