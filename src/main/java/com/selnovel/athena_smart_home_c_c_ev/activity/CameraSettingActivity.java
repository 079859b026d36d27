/*
 * Shows a camera's settings screen. It looks up the device by the serial number in the launching
 * intent, asks the device for its clock, and shows the reported time in a view that keeps
 * counting. initView resolves mFunDevice and initEvent sends the OPTimeQuery request. onResume
 * registers this activity as the FunSupport listener so the asynchronous replies reach the config
 * callbacks, and onStop removes it. Taps on the rows open the alarm log, alarm configuration and
 * about-device screens with the same serial, or open a confirm dialog that writes the phone's
 * local time to the device.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.config.OPTimeQuery;
import com.lib.funsdk.support.config.OPTimeSetting;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.widget.TimeTextView;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CameraSettingActivity extends BaseActivity implements OnFunDeviceOptListener {

    /**
     * Serial from the intent; used to look up the device and passed on to each of the three child
     * screens opened from onViewClicked.
     */
    private String sn;
    /**
     * Extra key used by both newIntent and initView; the two sides must share this constant.
     */
    private static final String INTENT_FUN_DEVICE_SN = "intent_fun_device_sn";
    @BindView(R.id.camera_setting_back_iv)
    ImageView mCameraSettingBackIv;
    @BindView(R.id.camera_setting_title_bar_rl)
    RelativeLayout mCameraSettingTitleBarRl;
    @BindView(R.id.camera_setting_msg_ll)
    LinearLayout mCameraSettingMsgLl;
    @BindView(R.id.camera_setting_time_ll)
    LinearLayout mCameraSettingTimeLl;
    @BindView(R.id.camera_setting_time_tv)
    TimeTextView mCameraSettingTimeTv;
    @BindView(R.id.camera_setting_alarm_configure_ll)
    LinearLayout mCameraSettingAlarmConfigureLl;
    @BindView(R.id.camera_setting_about_device_ll)
    LinearLayout mCameraSettingAboutDeviceLl;
    /**
     * Stays null when there is no intent or FunSupport has no device with that serial; initEvent
     * and the sync dialog skip their device requests while it is null.
     */
    private FunDevice mFunDevice;

    @Override
    public void initView() {
        setContentView(R.layout.activity_camera_setting);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mCameraSettingTitleBarRl);
        if (getIntent() != null) {
            sn = getIntent().getStringExtra(INTENT_FUN_DEVICE_SN);
            // initView checks only the intent, not sn, so a missing extra reaches findDeviceBySn
            // as null and later code guards on mFunDevice instead.
            mFunDevice = FunSupport.getInstance().findDeviceBySn(sn);
        }
    }

    @Override
    protected void onResume() {
        // The reply to the time query sent in initEvent arrives through this listener, so it only
        // reaches this screen while it is registered, between onResume and onStop.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        super.onResume();
    }

    @Override
    protected void onStop() {
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        super.onStop();
    }

    /**
     * Callers start this screen through this intent so that initView can find the serial under
     * INTENT_FUN_DEVICE_SN.
     */
    public static Intent newIntent(Context context, String sn) {
        Intent intent = new Intent(context, CameraSettingActivity.class);
        intent.putExtra(INTENT_FUN_DEVICE_SN, sn);
        return intent;
    }

    @Override
    public void initEvent() {
        if (mFunDevice != null) {
            // Only sends the request; the answer arrives later in onDeviceGetConfigSuccess, which
            // fills the time view.
            FunSupport.getInstance().requestDeviceCmdGeneral(mFunDevice, new OPTimeQuery());
        }
    }

    @Override
    public void loadData() {

    }


    @OnClick({R.id.camera_setting_back_iv, R.id.camera_setting_time_ll, R.id.camera_setting_msg_ll, R.id.camera_setting_alarm_configure_ll, R.id.camera_setting_about_device_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera_setting_back_iv:
                finish();
                break;
            case R.id.camera_setting_msg_ll://警报信息
                Intent alarmMessageIntent = CameraAlarmLogListActivity.newIntent(this, sn);
                Log.d("shiZi", "sn:" + sn);
                startActivity(alarmMessageIntent);
                break;
            case R.id.camera_setting_time_ll://校准时间
                // Only opens the confirmation dialog; nothing is sent until the user confirms.
                syncTime();
                break;
            case R.id.camera_setting_alarm_configure_ll://警报配置
                Intent alarmConfigureIntent = AlarmConfigureActivity.newIntent(this, sn);
                startActivity(alarmConfigureIntent);
                break;
            case R.id.camera_setting_about_device_ll://关于设备
                Intent aboutDevIntent = AboutCameraActivity.newIntent(this, sn);
                startActivity(aboutDevIntent);
                break;
        }
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {
        // The listener receives callbacks for any device, so only replies whose id matches the
        // current device are handled.
        if (mFunDevice != null && funDevice.getId() == mFunDevice.getId()) {
            // SystemInfo and Status.NatInfo replies also refresh the clock; in every case
            // updateTime reads the cached OPTimeQuery config.
            if ("SystemInfo".equals(configName) || "Status.NatInfo".equals(configName) ||
                    "OPTimeQuery".equals(configName)) {
                updateTime();
            }
        }
    }

    /**
     * Shows the raw OPTimeQuery text first, then parses it as yyyy-MM-dd HH:mm:ss and hands the
     * epoch millis to the time view, which counts on from the device time. The only caller checks
     * mFunDevice first, which this method needs.
     */
    private void updateTime() {
        OPTimeQuery showDevtimeQuery = (OPTimeQuery) mFunDevice.getConfig("OPTimeQuery");
        if (showDevtimeQuery != null) {
            String mOPTimeQuery = showDevtimeQuery.getOPTimeQuery();
            mCameraSettingTimeTv.setText(mOPTimeQuery);
            // No locale or time zone is given, so the device time is read as the phone's default
            // time zone when it is turned into millis.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(mOPTimeQuery);
                mCameraSettingTimeTv.setDevSysTime(date.getTime());
                mCameraSettingTimeTv.onStartTimer();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
        Log.d("shiZi", "onDeviceSetConfigSuccess");
        // Only the OPTimeSetting write is acknowledged. It re-queries the time so the displayed
        // clock shows what the device now reports.
        if ("OPTimeSetting".equals(configName)) {
            showToast(getResources().getString(R.string.sync_time_success));
            FunSupport.getInstance().requestDeviceCmdGeneral(mFunDevice, new OPTimeQuery());
        }
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {
        Log.d("shiZi", "onDeviceSetConfigFailed");
        // Shows the sync-failed message for any failed config write this listener receives,
        // whatever configName is.
        showToast(getResources().getString(R.string.sync_time_failed));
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
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] files) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    /**
     * Only the confirm button sends anything; cancel just closes the dialog.
     */
    public void syncTime() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.device_system_info_time_sync);
        builder.setPositiveButton(
                R.string.common_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar cal = Calendar.getInstance(Locale.getDefault());
                        // Uses the same pattern that updateTime parses, so the value read back
                        // after the write can be parsed again.
                        String sysTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(cal.getTime());
                        // The time is formatted before this check, but nothing is sent when the
                        // device was never found.
                        if (mFunDevice == null) {
                            return;
                        }
                        // The OPTimeSetting config from checkConfig gets the new system time and
                        // is then passed to requestDeviceSetConfig. The outcome arrives in
                        // onDeviceSetConfigSuccess or onDeviceSetConfigFailed.
                        OPTimeSetting devtimeInfo = (OPTimeSetting) mFunDevice.checkConfig("OPTimeSetting");
                        devtimeInfo.setmSysTime(sysTime);
                        FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, devtimeInfo);
                    }

                }
        );
        builder.setNeutralButton(
                R.string.common_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }

                }
        );
        AlertDialog ad = builder.create();
        ad.show();
    }
}
