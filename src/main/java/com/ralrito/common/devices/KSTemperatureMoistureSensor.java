/*
 * Models a combined temperature and humidity sensor that stores both readings as floats plus three
 * boolean health flags (storage, signal, clock). Non-static inner feature classes read and write
 * those fields directly, so values pushed through a feature update the device. The two reading
 * features exchange integers scaled by 100 and convert to and from the float fields. Device status
 * depends only on the health flags and never on the readings.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types.Kind;
import com.ralrito.common.Types.Model;
import com.ralrito.common.Types.Status;
import com.ralrito.common.Types.Vendor;

public final class KSTemperatureMoistureSensor extends Device
{
	private static final long serialVersionUID = 1L;

	// 温度
	private float temperature = 0;
	// 湿度
	private float moisture = 0;
	// 存储器状态
	private boolean rom = false;
	// 信号状态
	private boolean signal = false;
	// 时钟状态
	private boolean clock = false;
	
	/**
	 * Readings start at 0 and the health flags start false, so getFeatureStatus returns FAULT
	 * until rom, signal and clock are all set true.
	 */
	public KSTemperatureMoistureSensor()
	{
		super(Vendor.KAISTAR, Kind.SENSOR_MOISTURE_TEMPERATURE, Model.KS_0010);
	}
	
	/**
	 * Builds the views once and caches them; moisture comes before temperature, at index 0 and 1,
	 * and each constructor's index matches its array position.
	 */
	@Override
	public Feature[] getFeatures()
	{
		if(this.features== null)
		{
			this.features = new Feature[]{
				new FeatureMoisture(0),
				new FeatureTemperature(1),
				new FeatureROM(2),
				new FeatureSignal(3),
				new FeatureClock(4)
			};
		}
		return this.features;
	}
	
	/**
	 * Returns only NONE or FAULT: FAULT if any health flag is false, whatever the readings are.
	 */
	@Override
	public Status getFeatureStatus()
	{
		return (this.rom && this.signal && this.clock)? Status.NONE: Status.FAULT;
	}
	
	/**
	 * Joins both readings using the float's default text form, e.g. 21.5 and 40.0 give "21.5℃
	 * 40.0%rh".
	 */
	@Override
	public String getIndicate()
	{
		return this.temperature+ "℃" + 
		" " +
		this.moisture+"%rh";
	}
	
	public float getTemperature()
	{
		return this.temperature;
	}

	public void setTemperature(float temperature)
	{
		this.temperature = temperature;
	}

	public float getMoisture()
	{
		return this.moisture;
	}

	public void setMoisture(float moisture)
	{
		this.moisture = moisture;
	}

	public boolean isRom()
	{
		return this.rom;
	}

	public void setRom(boolean rom)
	{
		this.rom = rom;
	}

	public boolean isSignal()
	{
		return this.signal;
	}

	public void setSignal(boolean signal)
	{
		this.signal = signal;
	}

	public boolean isClock()
	{
		return this.clock;
	}

	public void setClock(boolean clock)
	{
		this.clock = clock;
	}
	
	/**
	 * Has no switch state, so it reports false whatever the readings are.
	 */
	@Override
	public boolean getSwitchStatus()
	{
		return false;
	}

	/**
	 * Temperature view; getAlarm returns NONE at every reading, so temperature never raises an
	 * alarm here.
	 */
	public class FeatureTemperature extends Feature
	{
		public FeatureTemperature(int index)
		{
			super("TEMPERATURE", true, true, index, -100, 100, 1,100);
		}
		
		@Override
		public Status getAlarm()
		{
			return Status.NONE;
		}
		
		@Override
		public String getName()
		{
			return "温度";
		}
		
		/**
		 * Scales by 100 and truncates toward zero: 21.5 gives 2150, and 21.567 gives 2156,
		 * dropping the third decimal.
		 */
		@Override
		public int getValue()
		{
			return (int)(KSTemperatureMoistureSensor.this.temperature*100);
		}
		
		/**
		 * Dividing by the double 100.0 keeps the fraction, so 2150 becomes 21.5; an integer
		 * division would give 21.
		 */
		@Override
		public void setValue(int value)
		{
			KSTemperatureMoistureSensor.this.temperature = (float) (value/100.0);
		}
		
		@Override
		public String getText()
		{
			return KSTemperatureMoistureSensor.this.temperature+ "℃"; 
		}
	}
	
	/**
	 * Humidity view, using the same scale-by-100 integer exchange as the temperature view, e.g.
	 * 40.25 gives 4025.
	 */
	public class FeatureMoisture extends Feature
	{
		public FeatureMoisture(int index)
		{
			super("MOISTURE", true, true, index, -100, 100, 1, 100);
		}
		
		@Override
		public Status getAlarm()
		{
			return Status.NONE;
		}
		
		@Override
		public String getName()
		{
			return "湿度";
		}
		
		/**
		 * The scaled value truncates toward zero, so 40.259 reads back as 4025 and setValue(4025)
		 * stores 40.25.
		 */
		@Override
		public int getValue()
		{
			return (int)(KSTemperatureMoistureSensor.this.moisture*100);
		}
		
		@Override
		public void setValue(int value)
		{
			KSTemperatureMoistureSensor.this.moisture = (float) (value / 100.0);
		}
		
		@Override
		public String getText()
		{
			return KSTemperatureMoistureSensor.this.moisture+ "%rh"; 
		}
	}
	
	/**
	 * Storage health view: true reads as 1, "OK" and NONE, false as 0, "FAUL" and FAULT; any
	 * positive value passed to setValue sets it true.
	 */
	public class FeatureROM extends Feature
	{
		public FeatureROM(int index)
		{
			super("ROM", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm()
		{
			return KSTemperatureMoistureSensor.this.rom ? Status.NONE : Status.FAULT;
		}

		@Override
		public String getName()
		{
			return "存储";
		}

		@Override
		public int getValue()
		{
			return KSTemperatureMoistureSensor.this.rom ? 1 : 0;
		}

		@Override
		public void setValue(int value)
		{
			KSTemperatureMoistureSensor.this.rom = (value > 0);
		}

		@Override
		public String getText()
		{
			return KSTemperatureMoistureSensor.this.rom ? "OK" : "FAUL";
		}		
	}
	
	/**
	 * Signal health view, with the same mapping as FeatureROM over the signal flag.
	 */
	public class FeatureSignal extends Feature
	{
		public FeatureSignal(int index)
		{
			super("SIGNAL", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm()
		{
			return KSTemperatureMoistureSensor.this.signal ? Status.NONE : Status.FAULT;
		}

		@Override
		public String getName()
		{
			return "信号";
		}

		@Override
		public int getValue()
		{
			return KSTemperatureMoistureSensor.this.signal ? 1 : 0;
		}

		@Override
		public void setValue(int value)
		{
			KSTemperatureMoistureSensor.this.signal = (value > 0);
		}

		@Override
		public String getText()
		{
			return KSTemperatureMoistureSensor.this.signal ? "OK" : "FAUL";
		}		
	}
	
	/**
	 * Clock health view, with the same mapping over the clock flag; clearing it makes
	 * getFeatureStatus return FAULT.
	 */
	public class FeatureClock extends Feature
	{
		public FeatureClock(int index)
		{
			super("CLOCK", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm()
		{
			return KSTemperatureMoistureSensor.this.clock ? Status.NONE : Status.FAULT;
		}

		@Override
		public String getName()
		{
			return "时钟";
		}

		@Override
		public int getValue()
		{
			return KSTemperatureMoistureSensor.this.clock ? 1 : 0;
		}

		@Override
		public void setValue(int value)
		{
			KSTemperatureMoistureSensor.this.clock = (value > 0);
		}

		@Override
		public String getText()
		{
			return KSTemperatureMoistureSensor.this.clock ? "OK" : "FAUL";
		}		
	}

}
