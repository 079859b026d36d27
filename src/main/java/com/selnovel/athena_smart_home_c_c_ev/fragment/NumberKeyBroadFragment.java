/*
 * Shows a numeric keypad as a dialog docked full-width at the bottom of the screen, for the device
 * passed to `newInstance`. `newInstance` puts the device into the fragment arguments, and
 * `onCreate` reads it back. Each digit tap sends one `WriteDeviceStatus` message for that device,
 * carrying item 0 set to 1 and item 1 set to that digit's key code. Nothing is sent, and nothing
 * is queued, unless the client is connected and running.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.common.Device;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

public class NumberKeyBroadFragment extends DialogFragment {

    /**
     * Holds the instance that `newInstance` created last.
     */
    private static NumberKeyBroadFragment sNumberKeyBroadFragment;
    @BindView(R.id.number_key_0)
    TextView mNumberKey0;
    @BindView(R.id.number_key_1)
    TextView mNumberKey1;
    @BindView(R.id.number_key_2)
    TextView mNumberKey2;
    @BindView(R.id.number_key_3)
    TextView mNumberKey3;
    @BindView(R.id.number_key_4)
    TextView mNumberKey4;
    @BindView(R.id.number_key_5)
    TextView mNumberKey5;
    @BindView(R.id.number_key_6)
    TextView mNumberKey6;
    @BindView(R.id.number_key_7)
    TextView mNumberKey7;
    @BindView(R.id.number_key_8)
    TextView mNumberKey8;
    @BindView(R.id.number_key_9)
    TextView mNumberKey9;
    @BindView(R.id.number_key_spirt)
    TextView mNumberKeySpirt;
    Unbinder unbinder;
    private Device mDevice;

    /**
     * Key codes sent as item 1. Digits 1 to 9 map to 18 to 26 in order, and 0 maps to 27.
     */
    private static final int NUMBER_ZERO = 27;
    private static final int NUMBER_ONE = 18;
    private static final int NUMBER_TWO = 19;
    private static final int NUMBER_THREE = 20;
    private static final int NUMBER_FORE = 21;
    private static final int NUMBER_FIVE = 22;
    private static final int NUMBER_SIX = 23;
    private static final int NUMBER_SEVEN = 24;
    private static final int NUMBER_EIGHT = 25;
    private static final int NUMBER_NINE = 26;

    /**
     * The device travels in the arguments bundle, so `onCreate` can read it when the fragment is
     * created. Building the fragment any other way leaves `getArguments()` null.
     */
    public static NumberKeyBroadFragment newInstance(Device device) {
        sNumberKeyBroadFragment = new NumberKeyBroadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);
        sNumberKeyBroadFragment.setArguments(bundle);
        return sNumberKeyBroadFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless Holo light dialog style. The window is then placed at the bottom and given a
        // white background in `onStart`.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog);
        mDevice = (Device) getArguments().getSerializable("device");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by `onStart`, so bottom gravity, full width and the white
        // background are applied here, each time the fragment starts.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        Drawable drawable = new ColorDrawable(Color.WHITE);
        window.setBackgroundDrawable(drawable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_number_key_broad, container, false);
        // Keeps the binding handle so that `onDestroyView` can release the view references.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.number_key_0, R.id.number_key_1, R.id.number_key_2,
            R.id.number_key_3, R.id.number_key_4, R.id.number_key_5, R.id.number_key_6,
            R.id.number_key_7, R.id.number_key_8, R.id.number_key_9, R.id.number_key_spirt})
    public void onViewClicked(View view) {
        // The slash key is bound to this method but has no case, so tapping it sends nothing.
        switch (view.getId()) {
            case R.id.number_key_0:
                sentWriteDeviceStaus(NUMBER_ZERO);
                break;
            case R.id.number_key_1:
                sentWriteDeviceStaus(NUMBER_ONE);
                break;
            case R.id.number_key_2:
                sentWriteDeviceStaus(NUMBER_TWO);
                break;
            case R.id.number_key_3:
                sentWriteDeviceStaus(NUMBER_THREE);
                break;
            case R.id.number_key_4:
                sentWriteDeviceStaus(NUMBER_FORE);
                break;
            case R.id.number_key_5:
                sentWriteDeviceStaus(NUMBER_FIVE);
                break;
            case R.id.number_key_6:
                sentWriteDeviceStaus(NUMBER_SIX);
                break;
            case R.id.number_key_7:
                sentWriteDeviceStaus(NUMBER_SEVEN);
                break;
            case R.id.number_key_8:
                sentWriteDeviceStaus(NUMBER_EIGHT);
                break;
            case R.id.number_key_9:
                sentWriteDeviceStaus(NUMBER_NINE);
                break;
        }
    }

    /**
     * Builds a `Message` carrying the current user's id and a `WriteDeviceStatus` for `mDevice`.
     */
    private void sentWriteDeviceStaus(int order) {
        Messages.Message.Builder m = Messages.Message.newBuilder();
        m.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.WriteDeviceStatus.Builder writeDeviceStatus = Messages.WriteDeviceStatus.newBuilder();
        // Fills the nested item builder in place. `setWriteDeviceStatus` then takes the whole
        // status with this item.
        Units.MDeviceStatus.Builder builder = writeDeviceStatus.getItemBuilder();
        builder.setDeviceId(mDevice.getId());
        // For key 5 the items map becomes {0: 1, 1: 22}.
        builder.putItems(0, 1);
        builder.putItems(1, order);
        m.setWriteDeviceStatus(writeDeviceStatus);
        // When the client is null, disconnected or not running, the key press is dropped without
        // any notice to the user.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(m.build());
        }
    }
}
