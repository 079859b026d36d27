/*
 * Builds the remote-control screen for a television device and turns each button press into a
 * device command sent over the shared client connection. The target Device arrives as an intent
 * extra, made by newIntent and read back in loadData. initView finds the views and fills the round
 * direction pad, and initEvent routes every other button to this class's onClick. Each direction,
 * OK or button handler ends in sentWriteDeviceStaus, which wraps one integer command code in a
 * WriteDeviceStatus message. The number-key button opens a dialog instead of sending a code.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.fragment.NumberKeyBroadFragment;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.view.RoundMenuView;
import com.ralrito.common.Device;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

public class TelevisionControlActivity extends BaseActivity implements View.OnClickListener {
    public static final int LEARN_CODE = 1;
    private static final String TV_DEVICE = "tv_device";
    private ImageView back_iv;
    private LinearLayout mute_ll;
    private ImageView volume_reduce_iv;
    private ImageView volume_add_iv;
    private ImageView channel_down_iv;
    private ImageView channel_add_iv;
    private LinearLayout power_ll;
    private LinearLayout input_source_ll;
    private LinearLayout menu_ll;
    private LinearLayout home_ll;
    private LinearLayout number_key_ll;
    private LinearLayout back_ll;
    private LinearLayout more_ll;
    /**
     * Assigned only in loadData from the intent extra, then read by every command send and by the
     * number-key dialog.
     */
    private Device mDevice;
    private TextView tv_control_name;
    private RoundMenuView mRoundMenuView;
    /**
     * Stores the device under TV_DEVICE, the same key loadData reads with getSerializableExtra, so
     * both sides must keep using that key.
     */
    public static Intent newIntent(Context context, Device device) {
        Intent intent = new Intent(context, TelevisionControlActivity.class);
        intent.putExtra(TV_DEVICE, device);
        return intent;
    }

    @Override
    public void initView() {
        // The layout has to be set before any findViewById call, or every lookup below returns
        // null.
        setContentView(R.layout.activity_television_control);
        back_iv = findViewById(R.id.tv_control_back);
        channel_add_iv = findViewById(R.id.tv_control_channel_up);
        channel_down_iv = findViewById(R.id.tv_control_channel_down);
        volume_add_iv = findViewById(R.id.tv_control_volume_add);
        volume_reduce_iv = findViewById(R.id.tv_control_volume_reduce);
        power_ll = findViewById(R.id.tv_control_power);
        input_source_ll = findViewById(R.id.tv_control_input_source);
        menu_ll = findViewById(R.id.tv_control_menu);
        home_ll = findViewById(R.id.tv_control_home);
        number_key_ll = findViewById(R.id.tv_control_number_key);
        back_ll = findViewById(R.id.tv_control_tv_back);
        more_ll = findViewById(R.id.tv_control_more);
        mute_ll = findViewById(R.id.tv_control_mute);
        tv_control_name = findViewById(R.id.tv_control_name);
        mRoundMenuView = findViewById(R.id.tv_control_round_menu);
        initRoundMenuView();
    }
    /**
     * Adds four pad items and a centre item; each item's listener sends one fixed command code, so
     * the pad never touches the button switch in onClick.
     */
    private void initRoundMenuView() {

        // Items are added in the order below, left, upper, right; changing the order changes which
        // item RoundMenuView receives first, while the command each item sends stays tied to its
        // own listener.
        RoundMenuView.RoundMenu roundMenuBelow = new RoundMenuView.RoundMenu();
        roundMenuBelow.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);
        roundMenuBelow.solidColor = getResources().getColor(R.color.textcolor_white);
        roundMenuBelow.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);
        roundMenuBelow.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sentWriteDeviceStaus(BELOW);
            }
        };
        mRoundMenuView.addRoundMenu(roundMenuBelow);

        RoundMenuView.RoundMenu roundMenuLeft = new RoundMenuView.RoundMenu();
        roundMenuLeft.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);
        roundMenuLeft.solidColor = getResources().getColor(R.color.textcolor_white);
        roundMenuLeft.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);
        roundMenuLeft.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sentWriteDeviceStaus(LEFT);
            }
        };
        mRoundMenuView.addRoundMenu(roundMenuLeft);

        RoundMenuView.RoundMenu roundMenuUpper = new RoundMenuView.RoundMenu();
        roundMenuUpper.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);
        roundMenuUpper.solidColor = getResources().getColor(R.color.textcolor_white);
        roundMenuUpper.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);
        roundMenuUpper.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sentWriteDeviceStaus(UPPER);
            }
        };
        mRoundMenuView.addRoundMenu(roundMenuUpper);

        RoundMenuView.RoundMenu roundMenuRight = new RoundMenuView.RoundMenu();
        roundMenuRight.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);
        roundMenuRight.solidColor = getResources().getColor(R.color.textcolor_white);
        roundMenuRight.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);
        roundMenuRight.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sentWriteDeviceStaus(RIGHT);
            }
        };
        mRoundMenuView.addRoundMenu(roundMenuRight);
        // The centre item takes the normal and selected colours in the opposite order from the pad
        // items, plus the value 0.43 passed as given, and sends OK when tapped.
        mRoundMenuView.setCoreMenu(getResources().getColor(R.color.textcolor_white),getResources().getColor(R.color.color_text_f2f2f2), 0.43, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sentWriteDeviceStaus(OK);
            }
        });

    }

    @Override
    public void initEvent() {
        // Every listener here is this activity, so a new button also needs a case in onClick, or
        // its taps are ignored.
        back_iv.setOnClickListener(this);
        channel_add_iv.setOnClickListener(this);
        channel_down_iv.setOnClickListener(this);
        volume_add_iv.setOnClickListener(this);
        volume_reduce_iv.setOnClickListener(this);
        power_ll.setOnClickListener(this);
        input_source_ll.setOnClickListener(this);
        menu_ll.setOnClickListener(this);
        home_ll.setOnClickListener(this);
        number_key_ll.setOnClickListener(this);
        back_ll.setOnClickListener(this);
        more_ll.setOnClickListener(this);
        mute_ll.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The device and the title are set only when the extra is present; the title comes from
        // the device's zone name, not from the device itself.
        if (getIntent().getSerializableExtra(TV_DEVICE) != null) {
            mDevice = (Device) getIntent().getSerializableExtra(TV_DEVICE);
            tv_control_name.setText(mDevice.getZone().getName());
        }
    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through with no action. The top-bar back arrow leaves the
        // screen, while tv_control_tv_back sends RETURN_KEY to the television.
        switch (v.getId()) {
            case R.id.tv_control_back:
                onBackPressed();
                break;
            case R.id.tv_control_channel_up:
                sentWriteDeviceStaus(CHANNEL_UPPER);
                break;
            case R.id.tv_control_channel_down:
                sentWriteDeviceStaus(CHANNEL_BELOW);
                break;
            case R.id.tv_control_volume_add:
                sentWriteDeviceStaus(VOLUME_UPPER);
                break;
            case R.id.tv_control_volume_reduce:
                sentWriteDeviceStaus(VOLUME_BELOW);
                break;
            case R.id.tv_control_power:
                sentWriteDeviceStaus(POWER);
                break;
            case R.id.tv_control_input_source:
                sentWriteDeviceStaus(INPUT_SOURCE);
                break;
            case R.id.tv_control_menu:
                sentWriteDeviceStaus(MENU);
                break;
            case R.id.tv_control_home:
                sentWriteDeviceStaus(HOMEPAGE);
                break;
            case R.id.tv_control_number_key:
                // Rather than sending a code, this shows NumberKeyBroadFragment as a dialog for
                // the same device, with an empty tag.
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                NumberKeyBroadFragment.newInstance(mDevice).show(supportFragmentManager, "");
                break;
            case R.id.tv_control_tv_back:
                sentWriteDeviceStaus(RETURN_KEY);
                break;
            case R.id.tv_control_more:
                sentWriteDeviceStaus(EXTEND);
                break;
            case R.id.tv_control_mute:
                sentWriteDeviceStaus(MUTE);
                break;
        }
    }

    /**
     * Command codes; the chosen one is sent unchanged as the value under key 1 of the status
     * items, for example a volume-up tap sends 14.
     */
    private static final int POWER = 1;
    private static final int INPUT_SOURCE = 2;
    private static final int MENU = 3;
    private static final int HOMEPAGE = 4;
    private static final int NUMERIC_KEY = 5;
    private static final int RETURN_KEY = 6;
    private static final int UPPER = 7;
    private static final int BELOW = 8;
    private static final int LEFT = 9;
    private static final int RIGHT = 10;
    private static final int OK = 11;
    private static final int CHANNEL_UPPER = 12;
    private static final int CHANNEL_BELOW = 13;
    private static final int VOLUME_UPPER = 14;
    private static final int VOLUME_BELOW = 15;
    private static final int EXTEND = 16;
    private static final int MUTE = 17;

    /**
     * Builds one message for the logged-in user and device, and sends it only if the shared client
     * exists, is connected and is running; otherwise the command is dropped with no retry or
     * error.
     */
    private void sentWriteDeviceStaus(int order) {
        Messages.Message.Builder message = Messages.Message.newBuilder();
        // The user id is read from CtrHandler's servo user on every call, so the sender is the
        // current user at the time of the tap.
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.WriteDeviceStatus.Builder writeDeviceStatus = Messages.WriteDeviceStatus.newBuilder();
        // This builder is nested inside writeDeviceStatus, so the id and items set on it become
        // part of the message without a separate set call.
        Units.MDeviceStatus.Builder mDeviceStatus = writeDeviceStatus.getItemBuilder();
        mDeviceStatus.setDeviceId(mDevice.getId());
        // The items map always holds key 0 mapped to 1 and key 1 mapped to the command, for
        // example channel down gives {0: 1, 1: 13}.
        mDeviceStatus.putItems(0, 1);
        mDeviceStatus.putItems(1, order);
        message.setWriteDeviceStatus(writeDeviceStatus);

        // Each getClient call fetches the client again, so the checks and the send act on whatever
        // client CtrHandler holds at that moment.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(message.build());
        }
    }
}
