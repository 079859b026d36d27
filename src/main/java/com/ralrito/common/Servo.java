/*
 * Keeps a registry of one server's units, with one concurrent map per kind keyed by unit id,
 * together with that server's connection and login settings. add links a unit to this Servo and
 * records its updated time in a per-kind tick slot. updateTick advances that slot later, and
 * getTick reports the newest time seen, per kind or overall. Lookups by id search the maps one
 * after another, while the set-returning methods copy or filter the device map, many of them
 * through Tool predicates into sets ordered by DeviceComparator. A separate map holds offline
 * notice text per device id.
 */
package com.ralrito.common;

import com.ralrito.client.CtrClient;

import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务器中心，客户端存在一个
 */
public final class Servo extends Unit {
	private static final long serialVersionUID = 1L;
	/**
	 * 设备逻辑标识
	 */
	public static final int DEVICE = 0;
	/**
	 * 分区逻辑标识
	 */
	public static final int ZONE = 1;
	/**
	 * 任务逻辑标识
	 */
	public static final int TASK = 2;
	/**
	 * 用户逻辑标识
	 */
	public static final int USER = 3;
	/**
	 * 角色逻辑标识
	 */
	public static final int ROLE = 4;
	/**
	 * 场景逻辑标识
	 */
	public static final int SCENE = 5;
	/**
	 * 联动逻辑标识
	 */
	public static final int LINKAGE = 6;
	/**
	 * 推送逻辑标识
	 */
	public static final int PUSH = 7;

	private String ip;//服务器IP
	private int port;//服务器端口
	private boolean autoConnect;//是否自动连接
	private String username;//用户名称
	private String password;//登录密码
	private String loginKey;
	private boolean cloudLogin;
	/**
	 * Marked transient, as are loginUser and weather below, so Java serialization skips them and
	 * they are null after deserialization until set again.
	 */
	private transient CtrClient client;//客户端
	private transient User loginUser;
	public transient Weather weather;
	/**
	 * One slot per kind constant, DEVICE through PUSH (0 to 7), each holding the newest updated
	 * time recorded for that kind. Slots stay null until first set, and an index outside 0 to 7
	 * throws ArrayIndexOutOfBoundsException in the tick methods.
	 */
	private Date ticks[] = new Date[8];
	
	/**
	 * Each kind lives in its own map keyed by unit id. ConcurrentHashMap lets lookups and
	 * iteration run alongside additions and removals, and it rejects null keys, so a unit with a
	 * null id cannot be stored.
	 */
	protected ConcurrentHashMap<String, Device> devices = new ConcurrentHashMap<String, Device>();
	protected ConcurrentHashMap<String, Zone> zones = new ConcurrentHashMap<String, Zone>();
	protected ConcurrentHashMap<String, Task> tasks = new ConcurrentHashMap<String, Task>();
	protected ConcurrentHashMap<String, User> users = new ConcurrentHashMap<String, User>();
	protected ConcurrentHashMap<String, Role> roles = new ConcurrentHashMap<String, Role>();
	protected ConcurrentHashMap<String, Scene> scenes = new ConcurrentHashMap<String, Scene>();
	protected ConcurrentHashMap<String, Linkage> linkages = new ConcurrentHashMap<String, Linkage>();
	protected ConcurrentHashMap<String, Push> pushs = new ConcurrentHashMap<String, Push>();
	
	/**
	 * Never returns null: an unset slot is filled with the epoch (time 0) and kept, so getTick()
	 * afterwards sees at least that epoch instead of null.
	 */
	public Date getTick(int t) {
		if (ticks[t] == null)
			ticks[t] = new Date(0);
		return ticks[t];
	}

	/**
	 * Returns the latest time across all slots, or null when none has been set. Example: DEVICE =
	 * 1000 ms and TASK = 5000 ms, others null. temp starts at 1000, then 5000 is after it, so 5000
	 * is returned.
	 */
	public Date getTick() {
		Date temp = null;
		for (int index=0; index< ticks.length; index++) {
			if (ticks[index] == null)
				continue;

			// The first non-null slot seeds the comparison; comparing it with itself on the next
			// line then changes nothing.
			if (temp == null)
				temp = ticks[index];
			if (temp.before(ticks[index]))
				temp = ticks[index];
		}
		return temp;
	}

	/**
	 * Milliseconds since the epoch, or 0 for a slot never set, because getTick(int) substitutes
	 * the epoch.
	 */
	public long getTickLong(int t) {
		return getTick(t).getTime();
	}

	/**
	 * Maps the case where no slot is set to 0, the same value an unset single slot gives.
	 */
	public long getTickLong() {
		Date tick = getTick();
		return tick == null ? 0L : tick.getTime();
	}

    /**
     * Keeps each slot monotonic: a null date is ignored, an empty slot takes the date, and
     * otherwise only a strictly later date replaces it. Example: with the slot at 5000, a d of
     * 3000 leaves 5000, while a d of 7000 stores 7000.
     */
    private void setTick(int t, Date d) {
    	if (d == null)
    		return;

        if (ticks[t] == null)
        	ticks[t] = d;
        
        if (d.after(ticks[t]))
        	ticks[t] = d;
    }

	/**
	 * Registers a unit under its kind and links it back through u.servo. A null unit throws
	 * NullPointerException. A unit linked to another Servo throws ContextException before anything
	 * is stored. Adding a unit again to this Servo just replaces the entry under the same id.
	 */
	public void add(Unit u) {
		if (u == null) throw new NullPointerException();
		if (u.servo != null && u.servo != this) throw new ContextException("Unit already belong to other Servo");

		// The instanceof chain picks the first matching kind in this order. An unmatched type
		// throws ContextException, with nothing stored and servo left unchanged.
		if (u instanceof Device) {
			devices.put(u.id, (Device)u);
			setTick(DEVICE, u.getUpdated());
		} else if (u instanceof Zone) {
			zones.put(u.id, (Zone)u);
			setTick(ZONE, u.getUpdated());
		} else if (u instanceof Task) {
			tasks.put(u.id, (Task)u);
			setTick(TASK, u.getUpdated());
		} else if (u instanceof User) {
			users.put(u.id, (User)u);
			setTick(USER, u.getUpdated());
		} else if (u instanceof Role) {
			roles.put(u.id, (Role)u);
			setTick(ROLE, u.getUpdated());
		} else if (u instanceof Scene) {
			scenes.put(u.id, (Scene)u);
			setTick(SCENE, u.getUpdated());
		}  else if (u instanceof Linkage) {
			linkages.put(u.id, (Linkage)u);
			setTick(LINKAGE, u.getUpdated());
		}  else if (u instanceof Push) {
			// Push units are stored without advancing any tick slot.
			pushs.put(u.id, (Push)u);
		} else
			throw new ContextException("Unsupport Unit");
		
		// Set only after the put succeeds, so a rejected unit is never linked; updateTick relies
		// on this link being present.
		u.servo = this;
	}

	/**
	 * Re-records a unit's updated time after a change. It only advances the slot (see setTick), so
	 * an older time has no effect. The unit must already be linked by add, or NullPointerException
	 * is thrown. A Push, or any other unlisted type, throws ContextException here.
	 */
	public void updateTick(Unit u) {
		if (u == null) throw new NullPointerException();
		if (u.servo == null) throw new NullPointerException("实体对象添加到伺服器；必须将实体对象添加到伺服器才能获取到上下文关系,必须先使用add(Unit u)方法");
		
		if (u instanceof Device) {
			setTick(DEVICE, u.getUpdated());
		} else if (u instanceof Zone) {
			setTick(ZONE, u.getUpdated());
		} else if (u instanceof Task) {
			setTick(TASK, u.getUpdated());
		} else if (u instanceof User) {
			setTick(USER, u.getUpdated());
		} else if (u instanceof Role) {
			setTick(ROLE, u.getUpdated());
		} else if (u instanceof Scene) {
			setTick(SCENE, u.getUpdated());
		} else if (u instanceof Linkage) {
			setTick(LINKAGE, u.getUpdated());
		} else
			throw new ContextException("Unsupport Unit");
	}
	
	/**
	 * Searches the maps in the order devices, zones, tasks, users, roles, scenes, linkages, pushs
	 * and returns the first hit, so if two kinds shared an id the earlier map wins. A null id or
	 * no match gives null.
	 */
	public Unit get(String id) {
		if (id == null) return null;
		
		Unit u = devices.get(id);
		if (u == null)
			u = zones.get(id);
		if (u == null)
			u = tasks.get(id);
		if (u == null)
			u = users.get(id);
		if (u == null)
			u = roles.get(id);
		if (u == null)
			u = scenes.get(id);
		if (u == null)
			u = linkages.get(id);
		if (u == null)
			u = pushs.get(id);
		return u;
	}
	
	/**
	 * Direct lookup in one map; a null id returns null instead of reaching ConcurrentHashMap.get,
	 * which would throw NullPointerException.
	 */
	public Device getDevice(String id) {
		if (id == null) return null;
		return devices.get(id);
	}
	
	public Zone getZone(String id) {
		if (id == null) return null;
		return zones.get(id);
	}
	
	public Task getTask(String id) {
		if (id == null) return null;
		return tasks.get(id);
	}
	
	public Scene getScene(String id) {
		if (id == null) return null;
		return scenes.get(id);
	}
	
	public Linkage getLinkage(String id) {
		if (id == null) return null;
		return linkages.get(id);
	}
	
	public Push getPush(String id) {
		if (id == null) return null;
		return pushs.get(id);
	}
	
	public User getUser(String id) {
		if (id == null) return null;
		return users.get(id);
	}
	
	/**
	 * Linear scan with a case-insensitive name match that returns the first match in the map's
	 * iteration order, which is unspecified. A name that Tool.isEmpty rejects gives null.
	 */
	public User getUserForName(String name) {
		if (Tool.isEmpty(name)) return null;
		Enumeration<User> e = users.elements();
		while(e.hasMoreElements()) {
			User u = e.nextElement();
			if (name.equalsIgnoreCase(u.getName()))
				return u;
		}		
		return null;
	}
	
	public Role getRole(String id) {
		if (id == null) return null;
		return roles.get(id);
	}
	
	/**
	 * Delegates by id, so whatever unit is stored under that id is removed, not necessarily this
	 * instance.
	 */
	public Unit remove(Unit u) {
		return remove(u.getId());
	}
	
	/**
	 * Tries the maps in the order devices, scenes, zones, tasks, users, roles, linkages, pushs and
	 * removes from the first that holds the id. It then clears that unit's servo link so add on
	 * another Servo accepts it. Returns null when no map has the id; a null id throws
	 * NullPointerException from ConcurrentHashMap.remove.
	 */
	public Unit remove(String id) {
		Unit u = devices.remove(id);
		if (u != null) {
			u.servo = null;
			return u;
		}
		
		u = scenes.remove(id);
		if (u != null) {
			u.servo = null;
			return u;
		}
		
		u = zones.remove(id);
		if (u != null) {
			u.servo = null;
			return u;
		}
		
		u = tasks.remove(id);
		if (u != null) {
			u.servo = null;
			return u;
		}
		
		u = users.remove(id);
		if (u != null) {
			u.servo = null;
			return u;
		}
		
		u = roles.remove(id);
		if (u != null) {
			u.servo = null;
			return u;
		}
		
		u = linkages.remove(id);
		if (u != null) {
			u.servo = null;
			return u;
		}
		
		u = pushs.remove(id);
		if (u != null) {
			u.servo = null;
			return u;
		}
		
		return null;
	}
	
	/**
	 * Sum of the eight map sizes. Each size is read separately, so under concurrent changes the
	 * total is only an estimate.
	 */
	public int getUnitCount() {
		return devices.size() + zones.size() + tasks.size() + users.size() + roles.size() + scenes.size() + linkages.size() + pushs.size();
	}
	
	public int getDeviceCount() {
		return devices.size();
	}
	
	public int getZoneCount() {
		return zones.size();
	}
	
	public int getTaskCount() {
		return tasks.size();
	}
	
	/**
	 * Counts the scenes map, the same map that eDetects and eScenes enumerate.
	 */
	public int getDetectCount() {
		return scenes.size();
	}
	
	public int getLinkageCount() {
		return linkages.size();
	}
	
	public int getPushCount() {
		return pushs.size();
	}
	
	public int getUserCount() {
		return users.size();
	}
	
	public int getRoleCount() {
		return roles.size();
	}
	
	/**
	 * The enumerations here are live, weakly consistent views of the maps: they do not throw on
	 * concurrent change, and they may or may not show it.
	 */
	public Enumeration<Device> eDevices() {
		return devices.elements();
	}
	
	public Enumeration<Scene> eDetects() {
		return scenes.elements();
	}
	
	public Enumeration<Task> eTasks() {
		return tasks.elements();
	}
	
	public Enumeration<Zone> eZones() {
		return zones.elements();
	}
	
	public Enumeration<User> eUsers() {
		return users.elements();
	}
	
	public Enumeration<Role> eRoles() {
		return roles.elements();
	}
	
	public Enumeration<Scene> eScenes() {
		return scenes.elements();
	}
	
	public Enumeration<Linkage> eLinkages() {
		return linkages.elements();
	}
	
	public Enumeration<Push> ePushs() {
		return pushs.elements();
	}

	/**
	 * Returns a copy, so callers may change the set without touching the registry; the same holds
	 * for the other plain getters that return sets below.
	 */
	public Set<Device> getDevices() {
		return new HashSet<Device>(this.devices.values());
	}

	/**
	 * Devices whose zone id is empty per Tool.isEmpty.
	 */
	public Set<Device> getRootDevices() {
		HashSet<Device> set = new HashSet<Device>();
		for (Device d : devices.values()) {
			if (Tool.isEmpty(d.getZoneId()))
				set.add(d);
		}
		
		return set;
	}

	/**
	 * Keeps devices with an empty relay id whose kind is neither NONE nor OTHER.
	 */
	public Set<Device> getDirectDevices() {
		HashSet<Device> set = new HashSet<Device>();
		for (Device d : devices.values()) {
			if (Tool.isEmpty(d.getRelayId()))//排除由主设备控制的终端设备不显示
				if (d.getKind() != Types.Kind.NONE && d.getKind() != Types.Kind.OTHER) //排除广播
					set.add(d);
		}
		
		return set;
	}

	/**
	 * Keeps every device except those of kind CONCENTRATOR, REPEATER or ADAPTER.
	 */
	public Set<Device> getPointDevices() {
		HashSet<Device> set = new HashSet<Device>();
		for (Device d : devices.values()) {
			if (d.getKind() != Types.Kind.CONCENTRATOR && d.getKind() != Types.Kind.REPEATER && d.getKind() != Types.Kind.ADAPTER)
				set.add(d);
		}
		
		return set;
	}

	public Set<Zone> getZones() {
		return new HashSet<Zone>(zones.values());
	}
	
	/**
	 * Zones whose parent id is empty per Tool.isEmpty.
	 */
	public Set<Zone> getRootZones() {
		HashSet<Zone> set = new HashSet<Zone>();
		for (Zone z : zones.values()) {
			if (Tool.isEmpty(z.getParentId()))
				set.add(z);
		}
		
		return set;
	}
	
	public Set<Task> getTasks() {
		return new HashSet<Task>(tasks.values());
	}

	public Set<Scene> getScenes() {
		return new HashSet<Scene>(scenes.values());
	}
	
	public Set<Linkage> getLinkages() {
		return new HashSet<Linkage>(linkages.values());
	}
	
	public Set<Push> getPushs() {
		return new HashSet<Push>(pushs.values());
	}
	
	public Set<User> getUsers() {
		return new HashSet<User>(users.values());
	}
	
	public Set<Role> getRoles() {
		return new HashSet<Role>(roles.values());
	}
	
	@Override
	public String toString() {
		// With a null name the result is ip:port; with a name it is name(ip:port). A null ip
		// prints as the text null.
		return this.getName() == null ? this.getIp() + ':' + this.getPort() : this.getName() + '(' + this.getIp() + ':' + this.getPort() + ')';
	}
	
	public String getLoginKey() {
		return loginKey;
	}

	public void setLoginKey(String loginKey) {
		this.loginKey = loginKey;
	}
	
	public boolean isCloudLogin() {
		return cloudLogin;
	}

	public void setCloudLogin(boolean cloudLogin) {
		this.cloudLogin = cloudLogin;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int value) {
		this.port = value;
	}

	public boolean isAutoConnect() {
		return autoConnect;
	}

	public void setAutoConnect(boolean value) {
		this.autoConnect = value;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String value) {
		this.username = value;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String value) {
		this.password = value;
	}

	public CtrClient getClient() {
		return client;
	}

	public void setClient(CtrClient value) {
		this.client = value;
	}

	public User getUser() {
		return loginUser;
	}

	public void setUser(User value) {
		this.loginUser = value;
	}

	public Weather getWeather() {
		return weather;
	}

	public void setWeather(Weather weather) {
		this.weather = weather;
	}
	/**
	 * A plain HashSet that each getDeviceByNumber call clears and refills.
	 */
	private Set<Device> deviceSet = new HashSet<Device>();
	
	
	
	/**
	 * 获得可供用户操作的设备
	 */
	public Set<Device> getCanControlDevices() {
		// Copies the device values first, then keeps only the kinds listed in the switch; every
		// other kind falls to default and is dropped.
		Set<Device> devices = new HashSet<Device>(this.devices.values());
		Set<Device> result = new HashSet<Device>();
		
		for (Device device : devices) {
			Types.Kind kind = device.getKind();
			// Switching on a null kind throws NullPointerException, so each device must have a
			// kind.
			switch(kind) {
				case SWITCH:
					result.add(device);
					break;
				case SWITCH_TWO:
					result.add(device);
					break;
				case SWITCH_TOUCH_TWO:
					result.add(device);
					break;
				case SWITCH_FOUR:
					result.add(device);
					break;
				case DIMMING:
					result.add(device);
					break;
				case TONING:
					result.add(device);
					break;
				case AIR_CONDITIONER:
					result.add(device);
					break;
				case DRY_CONTACT:
					result.add(device);
					break;
				case CURTAIN_CONTROLLER:
					result.add(device);
					break;
				case VALVE:
					result.add(device);
					break;
				case HUMAN_INFRARED:
					result.add(device);
					break;
				case METER_ELECTRICITY_ONE:
					result.add(device);
					break;
				case WINDOWS_CONTROLLER:
					result.add(device);
					break;
				case TELEVISION:
					result.add(device);
					break;
				case WINDOW_PUSHER:
					result.add(device);
					break;
				case SERIAL_RADIO_FREQUENCY:
					result.add(device);
					break;
				case INFRARED_TRANSPONDER:
					result.add(device);
					break;
					
				case SMART_LOCK:
					result.add(device);
					break;
					
				case METER_GAS:
					result.add(device);
					break;
				default:
					break;
			}
		}
		return result;
	}
	
	
	/**
	 * 获得安全防范类别设备
	 */
	public Set<Device> getSafeProtectionDevices() {
		// A TreeSet ordered by DeviceComparator, so iteration follows that order and devices the
		// comparator ranks equal are kept once. Tool decides from the device's model and use
		// values, so each device needs non-null getModel() and getUse().
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isSafeProtectionDevice(device.getModel().getValue(),device.getUse().getValue())) {
				result.add(device);
			}
		}
		return result;
	}
	
	
	
	/**
	 * 获得监控类别设备
	 */
	public Set<Device> getSafeCameraDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isSafaCameraDevice(device.getModel().getValue(),device.getUse().getValue())) {
				result.add(device);
			}
		}
		return result;
	}
	
	/**
	 * 获得燃气报警
	 */
	public Set<Device> getSafeProtectionGasDevices() {
		// Same pattern as getSafeProtectionDevices, except that this Tool test also receives the
		// device name, as do the smoke, water, door, switch, household and FY filters below.
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isSafeProtectionGasDevice(device.getModel().getValue(),device.getUse().getValue(), device.getName())) {
				result.add(device);
			}
		}
		return result;
	}
	
	/**
	 * 获得烟雾报警类别
	 */
	public Set<Device> getSafeProtectionSmokeDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isSafeProtectionSmokeDevice(device.getModel().getValue(),device.getUse().getValue(), device.getName())) {
				result.add(device);
			}
		}
		return result;
	}
	
	/**
	 * 展示屏
	 */
	public Set<Device> getExhibitionDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isExhibitionDevice(device.getModel().getValue(),device.getUse().getValue())) {
				result.add(device);
			}
		}
		return result;
	}
	
	/**
	 * 获得水浸类别
	 */
	public Set<Device> getSafeProtectionSensorWaterDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isSafeProtectionSensorWaterDevice(device.getModel().getValue(),device.getUse().getValue(), device.getName())) {
				result.add(device);
			}
		}
		return result;
	}
	
	/**
	 * 门磁感应器
	 */
	public Set<Device> getSafeProtectionDoorDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isSafeProtectionDoorDevice(device.getModel().getValue(),device.getUse().getValue(), device.getName())) {
				result.add(device);
			}
		}
		return result;
	}
	
	/**
	 * 电源开关
	 */
	public Set<Device> getSafeProtectionSwitchDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isSafeProtectionSwitchDevice(device.getModel().getValue(),device.getUse().getValue(), device.getName())) {
				result.add(device);
			}
		}
		return result;
	}
	
	/**
	 * 家用电气控制系
	 */
	public Set<Device> getSafeProtectionHouseHoldsDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isSafeProtectionHouseHoldsDevice(device.getModel().getValue(),device.getUse().getValue(), device.getName())) {
				result.add(device);
			}
		}
		return result;
	}
	
	
	/**
	 * 妇幼老人乳牙特护
	 */
	public Set<Device> getSafeProtectionFYDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isSafeProtectionFYDevice(device.getModel().getValue(),device.getUse().getValue(), device.getName())) {
				result.add(device);
			}
		}
		return result;
	}
	
	/**
	 * 获得照明类别设备
	 */
	public Set<Device> getIlluminationDevices() {
		// Same TreeSet-and-Tool pattern, deciding from model and use only, as do the remaining
		// model/use filters down to getIrrigationSystemDevices.
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isIlluminationDevice(device.getModel().getValue(),device.getUse().getValue())) {
				result.add(device);
			}
		}
		return result;
	}
	
	/**
	 * 地暖,中央空调和新风机模式
	 */
	public Set<Device> getAironditioningOrHeatingFloorDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isAironditioningOrHeatingFloorDevice(device.getModel().getValue(),device.getUse().getValue())) {
				result.add(device);
			}
		}
		return result;
	}
	
	/**
	 * 空气新风系统
	 */
	public Set<Device> getVentilatingSystemDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isVentilatingSystemDevice(device.getModel().getValue(),device.getUse().getValue())) {
				result.add(device);
			}
		}
		return result;
	}
	
	/**
	 * 环境监测类别设备
	 */
	public Set<Device> getEnvironmentSystemDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isEnvironmentSystemDevice(device.getModel().getValue(),device.getUse().getValue())) {
				result.add(device);
			}
		}
		return result;
	}
	
	/**
	 * 鱼缸
	 */
	public Set<Device> getFishTankDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isFishTankDevice(device.getModel().getValue(),device.getUse().getValue())) {
				result.add(device);
			}
		}
		return result;
	}
	
	/**
	 * 园林灌溉系要和花洒
	 */
	public Set<Device> getIrrigationSystemDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		for (Device device : this.getDevices()) {
			if (Tool.isIrrigationSystemDevice(device.getModel().getValue(),device.getUse().getValue())) {
				result.add(device);
			}
		}
		return result;
	}
	
	
	/**
	 * 根据编号获得设备（不区分大小写），返回共用的集合
	 */
	public Set<Device> getDeviceByNumber(String number) {
		// Clears the shared set first, so any set returned earlier changes too. Matching
		// lowercases both sides, and a null number or device number throws NullPointerException.
		deviceSet.clear();
		for (Device device : getDevices()) {
			if (device.getNumber().toLowerCase().equals(number.toLowerCase())) {
				deviceSet.add(device);
			}
		}
		return deviceSet;
	}
	
	
	/**
	 * 获得安防类别类设备
	 */
	public Set<Device> getSecurityDevices() {
		// Here Tool decides from the whole Device instead of its model and use values. The device
		// total, each match's name and the match count are printed to standard output.
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		System.out.println("devices count:" + this.getDevices().size());
		for (Device device : this.getDevices()) {
			if (Tool.isSecurityDevice(device)) {
				result.add(device);
				System.out.println(device.getName());
			}
		}
		System.out.println("security device count:" + result.size());
		return result;
	}
	
	
	/**
	 * Same filter-and-print pattern as getSecurityDevices, using Tool.isLightDevice.
	 */
	public Set<Device> getLightDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		System.out.println("devices count:" + this.getDevices().size());
		for (Device device : this.getDevices()) {
			if (Tool.isLightDevice(device)) {
				result.add(device);
				System.out.println(device.getName());
			}
		}
		System.out.println("light device count:" + result.size());
		return result;
	}
	
	
	/**
	 * Same filter-and-print pattern as getSecurityDevices, using Tool.isIrrigationDevice.
	 */
	public Set<Device> getIrrigationDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		System.out.println("devices count:" + this.getDevices().size());
		for (Device device : this.getDevices()) {
			if (Tool.isIrrigationDevice(device)) {
				result.add(device);
				System.out.println(device.getName());
			}
		}
		System.out.println("irrigation device count:" + result.size());
		return result;
	}
	
	
	/**
	 * Same filter-and-print pattern as getSecurityDevices, using Tool.isEnvironmentDevice.
	 */
	public Set<Device> getEnvironmentDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		System.out.println("devices count:" + this.getDevices().size());
		for (Device device : this.getDevices()) {
			if (Tool.isEnvironmentDevice(device)) {
				result.add(device);
				System.out.println(device.getName());
			}
		}
		System.out.println("environment device count:" + result.size());
		return result;
	}
	
	
	/**
	 * Same filter-and-print pattern as getSecurityDevices, using Tool.isAudioDevice.
	 */
	public Set<Device> getAudioDevices() {
		Set<Device> result = new TreeSet<Device>(new DeviceComparator());
		System.out.println("devices count:" + this.getDevices().size());
		for (Device device : this.getDevices()) {
			if (Tool.isAudioDevice(device)) {
				result.add(device);
				System.out.println(device.getName());
			}
		}
		System.out.println("audio device count:" + result.size());
		return result;
	}
	
	
	
	
	//key: 设备id
	//value: 离线通知内容
	protected ConcurrentHashMap<String, String> offlineNotice = new ConcurrentHashMap<>();
	
	/**
	 * Keeps one notice per device id, so a later call replaces the earlier text. A null id or null
	 * content throws NullPointerException from ConcurrentHashMap.
	 */
	public void addOfflineNotice(String deviceId, String content) {
		offlineNotice.put(deviceId, content);
	}
	
	/**
	 * Null when no notice is stored for the id.
	 */
	public String getOfflineNotice(String deviceId) {
		return offlineNotice.get(deviceId);
	}
	
	/**
	 * Removing an id that has no notice does nothing.
	 */
	public void deleteOfflineNotice(String deviceId) {
		offlineNotice.remove(deviceId);
	}

}
