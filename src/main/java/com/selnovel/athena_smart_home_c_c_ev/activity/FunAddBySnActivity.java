/*
 * Adds a camera or video doorbell to the account by its serial number through the FunSupport SDK,
 * whose callbacks this activity receives as login, device, option and wake-up listener. Tapping
 * next logs in to the SDK with the fixed account from Constant. On success a doorbell is woken
 * first and then logged in, while other types are logged in directly, using the admin user and an
 * empty password. A device login whose id matches the pending device is followed by an add
 * request. A successful add refreshes the device list, sets result 2001 and closes the screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.Constant;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWiFiConfigListener;
import com.lib.funsdk.support.OnFunLoginListener;
import com.lib.funsdk.support.OnWakeUpListener;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunLoginType;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

/**
 * 功能描述 添加设备，通过sn方式
 *
 */
public class FunAddBySnActivity extends BaseActivity implements
        OnFunDeviceListener, OnFunDeviceOptListener, OnFunLoginListener,
        OnFunDeviceWiFiConfigListener, OnWakeUpListener {
    @BindView(R.id.fun_add_sn_et)
    EditText mFunAddSnEt;
    @BindView(R.id.fun_add_sn_next_btn)
    Button mFunAddSnNextBtn;
    @BindView(R.id.fun_wifi_config_back_tv)
    TextView mFunWifiConfigBackTv;
    @BindView(R.id.fun_wifi_config_title_tv)
    TextView mFunWifiConfigTitleTv;
    @BindView(R.id.fun_wifi_config_title_bar_ll)
    LinearLayout mFunWifiConfigTitleBarLl;

    /**
     * The device being added. It is rebuilt from the serial number before each wake-up or device
     * login, then replaced by the SDK's object once its login succeeds.
     */
    private FunDevice mFunDevice = null;
    /**
     * Copied from MyApplication.mAddDeviceType in loadData and written into each FunDevice built
     * here.
     */
    private FunDevType mCurrDevType = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_fun_add_by_sn);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mFunWifiConfigTitleBarLl);
    }

    @Override
    public void initEvent() {
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_INTENTT);
        // Registration lets the SDK deliver login, device, option and wake-up callbacks to this
        // activity; onDestroy removes the same four.
        FunSupport.getInstance().registerOnFunLoginListener(this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        FunSupport.getInstance().registerOnFunDeviceListener(this);
        FunSupport.getInstance().registerWakeUpListener(this);
    }


    @Override
    public void loadData() {
        mCurrDevType = MyApplication.mAddDeviceType;
        // Only EE_DEV_IDR gets the doorbell title; every other type is shown as a camera.
        if (MyApplication.mAddDeviceType == FunDevType.EE_DEV_IDR) {
            mFunWifiConfigTitleTv.setText("可视门铃");
        } else {
            mFunWifiConfigTitleTv.setText("摄像头");
        }
    }

    @Override
    protected void onDestroy() {
        // Removes each listener registered in initEvent so that the SDK stops calling back into a
        // destroyed activity.
        FunSupport.getInstance().removeWakeUpListener(this);
        FunSupport.getInstance().removeOnFunLoginListener(this);
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        super.onDestroy();

    }

    @OnClick({R.id.fun_add_sn_next_btn, R.id.fun_wifi_config_back_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fun_add_sn_next_btn:
                // An empty field is ignored without a message; requestDeviceLogin checks the
                // trimmed value again later.
                if (!TextUtils.isEmpty(mFunAddSnEt.getText().toString())) {
                    showWaitDialog();
                    tryToLogin();
                }
                break;
            case R.id.fun_wifi_config_back_tv:
                finish();
                break;
        }
    }

    private void tryToLogin() {
        Log.d("BiHu","1.tryToLogin");

        String userName = Constant.FUN_SDK_USERNAME;
        String passWord = Constant.FUN_SDK_PASSWORD;

        // Both credential checks hide the wait dialog that the click opened before returning, so
        // the dialog does not stay up.
        if (userName == null || userName.length() == 0) {
            showToast(getResources().getString(R.string.user_login_error_emptyusername));
            hideWaitDialog();
            return;
        }

        if (passWord == null || passWord.length() == 0) {
            showToast(getResources().getString(R.string.user_login_error_emptypassword));
            hideWaitDialog();
            return;
        }

        // On false, a toast reports the failure and the dialog is hidden. On true, the dialog
        // stays up and the flow continues in onLoginSuccess or ends in onLoginFailed.
        if (!FunSupport.getInstance().login(
                userName, passWord)) {
            showToast(getResources().getString(
                    R.string.guide_message_error_call));
            hideWaitDialog();
        }
    }

    private void requestDeviceLogin() {
        Log.d("shiZi", "登录设备");
        // The value is trimmed here, so input made only of spaces passes the click check but is
        // rejected now with a toast.
        final String devSN = mFunAddSnEt.getText().toString().trim();

        if (devSN.length() == 0) {
            showToast(R.string.device_login_error_sn);
            hideWaitDialog();
            return;
        }
        // The device is always rebuilt from the current field value, so an object from an earlier
        // attempt is not reused.
        mFunDevice = null;

        showWaitDialog();

        if (null == mFunDevice) {
            mFunDevice = new FunDevice();
            mFunDevice.devSn = devSN;
            mFunDevice.devName = devSN;
            mFunDevice.devType = mCurrDevType;
            // Device login uses the admin user with an empty password.
            mFunDevice.loginName = "admin";
            mFunDevice.loginPsw = "";
        }
        FunSupport.getInstance().requestDeviceLogin(mFunDevice);
    }

    // 添加设备
    private void requestDeviceAdd() {
        // Does nothing until a device object exists; it is called after device login succeeds.
        if (mFunDevice != null) {
            FunSupport.getInstance().requestDeviceAdd(mFunDevice);
        }
    }


    @Override
    public void onDeviceListChanged() {

    }


    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {

    }


    @Override
    public void onDeviceAddedSuccess() {
        // Refreshes the SDK's device list before closing, and the caller receives result code
        // 2001.
        FunSupport.getInstance().requestDeviceList();

        setResult(2001);
        finish();
    }


    @Override
    public void onDeviceAddedFailed(Integer errCode) {
        hideWaitDialog();
        // Error -604101 is reported as an existing device, and any other code gets a generic
        // failure toast. The screen closes in both cases.
        if (errCode == -604101) {
            showToast("设备已经存在");
        } else {
            showToast("添加设备失败");
        }
        finish();
    }

    @Override
    public void onDeviceRemovedSuccess() {

    }

    @Override
    public void onDeviceRemovedFailed(Integer errCode) {


    }

    @Override
    public void onAPDeviceListChanged() {

    }

    @Override
    public void onLanDeviceListChanged() {

    }

    @Override
    public void onLoginSuccess() {
        Log.d("shiZi", "onLoginSuccess");
        // A doorbell must answer a wake-up first. onWakeUpSuccess then calls requestDeviceLogin,
        // which builds the device again from the field.
        if (MyApplication.mAddDeviceType == FunDevType.EE_DEV_IDR) {
            final String devSN = mFunAddSnEt.getText().toString().trim();
            mFunDevice = null;
            if (null == mFunDevice) {
                mFunDevice = new FunDevice();
                mFunDevice.devSn = devSN;
                mFunDevice.devName = devSN;
                mFunDevice.devType = mCurrDevType;
                mFunDevice.loginName = "admin";
                mFunDevice.loginPsw = "";
            }
            FunSupport.getInstance().deviceWakeUp(mFunDevice);
        } else {
            requestDeviceLogin();
        }

    }

    @Override
    public void onLoginFailed(Integer errCode) {
        Log.d("shiZi", "onLoginFailed");

        hideWaitDialog();
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onDeviceWiFiConfigSetted(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
        Log.d("shiZi", "onDeviceLoginSuccess");

        hideWaitDialog();
        // Ids are compared so that a login callback for another device does not trigger an add.
        // The SDK's object then replaces the local one before requestDeviceAdd.
        if (mFunDevice != null && funDevice != null && mFunDevice.getId() == funDevice.getId()) {
            Log.d("shiZi", "sn:" + funDevice.devSn);
            Log.d("shiZi", "设备登录成功");

            mFunDevice = funDevice;

            requestDeviceAdd();
        }

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
        Log.d("shiZi", "onDeviceLoginFailed" + errCode);
        hideWaitDialog();
        // Only -10005 (timeout) and -10000 (illegal request) get a toast; other codes just hide
        // the dialog.
        switch (errCode) {
            case -10005:
                showToast("等待超时");
                break;
            case -10000:
                showToast("非法请求");
                break;
            default:
                break;
        }
    }


    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {

    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] datas) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 2001 closes this screen as well.
        switch (requestCode) {

            case 2001:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onWakeUpSuccess() {
        requestDeviceLogin();
    }

    @Override
    public void onWakeUpFailed() {
        // A failed wake-up ends the attempt: the dialog is hidden and a toast says the doorbell
        // could not be woken.
        hideWaitDialog();
        showToast("门铃唤醒失败");
    }
}
