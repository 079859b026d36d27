/*
 * Adds a camera or doorbell in two steps through the FunSupport singleton. First it logs in to the
 * device by serial number; then, once the login callback reports the same device, it requests the
 * add. The device comes from the starting intent under FUN_DEVICE and its type from
 * MyApplication.mAddDeviceType, and loadData starts the login. Results arrive through listener
 * callbacks registered in initEvent and removed in onDestroy. Login error -11301 opens a password
 * dialog that retries login. Other failures show a message and a retry text that repeats the login
 * or the add, depending on isDeviceLoggin.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.LoadingDialogUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.selnovel.athena_smart_home_c_c_ev.view.DialogInputPasswd;
import com.lib.FunSDK;
import com.lib.funsdk.support.FunDevicePassword;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunLoginType;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

public class FunAddDeviceActivity extends BaseActivity implements OnFunDeviceListener, OnFunDeviceOptListener {

    /**
     * Intent extra key shared by newIntent, which writes the device, and loadData, which reads it
     * back.
     */
    private static final String FUN_DEVICE = "fun_device";

    private FunDevice mFunDevice = null;
    private FunDevType mCurrDevType = null;
    private final int MESSAGE_DELAY_FINISH = 0x100;
    /**
     * Set by the login callbacks. When login has already succeeded, a retry can skip straight to
     * the add request.
     */
    private boolean isDeviceLoggin = false;
    private final FunDevType[] mSupportDevTypes = {
            FunDevType.EE_DEV_NORMAL_MONITOR,
            FunDevType.EE_DEV_INTELLIGENTSOCKET,
            FunDevType.EE_DEV_SCENELAMP,
            FunDevType.EE_DEV_LAMPHOLDER,
            FunDevType.EE_DEV_CARMATE,
            FunDevType.EE_DEV_BIGEYE,
            FunDevType.EE_DEV_SMALLEYE,
            FunDevType.EE_DEV_BOUTIQUEROTOT,
            FunDevType.EE_DEV_SPORTCAMERA,
            FunDevType.EE_DEV_SMALLRAINDROPS_FISHEYE,
            FunDevType.EE_DEV_LAMP_FISHEYE,
            FunDevType.EE_DEV_MINIONS,
            FunDevType.EE_DEV_MUSICBOX,
            FunDevType.EE_DEV_SPEAKER,
            FunDevType.EE_DEV_LINKCENTER,
            FunDevType.EE_DEV_DASH_CAMERA,
            FunDevType.EE_DEV_POWER_STRIP,
            FunDevType.EE_DEV_FISH_FUN,
            FunDevType.EE_DEV_UFO,
            FunDevType.EE_DEV_IDR,
            FunDevType.EE_DEV_BULLET,
            FunDevType.EE_DEV_DRUM,
            FunDevType.EE_DEV_CAMERA
    };

    /**
     * Builds the intent that starts this screen. The device travels as a Serializable extra and is
     * read back with getSerializableExtra in loadData.
     */
    public static Intent newIntent(Context context, FunDevice funDevice) {
        Intent intent = new Intent(context, FunAddDeviceActivity.class);
        intent.putExtra(FUN_DEVICE, funDevice);

        return intent;
    }

    @BindView(R.id.fun_add_back_tv)
    TextView mFunAddBackTv;
    @BindView(R.id.fun_list_title_tv)
    TextView mFunListTitleTv;
    @BindView(R.id.fun_add_title_bar_ll)
    LinearLayout mFunAddTitleBarLl;
    @BindView(R.id.fun_add_device_img_iv)
    ImageView mFunAddDeviceImgIv;
    @BindView(R.id.fun_add_device_name_iv)
    TextView mFunAddDeviceNameIv;
    @BindView(R.id.fun_add_device_tip_tv)
    TextView mFunAddDeviceTipTv;
    @BindView(R.id.fun_add_device_retry_tv)
    TextView mFunAddDeviceRetryTv;

    @Override
    public void initView() {
        setContentView(R.layout.activity_fun_add_device);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mFunAddTitleBarLl);
    }

    @Override
    public void initEvent() {
        // Registers this activity for both device and option callbacks so that login and add
        // results reach it. onDestroy removes both registrations.
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_INTENTT);
        FunSupport.getInstance().registerOnFunDeviceListener(this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
    }

    @Override
    public void loadData() {

        // The type was chosen before this screen opened. Here it picks the title and icon, and
        // requestDeviceLogin stamps it onto the device it builds.
        mCurrDevType = MyApplication.mAddDeviceType;
        if (mCurrDevType == FunDevType.EE_DEV_IDR){
            mFunAddDeviceImgIv.setImageResource(R.drawable.door_bell_icon);
            mFunListTitleTv.setText("可视门铃");
        }else {
            mFunListTitleTv.setText("摄像头");
            mFunAddDeviceImgIv.setImageResource(R.drawable.move_icon_camera);
        }

        Log.d("shiZi","mCurrDevType"+MyApplication.mAddDeviceType.toString());
        if (getIntent() != null) {
            mFunDevice = (FunDevice) getIntent().getSerializableExtra(FUN_DEVICE);
        }
        // With no device in the intent, no login starts and the screen shows only the title and
        // icon.
        if (mFunDevice != null) {
            mFunAddDeviceNameIv.setText(mFunDevice.getDevName());
            requestDeviceLogin();
        }
    }

    @Override
    protected void onDestroy() {
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        super.onDestroy();
    }

    /**
     * Login step: an empty serial only shows a toast. Otherwise it shows the wait dialog and
     * replaces mFunDevice with a new FunDevice. That device uses the serial as both serial and
     * name, takes mCurrDevType as its type and "admin" as its user, and is then passed to
     * FunSupport for login. The outcome arrives in onDeviceLoginSuccess or onDeviceLoginFailed.
     * Because the object is new, later id checks compare against it rather than the intent's
     * device.
     */
    private void requestDeviceLogin() {
        String devSN = mFunDevice.getDevSn();
        if (devSN.length() == 0) {
            showToast( getResources().getString(R.string.device_login_error_sn));
            return;
        }
        mFunDevice = null;
        showWaitDialog();

        if (mFunDevice == null) {

            mFunDevice = new FunDevice();
            mFunDevice.devSn = devSN;
            mFunDevice.devName = devSN;
            mFunDevice.devType = mCurrDevType;
            mFunDevice.loginName = "admin";
            mFunDevice.loginPsw ="";
        }
        FunSupport.getInstance().requestDeviceLogin(mFunDevice);
    }

    /**
     * Re-sends login for the same device object after the password dialog has stored a new
     * password. It shows LoadingDialogUtil rather than the wait dialog.
     */
    private void requestReloginByPasswd() {
        if (mFunDevice != null) {
            LoadingDialogUtil.show(this);
            FunSupport.getInstance().requestDeviceLogin(mFunDevice);
        }
    }

    /**
     * Second step, reached after a matching login success or from a retry while isDeviceLoggin is
     * true. The outcome arrives in onDeviceAddedSuccess or onDeviceAddedFailed.
     */
    private void requestDeviceAdd() {
        if (mFunDevice != null) {
            Log.d("shiZi","发送添加设备请求");
            FunSupport.getInstance().requestDeviceAdd(mFunDevice);
        }
    }


    private void showInputPasswordDialog() {
        DialogInputPasswd inputDialog = new DialogInputPasswd(this,
                getResources().getString(R.string.device_login_input_password),
                "", R.string.common_confirm, R.string.common_cancel) {
            // Saves the entered password both in FunDevicePassword under the serial and as the
            // SDK's local password for user admin, then retries the login with it.
            public boolean confirm(String editText) {
                FunDevicePassword.getInstance().saveDevicePassword(
                        mFunDevice.getDevSn(), editText);
                FunSDK.DevSetLocalPwd(mFunDevice.getDevSn(), "admin", editText);
                requestReloginByPasswd();
                return super.confirm(editText);
            }

            // Cancelling closes the whole activity, since login cannot go on without a password.
            public void cancel() {
                super.cancel();
                FunAddDeviceActivity.this.finish();
            }
        };
        inputDialog.show();
    }

    @Override
    public void onDeviceListChanged() {

    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceAddedSuccess() {
        Log.d("shiZi","添加成功");
        // On success it hides the wait dialog, asks FunSupport to reload the device list, sets
        // result code 2001 for the caller and finishes.
        hideWaitDialog();
        showToast(getResources().getString(R.string.device_opt_add_success));
        if (mFunDevice.getDevType() == FunDevType.EE_DEV_IDR){
            FunSupport.getInstance().requestDeviceList();
            setResult(2001);
        }else {
            FunSupport.getInstance().requestDeviceList();
            setResult(2001);
        }

        finish();
    }

    @Override
    public void onDeviceAddedFailed(Integer errCode) {
        hideWaitDialog();

        // Code -604101 gets its own message; every other code gets the generic failure text. Both
        // cases show the retry text.
        if (errCode == -604101) {
            mFunAddDeviceTipTv.setText("设备已经存在");
        } else {
            mFunAddDeviceTipTv.setText("添加设备失败");
        }
        mFunAddDeviceRetryTv.setVisibility(View.VISIBLE);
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
    public void onDeviceLoginSuccess(FunDevice device) {
        Log.d("shiZi","onDeviceLoginSuccess");
        isDeviceLoggin = true;
        // Login successes for any device reach this listener. The id check lets only the device
        // this screen built trigger the add request.
        if (mFunDevice != null && device != null
                && mFunDevice.getId() == device.getId()) {
            Log.d("shiZi","sn:"+device.devSn);
            requestDeviceAdd();
        }

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
        hideWaitDialog();
        isDeviceLoggin = false;
        showToast(FunError.getErrorStr(errCode));
        // Code -11301 opens the password prompt, whose confirm logs in again. Any other code shows
        // the failure text and the retry text.
        if (errCode == -11301) {
            showInputPasswordDialog();
        } else {
            mFunAddDeviceTipTv.setText("添加设备失败");
            mFunAddDeviceRetryTv.setVisibility(View.VISIBLE);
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
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] h264_dvr_file_datas) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    /**
     * Both the back text and the retry text share this handler.
     */
    @OnClick({R.id.fun_add_back_tv, R.id.fun_add_device_retry_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fun_add_back_tv:
                finish();
                break;
            case R.id.fun_add_device_retry_tv:
                // The retry text hides itself so it cannot be pressed again until a failure
                // handler shows it.
                mFunAddDeviceRetryTv.setVisibility(View.INVISIBLE);
                mFunAddDeviceTipTv.setText("正在为您添加，请稍后... ...");

                // Sends only the add request if login already succeeded; otherwise it starts over
                // from login.
                if (isDeviceLoggin){
                    requestDeviceAdd();
                }else {
                    requestDeviceLogin();
                }

                break;
        }
    }
}
