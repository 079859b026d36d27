/*
 * Models a temperature-only sensor that keeps one float reading and three boolean health flags
 * (storage, signal, clock). Non-static inner feature classes share those fields with the device,
 * so a value set through a feature changes the device's status and text. The temperature view
 * exchanges an integer scaled by 100 with the float field. Device status follows only the health
 * flags.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types.Kind;
import com.ralrito.common.Types.Model;
import com.ralrito.common.Types.Status;
import com.ralrito.common.Types.Vendor;

public final class KSTemperatureSensor extends Device
{
	private static final long serialVersionUID = 1L;
	
	// 温度
	private float temperature = 0;
	// 存储器状态
	private boolean rom = false;
	// 信号状态
	private boolean signal = false;
	// 时钟状态
	private boolean clock = false;
	
	/**
	 * Temperature starts at 0 and the health flags start false, so a new instance reports FAULT
	 * until all three flags are set true.
	 */
	public KSTemperatureSensor()
	{
		super(Vendor.KAISTAR, Kind.SENSOR_TEMPERATURE, Model.KS_0009);
	}
	
	/**
	 * Builds the four views once and caches them in the inherited field; each constructor's index
	 * matches its array position, with temperature at 0.
	 */
	@Override
	public Feature[] getFeatures()
	{
		if(this.features==null)
		{
			this.features = new Feature[]{
				new FeatureTemperature(0),
				new FeatureROM(1),
				new FeatureSignal(2),
				new FeatureClock(3)
			};
		}
		return this.features;
	}
	
	/**
	 * NONE only when rom, signal and clock are all true; any single false flag gives FAULT, and
	 * the reading is not considered.
	 */
	@Override
	public Status getFeatureStatus()
	{
		if(this.rom && this.signal && this.clock)
		{
			return Status.NONE;
		}
		else
		{
			return Status.FAULT;
		}
	}
	
	@Override
	public String getIndicate()
	{
		// Uses the float's default text form, e.g. 21.5 gives "21.5℃".
		return this.temperature+ "℃";
	}
	
	public float getTemperature()
	{
		return this.temperature;
	}

	public void setTemperature(float temperature)
	{
		this.temperature = temperature;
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
	 * Has no switch state, so this returns false at every reading.
	 */
	@Override
	public boolean getSwitchStatus()
	{
		return false;
	}

	/**
	 * Temperature view; getAlarm returns NONE at every reading.
	 */
	public class FeatureTemperature extends Feature
	{
		public FeatureTemperature(int index)
		{
			super("TEMPERATURE", true, true, index, -100, 100, 1, 100);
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
		 * Scales by 100 and truncates toward zero: -5.25 gives -525, and 21.567 gives 2156.
		 */
		@Override
		public int getValue()
		{
			return (int)(KSTemperatureSensor.this.temperature*100);
		}
		
		/**
		 * The double division keeps the fraction, so -525 becomes -5.25 rather than the -5 that an
		 * integer division would give.
		 */
		@Override
		public void setValue(int value)
		{
			KSTemperatureSensor.this.temperature = (float) (value/100.0);
		}
		
		@Override
		public String getText()
		{
			return KSTemperatureSensor.this.temperature+ "℃"; 
		}
	}
	
	/**
	 * Storage health view: true reads as 1, "OK" and NONE, false as 0, "FAUL" and FAULT.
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
			return KSTemperatureSensor.this.rom ? Status.NONE : Status.FAULT;
		}

		@Override
		public String getName()
		{
			return "存储";
		}

		@Override
		public int getValue()
		{
			return KSTemperatureSensor.this.rom ? 1 : 0;
		}

		@Override
		public void setValue(int value)
		{
			KSTemperatureSensor.this.rom = (value > 0);
		}

		@Override
		public String getText()
		{
			return KSTemperatureSensor.this.rom ? "OK" : "FAUL";
		}		
	}
	
	/**
	 * Signal health view, with the same mapping over the signal flag.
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
			return KSTemperatureSensor.this.signal ? Status.NONE : Status.FAULT;
		}

		@Override
		public String getName()
		{
			return "信号";
		}

		@Override
		public int getValue()
		{
			return KSTemperatureSensor.this.signal ? 1 : 0;
		}

		@Override
		public void setValue(int value)
		{
			KSTemperatureSensor.this.signal = (value > 0);
		}

		@Override
		public String getText()
		{
			return KSTemperatureSensor.this.signal ? "OK" : "FAUL";
		}		
	}
	
	/**
	 * Clock health view, with the same mapping over the clock flag; setValue treats any positive
	 * value as true.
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
			return KSTemperatureSensor.this.clock ? Status.NONE : Status.FAULT;
		}

		@Override
		public String getName()
		{
			return "时钟";
		}

		@Override
		public int getValue()
		{
			return KSTemperatureSensor.this.clock ? 1 : 0;
		}

		@Override
		public void setValue(int value)
		{
			KSTemperatureSensor.this.clock = (value > 0);
		}

		@Override
		public String getText()
		{
			return KSTemperatureSensor.this.clock ? "OK" : "FAUL";
		}		
	}

}
