/*
 * Shows the safe-defend screen, a list of monitoring categories whose rows are built from the
 * devices held by the shared CtrHandler servo. Loading runs as a chain of replies. loadData clears
 * the stored devices, installs a message listener and asks the server for zones and devices. The
 * SELECT_DEVICES reply sends one status request per device. When all expected status replies are
 * counted, the FunSDK login starts, and its onLoginSuccess callback fills the section map and
 * builds the RecyclerView. After each reply batch the servo is saved under "servo". A broadcast
 * with UPDATE_SAFEDEFEND_BROADCAST rebuilds the sections later, and finish sends an offline notice
 * and shuts the servo's client down.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.Constant;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.SafeDefendAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.ClearServoInfoUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.RecyclerViewDividerUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.selnovel.athena_smart_home_c_c_ev.zxing.activity.CaptureActivity;
import com.ralrito.common.Device;
import com.ralrito.common.Tool;
import com.ralrito.common.Types;
import com.ralrito.common.Zone;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunLoginListener;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Also serves as the adapter's IQrResult callback and as the FunSDK login, device and
 * device-option listener, so FunSDK results for this screen arrive here.
 */
public class SafeDefendActivity extends BaseActivity implements SafeDefendAdapter.IQrResult, OnFunLoginListener,
                                                                OnFunDeviceListener, OnFunDeviceOptListener {
    @BindView(R.id.safe_defend_back)
    ImageView mSafeDefendBackIv;
    @BindView(R.id.safe_defend_rv)
    RecyclerView mSafeDefendRv;
    @BindView(R.id.safe_defend_title_bar_ll)
    FrameLayout mSafeDefendTitleBarFl;

    private AlertDialog mAlertDialog;

    /**
     * Section title to the devices shown under it. It is a LinkedHashMap, so insertion order in
     * getSafeDefendData is the row order, and onLoginSuccess relies on that order to turn a title
     * into a scroll position. The "视频监控" entry always maps to null.
     */
    private Map<String, Set<Device>> map;

    private SafeDefendAdapter mAdapter;

    //设备数量，用来判断loading界面显示到哪个阶段了
    private int readDeviceStatusCount = 0;

    // Number of status requests sent in getDeviceStatus, i.e. the replies to wait for.
    private volatile int expectedDeviceStatusCount = 0;

    //二维码扫码码
    private static final int QR_REQUEST_CODE = 1001;

    /**
     * Row icons, appended in step with the map entries so that index i matches the i-th map key;
     * both must be cleared together before a rebuild.
     */
    private List<Integer> mItemImageList;

    /**
     * True until the first onLoginSuccess. That first callback builds the list, and later
     * successes only refresh the adapter.
     */
    private boolean isLoginFunSdk = true;

    //用于从通知栏跳转到安防页面后
    private Device notificationDevice;

    /**
     * Null before initEvent registers it and again after removeListeners, which is how
     * removeListeners avoids unregistering twice.
     */
    private UpdateSafeDefendListReceiver receiver;

    /**
     * Intent action that makes UpdateSafeDefendListReceiver rebuild the sections from the current
     * servo.
     */
    public static final String UPDATE_SAFEDEFEND_BROADCAST = "update_safeDefend_broadcast";

    /**
     * Set in initView and cleared in onDestroy only while it still points to this instance.
     */
    public static SafeDefendActivity sSafeDefendActivity;

    /**
     * The extra key "notification_deivce" must match, spelling included, the key read in
     * onLoginSuccess. Otherwise the scroll-to-device step finds no device and stays at the top.
     */
    public static Intent newIntent(Context packageContext, Device notificationDevice) {
        Intent intent = new Intent(packageContext, SafeDefendActivity.class);
        intent.putExtra("notification_deivce", notificationDevice);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_safe_defend_beifen);
        ButterKnife.bind(this);
        // Publishes this instance through the static field as soon as the view is bound.
        sSafeDefendActivity = this;
        map = new LinkedHashMap<>();
        SetTitleBarPaddingUtil.setTitleBarPadding(mSafeDefendTitleBarFl);
        mItemImageList = new ArrayList<>();
    }

    @Override
    public void initEvent() {
        // These registrations are removed again in finish or onDestroy.
        FunSupport.getInstance().registerOnFunLoginListener(this);
        // The receiver is kept in a field so removeListeners can unregister exactly this instance.
        registerSafeDefendBroadcast();
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        FunSupport.getInstance().registerOnFunDeviceListener(this);
    }

    @Override
    public void loadData() {
        // The wait dialog stays up through the whole reply chain. It is hidden when there are no
        // devices, when the client is not connected, or in the FunSDK login callbacks.
        showWaitDialog();
        // Clears the devices held by the app before reloading, so the SELECT_DEVICES reply
        // rebuilds them from the server's data.
        ClearServoInfoUtil.clearAllDevices(this);
        // One listener handles every server reply for this screen; replies of other kinds fall to
        // the default branch and are ignored.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void actionMethod(Messages.Message message) {
                Log.d("shiZi", "msg:" + message.getActionCase().name());
                switch (message.getActionCase()) {
                    case SELECT_ZONES:
                        Messages.SelectZones selectZones = message.getSelectZones();
                        for (Units.MZone mZone : selectZones.getItemsList()) {
                            // Zones are updated in place: an existing zone with the same id is
                            // reused, and only unknown ids create and add a new Zone.
                            Zone zone = CtrHandler.getInstance().getServo().getZone(mZone.getId());
                            if (zone == null) {
                                zone = new Zone();
                                zone.setId(mZone.getId());
                                zone.setUpdated(new Date(mZone.getUpdated()));
                                CtrHandler.getInstance().getServo().add(zone);
                            }

                            // An empty parent in the reply keeps the zone's current parent instead
                            // of clearing it.
                            if (!Tool.isEmpty(mZone.getParent())) {
                                zone.setParentId(mZone.getParent());
                            }

                            zone.setName(mZone.getName());
                            zone.setRemark(mZone.getRemark());
                            zone.setUpdated(new Date(mZone.getUpdated()));
                            zone.setCreated(new Date(mZone.getCreated()));
                        }
                        // Saving is posted to the UI thread, so the file write happens after all
                        // zones in this reply have been merged.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //刷新完放入文件中
                                SaveServoUtil.saveObject(SafeDefendActivity.this, "servo",
                                        CtrHandler.getInstance().getServo());
                            }
                        });
                        break;
                    case SELECT_DEVICES:
                        Messages.SelectDevices selectDevices = message.getSelectDevices();
                        Log.d("shiZi", "select devices size=" + selectDevices.getItemsList().size());
                        Log.d("shiZi", "msg=" + message.toString());
                        for (Units.MDevice mDevice : selectDevices.getItemsList()) {
                            Log.d("shiZi", "d " + mDevice.getName());
                            Log.d("shiZi", "model:" + Types.Model.valueOf(mDevice.getModel()).toString());

                            // Same update-or-create rule as for zones, keyed by device id. A new
                            // Device is built from vendor, kind and model, then every field below
                            // is overwritten from the reply.
                            Device device = CtrHandler.getInstance().getServo().getDevice(mDevice.getId());
                            if (device == null) {
                                device = Device.instance(Types.Vendor.valueOf(mDevice.getVendor()),
                                        Types.Kind.valueOf(mDevice.getKind()),
                                        Types.Model.valueOf(mDevice.getModel()));
                                device.setId(mDevice.getId());
                                device.setUpdated(new Date(mDevice.getUpdated()));
                                CtrHandler.getInstance().getServo().add(device);
                            }

                            // An empty zone id or relay id in the reply keeps the device's current
                            // value, so a blank field never clears an existing link.
                            if (!Tool.isEmpty(mDevice.getZoneId())) {
                                device.setZoneId(mDevice.getZoneId());
                            }

                            if (!Tool.isEmpty(mDevice.getRelayId())) {
                                device.setRelayId(mDevice.getRelayId());
                            }

                            device.setSn(mDevice.getSn());
                            device.setMutual(mDevice.getMutual());
                            device.setDelay(mDevice.getDelay());
                            device.setAddress(mDevice.getAddress());
                            device.setName(mDevice.getName());
                            device.setVendor(Types.Vendor.valueOf(mDevice.getVendor()));
                            device.setKind(Types.Kind.valueOf(mDevice.getKind()));
                            device.setModel(Types.Model.valueOf(mDevice.getModel()));
                            device.setLink(Types.Link.valueOf(mDevice.getLink()));
                            device.setUse(Types.Use.valueOf(mDevice.getUse()));
                            device.setNumber(mDevice.getNumber());
                            device.setUsername(mDevice.getUsername());
                            device.setPassword(mDevice.getPassword());
                            device.setNetworkIp(mDevice.getNetworkIp());
                            device.setNetworkPort(mDevice.getNetworkPort());
                            device.setSerialPort(mDevice.getSerialPort());
                            device.setSerialBaudRate(mDevice.getSerialBaudRate());

                            device.setRemark(mDevice.getRemark());
                            device.setPower(mDevice.getPower());
                            device.setLoad(mDevice.getLoad());
                            device.setInstalled(new Date(mDevice.getInstalled()));
                            device.setProduced(new Date(mDevice.getProduced()));
                            device.setAltitude(mDevice.getAltitude());
                            device.setLatitude(mDevice.getLatitude());
                            device.setLongitude(mDevice.getLongitude());
                            device.setPhaseCheck(mDevice.getPhaseCheck());
                            device.setPhasePower(mDevice.getPhasePower());
                            device.setNotice(mDevice.getNotice());

                            device.setCreated(new Date(mDevice.getCreated()));
                            device.setUpdated(new Date(mDevice.getUpdated()));

                            device.setModel(Types.Model.valueOf(mDevice.getModel()));
                            device.setDetect(mDevice.getDetect());
                        }

                        // Status requests are sent only after the whole device list has been
                        // merged, so getDeviceStatus iterates the complete set.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With no devices no status replies will come to end the loading,
                                // so the dialog is hidden here. getDeviceStatus then sends nothing
                                // and skips the login because the device count is 0.
                                if (CtrHandler.getInstance().getServo().getDeviceCount() == 0) {
                                    SafeDefendActivity.this.hideWaitDialog();
                                }
                                getDeviceStatus();

                                SaveServoUtil.saveObject(SafeDefendActivity.this, "servo",
                                        CtrHandler.getInstance().getServo());

                                Log.d("shiZi", "size2=" + CtrHandler.getInstance().getServo().getDevices().size());

                            }
                        });
                        break;
                    case READ_DEVICE_STATUS:
                        //所有设备都处理完毕了才显示安防界面
                        readDeviceStatusCount = readDeviceStatusCount + 1;
                        Log.d("servo", "size =" + CtrHandler.getInstance().getServo().getDeviceCount() + " count"
                                + readDeviceStatusCount);

                        // The list is built only when the reply count reaches the number of
                        // devices queried. Devices of model DH_0001 are never queried in
                        // getDeviceStatus, so they add no replies toward this count.
                        if (readDeviceStatusCount == expectedDeviceStatusCount) {
                            // Example: 5 devices of which 2 are DH_0001 give an expected count of
                            // 3. The third status reply reaches this branch, starts the FunSDK
                            // login, and resets the counter for the next round.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("shiZi", "dismiss");
                                    loginFunSdk();
                                    readDeviceStatusCount = 0;
                                }
                            });
                        }


                        //每次通知后刷新保存
                        Messages.ReadDeviceStatus readDeviceStatus = message.getReadDeviceStatus();
                        Units.MDeviceStatus mDeviceStatus = readDeviceStatus.getItem();

                        // Replies for device ids the servo does not hold are ignored. For known
                        // devices the status, its tick, and each feature value keyed by the
                        // reply's item map are copied in.
                        if (CtrHandler.getInstance().getServo().getDevice(mDeviceStatus.getDeviceId()) != null) {
                            CtrHandler.getInstance().getServo().getDevice(mDeviceStatus.getDeviceId())
                                    .setStatus(Types.Status.valueOf(mDeviceStatus.getStatus()));
                            CtrHandler.getInstance().getServo().getDevice(mDeviceStatus.getDeviceId())
                                    .setTickStatus(mDeviceStatus.getCreated());

                            Map<Integer, Integer> aMap = mDeviceStatus.getItemsMap();
                            for (Integer i : aMap.keySet()) {
                                CtrHandler.getInstance().getServo().getDevice(mDeviceStatus.getDeviceId())
                                        .getFeature(i).setValue(aMap.get(i));
                            }
                        }

                        Device device = CtrHandler.getInstance().getServo().getDevice(mDeviceStatus.getDeviceId());
                        if (device != null) {
                            device.setStatus(Types.Status.valueOf(mDeviceStatus.getStatus()));
                            device.setTickStatus(mDeviceStatus.getCreated());

                            Map<Integer, Integer> tempMap = mDeviceStatus.getItemsMap();

                            for (Integer i : tempMap.keySet()) {
                                device.getFeature(i).setValue(tempMap.get(i));
                            }
                        }

                        //每次通知后刷新保存
                        SaveServoUtil.saveObject(SafeDefendActivity.this, "servo",
                                CtrHandler.getInstance().getServo());

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void connectCloud() {

            }
        });
        //先设置监听再请求，否则伺服器的回复可能先到而丢失
        loadDeviceData();
    }

    @Override
    public void finish() {
        // Listeners are removed first so that no FunSDK or broadcast callback reaches the activity
        // while it is closing.
        removeListeners();

        // The offline notice must go out before the client is closed and stopped below, since it
        // is only sent while the client is running and connected.
        sendOfflineNoticeToServo();

        CtrHandler.getInstance().getServo().getClient().close();
        CtrHandler.getInstance().getServo().getClient().stop();

        super.finish();
    }

    @Override
    protected void onDestroy() {
        removeListeners();
        // A newer instance may already have replaced the static reference in its initView. The
        // identity check keeps this older instance from clearing it.
        if (sSafeDefendActivity == this) {
            sSafeDefendActivity = null;
        }
        super.onDestroy();
    }

    private void removeListeners() {
        // The receiver is null only if initEvent never ran or the listeners were already removed,
        // so unregistering is skipped in that case.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        FunSupport.getInstance().removeOnFunLoginListener(this);
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
    }

    /**
     * Without a running, connected client nothing is requested, so no reply will ever arrive. The
     * user is told, and the dialog is hidden at once.
     */
    private void loadDeviceData() {
        //加载设备
        if (CtrHandler.getInstance().getClient() == null ||
                !CtrHandler.getInstance().getClient().isRunning() ||
                !CtrHandler.getInstance().getClient().isConnected()) {
            showToast("尚未连接到服务器");
            hideWaitDialog();
        } else {
            Messages.Message.Builder mb = Messages.Message.newBuilder();
            Messages.SelectZones.Builder sz1 = Messages.SelectZones.newBuilder();

            mb.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
            // The zone request carries the servo's stored tick, while the device request below
            // always uses tick 0.
            sz1.setTick(CtrHandler.getInstance().getServo().getTickLong(1));

            mb.setSelectZones(sz1);
            CtrHandler.getInstance().getClient().send(mb.build());
            Log.d("shiZi", "发送获取设备数据");
            // Both requests go out together. Their replies are handled separately in the listener
            // installed by loadData.
            CtrHandler.getInstance().getClient().send(Messages.Message.newBuilder()
                    .setUserId(CtrHandler.getInstance().getServo().getUser().getId())
                    .setSelectDevices(Messages.SelectDevices.newBuilder()
                            .setTick(0)
                    )
                    .build()
            );
        }
    }

    /*
     *通过设备列表获取所有设备在线状态
     */
    private void getDeviceStatus() {
        Log.d("shiZi", "MainActivity getDeviceStatus");
        // count only numbers the log lines. The reply target is computed by the first loop, which
        // counts every device whose model is not DH_0001.
        int count = 0;
        int expected = 0;
        for (Device device : CtrHandler.getInstance().getServo().getDevices()) {
            if (device.getModel() != Types.Model.DH_0001) {
                expected++;
            }
        }
        // Stored before any request is sent, so a fast reply is compared against the final target,
        // not a partial one.
        expectedDeviceStatusCount = expected;
        for (Device device : CtrHandler.getInstance().getServo().getDevices()) {
            count ++;
            // DH_0001 devices are skipped here and excluded from the target above, so the two
            // loops must keep the same rule.
            if (device.getModel() == Types.Model.DH_0001) {
                continue;
            }
            Log.d("shiZi", " sent ReadDeviceStatus count==" + count + " name=" + device.getName());
            Messages.Message.Builder mbDeviceStatus = Messages.Message.newBuilder();
            mbDeviceStatus.setUserId(CtrHandler.getInstance().getServo().getUser().getId());

            Messages.ReadDeviceStatus.Builder builder = Messages.ReadDeviceStatus.newBuilder();

            Units.MDeviceStatus.Builder mdsBuilder = builder.getItemBuilder();
            mdsBuilder.setDeviceId(device.getId());

            mbDeviceStatus.setReadDeviceStatus(builder.build());

            // Checked per device, so requests are sent one by one while the client stays
            // connected.
            if(CtrHandler.getInstance().getClient() == null
                    || !CtrHandler.getInstance().getClient().isConnected()
                    || !CtrHandler.getInstance().getClient().isRunning()) {
                continue;
            } else {
                CtrHandler.getInstance().getClient().send(mbDeviceStatus.build());
            }
        }
        // When every device is DH_0001, no status request is sent and no reply can start the
        // login, so it is started here directly.
        if (expectedDeviceStatusCount == 0 && CtrHandler.getInstance().getServo().getDeviceCount() > 0) {
            loginFunSdk();
        }

    }

    /*
     *登陆FunSdk
     */
    private void loginFunSdk() {
        // Uses the fixed credentials in Constant. If login returns true, hiding the dialog is left
        // to onLoginSuccess or onLoginFailed.
        Log.d("BiHu", "1.tryToLogin");
        String username = Constant.FUN_SDK_USERNAME;
        String password = Constant.FUN_SDK_PASSWORD;

        // The empty-username and empty-password checks return with a toast and leave the wait
        // dialog showing.
        if (username == null || username.length() == 0) {
            this.showToast(this.getResources().getString(R.string.user_login_error_emptyusername));
            return;
        }
        if (password == null || password.length() == 0) {
            this.showToast(this.getResources().getString(R.string.user_login_error_emptypassword));
            return;
        }
        // A false return means no login callback is expected, so the dialog is hidden here.
        if (FunSupport.getInstance().login(username, password) == false) {
            this.hideWaitDialog();
            this.showToast(this.getResources().getString(R.string.guide_message_error_call));
            return;
        }
    }

    //向服务器发送离线通知
    private void sendOfflineNoticeToServo() {
        // Reads the push device token saved under "umeng_sp". If none was saved, the default empty
        // string is sent as the id.
        SharedPreferences sharedPreferences = getSharedPreferences("umeng_sp", Context.MODE_PRIVATE);
        String deviceToken = sharedPreferences.getString("umeng_device_token", "");
        Messages.Message.Builder builder = Messages.Message.newBuilder();

        Messages.OfflineNoticeActive.Builder builder1 = Messages.OfflineNoticeActive.newBuilder();
        builder1.setDeviceId(deviceToken);
        builder1.setType(1);

        builder.setOfflineNoticeActive(builder1);
        // The notice is dropped without retry when the client is missing, stopped or disconnected.
        if (CtrHandler.getInstance().getClient() != null
                && CtrHandler.getInstance().getClient().isRunning()
                && CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().getClient().send(builder.build());
        }
    }

    /**
     * Appends sections in a fixed order: switch, video, gas, smoke, door, then sensor. Each
     * category except video is added only when its device set is non-empty, and each added key
     * appends its icon at the same index.
     */
    private void getSafeDefendData() {

        if (CtrHandler.getInstance().getServo().getSafeProtectionSwitchDevices().size() > 0) {
            map.put("通断监测点", CtrHandler.getInstance().getServo().getSafeProtectionSwitchDevices());
            mItemImageList.add(R.drawable.on_off_column);            //按顺序添加
        }

        // The video section has no device set; the null value marks it, and onLoginSuccess skips
        // it when searching.
        map.put("视频监控", null);
        mItemImageList.add(R.drawable.camera);

        if (CtrHandler.getInstance().getServo().getSafeProtectionGasDevices().size() > 0) {
            map.put("气体监测点", CtrHandler.getInstance().getServo().getSafeProtectionGasDevices());
            mItemImageList.add(R.drawable.gas);
        }

        if (CtrHandler.getInstance().getServo().getSafeProtectionSmokeDevices().size() > 0) {
            map.put("烟雾监测点", CtrHandler.getInstance().getServo().getSafeProtectionSmokeDevices());
            mItemImageList.add(R.drawable.smoke_sensor);
        }

        // Door devices are added into a fresh HashSet. The other sections hold the sets returned
        // by the servo getters.
        Set<Device> soMapDoorDevices = new HashSet<>();

        if (CtrHandler.getInstance().getServo().getSafeProtectionDoorDevices().size() > 0) {
            soMapDoorDevices.addAll(CtrHandler.getInstance().getServo().getSafeProtectionDoorDevices());
            map.put("入户门监测点", soMapDoorDevices);
            mItemImageList.add(R.drawable.enteance_guard);
        }

        if (CtrHandler.getInstance().getServo().getSafeProtectionFYDevices().size() > 0) {
            map.put("传感器", CtrHandler.getInstance().getServo().getSafeProtectionFYDevices());
            mItemImageList.add(R.drawable.sensor_device);
        }

    }

    private void setRecyclerView() {
        mSafeDefendRv.setVisibility(View.VISIBLE);

        // The adapter gets this activity as its IQrResult, so scan requests from a row come back
        // to getQrResult.
        mAdapter = new SafeDefendAdapter(this, map, mItemImageList, this);

        mSafeDefendRv.setLayoutManager(new LinearLayoutManager(this));
        mSafeDefendRv.setAdapter(mAdapter);
        mSafeDefendRv.getItemAnimator().setChangeDuration(0);       //不让数据更改时闪烁
        RecyclerViewDividerUtil.getInstance().setCrudeDivider(mSafeDefendRv);       //添加分割线

        mSafeDefendRv.setFocusableInTouchMode(false);
    }

    @Override
    public void onLoginSuccess() {
        Log.d("shiZi", "更新列表");
        this.hideWaitDialog();
        // Only the first success builds the sections. Later successes arrive from the login run
        // after each completed status round and just redraw the existing adapter.
        if (isLoginFunSdk) {
            isLoginFunSdk = false;
            getSafeDefendData();     //获取数据
            setRecyclerView();       //显示在屏幕上

            //跳转到指定位置
            notificationDevice = (Device) getIntent().getSerializableExtra("notification_deivce");
            if (notificationDevice != null) {
                String notificationAttr = null;
                int position = 0;
                // Finds the first section whose set holds a device with the same id. Labelled
                // break stops both loops at the first match.
                outer:
                for (String s : map.keySet()) {
                    Set<Device> soMap = map.get(s);
                    //视频监控项没有设备集合
                    if (soMap == null) {
                        continue;
                    }
                    for (Device d :soMap) {
                        if (d.getId().equals(notificationDevice.getId())) {
                            notificationAttr = s;
                            break outer;
                        }
                    }
                }

                // Turns the matched title into its index by walking the keys in insertion order.
                // Example: sections switch, video and gas with the device under gas give position
                // 2.
                if (notificationAttr != null) {
                    Iterator<String> iterator = map.keySet().iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().equals(notificationAttr)) {
                            break;
                        }
                        position ++;
                    }
                }
                // With no matching device, position stays 0 and the list scrolls to the top.
                mSafeDefendRv.smoothScrollToPosition(position);
            }
        } else {
            mAdapter.notifyDataSetChanged();       //不是第一次登陆Fun，直接刷新Adapter
        }

    }

    @Override
    public void onLoginFailed(Integer integer) {
        // A failed login only hides the dialog. On a first attempt the list view, which is made
        // visible only in setRecyclerView, is left unbuilt.
        this.hideWaitDialog();
        Log.d("shiZi", "更新列表失败");
    }

    @Override
    public void onLogout() {

    }

    @OnClick({R.id.safe_defend_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer integer) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String s, int i) {

    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer integer) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String s) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String s, Integer integer) {

    }

    /**
     * After a successful rename or removal the FunSDK device list is requested again, so its
     * contents reflect the change.
     */
    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {
        hideWaitDialog();
        Log.d("shiZi", "重命名成功");
        FunSupport.getInstance().requestDeviceList();
    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer integer) {
        hideWaitDialog();
        Log.d("shiZi", "重命名失败");
    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String s) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String s, Integer integer) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] h264_dvr_file_datas) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceListChanged() {

    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceAddedSuccess() {

    }

    @Override
    public void onDeviceAddedFailed(Integer integer) {

    }

    @Override
    public void onDeviceRemovedSuccess() {
        hideWaitDialog();
        Log.d("shiZi", "删除成功");
        FunSupport.getInstance().requestDeviceList();
    }

    @Override
    public void onDeviceRemovedFailed(Integer integer) {

    }

    @Override
    public void onAPDeviceListChanged() {

    }

    @Override
    public void onLanDeviceListChanged() {

    }

    @Override
    public void getQrResult() {
        // Called from the adapter. Without the camera permission it is requested with code 1002,
        // and onRequestPermissionsResult starts the scanner once the permission is granted.
        if (ContextCompat.checkSelfPermission(SafeDefendActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SafeDefendActivity.this, new String[]{Manifest.permission.CAMERA}, 1002);
        } else {
            Intent intent = CaptureActivity.newIntent(MyApplication.getContext(), "add_camera_scan_activity");
            startActivityForResult(intent, QR_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any result whose code is 0xA1 is read from the
        // "qr_scan_result" extra.
        if (resultCode == 0xA1) {
            String safeDefendCode = data.getExtras().getString("qr_scan_result");
            // Takes the text between the first ":" and the first ",", so "a:123,b" gives "123".
            // With no ":", the start is 0. With no ",", the text runs to the end.
            int commaIndex = safeDefendCode.indexOf(",");
            String safeDefendCode2 = safeDefendCode.substring(safeDefendCode.indexOf(":") + 1,
                    commaIndex < 0 ? safeDefendCode.length() : commaIndex);
            Log.d("code", "#" + safeDefendCode2);
            Log.d("code", "code2:" + safeDefendCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1002:
                // Only the camera permission is requested under 1002, so at most one scanner is
                // started.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = CaptureActivity.newIntent(MyApplication.getContext(), "add_camera_scan_activity");
                        startActivityForResult(intent, QR_REQUEST_CODE);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void registerSafeDefendBroadcast() {
        receiver = new UpdateSafeDefendListReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATE_SAFEDEFEND_BROADCAST);
        // Registered in initEvent and unregistered in removeListeners, which nulls the field so
        // the next call does not unregister again.
        registerReceiver(receiver, intentFilter);
    }



    /**
     * Runs on every UPDATE_SAFEDEFEND_BROADCAST and rebuilds the sections from the servo's current
     * devices.
     */
    class UpdateSafeDefendListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both collections are cleared first because getSafeDefendData appends. Without this
            // the icon list would grow duplicates and drift out of step with the map keys.
            map.clear();
            mItemImageList.clear();
            Log.d("shiZi", "接收广播SafeDefendActivity");
            getSafeDefendData();
            // Before the first login success no adapter exists yet. The rebuilt map is then kept
            // for setRecyclerView.
            if (mAdapter != null) {
                Log.d("shiZi", "调用Adapter updateData()");
                Log.d("shiZi", "更新 map.size=" + map.size());
                mAdapter.updateAdapterData(map);
            }
        }
    }
}
