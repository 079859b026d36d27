/*
 * Runs the main screen for a logged-in user. loadData shows a progress dialog, clears stored
 * devices and sends requests through CtrHandler's client for the account type, outdoor weather,
 * zones, devices and scenes; it also logs into the FunSupport cloud. One message listener,
 * installed in initEvent, handles every reply: it merges zones, devices and scenes into the shared
 * servo object, saves that object under "servo", and fills a two-slot weather list (slot 0
 * outdoor, slot 1 indoor) that a carousel advances every three seconds. A device-list reply starts
 * one status read per device, and the last expected status reply closes the dialog and runs the
 * alarm scan for the safety card.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.Constant;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.MainUserDrawerAdapter;
import com.selnovel.athena_smart_home_c_c_ev.adapter.MainUserWeatherRcycleAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.bean.WeatherInfo;
import com.selnovel.athena_smart_home_c_c_ev.fragment.DeleteSubAccountDialogFragment;
import com.selnovel.athena_smart_home_c_c_ev.fragment.EmergencyCallDialogFragment;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.ClearServoInfoUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.RecyclerViewDividerUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveCameraConfigUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.selnovel.athena_smart_home_c_c_ev.view.ClockView;
import com.selnovel.athena_smart_home_c_c_ev.view.EmergencyCallButton;
import com.bumptech.glide.Glide;
import com.ralrito.common.Device;
import com.ralrito.common.Scene;
import com.ralrito.common.SceneDevice;
import com.ralrito.common.Tool;
import com.ralrito.common.Types.Kind;
import com.ralrito.common.Types.Link;
import com.ralrito.common.Types.Model;
import com.ralrito.common.Types.Status;
import com.ralrito.common.Types.Use;
import com.ralrito.common.Types.Vendor;
import com.ralrito.common.Zone;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Messages.Result;
import com.ralrito.protocol.Units;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunLoginListener;
import com.lib.funsdk.support.OnFunRegisterListener;
import com.lib.funsdk.support.models.FunDevType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Home activity for the signed-in user. As a touch listener it gives pressed cards a press effect,
 * and it receives FunSupport login and register callbacks.
 */
public class MainUserActivity extends BaseActivity implements View.OnTouchListener, OnFunLoginListener, OnFunRegisterListener {

    /**
     * Time of the last back press that showed the exit toast. Its starting value of 0 makes the
     * first press always more than 2000 ms later, so that press always shows the toast.
     */
    private long exitTime = 0;

    /**
     * The device is stored under the key "notification_deivce", and dismissProgressbar reads it
     * back with getSerializableExtra under the same spelling, so both keys must change together.
     * When the device is present, the safe-defend screen opens as soon as the loading dialog
     * closes.
     */
    public static Intent newIntent(Context context, Device notificationDevice) {
        Intent intent = new Intent(context, MainUserActivity.class);
        intent.putExtra("notification_deivce", notificationDevice);
        return intent;
    }

    @BindView(R.id.main_user_more_iv)
    ImageView mMainUserMoreIv;
    @BindView(R.id.main_user_entrance_switch_iv)
    ImageView mMainUserEntranceSwitchIv;
    @BindView(R.id.main_user_inner_temp_tv)
    TextView mMainUserInnerTempTv;
    @BindView(R.id.main_user_inner_humidity_tv)
    TextView mMainUserInnerHumidityTv;
    @BindView(R.id.main_user_inner_air_quality_tv)
    TextView mMainUserInnerAirQualityTv;
    @BindView(R.id.main_user_entrance_state_tv)
    TextView mMainUserEntranceStateTv;
    @BindView(R.id.main_user_clock_view)
    ClockView mMainUserClockView;
    @BindView(R.id.main_user_emergency_call)
    EmergencyCallButton mMainUserEmergencyCall;
    @BindView(R.id.main_user_add_ll)
    LinearLayout mMainUserAddLl;
    @BindView(R.id.main_user_weather_rv)
    RecyclerView mMainUserWeatherRecyclerView;
    @BindView(R.id.main_user_scene_play_ll)
    LinearLayout mMainUserScenePlayLl;
    @BindView(R.id.main_user_scene_love_ll)
    LinearLayout mMainUserSceneLoveLl;
    @BindView(R.id.main_user_scene_lighting_ll)
    LinearLayout mMainUserSceneLightingLl;
    @BindView(R.id.main_user_drawer_layout)
    DrawerLayout mMainUserDrawerLayout;
    @BindView(R.id.main_user_doorbell_rl)
    RelativeLayout mMainUserDoorbellLl;
    @BindView(R.id.main_user_doorbell_switch_iv)
    ImageView mMainUserDoorbellSwitchIv;
    @BindView(R.id.main_user_safe_defend_iv)
    ImageView mMainUserSafeDefendIv;
    @BindView(R.id.main_user_safe_defend_state_tv)
    TextView mMainUserSafeDefendStateTv;
    @BindView(R.id.main_user_drawer_rv)
    RecyclerView mMainUserDrawerRv;
    @BindView(R.id.main_user_safe_defend_gif_iv)
    ImageView mMainUserSafeDefendGifIv;
    @BindView(R.id.main_user_drawer_account_type_tv)
    TextView mMainUserDrawerAccountTypeTv;
    @BindView(R.id.main_user_safe_defend_alarm_tv)
    TextView mMainUserSafeDefendAlarmTv;
    @BindView(R.id.main_user_safe_defend_rl)
    RelativeLayout mMainUserSafeDefendRl;
    @BindView(R.id.main_user_drawer_username_tv)
    TextView mMainUserDrawerUsernameTv;
    /**
     * Kept as a field so the carousel task can ask it for the first visible position before each
     * auto-scroll.
     */
    private SmoothLinearLayoutManager layoutManager;
    private MainUserDrawerAdapter mainUserDrawerAdapter;
    private EmergencyCallDialogFragment mDialogFragment;
    private FragmentManager mFragmentManager;
    /**
     * Weather cards. Index 0 holds outdoor weather and index 1 holds indoor readings, and several
     * handlers write to those indices with set(), so the list must keep at least two entries. The
     * adapter receives this same list when it is built and again on every
     * updateWeatherRecyclerView call.
     */
    private List<WeatherInfo> mWeatherInfoList = new ArrayList<>();
    private MainUserWeatherRcycleAdapter mWeatherRcycleAdapter;
    private AlertDialog mAlertDialog;
    /**
     * Number of READ_DEVICE_STATUS replies received since getDeviceStatus last reset it. The
     * counter is changed only on the UI thread.
     */
    private int readDeviceStatusCount = 0;
    /**
     * Number of status reads that getDeviceStatus actually sent. When readDeviceStatusCount equals
     * this value, the loading phase ends.
     */
    private int expectedStatusReplyCount = 0;
    /**
     * Held so onDestroy can shut the carousel thread down. Without that, the thread would keep
     * posting scrolls after the activity is gone.
     */
    private ScheduledExecutorService mWeatherScheduler;
    /**
     * Set from the USER_EXIST reply. Only a main account goes on to query and list its
     * sub-accounts.
     */
    private boolean isMainAccount;
    /**
     * Device ids from NOTICE messages that carry no user id. The list is created on the first such
     * notice and holds each id once.
     */
    private List<String> notices;
    private DeleteSubAccountDialogFragment mSubAccountDialogFragment;
    private Device notificationDevice;
    private String accountPhone;
    /**
     * Sub-accounts, meaning users of type 2, collected from SELECT_USERS replies. The drawer
     * adapter and its delete listener share this same list, and updateSubAccountList removes
     * entries from it by position.
     */
    private List<Units.MUser> mMUserList = new ArrayList<>();
    /**
     * Filled from the servo after a successful SELECT_SCENES reply. The scene buttons search it by
     * exact scene name.
     */
    private List<Scene> sceneList = new ArrayList<>();
    /**
     * Desired on/off state of the two scene buttons. Each tap flips the flag before sending, so
     * the first tap sends true, the second sends false, and so on.
     */
    private boolean isScenePlayOpen = false;
    private boolean isSceneLightingOpen = false;

    @Override
    public void initView() {
        // The layout must be set and bound before setWeatherRecyclerView runs, because that method
        // uses the bound recycler view.
        setContentView(R.layout.activity_main_user);
        ButterKnife.bind(this);
        setWeatherRecyclerView();
        // Placeholder account label and empty user name, shown until the USER_EXIST reply sets the
        // real values.
        mMainUserDrawerAccountTypeTv.setText("正在获取");
        mMainUserDrawerUsernameTv.setText("");
    }

    /**
     * Builds the weather carousel: a horizontal layout manager with slowed smooth scrolling and a
     * PagerSnapHelper so it stops on whole cards. It then starts the timed auto-scroll and adds
     * the two placeholder cards.
     */
    private void setWeatherRecyclerView() {
        // The adapter is created once and kept, so calling this method again rebinds the same
        // adapter and list.
        if (mWeatherRcycleAdapter == null) {
            mWeatherRcycleAdapter = new MainUserWeatherRcycleAdapter(this, mWeatherInfoList);
        }
        layoutManager = new SmoothLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mMainUserWeatherRecyclerView.setLayoutManager(layoutManager);
        mMainUserWeatherRecyclerView.setHasFixedSize(true);
        mMainUserWeatherRecyclerView.setAdapter(mWeatherRcycleAdapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the view already
        // has a fling listener, so any existing one is cleared first.
        mMainUserWeatherRecyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(mMainUserWeatherRecyclerView);
        // The list is still empty at this point, so 0 * 10 = 0 and the view scrolls to position 0.
        mMainUserWeatherRecyclerView.scrollToPosition(mWeatherInfoList.size() * 10);
        startWeatherRecycle();
        // These two empty entries reserve index 0 (outdoor) and index 1 (indoor). Without them,
        // the later set(0, …) and set(1, …) calls would throw IndexOutOfBoundsException.
        mWeatherInfoList.add(new WeatherInfo());
        mWeatherInfoList.add(new WeatherInfo());
    }

    /**
     * Every caller reaches this method on the main thread, either through runOnUiThread or through
     * a main-Looper Handler, because the adapter drives views.
     */
    private void updateWeatherRecyclerView(List<WeatherInfo> weatherInfoList) {
        mWeatherRcycleAdapter.updateAdapter(weatherInfoList);
    }

    /**
     * LinearLayoutManager whose smoothScrollToPosition uses a scroller with a fixed speed. The
     * carousel's page changes therefore glide at that set speed.
     */
    private class SmoothLinearLayoutManager extends LinearLayoutManager {
        public SmoothLinearLayoutManager(Context context) {
            super(context);
        }

        public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // The value is milliseconds per pixel, so a 1000 px move takes about 1000 ×
                    // 0.2 = 200 ms, whatever the screen density.
                    return 0.2f;
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }

    /**
     * Public static handle to the latest instance, assigned in initEvent. Any class can use it to
     * reach public methods such as setSafeDefendState and updateSubAccountList.
     */
    public static MainUserActivity sMainUserActivity;
    /**
     * Holds the id of the last device for which getDeviceStatus built a status read.
     */
    private String tempDeviceId = "";

    /**
     * Registers the FunSupport callbacks, starts the clock, publishes the static handle, attaches
     * the press effect and installs the one listener that handles every server reply. This must
     * happen before loadData sends requests, or their replies would have no handler.
     */
    @Override
    public void initEvent() {
        //回调（注册、登录）
        FunSupport.getInstance().registerOnFunLoginListener(this);
        FunSupport.getInstance().registerOnFunRegisterListener(this);
        mMainUserClockView.startSecondTimeTask();
        sMainUserActivity = this;
        mMainUserSafeDefendRl.setOnTouchListener(this);
        mMainUserEmergencyCall.setOnTouchListener(this);
        mMainUserDoorbellLl.setOnTouchListener(this);
        // One indoor card object, captured by the listener and reused for every indoor reading.
        // Temperature and humidity from an MB_0003 device and PM from a SENSOR_PM or MB_0008
        // device are all written into it, so slot 1 combines values from different sensors.
        WeatherInfo weatherInfo = new WeatherInfo();
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {
            }

            @Override
            public void actionMethod(Messages.Message msg) {
                Log.d("shiZi", "message case:" + msg.getActionCase().toString());
                // Action cases without a branch here are ignored. Most branches change servo data
                // directly on the listener's thread and post only view and dialog work to the UI
                // thread.
                switch (msg.getActionCase()) {
                    // Adds or updates zones by id. A zone not yet known is created with its id and
                    // added to the servo, and then every zone gets its name, remark and dates from
                    // the reply.
                    case SELECT_ZONES:
                        Log.d("shiZi", "MainActivity SELECT_ZONES");
                        Messages.SelectZones action = msg.getSelectZones();
                        for (Units.MZone z : action.getItemsList()) {
                            Zone zone = CtrHandler.getInstance().getServo().getZone(z.getId());
                            if (zone == null) {
                                zone = new Zone();
                                zone.setId(z.getId());
                                zone.setUpdated(new Date(z.getUpdated()));
                                CtrHandler.getInstance().getServo().add(zone);
                            }
                            // The parent is written only when the reply has one, so an empty
                            // parent in the reply keeps any parent already stored.
                            if (!Tool.isEmpty(z.getParent())) {
                                zone.setParentId(z.getParent());
                            }
                            zone.setName(z.getName());
                            zone.setRemark(z.getRemark());
                            zone.setUpdated(new Date(z.getUpdated()));
                            zone.setCreated(new Date(z.getCreated()));
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Saves the whole servo under the key "servo" after the zone
                                // merge. The same key is used by every other save in this class.
                                SaveServoUtil.saveObject(MainUserActivity.this, "servo", CtrHandler.getInstance().getServo());
                            }
                        });
                        break;
                    // Adds or updates devices by id. A device not yet known is created through
                    // Device.instance from the vendor, kind and model that the valueOf calls
                    // convert from the reply, and then all fields are copied over.
                    case SELECT_DEVICES:
                        Messages.SelectDevices selectDevices = msg.getSelectDevices();
                        Log.d("shiZi", "select devices size=" + selectDevices.getItemsList().size());
                        Log.d("shiZi", "msg=" + msg.toString());
                        for (Units.MDevice d : selectDevices.getItemsList()) {
                            Log.d("shiZi", "d " + d.getName());
                            Log.d("shiZi", "model:" + Model.valueOf(d.getModel()).toString());
                            Device device = CtrHandler.getInstance().getServo().getDevice(d.getId());
                            if (device == null) {
                                device = Device.instance(Vendor.valueOf(d.getVendor()), Kind.valueOf(d.getKind()), Model.valueOf(d.getModel()));
                                device.setId(d.getId());
                                device.setUpdated(new Date(d.getUpdated()));
                                CtrHandler.getInstance().getServo().add(device);
                            }
                            // The zone and relay ids are written only when the reply has them, so
                            // empty values keep what was already stored.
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
                            device.setVendor(Vendor.valueOf(d.getVendor()));
                            device.setKind(Kind.valueOf(d.getKind()));
                            device.setModel(Model.valueOf(d.getModel()));
                            device.setLink(Link.valueOf(d.getLink()));
                            device.setUse(Use.valueOf(d.getUse()));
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
                            // The reply's numeric timestamps become Date objects through
                            // Date(long), which reads them as milliseconds since the epoch.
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
                            device.setModel(Model.valueOf(d.getModel()));
                            device.setDetect(d.getDetect());
                        }

                        // After the merge, the UI thread starts the status round and saves the
                        // servo.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With no devices at all, the loading dialog closes here.
                                // getDeviceStatus then also sends nothing and calls
                                // dismissProgressbar, which does nothing the second time because
                                // the dialog is no longer showing.
                                if (CtrHandler.getInstance().getServo().getDeviceCount() == 0) {
                                    dismissProgressbar();
                                }
                                getDeviceStatus();
                                SaveServoUtil.saveObject(MainUserActivity.this, "servo", CtrHandler.getInstance().getServo());
                                Log.d("shiZi", "size2=" + CtrHandler.getInstance().getServo().getDevices().size());
                            }
                        });

                        break;
                    case READ_DEVICE_STATUS:
                        // Counts status replies on the UI thread. When the count reaches the
                        // number of status reads sent, the dialog is dismissed, the counter is
                        // reset and the alarm state is evaluated.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                readDeviceStatusCount++;
                                Log.d("servo", "size =" + CtrHandler.getInstance().getServo().getDeviceCount() + " count" + readDeviceStatusCount);
                                // Worked example: getDeviceStatus sent reads for 3 devices, so
                                // expectedStatusReplyCount is 3, and the third reply meets the
                                // condition and ends loading. The count goes up on every
                                // READ_DEVICE_STATUS reply, because this post runs before the
                                // device check at the next step. Replies for unknown devices
                                // therefore count too.
                                if (readDeviceStatusCount == expectedStatusReplyCount) {
                                    Log.d("shiZi", "dismiss");
                                    dismissProgressbar();
                                    readDeviceStatusCount = 0;
                                    searchIsDeviceAlarmed();
                                }
                            }
                        });
                        Units.MDeviceStatus s = msg.getReadDeviceStatus().getItem();
                        // A status for a device the servo doesn't have ends this branch at once,
                        // so nothing is updated, no weather card changes and nothing is saved.
                        if (CtrHandler.getInstance().getServo().getDevice(s.getDeviceId()) == null) {
                            break;
                        }
                        // Copies the status, tick and feature values into the stored device. Each
                        // map key is used as a feature index passed to getFeature.
                        CtrHandler.getInstance().getServo().getDevice(s.getDeviceId()).setStatus(Status.valueOf(s.getStatus()));
                        CtrHandler.getInstance().getServo().getDevice(s.getDeviceId()).setTickStatus(s.getCreated());
                        Map<Integer, Integer> map1 = s.getItemsMap();
                        for (Integer i : map1.keySet()) {
                            CtrHandler.getInstance().getServo().getDevice(s.getDeviceId()).getFeature(i).setValue(map1.get(i));
                        }

                        Device device = CtrHandler.getInstance().getServo().getDevice(s.getDeviceId());
                        if (device != null) {
                            device.setStatus(Status.valueOf(s.getStatus()));
                            device.setTickStatus(s.getCreated());
                            Map<Integer, Integer> map = s.getItemsMap();
                            for (Integer i : map.keySet()) {
                                device.getFeature(i).setValue(map.get(i));
                            }
                        }
                        // Indoor temperature comes from feature 1 and humidity from feature 0, as
                        // display text, and PM starts at "0" until a PM reading arrives. This step
                        // asks the adapter for no refresh.
                        if (device.getModel() == Model.MB_0003) {//环境温湿度传感器 MB_0003
                            Log.d("shiZi", "MB_0003");
                            weatherInfo.setTitle("室内环境");
                            weatherInfo.setOutSideWeather(false);
                            weatherInfo.setTemp(device.getFeature(1).getText());
                            weatherInfo.setHumidity(device.getFeature(0).getText());
                            weatherInfo.setPm("0");
                            // Once the two placeholder entries exist, the list size is 2, so the
                            // indoor card replaces slot 1 instead of adding a third entry.
                            if (mWeatherInfoList.size() == 2) {
                                mWeatherInfoList.set(1, weatherInfo);
                            } else {
                                mWeatherInfoList.add(weatherInfo);
                            }
                        }

                        if (device.getKind() == Kind.SENSOR_PM) {
                            // A PM sensor's feature 0 text becomes the indoor PM value. The write
                            // is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("shiZi", "SENSOR_PM");
                                    weatherInfo.setPm(device.getFeature(0).getText());
                                    if (mWeatherInfoList.size() == 2) {
                                        mWeatherInfoList.set(1, weatherInfo);
                                    } else {
                                        mWeatherInfoList.add(weatherInfo);
                                    }
                                }
                            });
                        }
                        // The servo is saved after every status reply that matched a stored
                        // device.
                        SaveServoUtil.saveObject(MainUserActivity.this, "servo", CtrHandler.getInstance().getServo());
                        break;
                    // A confirmed write applies the written status to the stored device the same
                    // way a status read does. Failed results are ignored.
                    case WRITE_DEVICE_STATUS:
                        if (msg.getResult() == Result.SUCCESS) {
                            Units.MDeviceStatus w = msg.getWriteDeviceStatus().getItem();
                            Device device5 = CtrHandler.getInstance().getServo().getDevice(w.getDeviceId());
                            if (device5 != null) {
                                device5.setStatus(Status.valueOf(w.getStatus()));
                                device5.setTickStatus(w.getCreated());
                                Map<Integer, Integer> map = w.getItemsMap();
                                for (Integer i : map.keySet()) {
                                    device5.getFeature(i).setValue(map.get(i));
                                }
                            }
                            SaveServoUtil.saveObject(MainUserActivity.this, "servo", CtrHandler.getInstance().getServo());
                            // Only the MB_0003 climate sensor and the MB_0008 model update the
                            // indoor card here. Both schedule a carousel refresh 5 × 1000 = 5000
                            // ms later on the main thread.
                            if (device5 != null && device5.getModel() != null) {
                                if (device5.getModel() == Model.MB_0003) {
                                    weatherInfo.setTemp(device5.getFeature(1).getText());
                                    weatherInfo.setHumidity(device5.getFeature(0).getText());
                                    mWeatherInfoList.set(1, weatherInfo);
                                    // This callback runs on netty's thread, so the refresh is
                                    // posted to the main Looper.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        public void run() {
                                            updateWeatherRecyclerView(mWeatherInfoList);
                                        }
                                    }, 5 * 1000);
                                } else if (device5.getModel() == Model.MB_0008) {
                                    weatherInfo.setPm(device5.getFeature(0).getText());
                                    mWeatherInfoList.set(1, weatherInfo);
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        public void run() {
                                            updateWeatherRecyclerView(mWeatherInfoList);
                                        }
                                    }, 5 * 1000);
                                }
                            }
                        }
                        break;
                    // Only notices without a user id are kept. contains() prevents the same device
                    // id from being stored twice.
                    case NOTICE:
                        Units.MNotice notice = msg.getNotice();
                        if (TextUtils.isEmpty(notice.getUserId())) {
                            if (notices == null)
                                notices = new ArrayList<String>();
                            if (!notices.contains(notice.getDeviceId()))
                                notices.add(notice.getDeviceId());
                        }
                        break;
                    // Builds a new outdoor card from the weather reply: icon URL, current
                    // temperature, condition text, AQI value and text, and humidity.
                    case GET_WEATHER_DATA:
                        Log.d("shiZi", "GET_WEATHER_DATA");
                        Messages.GetWeatherData getWeatherData = msg.getGetWeatherData();
                        if (getWeatherData != null) {
                            WeatherInfo outSideWeatherInfo = new WeatherInfo();
                            outSideWeatherInfo.setOutSideWeather(true);
                            outSideWeatherInfo.setTitle("室外天气");
                            outSideWeatherInfo.setWeatherImageUrl(getWeatherData.getWeatherIcon());
                            outSideWeatherInfo.setTemp(getWeatherData.getTemperatureCurr());
                            outSideWeatherInfo.setType(getWeatherData.getWeather());
                            outSideWeatherInfo.setPm(getWeatherData.getAqi());
                            outSideWeatherInfo.setAirQuality(getWeatherData.getAqiText());
                            outSideWeatherInfo.setHumidity(getWeatherData.getHumidity());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Outdoor weather always goes into slot 0, which the
                                    // placeholders reserve. The carousel is then refreshed on the
                                    // UI thread.
                                    mWeatherInfoList.set(0, outSideWeatherInfo);
                                    updateWeatherRecyclerView(mWeatherInfoList);
                                }
                            });
                        }
                        break;
                    case GET_CAMERA_CONFIG:
                        Messages.GetCameraConfig getCameraConfig = msg.getGetCameraConfig();
                        Log.d("shiZi", "id=" + getCameraConfig.getAppid() + "phone=" + getCameraConfig.getPhone());
                        // Stores the camera configuration through the SaveCameraConfigUtil
                        // singleton. Nothing else in this class reads it.
                        SaveCameraConfigUtil.getInstance().saveCameraConfig(getCameraConfig);
                        break;
                    case SELECT_USERS:
                        Log.d("shiZi", "SELECT_USERS:" + msg.toString());
                        Messages.SelectUsers selectUsers = msg.getSelectUsers();
                        List<Units.MUser> itemsList = selectUsers.getItemsList();
                        for (Units.MUser mUser : itemsList) {
                            // Only users of type 2 become drawer rows. They are appended to
                            // mMUserList, so every SELECT_USERS reply adds to the rows already
                            // there.
                            if (mUser.getType() == 2) {
                                mMUserList.add(mUser);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each reply rebuilds the drawer list with a new adapter over
                                // mMUserList.
                                setDrawerLayoutList(mMUserList);
                            }
                        });
                        break;
                    // A delete reply is only logged. The drawer row is removed separately through
                    // updateSubAccountList.
                    case DELETE_USER:
                        Log.d("shiZi", "DELETE_USER:" + msg.toString());
                        break;
                    case USER_EXIST:
                        Log.d("shiZi", "USER_EXIST:" + msg.toString());
                        // On success, reads whether the account is the main account and its user
                        // name. The UI thread then sets the drawer label and name, and for a main
                        // account it also requests the sub-account list, whose reply arrives as
                        // SELECT_USERS.
                        if (msg.getResult() == Result.SUCCESS) {
                            Messages.UserExist userExist = msg.getUserExist();
                            if (userExist != null) {
                                isMainAccount = userExist.getMainAccount();
                                Log.d("shiZi", "isMainAccount :" + isMainAccount);
                                accountPhone = userExist.getUserName();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isMainAccount) {
                                        isMainAccount = true;
                                        mMainUserDrawerAccountTypeTv.setText("主账号");
                                        querySubAccountList();
                                        mMainUserDrawerUsernameTv.setText(accountPhone);
                                    } else {
                                        isMainAccount = false;
                                        mMainUserDrawerAccountTypeTv.setText("子帐号");
                                        mMainUserDrawerUsernameTv.setText(accountPhone);
                                    }
                                }
                            });
                        }
                        break;
                    // Adds or updates scenes by id. For each scene, the off and open device lists
                    // are replaced with new lists built from the reply, and the scene's own switch
                    // state is copied.
                    case SELECT_SCENES:
                        if (msg.getResult() == Result.SUCCESS) {
                            Messages.SelectScenes selectScenes = msg.getSelectScenes();
                            List<Units.MScene> selectScenesItemsList = selectScenes.getItemsList();
                            Scene scene;
                            for (Units.MScene ms : selectScenesItemsList) {
                                scene = CtrHandler.getInstance().getServo().getScene(ms.getId());
                                if (scene == null) {
                                    scene = new Scene();
                                    scene.setId(ms.getId());
                                    scene.setUpdated(new Date(ms.getUpdated()));
                                    CtrHandler.getInstance().getServo().add(scene);
                                }
                                scene.setUpdated(new Date(ms.getUpdated()));
                                scene.setCreated(new Date(ms.getCreated()));
                                scene.setId(ms.getId());
                                scene.setRemark(ms.getRemark());
                                scene.setName(ms.getName());
                                scene.setImage(ms.getImage());

                                List<SceneDevice> offDeviceList = new ArrayList<>();
                                SceneDevice sceneDevice;
                                List<Units.MSceneDevice> offDevicesList = ms.getOffDevicesList();
                                for (Units.MSceneDevice offDevice : offDevicesList) {
                                    sceneDevice = new SceneDevice();
                                    sceneDevice.setDeviceId(offDevice.getDeviceId());
                                    sceneDevice.setFeatureIndex(offDevice.getFeatureIndex());
                                    sceneDevice.setFeatureValue(offDevice.getFeatureValue());
                                    sceneDevice.setSwitchStatus(offDevice.getSwitch());
                                    offDeviceList.add(sceneDevice);
                                }
                                scene.setOffDevices(offDeviceList);

                                List<SceneDevice> openDeviceList = new ArrayList<>();
                                List<Units.MSceneDevice> openDevicesList = ms.getOpenDevicesList();
                                for (Units.MSceneDevice openDevice : openDevicesList) {
                                    sceneDevice = new SceneDevice();
                                    sceneDevice.setDeviceId(openDevice.getDeviceId());
                                    sceneDevice.setFeatureIndex(openDevice.getFeatureIndex());
                                    sceneDevice.setFeatureValue(openDevice.getFeatureValue());
                                    sceneDevice.setSwitchStatus(openDevice.getSwitch());
                                    openDeviceList.add(sceneDevice);
                                }

                                scene.setOpenDevice(openDeviceList);
                                scene.setSwitchStatu(ms.getSwitch());
                            }

                            // The servo is saved first, then its whole scene set is appended to
                            // sceneList, whose name lookups stop at the first match.
                            SaveServoUtil.saveObject(MainUserActivity.this, "servo", CtrHandler.getInstance().getServo());
                            sceneList.addAll(CtrHandler.getInstance().getServo().getScenes());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A successful scene reply also closes the loading dialog.
                                    // Whichever comes first, this reply or the last status reply,
                                    // ends the loading state.
                                    dismissProgressbar();
                                }
                            });
                        }
                        break;
                    // A scene status reply is only logged. This is the last case, so it needs no
                    // break.
                    case UPDATE_SCENE_STATUS:
                        Log.d("shiZi", "UPDATE_SCENE_STATUS==" + msg.toString());
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The fragment manager is fetched before any dialog can be shown. The emergency-call
        // branch uses it as is, while the drawer delete listener falls back to fetching it itself.
        mFragmentManager = getFragmentManager();
        // The dialog is shown before any request is sent, so that dismissProgressbar, which the
        // replies call, has a showing dialog to close. If the client is not connected, no reply
        // comes and the dialog stays up until the user cancels it.
        showProgressbar();
        // Stored devices are cleared before the new device list is requested, so the
        // SELECT_DEVICES merge starts from an empty set.
        ClearServoInfoUtil.clearAllDevices(this);
        // Sends the account check for the servo's stored user name. Its reply decides the drawer
        // contents.
        checkPhoneNumIsRegister(CtrHandler.getInstance().getServo().getUsername());
        loadFunDeviceData();
        getWeatherData();
        loaDeviceData();
        getScene();
    }

    /**
     * The offline notice is sent first, since sendOfflineNoticeToServo sends only while the client
     * still reports running and connected. The client is then closed and stopped.
     */
    @Override
    public void finish() {
        Log.d("shiZi", "finish()");
        sendOfflineNoticeToServo();
        CtrHandler.getInstance().getServo().getClient().close();
        CtrHandler.getInstance().getServo().getClient().stop();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        FunSupport.getInstance().removeOnFunLoginListener(this);
        FunSupport.getInstance().removeOnFunRegisterListener(this);
        if (mWeatherScheduler != null) {
            mWeatherScheduler.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setScaleX(0.95f);
                v.setScaleY(0.95f);
                break;
            case MotionEvent.ACTION_UP:
                v.setScaleX(1.0f);
                v.setScaleY(1.0f);
                break;
        }
        return false;
    }

    @OnClick({2131297181, 2131297191, 2131297171, 2131297187, 2131297174, 2131297173, 2131297195, 2131297193, 2131297194})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.main_user_more_iv:
                mMainUserDrawerLayout.openDrawer(Gravity.START);
                break;
            //查看室内猫眼记录
            case R.id.main_user_doorbell_rl:
                MyApplication.mAddDeviceType = FunDevType.EE_DEV_IDR;
                Intent doorbellIntent = new Intent(MainUserActivity.this, FunDoorbellListActivity.class);
                startActivity(doorbellIntent);
                break;
            case R.id.main_user_emergency_call:
                mDialogFragment = new EmergencyCallDialogFragment();
                mDialogFragment.show(mFragmentManager, "");
                break;
            case R.id.main_user_safe_defend_rl:
                Intent intent = new Intent(this, SafeDefendActivity.class);
                startActivity(intent);
                break;
            case R.id.main_user_scene_play_ll:
                isScenePlayOpen = !isScenePlayOpen;
                for (Scene s: sceneList) {
                    if (s.getName().equals("演播")){
                        openScene(s.getId(), isScenePlayOpen);
                        break;
                    }
                }
                break;
            case R.id.main_user_scene_love_ll:
                Device mFishTankDevice = null;
                for (Device device: CtrHandler.getInstance().getServo().getDevices()) {
                    if (device.getModel() == Model.ES_0026 && device.getName().equals("鱼缸灯")){
                        mFishTankDevice = device;
                        break;
                    }
                }
                Intent fishTankDevice = FishTankColoringActivity.newIntent(this, mFishTankDevice);
                startActivity(fishTankDevice);
                break;
            case R.id.main_user_scene_lighting_ll:
                isSceneLightingOpen = !isSceneLightingOpen;
                for (Scene s: sceneList) {
                    if (s.getName().equals("采光")){
                        Log.d("shiZi", "采光");
                        Log.d("shiZi", "采光》"+isSceneLightingOpen);
                        openScene(s.getId(), isSceneLightingOpen);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Asks the server for outdoor weather. The user id is attached only when the servo has a user,
     * and the request itself carries no fields. The reply arrives as GET_WEATHER_DATA.
     */
    private void getWeatherData() {
        Messages.Message.Builder m = Messages.Message.newBuilder();
        if (CtrHandler.getInstance().getServo().getUser() != null){
            m.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        }

        Messages.GetWeatherData.Builder getWeatherData = Messages.GetWeatherData.newBuilder();
        m.setGetWeatherData(getWeatherData);
        // Sends only when the client exists, is connected and is running. Otherwise it only shows
        // a toast.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected()
                && CtrHandler.getInstance().getClient().isRunning()) {
            Log.d("shiZi", "发送获取天气信息");
            CtrHandler.getInstance().getClient().send(m.build());
        } else {
            showToast("尚未连接到服务器");
        }
    }

    /**
     * Requests zones using the servo's tick for index 1 and all devices using tick 0. The device
     * reply starts the status round in getDeviceStatus.
     */
    private void loaDeviceData() {
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning()
                && CtrHandler.getInstance().getClient().isConnected()) {//已连接服务器

            Messages.Message.Builder message = Messages.Message.newBuilder();
            Messages.SelectZones.Builder selectZones = Messages.SelectZones.newBuilder();
            // The user id comes from getUser() with no null check in this method, unlike
            // getWeatherData.
            message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
            selectZones.setTick(CtrHandler.getInstance().getServo().getTickLong(1));
            message.setSelectZones(selectZones);
            CtrHandler.getInstance().getClient().send(message.build());

            Log.d("shiZi", "发送获取设备数据");
            CtrHandler.getInstance().getClient().send(Messages.Message.newBuilder().setUserId(CtrHandler.getInstance().getServo().getUser().getId()).setSelectDevices(Messages.SelectDevices.newBuilder().setTick(0)).build());
        } else {
            showToast("尚未连接到服务器");
        }
    }

    /**
     * Resets both counters, then sends one status read per device except DH_0001 models, counting
     * only the reads actually sent. Example: 4 devices with one DH_0001 and a connected client
     * give 3 sends, so expectedStatusReplyCount is 3. The local count is only used in the log
     * line.
     */
    private void getDeviceStatus() {
        Log.d("shiZi", "MainActivity getDeviceStatus");
        Set<Device> devices = CtrHandler.getInstance().getServo().getDevices();
        int count = 0;
        readDeviceStatusCount = 0;
        expectedStatusReplyCount = 0;
        for (Device device : devices) {
            count++;
            if (device.getModel() != Model.DH_0001) {
                Log.d("shiZi", " sent ReadDeviceStatus count==" + count + " name=" + device.getName());
                tempDeviceId = device.getId();
                Messages.Message.Builder message = Messages.Message.newBuilder();
                message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
                Messages.ReadDeviceStatus.Builder builder = Messages.ReadDeviceStatus.newBuilder();
                // getItemBuilder edits the nested item inside this builder, so the device id set
                // on it is part of builder.build().
                Units.MDeviceStatus.Builder itemBuilder = builder.getItemBuilder();
                itemBuilder.setDeviceId(device.getId());
                message.setReadDeviceStatus(builder.build());
                if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected()
                        && CtrHandler.getInstance().getClient().isRunning()) {
                    CtrHandler.getInstance().getClient().send(message.build());
                    expectedStatusReplyCount++;
                }
            }
        }
        // When no read went out, either because no device qualified or because the client was
        // down, no reply will arrive to end loading, so loading ends here and the alarm scan runs
        // now.
        if (expectedStatusReplyCount == 0) {
            dismissProgressbar();
            searchIsDeviceAlarmed();
        }
    }

    private void loadFunDeviceData() {
        tryToLogin();
    }

    //尝试登录Fun云服务
    private void tryToLogin() {
        Log.d("BiHu", "1.tryToLogin");
        // 检验输入；
        String userName =Constant.FUN_SDK_USERNAME;
        String passWord = Constant.FUN_SDK_PASSWORD;
        if (userName == null || userName.length() == 0) {
            showToast(getResources().getString(R.string.user_login_error_emptyusername));
        } else if (passWord == null || passWord.length() == 0) {
            showToast(getResources().getString(R.string.user_login_error_emptypassword));
        } else {
            // 请求登录云服务；
            if (!FunSupport.getInstance().login(userName, passWord)) {
                showToast(getResources().getString(
                        R.string.guide_message_error_call));
            }
        }
    }

    /**
     * Creates the transparent, undimmed loading dialog once and shows it again on later calls. The
     * window content is set only after show(), because show() first fills the window with the
     * AlertDialog's own layout.
     */
    private void showProgressbar() {
        if (mAlertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // This inflated view is not what appears on screen. The prompt text is set at the next
            // step on the view found in the dialog's window.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_progressbar, null);
            TextView tvProgressbarPrompt = (TextView) view.findViewById(R.id.tv_progressbar_prompt);
            mAlertDialog = builder.create();
            mAlertDialog.getWindow().setDimAmount(0f); //去除背景蒙蔽层
            mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mAlertDialog.show();
            // The user can cancel the dialog. If that happens before loading ends, isShowing is
            // already false, so dismissProgressbar does nothing and the notification device is not
            // opened.
            mAlertDialog.setCancelable(true);
            mAlertDialog.getWindow().setContentView(R.layout.layout_progressbar);
            tvProgressbarPrompt = mAlertDialog.getWindow().findViewById(R.id.tv_progressbar_prompt);
            tvProgressbarPrompt.setText("正在加载");
        }
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    /**
     * Needs showProgressbar to have created mAlertDialog first, which loadData ensures. It acts
     * only while the dialog is showing, so it works once per show.
     */
    private void dismissProgressbar() {
        if (mAlertDialog.isShowing()) {
            Log.d("shiZi", "加载框已取消");
            mAlertDialog.dismiss();
            // The device passed through newIntent is read back under the same key, and if it
            // exists the safe-defend screen opens for it.
            notificationDevice = (Device) getIntent().getSerializableExtra("notification_deivce");
            if (notificationDevice != null) {
                Intent intent = SafeDefendActivity.newIntent(this, notificationDevice);
                startActivity(intent);
            }
        }
    }

    /**
     * Back must be pressed twice within 2000 ms to finish. Example: a press at 10000 ms shows the
     * toast and stores 10000, a press at 11500 ms (1500 ms later) finishes, and a press at 12500
     * ms (2500 ms later) would show the toast again. Returning true stops the default back
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (System.currentTimeMillis() - this.exitTime > 2000L) {
                showToast("再按一次退出程序");
                this.exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 登录Fun云平台的回调
     * */
    @Override
    public void onLoginSuccess() {
        MyApplication.isFunSdkLoggin = true;
    }

    @Override
    public void onLoginFailed(Integer errCode) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onRequestSendCodeSuccess() {
    }

    @Override
    public void onRequestSendCodeFailed(Integer errCode) {
    }

    @Override
    public void onRegisterNewUserSuccess() {
    }

    @Override
    public void onRegisterNewUserFailed(Integer errCode) {
        Log.d("shiZi", "errCode" + errCode);
    }

    @Override
    public void onUserNameFine() {
    }

    @Override
    public void onUserNameUnfine(Integer errCode) {
    }

    /**
     * Public and posts its work to the UI thread, so any thread can call it. An alarm shows the
     * alarm text, hides the still icon and plays the GIF through Glide. No alarm restores the
     * still icon and the safe text.
     */
    public void setSafeDefendState(final boolean isAlarm) {
        Log.d("shiZi", "isAlarm" + isAlarm);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAlarm) {
                    Log.d("shiZi", "不安全");
                    mMainUserSafeDefendAlarmTv.setText("不安全");
                    mMainUserSafeDefendIv.setVisibility(View.GONE);
                    mMainUserSafeDefendGifIv.setVisibility(View.VISIBLE);
                    Glide.with(MyApplication.getContext()).asGif().load(R.drawable.homepage_condition_defense).into(mMainUserSafeDefendGifIv);
                } else {
                    mMainUserSafeDefendAlarmTv.setText("安全");
                    mMainUserSafeDefendIv.setVisibility(View.VISIBLE);
                    mMainUserSafeDefendGifIv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests all users with tick 0. Unlike the other requests, it does nothing and shows no
     * toast when the client is not connected. The reply arrives as SELECT_USERS.
     */
    private void querySubAccountList() {
        Messages.Message.Builder message = Messages.Message.newBuilder();
        Messages.SelectUsers.Builder builder;
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        builder = Messages.SelectUsers.newBuilder();
        builder.setTick(0);
        message.setSelectUsers(builder);
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning()
                && CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().getClient().send(message.build());
        }
    }

    /**
     * Builds a new layout manager and adapter over the given list on each call. userList is the
     * same object as mMUserList, so positions in the delete listener match what
     * updateSubAccountList later removes.
     */
    private void setDrawerLayoutList(final List<Units.MUser> userList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mMainUserDrawerRv.setLayoutManager(layoutManager);
        mainUserDrawerAdapter = new MainUserDrawerAdapter(userList);
        mMainUserDrawerRv.setAdapter(mainUserDrawerAdapter);
        RecyclerViewDividerUtil.getInstance().setThinDivider(mMainUserDrawerRv);
        mainUserDrawerAdapter.setOnItemDeleteListener(new MainUserDrawerAdapter.OnDeleteListener() {
            @Override
            public void onItemDeleteListener(int position) {
                // The delete dialog is built on every tap, with the id, position and name of the
                // tapped row.
                mSubAccountDialogFragment = DeleteSubAccountDialogFragment.newInstance(userList.get(position).getId(), position, userList.get(position).getName());
                // The fragment manager is fetched here if loadData has not set it yet.
                if (mFragmentManager == null) {
                    mFragmentManager = getFragmentManager();
                }
                mSubAccountDialogFragment.show(mFragmentManager, "");
            }
        });
    }

    /**
     * Does nothing until the drawer list has been built. The deleted row also leaves mMUserList,
     * which the delete listener reads by position.
     */
    public void updateSubAccountList(int position) {
        if (mainUserDrawerAdapter != null) {
            // The position must be valid for mMUserList, or remove(int) throws
            // IndexOutOfBoundsException.
            mainUserDrawerAdapter.updateAdapter(position);
            mMUserList.remove(position);
        }
    }

    /**
     * Starts one background thread that, every 3000 ms after a first wait of 3000 ms, posts a
     * smooth scroll to one card past the first visible one. Example: with card 0 visible, the
     * target is 1. PagerSnapHelper then settles the scroll on that card.
     */
    private void startWeatherRecycle() {
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
        mWeatherScheduler = scheduledExecutorService;
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMainUserWeatherRecyclerView.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1);
                    }
                });
            }
        }, 3000, 3000, TimeUnit.MILLISECONDS);
    }

    /**
     * Tells the server this client is going offline. The request carries the push device token
     * saved in shared preferences (empty if none is stored) and type 1, with no user id. It is
     * sent only while the client is running and connected.
     */
    private void sendOfflineNoticeToServo() {
        String token = getSharedPreferences("umeng_sp", Context.MODE_PRIVATE).getString("umeng_device_token", "");
        Messages.Message.Builder message = Messages.Message.newBuilder();
        Messages.OfflineNoticeActive.Builder offlineNotice = Messages.OfflineNoticeActive.newBuilder();
        offlineNotice.setDeviceId(token);
        offlineNotice.setType(1);
        message.setOfflineNoticeActive(offlineNotice);
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning()
                && CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().getClient().send(message.build());
        }

    }

    /**
     * Asks the server whether the given user name exists. The message is built immediately, while
     * the send is posted to the UI thread and a centred toast is shown if the server is not
     * connected. The reply arrives as USER_EXIST.
     */
    private void checkPhoneNumIsRegister(final String phoneNum) {

        final Messages.Message.Builder message = Messages.Message.newBuilder();
        final Messages.UserExist.Builder builder = Messages.UserExist.newBuilder();
        builder.setUserName(phoneNum);
        message.setUserExist(builder);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() && CtrHandler.getInstance().getClient().isConnected()) {
                    Log.d("shiZi", "checkPhoneNumIsRegister");
                    CtrHandler.getInstance().getClient().send(message.build());
                } else {
                    showToastInCenter("服务器未连接");
                }
            }
        });

    }

    /**
     * Requests scenes using the servo's tick for index 5. It is sent only when connected, and its
     * successful reply also closes the loading dialog.
     */
    private void getScene() {
        Messages.Message.Builder message = Messages.Message.newBuilder();
        Messages.SelectScenes.Builder builder = null;
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        builder = Messages.SelectScenes.newBuilder();
        builder.setTick(CtrHandler.getInstance().getServo().getTickLong(5));
        message.setSelectScenes(builder);
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected()
                && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(message.build());
        }
    }

    /**
     * Asks the server to switch the scene with the given id to the requested state, true or false.
     * The reply, UPDATE_SCENE_STATUS, is only logged.
     */
    private void openScene(String id, boolean isOpenOff) {
        Messages.Message.Builder message = Messages.Message.newBuilder();
        Messages.UpdateSceneStatus.Builder builder;
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        builder = Messages.UpdateSceneStatus.newBuilder();
        builder.setSwitchStatus(isOpenOff);
        builder.setId(id);
        message.setUpdateSceneStatus(builder);
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected()
                && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(message.build());
            Log.d("shiZi", "场景：" + message.toString());
        }
    }

    /**
     * Reports an alarm if any device's status is ALARM or BEEP, and stops at the first match. An
     * empty device set gives false, so the card shows the safe state.
     */
    private void searchIsDeviceAlarmed() {
        Set<Device> deviceList = CtrHandler.getInstance().getServo().getDevices();
        boolean isAlarm = false;
        for (Device device : deviceList) {
            if (device.getStatus() == Status.ALARM || device.getStatus() == Status.BEEP) {
                isAlarm = true;
                break;
            }
        }
        setSafeDefendState(isAlarm);
    }
}
