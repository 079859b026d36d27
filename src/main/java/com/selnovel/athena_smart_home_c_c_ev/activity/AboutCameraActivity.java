/*
 * Shows a camera's serial number, type, hardware version and software version, and offers a
 * factory reset for it. On creation the activity looks up the FunDevice by the serial number in
 * its intent. It registers with FunSDK for raw results and with FunSupport for device callbacks,
 * then requests the SystemInfo config behind a loading dialog. When that config arrives for the
 * same device, the dialog closes and the four text views are filled from the device's cached
 * config. The reset path sends OPDefaultConfig through FunSDK; a successful result in
 * OnFunSDKResult then sends an OPMachine reboot command, and onDestroy undoes both registrations.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.TipDialogUtil;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.config.SystemInfo;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.bean.DefaultConfigBean;
import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

public class AboutCameraActivity extends BaseActivity implements OnFunDeviceOptListener, IFunSDKResult {

    /**
     * Extra key that newIntent writes and initView reads back; both sides must use this same
     * constant.
     */
    private static final String INTENT_FUN_DEVICE_SN = "intent_fun_device_sn";

    @BindView(R.id.about_camera_title_bar_rl)
    RelativeLayout mAboutCameraTitleBarRl;
    @BindView(R.id.abount_camera_back_iv)
    ImageView mAbountCameraBackIv;

    @BindView(R.id.about_camera_hardware_version_tv)
    TextView mAboutCameraHardwareVersionTv;
    @BindView(R.id.about_camera_hardware_version_ll)
    LinearLayout mAboutCameraHardwareVersionLl;
    @BindView(R.id.about_camera_software_version_tv)
    TextView mAboutCameraSoftwareVersionTv;
    @BindView(R.id.about_camera_software_version_ll)
    LinearLayout mAboutCameraSoftwareVersionLl;
    @BindView(R.id.about_camera_type_tv)
    TextView mAboutCameraTypeTv;
    @BindView(R.id.about_camera_type_ll)
    LinearLayout mAboutCameraTypeLl;
    @BindView(R.id.about_camera_sn_tv)
    TextView mAboutCameraSnTv;
    @BindView(R.id.about_camera_sn_ll)
    LinearLayout mAboutCameraSnLl;
    @BindView(R.id.about_camera_restore_factory_ll)
    LinearLayout mAboutCameraRestoreFactoryLl;

    /**
     * Device found from the serial number; stays null if the intent has no serial or no device
     * matches it.
     */
    private FunDevice mFunDevice;
    private String sn;
    /**
     * Handle returned by FunSDK.RegUser; FunSDK calls made with it report back to OnFunSDKResult,
     * and onDestroy releases it.
     */
    private int mHandler;
    /**
     * Request body reused for every factory reset; its all-config flag is set just before each
     * send.
     */
    private DefaultConfigBean mdefault = null;

    /**
     * Builds the launch intent; starting the activity through it is what lets initView find the
     * serial number.
     */
    public static Intent newIntent(Context context, String sn) {
        Intent intent = new Intent(context, AboutCameraActivity.class);
        intent.putExtra(INTENT_FUN_DEVICE_SN, sn);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_about_camera);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mAboutCameraTitleBarRl);


        mdefault = new DefaultConfigBean();
        // Registering here, during view setup, gives the reset path a valid handle before any
        // button can be pressed.
        mHandler = FunSDK.RegUser(this);

        if (getIntent() != null) {
            sn = getIntent().getStringExtra(INTENT_FUN_DEVICE_SN);
            mFunDevice = FunSupport.getInstance().findDeviceBySn(sn);
        }
    }

    @Override
    public void initEvent() {
        // The listener is registered before the request is sent, so the config callback cannot
        // arrive unheard.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        requestSystemInfo();
    }

    @Override
    public void loadData() {
    }




    @OnClick({R.id.abount_camera_back_iv, R.id.about_camera_restore_factory_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.abount_camera_back_iv:
                finish();
                break;
            case R.id.about_camera_restore_factory_ll:
                deviceDefaltConfig();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both registrations are removed before super.onDestroy, so no FunSupport or FunSDK
        // callback reaches a destroyed activity.
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        FunSDK.UnRegUser(mHandler);
        super.onDestroy();
    }


    //设备系统信息
    private void requestSystemInfo() {
        // The dialog stays up until onDeviceGetConfigSuccess or onDeviceGetConfigFailed dismisses
        // it.
        TipDialogUtil.showLoadingTipDialog(this, getResources().getString(R.string.loading));
        FunSupport.getInstance().requestDeviceConfig(mFunDevice, "SystemInfo");
    }

    /**
     * Reads the SystemInfo object that FunSupport keeps on the device after a successful request;
     * if the device or that config is absent, the views keep their previous text.
     */
    private void refreshSystemInfo(){
        if (mFunDevice != null) {
            SystemInfo systemInfo = (SystemInfo) mFunDevice.getConfig("SystemInfo");
            if (systemInfo != null) {
                mAboutCameraSnTv.setText(systemInfo.getSerialNo());
                mAboutCameraTypeTv.setText(mFunDevice.getDevType().getTypeStrId());
                mAboutCameraHardwareVersionTv.setText(systemInfo.getHardwareVersion());
                mAboutCameraSoftwareVersionTv.setText(systemInfo.getSoftwareVersion());
            }
        }
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice devSn, String configName, int nSeq) {
        // The callback is shared by every registered listener, so only results whose device id
        // matches this activity's device are used.
        if (mFunDevice != null && devSn.getId() == mFunDevice.getId()) {
            // Any of these three config names closes the dialog and redraws, although
            // refreshSystemInfo itself reads only SystemInfo.
            if ("SystemInfo".equals(configName)
                    || "Status.NatInfo".equals(configName)
                    || "OPTimeQuery".equals(configName)) {

                TipDialogUtil.dismissTipDialog();
                refreshSystemInfo();
            }
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        // Dismisses the loading dialog for a failure from any device, without the id check done on
        // success.
        TipDialogUtil.dismissTipDialog();
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice devSn, String configName) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice devSn, String configName, Integer errCode) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String msgContent) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String msgContent, Integer errCode) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] files) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }


    //恢复出厂设置
    private void deviceDefaltConfig() {
        // Asks for confirmation first; nothing is sent unless OK is pressed, and the neutral
        // button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.device_system_info_defealtconfig);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no device, OK does nothing and no loading dialog is shown.
                if (mFunDevice == null) {
                    return;
                }
                TipDialogUtil.showLoadingTipDialog(AboutCameraActivity.this, getResources().getString(R.string.restoring_the_factory_setting));

                // The flag is set on the shared bean each time, before
                // HandleConfigData.getSendData serializes it into the OPDefaultConfig payload.
                mdefault.setAllConfig(1);
                // The result comes back through mHandler to OnFunSDKResult rather than through the
                // FunSupport listener, and that handler also closes the loading dialog.
                FunSDK.DevSetConfigByJson(mHandler, mFunDevice.devSn, "OPDefaultConfig", HandleConfigData.getSendData("OPDefaultConfig", "0x1", mdefault), -1, 20000, mFunDevice.getId());
            }
        });

        builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    //恢复出厂设置结果
    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Every FunSDK result for this handle closes the loading dialog first, whatever its
        // message type.
        TipDialogUtil.dismissTipDialog();
        switch (msg.what) {
            //设置命令
            case 5129: {
                // A negative arg1 is an error code; it is shown as text, and the reboot is
                // skipped.
                if (msg.arg1 < 0) {
                    showToast(FunError.getErrorStr(msg.arg1));
                    break;
                }
                // Only a successful OPDefaultConfig result continues: the device is sent an
                // OPMachine command with Action Reboot, and the success toast appears without
                // waiting for the reboot's own result.
                if (msgContent.str.equals("OPDefaultConfig")) {
                    JSONObject object = new JSONObject();
                    object.put("Action", "Reboot");
                    FunSDK.DevCmdGeneral(mHandler, mFunDevice.devSn, 1450, "OPMachine", 1024, 5000, HandleConfigData.getSendData("OPMachine", "0x1", object).getBytes(), -1, 0);
                    showToast(R.string.device_system_info_defaultconfigsucc);
                }
                break;
            }
        }
        // Returns 0 for every message.
        return 0;
    }
}
