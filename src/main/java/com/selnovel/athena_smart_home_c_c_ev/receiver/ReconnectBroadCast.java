/*
 * Rebuilds the controller session when a broadcast arrives. It stops any running client, clears
 * cached servo data, and reconnects. On Wi-Fi it uses a saved local address if there is one, or
 * opens the device-info screen if there is none; on any other network it uses the cloud host. The
 * receiver registers itself as CtrHandler's message listener, so server replies drive a chain in
 * actionMethod: CONNECT leads to login, a successful LOGIN fills the servo user and requests zones
 * and devices, the device list leads to one status read per device, and the status replies are
 * counted until they match the device count, which closes the loading dialog and notifies the
 * security screen. The flag field makes later broadcasts do nothing while a reconnect is running;
 * only a successful login clears it.
 */
package com.selnovel.athena_smart_home_c_c_ev.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selnovel.athena_smart_home_c_c_ev.MyActivityManager;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.SafeDefendActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.WriteDeviceInfoActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.ClearServoInfoUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.NetworkUtils;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Tool;
import com.ralrito.common.Types;
import com.ralrito.common.User;
import com.ralrito.common.Zone;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.Date;
import java.util.Map;
import java.util.Set;

public class ReconnectBroadCast extends BroadcastReceiver implements MyInterface {
    /**
     * True from the start of a reconnect until a LOGIN reply with SUCCESS; while it is true,
     * onReceive skips all reconnect work.
     */
    private boolean flag = false;
    /**
     * Marks that the first CONNECT of this reconnect has already set the servo address and key, so
     * later CONNECT replies only resend the login; reset on successful login.
     */
    private boolean isLogin = false;
    /**
     * Filled from the "ip_config" preferences in onReceive; it is an empty string when nothing is
     * saved.
     */
    private String LocalIp = null;
    private final String CloudIp = "cloud.smarthome.example";
    private String Key = "<LOGIN_KEY>";
    private final String UserName = "test";
    private final String Password = "<PASSWORD>";
    private String loginUserName;
    private String loginPassword;
    /**
     * Number of READ_DEVICE_STATUS replies received since the last broadcast; loading counts as
     * done when it equals the servo's device count.
     */
    private int loadingDeviceCount = 0;
    /**
     * Number of show() calls since the last dismissLoadingDialog, which dismisses that many times
     * and then resets it to zero.
     */
    private int showDialogCount = 0;

    private android.support.v7.app.AlertDialog.Builder mBuilder;
    private android.support.v7.app.AlertDialog mAlertDialog;
    private View view;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The reply counter restarts on every broadcast, including those that the flag check below
        // then ignores.
        loadingDeviceCount = 0;
        if (!flag) {
            flag = true;
            showLoadingDialog();
            // Registering before initServo means the CONNECT reply and all later replies reach
            // actionMethod on this instance.
            CtrHandler.getInstance().setOnMessageReciveListener(this);
            // Old session state is torn down only when a servo already exists: a running client is
            // stopped, and the cached servo data and stored devices are cleared before the new
            // connection is made.
            if (CtrHandler.getInstance().getServo() != null) {
                if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning()) {
                    CtrHandler.getInstance().getClient().stop();
                }
                ClearServoInfoUtil.getInstance().clearServoData();
                ClearServoInfoUtil.clearAllDevices(MyApplication.getContext());
            }
            SharedPreferences sp = MyApplication.getContext().getSharedPreferences("ip_config", Context.MODE_PRIVATE);
            LocalIp = sp.getString("local_ip", "");
            Log.d("shiZi", "local ip=" + LocalIp);
            // Key is replaced with the stored key, or an empty string if none is saved.
            Key = sp.getString("key", "");
            // Three cases: Wi-Fi with a saved address connects locally on port 1230; Wi-Fi without
            // one opens WriteDeviceInfoActivity; any other network connects to the cloud host on
            // the same port.
            if (NetworkUtils.getInstance().isWifi()) {
                if (LocalIp != null && !TextUtils.isEmpty(LocalIp)) {
                    Log.d("shiZi", "本地");
                    // The cloud-login flag is set before initServo so that the CONNECT handler
                    // later picks the matching address.
                    CtrHandler.getInstance().getServo().setCloudLogin(false);
                    CtrHandler.initServo(LocalIp, 1230, Key);
                } else {
                    Intent intent1 = new Intent(MyApplication.getContext(), WriteDeviceInfoActivity.class);
                    // Starting an activity from the application context needs
                    // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK also removes the existing back stack.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    MyApplication.getContext().startActivity(intent1);
                }
            } else {
                Log.d("shiZi", "云端登录服务器");
                CtrHandler.getInstance().getServo().setCloudLogin(true);
                CtrHandler.initServo(CloudIp, 1230, Key);
            }
        }
    }

    @Override
    public void connectCloud() {

    }

    @Override
    public void actionMethod(Messages.Message msg) {
        // Dispatches on the reply type; any other action type falls through and is ignored.
        switch (msg.getActionCase()) {
            case CONNECT: {
                Log.d("shiZi", "CONNECT");
                // On the first CONNECT of a reconnect, the servo is stamped with the address that
                // matches its cloud-login flag and with the stored key before logging in; every
                // later CONNECT only logs in again.
                if (!isLogin){
                    isLogin = true;
                    if (CtrHandler.getInstance().getServo().isCloudLogin()) {
                        CtrHandler.getInstance().getServo().setIp(CloudIp);
                    } else {
                        CtrHandler.getInstance().getServo().setIp(LocalIp);
                    }
                    CtrHandler.getInstance().getServo().setLoginKey(Key);
                    login();
                }else {
                    login();
                }
                break;
            }
            case LOGIN: {
                Messages.Login ml = msg.getLogin();
                // Only SUCCESS continues the chain; DENIED, CONFLICT and NON_EXISTENT each close
                // the dialog and show a toast, and any other result changes nothing.
                if (msg.getResult() == Messages.Result.SUCCESS) {
                    //登录成功
                    isLogin = false;//结束登录状态
                    flag = false;//结束重连状态
                    //登录成功&&将以前的引用注销掉，添加新的引用
                    User user = CtrHandler.getInstance().getServo().getUser(ml.getId());
                    if (user == null) {
                        user = new User();
                        user.setId(ml.getId());
                        CtrHandler.getInstance().getServo().add(user);
                    }
                    user.setName(ml.getUsername());
                    user.setPassword(ml.getPassword());
                    user.setIconUrl(ml.getUserIcon());
                    user.setRealname(ml.getRealname());
                    user.setNickname(ml.getNickname());
                    user.setEnable(ml.getEnable());
                    user.setMobile(ml.getMobile());
                    user.setPhone(ml.getPhone());
                    user.setEmail(ml.getEmail());
                    user.setRemark(ml.getRemark());
                    // Date(long) reads created and updated as milliseconds since the epoch.
                    user.setCreated(new Date(ml.getCreated()));
                    user.setUpdated(new Date(ml.getUpdated()));
                    //添加用户持有角色
                    for (int i = 0; i < ml.getRolesCount(); ++i) {
                        user.addRole(ml.getRoles(i));
                    }
                    CtrHandler.getInstance().getServo().setUser(user);
                    // The servo keeps the plain credentials read in login(), not the MD5 hash that
                    // was sent.
                    CtrHandler.getInstance().getServo().setUsername(loginUserName);
                    CtrHandler.getInstance().getServo().setPassword(loginPassword);
                    // The servo is persisted under the key "servo" before zone and device data are
                    // requested.
                    SaveServoUtil.saveObject(MyApplication.getContext(), "servo", CtrHandler.getInstance().getServo());
                    loadDeviceData();//登陆之后/刷新之后
                } else {
                    if (msg.getResult() == Messages.Result.DENIED) {
                        dismissLoadingDialog();
                        // Toasts are posted to the current activity's UI thread rather than shown
                        // directly from this handler.
                        MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MyApplication.getContext(), "账户密码不正确", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (msg.getResult() == Messages.Result.CONFLICT) {//在其他的地方登录
                        dismissLoadingDialog();
                        MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MyApplication.getContext(), "该用户已被登录", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (msg.getResult() == Messages.Result.NON_EXISTENT) {
                        dismissLoadingDialog();
                        MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MyApplication.getContext(), "伺服器不在线", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                break;
            }
            case SELECT_ZONES: {
                // Merges zones by id, updating known zones and creating new ones. A parent is
                // written only when it is non-empty, so an empty parent in the reply keeps the
                // zone's earlier parent.
                for (Units.MZone z : msg.getSelectZones().getItemsList()) {
                    Zone zone = CtrHandler.getInstance().getServo().getZone(z.getId());
                    if (zone == null) {
                        zone = new Zone();
                        zone.setId(z.getId());
                        zone.setUpdated(new Date(z.getUpdated()));
                        CtrHandler.getInstance().getServo().add(zone);
                    }
                    if (!Tool.isEmpty(z.getParent())) {
                        zone.setParentId(z.getParent());
                    }
                    zone.setName(z.getName());
                    zone.setRemark(z.getRemark());
                    zone.setUpdated(new Date(z.getUpdated()));
                    zone.setCreated(new Date(z.getCreated()));
                }
                //将数据缓存
                MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SaveServoUtil.saveObject(MyApplication.getContext(), "servo", CtrHandler.getInstance().getServo());
                    }
                });
                break;
            }
            case SELECT_DEVICES: {
                for (Units.MDevice d : msg.getSelectDevices().getItemsList()) {
                    Device device = CtrHandler.getInstance().getServo().getDevice(d.getId());
                    if (device == null) {
                        // New devices are built from the vendor, kind and model names;
                        // Enum.valueOf throws IllegalArgumentException if a name matches no
                        // constant.
                        device = Device.instance(Types.Vendor.valueOf(d.getVendor()), Types.Kind.valueOf(d.getKind()), Types.Model.valueOf(d.getModel()));
                        device.setId(d.getId());
                        device.setUpdated(new Date(d.getUpdated()));
                        CtrHandler.getInstance().getServo().add(device);
                    }
                    // Zone and relay ids are overwritten only when the reply carries a non-empty
                    // value; every other field is always overwritten.
                    if (!Tool.isEmpty(d.getZoneId())) {
                        device.setZoneId(d.getZoneId());
                    }
                    if (!Tool.isEmpty(d.getRelayId())) {
                        device.setRelayId(d.getRelayId());
                    }
                    device.setSn(d.getSn());
                    device.setMutual(d.getMutual());
                    device.setDelay(d.getDelay());
                    device.setAddress(d.getAddress());
                    device.setName(d.getName());
                    device.setVendor(Types.Vendor.valueOf(d.getVendor()));
                    device.setKind(Types.Kind.valueOf(d.getKind()));
                    device.setModel(Types.Model.valueOf(d.getModel()));
                    device.setLink(Types.Link.valueOf(d.getLink()));
                    device.setUse(Types.Use.valueOf(d.getUse()));
                    device.setNumber(d.getNumber());
                    device.setUsername(d.getUsername());
                    device.setPassword(d.getPassword());
                    device.setNetworkIp(d.getNetworkIp());
                    device.setNetworkPort(d.getNetworkPort());
                    device.setSerialPort(d.getSerialPort());
                    device.setSerialBaudRate(d.getSerialBaudRate());
                    device.setRemark(d.getRemark());
                    device.setPower(d.getPower());
                    device.setLoad(d.getLoad());
                    device.setInstalled(new Date(d.getInstalled()));
                    device.setProduced(new Date(d.getProduced()));
                    device.setAltitude(d.getAltitude());
                    device.setLatitude(d.getLatitude());
                    device.setLongitude(d.getLongitude());
                    device.setPhaseCheck(d.getPhaseCheck());
                    device.setPhasePower(d.getPhasePower());
                    device.setNotice(d.getNotice());
                    device.setCreated(new Date(d.getCreated()));
                    device.setUpdated(new Date(d.getUpdated()));
                    device.setDetect(d.getDetect());
                }
                //获取设备数据缓存
                MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取设备状态
                        Log.d("shiZi", "获取设备状态");
                        getDeviceStatus();
                        SaveServoUtil.saveObject(MyApplication.getContext(), "servo", CtrHandler.getInstance().getServo());
                    }
                });
                break;
            }
            case READ_DEVICE_STATUS: {
                Log.d("shiZi", "RECEIVE READ_DEVICE_STATUS");
                // Every reply is counted, even one whose device id is not in the servo.
                loadingDeviceCount++;
                Log.d("shiZi", "servo size=" + CtrHandler.getInstance().getServo().getDeviceCount());
                Log.d("shiZi", "count=" + loadingDeviceCount);
                Messages.ReadDeviceStatus rds = msg.getReadDeviceStatus();
                Units.MDeviceStatus deviceStatus = rds.getItem();
                Device device = CtrHandler.getInstance().getServo().getDevice(deviceStatus.getDeviceId());
                if (device != null) {
                    //获取状态 设备类型
                    device.setStatus(Types.Status.valueOf(deviceStatus.getStatus()));
                    //这里获取时间戳
                    device.setTickStatus(deviceStatus.getCreated());
                    Map<Integer, Integer> map = deviceStatus.getItemsMap();
                    // Each map key is a feature index and each value is that feature's new value.
                    for (Integer index : map.keySet()) {//保存设备状态
                        device.getFeature(index).setValue(map.get(index));
                    }
                }
                //保存数据
                SaveServoUtil.saveObject(MyApplication.getContext(), "servo", CtrHandler.getInstance().getServo());
                // Example: with 5 devices, the fifth reply closes the dialog and sends the update
                // broadcast; the == test means a sixth reply does not fire it again.
                if (loadingDeviceCount == CtrHandler.getInstance().getServo().getDeviceCount()) {
                    // The dialog is dismissed directly here, so showDialogCount keeps its value.
                    mAlertDialog.dismiss();
                    //设备已重新加载，通知安防界面更新
                    MyApplication.getContext().sendBroadcast(new Intent(SafeDefendActivity.UPDATE_SAFEDEFEND_BROADCAST));
                }
                break;
            }
        }
    }

    //通过本地用户名密码登录
    private void login() {
        // Credentials come from the "user" preferences of the current activity, with empty strings
        // when none are stored.
        SharedPreferences userSp = MyActivityManager.getInstance().getCurrentActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        loginUserName = userSp.getString("user_name", "");
        loginPassword = userSp.getString("user_password", "");
        Messages.Message.Builder message = Messages.Message.newBuilder();
        Messages.Login.Builder builder = Messages.Login.newBuilder();
        builder.setUsername(loginUserName);
        // The password is sent as Tool.MD5 of the stored value.
        builder.setPassword(Tool.MD5(loginPassword));
        //用户登录凭证的发送
        SharedPreferences umeng_device_token = MyActivityManager.getInstance().getCurrentActivity().getSharedPreferences("umeng_sp", Context.MODE_PRIVATE);
        String device_token = umeng_device_token.getString("umeng_device_token", "");
        Units.MPush.Builder pushBuider = Units.MPush.newBuilder();
        pushBuider.setDeviceTokens(device_token);
        pushBuider.setDeviceType(1);
        pushBuider.setDeviceId(device_token);
        builder.setPushItem(pushBuider);
        message.setLogin(builder);
        // If the client is missing, stopped or disconnected, the login message is built but never
        // sent.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() && CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().getClient().send(message.build());
        }
    }

    /**
     * Requests zones with the servo's tick from getTickLong(1), and devices with tick 0. Both
     * requests carry the logged-in user's id, so this must run after a successful LOGIN has set
     * the servo user.
     */
    private void loadDeviceData() {
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() && CtrHandler.getInstance().getClient().isConnected()) {
            //获取分区
            Messages.Message.Builder msgBuilder = Messages.Message.newBuilder();
            Messages.SelectZones.Builder szBuilder = Messages.SelectZones.newBuilder();
            msgBuilder.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
            szBuilder.setTick(CtrHandler.getInstance().getServo().getTickLong(1));
            msgBuilder.setSelectZones(szBuilder);
            CtrHandler.getInstance().getClient().send(msgBuilder.build());
            //获取设备
            CtrHandler.getInstance().getClient().send(Messages.Message.newBuilder().setUserId(CtrHandler.getInstance().getServo().getUser().getId())
                    .setSelectDevices(Messages.SelectDevices.newBuilder().setTick(0L)).build());
        } else {
            // When there is no live connection, nothing is requested and only a toast is shown.
            Toast.makeText(MyApplication.getContext(), "尚未连接到服务器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one READ_DEVICE_STATUS per servo device, each carrying only the device id. Its replies
     * are what actionMethod counts against the device count.
     */
    private void getDeviceStatus() {
        Set<Device> devices = CtrHandler.getInstance().getServo().getDevices();
        for (Device device : devices) {
            Messages.Message.Builder msgBuilder = Messages.Message.newBuilder();
            msgBuilder.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
            Messages.ReadDeviceStatus.Builder dsBuilder = Messages.ReadDeviceStatus.newBuilder();
            // getItemBuilder edits the nested item in place, so the device id set next is included
            // when dsBuilder.build() runs.
            Units.MDeviceStatus.Builder mdsBuilder = dsBuilder.getItemBuilder();
            mdsBuilder.setDeviceId(device.getId());
            msgBuilder.setReadDeviceStatus(dsBuilder.build());
            if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected()
                    && CtrHandler.getInstance().getClient().isRunning()) {
                CtrHandler.getInstance().getClient().send(msgBuilder.build());
            }
        }
    }

    /**
     * The dialog is built once and then reused. The first call creates it with no dim and a
     * transparent background, shows it, and then replaces the window content with the progress
     * layout.
     */
    private void showLoadingDialog() {
        Log.d("xianShi", "显示dialog");
        if (mAlertDialog == null) {
            mBuilder = new android.support.v7.app.AlertDialog.Builder(MyActivityManager.getInstance().getCurrentActivity());
            view = LayoutInflater.from(MyActivityManager.getInstance().getCurrentActivity()).inflate(R.layout.layout_progressbar, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_progressbar_prompt);
            mAlertDialog = mBuilder.create();
            mAlertDialog.getWindow().setDimAmount(0);
            mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            showDialogCount++;
            mAlertDialog.show();
            mAlertDialog.getWindow().setContentView(view);
            textView.setText("重新登录");
        }
        // Later calls show it again only if it is hidden, counting each show.
        if (!mAlertDialog.isShowing()) {
            showDialogCount++;
            mAlertDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        // Dismisses once for each counted show, then resets the count to zero.
        for (int i = 0; i < showDialogCount; i++) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            Log.d("xianShi", "dismiss");
        }
        showDialogCount = 0;
    }
}
