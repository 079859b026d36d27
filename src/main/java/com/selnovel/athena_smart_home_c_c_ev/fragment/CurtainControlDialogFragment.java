/*
 * Curtain control dialog that shows a device's mode, open percentage and switch buttons, writes
 * the user's choices into the device's features and sends the whole feature set to the server.
 * newInstance passes the device in the arguments. onCreate reads it and registers a CtrHandler
 * listener for successful WRITE_DEVICE_STATUS replies. The listener applies each reply to the
 * servo's copy of the device, refreshes this dialog on the UI thread, signals EnvirementActivity
 * and saves the servo. onCreateView binds the views, shows the current values through
 * setCurtainData and wires the seek bar. Buttons and the seek bar write features through
 * setCurtainStatus or directly, then call sendMessage; the mode icon only switches which panel is
 * visible.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.EnvirementActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.ralrito.client.CtrClient;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Servo;
import com.ralrito.common.Types;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

public class CurtainControlDialogFragment extends DialogFragment {
    /**
     * Holds the instance most recently made by newInstance; each call replaces it.
     */
    public static CurtainControlDialogFragment fragment;
    @BindView(R.id.btn_close)
    Button mBtnClose;
    @BindView(R.id.btn_pause)
    Button mBtnPause;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    @BindView(R.id.curtain_control_mode)
    ImageView mCurtainControlMode;
    @BindView(R.id.curtain_control_mode_text)
    TextView mCurtainControlModeText;
    @BindView(R.id.curtain_control_percent_mode)
    LinearLayout mCurtainControlPercentMode;
    @BindView(R.id.curtain_control_progress)
    TextView mCurtainControlProgress;
    @BindView(R.id.curtain_control_seekBar)
    SeekBar mCurtainControlSeekBar;
    @BindView(R.id.curtain_control_switch_mode)
    LinearLayout mCurtainControlSwitchMode;
    Unbinder unbinder;
    /**
     * Device whose features the controls edit and send. onCreate reads it from the "device"
     * argument.
     */
    private Device device;
    /**
     * 打开
     */
    private static final int OPEN = 1;
    /**
     * 关闭
     */
    private static final int CLOSE = 0;
    /**
     * 暂停
     */
    private static final int PAUSE = 2;
    /**
     * Stores the device under the "device" key that onCreate reads back, so onCreate finds
     * arguments only when the dialog is made here.
     */
    public static CurtainControlDialogFragment newInstance(Device device){
        fragment=new CurtainControlDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("device",device);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the untitled Holo light
        // dialog theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        device = (Device) getArguments().getSerializable("device");
        // Callbacks to this listener can arrive after onDestroyView has cleared the views, which
        // is why the UI refresh checks the seek bar for null.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message message) {
                // Only WRITE_DEVICE_STATUS replies with a SUCCESS result are handled; failures and
                // all other actions fall through untouched.
                switch (message.getActionCase()) {
                    case WRITE_DEVICE_STATUS:
                        Messages.Result result1 = message.getResult();
                        if (result1 == Messages.Result.SUCCESS) {
                            Messages.WriteDeviceStatus writeDeviceStatus = message.getWriteDeviceStatus();
                            Units.MDeviceStatus item = writeDeviceStatus.getItem();

                            // The reply is applied to the device the servo holds under that id,
                            // not to this dialog's device field. An unknown id skips this update,
                            // but the refresh, the signal and the save below still run.
                            Device mDevice = CtrHandler.getInstance().getServo().getDevice(item.getDeviceId());
                            if (mDevice != null) {
                                Types.Status status = Types.Status.valueOf(item.getStatus());
                                mDevice.setStatus(status);
                                mDevice.setTickStatus(item.getCreated());
                                // Each map key is a feature index and its value the new setting.
                                // For example, a reply of {0: 0, 1: 1, 2: 100} sets features 0, 1
                                // and 2 to those values.
                                for (Integer key : item.getItemsMap().keySet()) {
                                    int i = key.intValue();
                                    mDevice.getFeature(i).setValue(item.getItemsMap().get(key).intValue());
                                }
                            }
                            // getActivity is null once the dialog is detached. The UI work is
                            // posted to the main thread whatever thread delivered the message.
                            final Activity activity = getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The seek bar is null after onDestroyView unbinds, so the
                                        // refresh is skipped once the view is gone.
                                        if (mCurtainControlSeekBar != null) {
                                            setCurtainData();
                                        }
                                    }
                                });
                            }
                            if (EnvirementActivity.sEnvirementActivity != null) {
                                EnvirementActivity.sEnvirementActivity.curtainUpdataHandler.sendEmptyMessage(0);
                            }
                            // Persists the whole servo, including the updated device, under the
                            // key "servo".
                            SaveServoUtil.saveObject(getActivity(), "servo", CtrHandler.getInstance().getServo());
                        }
                        break;
                    default:
                        break;
                }
            }

        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setCurtainData runs before the seek bar listener is attached, so the initial progress
        // does not reach the listener; setCurtainData writes the label itself.
        View view = inflater.inflate(R.layout.layout_curtain_control_dialog, container);
        unbinder = ButterKnife.bind(this, view);
        setCurtainData();
        mCurtainControlSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and setProgress calls, so the label follows every
                // change in value.
                mCurtainControlProgress.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Sends only when the drag ends. It writes mode 1 and sets both status and percent to
            // the final position, so a drag to 40 sends mode 1, status 40 and percent 40.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 百分比模式，状态与百分比均取拖动结果
                setCurtainStatus(1, seekBar.getProgress(), seekBar.getProgress());
                sendMessage(device);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 功能索引：工作模式、状态、百分比
     */
    private final static int MODE = 0;
    private final static int STATUS = 1;
    private final static int PERCENT = 2;
    /**
     * 百分比反显
     */
    private void setCurtainData() {
        Integer status = null;
        Integer percent = null;
        Integer mode = null;
        // Reads the current values by feature TYPE: "Percent" sets the seek bar, "Control" gives
        // the mode and "SWITCH" gives the status. Both a Control and a Percent feature must exist,
        // because mode and percent are unboxed below.
        for (Feature f : device.getFeatures()) {
            switch (f.TYPE) {
                case "Percent":
                    percent = f.getValue();
                    mCurtainControlSeekBar.setProgress(percent);
                    break;
                case "Control":
                    mode = f.getValue();
                    break;
                case "SWITCH":
                    status = f.getValue();
                    break;
                default:
                    break;
            }
        }
        // Mode 1 selects the icon and shows the percent panel; mode 0 deselects it and shows the
        // switch panel. Any other mode leaves the panels and the icon as they were.
        switch (mode) {
            case OPEN:
                mCurtainControlMode.setSelected(true);
                mCurtainControlPercentMode.setVisibility(View.VISIBLE);
                mCurtainControlSwitchMode.setVisibility(View.INVISIBLE);
                mCurtainControlModeText.setText("百分比模式");
                break;
            case CLOSE:
                mCurtainControlMode.setSelected(false);
                mCurtainControlPercentMode.setVisibility(View.INVISIBLE);
                mCurtainControlSwitchMode.setVisibility(View.VISIBLE);
                mCurtainControlModeText.setText("开关模式");
                break;
        }
        // Percent is applied again after the loop, so the seek bar and the label both end on the
        // Percent feature's value.
        mCurtainControlSeekBar.setProgress(percent);
        mCurtainControlProgress.setText( percent + "%");
    }

    @OnClick({R.id.btn_close, R.id.btn_pause, R.id.btn_start, R.id.curtain_control_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Start writes mode 0, status OPEN and percent 100 before sending; the seek bar is
            // already at 100 from setCurtainStatus.
            case R.id.btn_start:
                //0 1 100
                setCurtainStatus(0, OPEN, 100);
                sendMessage(device);
                mCurtainControlSeekBar.setProgress(100);
                break;
            case R.id.btn_pause:
                // Pause changes only mode and status, to 0 and 2; the percent feature and the seek
                // bar keep their values.
                this.device.getFeature(MODE).setValue(CLOSE);
                this.device.getFeature(STATUS).setValue(PAUSE);
                sendMessage(this.device);
                break;
            // MODE is 0, so this writes 0 to mode, status and percent alike and moves the seek bar
            // to 0.
            case R.id.btn_close:
                //0 0 0
                setCurtainStatus(MODE, CLOSE, CLOSE);
                sendMessage(this.device);
                break;
            case R.id.curtain_control_mode:
                // Toggling the mode icon only changes what is shown locally. No message is sent
                // until a button press or a drag follows.
                if (mCurtainControlMode.isSelected()) {
                    mCurtainControlMode.setSelected(false);
                } else {
                    mCurtainControlMode.setSelected(true);
                }
                if (mCurtainControlMode.isSelected()) {
                    mCurtainControlModeText.setText("百分比模式");
                    mCurtainControlPercentMode.setVisibility(View.VISIBLE);
                    mCurtainControlSwitchMode.setVisibility(View.INVISIBLE);
                    mCurtainControlProgress.setText(mCurtainControlSeekBar.getProgress() + "%");
                    mCurtainControlSeekBar.setProgress(mCurtainControlSeekBar.getProgress());

                } else {
                    mCurtainControlModeText.setText("开关模式");
                    mCurtainControlPercentMode.setVisibility(View.INVISIBLE);
                    mCurtainControlSwitchMode.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Sets the mode, status and percentage features of the device.
     *
     * @param mode    working mode
     * @param status  status value
     * @param percent percentage, also shown on the seek bar
     */
    private void setCurtainStatus(int mode, int status, int percent) {
        // The seek bar moves first, which fires onProgressChanged and refreshes the label when the
        // value changes. The features are then written by position MODE, STATUS and PERCENT.
        mCurtainControlSeekBar.setProgress(percent);
        this.device.getFeature(MODE).setValue(mode);
        this.device.getFeature(STATUS).setValue(status);
        this.device.getFeature(PERCENT).setValue(percent);
    }
    /**
     * Sends every feature of the given device, keyed by its INDEX, so values the caller did not
     * change are resent as they are. The client is taken from the servo and used without a
     * connection check. The message carries a key from CtrClient.getKey and the user id.
     */
    private void sendMessage(Device device) {
        Feature[] features = device.getFeatures();
        Servo servo = CtrHandler.getInstance().getServo();
        CtrClient client = servo.getClient();
        Messages.Message.Builder builder = Messages.Message.newBuilder();
        int key2222 = CtrClient.getKey();
        builder.setKey(key2222);
        builder.setUserId(servo.getUser().getId());
        Messages.WriteDeviceStatus.Builder wds = Messages.WriteDeviceStatus.newBuilder();
        Units.MDeviceStatus.Builder mds = wds.getItemBuilder();
        mds.setDeviceId(device.getId());
        for (int i = 0; i < features.length; i++) {
            // Features that share an INDEX overwrite one another, and the last one written wins.
            mds.putItems(features[i].INDEX, features[i].getValue());
        }
        builder.setWriteDeviceStatus(wds);
        client.send(builder.build());
    }
}
