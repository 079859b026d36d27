/*
 * Shows a dialog for one dimmable light with an on/off switch and a brightness seek bar, and
 * writes each change to the controller. The Device from newInstance arrives in the arguments and
 * is the state both controls edit: feature 0 holds on/off as 1 or 0, and feature 1 holds
 * brightness from 0 to 100. Each click or finished drag updates those features and sends all of
 * the device's features in one WriteDeviceStatus message.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.client.CtrClient;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Servo;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

public class LightControlFragment extends DialogFragment {


    @BindView(R.id.light_control_title)
    TextView mLightControlTitle;
    @BindView(R.id.iv_on_off)
    ImageView mIvOnOff;
    @BindView(R.id.light_control_progress)
    TextView mLightControlProgress;
    @BindView(R.id.light_control_seekBar)
    SeekBar mLightControlSeekBar;
    Unbinder unbinder;
    private static LightControlFragment fragment;
    private Device device;

    public LightControlFragment() {

    }


    public static LightControlFragment newInstance(Device device) {
        fragment = new LightControlFragment();
        Bundle args = new Bundle();
        args.putSerializable("device", device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        // Throws if the fragment was not made through newInstance, since getArguments() is then
        // null.
        device = (Device) getArguments().getSerializable("device");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_light_control, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Features are read by position, so the device needs at least two, with on/off first and
        // brightness second.
        Feature[] features = device.getFeatures();
        if (features[0].getValue() == 0) {
            mIvOnOff.setSelected(false);
        } else {
            mIvOnOff.setSelected(true);
        }
        mLightControlProgress.setText(features[1].getValue() + "%");
        mLightControlSeekBar.setProgress(features[1].getValue());
        mLightControlSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for the setProgress calls in setLightOn and setLightOff, which keeps
                // the label in step.
                mLightControlProgress.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() == 0) {
                    setLightOff();

                } else if (seekBar.getProgress() == 100) {
                    setLightOn();

                } else {
                    if (!mIvOnOff.isSelected()) {
                        mIvOnOff.setSelected(true);
                    }
                    device.getFeature(0).setValue(1);
                    device.getFeature(1).setValue(seekBar.getProgress());
                }
                sendMessage(device);
            }
        });

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; the view fields are null afterwards.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_on_off)
    public void onViewClicked() {
        // When on, a tap turns the light off at brightness 0; when off, it comes back at 100
        // rather than at the earlier level.
        if (mIvOnOff.isSelected()) {
            setLightOff();
        } else {
            setLightOn();
        }
        sendMessage(device);
    }

    private void setLightOff() {
        mIvOnOff.setSelected(false);
        device.getFeature(0).setValue(0);
        device.getFeature(1).setValue(0);
        mLightControlSeekBar.setProgress(0);
        mLightControlProgress.setText("0%");
    }

    private void setLightOn() {
        mIvOnOff.setSelected(true);
        device.getFeature(0).setValue(1);
        device.getFeature(1).setValue(100);
        mLightControlSeekBar.setProgress(100);
        mLightControlProgress.setText("100%");
    }

    /**
     * Packs every feature as INDEX to value into one WriteDeviceStatus item for the device, signed
     * with the client key and the servo user's id.
     */
    private void sendMessage(Device device) {
        Feature[] features = device.getFeatures();
        Servo servo = CtrHandler.getInstance().getServo();
        CtrClient client = servo.getClient();

        Messages.Message.Builder builder = Messages.Message.newBuilder();

        builder.setKey(CtrClient.getKey());
        builder.setUserId(servo.getUser().getId());

        Messages.WriteDeviceStatus.Builder writeDeviceStatus = Messages.WriteDeviceStatus.newBuilder();
        // The nested builder belongs to writeDeviceStatus, so values put into item go out with it.
        Units.MDeviceStatus.Builder item = writeDeviceStatus.getItemBuilder();
        item.setDeviceId(device.getId());

        for (int i = 0; i < features.length; i++) {
            item.putItems(features[i].INDEX, features[i].getValue());
        }

        builder.setWriteDeviceStatus(writeDeviceStatus);

        client.send(builder.build());
    }
}
