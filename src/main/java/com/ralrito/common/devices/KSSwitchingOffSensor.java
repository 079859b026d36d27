/*
 * Models a switching sensor whose detection flag, indecate, is paired with three health flags for
 * storage, signal and clock. The device status combines them: if any health flag is false the
 * status is FAULT; otherwise the detection flag chooses between BEEP and NONE. All flags start
 * false, so a new instance reports FAULT until setRom, setSignal and setClock have each been
 * called with true. The result of getUse selects the wording for the indicator and for the
 * detection feature. Four features expose the flags as 0/1 values through inner classes that write
 * the enclosing fields.
 */
package com.ralrito.common.devices;

import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types.Kind;
import com.ralrito.common.Types.Model;
import com.ralrito.common.Types.Status;
import com.ralrito.common.Types.Vendor;

/*
 * 开关量传感器
 * 用于水浸，红外，雨水，人体红外
 * 0 未告警
 * 1 告警
 */
public final class KSSwitchingOffSensor extends Device
{
	private static final long serialVersionUID = 1L;

	// 指出状态
	private boolean indecate = false;
	// 存储器状态
	private boolean rom = false;
	// 信号状态
	private boolean signal = false;
	// 时钟状态
	private boolean clock = false;
	
	public KSSwitchingOffSensor()
	{
		super(Vendor.KAISTAR, Kind.SENSOR_SWITCHING_OFF, Model.KS_0015);
	}
	
	@Override
	public Feature[] getFeatures()
	{
		// Built once and cached in the inherited features array. Positions 0 to 3 follow the order
		// detection, storage, signal, clock.
		if(this.features ==null)
		{
			this.features = new Feature[]{
				new FeatureFlood(0),
				new FeatureROM(1),
				new FeatureSignal(2),
				new FeatureClock(3)
			};
		}
		return this.features;
	}
	
	@Override
	public Status getFeatureStatus()
	{
		// Health is checked before detection. With rom true, signal false and indecate true, the
		// result is FAULT, not BEEP.
		if(this.rom && this.signal && this.clock)
		{
			return this.indecate? Status.BEEP: Status.NONE;
		}
		else
		{
			return Status.FAULT;
		}
	}
	
	@Override
	public String getIndicate()
	{
		// A null use is tested first because a switch on a null enum reference throws
		// NullPointerException. The detection feature's getName and getText use the same guard.
		if(this.getUse()==null)
		{
			return this.indecate? "报警": "正常"; 
		}
		
		switch(this.getUse())
		{
		// Water and rain share one wording, and infrared and human infrared share another. Any
		// other use gets the generic alarm/normal wording. The detection feature's getText uses
		// the same mapping.
		case SENSOR_WATER:
		case SENSOR_RAIN:
			return this.indecate? "有水": "无水";
		case SENSOR_INFRARED:
		case SENSOR_HUMAN_INFRARED:
			return this.indecate? "有人": "无人";
		default:
			return this.indecate? "报警": "正常";
		}
	}
	
    /**
     * Reads the detection flag indecate, and setDegree writes it, whatever the accessor name
     * suggests.
     */
    public boolean isDegree()
    {
		return this.indecate;
	}

	public void setDegree(boolean indecate)
	{
		this.indecate = indecate;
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
	
	@Override
	public boolean getSwitchStatus()
	{
		return this.indecate;
	}

	public class FeatureFlood extends Feature
    {
        public FeatureFlood(int index)
        {
			super("FLOOD", true, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm()
        {
			return KSSwitchingOffSensor.this.indecate? Status.BEEP: Status.NONE;
		}

		@Override
		public String getName()
		{
			if(KSSwitchingOffSensor.this.getUse()==null)
			{
				return "状态";
			}
			
			switch(KSSwitchingOffSensor.this.getUse())
			{
			case SENSOR_WATER:
				return "水浸";
			case SENSOR_INFRARED:
				return "红外检测";
			case SENSOR_RAIN:
				return "雨水检测";
			case SENSOR_HUMAN_INFRARED:
				return "人体红外检测";
			// Uses without a specific label fall back to the water label. By contrast, getText
			// falls back to the generic alarm wording.
			default:
				return "水浸";
			}
		}

		@Override
		public int getValue()
        {
			return KSSwitchingOffSensor.this.indecate? 1: 0;
		}

		@Override
		public void setValue(int value)
        {
			// Only positive values count as detected. A value of 0 or below clears the flag.
			KSSwitchingOffSensor.this.indecate = (value>0);
		}

		@Override
		public String getText()
        {
			if(KSSwitchingOffSensor.this.getUse()==null)
			{
				return KSSwitchingOffSensor.this.indecate? "报警": "正常"; 
			}
			
			switch(KSSwitchingOffSensor.this.getUse())
			{
			case SENSOR_WATER:
			case SENSOR_RAIN:
				return KSSwitchingOffSensor.this.indecate? "有水": "无水";
			case SENSOR_INFRARED:
			case SENSOR_HUMAN_INFRARED:
				return KSSwitchingOffSensor.this.indecate? "有人": "无人";
			default:
				return KSSwitchingOffSensor.this.indecate? "报警": "正常";
			}
		}
		
    }
    
	public class FeatureROM extends Feature
	{
		public FeatureROM(int index)
		{
			super("ROM", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm()
		{
			// A false flag reports FAULT with the text "FAUL", and a true flag reports NONE with
			// "OK". The signal and clock features follow the same pattern for their own flags.
			return KSSwitchingOffSensor.this.rom ? Status.NONE : Status.FAULT;
		}

		@Override
		public String getName()
		{
			return "存储";
		}

		@Override
		public int getValue()
		{
			return KSSwitchingOffSensor.this.rom ? 1 : 0;
		}

		@Override
		public void setValue(int value)
		{
			KSSwitchingOffSensor.this.rom = (value > 0);
		}

		@Override
		public String getText()
		{
			return KSSwitchingOffSensor.this.rom ? "OK" : "FAUL";
		}		
	}
	
	public class FeatureSignal extends Feature
	{
		public FeatureSignal(int index)
		{
			super("SIGNAL", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm()
		{
			return KSSwitchingOffSensor.this.signal ? Status.NONE : Status.FAULT;
		}

		@Override
		public String getName()
		{
			return "信号";
		}

		@Override
		public int getValue()
		{
			return KSSwitchingOffSensor.this.signal ? 1 : 0;
		}

		@Override
		public void setValue(int value)
		{
			// As with storage, any positive value marks the signal healthy. Clearing this flag
			// alone is enough to turn the device status to FAULT.
			KSSwitchingOffSensor.this.signal = (value > 0);
		}

		@Override
		public String getText()
		{
			return KSSwitchingOffSensor.this.signal ? "OK" : "FAUL";
		}		
	}
	
	public class FeatureClock extends Feature
	{
		public FeatureClock(int index)
		{
			super("CLOCK", false, true, index, 0, 1, 1, 1);
		}

		@Override
		public Status getAlarm()
		{
			return KSSwitchingOffSensor.this.clock ? Status.NONE : Status.FAULT;
		}

		@Override
		public String getName()
		{
			return "时钟";
		}

		@Override
		public int getValue()
		{
			return KSSwitchingOffSensor.this.clock ? 1 : 0;
		}

		@Override
		public void setValue(int value)
		{
			// A value of 0 or below marks the clock faulty, which makes getFeatureStatus return
			// FAULT whatever the detection flag holds.
			KSSwitchingOffSensor.this.clock = (value > 0);
		}

		@Override
		public String getText()
		{
			return KSSwitchingOffSensor.this.clock ? "OK" : "FAUL";
		}		
	}

}
