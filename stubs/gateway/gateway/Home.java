// Stand-in for the home gateway's data: accounts, zones, devices and their status history,
// scenes, linkages and notices, kept in memory and seeded from stubs/gateway/home.json.
package gateway;

import com.google.gson.Gson;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Tool;
import com.ralrito.common.Types;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class Home {

    /** 种子数据文件，相对于项目根目录 */
    public static final String DATA = "stubs/gateway/home.json";

    private final String key;
    private Units.MXMCamera camera;
    private final String appid;
    private final Map<String, Units.MUser> users = new LinkedHashMap<>();
    private final Map<String, List<Units.MQuestion>> questions = new LinkedHashMap<>();
    private final Map<String, Units.MZone> zones = new LinkedHashMap<>();
    private final Map<String, Units.MDevice> devices = new LinkedHashMap<>();
    /** 设备的功能值由 com.ralrito.common 的设备类保存 */
    private final Map<String, Device> models = new LinkedHashMap<>();
    private final Map<String, List<Units.MDeviceStatus>> history = new LinkedHashMap<>();
    private final Map<String, Units.MScene> scenes = new LinkedHashMap<>();
    private final Map<String, Units.MLinkage> linkages = new LinkedHashMap<>();
    private final List<Units.MNotice> notices = new ArrayList<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private String lastCode;
    /** 客户端都不在线时的强制下线通知，下次登录(OFFLINE_NOTICE_ACTIVE)时交给客户端 */
    private String offlineContent = "";
    private final Messages.GetWeatherData weather;
    private final Random random = new Random();

    public static Home load(String path) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new Home(new Gson().fromJson(in, Seed.class));
        }
    }

    private Home(Seed seed) {
        long now = System.currentTimeMillis();
        key = seed.key;
        camera = Units.MXMCamera.newBuilder().setName(seed.camera.name).setPassword(seed.camera.password)
                .setDeviceType(1).build();
        appid = seed.camera.appid;
        for (SeedUser u : seed.users) {
            users.put(u.id, Units.MUser.newBuilder().setId(u.id).setName(u.name).setPhone(u.name).setMobile(u.name)
                    .setPassword(Tool.MD5(u.password)).setEnable(true).setType(u.type).setRealname(u.realname)
                    .setNickname(u.nickname).setEmail(u.email).setCreated(now).setUpdated(now).build());
            List<Units.MQuestion> list = new ArrayList<>();
            for (SeedQuestion q : u.questions) {
                list.add(Units.MQuestion.newBuilder().setId(u.id + "-" + q.number).setQuestionNumber(q.number)
                        .setRemark(q.question).setQuestionAnswer(q.answer).build());
            }
            questions.put(u.id, list);
        }
        for (SeedZone z : seed.zones) {
            zones.put(z.id, Units.MZone.newBuilder().setId(z.id).setName(z.name).setCreated(now).setUpdated(now).build());
        }
        for (SeedDevice d : seed.devices) {
            Types.Vendor vendor = Types.Vendor.valueOf(d.vendor);
            Types.Kind kind = Types.Kind.valueOf(d.kind);
            Types.Model model = Types.Model.valueOf(d.model);
            Device device = Device.instance(vendor, kind, model);
            device.setId(d.id);
            device.setName(d.name);
            for (Map.Entry<Integer, Integer> e : new TreeMap<>(d.values).entrySet()) {
                device.getFeature(e.getKey()).setValue(e.getValue());
            }
            device.setTickStatus(now);
            models.put(d.id, device);
            history.put(d.id, new ArrayList<>());
            history.get(d.id).add(status(d.id));
            devices.put(d.id, Units.MDevice.newBuilder().setId(d.id).setZoneId(d.zone).setName(d.name)
                    .setVendor(vendor.getValue()).setKind(kind.getValue()).setModel(model.getValue())
                    .setLink(Types.Link.valueOf(d.link).getValue()).setUse(Types.Use.valueOf(d.use).getValue())
                    .setSn(Tool.getString(d.sn)).setNumber(Tool.getString(d.number))
                    .setUsername(Tool.getString(d.username)).setPassword(Tool.getString(d.password))
                    .setNotice(d.notice).setDetect(d.detect).setInstalled(now).setProduced(now)
                    .setCreated(now).setUpdated(now).build());
        }
        for (SeedScene s : seed.scenes) {
            Units.MScene.Builder scene = Units.MScene.newBuilder().setId(s.id).setName(s.name).setRemark(s.remark)
                    .setImage(s.image).setCreated(now).setUpdated(now);
            for (SeedSceneDevice d : s.open) {
                scene.addOpenDevices(Units.MSceneDevice.newBuilder().setDeviceId(d.device).setFeatureIndex(d.index)
                        .setFeatureValue(d.value).setSwitch(true));
            }
            for (SeedSceneDevice d : s.off) {
                scene.addOffDevices(Units.MSceneDevice.newBuilder().setDeviceId(d.device).setFeatureIndex(d.index)
                        .setFeatureValue(d.value).setSwitch(false));
            }
            scenes.put(s.id, scene.build());
        }
        for (SeedLinkage l : seed.linkages) {
            Units.MLinkage.Builder linkage = Units.MLinkage.newBuilder().setId(l.id).setName(l.name).setRemark(l.remark)
                    .setEnable(l.enable).setCreated(now).setUpdated(now);
            for (SeedLinkageDevice d : l.devices) {
                linkage.addLinkageDevice(Units.MLinkageDevice.newBuilder().setId(d.id).setDeviceId(d.device)
                        .setLinkageId(l.id).setFeatureIndex(d.index).setFeatureValue(d.value)
                        .setPriority(d.priority).setSecs(d.secs).setCreated(now).setUpdated(now));
            }
            linkages.put(l.id, linkage.build());
        }
        SeedWeather w = seed.weather;
        weather = Messages.GetWeatherData.newBuilder().setWeatherIcon(w.weatherIcon).setTemperatureCurr(w.temperatureCurr)
                .setWeather(w.weather).setAqi(w.aqi).setAqiText(w.aqiText).setHumidity(w.humidity)
                .setCitynm(w.citynm).setWeatid(w.weatid).build();
    }

    public String getKey() {
        return key;
    }

    public synchronized Units.MUser getMainAccount() {
        for (Units.MUser u : users.values()) {
            if (u.getType() == 1) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<Units.MDevice> getDevices() {
        return new ArrayList<>(devices.values());
    }

    public synchronized List<Units.MNotice> getNotices() {
        return new ArrayList<>(notices);
    }

    /** 最近一次生成的短信验证码 */
    public synchronized String getLastCode() {
        return lastCode;
    }

    /**
     * 回答一个请求：返回同一动作、带 result 的应答；心跳返回 null。请求引起的其他设备状态变化
     * （场景、语音控制）以 WRITE_DEVICE_STATUS 放入 pushes。
     */
    public synchronized Messages.Message answer(Messages.Message m, List<Messages.Message> pushes) {
        long now = System.currentTimeMillis();
        Messages.Message.Builder r = Messages.Message.newBuilder().setUserId(m.getUserId()).setKey(m.getKey())
                .setResult(Messages.Result.SUCCESS);
        switch (m.getActionCase()) {
            case HEARTBEAT:
            case ACTION_NOT_SET:
                return null;
            case CONNECT:
                r.setConnect(Messages.Connect.getDefaultInstance());
                if (!key.equals(m.getConnect().getKey())) {
                    fail(r, Messages.Result.DENIED, "网关密钥错误");
                }
                break;
            case OFFLINE_NOTICE_ACTIVE:
                r.setOfflineNoticeActive(m.getOfflineNoticeActive().toBuilder().setContent(offlineContent));
                offlineContent = "";
                break;
            case LOGIN: {
                Messages.Login login = m.getLogin();
                Units.MUser u = user(login.getUsername());
                if (u == null || !u.getPassword().equals(login.getPassword())) {
                    r.setLogin(Messages.Login.newBuilder().setUsername(login.getUsername()));
                    fail(r, Messages.Result.DENIED, "用户名或密码错误");
                } else {
                    r.setLogin(Messages.Login.newBuilder().setId(u.getId()).setUsername(u.getName())
                            .setPassword(u.getPassword()).setRealname(u.getRealname()).setNickname(u.getNickname())
                            .setEnable(u.getEnable()).setMobile(u.getMobile()).setPhone(u.getPhone())
                            .setEmail(u.getEmail()).setRemark(u.getRemark()).setCreated(u.getCreated())
                            .setUpdated(u.getUpdated()).addAllRoles(u.getRolesList()).setCameraItem(camera));
                }
                break;
            }
            case MAIN_ACCOUNT: {
                Units.MUser main = getMainAccount();
                r.setMainAccount(Messages.MainAccount.newBuilder().setExist(main != null)
                        .setPhone(main == null ? "" : main.getName()));
                break;
            }
            case USER_EXIST: {
                String name = m.getUserExist().getUserName();
                Units.MUser u = user(name);
                r.setUserExist(Messages.UserExist.newBuilder().setUserName(name)
                        .setMainAccount(u != null && u.getType() == 1));
                if (u == null) {
                    fail(r, Messages.Result.ERROR, "用户不存在");
                }
                break;
            }
            case GET_MESSAGE: {
                String phone = m.getGetMessage().getPhone();
                lastCode = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, lastCode);
                System.out.println("gateway: SMS code for " + phone + ": " + lastCode);
                r.setGetMessage(m.getGetMessage());
                break;
            }
            case ENSURE_MESSAGE: {
                Messages.EnsureMessage ensure = m.getEnsureMessage();
                r.setEnsureMessage(Messages.EnsureMessage.newBuilder().setPhone(ensure.getPhone()));
                if (ensure.getPassCode().equals(codes.get(ensure.getPhone()))) {
                    codes.remove(ensure.getPhone());
                } else {
                    fail(r, Messages.Result.ERROR, "验证码错误");
                }
                break;
            }
            case CREATE_USER: {
                Units.MUser item = m.getCreateUser().getItem();
                r.setCreateUser(Messages.CreateUser.getDefaultInstance());
                if (user(item.getName()) != null) {
                    fail(r, Messages.Result.ERROR, "用户已存在");
                } else if (item.getType() == 1 && getMainAccount() != null) {
                    fail(r, Messages.Result.ERROR, "主账号已存在");
                } else {
                    users.put(item.getId(), item.toBuilder().setPhone(item.getName()).setCreated(now).setUpdated(now).build());
                    questions.put(item.getId(), new ArrayList<>(m.getCreateUser().getQuestionsList()));
                }
                break;
            }
            case UPDATE_USER: {
                Units.MUser item = m.getUpdateUser().getItem();
                r.setUpdateUser(Messages.UpdateUser.newBuilder().setItem(item));
                if (!users.containsKey(item.getId())) {
                    fail(r, Messages.Result.ERROR, "用户不存在");
                } else {
                    //只更新客户端带来的字段(客户端不带账号类型)
                    Units.MUser.Builder merged = users.get(item.getId()).toBuilder().mergeFrom(item);
                    if (item.getRolesCount() > 0) {
                        merged.clearRoles().addAllRoles(item.getRolesList());
                    }
                    users.put(item.getId(), merged.setUpdated(now).build());
                }
                break;
            }
            case DELETE_USER: {
                String id = m.getDeleteUser().getId();
                r.setDeleteUser(m.getDeleteUser());
                if (users.remove(id) == null) {
                    fail(r, Messages.Result.ERROR, "用户不存在");
                }
                questions.remove(id);
                break;
            }
            case SELECT_USERS: {
                Messages.SelectUsers.Builder select = Messages.SelectUsers.newBuilder().setTick(m.getSelectUsers().getTick());
                for (Units.MUser u : users.values()) {
                    if (u.getUpdated() > m.getSelectUsers().getTick()) {
                        select.addItems(u.toBuilder().clearPassword());
                    }
                }
                r.setSelectUsers(select);
                break;
            }
            case GET_QUESTIONS: {
                Units.MUser main = getMainAccount();
                r.setGetQuestions(Messages.GetQuestions.newBuilder().addAllQuestions(
                        main == null ? new ArrayList<Units.MQuestion>() : questions.get(main.getId())));
                if (main == null) {
                    fail(r, Messages.Result.ERROR, "主账号不存在");
                }
                break;
            }
            case MODIFY_PASSWORD: {
                Messages.ModifyPassword modify = m.getModifyPassword();
                Units.MUser u = user(modify.getPhone());
                r.setModifyPassword(Messages.ModifyPassword.newBuilder().setPhone(modify.getPhone()));
                if (u == null) {
                    fail(r, Messages.Result.ERROR, "用户不存在");
                } else {
                    users.put(u.getId(), u.toBuilder().setPassword(modify.getPassword()).setUpdated(now).build());
                }
                break;
            }
            case MODIFY_PASSWORD_BY_OLD: {
                Messages.ModifyPasswordByOld modify = m.getModifyPasswordByOld();
                Units.MUser u = user(modify.getPhone());
                r.setModifyPasswordByOld(Messages.ModifyPasswordByOld.newBuilder().setPhone(modify.getPhone()));
                if (u == null) {
                    fail(r, Messages.Result.ERROR, "用户不存在");
                } else if (!u.getPassword().equals(modify.getPasswordOld())) {
                    fail(r, Messages.Result.ERROR, "原密码错误");
                } else {
                    users.put(u.getId(), u.toBuilder().setPassword(modify.getPasswordNew()).setUpdated(now).build());
                }
                break;
            }
            case CHANGE_PHONE: {
                Messages.ChangePhone change = m.getChangePhone();
                Units.MUser u = user(change.getPhoneOld());
                r.setChangePhone(change);
                if (u == null) {
                    fail(r, Messages.Result.ERROR, "用户不存在");
                } else if (user(change.getPhoneNew()) != null) {
                    fail(r, Messages.Result.ERROR, "手机号已被使用");
                } else {
                    users.put(u.getId(), u.toBuilder().setName(change.getPhoneNew()).setPhone(change.getPhoneNew())
                            .setMobile(change.getPhoneNew()).setUpdated(now).build());
                }
                break;
            }
            case UPLOAD_CAMERA_CONFIG:
                camera = m.getUploadCameraConfig().getItem();
                r.setUploadCameraConfig(m.getUploadCameraConfig());
                break;
            case GET_CAMERA_CONFIG: {
                Units.MUser main = getMainAccount();
                r.setGetCameraConfig(Messages.GetCameraConfig.newBuilder().setAppid(appid)
                        .setPhone(main == null ? "" : main.getName()));
                break;
            }
            case GET_WEATHER_DATA:
                r.setGetWeatherData(weather);
                break;
            case SELECT_ZONES: {
                long tick = m.getSelectZones().getTick();
                Messages.SelectZones.Builder select = Messages.SelectZones.newBuilder().setTick(tick);
                for (Units.MZone z : zones.values()) {
                    if (z.getUpdated() > tick) {
                        select.addItems(z);
                    }
                }
                r.setSelectZones(select);
                break;
            }
            case SELECT_DEVICES: {
                long tick = m.getSelectDevices().getTick();
                Messages.SelectDevices.Builder select = Messages.SelectDevices.newBuilder().setTick(tick);
                for (Units.MDevice d : devices.values()) {
                    if (d.getUpdated() > tick) {
                        select.addItems(d);
                    }
                }
                r.setSelectDevices(select);
                break;
            }
            case UPDATE_DEVICE: {
                Units.MDevice item = m.getUpdateDevice().getItem();
                Units.MDevice d = devices.get(item.getId());
                if (d == null) {
                    r.setUpdateDevice(m.getUpdateDevice());
                    fail(r, Messages.Result.ERROR, "设备不存在");
                } else {
                    d = item.toBuilder().setUpdated(now).build();
                    devices.put(d.getId(), d);
                    models.get(d.getId()).setName(d.getName());
                    r.setUpdateDevice(Messages.UpdateDevice.newBuilder().setItem(d));
                }
                break;
            }
            case READ_DEVICE_STATUS: {
                String id = m.getReadDeviceStatus().getItem().getDeviceId();
                if (!models.containsKey(id)) {
                    r.setReadDeviceStatus(m.getReadDeviceStatus());
                    fail(r, Messages.Result.ERROR, "设备不存在");
                } else {
                    r.setReadDeviceStatus(Messages.ReadDeviceStatus.newBuilder().setItem(status(id)));
                }
                break;
            }
            case WRITE_DEVICE_STATUS: {
                Units.MDeviceStatus item = m.getWriteDeviceStatus().getItem();
                String error = check(item.getDeviceId(), item.getItemsMap());
                if (error != null) {
                    r.setWriteDeviceStatus(m.getWriteDeviceStatus());
                    fail(r, Messages.Result.ERROR, error);
                } else {
                    r.setWriteDeviceStatus(Messages.WriteDeviceStatus.newBuilder()
                            .setItem(write(item.getDeviceId(), item.getItemsMap())));
                }
                break;
            }
            case QUERY_DEVICE_STATUS: {
                Messages.QueryDeviceStatus query = m.getQueryDeviceStatus();
                Messages.QueryDeviceStatus.Builder result = Messages.QueryDeviceStatus.newBuilder().setId(query.getId())
                        .setBegin(query.getBegin()).setEnd(query.getEnd());
                if (!history.containsKey(query.getId())) {
                    fail(r, Messages.Result.ERROR, "设备不存在");
                } else {
                    for (Units.MDeviceStatus s : history.get(query.getId())) {
                        if (s.getCreated() >= query.getBegin() && s.getCreated() <= query.getEnd()) {
                            result.addItems(s);
                        }
                    }
                }
                r.setQueryDeviceStatus(result);
                break;
            }
            case SELECT_SCENES: {
                long tick = m.getSelectScenes().getTick();
                Messages.SelectScenes.Builder select = Messages.SelectScenes.newBuilder().setTick(tick);
                for (Units.MScene s : scenes.values()) {
                    if (s.getUpdated() > tick) {
                        select.addItems(s);
                    }
                }
                r.setSelectScenes(select);
                break;
            }
            case CREATE_SCENE: {
                Units.MScene item = m.getCreateScene().getItem();
                r.setCreateScene(m.getCreateScene());
                if (item.getId().isEmpty() || scenes.containsKey(item.getId())) {
                    fail(r, Messages.Result.ERROR, "场景标识无效");
                } else {
                    scenes.put(item.getId(), item);
                }
                break;
            }
            case UPDATE_SCENE: {
                Units.MScene item = m.getUpdateScene().getItem();
                r.setUpdateScene(m.getUpdateScene());
                if (!scenes.containsKey(item.getId())) {
                    fail(r, Messages.Result.ERROR, "场景不存在");
                } else {
                    scenes.put(item.getId(), item);
                }
                break;
            }
            case DELETE_SCENE:
                r.setDeleteScene(m.getDeleteScene());
                if (scenes.remove(m.getDeleteScene().getId()) == null) {
                    fail(r, Messages.Result.ERROR, "场景不存在");
                }
                break;
            case UPDATE_SCENE_STATUS: {
                Messages.UpdateSceneStatus update = m.getUpdateSceneStatus();
                Units.MScene scene = scenes.get(update.getId());
                r.setUpdateSceneStatus(update);
                if (scene == null) {
                    fail(r, Messages.Result.ERROR, "场景不存在");
                    break;
                }
                scenes.put(scene.getId(), scene.toBuilder().setSwitch(update.getSwitchStatus()).setUpdated(now).build());
                if (update.getSwitchStatus()) {
                    List<Units.MSceneDevice> list = new ArrayList<>(scene.getOpenDevicesList());
                    list.addAll(scene.getOffDevicesList());
                    for (Units.MSceneDevice d : list) {
                        //开启列表的设备功能置 1，关闭列表的置 0（feature_value 是保存场景时设备的值）
                        Map<Integer, Integer> items = Map.of(d.getFeatureIndex(), scene.getOpenDevicesList().contains(d) ? 1 : 0);
                        if (check(d.getDeviceId(), items) == null) {
                            pushes.add(pushStatus(write(d.getDeviceId(), items)));
                        }
                    }
                }
                break;
            }
            case SELECT_LINKAGES: {
                long tick = m.getSelectLinkages().getTick();
                Messages.SelectLinkages.Builder select = Messages.SelectLinkages.newBuilder().setTick(tick);
                for (Units.MLinkage l : linkages.values()) {
                    if (l.getUpdated() > tick) {
                        select.addItems(l);
                    }
                }
                r.setSelectLinkages(select);
                break;
            }
            case CREATE_LINKAGE: {
                Units.MLinkage item = m.getCreateLinkage().getItem();
                r.setCreateLinkage(m.getCreateLinkage());
                if (item.getId().isEmpty() || linkages.containsKey(item.getId())) {
                    fail(r, Messages.Result.ERROR, "联动标识无效");
                } else {
                    linkages.put(item.getId(), item.toBuilder().setEnable(true).build());
                }
                break;
            }
            case UPDATE_LINKAGE: {
                Units.MLinkage item = m.getUpdateLinkage().getItem();
                r.setUpdateLinkage(m.getUpdateLinkage());
                if (!linkages.containsKey(item.getId())) {
                    fail(r, Messages.Result.ERROR, "联动不存在");
                } else {
                    linkages.put(item.getId(), item.toBuilder().setEnable(linkages.get(item.getId()).getEnable()).build());
                }
                break;
            }
            case DELETE_LINKAGE:
                r.setDeleteLinkage(m.getDeleteLinkage());
                if (linkages.remove(m.getDeleteLinkage().getId()) == null) {
                    fail(r, Messages.Result.ERROR, "联动不存在");
                }
                break;
            case URGENT_MESSAGE: {
                String name = m.getUrgentMessage().getName();
                notices.add(Units.MNotice.newBuilder().setUserId(m.getUserId()).setContent(name + " 发出紧急呼叫")
                        .setAlarm(true).build());
                System.out.println("gateway: urgent call from " + name);
                r.setUrgentMessage(m.getUrgentMessage());
                break;
            }
            case SPEECH_RECOGNITION:
                r.setSpeechRecognition(Messages.SpeechRecognition.newBuilder()
                        .setSpeech(m.getSpeechRecognition().getSpeech())
                        .setResult(speech(m.getSpeechRecognition().getSpeech(), pushes)));
                break;
            default:
                // 只由网关发出的动作（NOTICE、OFFLINE_NOTICE_RECEIVE、CREATE_DEVICE）
                return fail(m.toBuilder(), Messages.Result.UNSUPPORTED, "不支持的请求").build();
        }
        return r.build();
    }

    /** 设备报警：把第一个只读开关功能置 1，返回要推送的 WRITE_DEVICE_STATUS */
    public synchronized Messages.Message alarm(String deviceId) {
        Device device = models.get(deviceId);
        if (device == null) {
            throw new IllegalArgumentException("no device " + deviceId);
        }
        for (Feature f : device.getFeatures()) {
            if (f.READ_ONLY && f.MAXIMUM == 1) {
                return pushStatus(write(deviceId, Map.of(f.INDEX, 1)));
            }
        }
        throw new IllegalArgumentException("device " + deviceId + " has no alarm feature");
    }

    /** 记下一条设备通知，返回要推送的 NOTICE */
    public synchronized Messages.Message notice(String deviceId, String content) {
        Units.MNotice notice = Units.MNotice.newBuilder().setDeviceId(deviceId).setContent(content)
                .setAlarm(models.containsKey(deviceId) && models.get(deviceId).getFeatureStatus() == Types.Status.ALARM)
                .build();
        notices.add(notice);
        return Messages.Message.newBuilder().setResult(Messages.Result.SUCCESS).setNotice(notice).build();
    }

    private static Messages.Message.Builder fail(Messages.Message.Builder r, Messages.Result result, String error) {
        return r.setResult(result).setError(error);
    }

    private static Messages.Message pushStatus(Units.MDeviceStatus status) {
        return Messages.Message.newBuilder().setResult(Messages.Result.SUCCESS)
                .setWriteDeviceStatus(Messages.WriteDeviceStatus.newBuilder().setItem(status)).build();
    }

    private Units.MUser user(String name) {
        for (Units.MUser u : users.values()) {
            if (u.getName().equals(name)) {
                return u;
            }
        }
        return null;
    }

    private Units.MDeviceStatus status(String id) {
        Device device = models.get(id);
        Units.MDeviceStatus.Builder s = Units.MDeviceStatus.newBuilder().setDeviceId(id)
                .setStatus(device.getFeatureStatus().getValue()).setCreated(device.getTickStatus())
                .setIndicate(device.getIndicate());
        for (Feature f : device.getFeatures()) {
            s.putItems(f.INDEX, f.getValue());
        }
        return s.build();
    }

    /** 写入前检查：设备存在且每个功能序号有效，否则返回错误文字 */
    private String check(String id, Map<Integer, Integer> items) {
        Device device = models.get(id);
        if (device == null) {
            return "设备不存在";
        }
        for (int index : items.keySet()) {
            if (index < 0 || index >= device.getFeatureCount()) {
                return "无效的功能序号 " + index;
            }
        }
        return null;
    }

    /** 按功能序号顺序写入，记入历史，返回新状态 */
    private Units.MDeviceStatus write(String id, Map<Integer, Integer> items) {
        Device device = models.get(id);
        for (Map.Entry<Integer, Integer> e : new TreeMap<>(items).entrySet()) {
            device.getFeature(e.getKey()).setValue(e.getValue());
        }
        device.setTickStatus(System.currentTimeMillis());
        Units.MDeviceStatus s = status(id);
        history.get(id).add(s);
        return s;
    }

    /** 语音命令“打开/关闭 + 设备名”：切换该设备最后一个可写开关功能 */
    private String speech(String text, List<Messages.Message> pushes) {
        int value;
        if (text.contains("打开") || text.contains("开启")) {
            value = 1;
        } else if (text.contains("关闭") || text.contains("关掉")) {
            value = 0;
        } else {
            return "";
        }
        for (Device device : models.values()) {
            if (!device.getName().isEmpty() && text.contains(device.getName())) {
                Feature toggle = null;
                for (Feature f : device.getFeatures()) {
                    if (!f.READ_ONLY && f.MAXIMUM <= 1) {
                        toggle = f;
                    }
                }
                if (toggle != null) {
                    pushes.add(pushStatus(write(device.getId(), Map.of(toggle.INDEX, value))));
                    return (value == 1 ? "已打开" : "已关闭") + device.getName();
                }
            }
        }
        return "";
    }

    // ===
    // == 种子数据（home.json）

    private static class Seed {
        String key;
        SeedCamera camera;
        List<SeedUser> users;
        List<SeedZone> zones;
        List<SeedDevice> devices;
        List<SeedScene> scenes;
        List<SeedLinkage> linkages;
        SeedWeather weather;
    }

    private static class SeedCamera {
        String name;
        String password;
        String appid;
    }

    private static class SeedUser {
        String id;
        String name;
        String password;
        int type;
        String realname;
        String nickname;
        String email;
        List<SeedQuestion> questions;
    }

    private static class SeedQuestion {
        int number;
        String question;
        String answer;
    }

    private static class SeedZone {
        String id;
        String name;
    }

    private static class SeedDevice {
        String id;
        String zone;
        String name;
        String vendor;
        String kind;
        String model;
        String link;
        String use;
        String sn;
        String number;
        String username;
        String password;
        boolean notice;
        boolean detect;
        Map<Integer, Integer> values;
    }

    private static class SeedScene {
        String id;
        String name;
        String remark;
        int image;
        List<SeedSceneDevice> open;
        List<SeedSceneDevice> off;
    }

    private static class SeedSceneDevice {
        String device;
        int index;
        int value;
    }

    private static class SeedLinkage {
        String id;
        String name;
        String remark;
        boolean enable;
        List<SeedLinkageDevice> devices;
    }

    private static class SeedLinkageDevice {
        String id;
        String device;
        int index;
        int value;
        int priority;
        int secs;
    }

    private static class SeedWeather {
        String weatherIcon;
        String temperatureCurr;
        String weather;
        String aqi;
        String aqiText;
        String humidity;
        String citynm;
        String weatid;
    }

    synchronized void setOfflineContent(String content) {
        offlineContent = content;
    }
}
