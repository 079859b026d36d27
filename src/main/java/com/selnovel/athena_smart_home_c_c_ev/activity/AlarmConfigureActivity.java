/*
 * Lets the user view and change a camera's alarm settings: motion detection, video blocking and
 * local alarm sections, each with enable, record, capture and push switches, plus motion
 * sensitivity and alarm output state and type. loadData finds the device by the serial in the
 * intent and requests four configs. Each success callback keeps the returned config object and
 * copies it into the buttons and spinners. The selected state of each ImageButton is the working
 * copy until save copies it back into the same four objects and sends them. mPendingSaves counts
 * the four set requests so that the success toast appears once.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.config.AlarmOut;
import com.lib.funsdk.support.config.AlarmSwitches;
import com.lib.funsdk.support.config.BlindDetect;
import com.lib.funsdk.support.config.LocalAlarm;
import com.lib.funsdk.support.config.MotionDetect;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.download.DeviceConfigType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 摄像头警报配置：移动侦测、视频遮挡、本地报警的开关(录像、抓图、推送)及灵敏度，报警输出
 */
public class AlarmConfigureActivity extends BaseActivity implements OnFunDeviceOptListener {

    /**
     * Extra key written by newIntent and read back in loadData.
     */
    private static final String INTENT_FUN_DEVICE_SN = "fun_device_sn";
    /**
     * These config names are picked by position from DeviceConfigType's lists. The same strings
     * are sent in the requests and matched against configName in onDeviceGetConfigSuccess, so
     * changing an index changes which config fills which section.
     */
    private static final String MOTION_DETECT = DeviceConfigType.DeviceConfigByChannel[3];
    private static final String BLIND_DETECT = DeviceConfigType.DeviceConfigByChannel[4];
    private static final String LOCAL_ALARM = DeviceConfigType.DeviceConfigByChannel[5];
    private static final String ALARM_OUT = DeviceConfigType.DeviceConfigCommon[5];
    /**
     * The spinner position is saved as the level, and the level read from the device is used as
     * the position, so this order must follow the device's numbering from 0; for example, picking
     * 中 at position 2 stores level 2.
     */
    private static final String[] MOTION_LEVELS = {"低", "较低", "中", "较高", "高", "最高"};
    /**
     * Alarm output type uses the same position-as-value mapping, so choosing 关闭 at position 2
     * stores type 2.
     */
    private static final String[] ALARM_OUT_TYPES = {"自动", "手动", "关闭"};

    @BindView(R.id.alarm_config_back_iv)
    ImageView mAlarmConfigBackIv;
    @BindView(R.id.alarm_config_save_tv)
    TextView mAlarmConfigSaveTv;
    @BindView(R.id.alarm_config_title_bar_rl)
    RelativeLayout mAlarmConfigTitleBarRl;
    @BindView(R.id.titleMotionDetection)
    TextView mTitleMotionDetection;
    @BindView(R.id.titleMotionDetectionTip)
    TextView mTitleMotionDetectionTip;
    @BindView(R.id.btnSwitchMotionDetection)
    ImageButton mBtnSwitchMotionDetection;
    @BindView(R.id.layoutMotionDetection)
    RelativeLayout mLayoutMotionDetection;
    @BindView(R.id.titleMotionDetectionAlarmRecord)
    TextView mTitleMotionDetectionAlarmRecord;
    @BindView(R.id.titleMotionDetectionAlarmRecordTip)
    TextView mTitleMotionDetectionAlarmRecordTip;
    @BindView(R.id.btnSwitchMotionDetectionAlarmRecord)
    ImageButton mBtnSwitchMotionDetectionAlarmRecord;
    @BindView(R.id.layoutMotionDetectionAlarmRecord)
    RelativeLayout mLayoutMotionDetectionAlarmRecord;
    @BindView(R.id.titleMotionDetectionAlarmCapture)
    TextView mTitleMotionDetectionAlarmCapture;
    @BindView(R.id.titleMotionDetectionAlarmCaptureTip)
    TextView mTitleMotionDetectionAlarmCaptureTip;
    @BindView(R.id.btnSwitchMotionDetectionAlarmCapture)
    ImageButton mBtnSwitchMotionDetectionAlarmCapture;
    @BindView(R.id.layoutMotionDetectionAlarmCapture)
    RelativeLayout mLayoutMotionDetectionAlarmCapture;
    @BindView(R.id.titleMotionDetectionAlarmPushMsg)
    TextView mTitleMotionDetectionAlarmPushMsg;
    @BindView(R.id.titleMotionDetectionAlarmPushMsgTip)
    TextView mTitleMotionDetectionAlarmPushMsgTip;
    @BindView(R.id.btnSwitchMotionDetectionAlarmPushMsg)
    ImageButton mBtnSwitchMotionDetectionAlarmPushMsg;
    @BindView(R.id.layoutMotionDetectionAlarmPushMsg)
    RelativeLayout mLayoutMotionDetectionAlarmPushMsg;
    @BindView(R.id.titleMotionDetectionAlarmLevel)
    TextView mTitleMotionDetectionAlarmLevel;
    @BindView(R.id.titleMotionDetectionAlarmLevelTip)
    TextView mTitleMotionDetectionAlarmLevelTip;
    @BindView(R.id.spinnerMotionDetectionAlarmLevel)
    Spinner mSpinnerMotionDetectionAlarmLevel;
    @BindView(R.id.layoutMotionDetectionAlarmLevel)
    RelativeLayout mLayoutMotionDetectionAlarmLevel;
    @BindView(R.id.titleVideoBlock)
    TextView mTitleVideoBlock;
    @BindView(R.id.titleVideoBlockTip)
    TextView mTitleVideoBlockTip;
    @BindView(R.id.btnSwitchVideoBlock)
    ImageButton mBtnSwitchVideoBlock;
    @BindView(R.id.layoutVideoBlock)
    RelativeLayout mLayoutVideoBlock;
    @BindView(R.id.titleVideoBlockAlarmRecord)
    TextView mTitleVideoBlockAlarmRecord;
    @BindView(R.id.titleVideoBlockAlarmRecordTip)
    TextView mTitleVideoBlockAlarmRecordTip;
    @BindView(R.id.btnSwitchVideoBlockAlarmRecord)
    ImageButton mBtnSwitchVideoBlockAlarmRecord;
    @BindView(R.id.layoutVideoBlockAlarmRecord)
    RelativeLayout mLayoutVideoBlockAlarmRecord;
    @BindView(R.id.titleVideoBlockAlarmCapture)
    TextView mTitleVideoBlockAlarmCapture;
    @BindView(R.id.titleVideoBlockAlarmCaptureTip)
    TextView mTitleVideoBlockAlarmCaptureTip;
    @BindView(R.id.btnSwitchVideoBlockAlarmCapture)
    ImageButton mBtnSwitchVideoBlockAlarmCapture;
    @BindView(R.id.layoutVideoBlockAlarmCapture)
    RelativeLayout mLayoutVideoBlockAlarmCapture;
    @BindView(R.id.titleVideoBlockAlarmPushMsg)
    TextView mTitleVideoBlockAlarmPushMsg;
    @BindView(R.id.titleVideoBlockAlarmPushMsgTip)
    TextView mTitleVideoBlockAlarmPushMsgTip;
    @BindView(R.id.btnSwitchVideoBlockAlarmPushMsg)
    ImageButton mBtnSwitchVideoBlockAlarmPushMsg;
    @BindView(R.id.layoutVideoBlockAlarmPushMsg)
    RelativeLayout mLayoutVideoBlockAlarmPushMsg;
    @BindView(R.id.titleLocalIOAlarm)
    TextView mTitleLocalIOAlarm;
    @BindView(R.id.btnSwitchLocalIOAlarm)
    ImageButton mBtnSwitchLocalIOAlarm;
    @BindView(R.id.layoutLocalIOAlarm)
    RelativeLayout mLayoutLocalIOAlarm;
    @BindView(R.id.titleLocalIOAlarmRecord)
    TextView mTitleLocalIOAlarmRecord;
    @BindView(R.id.btnSwitchLocalIOAlarmRecord)
    ImageButton mBtnSwitchLocalIOAlarmRecord;
    @BindView(R.id.layoutVideoBlockAlarmRecord1)
    RelativeLayout mLayoutVideoBlockAlarmRecord1;
    @BindView(R.id.titleLocalIOAlarmCapture)
    TextView mTitleLocalIOAlarmCapture;
    @BindView(R.id.btnSwitchLocalIOAlarmCapture)
    ImageButton mBtnSwitchLocalIOAlarmCapture;
    @BindView(R.id.layoutLocalIOAlarmCapture)
    RelativeLayout mLayoutLocalIOAlarmCapture;
    @BindView(R.id.titleLocalIOAlarmPushMsg)
    TextView mTitleLocalIOAlarmPushMsg;
    @BindView(R.id.btnSwitchLocalIOAlarmPushMsg)
    ImageButton mBtnSwitchLocalIOAlarmPushMsg;
    @BindView(R.id.layoutLocalIOAlarmPushMsg)
    RelativeLayout mLayoutLocalIOAlarmPushMsg;
    @BindView(R.id.layoutAlarmInput)
    LinearLayout mLayoutAlarmInput;
    @BindView(R.id.titileAlarmoutText)
    TextView mTitileAlarmoutText;
    @BindView(R.id.layoutAlarmOutput)
    RelativeLayout mLayoutAlarmOutput;
    @BindView(R.id.textAlarmOutStatus)
    TextView mTextAlarmOutStatus;
    @BindView(R.id.btnSwitchAlarmOutStatus)
    ImageButton mBtnSwitchAlarmOutStatus;
    @BindView(R.id.layoutAlarmOutStatus)
    RelativeLayout mLayoutAlarmOutStatus;
    @BindView(R.id.textAlarmOutType)
    TextView mTextAlarmOutType;
    @BindView(R.id.spinnerAlarmOutType)
    Spinner mSpinnerAlarmOutType;
    @BindView(R.id.layoutAlarmOutType)
    RelativeLayout mLayoutAlarmOutType;
    @BindView(R.id.layoutOthers)
    LinearLayout mLayoutOthers;

    /**
     * Null when the serial matches no known device; callbacks compare against its id to skip
     * replies for other devices.
     */
    private FunDevice mFunDevice;
    /**
     * These four stay null until their get-config callback arrives. configsRead checks all four,
     * and saveConfigs edits these same objects before sending them back.
     */
    private MotionDetect mMotionDetect;
    private BlindDetect mBlindDetect;
    private LocalAlarm mLocalAlarm;
    private AlarmOut mAlarmOut;
    /**
     * Number of set requests still waiting for success. A value of 0 means no save is running, or
     * the last one was ended by a failure.
     */
    private int mPendingSaves;

    /**
     * Builds the launch intent. The serial is the only input and must match a device FunSupport
     * already knows, or loadData closes the screen.
     */
    public static Intent newIntent(Context context, String sn) {
        Intent intent = new Intent(context, AlarmConfigureActivity.class);
        intent.putExtra(INTENT_FUN_DEVICE_SN, sn);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_alarm_configure);
        ButterKnife.bind(this);
        // Adapters are attached here so the get-config callbacks can select positions in them.
        mSpinnerMotionDetectionAlarmLevel.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, MOTION_LEVELS));
        mSpinnerAlarmOutType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, ALARM_OUT_TYPES));
    }

    @Override
    public void initEvent() {
        // Registered on the FunSupport singleton and paired with the removal in onDestroy.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
    }

    @Override
    public void loadData() {
        mFunDevice = FunSupport.getInstance().findDeviceBySn(getIntent().getStringExtra(INTENT_FUN_DEVICE_SN));
        // An unknown serial ends the screen at once with a toast, before any request is sent.
        if (mFunDevice == null) {
            showToast(R.string.device_not_exist);
            finish();
            return;
        }
        // The dialog stays up until all four configs have arrived or any get request fails.
        showWaitDialog();
        // There are four separate requests. Each reply is routed by its name in
        // onDeviceGetConfigSuccess, so the handling does not depend on the order in which replies
        // arrive.
        FunSupport.getInstance().requestDeviceConfig(mFunDevice, MOTION_DETECT);
        FunSupport.getInstance().requestDeviceConfig(mFunDevice, BLIND_DETECT);
        FunSupport.getInstance().requestDeviceConfig(mFunDevice, LOCAL_ALARM);
        FunSupport.getInstance().requestDeviceConfig(mFunDevice, ALARM_OUT);
    }

    @Override
    protected void onDestroy() {
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        super.onDestroy();
    }

    @OnClick({R.id.alarm_config_back_iv, R.id.alarm_config_save_tv, R.id.btnSwitchMotionDetection, R.id.btnSwitchMotionDetectionAlarmRecord,
            R.id.btnSwitchMotionDetectionAlarmCapture, R.id.btnSwitchMotionDetectionAlarmPushMsg, R.id.btnSwitchVideoBlock,
            R.id.btnSwitchVideoBlockAlarmRecord, R.id.btnSwitchVideoBlockAlarmCapture, R.id.btnSwitchVideoBlockAlarmPushMsg,
            R.id.btnSwitchLocalIOAlarm, R.id.btnSwitchLocalIOAlarmRecord, R.id.btnSwitchLocalIOAlarmCapture,
            R.id.btnSwitchLocalIOAlarmPushMsg, R.id.btnSwitchAlarmOutStatus})
    public void onViewClicked(View view) {
        // Back closes the screen, save sends the settings, and every other id in the annotation is
        // a switch button.
        switch (view.getId()) {
            case R.id.alarm_config_back_iv:
                finish();
                break;
            case R.id.alarm_config_save_tv:
                saveConfigs();
                break;
            default:
                //开关按钮：选中表示开启
                view.setSelected(!view.isSelected());
                break;
        }
    }

    private void saveConfigs() {
        // If any config has not arrived, saving does nothing and shows no message, because the
        // setters below need all four objects.
        if (!configsRead()) {
            return;
        }
        readSwitches(mMotionDetect, mBtnSwitchMotionDetection, mBtnSwitchMotionDetectionAlarmRecord,
                mBtnSwitchMotionDetectionAlarmCapture, mBtnSwitchMotionDetectionAlarmPushMsg);
        // The spinner position becomes the level directly, as MOTION_LEVELS describes.
        mMotionDetect.setLevel(mSpinnerMotionDetectionAlarmLevel.getSelectedItemPosition());
        readSwitches(mBlindDetect, mBtnSwitchVideoBlock, mBtnSwitchVideoBlockAlarmRecord,
                mBtnSwitchVideoBlockAlarmCapture, mBtnSwitchVideoBlockAlarmPushMsg);
        readSwitches(mLocalAlarm, mBtnSwitchLocalIOAlarm, mBtnSwitchLocalIOAlarmRecord,
                mBtnSwitchLocalIOAlarmCapture, mBtnSwitchLocalIOAlarmPushMsg);
        // Alarm output has no four-switch group, so its enable flag and type are set directly.
        mAlarmOut.setEnable(mBtnSwitchAlarmOutStatus.isSelected());
        mAlarmOut.setType(mSpinnerAlarmOutType.getSelectedItemPosition());
        showWaitDialog();
        // The count is set before sending, so every success callback finds a number to decrement.
        // Four matches the four calls below, so adding or removing a request means changing this
        // number too.
        mPendingSaves = 4;
        FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mMotionDetect);
        FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mBlindDetect);
        FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mLocalAlarm);
        FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mAlarmOut);
    }

    /**
     * True only after all four get callbacks have stored a config. Used both to gate saving and to
     * decide when the loading dialog closes.
     */
    private boolean configsRead() {
        return mMotionDetect != null && mBlindDetect != null && mLocalAlarm != null && mAlarmOut != null;
    }

    /**
     * Works for any AlarmSwitches, so the motion, blind and local alarm sections share it; the
     * buttons must be passed in the order enable, record, capture, push.
     */
    private void readSwitches(AlarmSwitches config, ImageButton enable, ImageButton record, ImageButton capture, ImageButton pushMsg) {
        config.setEnable(enable.isSelected());
        config.setRecord(record.isSelected());
        config.setCapture(capture.isSelected());
        config.setPushMsg(pushMsg.isSelected());
    }

    /**
     * Reverse of readSwitches, with the same parameter order.
     */
    private void showSwitches(AlarmSwitches config, ImageButton enable, ImageButton record, ImageButton capture, ImageButton pushMsg) {
        enable.setSelected(config.isEnable());
        record.setSelected(config.isRecord());
        capture.setSelected(config.isCapture());
        pushMsg.setSelected(config.isPushMsg());
    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {
        // A reply for a different device id, or one that comes when no device was found, is
        // ignored.
        if (mFunDevice == null || funDevice.getId() != mFunDevice.getId()) {
            return;
        }
        if (MOTION_DETECT.equals(configName)) {
            // The config is fetched from the device by name and cast to the class that matches
            // that name. Keeping the reference lets saveConfigs edit it in place.
            mMotionDetect = (MotionDetect) mFunDevice.getConfig(configName);
            showSwitches(mMotionDetect, mBtnSwitchMotionDetection, mBtnSwitchMotionDetectionAlarmRecord,
                    mBtnSwitchMotionDetectionAlarmCapture, mBtnSwitchMotionDetectionAlarmPushMsg);
            // The stored level is used directly as the spinner position, as MOTION_LEVELS
            // describes.
            mSpinnerMotionDetectionAlarmLevel.setSelection(mMotionDetect.getLevel());
        } else if (BLIND_DETECT.equals(configName)) {
            mBlindDetect = (BlindDetect) mFunDevice.getConfig(configName);
            showSwitches(mBlindDetect, mBtnSwitchVideoBlock, mBtnSwitchVideoBlockAlarmRecord,
                    mBtnSwitchVideoBlockAlarmCapture, mBtnSwitchVideoBlockAlarmPushMsg);
        } else if (LOCAL_ALARM.equals(configName)) {
            mLocalAlarm = (LocalAlarm) mFunDevice.getConfig(configName);
            showSwitches(mLocalAlarm, mBtnSwitchLocalIOAlarm, mBtnSwitchLocalIOAlarmRecord,
                    mBtnSwitchLocalIOAlarmCapture, mBtnSwitchLocalIOAlarmPushMsg);
        } else if (ALARM_OUT.equals(configName)) {
            mAlarmOut = (AlarmOut) mFunDevice.getConfig(configName);
            mBtnSwitchAlarmOutStatus.setSelected(mAlarmOut.isEnable());
            mSpinnerAlarmOutType.setSelection(mAlarmOut.getType());
        }
        // The dialog opened in loadData closes only when the last of the four configs arrives,
        // whichever one that is.
        if (configsRead()) {
            hideWaitDialog();
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        // Any get failure closes the dialog even if other configs are still pending, and FunError
        // turns the error code into text. Saving stays blocked while the failed config is null.
        hideWaitDialog();
        showToast(FunError.getErrorStr(errCode));
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
        //全部配置保存成功后提示
        if (mPendingSaves > 0 && --mPendingSaves == 0) {
            hideWaitDialog();
            showToast("保存成功");
        }
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {
        // Zeroing the count means that successes of the remaining requests after a failure no
        // longer produce the success toast.
        mPendingSaves = 0;
        hideWaitDialog();
        showToast(FunError.getErrorStr(errCode));
    }

    /**
     * The remaining listener callbacks are not used by this screen and are left empty.
     */
    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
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
}
