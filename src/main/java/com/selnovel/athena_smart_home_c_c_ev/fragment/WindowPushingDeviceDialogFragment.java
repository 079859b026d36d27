/*
 * Shows a dialog that controls one curtain-style device. It reads the device's features into a
 * mode toggle, a percent seek bar and start, close and pause buttons. Each user action writes
 * feature values onto the device and sends them as a WriteDeviceStatus message through the shared
 * servo's client. Replies come back through the listener this fragment installs on the CtrHandler
 * singleton in onCreate. A successful write updates the matching device held by the servo, redraws
 * the dialog on the UI thread, notifies the environment screen and saves the servo. The device
 * must be supplied through newInstance, because onCreate reads it from the arguments.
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

import java.util.Map;

public class WindowPushingDeviceDialogFragment extends DialogFragment {
    @BindView(R.id.curtain_control_mode_text)
    TextView mCurtainControlModeText;
    @BindView(R.id.curtain_control_mode)
    ImageView mCurtainControlMode;
    @BindView(R.id.curtain_control_progress)
    TextView mCurtainControlProgress;
    @BindView(R.id.curtain_control_seekBar)
    SeekBar mCurtainControlSeekBar;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    @BindView(R.id.btn_close)
    Button mBtnClose;
    Unbinder unbinder;
    /**
     * Holds the instance most recently made by newInstance; each call replaces it.
     */
    public static WindowPushingDeviceDialogFragment fragment;
    @BindView(R.id.curtain_control_percent_mode)
    LinearLayout mCurtainControlPercentMode;
    @BindView(R.id.curtain_control_switch_mode)
    LinearLayout mCurtainControlSwitchMode;
    @BindView(R.id.btn_pause)
    Button mBtnPause;

    /**
     * Puts the device in the fragment arguments under the key "device" so that onCreate can read
     * it back.
     */
    public static WindowPushingDeviceDialogFragment newInstance(Device device) {

        fragment = new WindowPushingDeviceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The device this dialog controls; the button and seek bar handlers write its features and
     * sendMessage sends them.
     */
    private Device device;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        // getArguments is null unless the fragment came from newInstance or had arguments set, and
        // the call would then throw.
        device = (Device) getArguments().getSerializable("device");

        // Registers the reply handler with the shared CtrHandler. Only WRITE_DEVICE_STATUS replies
        // whose result is SUCCESS are acted on, and every other action is ignored.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }
            @Override
            public void actionMethod(Messages.Message message) {
                switch (message.getActionCase())
                {
                    case WRITE_DEVICE_STATUS:
                        if (message.getResult() == Messages.Result.SUCCESS)
                        {
                            Messages.WriteDeviceStatus action = message.getWriteDeviceStatus();
                            Units.MDeviceStatus item = action.getItem();
                            // Looks the device up by the reply's id among the servo's devices. An
                            // unknown id skips the field update, but the redraw, notification and
                            // save below still run.
                            Device current = CtrHandler.getInstance().getServo().getDevice(item.getDeviceId());
                            if (current != null)
                            {
                                current.setStatus(Types.Status.valueOf(item.getStatus()));
                                current.setTickStatus(item.getCreated());
                                // Each entry maps a feature index to its new value, so {2: 60}
                                // sets feature 2 to 60.
                                Map<Integer, Integer> map = item.getItemsMap();
                                for (Integer index : map.keySet())
                                {
                                    current.getFeature(index).setValue(map.get(index));
                                }
                            }
                            // Views may only be touched on the UI thread, so the redraw is posted
                            // there. It is skipped when there is no activity or the view has
                            // already been destroyed.
                            final Activity activity = getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getView() != null) {
                                            setCurtainData();
                                        }
                                    }
                                });
                            }

                            // Tells the environment screen, when one is alive, to refresh its
                            // curtain display through its handler.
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
        // Binds the annotated view fields, which stay valid until onDestroyView unbinds them.
        View view = inflater.inflate(R.layout.layout_curtain_control_dialog, container);
        unbinder = ButterKnife.bind(this, view);
        // Runs before the seek bar listener is attached, so the initial setProgress calls do not
        // trigger it.
        setCurtainData();

        mCurtainControlSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label follows the thumb while dragging; nothing is sent until the touch
                // ends.
                mCurtainControlProgress.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing at 40 writes feature 0 = 1, feature 1 = 40 and feature 2 = 40, then
                // sends every feature of the device.
                setCurtainStatus(1, seekBar.getProgress(), seekBar.getProgress());
                sendMessage(device);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners. After this, the reply handler's getView
        // check keeps setCurtainData from running.
        unbinder.unbind();
    }

    // Shows the device's control mode and percent value in the dialog
    private void setCurtainData() {
        // Walks the features once and keeps the last value seen for each TYPE. The seek bar is set
        // when the Percent feature is met and again at the end.
        Integer levels = null;
        Integer level = null;
        Integer control = null;
        Feature[] features = device.getFeatures();
        for (Feature feat : features) {
            switch (feat.TYPE) {
                case "Percent":
                    levels = feat.getValue();
                    mCurtainControlSeekBar.setProgress(levels);
                    break;
                case "SWITCH":
                    level = feat.getValue();
                    break;
                case "Control":
                    control = feat.getValue();
                    break;
                default:
                    break;
            }
        }

        // Control 0 shows the switch-mode controls and 1 shows the percent controls; any other
        // value leaves the layouts and label as they were.
        switch (control) {
            case 0:
                mCurtainControlMode.setSelected(false);
                mCurtainControlPercentMode.setVisibility(View.INVISIBLE);
                mCurtainControlSwitchMode.setVisibility(View.VISIBLE);
                mCurtainControlModeText.setText("开关模式");
                break;
            case 1:
                mCurtainControlMode.setSelected(true);
                mCurtainControlPercentMode.setVisibility(View.VISIBLE);
                mCurtainControlSwitchMode.setVisibility(View.INVISIBLE);
                mCurtainControlModeText.setText("百分比模式");
                break;
            default:
                break;
        }
        mCurtainControlSeekBar.setProgress(levels);
        // A device whose Percent value is 35 shows "35%".
        mCurtainControlProgress.setText(levels + "%");
    }

    /**
     * Handles all four clickable views. The mode image changes only the local UI and sends nothing
     * to the device.
     */
    @OnClick({R.id.btn_close, R.id.btn_start, R.id.curtain_control_mode, R.id.btn_pause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // Close writes status 0, control 0 and percent 0.
                setCurtainStatus(0, 0, 0);
                sendMessage(device);
                break;
            case R.id.btn_start:
                // Start writes status 0, control 1 and percent 100.
                setCurtainStatus(0, 1, 100);
                sendMessage(device);
                mCurtainControlSeekBar.setProgress(100);
                break;
            case R.id.btn_pause:
                // Pause writes feature 0 = 0 and feature 1 = 2, and leaves feature 2 as it was.
                device.getFeature(0).setValue(0);
                device.getFeature(1).setValue(2);
                sendMessage(device);
                break;
            case R.id.curtain_control_mode:
                // Flips the selected state; the branch below then draws whichever mode is now
                // selected.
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
            default:
                break;
        }
    }


    // Writes features 0, 1 and 2 of the device and moves the seek bar
    private void setCurtainStatus(int status, int control, int percent) {
        mCurtainControlSeekBar.setProgress(percent);
        // Only changes the device object; sendMessage must be called afterwards for the values to
        // reach the device.
        device.getFeature(0).setValue(status);
        device.getFeature(1).setValue(control);
        device.getFeature(2).setValue(percent);
    }
    /**
     * Builds a Message that carries the client key, the servo user's id and one MDeviceStatus
     * item. The item holds this device's id and maps every feature's INDEX to its value. The
     * message is sent with the servo's client, and the outcome arrives later as a
     * WRITE_DEVICE_STATUS reply to the listener set in onCreate.
     */
    private void sendMessage(Device device) {
        Feature[] features = device.getFeatures();
        Servo servo = CtrHandler.getInstance().getServo();
        CtrClient client = servo.getClient();
        Messages.Message.Builder m = Messages.Message.newBuilder();
        m.setKey(CtrClient.getKey());
        m.setUserId(servo.getUser().getId());
        Messages.WriteDeviceStatus.Builder writeDeviceStatus = Messages.WriteDeviceStatus.newBuilder();
        Units.MDeviceStatus.Builder builder2 = writeDeviceStatus.getItemBuilder();
        builder2.setDeviceId(device.getId());
        for (int i = 0; i < features.length; i++) {
            // Features that share an INDEX collapse to one map entry, and the last one wins,
            // because protobuf map puts overwrite.
            builder2.putItems(features[i].INDEX, features[i].getValue());
        }
        // Passing the builder builds the item that was filled through getItemBuilder above.
        m.setWriteDeviceStatus(writeDeviceStatus);
        client.send(m.build());
    }
}
