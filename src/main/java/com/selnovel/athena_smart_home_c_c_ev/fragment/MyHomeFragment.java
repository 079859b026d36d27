/*
 * Shows the home screen, opens a feature screen when one of its tiles is tapped, and keeps the
 * screen's status text up to date. `initView` inflates the layout and stores it in `view`.
 * `findView` then looks up every widget from that root, and `initListener` and `initData` use
 * those widgets, so they must run after it. `initData` publishes the instance in
 * `sMyHomeFragment`, shows a loading dialog and works out the first alarm count. Other code then
 * pushes updates by sending message codes 1001 to 1005 to the public `handler`, which update the
 * alarm text, weather, home temperature and humidity, and close the loading dialog.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.AudioVisualSystemActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.ControlLightActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.EnvirementActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.SafeDefendActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.SceneLinkageActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.SmartSceneActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.WateringActivity;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseFragment;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.WeatherUtil;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.DynamicWeatherView;
import com.bumptech.glide.Glide;
import com.ralrito.common.Device;
import com.ralrito.common.Types;
import com.ralrito.protocol.Messages;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * This class is the home screen
 * <p>
 * 主页
 */
public class MyHomeFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout home_safe_defend_rl;
    private RelativeLayout home_scence_rl;
    private RelativeLayout control_light;
    private RelativeLayout home_watering_rl;
    private RelativeLayout rl_environment_control;
    private RelativeLayout audio_visual_rl;
    /**
     * Root of the inflated layout. `findView` reads every widget from it, so it is null until
     * `initView` has run.
     */
    private View view;
    private TextView tv_area_name;
    private TextView tv_home_temp;
    private TextView tv_home_moisture;
    private TextView main_security_alarm;
    private RelativeLayout linkage_rl;
    private TextView tv_tv_name_welcome;
    private ImageView iv_weather_icon;
    private TextView tvWeather;
    private TextView tvWeatherTemp;
    private TextView tvWeatherQuality;
    private TextView tvWeatherAir;
    private DynamicWeatherView dynamicWeatherView;
    /**
     * Created the first time `showProgressbar` runs and reused after that. Message 1005 dismisses
     * it.
     */
    private AlertDialog mAlertDialog;
    /**
     * Static, so after `initData` it holds whichever instance ran `initData` last.
     */
    public static MyHomeFragment sMyHomeFragment;

    /**
     * Receives message codes 1001 to 1005 from outside code. The handler is bound to the thread
     * that creates the fragment, so its updates run on that thread.
     */
    public Handler handler = new MyHomeFragmentHandler(this);

    /**
     * This is a combined initialization method view and layout file
     * 这是一个集合视图和布局文件的初始化方法
     */
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_home, container, false);
        // `setStatusBarColor` exists only from Lollipop on, so older devices keep their default
        // status bar. The layout flags let the content draw behind the now transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return view;
    }

    /**
     * When finding view, binding layout file in initView (Init view related data)
     * 找view的时候，在initView（初始化view相关的）绑定布局文件
     */
    @Override
    public void findView() {
        // Each lookup depends on `view`, so calling this before `initView` throws a
        // NullPointerException.
        dynamicWeatherView = view.findViewById(R.id.dynamic_weather_view);
        home_safe_defend_rl = view.findViewById(R.id.home_safe_defend_rl);
        home_scence_rl = view.findViewById(R.id.home_scence_rl);
        rl_environment_control = view.findViewById(R.id.rl_environment_control);
        control_light = view.findViewById(R.id.control_light);
        home_watering_rl = view.findViewById(R.id.home_watering_rl);
        tv_area_name = view.findViewById(R.id.tv_area_name);
        tv_home_temp = view.findViewById(R.id.tv_home_temp);
        tv_home_moisture = view.findViewById(R.id.tv_home_moisture);
        tv_tv_name_welcome = view.findViewById(R.id.tv_tv_name_welcome);
        main_security_alarm = view.findViewById(R.id.main_security_alarm);
        tvWeatherTemp = view.findViewById(R.id.tv_weather_temp);
        tvWeatherQuality = view.findViewById(R.id.tv_weather_quality);
        tvWeather = view.findViewById(R.id.tv_weather);
        tvWeatherAir = view.findViewById(R.id.tv_weather_air);
        iv_weather_icon = view.findViewById(R.id.iv_weather_icon);
        audio_visual_rl = view.findViewById(R.id.audio_visual_rl);
        linkage_rl = view.findViewById(R.id.home_scence_linkage_rl);
    }

    /**
     * Set the listener method
     * 设置监听器的方法
     */
    @Override
    public void initListener() {
        home_safe_defend_rl.setOnClickListener(this);
        home_scence_rl.setOnClickListener(this);
        control_light.setOnClickListener(this);
        home_watering_rl.setOnClickListener(this);
        rl_environment_control.setOnClickListener(this);
        linkage_rl.setOnClickListener(this);
        audio_visual_rl.setOnClickListener(this);
    }

    /**
     * Initialize related data
     * 初始化相关数据
     */
    @Override
    public void initData() {
        // Published first so that outside code can reach this instance and its `handler` while
        // data is still loading.
        sMyHomeFragment = this;
        // The loading dialog stays up until the handler receives message 1005.
        showProgressbar();
        // The greeting is set only when a user exists and its nickname is non-empty. Otherwise the
        // layout's own text stays.
        if (CtrHandler.getInstance().getServo().getUser() != null && !TextUtils.isEmpty(CtrHandler.getInstance().getServo().getUser().getNickname())) {
            tv_tv_name_welcome.setText(CtrHandler.getInstance().getServo().getUser().getNickname() + ",您好!欢迎您!");
        }
        // Counts only devices whose detect flag is set and whose status is not NONE. For example,
        // three detecting devices with one at NONE give count 2, and the text reads "2个设备报警".
        int count = 0;
        for (Device device : CtrHandler.getInstance().getServo().getDevices()) {
            if (device.getDetect()) {
                Types.Status status = device.getStatus();
                if (status == Types.Status.NONE) {
                    continue;
                }
                count = count + 1;
            }
        }
        if (count > 0) {
            main_security_alarm.setVisibility(View.VISIBLE);
            main_security_alarm.setText(count + "个设备报警");
        } else {
            // INVISIBLE keeps the label's space in the layout, while message 1002 uses GONE and
            // removes it.
            main_security_alarm.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handle the click event
     * 处理点击事件
     */
    @Override
    public void onClick(View v) {
        // The safe-defend and scene tiles go through the base class helper `toOtherActivity`, and
        // the other tiles call `startActivity` directly. A view id with no case here does nothing.
        switch (v.getId()) {
            case R.id.home_safe_defend_rl:
                Intent intent_safe_def = new Intent(getActivity(), SafeDefendActivity.class);
                toOtherActivity(intent_safe_def);
                break;
            case R.id.home_scence_rl:
                Intent intent_scence = new Intent(getActivity(), SmartSceneActivity.class);
                toOtherActivity(intent_scence);
                break;
            case R.id.control_light:
                Intent intent_light = new Intent(getActivity(), ControlLightActivity.class);
                startActivity(intent_light);
                break;
            case R.id.home_watering_rl:
                Intent intent_watering = new Intent(getActivity(), WateringActivity.class);
                startActivity(intent_watering);
                break;
            case R.id.rl_environment_control:
                Intent intent_environment = new Intent(getActivity(), EnvirementActivity.class);
                startActivity(intent_environment);
                break;
            case R.id.home_scence_linkage_rl:
                //联动界面
                Intent intent_linkage = new Intent(getActivity(), SceneLinkageActivity.class);
                startActivity(intent_linkage);
                break;
            case R.id.audio_visual_rl:
                Intent intent_audio = new Intent(getActivity(), AudioVisualSystemActivity.class);
                startActivity(intent_audio);
                break;
        }
    }

    private void showProgressbar() {
        // The dialog is built only once. Later calls skip straight to the show check below.
        if (mAlertDialog == null) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
            View progressView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_progressbar, null);
            TextView prompt = progressView.findViewById(R.id.tv_progressbar_prompt);
            mAlertDialog = mBuilder.create();
            // Zero dim and a transparent background leave only the progress layout visible over
            // the screen.
            mAlertDialog.getWindow().setDimAmount(0f);
            mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // `show()` comes first so that the dialog window has its standard content. The
            // following `setContentView` then replaces that content with the progress layout.
            mAlertDialog.show();
            mAlertDialog.setCancelable(true);
            mAlertDialog.getWindow().setContentView(progressView);
            prompt.setText("正在加载");
        }
        // Shows the dialog again if it was dismissed earlier.
        if (!mAlertDialog.isShowing())
            mAlertDialog.show();
    }

    /**
     * 更新安防设备报警数量
     */
    public void updateSafeDefendAlarmCount(final int count) {
        // Posting to the UI thread lets callers on any thread use this method. The visibility rule
        // matches the one in `initData`.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count > 0) {
                    main_security_alarm.setVisibility(View.VISIBLE);
                    main_security_alarm.setText(count + "个设备报警");
                } else {
                    main_security_alarm.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Holds the fragment only through a WeakReference, so queued messages do not keep it in
     * memory. Messages that arrive after the fragment has been collected are ignored.
     */
    static class MyHomeFragmentHandler extends Handler {
        WeakReference<Fragment> mWeakReference;

        MyHomeFragmentHandler(Fragment fragment) {
            mWeakReference = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The cast assumes the handler was built with a `MyHomeFragment`, as the `handler`
            // field does.
            MyHomeFragment fragment = (MyHomeFragment) mWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    // This recount uses a different rule from `initData`. It counts only FY_0001
                    // devices whose feature 1 value equals 1. When the count is 0 the label stays
                    // visible but its text is empty.
                    case 1001:
                        fragment.main_security_alarm.setVisibility(View.VISIBLE);
                        int count = 0;
                        for (Device device : CtrHandler.getInstance().getServo().getDevices()) {
                            if (device.getModel() == Types.Model.FY_0001) {
                                if (device.getFeature(1).getValue() == 1) {
                                    count = count + 1;
                                }
                            }
                        }
                        if (count > 0) {
                            fragment.main_security_alarm.setText(count + "个设备报警");
                        } else {
                            fragment.main_security_alarm.setText("");
                        }
                        break;
                    case 1002:
                        //隐藏安防设备的报警提示
                        fragment.main_security_alarm.setVisibility(View.GONE);
                        break;
                    case 1003:
                        Log.d("shiZi", "weather 2");
                        // `msg.obj` must be a `GetWeatherData` or null, otherwise the cast throws.
                        // A null leaves all weather views unchanged.
                        Messages.GetWeatherData weatherResult = (Messages.GetWeatherData) msg.obj;
                        if (weatherResult != null) {
                            String cityName = weatherResult.getCitynm();
                            if (!TextUtils.isEmpty(cityName) && fragment.tv_area_name != null) {
                                fragment.tv_area_name.setText(cityName);
                            }
                            if (fragment.tvWeatherTemp != null) {
                                // Keeps the text before the first "℃", so "25℃" shows as "25".
                                // Text without that sign is shown whole.
                                fragment.tvWeatherTemp.setText(weatherResult.getTemperatureCurr().split("℃")[0]);
                            }
                            String weather = weatherResult.getWeather();
                            if (fragment.tvWeather != null) {
                                fragment.tvWeather.setText(weather);
                            }
                            // `getWeatid` is parsed as an int, so non-numeric text throws
                            // NumberFormatException. An icon id of 0 skips the Glide load and
                            // leaves the previous image.
                            if (WeatherUtil.getWeatherIcon(Integer.valueOf(weatherResult.getWeatid())) != 0) {
                                Glide.with(fragment.getActivity()).load(WeatherUtil.getWeatherIcon(Integer.valueOf(weatherResult.getWeatid()))).
                                        into(fragment.iv_weather_icon);
                            }
                            // Unlike the views above, these three are used without a null check.
                            fragment.dynamicWeatherView.setType(WeatherUtil.getWeatherType(fragment.getActivity(), fragment.dynamicWeatherView, Integer.valueOf(weatherResult.getWeatid())));
                            fragment.tvWeatherQuality.setText(weatherResult.getAqi());
                            fragment.tvWeatherAir.setText(weatherResult.getAqiText());
                        }
                        break;
                    case 1004:
                        // Uses the first device of the temperature-humidity sensor kind, and the
                        // break below stops the search there. Feature 1 fills the temperature line
                        // and feature 0 the humidity line. Without such a device, both texts stay
                        // as they were.
                        Set<Device> devices = CtrHandler.getInstance().getServo().getDevices();
                        for (Device device : devices) {
                            Types.Kind kind = device.getKind();
                            if (kind == Types.Kind.SENSOR_MOISTURE_TEMPERATURE) {
                                //设置UI
                                Log.d("shiZi", "家中温湿度");
                                fragment.tv_home_temp.setText("家中温度: " + device.getFeatures()[1].getText());
                                fragment.tv_home_moisture.setText("家中湿度: " + device.getFeatures()[0].getText());
                                break;
                            }
                        }
                        break;
                    case 1005:
                        //隐藏转圈的加载框
                        Log.d("shiZi", "加载框 1005");
                        // Relies on `showProgressbar` having created the dialog during `initData`.
                        if (fragment.mAlertDialog.isShowing()) {
                            Log.d("shiZi", "加载框已取消");
                            fragment.mAlertDialog.dismiss();
                        }
                        break;
                }
            }
        }
    }
}
