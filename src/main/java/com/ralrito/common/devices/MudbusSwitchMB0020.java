/*
 * Models a switch with an on/off flag, feed, and four measured readings held as doubles: energy in
 * kWh, voltage, current and power. Five features expose these as integers. Each reading feature
 * scales its double by a fixed factor: 100 for energy, 10 for voltage, 1000 for current and 10000
 * for power. setValue divides by that factor, and getValue multiplies and truncates. While the
 * switch is off, the reading features report 0 through getValue, but getText and the getters still
 * show the stored value. The feature array is built once and reused.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

public class MudbusSwitchMB0020 extends Device
{
	private static final long serialVersionUID = 1L;
	
	private boolean feed;
	private double voltage;
	private double electricity;
	private double current;
	private double powers;

	public boolean isFeed()
	{
		return feed;
	}

	public void setFeed(boolean feed)
	{
		this.feed = feed;
	}

	public double getVoltage()
	{
		return voltage;
	}

	public void setVoltage(double voltage)
	{
		this.voltage = voltage;
	}

	public double getElectricity()
	{
		return electricity;
	}

	public void setElectricity(double electricity)
	{
		this.electricity = electricity;
	}

	public double getCurrent()
	{
		return current;
	}

	public void setCurrent(double current)
	{
		this.current = current;
	}
	public double getPowers()
	{
		return powers;
	}

	public void setPowers(double powers)
	{
		this.powers = powers;
	}

	public MudbusSwitchMB0020()
	{
		super(Types.Vendor.MUDBUS, Types.Kind.SWITCH, Types.Model.MB_0020);
	}
	
	@Override
	public Types.Status getFeatureStatus()
	{
		return Types.Status.NONE;
	}
	
	@Override
	public String getIndicate()
	{
		// The indicator and switch status follow only the on/off flag, and the device reports no
		// alarm status.
		return feed ? "开启" : "关闭";
	}
	
	@Override
	public boolean getSwitchStatus()
	{
		return feed;
	}
	
	@Override
	public Feature[] getFeatures()
	{
		if(features == null)
		{
			features = new Feature[]
			{
				new FeatureFeed(0),
				new FeatureElectricity(1),
				new FeatureVoltage(2),
				new FeatureCurrent(3),
				new FeaturePower(4)
			};
		}
		return features;
	}
	
	public class FeatureFeed extends Feature
	{
		public FeatureFeed(int index)
		{
			super("Feed", true, false, index, 0, 1, 1, 1);
		}

		@Override
		public String getName()
		{
			return "1";
		}

		@Override
		public int getValue()
		{
			return feed ? 1 : 0;
		}

		@Override
		public void setValue(int value)
		{
			// A positive value switches on. A value of 0 or below switches off.
			feed = (value > 0);
		}

		@Override
		public Types.Status getAlarm()
		{
			return Types.Status.NONE;
		}

		@Override
		public String getText()
		{
			return feed ? "1" : "0";
		}
	}
	
	public class FeatureElectricity extends Feature
	{
		public FeatureElectricity(int index)
		{
			super("Electricity", true, true, index, 0, 1, 1, 100);
		}

		@Override
		public String getName()
		{
			return "电量";
		}

		@Override
		public int getValue()
		{
			// For example, 2.359 kWh with the switch on gives about 235.9, which the cast
			// truncates toward zero to 235. With the switch off the result is 0.
			return feed ? (int)(electricity*100) : 0;
		}

		@Override
		public void setValue(int value)
		{
			// An incoming 235 is stored as 2.35 kWh.
			electricity = value / 100.0;
		}

		@Override
		public Types.Status getAlarm()
		{
			return Types.Status.NONE;
		}
		
		@Override
		public String getText()
		{
			return electricity + "kwh";
		}
	}
	
	public class FeatureVoltage extends Feature
	{
		public FeatureVoltage(int index)
		{
			super("Voltage", true, true, index, 0, 1, 1, 10);
		}

		@Override
		public String getName()
		{
			return "电压";
		}

		@Override
		public int getValue()
		{
			// While on, 220.5 V is reported as 2205. An incoming 2205 is stored back as 220.5.
			return feed ? (int)(voltage*10) : 0;
		}

		@Override
		public void setValue(int value)
		{
			voltage = value / 10.0;
		}

		@Override
		public Types.Status getAlarm()
		{
			return Types.Status.NONE;
		}
		
		@Override
		public String getText()
		{
			return voltage + "V";
		}
	}
	
	public class FeatureCurrent extends Feature
	{
		public FeatureCurrent(int index)
		{
			super("Current", true, true, index, 0, 1, 1, 1000);
		}

		@Override
		public String getName()
		{
			return "电流";
		}

		@Override
		public int getValue()
		{
			// The cast truncates rather than rounds, so a product that lands just below a whole
			// number, such as 122.9999, becomes 122.
			return feed ? (int)(current * 1000) : 0;
		}

		@Override
		public void setValue(int value)
		{
			current = value / 1000.0;
		}

		@Override
		public Types.Status getAlarm()
		{
			return Types.Status.NONE;
		}
		
		@Override
		public String getText()
		{
			return current + "A";
		}
	}
	
	public class FeaturePower extends Feature
	{
		public FeaturePower(int index)
		{
			super("Power", true, true, index, 0, 1, 1, 10000);
		}

		@Override
		public String getName()
		{
			return "功率";
		}

		@Override
		public int getValue()
		{
			// At this factor, 1.5 kW is reported as 15000. A scaled value beyond the int range is
			// clamped to Integer.MAX_VALUE by the cast.
			return feed ? (int)(powers * 10000) : 0;
		}

		@Override
		public void setValue(int value)
		{
			powers = value / 10000.0;
		}

		@Override
		public Types.Status getAlarm()
		{
			return Types.Status.NONE;
		}
		
		@Override
		public String getText()
		{
			// Prints the raw double with its unit, so 1.5 becomes "1.5KW".
			return powers + "KW";
		}
	}
}
