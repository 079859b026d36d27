/*
 * Receives protocol messages from the CtrClient connection and routes them. Most actions go
 * unchanged to the one MyInterface listener. Device updates and status reads and writes first
 * patch the cached Servo. Notices, alarm checks and progress changes are posted to mHandler.
 * Static init loads the Servo, initServo builds and starts a client against it with this instance
 * as callback, and connected sends the Connect message. Servo, client, key and context are static
 * and shared with every getInstance caller, so init and getInstance must run before initServo, and
 * a listener must be set before messages arrive.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.selnovel.athena_smart_home_c_c_ev.MyActivityManager;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.activity.LoginActivity;
import com.selnovel.athena_smart_home_c_c_ev.db.DBUtil;
import com.selnovel.athena_smart_home_c_c_ev.db.DeviceNoticeDB;
import com.selnovel.athena_smart_home_c_c_ev.fragment.OfflineOperationDialogFragment;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.OnProgressShowListener;
import com.ralrito.client.CtrClient;
import com.ralrito.client.CtrClientHandler;
import com.ralrito.common.Device;
import com.ralrito.common.Notice;
import com.ralrito.common.Servo;
import com.ralrito.common.Tool;
import com.ralrito.common.Types;
import com.ralrito.common.Unit;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class CtrHandler implements CtrClientHandler {
    /**
     * The one live connection; initServo stops and replaces it, and getClient returns whichever is
     * current.
     */
    private static CtrClient client;

    /**
     * Cached server model holding the devices. It is loaded or created in init, changed in place
     * by device update and status messages, and given to each new CtrClient.
     */
    private static Servo servo;
    private static CtrHandler handler;
    private static LocalBroadcastManager manager;
    /**
     * Receives most actions from received, which calls it directly, so setOnMessageReciveListener
     * must have run before the client starts delivering messages.
     */
    private MyInterface myInterface;
    private FragmentManager mFragmentManager;
    /**
     * Dialog shown for offline notices; showOfflineOperationDialog creates it when null and clears
     * it again after showing.
     */
    public OfflineOperationDialogFragment mOfflineOperationDialogFragment;
    private static Context applicationContext;
    /**
     * Device ids already written to the notice table during this process. It is created on first
     * use and not cleared here, so each id is inserted at most once per process.
     */
    private List<String> notices;
    /**
     * Key given through the three-argument initServo; connected prefers it over the servo's own
     * stored key.
     */
    private static String loginKey;
    /**
     * Alarm flag of the latest notice handled in mHandler; it is read as CtrHandler.this.isAlarm
     * because a local int of the same name hides it there.
     */
    private boolean isAlarm = false;
    /**
     * Optional progress callback; mHandler checks it for null before each show or dismiss.
     */
    public OnProgressShowListener onProgressShowListener;
    /**
     * Cache of the alarm mode; getSceneAlarmMode refreshes it from preferences on every read.
     */
    private int scene_alarm_mode;
    public static int SCENE_MODE_ALL_ALARM = 0;//一键警戒
    public static int SCENE_MODE_PARTIAL_ALARM = 1;//局部警戒
    /**
     * Guards showOfflineOperationDialog so that calls during the 500 ms delay are ignored; it is
     * reset once the dialog step has run.
     */
    private boolean isOfflineDialogShow = false;//是否显示了Dialog

    private CtrHandler() {
    }

    /**
     * Must run before getInstance().getServo() or initServo is used, since both read the static
     * servo. A null result from SaveServoUtil means nothing was saved, so auto login is turned off
     * and a new empty Servo is used. Calling init again replaces the servo but leaves the current
     * client running.
     */
    public static void init(Context context) {
        applicationContext = context;
        manager = LocalBroadcastManager.getInstance(context);
        servo = (Servo) SaveServoUtil.readObject(context, "servo");
        if (servo == null) {
            MyApplication.isAutoLogin = false;
            servo = new Servo();
        } else {
            MyApplication.isAutoLogin = true;
        }
    }

    /**
     * Creates the single instance on first call, which also creates mHandler bound to the calling
     * thread's looper, so the first call should come from a thread with a looper such as the main
     * thread.
     */
    public static CtrHandler getInstance() {
        if (handler == null) {

            handler = new CtrHandler();
        }
        return handler;
    }

    @Override
    public void connected(CtrClient ctrClient) {
        Log.d("shiZi", "CtrHandler connected");
        // With cloud login a Connect named SMART_HOME_MOBILE is sent. Otherwise nothing is sent
        // and the listener is asked to connect to the cloud.
        if (servo.isCloudLogin()) {
            Log.d("shiZi", "CtrHandler connected 云端");
            Messages.Message.Builder msg = Messages.Message.newBuilder();
            Messages.Connect.Builder connect = Messages.Connect.newBuilder();
            connect.setName("SMART_HOME_MOBILE");
            // Key precedence: the static loginKey from initServo(ip, port, key) wins. The servo's
            // saved key is used only when that is empty, and with neither the Connect carries no
            // key.
            if (!TextUtils.isEmpty(loginKey)) {
                connect.setKey(loginKey);
            } else if (servo != null) {
                if (!TextUtils.isEmpty(servo.getLoginKey())) {
                    connect.setKey(servo.getLoginKey());
                }
            }
            msg.setConnect(connect);
            client.send(msg.build());
        } else {//不是云端登录，进行连接服务器
            myInterface.connectCloud();
        }

    }

    @Override
    public void sent(CtrClient ctrClient, Messages.Message message) {


    }

    @Override
    public void received(CtrClient ctrClient, Messages.Message message, Map<Messages.Message, Unit> map) {
        // Every incoming message first posts what=101, which dismisses the progress indicator on
        // mHandler's looper before the action is handled.
        Message msg = Message.obtain();
        msg.what = 101;
        mHandler.sendMessage(msg);
        // Action cases not listed reach default and are dropped without reaching the listener.
        switch (message.getActionCase()) {
            case CONNECT:
                Log.d("shiZi", "CONNECT");
                myInterface.actionMethod(message);
                break;
            case LOGIN:
                Log.d("shiZi", "LOGIN");
                myInterface.actionMethod(message);
                break;
            case DELETE_LINKAGE:
                Log.d("shiZi", "DELETE_LINKAGE");
                myInterface.actionMethod(message);
                break;
            case GET_CAMERA_CONFIG:
                Log.d("shiZi", "camera msg=" + message.toString());
                myInterface.actionMethod(message);
                break;
            case UPDATE_DEVICE: {

                // Only a SUCCESS result for a device already in the servo is merged, but the
                // listener is told in every case.
                Messages.Result result = message.getResult();
                if (result == Messages.Result.SUCCESS) {
                    Messages.UpdateDevice item = message.getUpdateDevice();
                    Units.MDevice sDevice = item.getItem();
                    Device device = servo.getDevice(sDevice.getId());
                    if (device != null) {
                        // Zone and relay ids are overwritten only when the update carries a
                        // non-empty value, so a blank field keeps the local one; the other fields
                        // are copied as sent.
                        if (!Tool.isEmpty(sDevice.getZoneId())) {
                            device.setZoneId(sDevice.getZoneId());
                        }
                        if (!Tool.isEmpty(sDevice.getRelayId())) {
                            device.setRelayId(sDevice.getRelayId());
                        }
                        device.setSn(sDevice.getSn());
                        device.setMutual(sDevice.getMutual());
                        device.setDelay(sDevice.getDelay());
                        device.setAddress(sDevice.getAddress());
                        device.setName(sDevice.getName());
                        device.setVendor(Types.Vendor.valueOf(sDevice.getVendor()));
                        device.setKind(Types.Kind.valueOf(sDevice.getKind()));
                        device.setLink(Types.Link.valueOf(sDevice.getLink()));
                        device.setUse(Types.Use.valueOf(sDevice.getUse()));
                        device.setNumber(sDevice.getNumber());
                        device.setUsername(sDevice.getUsername());
                        device.setPassword(sDevice.getPassword());
                        device.setNetworkIp(sDevice.getNetworkIp());
                        device.setNetworkPort(sDevice.getNetworkPort());
                        device.setSerialPort(sDevice.getSerialPort());
                        device.setSerialBaudRate(sDevice.getSerialBaudRate());
                        device.setRemark(sDevice.getRemark());
                        // Timestamps arrive as numbers and are wrapped in Date; for example an
                        // updated value of 0 gives the start of the epoch.
                        device.setUpdated(new Date(sDevice.getUpdated()));
                        device.setPower(sDevice.getPower());
                        device.setLoad(sDevice.getLoad());
                        device.setInstalled(new Date(sDevice.getInstalled()));
                        device.setProduced(new Date(sDevice.getProduced()));
                        device.setPhasePower(sDevice.getPhasePower());
                        device.setPhaseCheck(sDevice.getPhaseCheck());
                        device.setNotice(sDevice.getNotice());
                        device.setDetect(sDevice.getDetect());
                        // Saves the whole servo after each merged update, under the key init
                        // reads, so the change is kept across a restart.
                        SaveServoUtil.saveObject(applicationContext, "servo", servo);
                    }
                }
                Log.d("shiZi", "UPDATE_DEVICE");
                myInterface.actionMethod(message);
                break;
            }
            case UPDATE_USER:
                myInterface.actionMethod(message);
                break;
            case UPDATE_SCENE_STATUS:
                myInterface.actionMethod(message);
                break;
            case UPDATE_SCENE:
                myInterface.actionMethod(message);
                break;
            case UPDATE_LINKAGE:
                Log.d("shiZi", "UPDATE_LINKAGE");
                myInterface.actionMethod(message);
                break;
            case QUERY_DEVICE_STATUS:
                myInterface.actionMethod(message);
                break;
            case GET_WEATHER_DATA:
                myInterface.actionMethod(message);
                break;
            case SELECT_ZONES:
                Log.d("shiZi", "SELECT_ZONES");
                myInterface.actionMethod(message);
                break;
            case SELECT_USERS:
                myInterface.actionMethod(message);
                break;
            case SELECT_SCENES:
                Log.d("shiZi", " scene msg=" + message);
                myInterface.actionMethod(message);
                //更新场景
                break;
            case SELECT_LINKAGES:
                myInterface.actionMethod(message);
                break;
            case SELECT_DEVICES:
                Log.d("shiZi", "SELECT_DEVICES");
                myInterface.actionMethod(message);
                break;
            case CREATE_USER:
                myInterface.actionMethod(message);
                break;
            case CREATE_SCENE:
                myInterface.actionMethod(message);
                break;
            case CREATE_DEVICE:
                myInterface.actionMethod(message);
                break;
            case CREATE_LINKAGE:
                Log.d("shiZi", "CREATE_LINKAGE");
                myInterface.actionMethod(message);
                //更新联动
                break;
            case CHANGE_PHONE:
                myInterface.actionMethod(message);
                break;

            case READ_DEVICE_STATUS:
                Messages.ReadDeviceStatus readDeviceStatus = message.getReadDeviceStatus();
                Units.MDeviceStatus mDevice = readDeviceStatus.getItem();
                // Assumes every feature key of a known device already exists in the servo. The
                // update stays in memory only and is not persisted.
                if (getInstance().getServo().getDevice(mDevice.getDeviceId()) != null) {
                    Log.d("shiZi", "READ_DEVICE_STATUS name==" + getInstance().getServo().getDevice(mDevice.getDeviceId()).getName() + " status=" + Types.Status.valueOf(mDevice.getStatus()).toString());
                    getInstance().getServo().getDevice(mDevice.getDeviceId()).setStatus(Types.Status.valueOf(mDevice.getStatus()));
                    getInstance().getServo().getDevice(mDevice.getDeviceId()).setTickStatus(mDevice.getCreated());
                    Map<Integer, Integer> items1 = mDevice.getItemsMap();
                    for (Integer integer : items1.keySet()) {
                        getInstance().getServo().getDevice(mDevice.getDeviceId()).getFeature(integer).setValue(items1.get(integer));
                    }
                }
                myInterface.actionMethod(message);
                break;
            case WRITE_DEVICE_STATUS:
                Messages.WriteDeviceStatus writeDeviceStatus = message.getWriteDeviceStatus();
                Units.MDeviceStatus item = writeDeviceStatus.getItem();

                // Applies the written status and feature values to the cached device at once. The
                // same message then goes to the listener and to mHandler as what=102 for the alarm
                // check.
                if (getInstance().getServo().getDevice(item.getDeviceId()) != null) {
                    getInstance().getServo().getDevice(item.getDeviceId()).setStatus(Types.Status.valueOf(item.getStatus()));
                    getInstance().getServo().getDevice(item.getDeviceId()).setTickStatus(item.getCreated());
                    Device device = getInstance().getServo().getDevice(item.getDeviceId());
                    Map<Integer, Integer> items = item.getItemsMap();
                    for (Integer integer : items.keySet()) {
                        getInstance().getServo().getDevice(item.getDeviceId()).getFeature(integer).setValue(items.get(integer));
                    }
                }
                myInterface.actionMethod(message);
                Message message1 = Message.obtain();
                message1.what = 102;
                message1.obj = message;
                mHandler.sendMessage(message1);
                break;
            case URGENT_MESSAGE:
                myInterface.actionMethod(message);
                break;
            case USER_EXIST:
                Log.d("shiZi", "USER_EXIST");
                myInterface.actionMethod(message);
                break;
            case SPEECH_RECOGNITION:
                myInterface.actionMethod(message);
                break;
            case NOTICE:
                Log.d("shiZi", "notice");
                // The notice is stored and notified on mHandler's looper as what=1, while the
                // listener also receives it directly.
                Message m = Message.obtain();
                m.what = 1;
                m.obj = message;
                mHandler.sendMessage(m);
                myInterface.actionMethod(message);
                break;
            case MODIFY_PASSWORD_BY_OLD:
                myInterface.actionMethod(message);
                break;
            case MODIFY_PASSWORD:
                myInterface.actionMethod(message);
                break;
            case MAIN_ACCOUNT:
                myInterface.actionMethod(message);
                break;
            case GET_QUESTIONS:
                myInterface.actionMethod(message);
                break;
            case GET_MESSAGE:
                myInterface.actionMethod(message);
                break;
            case ENSURE_MESSAGE:
                myInterface.actionMethod(message);
                break;
            case DELETE_USER:
                myInterface.actionMethod(message);
                break;
            case DELETE_SCENE:
                myInterface.actionMethod(message);
                break;
            case OFFLINE_NOTICE_RECEIVE:
                Log.d("shiZi", "OFFLINE_NOTICE_RECEIVE");
                Messages.OfflineNoticeReceive offlineNotice = message.getOfflineNoticeReceive();
                // Offline notices go only to the dialog, never to the listener. They are skipped
                // when the content is empty or while the login screen is the current activity.
                if (offlineNotice != null && !TextUtils.isEmpty(offlineNotice.getContent())) {
                    if (!(MyActivityManager.getInstance().getCurrentActivity() instanceof LoginActivity)) {
                        showOfflineOperationDialog(offlineNotice.getContent());
                    }
                }
                break;
            case OFFLINE_NOTICE_ACTIVE:
                Log.d("shiZi", "OFFLINE_NOTICE_ACTIVE");
                myInterface.actionMethod(message);
                break;
            case UPLOAD_CAMERA_CONFIG:
                Log.d("shiZi", "UPLOAD_CAMERA_CONFIG:" + message.toString());
                myInterface.actionMethod(message);
                break;
            default:
                break;
        }
    }

    @Override
    public void disconnected(CtrClient ctrClient) {
        // Only stops the client; nothing here reconnects, so a new connection needs another
        // initServo call.
        ctrClient.stop();
    }

    @Override
    public void excepted(CtrClient ctrClient, Throwable throwable) {
        Log.d("shiZi", "ctrHandler excepted");
        // Errors are only logged, one line per stack frame. No state changes and the listener is
        // not told.
        StackTraceElement elem[] = throwable.getStackTrace();
        for (int i = 0; i < elem.length; i++) {
            Log.e("StackTraceElement", "" + elem[i]);
        }
    }

    /**
     * Each call stops the static client, then builds and starts a new CtrClient in its place. With
     * an ip, the address, port and static loginKey are written onto servo first. With a null ip,
     * port is ignored and the servo's stored address and key are used.
     */
    public static void initServo(String ip, int port) {
        // Stopping first keeps a single client live before the reference is replaced.
        if (client != null) {
            client.stop();
        }
        if (ip != null) {
            servo.setIp(ip);
            servo.setPort(port);
            servo.setLoginKey(loginKey);
            client = new CtrClient(servo);
            servo.setClient(client);
            // Passes the static instance created by getInstance, so getInstance must have run
            // before any initServo call.
            client.setHandler(handler);
            client.start();
        } else {
            client = new CtrClient(servo);
            servo.setClient(client);
            client.setHandler(handler);
            client.start();
        }
    }

    public static void initServo(String ip, int port, String key) {
        // Stored first so the two-argument overload writes it onto the servo when ip is non-null,
        // and connected sends it on the next Connect.
        loginKey = key;
        initServo(ip, port);
    }

    public static LocalBroadcastManager getManager() {
        return manager;
    }


    public CtrClient getClient() {
        return client;
    }

    public Servo getServo() {
        return servo;
    }

    /**
     * Holds a single listener; each call replaces the previous one, and all forwarded actions go
     * to it.
     */
    public void setOnMessageReciveListener(MyInterface myInterface) {
        this.myInterface = myInterface;
    }

    public MyInterface getOnMessageReciveListener() {
        return myInterface;
    }

    public void setOnProgressShowListener(OnProgressShowListener onProgressShowListener) {
        this.onProgressShowListener = onProgressShowListener;
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (onProgressShowListener != null) {
                        onProgressShowListener.show();
                    }
                    break;
                case 101:
                    if (onProgressShowListener != null) {
                        onProgressShowListener.dismiss();
                    }
                    break;

                case 102:
                    // Reapplies the written status and features to the device, but only for
                    // FY_0001 devices; others are ignored here.
                    Messages.Message message = (Messages.Message) msg.obj;
                    Messages.WriteDeviceStatus writeDeviceStatusN = message.getWriteDeviceStatus();
                    Units.MDeviceStatus item = writeDeviceStatusN.getItem();
                    Device device = getInstance().getServo().getDevice(item.getDeviceId());
                    if (device != null && device.getModel() == Types.Model.FY_0001) {
                        device.setStatus(Types.Status.valueOf(item.getStatus()));
                        device.setTickStatus(item.getCreated());
                        Map<Integer, Integer> items = item.getItemsMap();
                        for (Integer integer : items.keySet()) {
                            device.getFeature(integer).setValue(items.get(integer));
                        }

                        if (device.getFeature(1).getValue() == 1) {//表示有发生告警
                            //门磁、窗户在局部警戒状态则不发送通知
                            if (device.getName().contains("门磁") || device.getName().contains("窗户")) {
                                // getSceneAlarmMode re-reads the stored mode each time. With mode
                                // 1 saved by setAlarmMode nothing is sent for these devices, while
                                // with the default 0 both the notice and the notice activity are
                                // raised.
                                if (getInstance().getSceneAlarmMode() != SCENE_MODE_PARTIAL_ALARM) {
                                    // The text joins zone name, device name and indicate with no
                                    // separator; 4 is the same first argument case 1 uses when a
                                    // notice's alarm flag is set.
                                    SendNoticeUtil.getInstance().sendNotice(4, device.getZone().getName() + device.getName() + device.getIndicate(), "设备报警", device);
                                    SendNoticeUtil.getInstance().startNoticeActivity(MyApplication.getContext(), device);
                                }
                                //其他设备无论警戒模式都发送通知
                            } else {
                                SendNoticeUtil.getInstance().sendNotice(4, device.getZone().getName() + device.getName() + device.getIndicate(), "设备报警", device);
                                SendNoticeUtil.getInstance().startNoticeActivity(MyApplication.getContext(), device);
                            }
                        }
                    }

                    break;
                case 1:

                    Messages.Message m = (Messages.Message) msg.obj;
                    Units.MNotice messageNotice = m.getNotice();
                    // A device that already has any stored notice row is skipped entirely, so only
                    // its first notice is notified and stored.
                    List<DeviceNoticeDB> deviceNoticeDBList = LitePal.where("deviceId=?", messageNotice.getDeviceId()).find(DeviceNoticeDB.class);
                    //当集合为空时，表示数据库中没有该设备的信息
                    if ((deviceNoticeDBList == null || deviceNoticeDBList.size() == 0)) {
                        Device notificationDevice = getInstance().getServo().getDevice(messageNotice.getDeviceId());

                        Notice notice = new Notice();
                        // The notice's alarm flag selects the first sendNotice argument: 4 when
                        // set, 3 when not.
                        isAlarm = (messageNotice.getAlarm());
                        int isAlarm;
                        if (CtrHandler.this.isAlarm) {
                            isAlarm = 4;
                        } else {
                            isAlarm = 3;
                        }


                        // With a user id the text is the user id followed by "控制了". Without one
                        // the content is shown and the user id is stored as "". With 新消息通知 off
                        // the notice is stored but not notified.
                        if (!TextUtils.isEmpty(messageNotice.getUserId())) {
                            notice.setUserId(messageNotice.getUserId());
                            notice.setContent(messageNotice.getContent());
                            notice.setDeviceId(messageNotice.getDeviceId());
                            if (MyApplication.isReceive) {
                                SendNoticeUtil.getInstance().sendNotice(isAlarm, messageNotice.getUserId() + "控制了", "ATHENA", notificationDevice);
                            }
                        } else {
                            notice.setUserId("");
                            notice.setContent(messageNotice.getContent());
                            notice.setDeviceId(messageNotice.getDeviceId());
                            if (MyApplication.isReceive) {
                                SendNoticeUtil.getInstance().sendNotice(isAlarm, messageNotice.getContent(), "ATHENA", notificationDevice);
                            }
                        }

                        DBUtil dbUtil = new DBUtil(applicationContext);
                        // The list lives only in memory, so after a restart the database query
                        // above is what keeps a device from being stored twice.
                        if (notices == null) {
                            notices = new ArrayList<>();
                        }
                        //当该集合中不含有该条数据的时候才进行数据库操作，增加效率
                        if (!notices.contains(notice.getDeviceId())) {
                            notices.add(notice.getDeviceId());
                            dbUtil.insert(notice.getUserId(), notice.getContent(), notice.getDeviceId());
                        }
                    }

                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Writes the mode synchronously with commit under scene_mode/mode, so getSceneAlarmMode and
     * the 102 alarm check see it immediately.
     */
    public void setAlarmMode(int scene_alarm_mode) {
        this.scene_alarm_mode = scene_alarm_mode;
        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("scene_mode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("mode", this.scene_alarm_mode);
        editor.commit();//提交修改
    }

    /**
     * Always re-reads preferences and returns 0, SCENE_MODE_ALL_ALARM, when nothing was saved; the
     * field only caches the last read.
     */
    public int getSceneAlarmMode() {
        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("scene_mode", Context.MODE_PRIVATE);
        this.scene_alarm_mode = sharedPreferences.getInt("mode", 0);
        return scene_alarm_mode;
    }

    /**
     * 延迟显示离线操作对话框，显示期间的重复调用被忽略
     *
     * @param content 对话框内容
     */
    private void showOfflineOperationDialog(final String content) {
        // While a show is pending, later calls and their content are dropped, so the first content
        // wins.
        if (!isOfflineDialogShow) {
            isOfflineDialogShow = true;
            // Posts to the main looper after 500 ms. runOnUiThread then runs at once, because that
            // code is already on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Taken each time from the activity current at that moment; an earlier
                            // one may have been destroyed.
                            mFragmentManager = MyActivityManager.getInstance().getCurrentActivity().getFragmentManager();
                            // A new fragment is built whenever the field is null, the usual case
                            // since it is cleared after each show.
                            if (mOfflineOperationDialogFragment == null) {
                                mOfflineOperationDialogFragment = OfflineOperationDialogFragment.newInstance(content);
                            }
                            mOfflineOperationDialogFragment.setCancelable(false);
                            if (!mOfflineOperationDialogFragment.isAdded()) {
                                mOfflineOperationDialogFragment.show(mFragmentManager, "");
                                // Cleared after show so that the next offline notice builds a
                                // fragment with its own content.
                                mOfflineOperationDialogFragment = null;
                            }
                            // Reset only after the show attempt, which is why calls arriving in
                            // between are ignored.
                            isOfflineDialogShow = false;
                        }
                    });
                }
            }, 500);
        }
    }

}
