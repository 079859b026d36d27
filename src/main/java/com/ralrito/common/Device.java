/*
 * Defines the abstract base for every field device, plus a factory that turns a vendor, kind and
 * model triple into the matching concrete subclass. Instances hold installation, network, serial
 * and location settings as plain fields, and several string getters turn null into an empty
 * string. Links to the zone and the relay device are stored only as ids (zone_id, relay_id). These
 * ids are resolved through the inherited servo, which must be set before getZone, getRelay, the
 * relay-chain walks or the task lookups are called. Subclasses supply status and features:
 * getStatus falls back to getFeatureStatus while no explicit status is set, and the feature array
 * is built lazily through getFeatures.
 */
package com.ralrito.common;

import com.ralrito.common.Types.Kind;
import com.ralrito.common.Types.Link;
import com.ralrito.common.Types.Model;
import com.ralrito.common.Types.Status;
import com.ralrito.common.Types.Use;
import com.ralrito.common.Types.Vendor;
import com.ralrito.common.devices.Adpater;
import com.ralrito.common.devices.DHCamera;
import com.ralrito.common.devices.ELCPowerMeter;
import com.ralrito.common.devices.ESAirES0014;
import com.ralrito.common.devices.ESCurtainES0013;
import com.ralrito.common.devices.ESDimmingES0011;
import com.ralrito.common.devices.ESDimmingES0019;
import com.ralrito.common.devices.ESDimmingES0019_01;
import com.ralrito.common.devices.ESDimmingES0019_02;
import com.ralrito.common.devices.ESDryContactES0008;
import com.ralrito.common.devices.ESDryContactES0008_01;
import com.ralrito.common.devices.ESDryContactES0008_02;
import com.ralrito.common.devices.ESDryContactES0008_03;
import com.ralrito.common.devices.ESDryContactES0008_04;
import com.ralrito.common.devices.ESGateWayES0001;
import com.ralrito.common.devices.ESGateWayES0002;
import com.ralrito.common.devices.ESHumanInfraredES0023;
import com.ralrito.common.devices.ESHumitureSensorES0009;
import com.ralrito.common.devices.ESInfraredTransponderES0026;
import com.ralrito.common.devices.ESNetworkedThermostatES0024;
import com.ralrito.common.devices.ESPLC2RS485FYSerialRadioFrequencyES0027;
import com.ralrito.common.devices.ESPLC2RS485HumitureSensorES0007;
import com.ralrito.common.devices.ESPLC2RS485IluminaceSensorES0018;
import com.ralrito.common.devices.ESPLC2RS485PMES0017;
import com.ralrito.common.devices.ESSingleFireES0022;
import com.ralrito.common.devices.ESSingleFireES0022_01;
import com.ralrito.common.devices.ESSingleFireES0022_02;
import com.ralrito.common.devices.ESSingleFireES0022_03;
import com.ralrito.common.devices.ESSmartLockES0016;
import com.ralrito.common.devices.ESSwitchES0004;
import com.ralrito.common.devices.ESSwitchES0010;
import com.ralrito.common.devices.ESSwitchFourES0003;
import com.ralrito.common.devices.ESSwitchFourES0003_01;
import com.ralrito.common.devices.ESSwitchFourES0003_02;
import com.ralrito.common.devices.ESSwitchFourES0003_03;
import com.ralrito.common.devices.ESSwitchFourES0003_04;
import com.ralrito.common.devices.ESSwitchFourES0020;
import com.ralrito.common.devices.ESSwitchFourES0020_01;
import com.ralrito.common.devices.ESSwitchFourES0020_02;
import com.ralrito.common.devices.ESSwitchFourES0020_03;
import com.ralrito.common.devices.ESSwitchFourES0020_04;
import com.ralrito.common.devices.ESSwitchTouchTwoES0006;
import com.ralrito.common.devices.ESSwitchTouchTwoES0006_01;
import com.ralrito.common.devices.ESSwitchTouchTwoES0006_02;
import com.ralrito.common.devices.ESSwitchTwoES0005;
import com.ralrito.common.devices.ESSwitchTwoES0005_01;
import com.ralrito.common.devices.ESSwitchTwoES0005_02;
import com.ralrito.common.devices.ESToningES0012;
import com.ralrito.common.devices.ESTvES0015;
import com.ralrito.common.devices.ESWindowPusherES0025;
import com.ralrito.common.devices.FYSerialRadioFrequencyFY0001;
import com.ralrito.common.devices.HBElectricityMeter3;
import com.ralrito.common.devices.KSAir;
import com.ralrito.common.devices.KSConcentrator;
import com.ralrito.common.devices.KSController;
import com.ralrito.common.devices.KSCurtainController;
import com.ralrito.common.devices.KSElectricityMeter1;
import com.ralrito.common.devices.KSElectricityMeter3;
import com.ralrito.common.devices.KSGasMeter;
import com.ralrito.common.devices.KSIlluminanceSensor;
import com.ralrito.common.devices.KSMoistureSensor;
import com.ralrito.common.devices.KSPMSensor;
import com.ralrito.common.devices.KSSmokeSensor;
import com.ralrito.common.devices.KSSoilMosistureTemperatureSensor;
import com.ralrito.common.devices.KSSwitch;
import com.ralrito.common.devices.KSSwitchingOffSensor;
import com.ralrito.common.devices.KSSwitchingOpenSensor;
import com.ralrito.common.devices.KSTemperatureMoistureSensor;
import com.ralrito.common.devices.KSTemperatureSensor;
import com.ralrito.common.devices.KSValve;
import com.ralrito.common.devices.KSWaterMeter;
import com.ralrito.common.devices.KSWindowController;
import com.ralrito.common.devices.LRTransformerTemperature;
import com.ralrito.common.devices.ModbusSerialRadioFrequencyMB0021;
import com.ralrito.common.devices.ModbusSerialRadioFrequencyMB0022;
import com.ralrito.common.devices.MudbusAudibleAndVisualAlarm;
import com.ralrito.common.devices.MudbusCOSensor;
import com.ralrito.common.devices.MudbusCombustibleGasSensor;
import com.ralrito.common.devices.MudbusHumitureSensorMB0002;
import com.ralrito.common.devices.MudbusHumitureSensorMB0003;
import com.ralrito.common.devices.MudbusHumitureSensorMB0004;
import com.ralrito.common.devices.MudbusIluminaceSensor;
import com.ralrito.common.devices.MudbusMethaneSensorMB0006;
import com.ralrito.common.devices.MudbusPMSensor;
import com.ralrito.common.devices.MudbusPowerSensorMB0009;
import com.ralrito.common.devices.MudbusPowerSensorMB0018;
import com.ralrito.common.devices.MudbusSmokeSensorMB0011;
import com.ralrito.common.devices.MudbusSmokeSensorMB0012;
import com.ralrito.common.devices.MudbusSoilHumitureSensor;
import com.ralrito.common.devices.MudbusSwitchMB0014;
import com.ralrito.common.devices.MudbusSwitchMB0020;
import com.ralrito.common.devices.MudbusSwitchMB0020_01;
import com.ralrito.common.devices.MudbusSwitchingOffSensorMB0013;
import com.ralrito.common.devices.MudbusSwitchingOffSensorMB0017;
import com.ralrito.common.devices.MudbusSwitchingOffSensorMB0019;
import com.ralrito.common.devices.MudbusSwitchingOpenSensorMB0016;
import com.ralrito.common.devices.Other;
import com.ralrito.common.devices.RFTemperatureSensor;
import com.ralrito.common.devices.TcpSmartLockT0001;
import com.ralrito.common.devices.VolexSmartLockVL0001;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Takes id and servo from Unit or above; both are used here without being declared in this class.
 */
public abstract class Device extends Unit {

    /**
     * Pins the serialization version so saved devices keep loading after recompilation; it has to
     * change when a field change makes old streams incompatible.
     */
    private static final long serialVersionUID = 0x0001L;

    /**
     * Picks the concrete class first by vendor, then for most vendors by model; an unlisted vendor
     * or model throws IllegalArgumentException with no message. A Java switch on a null enum
     * throws NullPointerException, so vendor must never be null, and model must be non-null
     * whenever a model switch is reached. Apart from vendor for Adpater, no argument is passed to
     * the chosen constructor, so the vendor, kind and model a result reports are whatever that
     * subclass hands to the protected constructor.
     */
    public static Device instance(Vendor vendor, Kind kind, Model model) {
        Device device;
        switch (vendor) {
            // Both model and kind are ignored here; any model, even null, yields Other.
            case OTHER:
                device = new Other();
                break;
            case KAISTAR:
                // This branch and two others go straight to the model; Kind.ADAPTER is not tested
                // here, so an adapter request for this vendor still needs a listed model, or it
                // throws.
                switch (model) {
                    case KS_0001:
                        device = new KSConcentrator();
                        break;
                    case KS_0002:
                        device = new KSController();
                        break;
                    case KS_0003:
                        device = new KSElectricityMeter1();
                        break;
                    case KS_0004:
                        device = new KSElectricityMeter3();
                        break;
                    case KS_0005:
                        device = new KSGasMeter();
                        break;
                    case KS_0006:
                        device = new KSWaterMeter();
                        break;
                    case KS_0007:
                        device = new KSIlluminanceSensor();
                        break;
                    case KS_0008:
                        device = new KSMoistureSensor();
                        break;
                    case KS_0009:
                        device = new KSTemperatureSensor();
                        break;
                    case KS_0010:
                        device = new KSTemperatureMoistureSensor();
                        break;
                    case KS_0011:
                        device = new KSSoilMosistureTemperatureSensor();
                        break;
                    case KS_0012:
                        device = new KSPMSensor();
                        break;
                    case KS_0013:
                        device = new KSSmokeSensor();
                        break;
                    case KS_0014:
                        device = new KSSwitchingOpenSensor();
                        break;
                    case KS_0015:
                        device = new KSSwitchingOffSensor();
                        break;
                    case KS_0016:
                        device = new KSCurtainController();
                        break;
                    case KS_0017:
                        device = new KSWindowController();
                        break;
                    case KS_0018:
                        device = new KSValve();
                        break;
                    case KS_0019:
                        device = new KSSwitch();
                        break;
                    case KS_0020:
                        device = new KSAir();
                        break;
                    default:
                        // A model constant belonging to another vendor also lands here, since each
                        // vendor switch lists only its own constants.
                        throw new IllegalArgumentException();
                }
                break;
            case HUABANG:
                // HB_0001 is the only model with a case in this branch; any other model throws.
                switch (model) {
                    case HB_0001:
                        device = new HBElectricityMeter3();
                        break;
                    default:
                        throw new IllegalArgumentException();
                }
                break;
            case LINGRUI:
                // With kind ADAPTER the model is never examined, and a generic Adpater bound to
                // this vendor is returned. For example, instance(vendor, Kind.ADAPTER, null) for
                // this vendor gives an Adpater, while any other kind with a null model throws
                // NullPointerException at the switch below.
                if (kind == Kind.ADAPTER) {
                    device = new Adpater(vendor);
                } else {
                    switch (model) {
                        case LR_0001:
                            device = new LRTransformerTemperature();
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                }
                break;
            case ELECALL:
                if (kind == Kind.ADAPTER) {
                    device = new Adpater(vendor);
                } else {
                    switch (model) {
                        case ELE_0001:
                            device = new ELCPowerMeter();
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                }
                break;
            case RFIN:
                if (kind == Kind.ADAPTER) {
                    device = new Adpater(vendor);
                } else {
                    switch (model) {
                        case RF_0001:
                            device = new RFTemperatureSensor();
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                }
                break;
            case MUDBUS:
                if (kind == Kind.ADAPTER) {
                    device = new Adpater(vendor);
                } else {
                    // Reached only for non-adapter kinds; every model of this vendor needs its own
                    // case here.
                    switch (model) {
                        case MB_0001:
                            device = new MudbusIluminaceSensor();
                            break;
                        case MB_0002:
                            device = new MudbusHumitureSensorMB0002();
                            break;
                        case MB_0003:
                            device = new MudbusHumitureSensorMB0003();
                            break;
                        case MB_0004:
                            device = new MudbusHumitureSensorMB0004();
                            break;
                        case MB_0005:
                            device = new MudbusSoilHumitureSensor();
                            break;
                        case MB_0006:
                            device = new MudbusMethaneSensorMB0006();
                            break;
                        case MB_0007:
                            device = new MudbusCombustibleGasSensor();
                            break;
                        case MB_0008:
                            device = new MudbusPMSensor();
                            break;
                        case MB_0009:
                            device = new MudbusPowerSensorMB0009();
                            break;
                        case MB_0010:
                            device = new MudbusCOSensor();
                            break;
                        case MB_0011:
                            device = new MudbusSmokeSensorMB0011();
                            break;
                        case MB_0012:
                            device = new MudbusSmokeSensorMB0012();
                            break;
                        case MB_0013:
                            device = new MudbusSwitchingOffSensorMB0013();
                            break;
                        case MB_0014:
                            device = new MudbusSwitchMB0014();
                            break;
                        case MB_0015:
                            device = new MudbusAudibleAndVisualAlarm();
                            break;
                        case MB_0016:
                            device = new MudbusSwitchingOpenSensorMB0016();
                            break;
                        case MB_0017:
                            device = new MudbusSwitchingOffSensorMB0017();
                            break;
                        case MB_0018:
                            device = new MudbusPowerSensorMB0018();
                            break;
                        case MB_0019:
                            device = new MudbusSwitchingOffSensorMB0019();
                            break;
                        case MB_0020:
                            device = new MudbusSwitchMB0020();
                            break;
                        // MB_0020 and MB_0020_01 are separate constants mapped to separate
                        // classes; a new suffixed variant needs its own case, or it falls to the
                        // default and throws.
                        case MB_0020_01:
                            device = new MudbusSwitchMB0020_01();
                            break;
                        case MB_0021:
                            device = new ModbusSerialRadioFrequencyMB0021();
                            break;
                        case MB_0022:
                            device = new ModbusSerialRadioFrequencyMB0022();
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                }
                break;
            case EASTSOFT:
                // No adapter test in this branch, so every kind goes through the model switch;
                // suffixed variants such as ES_0003_01 to ES_0003_04 each map to their own class,
                // separate from the base model.
                switch (model) {
                    case ES_0001:
                        device = new ESGateWayES0001();
                        break;
                    case ES_0002:
                        device = new ESGateWayES0002();
                        break;
                    case ES_0003:
                        device = new ESSwitchFourES0003();
                        break;
                    case ES_0003_01:
                        device = new ESSwitchFourES0003_01();
                        break;
                    case ES_0003_02:
                        device = new ESSwitchFourES0003_02();
                        break;
                    case ES_0003_03:
                        device = new ESSwitchFourES0003_03();
                        break;
                    case ES_0003_04:
                        device = new ESSwitchFourES0003_04();
                        break;
                    case ES_0004:
                        device = new ESSwitchES0004();
                        break;
                    case ES_0005:
                        device = new ESSwitchTwoES0005();
                        break;
                    case ES_0005_01:
                        device = new ESSwitchTwoES0005_01();
                        break;
                    case ES_0005_02:
                        device = new ESSwitchTwoES0005_02();
                        break;
                    case ES_0006:
                        device = new ESSwitchTouchTwoES0006();
                        break;
                    case ES_0006_01:
                        device = new ESSwitchTouchTwoES0006_01();
                        break;
                    case ES_0006_02:
                        device = new ESSwitchTouchTwoES0006_02();
                        break;
                    case ES_0007:
                        device = new ESPLC2RS485HumitureSensorES0007();
                        break;
                    case ES_0008:
                        device = new ESDryContactES0008();
                        break;
                    case ES_0008_01:
                        device = new ESDryContactES0008_01();
                        break;
                    case ES_0008_02:
                        device = new ESDryContactES0008_02();
                        break;
                    case ES_0008_03:
                        device = new ESDryContactES0008_03();
                        break;
                    case ES_0008_04:
                        device = new ESDryContactES0008_04();
                        break;
                    case ES_0009:
                        device = new ESHumitureSensorES0009();
                        break;
                    case ES_0010:
                        device = new ESSwitchES0010();
                        break;
                    case ES_0011:
                        device = new ESDimmingES0011();
                        break;
                    case ES_0012:
                        device = new ESToningES0012();
                        break;
                    case ES_0013:
                        device = new ESCurtainES0013();
                        break;
                    case ES_0014:
                        device = new ESAirES0014();
                        break;
                    case ES_0015:
                        device = new ESTvES0015();
                        break;
                    case ES_0016:
                        device = new ESSmartLockES0016();
                        break;
                    case ES_0017:
                        device = new ESPLC2RS485PMES0017();
                        break;
                    case ES_0018:
                        device = new ESPLC2RS485IluminaceSensorES0018();
                        break;
                    case ES_0019:
                        device = new ESDimmingES0019();
                        break;
                    case ES_0019_01:
                        device = new ESDimmingES0019_01();
                        break;
                    case ES_0019_02:
                        device = new ESDimmingES0019_02();
                        break;
                    case ES_0020:
                        device = new ESSwitchFourES0020();
                        break;
                    case ES_0020_01:
                        device = new ESSwitchFourES0020_01();
                        break;
                    case ES_0020_02:
                        device = new ESSwitchFourES0020_02();
                        break;
                    case ES_0020_03:
                        device = new ESSwitchFourES0020_03();
                        break;
                    case ES_0020_04:
                        device = new ESSwitchFourES0020_04();
                        break;
                    case ES_0022:
                        device = new ESSingleFireES0022();
                        break;
                    case ES_0022_01:
                        device = new ESSingleFireES0022_01();
                        break;
                    case ES_0022_02:
                        device = new ESSingleFireES0022_02();
                        break;
                    case ES_0022_03:
                        device = new ESSingleFireES0022_03();
                        break;
                    case ES_0023:
                        device = new ESHumanInfraredES0023();
                        break;
                    case ES_0024:
                        device = new ESNetworkedThermostatES0024();
                        break;
                    case ES_0025:
                        device = new ESWindowPusherES0025();
                        break;
                    case ES_0026:
                        device = new ESInfraredTransponderES0026();
                        break;
                    case ES_0027:
                        device = new ESPLC2RS485FYSerialRadioFrequencyES0027();
                        break;
                    default:
                        throw new IllegalArgumentException();
                }
                break;
            // Same adapter-or-model pattern as the earlier branches: ADAPTER returns an Adpater,
            // and anything else needs DH_0001.
            case DAHUA:
                if (kind == Kind.ADAPTER) {
                    device = new Adpater(vendor);
                } else {
                    switch (model) {
                        case DH_0001:
                            device = new DHCamera();
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                }
                break;
            case FLYING:
                if (kind == Kind.ADAPTER) {
                    device = new Adpater(vendor);
                } else {
                    switch (model) {
                        case FY_0001:
                            device = new FYSerialRadioFrequencyFY0001();
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                }
                break;
            case VOLEX:
                if (kind == Kind.ADAPTER) {
                    device = new Adpater(vendor);
                } else {
                    switch (model) {
                        case VL_0001:
                            device = new VolexSmartLockVL0001();
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                }
                break;
            // Same adapter-or-model pattern again, with T_0001 as the only mapped model.
            case TCPIP:
                if (kind == Kind.ADAPTER) {
                    device = new Adpater(vendor);
                } else {
                    switch (model) {
                        case T_0001:
                            device = new TcpSmartLockT0001();
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                }
                break;
            // Reached by any vendor constant that has no branch above.
            default:
                throw new IllegalArgumentException();
        }
        // Every path either assigned device or threw, so the result is never null.
        return device;
    }

    /**
     * This is the only constructor, so each subclass must pass its vendor, kind and model up
     * through it; all three can still be changed later through their setters.
     */
    protected Device(Vendor vendor, Kind kind, Model model) {
        this.vendor = vendor;
        this.kind = kind;
        this.model = model;
    }

    private String address;
    private float altitude;
    private int check_phase;
    private int delay;
    private Date installed;
    private int load;
    private float mutual;
    private String network_ip;
    private int network_port;
    private String number;
    /**
     * Protected so subclasses can read or set the zone id directly; getZone resolves it through
     * servo on each call, so no Zone object is held here.
     */
    protected String zone_id;
    private String owner_id;
    private int power;
    private int power_phase;
    private Date produced;
    private double longitude, latitude;
    /**
     * Holds the id of the parent relay device, not a reference; getRelay resolves it on demand,
     * and getRelayChildren reads it directly as d.relay_id on other devices.
     */
    protected String relay_id;
    private Vendor vendor;
    private Kind kind;
    private Model model;
    /**
     * NONE means no explicit status has been set; getStatus then asks the subclass through
     * getFeatureStatus.
     */
    private Status status = Status.NONE;
    private Link link;
    private String serial_port;
    private int serial_baud_rate;
    private boolean notice;
    private boolean detect;

    /**
     * Transient, so Java serialization does not write these two counters or the feature array;
     * they come back as zero and null. The features array is then rebuilt on the next
     * getFeatureCount or getFeature call.
     */
    private transient long tick_status;
    private transient long tick_config;
    protected transient Feature[] features;

    /**
     * An explicit status wins: after setStatus with any value other than NONE, that value is
     * returned unchanged. Under the default NONE, the result comes from the subclass's
     * getFeatureStatus at the moment of the call. A null status set through setStatus is returned
     * as null, since null is not NONE.
     */
    public Status getStatus() {
        return status == Status.NONE ? getFeatureStatus() : status;
    }

    /**
     * Passing Status.NONE hands status back to getFeatureStatus.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * getFeatures must assign the features field, because its return value is discarded here and
     * features.length is read from the field afterwards.
     */
    public int getFeatureCount() {
        if (features == null) {
            getFeatures();
        }
        return features.length;
    }

    /**
     * Uses the same lazy build as getFeatureCount; index must lie between 0 and getFeatureCount()
     * - 1, or the array access throws ArrayIndexOutOfBoundsException.
     */
    public Feature getFeature(int index) {
        if (features == null) {
            getFeatures();
        }
        return features[index];
    }

    /**
     * Broader than the factory's test, which checks only Kind.ADAPTER: concentrator and gateway
     * kinds count here too, so a device built through a model switch can still answer true.
     */
    public boolean isAdpater() {
        return kind == Kind.CONCENTRATOR || kind == Kind.ADAPTER || kind == Kind.GATEWAY;
    }

    /**
     * Returns the relay chain above this device, ordered from the root down to the direct parent,
     * without this device itself. For example, if A relays through B, B through C, and C has no
     * relay, the recursion reaches C first, so A.getRelays() yields [C, B]. A device with no relay
     * gets an empty list. Each step calls getRelay on that device, so servo must be set on every
     * device in the chain.
     */
    public List<Device> getRelays() {
        List<Device> devices = new ArrayList<>();
        Device parent = this.getRelay();
        if (parent != null) {
            getRelays(devices, parent);
            devices.add(parent);
        }
        return devices;
    }

    /**
     * Recurses before adding, which is what puts the farthest relay first. The chain must end at a
     * device whose relay resolves to null; relay ids that form a loop would recurse until the
     * stack overflows.
     */
    private void getRelays(List<Device> devices, Device relay) {
        Device parent = relay.getRelay();
        if (parent != null) {
            getRelays(devices, parent);
            devices.add(parent);
        }
    }

    /**
     * Follows getRelay upward and returns the last device reached, so a device with no relay is
     * its own root. In the A, B, C chain above, all three return C.
     */
    public Device getRootRelay() {
        Device parent = this.getRelay();
        return parent != null ? parent.getRootRelay() : this;
    }

    public String getZoneId() {
        return zone_id;
    }

    /**
     * Looks the zone up afresh through servo on every call; with no servo attached it throws
     * ContextException rather than returning null.
     */
    public Zone getZone() {
        if (servo == null) {
            throw new ContextException();
        } else {
            return servo.getZone(zone_id);
        }
    }

    /**
     * Only stores the id; no zone with that id is checked for here, so a bad id shows up later
     * through getZone.
     */
    public void setZoneId(String value) {
        zone_id = value;
    }

    public String getRelayId() {
        return relay_id;
    }

    /**
     * Only stores the id; getRelay, the relay walks and getRelayChildren all see the change on
     * their next call, since none of them keeps a resolved device.
     */
    public void setRelayId(String value) {
        relay_id = value;
    }

    /**
     * Throws ContextException when no servo is attached; getRelays and getRootRelay call this at
     * every step, so they throw in that case as well.
     */
    public Device getRelay() {
        if (servo == null) {
            throw new ContextException();
        } else {
            return servo.getDevice(relay_id);
        }
    }

    /**
     * Collects only direct children: devices in servo.devices whose relay_id equals this device's
     * id. Grandchildren are not followed. The test calls equals on id, so id must be set, and
     * devices with a null relay_id never match. A new HashSet is built on each call, so changing
     * it does not touch servo's collection.
     */
    public Set<Device> getRelayChildren() {
        if (servo == null) {
            throw new ContextException();
        } else {
            Set<Device> set = new HashSet<>();
            for (Device d : servo.devices.values()) {
                if (id.equals(d.relay_id)) {
                    set.add(d);
                }
            }
            return set;
        }
    }

    public String getOwnerId() {
        return owner_id;
    }

    public void setOwnerId(String value) {
        owner_id = value;
    }

    public Vendor getVendor() {
        return vendor;
    }

    /**
     * Changing vendor, kind or model after construction keeps the same object, so the concrete
     * class chosen by instance stays as it was.
     */
    public void setVendor(Vendor value) {
        vendor = value;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public Kind getKind() {
        return kind;
    }

    public void setKind(Kind value) {
        kind = value;
    }

    /**
     * Both are left to each device class; nothing in this class calls either of them.
     */
    public abstract String getIndicate();

    public abstract boolean getSwitchStatus();

    public Link getLink() {
        return link;
    }

    public void setLink(Link value) {
        link = value;
    }

    /**
     * Null becomes an empty string here, as in getPassword, getNetworkIp, getSerialPort and
     * getAddress, so callers can use the result without a null check; getSn and getUsername do not
     * do this and can return null.
     */
    public String getNumber() {
        return this.number == null ? "" : this.number;
    }

    public void setNumber(String value) {
        this.number = value;
    }

    private String sn;

    /**
     * @return the sn
     */
    public String getSn() {
        return sn;
    }

    /**
     * @param sn the sn to set
     */
    public void setSn(String sn) {
        this.sn = sn;
    }

    private String password;

    public String getPassword() {
        return this.password == null ? "" : this.password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getNetworkIp() {
        return this.network_ip == null ? "" : this.network_ip;
    }

    public void setNetworkIp(String value) {
        network_ip = value;
    }

    /**
     * Not defaulted; port, baud rate and the other numeric fields read as zero until set.
     */
    public int getNetworkPort() {
        return network_port;
    }

    public void setNetworkPort(int value) {
        network_port = value;
    }

    public String getSerialPort() {
        return serial_port == null ? "" : serial_port;
    }

    public void setSerialPort(String value) {
        serial_port = value;
    }

    public int getSerialBaudRate() {
        return serial_baud_rate;
    }

    public void setSerialBaudRate(int value) {
        serial_baud_rate = value;
    }

    public String getAddress() {
        return this.address == null ? "" : this.address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public int getLoad() {
        return load;
    }

    public void setLoad(int value) {
        load = value;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int value) {
        power = value;
    }

    public float getMutual() {
        return mutual;
    }

    public void setMutual(float value) {
        mutual = value;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int value) {
        delay = value;
    }

    public Date getInstalled() {
        return installed;
    }

    public void setInstalled(Date value) {
        installed = value;
    }

    public Date getProduced() {
        return produced;
    }

    public void setProduced(Date value) {
        produced = value;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double value) {
        longitude = value;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double value) {
        latitude = value;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float value) {
        altitude = value;
    }

    /**
     * The accessor names reverse the field names: getPhaseCheck reads check_phase, and
     * getPhasePower reads power_phase.
     */
    public int getPhaseCheck() {
        return check_phase;
    }

    public void setPhaseCheck(int value) {
        check_phase = value;
    }

    public int getPhasePower() {
        return power_phase;
    }

    public void setPhasePower(int value) {
        power_phase = value;
    }

    /**
     * Transient counters that read as zero after deserialization; this class only stores them and
     * never reads them itself.
     */
    public long getTickStatus() {
        return tick_status;
    }

    public void setTickStatus(long value) {
        tick_status = value;
    }

    public long getTickConfig() {
        return tick_config;
    }

    public void setTickConfig(long value) {
        tick_config = value;
    }

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Subclasses build the feature array here and must also assign it to features, since
     * getFeatureCount and getFeature call this only for that side effect.
     */
    public abstract Feature[] getFeatures();

    /**
     * Consulted by getStatus only while status is NONE.
     */
    public abstract Status getFeatureStatus();

    /**
     * A task is included only when its read model is this device's model and its read device list
     * contains this device; model is compared with ==, which is exact for enum constants. Unlike
     * getZone and getRelay, a missing servo raises NullPointerException here, not
     * ContextException.
     */
    public Set<Task> getReadTasks() {
        if (servo == null) {
            throw new NullPointerException();
        }
        Set<Task> set = new HashSet<>();
        for (Task t : servo.tasks.values()) {
            if (t.getReadModel() == this.model && t.getReadDevices().contains(this)) {
                set.add(t);
            }
        }
        return set;
    }

    /**
     * Mirrors getReadTasks on the write side; a task that both reads and writes this device's
     * model and lists it on both sides appears in both sets.
     */
    public Set<Task> getWriteTask() {
        if (servo == null) {
            throw new NullPointerException();
        }
        Set<Task> set = new HashSet<>();
        for (Task t : servo.tasks.values()) {
            if (t.getWriteModel() == this.model && t.getWriteDevices().contains(this)) {
                set.add(t);
            }
        }
        return set;
    }

    public boolean getNotice() {
        return notice;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    private Use use;

    public Use getUse() {
        return use;
    }

    public void setUse(Use use) {
        this.use = use;
    }

    public boolean getDetect() {
        return detect;
    }

    public void setDetect(boolean detect) {
        this.detect = detect;
    }
}
