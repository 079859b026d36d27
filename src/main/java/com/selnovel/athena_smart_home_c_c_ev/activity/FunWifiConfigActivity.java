/*
 * Sends the phone's Wi-Fi name and a typed password to a device waiting for setup through
 * FunSupport. When the SDK reports a configured device, it opens FunAddDeviceActivity for that
 * device. The activity registers itself as the config listener in initEvent, and unregisters and
 * stops configuration in onDestroy. The title follows MyApplication.mAddDeviceType, and the
 * serial-number link opens FunAddBySnActivity instead.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceWiFiConfigListener;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.NetworkUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 添加摄像头/可视门铃：把手机连接的wifi名称和密码发给待配置的设备，设备连上后进入添加设备；也可通过序列号添加
 */
public class FunWifiConfigActivity extends BaseActivity implements OnFunDeviceWiFiConfigListener {

    @BindView(R.id.fun_wifi_config_back_tv)
    TextView mFunWifiConfigBackTv;
    @BindView(R.id.fun_wifi_config_title_tv)
    TextView mFunWifiConfigTitleTv;
    @BindView(R.id.fun_wifi_config_wifi_name_et)
    EditText mFunWifiConfigWifiNameEt;
    @BindView(R.id.fun_wifi_config_wifi_psw_et)
    EditText mFunWifiConfigWifiPswEt;
    @BindView(R.id.fun_wifi_config_next_btn)
    Button mFunWifiConfigNextBtn;
    @BindView(R.id.fun_wifi_config_title_bar_ll)
    LinearLayout mFunWifiConfigTitleBarLl;
    @BindView(R.id.fun_wifi_config_sn_add)
    TextView mFunWifiConfigSnAdd;

    @Override
    public void initView() {
        setContentView(R.layout.activity_fun_wifi_config);
        // ButterKnife.bind needs the content view set first, so it runs right after
        // setContentView.
        ButterKnife.bind(this);
    }

    @Override
    public void initEvent() {
        FunSupport.getInstance().registerOnFunDeviceWiFiConfigListener(this);
    }

    @Override
    public void loadData() {
        // Only EE_DEV_IDR gets the doorbell title; every other type gets the camera title.
        if (MyApplication.mAddDeviceType == FunDevType.EE_DEV_IDR) {
            mFunWifiConfigTitleTv.setText("可视门铃");
        } else {
            mFunWifiConfigTitleTv.setText("摄像头");
        }
        // Prefills the SSID of the currently connected Wi-Fi; the user can still edit it.
        mFunWifiConfigWifiNameEt.setText(NetworkUtils.getConnectWifiSSID(this));
    }

    @OnClick({R.id.fun_wifi_config_back_tv, R.id.fun_wifi_config_next_btn, R.id.fun_wifi_config_sn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fun_wifi_config_back_tv:
                finish();
                break;
            case R.id.fun_wifi_config_next_btn:
                // The SSID is trimmed but the password is sent as typed, so spaces in a password
                // are kept.
                String ssid = mFunWifiConfigWifiNameEt.getText().toString().trim();
                // The wait dialog appears only when startDeviceWiFiConfig returns true; on false
                // nothing is shown and the button can be pressed again.
                if (FunSupport.getInstance().startDeviceWiFiConfig(ssid, mFunWifiConfigWifiPswEt.getText().toString())) {
                    showWaitDialog();
                }
                break;
            case R.id.fun_wifi_config_sn_add:
                startActivity(new Intent(this, FunAddBySnActivity.class));
                break;
        }
    }

    /**
     * Called by FunSupport when a device has taken the Wi-Fi settings; configuration is stopped
     * before moving on, and this screen finishes so going back skips it.
     */
    @Override
    public void onDeviceWiFiConfigSetted(FunDevice funDevice) {
        hideWaitDialog();
        FunSupport.getInstance().stopDeviceWiFiConfig();
        startActivity(FunAddDeviceActivity.newIntent(this, funDevice));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops any configuration still running if the screen closes early, and removes the
        // listener so the SDK does not call back into a destroyed activity.
        FunSupport.getInstance().stopDeviceWiFiConfig();
        FunSupport.getInstance().removeOnFunDeviceWiFiConfigListener(this);
        super.onDestroy();
    }
}
