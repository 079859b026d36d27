/*
 * Shows the live video of one camera, found by the serial number passed in the launching intent,
 * and offers two-way talk, stream switching, recording, screenshots, sound toggling and a
 * full-screen mode. Opening the screen asks for the device status, and the status callback wakes
 * or logs in the device. A successful login asks for the SystemInfo config, and its reply starts
 * playback in the FunVideoView. The device object, the mCanToPlay and isGetSysFirst flags, and one
 * main-thread Handler are shared by the UI handlers and the SDK callbacks. The Handler carries
 * delayed UI work: auto-hiding the control bar, restoring sound after talk, and showing the
 * screenshot preview.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.AppUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.TipDialogUtil;
import com.selnovel.athena_smart_home_c_c_ev.view.BatteryView;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.common.UIFactory;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDevBatteryLevelListener;
import com.lib.funsdk.support.OnFunDeviceCaptureListener;
import com.lib.funsdk.support.OnFunDeviceListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnWakeUpListener;
import com.lib.funsdk.support.models.FunDevStatus;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunStreamType;
import com.lib.funsdk.support.utils.FileUtils;
import com.lib.funsdk.support.utils.TalkManager;
import com.lib.funsdk.support.widget.FunPath;
import com.lib.funsdk.support.widget.FunVideoView;
import com.lib.sdk.bean.DevRingControlBean;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import java.io.File;

/**
 * Acts as the listener for device status, login and config results, wake-up, battery level,
 * capture results and raw SDK messages, as well as the player's error and info events; many of
 * these callbacks are left empty.
 */
public class VideoMonitorActivity extends BaseActivity implements View.OnClickListener,
        OnFunDeviceOptListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        OnWakeUpListener,
        OnFunDevBatteryLevelListener, IFunSDKResult, OnFunDeviceCaptureListener, OnFunDeviceListener {

    @BindView(R.id.video_monitor_window)
    RelativeLayout mVideoMonitorWindow;
    @BindView(R.id.video_monitor_error_tip_ll)
    LinearLayout mVideoMonitorErrorTipLl;
    @BindView(R.id.video_monitor_error_tip_tv)
    TextView mVideoMonitorErrorTipTv;
    @BindView(R.id.video_monitor_progress_bar)
    ProgressBar mVideoMonitorProgressBar;
    /**
     * Player surface that plays, records and captures; its stream type stays set across calls to
     * playRealMedia, so a switch to the secondary stream survives a replay.
     */
    @BindView(R.id.video_monitor_content)
    FunVideoView mVideoMonitorContent;
    @BindView(R.id.video_monitor_img_recording)
    ImageView mVideoMonitorImgRecording;
    /**
     * Recording indicator, made visible when recording starts and hidden whenever recording stops
     * or media is stopped.
     */
    @BindView(R.id.video_monitor_recording_rl)
    RelativeLayout mVideoMonitorRecordingRl;
    @BindView(R.id.video_monitor_bar_Fl)
    FrameLayout mVideoMonitorBarFl;
    @BindView(R.id.video_monitor_back)
    ImageView mVideoMonitorBack;
    @BindView(R.id.video_monitor_name)
    TextView mVideoMonitorName;
    /**
     * Made visible and updated only from onBatteryLevel.
     */
    @BindView(R.id.video_monitor_battery)
    BatteryView mVideoMonitorBattery;
    /**
     * Bottom control menu, toggled by taps on the video and hidden automatically
     * AUTO_HIDE_CONTROL_BAR_DURATION ms after it is shown.
     */
    @BindView(R.id.video_monitor_menu)
    LinearLayout mVideoMonitorMenu;
    /**
     * Works as press-and-hold through OnVoiceTalkTouchListener; its click case in onViewClicked
     * does nothing.
     */
    @BindView(R.id.video_monitor_talk)
    ImageView mVideoMonitorTalk;
    @BindView(R.id.video_monitor_ptz)
    ImageView mVideoMonitorPtz;
    @BindView(R.id.video_monitor_mode)
    ImageView mVideoMonitorMode;
    @BindView(R.id.video_monitor_record)
    ImageView mVideoMonitorRecord;
    @BindView(R.id.video_monitor_scale)
    ImageView mVideoMonitorScale;
    @BindView(R.id.video_monitor_use_layout)
    LinearLayout mVideoMonitorUseLayout;
    /**
     * Hidden by onBatteryLevel unless the device reports a storage status of 1.
     */
    @BindView(R.id.video_monitor_screenshot)
    ImageView mVideoMonitorScreenshot;
    @BindView(R.id.video_monitor_sound)
    ImageView mVideoMonitorSound;
    @BindView(R.id.video_monitor_setting_iv)
    ImageView mVideoMonitorSettingIv;

    /**
     * Device being shown, looked up once from the intent and replaced by onDeviceStatusChanged;
     * null when no device matches the serial number. playRealMedia does not check it, so playback
     * paths must only run once a device exists.
     */
    private FunDevice mFunDevice;
    /**
     * Id returned by FunSDK.GetId that routes SDK messages to OnFunSDKResult; released with
     * UnRegUser in onDestroy.
     */
    private int userId;
    /**
     * Set only after the first usable SystemInfo reply, so onResume restarts playback only for a
     * device that has already played once.
     */
    private boolean mCanToPlay = false;
    /**
     * Ensures only the first SystemInfo reply that carries channel data starts playback; later
     * SystemInfo replies, such as those sent after a tap on the error tip, are ignored.
     */
    private boolean isGetSysFirst = true;
    /**
     * Created in loadData only when a device was found; stays null otherwise, and the talk methods
     * check for that.
     */
    private TalkManager mTalkManager;

    /**
     * The serial number stored under INTENT_DEVICE_SN is read back in initView to look up the
     * device.
     */
    public static Intent newIntent(Context context, String devSn) {
        Intent intent = new Intent(context, VideoMonitorActivity.class);
        intent.putExtra(INTENT_DEVICE_SN, devSn);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_video_monitor);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mVideoMonitorBarFl);
        // Registers this activity as the IFunSDKResult receiver so SDK messages such as the
        // media-save result reach OnFunSDKResult.
        userId = FunSDK.GetId(userId, this);
        if (getIntent() != null) {
            // findDeviceBySn may return no device, which leaves mFunDevice null; initEvent then
            // shows the error tip right away.
            mFunDevice = FunSupport.getInstance().findDeviceBySn(getIntent().getStringExtra(INTENT_DEVICE_SN));
            Log.d("shiZi", "sn:" + getIntent().getStringExtra(INTENT_DEVICE_SN));
        }
    }

    @Override
    public void initEvent() {
        // Each listener registered here is removed in onDestroy; the two lists must match, or the
        // SDK keeps a reference to a finished activity.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        FunSupport.getInstance().registerWakeUpListener(this);
        FunSupport.getInstance().registerOnFunDeviceListener(this);
        FunSupport.getInstance().registerOnFunDeviceCaptureListener(this);

        mVideoMonitorContent.setOnPreparedListener(this);
        mVideoMonitorContent.setOnErrorListener(this);
        mVideoMonitorContent.setOnInfoListener(this);
        // Both touch listeners return false, so the ButterKnife click bindings on the same views
        // still receive their events.
        mVideoMonitorContent.setOnTouchListener(new OnVideoViewTouchListener());
        mVideoMonitorTalk.setOnTouchListener(new OnVoiceTalkTouchListener());

        // Playback waits for the chain that starts here: the status reply goes to
        // onDeviceStatusChanged, which wakes or logs in the device. The login reply goes to
        // onDeviceLoginSuccess, which requests SystemInfo, and that reply reaches
        // onDeviceGetConfigSuccess.
        mCanToPlay = false;
        if (mFunDevice != null) {
            FunSupport.getInstance().requestDeviceStatus(mFunDevice);
        } else {
            mVideoMonitorProgressBar.setVisibility(View.GONE);
            mVideoMonitorErrorTipLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        String fmt = getResources().getString(R.string.media_file_save_path);
        // The formatted folder text is shown as the toast after a screenshot is saved from the
        // preview dialog.
        savePath = String.format(fmt, AppUtil.getAppName(this));
        if (mFunDevice != null){
            // The talk manager is keyed by serial number; its UI callbacks are left empty because
            // the talk button drives start and stop directly.
            mTalkManager = new TalkManager(mFunDevice.getDevSn(), new TalkManager.OnTalkButtonListener() {
                @Override
                public boolean isPressed() {
                    return false;
                }

                @Override
                public void onUpdateUI() {

                }

                @Override
                public void OnCreateLinkResult(int Result) {

                }

                @Override
                public void OnCloseTalkResult(int Result) {

                }

                @Override
                public void OnVoiceOperateResult(int Type, int result) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Playback and recording stop before the device is logged out. Then the listeners are
        // removed so no late SDK callback touches views of a destroyed activity.
        stopMedia();
        if (mFunDevice != null) {
            FunSupport.getInstance().requestDeviceLogout(mFunDevice);
        }
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        FunSupport.getInstance().removeWakeUpListener(this);
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        FunSupport.getInstance().removeOnFunDeviceCaptureListener(this);
        FunSDK.UnRegUser(userId);
        // Drops pending auto-hide, sound-restore and screenshot-preview messages so none run after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Resumes live video after onPause stopped it, but only if the first SystemInfo reply
        // already allowed playback.
        if (mCanToPlay) {
            playRealMedia();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Ends any two-way talk before stopping the media; this also posts a delayed
        // MESSAGE_OPEN_VOICE, which onDestroy clears if it is still pending.
        stopTalkByDoubleDirection(500);
        stopMedia();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back first returns to portrait instead of leaving the screen; a second
        // press then finishes.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the orientation from the resources rather than from newConfig, then swaps between
        // the full-screen and normal layouts.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showAsLandscape();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showAsPortrait();
        }
        super.onConfigurationChanged(newConfig);
    }

    @OnClick({R.id.video_monitor_back,
            R.id.video_monitor_error_tip_ll,
            R.id.video_monitor_content,
            R.id.video_monitor_talk,
            R.id.video_monitor_ptz,
            R.id.video_monitor_mode,
            R.id.video_monitor_record,
            R.id.video_monitor_scale,
            R.id.video_monitor_screenshot,
            R.id.video_monitor_setting_iv,
            R.id.video_monitor_sound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_monitor_back:
                onBackPressed();
                break;
            // Tapping the error tip retries the connection. A logged-in and connected device goes
            // straight to SystemInfo. A sleeping device of type EE_DEV_IDR is woken first, and any
            // other device logs in.
            case R.id.video_monitor_error_tip_ll:
                if (mVideoMonitorErrorTipLl.getVisibility() == View.VISIBLE) {
                    mVideoMonitorErrorTipLl.setVisibility(View.GONE);
                }
                mVideoMonitorProgressBar.setVisibility(View.VISIBLE);
                if (mFunDevice != null) {
                    if (mFunDevice.hasLogin() && mFunDevice.hasConnected()) {
                        requestSystemInfo();
                    } else {
                        if (mFunDevice.getDevType() == FunDevType.EE_DEV_IDR) {
                            if (mFunDevice.devStatus == FunDevStatus.STATUS_SLEEP) {
                                FunSupport.getInstance().deviceWakeUp(mFunDevice);
                            } else {
                                loginDevice();
                            }
                        } else {
                            loginDevice();
                        }
                    }
                } else {
                    // With no device there is nothing to retry, so the error tip comes back.
                    mVideoMonitorProgressBar.setVisibility(View.GONE);
                    mVideoMonitorErrorTipLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.video_monitor_talk:
                break;
            case R.id.video_monitor_ptz:
                if (mVideoMonitorContent.isPlaying()) {

                }
                break;
            case R.id.video_monitor_mode:
                // Switching streams needs an active stream, because switchMediaStream restarts
                // playback.
                if (mVideoMonitorContent.isPlaying()) {
                    switchMediaStream();
                }
                break;
            case R.id.video_monitor_record:
                // Without storage permission the request is made and this click ends;
                // onRequestPermissionsResult calls tryToRecord once the user answers.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoMonitorActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_EXTERNAL_STORAGE_RECORD);
                    return;
                }
                tryToRecord();
                break;
            case R.id.video_monitor_scale:
                // The layout change itself happens in onConfigurationChanged after the requested
                // orientation takes effect.
                switchOrientation();
                break;
            case R.id.video_monitor_screenshot:
                // Same permission gate as recording, with its own request code so the answer
                // resumes tryToCapture.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoMonitorActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_EXTERNAL_STORAGE_CAPTURE);
                    return;
                }
                tryToCapture();
                break;
            case R.id.video_monitor_setting_iv:
                // Settings open for the same serial number; without a device an info dialog is
                // shown instead.
                if (mFunDevice != null) {
                    Intent intent = CameraSettingActivity.newIntent(this, mFunDevice.getDevSn());
                    startActivity(intent);
                } else {
                    TipDialogUtil.showInfoTipDialog(this, getResources().getString(R.string.device_not_exist));
                }
                break;
            case R.id.video_monitor_sound:
                // The sound toggle only works while the stream plays. The player is given the new
                // state first, and then the flag and the icon follow it.
                if (mVideoMonitorContent.isPlaying()){
                    mVideoMonitorContent.setMediaSound(!isSoundOpen);
                    isSoundOpen = !isSoundOpen;
                    if (isSoundOpen){
                        mVideoMonitorSound.setImageResource(R.drawable.live_btn_sound_on);
                    }else {
                        mVideoMonitorSound.setImageResource(R.drawable.live_btn_sound_off);
                    }
                }
                break;
        }
    }

    /**
     * 登录设备以获取配置
     */
    private void loginDevice() {
        // The answer arrives in onDeviceLoginSuccess or onDeviceLoginFailed.
        FunSupport.getInstance().requestDeviceLogin(mFunDevice);
    }

    /**
     * 获取配置
     */
    private void requestSystemInfo() {
        // The reply arrives in onDeviceGetConfigSuccess with configName "SystemInfo", which is the
        // step that starts playback.
        FunSupport.getInstance().requestDeviceConfig(mFunDevice, "SystemInfo");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code resumes the action that asked for the permission. An empty
        // grantResults array fails the length check and also takes the resume branch.
        switch (requestCode) {
            case PERMISSION_WRITE_EXTERNAL_STORAGE_RECORD:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    TipDialogUtil.showInfoTipDialog(this, "拒绝该权限将无法正常使用该功能");
                } else {
                    tryToRecord();
                }
                break;
            case PERMISSION_WRITE_EXTERNAL_STORAGE_CAPTURE:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    TipDialogUtil.showInfoTipDialog(this, "拒绝该权限将无法正常使用该功能");
                } else {
                    tryToCapture();
                }
                break;
            // Audio permission only shows a notice when denied; the user must press the talk
            // button again to start talking.
            case PERMISSION_RECORD_AUDIO:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    TipDialogUtil.showInfoTipDialog(this, "拒绝该权限将无法正常使用该功能");
                }
                break;
            case PERMISSION_THUMBNAIL:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                        && mVideoMonitorContent.isPlaying()
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {

                }
                break;
            default:
                break;

        }
    }

    private class OnVoiceTalkTouchListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Every touch event is checked for the audio permission, so a press without it only
            // triggers the request and no talk starts.
            if (ContextCompat.checkSelfPermission(VideoMonitorActivity.this, Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(VideoMonitorActivity.this,
                        new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_RECORD_AUDIO);
            }else {
                // Press starts talk and release stops it, with sound coming back 500 ms after
                // release through MESSAGE_OPEN_VOICE.
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    stopTalkByDoubleDirection(500);
                }else if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    startTalkByDoubleDirection();
                }
            }
            // Returning false lets the view's own handling run. The click binding makes the view
            // clickable, so it takes the down event and the later up event still reaches this
            // listener.
            return false;
        }
    }

    private class OnVideoViewTouchListener implements View.OnTouchListener {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            System.out.println("TTT-->>> event = " + event.getAction());
            // Only the release toggles the menu, so a single tap gives exactly one show or hide.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mVideoMonitorMenu.getVisibility() == View.VISIBLE) {
                    hideVideoControlBar();
                } else {
                    showVideoControlBar();
                }
            }
            return false;
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int errorCode) {
        mVideoMonitorProgressBar.setVisibility(View.GONE);
        mVideoMonitorErrorTipLl.setVisibility(View.VISIBLE);
        // The error text combines the playback-error string with FunError's text for the code.
        mVideoMonitorErrorTipTv.setText(getResources().getString(R.string.media_play_error) + " : " + FunError.getErrorStr(errorCode));

        // For the two codes tested here the error tip is replaced by the spinner, and playback
        // restarts on the secondary stream.
        if (errorCode == -210009 || -210008 == errorCode)
        {
            if (mVideoMonitorContent != null) {
                // 切换码流到辅码流
                mVideoMonitorContent.setStreamType(FunStreamType.STREAM_SECONDARY);
                mVideoMonitorProgressBar.setVisibility(View.VISIBLE);
                mVideoMonitorErrorTipLl.setVisibility(View.GONE);
                mVideoMonitorErrorTipTv.setText("加载失败");
                playRealMedia();
            }
        }
        // Returning true marks the error as handled under MediaPlayer's OnErrorListener contract.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        Log.d("shiZi","onInfo");
        // The end of buffering is taken as the sign that video is showing, so the spinner goes and
        // the menu is hidden.
        if(what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
        {
            Log.d("shiZi","onInfo MEDIA_INFO_BUFFERING_END");
            mVideoMonitorProgressBar.setVisibility(View.GONE);
            hideVideoControlBar();
        }
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
        // Devices are matched by id, because the SDK reports logins for any device through the
        // same listener.
        if (mFunDevice != null && funDevice != null && mFunDevice.getId() == funDevice.getId()) {
            requestSystemInfo();
        }
    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
        // A failed login shows the error tip so the user can tap it to retry.
        mVideoMonitorProgressBar.setVisibility(View.GONE);
        mVideoMonitorErrorTipLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {
        Log.d("BiHu", "9.onDeviceGetConfigSuccess");
        // Only SystemInfo replies drive playback; the other config names in the else branch are
        // handled separately.
        if ("SystemInfo".equals(configName)) {
            if (isGetSysFirst) {
                // Without channel data the channel names are requested and SystemInfo is asked for
                // again. This repeats until a reply arrives with channel set, and only that reply
                // starts playback.
                if (funDevice.channel == null) {
                    FunSupport.getInstance().requestGetDevChnName(funDevice);
                    requestSystemInfo();
                } else {
                    int channelCount = funDevice.channel.nChnCount;
                    // The channel count is stored only when above one, so a single-channel device
                    // leaves mChannelCount at zero.
                    if (channelCount > 1) {
                        mChannelCount = channelCount;
                    }
                    // Both flags change before playback starts: mCanToPlay lets onResume replay
                    // later, and clearing isGetSysFirst stops later SystemInfo replies from
                    // starting it again.
                    mCanToPlay = true;
                    isGetSysFirst = false;
                    playRealMedia();
                    if (mFunDevice.isSupportPTZ()) {
                    }
                }
            }
        } else {
            if ("Uart.PTZPreset".equals(configName)) {

            } else if ("OPPTZControl".equals(configName)) {
                // A reply named OPPTZControl is reported to the user as a preset that was set
                // successfully.
                Toast.makeText(getApplicationContext(), R.string.user_set_preset_succeed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        // The SDK result code tested here marks the cached Uart.PTZPreset config as invalid on the
        // device object. errCode is unboxed for the comparison, so it must not be null.
        if (errCode == -11406) {
            funDevice.invalidConfig("Uart.PTZPreset");
        }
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


    /**
     * Points the player at the current device and channel, then resets the sound to on and the
     * icons to match. The stream type already set on the view decides which icon the mode button
     * shows.
     */
    private void playRealMedia() {
        Log.d("BiHu", "9.playRealMedia");
        if (mVideoMonitorErrorTipLl.getVisibility() == View.VISIBLE) {
            mVideoMonitorErrorTipLl.setVisibility(View.GONE);
        }
        if (mVideoMonitorProgressBar.getVisibility() != View.VISIBLE) {
            mVideoMonitorProgressBar.setVisibility(View.VISIBLE);
        }
        // Remote devices are reached by serial number, while others are reached through the
        // gateway IP of the Wi-Fi connection the phone is on.
        if (mFunDevice.isRemote) {
            mVideoMonitorContent.setRealDevice(mFunDevice.getDevSn(), mFunDevice.CurrChannel);
        } else {
            String deviceIp = FunSupport.getInstance().getDeviceWifiManager().getGatewayIp();
            mVideoMonitorContent.setRealDevice(deviceIp, mFunDevice.CurrChannel);
        }
        isSoundOpen = true;
        mVideoMonitorContent.setMediaSound(true);
        if (isSoundOpen){
            mVideoMonitorSound.setImageResource(R.drawable.live_btn_sound_on);
        }else {
            mVideoMonitorSound.setImageResource(R.drawable.live_btn_sound_off);
        }
        // Example: after onError switched to STREAM_SECONDARY, this replay shows the fluent icon
        // instead of the HD one.
        if (FunStreamType.STREAM_SECONDARY == mVideoMonitorContent.getStreamType()) {
            mVideoMonitorMode.setImageResource(R.drawable.live_btn_fluent);
        } else {
            mVideoMonitorMode.setImageResource(R.drawable.live_btn_hd);
        }
    }

    /**
     * Used in onPause and onDestroy: stops both playback and any running recording and hides the
     * recording indicator.
     */
    private void stopMedia() {
        if (mVideoMonitorContent != null) {
            mVideoMonitorContent.stopPlayback();
            mVideoMonitorContent.stopRecordVideo();
            mVideoMonitorRecordingRl.setVisibility(View.INVISIBLE);
        }
    }

    private void startTalkByDoubleDirection(){
        // The live audio is muted before talk starts; it is turned back on only by
        // MESSAGE_OPEN_VOICE, which stopTalkByDoubleDirection posts.
        mVideoMonitorContent.setMediaSound(false);
        if (mTalkManager != null && mHandler != null && mVideoMonitorContent != null){
            mTalkManager.startTalkByDoubleDirection();
        }
    }

    private void stopTalkByDoubleDirection(int delayTime){
        // The talk thread is stopped and the stop command sent before two-way mode is closed.
        destroyTalk();
        if (mTalkManager != null && mHandler != null && mVideoMonitorContent != null){
            mTalkManager.stopTalkByDoubleDirection();
        }
        // Posted even if no talk was running, so every call turns the live sound back on after
        // delayTime ms; with 500 that is half a second later.
        mHandler.sendEmptyMessageDelayed(MESSAGE_OPEN_VOICE, delayTime);
    }

    private void destroyTalk(){
        if (mTalkManager != null){
            mTalkManager.stopTalkThread();
            mTalkManager.sendStopTalkCommand();
        }
    }

    /**
     * Opens a preview dialog for a captured image file. Save copies it into FunPath.PATH_PHOTO
     * under the same file name, and delete removes the captured file.
     */
    private void toastScreenShotPreview(final String path) {
        View view = getLayoutInflater().inflate(R.layout.screenshot_preview, null, false);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_screenshot_preview);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        // The image is decoded from the file path alone; the options object built above is not
        // passed to decodeFile.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        iv.setImageBitmap(bitmap);

        new AlertDialog.Builder(this).setTitle(R.string.device_socket_capture_preview).setView(view)
                .setPositiveButton(R.string.device_socket_capture_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File file = new File(path);
                        File imgPath = new File(FunPath.PATH_PHOTO + File.separator + file.getName());
                        // An existing photo with the same name is never overwritten; the user is
                        // only told that it exists.
                        if (imgPath.exists()) {
                            showToast(R.string.device_socket_capture_exist);
                        } else {
                            FileUtils.copyFile(path, FunPath.PATH_PHOTO + File.separator + file.getName());
                            showToast(savePath);
                        }
                    }
                }).setNegativeButton(R.string.device_socket_capture_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Delete acts on the captured file at path, not on a copy in the photo folder.
                FunPath.deleteFile(path);
                showToast(R.string.device_socket_capture_delete_success);
            }
        }).show();
    }

    /**
     * Full-screen mode hides the title bar and the lower control area and lets the video window
     * take the full height with no top margin.
     */
    private void showAsLandscape() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mVideoMonitorUseLayout.setVisibility(View.GONE);
        mVideoMonitorBarFl.setVisibility(View.GONE);
        LinearLayout.LayoutParams lpWnd = (LinearLayout.LayoutParams) mVideoMonitorWindow.getLayoutParams();
        lpWnd.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpWnd.topMargin = 0;
        mVideoMonitorWindow.setLayoutParams(lpWnd);
        // The background is set here while the bar is hidden, so it is already in place when the
        // bar is shown again.
        mVideoMonitorBarFl.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    private void showAsPortrait() {
        // Leaving full screen restores the title bar and fixes the video window at 300 dp
        // converted to pixels by UIFactory.dip2px.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mVideoMonitorBarFl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mVideoMonitorBarFl.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lpWnd = (LinearLayout.LayoutParams) mVideoMonitorWindow.getLayoutParams();
        lpWnd.height = UIFactory.dip2px(this, 300f);
        mVideoMonitorWindow.setLayoutParams(lpWnd);
        mVideoMonitorUseLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The what values of mHandler's messages; each one maps to one case in handleMessage.
     */
    private static final int MESSAGE_PLAY_MEDIA = 0X100;
    private static final int MESSAGE_AUTO_HIDE_CONTROL_BAR = 0X102;
    private static final int MESSAGE_TOAST_SCREENSHOT_PREVIEW = 0X103;
    private static final int MESSAGE_OPEN_VOICE = 0X104;

    /**
     * Delay in milliseconds before the control menu hides itself, so 10 seconds after the last
     * show.
     */
    private static final int AUTO_HIDE_CONTROL_BAR_DURATION = 10000;

    /**
     * Tracks the sound state for the toggle; playRealMedia sets it back to true on every start.
     */
    private boolean isSoundOpen = true;

    /**
     * Created with no Looper argument, so it runs its messages on the thread that built the
     * activity. That lets SDK callbacks hand UI work to it through messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_PLAY_MEDIA:
                    playRealMedia();
                    break;
                case MESSAGE_AUTO_HIDE_CONTROL_BAR:
                    hideVideoControlBar();
                    break;
                case MESSAGE_TOAST_SCREENSHOT_PREVIEW:
                    // msg.obj carries the file path, set by tryToCapture and onCaptureSuccess.
                    String path = (String) msg.obj;
                    toastScreenShotPreview(path);
                    break;
                case MESSAGE_OPEN_VOICE:
                    // Ends the mute that startTalkByDoubleDirection applied.
                    mVideoMonitorContent.setMediaSound(true);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Slides the menu up from 42 dp below only when it is not already visible. The hide timer is
     * restarted on every call, so each show buys a full 10 seconds.
     */
    private void showVideoControlBar() {
        if (mVideoMonitorMenu.getVisibility() != View.VISIBLE) {
            TranslateAnimation ani = new TranslateAnimation(0, 0, UIFactory.dip2px(this, 42f), 0);
            ani.setDuration(200L);
            mVideoMonitorMenu.startAnimation(ani);
            mVideoMonitorMenu.setVisibility(View.VISIBLE);
        }
        mHandler.removeMessages(MESSAGE_AUTO_HIDE_CONTROL_BAR);
        mHandler.sendEmptyMessageDelayed(MESSAGE_AUTO_HIDE_CONTROL_BAR, AUTO_HIDE_CONTROL_BAR_DURATION);
    }

    /**
     * Slides the menu down by 42 dp. In landscape the title bar also slides up by 48 dp and is
     * hidden, and any pending auto-hide is cancelled.
     */
    private void hideVideoControlBar() {
        if (mVideoMonitorMenu.getVisibility() != View.GONE) {
            TranslateAnimation ani = new TranslateAnimation(0, 0, 0, UIFactory.dip2px(this, 42f));
            ani.setDuration(200L);
            mVideoMonitorMenu.startAnimation(ani);
            mVideoMonitorMenu.setVisibility(View.GONE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation ani = new TranslateAnimation(0, 0, 0, -UIFactory.dip2px(this, 48f));
            ani.setDuration(200L);
            mVideoMonitorBarFl.startAnimation(ani);
            mVideoMonitorBarFl.setVisibility(View.GONE);
        }
        mHandler.removeMessages(MESSAGE_AUTO_HIDE_CONTROL_BAR);
    }

    private void switchOrientation() {
        // Example: with no orientation requested, the first tap asks for sensor landscape. Once a
        // landscape orientation is requested, the next tap asks for portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onWakeUpSuccess() {
        // After wake-up the device still has to log in before config and playback can follow.
        loginDevice();
    }

    @Override
    public void onWakeUpFailed() {
        // A failed wake-up shows the error tip, and a tap on it tries again.
        mVideoMonitorProgressBar.setVisibility(View.GONE);
        mVideoMonitorErrorTipLl.setVisibility(View.VISIBLE);
    }

    @Override
    public int OnFunSDKResult(Message message, MsgContent msgContent) {
        // Only message 5506 is handled, and only a zero arg1 counts as success and shows the saved
        // toast.
        switch (message.what){
            // EUIMSG.START_SAVE_MEDIA_FILE
            case 5506:
                if (message.arg1 == 0){
                    showToast("已保存到相册-Helios Cam中");
                }
                Log.d("shiZi","EUIMSG.START_SAVE_MEDIA_FILE");
                break;
        }
        // The return value is 0 whether or not the message was handled.
        return 0 ;
    }

    @Override
    public void onRegister(boolean isSuccess) {

    }

    @Override
    public void onBatteryLevel(int devStorageStatus, int electable, int level) {
        // Any battery report makes the battery view visible with the reported level.
        mVideoMonitorBattery.setVisibility(View.VISIBLE);
        mVideoMonitorBattery.setPower(level);
        // The screenshot button is shown only for a storage status of 1. INVISIBLE keeps its space
        // in the layout, so the other buttons do not shift.
        if (devStorageStatus == 1) {
            mVideoMonitorScreenshot.setVisibility(View.VISIBLE);
        } else {
            mVideoMonitorScreenshot.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onCaptureSuccess(String picStr) {
        Log.d("shiZi","picstr:"+picStr);
        // An empty path from the SDK is ignored. A non-empty one goes through mHandler with the
        // same 200 ms delay as tryToCapture, so the dialog is built on the handler's thread.
        if (!TextUtils.isEmpty(picStr)) {
            Message message = new Message();
            message.what = MESSAGE_TOAST_SCREENSHOT_PREVIEW;
            message.obj = picStr;
            mHandler.sendMessageDelayed(message, 200L);
        }
    }

    @Override
    public void onCaptureFailed(int ErrorCode) {
        // The error code is turned into text by FunError and shown as a toast.
        showToast(FunError.getErrorStr(ErrorCode));
    }

    @Override
    public void onDeviceListChanged() {

    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {
        // A report for the monitored device replaces mFunDevice; other devices are ignored.
        // Offline or not-wakeable shows the status text
        // in the error tip. Any other status follows the same connect path as tapping the tip.
        if (mFunDevice == null || funDevice == null || mFunDevice.getId() != funDevice.getId()) {
            return;
        }
        // The reported object replaces the stored one, so the later hasLogin, hasConnected and
        // devStatus checks read the fresh state.
        mFunDevice = funDevice;
        if (funDevice.devStatus == FunDevStatus.STATUS_OFFLINE || funDevice.devStatus == FunDevStatus.STATUS_CAN_NOT_WAKE_UP) {
            mVideoMonitorProgressBar.setVisibility(View.GONE);
            mVideoMonitorErrorTipLl.setVisibility(View.VISIBLE);
            mVideoMonitorErrorTipTv.setText(getResources().getString(funDevice.devStatus.getStatusResId()));
        } else {
            if (mFunDevice.hasLogin() && mFunDevice.hasConnected()) {
                requestSystemInfo();
            } else {
                if (mFunDevice.getDevType() == FunDevType.EE_DEV_IDR) {
                    if (mFunDevice.devStatus == FunDevStatus.STATUS_SLEEP) {
                        FunSupport.getInstance().deviceWakeUp(mFunDevice);
                    } else {
                        loginDevice();
                    }
                } else {
                    loginDevice();
                }
            }
        }
    }

    @Override
    public void onDeviceAddedSuccess() {

    }

    @Override
    public void onDeviceAddedFailed(Integer errCode) {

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


    private void switchMediaStream() {
        if (mVideoMonitorContent != null) {
            // Flips between main and secondary streams and updates the mode icon to match.
            if (FunStreamType.STREAM_MAIN == mVideoMonitorContent.getStreamType()) {
                mVideoMonitorContent.setStreamType(FunStreamType.STREAM_SECONDARY);
                mVideoMonitorMode.setImageResource(R.drawable.live_btn_fluent);
            } else {
                mVideoMonitorContent.setStreamType(FunStreamType.STREAM_MAIN);
                mVideoMonitorMode.setImageResource(R.drawable.live_btn_hd);
            }
            Log.d("BiHu", "streamType==+main=" + FunStreamType.STREAM_MAIN.toString() + " sec=" + FunStreamType.STREAM_SECONDARY.toString());
            // Playback is stopped and restarted so the new stream type takes effect; playRealMedia
            // then sets the icon again from the view's stream type.
            mVideoMonitorContent.stopPlayback();
            playRealMedia();
        }
    }

    private String savePath;

    /**
     * Needs a playing stream. captureImage with null returns the path of the image it saved, and
     * an empty result shows nothing.
     */
    private void tryToCapture() {
        if (!mVideoMonitorContent.isPlaying()) {
            showToast(R.string.media_capture_failure_need_playing);
        } else {
            String path = mVideoMonitorContent.captureImage(null);
            if (!TextUtils.isEmpty(path)) {
                Message message = new Message();
                message.what = MESSAGE_TOAST_SCREENSHOT_PREVIEW;
                message.obj = path;
                mHandler.sendMessageDelayed(message, 200L);
            }
        }
    }

    private void tryToRecord() {
        // Recording needs a stream that is playing and not paused. bRecord on the view decides
        // whether this tap starts or stops the recording.
        if (!mVideoMonitorContent.isPlaying() || mVideoMonitorContent.isPaused()) {
            showToast(R.string.media_record_failure_need_playing);
        } else {
            if (mVideoMonitorContent.bRecord) {
                mVideoMonitorContent.stopRecordVideo();
                mVideoMonitorRecordingRl.setVisibility(View.INVISIBLE);
                showToast("已保存到相册-Helios Cam中");
            } else {
                mVideoMonitorContent.startRecordVideo(null);
                mVideoMonitorRecordingRl.setVisibility(View.VISIBLE);
                showToast(R.string.media_record_start);
            }
        }
    }

    /**
     * Extra key shared by newIntent and initView.
     */
    private static final String INTENT_DEVICE_SN = "intent_device_sn";

    /**
     * Set only in onDeviceGetConfigSuccess, and only when the device reports more than one
     * channel.
     */
    private int mChannelCount;

    private DevRingControlBean devRingControl;

    /**
     * 请求权限
     */
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE_RECORD = 1;
    /**
     * Each request code is matched in onRequestPermissionsResult to resume its action.
     */
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE_CAPTURE = 2;
    private static final int PERMISSION_RECORD_AUDIO = 3;
    private static final int PERMISSION_THUMBNAIL = 4;
}
