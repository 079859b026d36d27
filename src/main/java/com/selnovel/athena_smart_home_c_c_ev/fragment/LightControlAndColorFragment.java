/*
 * Shows a dialog for one light with on/off, brightness and color controls, and sends user changes
 * to the controller. The Device given to newInstance travels in the arguments and is the shared
 * state. Feature 0 is written as 1 or 0 for on/off, feature 1 as a brightness from 0 to 100, and
 * feature 2 as the color int, while the device's serial-number field carries the color as hex
 * text. The switch and the seek bar update those features and send them through sendMessage; a
 * color pick sends an UpdateDevice message carrying the new hex instead.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.ralrito.client.CtrClient;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Servo;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public class LightControlAndColorFragment extends DialogFragment {


    @BindView(R.id.light_control_title)
    TextView mLightControlTitle;
    @BindView(R.id.iv_on_off)
    ImageView mIvOnOff;
    @BindView(R.id.light_control_progress)
    TextView mLightControlProgress;
    @BindView(R.id.light_control_seekBar)
    SeekBar mLightControlSeekBar;
    @BindView(R.id.light_control_color_selector)
    ColorPickerView mLightControlColorSelector;
    @BindView(R.id.light_control_color)
    View mLightControlColor;
    Unbinder unbinder;
    private static LightControlAndColorFragment fragment;
    private Device device;
    /**
     * Color int of the current choice. It starts from feature 2 and is written back into feature 2
     * by every on, off or brightness change, so those writes do not drop the color.
     */
    private int selectColor;
    /**
     * Points at the instance whose onCreate ran last; onDestroyView clears it only while it still
     * points at the instance being destroyed.
     */
    public static LightControlAndColorFragment sLightControlAndColorFragment;
    /**
     * Hex text of the chosen color. It starts from the device's serial-number field and is
     * replaced by the picker's hex code on a real pick.
     */
    private String selectColorHex;
    /**
     * True until the first color callback has run, which lets that callback's hex code be told
     * apart from a real pick.
     */
    private boolean isCreated = true;

    public LightControlAndColorFragment() {
    }

    /**
     * Stores the device in the arguments Bundle under "device", where onCreate reads it back;
     * putSerializable only accepts it because Device is Serializable.
     */
    public static LightControlAndColorFragment newInstance(Device device) {
        fragment = new LightControlAndColorFragment();
        Bundle args = new Bundle();
        args.putSerializable("device", device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        sLightControlAndColorFragment = this;
        // Requires the fragment to have been made through newInstance; without arguments
        // getArguments() returns null and this line throws.
        device = (Device) getArguments().getSerializable("device");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_light_control_and_color, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Features are read by position here, so the device needs at least three, in on/off,
        // brightness, color order.
        Feature[] features = device.getFeatures();

        // Any nonzero on/off value counts as on and selects the switch image.
        if (features[0].getValue() == 0) {
            mIvOnOff.setSelected(false);
        } else {
            mIvOnOff.setSelected(true);
        }
        mLightControlProgress.setText(features[1].getValue() + "%");
        mLightControlSeekBar.setProgress(features[1].getValue());
        selectColor = features[2].getValue();
        selectColorHex = device.getSn();
        // The device's serial number field holds the current color as hex
        mLightControlColor.setBackgroundColor(Color.parseColor("#" + selectColorHex));
        mLightControlSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for setProgress calls made in code, so the percent label follows
                // every seek-bar change, not only drags.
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
                    // A brightness between the ends means the light is on, so the switch image is
                    // selected to match.
                    if (!mIvOnOff.isSelected()) {
                        mIvOnOff.setSelected(true);
                    }
                    device.getFeature(0).setValue(1);
                    device.getFeature(1).setValue(seekBar.getProgress());
                    device.getFeature(2).setValue(selectColor);
                }
                sendMessage(device);
            }
        });
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each picker callback marks the light on at its stored brightness, whether or not a color
        // message was sent.
        mLightControlColorSelector.setColorListener(new ColorEnvelopeListener() {
            @Override
            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                // The first callback after creation reports FFFEFFFE; keep the device's stored color then
                if (isCreated && envelope.getHexCode().equals("FFFEFFFE")) {
                    mLightControlColor.setBackgroundColor(Color.parseColor("#" + device.getSn()));
                } else {
                    // A real pick updates both color fields and feature 2, repaints the swatch and
                    // sends the hex as the device's new serial-number field; no WriteDeviceStatus
                    // message is sent from here.
                    selectColor = envelope.getColor();
                    selectColorHex = envelope.getHexCode();
                    device.getFeature(2).setValue(selectColor);
                    mLightControlColor.setBackgroundColor(selectColor);
                    sendColorUpdateMessage(selectColorHex);
                }
                mIvOnOff.setSelected(true);
                device.getFeature(0).setValue(1);
                device.getFeature(1).setValue(device.getFeature(1).getValue());
                mLightControlSeekBar.setProgress(device.getFeature(1).getValue());
                mLightControlProgress.setText(device.getFeature(1).getValue() + "%");

                // Cleared after the first callback, so a later pick of that same hex code is sent
                // like any other.
                isCreated = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and the switch click listener; the view fields are null
        // afterwards.
        unbinder.unbind();
        // The identity check keeps an older instance, destroyed after a newer one was created,
        // from clearing the newer one's reference.
        if (sLightControlAndColorFragment == this) {
            sLightControlAndColorFragment = null;
        }
    }

    @OnClick(R.id.iv_on_off)
    public void onViewClicked() {
        if (mIvOnOff.isSelected()) {
            setLightOff();
        } else {
            setLightOn();
        }
        sendMessage(device);
    }

    /**
     * Off also zeroes the brightness and the seek bar, which is why switching back on starts at
     * 100.
     */
    private void setLightOff() {
        mIvOnOff.setSelected(false);
        device.getFeature(0).setValue(0);
        device.getFeature(1).setValue(0);
        mLightControlSeekBar.setProgress(0);
        mLightControlProgress.setText("0%");
        device.getFeature(2).setValue(selectColor);

    }

    private void setLightOn() {
        mIvOnOff.setSelected(true);
        device.getFeature(0).setValue(1);
        device.getFeature(1).setValue(100);
        mLightControlSeekBar.setProgress(100);
        mLightControlProgress.setText("100%");
        device.getFeature(2).setValue(selectColor);

    }

    /**
     * Sends every feature of the device, keyed by each feature's INDEX, in one WriteDeviceStatus
     * message signed with the client key and the servo user's id.
     */
    private void sendMessage(Device device) {
        Feature[] features = device.getFeatures();
        Servo servo = CtrHandler.getInstance().getServo();


        CtrClient client = servo.getClient();

        Messages.Message.Builder builder = Messages.Message.newBuilder();

        builder.setKey(CtrClient.getKey());
        builder.setUserId(servo.getUser().getId());

        Messages.WriteDeviceStatus.Builder writeDeviceStatus = Messages.WriteDeviceStatus.newBuilder();
        // getItemBuilder returns the nested builder owned by writeDeviceStatus, so values put into
        // item become part of the message without a separate set call.
        Units.MDeviceStatus.Builder item = writeDeviceStatus.getItemBuilder();
        item.setDeviceId(device.getId());

        // putItems fills a map, so if two features share an INDEX only the later value is kept.
        for (int i = 0; i < features.length; i++) {
            item.putItems(features[i].INDEX, features[i].getValue());
        }

        builder.setWriteDeviceStatus(writeDeviceStatus);

        // Only send while the client is connected and running
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            // When the check fails, nothing is sent and the user is not told.
            client.send(builder.build());
        }
    }

    /**
     * Saves the color by resending the whole device record with only the serial-number field
     * replaced by the chosen hex code; the other fields are copied from device, so the update
     * leaves them as they were.
     */
    private void sendColorUpdateMessage(String selectColorHex) {
        Messages.Message.Builder builder = Messages.Message.newBuilder();
        builder.setKey(CtrClient.getKey());
        builder.setUserId(CtrHandler.getInstance().getServo().getUser().getId());


        Messages.UpdateDevice.Builder updateDevice = Messages.UpdateDevice.newBuilder();
        Units.MDevice.Builder item = updateDevice.getItemBuilder();
        item.setId(device.getId());
        item.setVendor(device.getVendor().getValue());
        item.setKind(device.getKind().getValue());
        // Link is always written as 3 here rather than copied from the device.
        item.setLink(3);
        item.setModel(device.getModel().getValue());
        item.setSn(selectColorHex);
        item.setName(device.getName());
        item.setNumber(device.getNumber());
        item.setZoneId(device.getZoneId());
        // Left unset when null, since protobuf builder setters reject null values.
        if (device.getRelayId() != null) {
            item.setRelayId(device.getRelayId());
        }

        item.setNetworkPort(device.getNetworkPort());
        item.setNetworkIp(device.getNetworkIp());
        item.setSerialPort(device.getSerialPort());
        item.setSerialBaudRate(device.getSerialBaudRate());
        item.setRemark(device.getRemark());
        item.setLoad(device.getLoad());
        item.setPower(device.getPower());
        // A null use is sent as 0.
        item.setUse(device.getUse() == null ? 0 : device.getUse().getValue());
        item.setAddress(device.getAddress());
        item.setDelay(device.getDelay());
        item.setMutual(device.getMutual());
        item.setUsername(device.getUsername());
        item.setPassword(device.getPassword());
        // Produced and installed are sent as their getTime() values, so both must be non-null or
        // these lines throw.
        item.setProduced(device.getProduced().getTime());
        item.setInstalled(device.getInstalled().getTime());
        item.setNotice(device.getNotice());
        item.setDetect(device.getDetect());
        item.setPhasePower(device.getPhasePower());
        item.setPhaseCheck(device.getPhaseCheck());

        builder.setUpdateDevice(updateDevice);

        // A lost connection shows a short toast here instead of sending.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && (CtrHandler.getInstance().getClient().isRunning())) {
            CtrHandler.getInstance().getServo().getClient().send(builder.build());
        } else {
            Toast.makeText(getActivity(), "\u8fde\u63a5\u4e2d\u65ad", Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Public entry point that sends the current feature values again without changing them.
     */
    public void sendWriteDeviceStatusMessage() {
        sendMessage(device);
    }

    /**
     * Redraws the switch, brightness and swatch from the given device on the UI thread. The device
     * field is not replaced, so later sends still use the dialog's own copy.
     */
    public void updateLightStatus(final Device device) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (device.getFeature(0).getValue() == 0) {
                    mIvOnOff.setSelected(false);
                } else {
                    mIvOnOff.setSelected(true);
                }
                int value = device.getFeature(1).getValue();
                mLightControlSeekBar.setProgress(device.getFeature(1).getValue());
                mLightControlProgress.setText(value + "%");
                mLightControlColor.setBackgroundColor(Color.parseColor("#" + device.getSn()));
            }
        });
        // Runs on the calling thread right after the runnable is posted, so it may finish before
        // the UI is redrawn; the servo is stored under the key "servo".
        SaveServoUtil.saveObject(getActivity(), "servo", CtrHandler.getInstance().getServo());


    }
}
