/*
 * Sends lighting commands for one device chosen on the previous screen. newIntent packs the Device
 * into the launching Intent, and onCreate sets up the toolbar and reads it back into mDevice.
 * Every bound button goes through onViewClicked, which maps the button to a fixed order number and
 * hands it to sentWriteDeviceStaus. That method wraps the device id and order in a
 * WriteDeviceStatus message stamped with the current user id and sends it through the shared
 * CtrHandler client. Nothing is read back from the device, and clicks made before mDevice is set,
 * or while the client is down, send nothing.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.common.Device;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

/**
 * 鱼缸灯的那个调色界面，这个是有关光线颜色的
 */

public class FishTankColoringActivity extends AppCompatActivity {
    /**
     * Key under which newIntent stores the Device and getIntentExtra reads it back; both must use
     * the same key or mDevice stays null.
     */
    private static final String INTENT_EXTRA = "intent_extra";
    /**
     * Target of every command; null until getIntentExtra finds a Device extra, and onViewClicked
     * does nothing while it is null.
     */
    private Device mDevice;
    @BindView(R.id.fish_tank_7)
    View mFishTank7;
    @BindView(R.id.fish_tank_8)
    View mFishTank8;
    @BindView(R.id.fish_tank_9)
    View mFishTank9;
    @BindView(R.id.fish_tank_brightness_strong)
    ImageView mFishTankBrightnessStrong;
    @BindView(R.id.fish_tank_brightness_weak)
    ImageView mFishTankBrightnessWeak;
    @BindView(R.id.fish_tank_color_1)
    View mFishTankColor1;
    @BindView(R.id.fish_tank_color_10)
    View mFishTankColor10;
    @BindView(R.id.fish_tank_color_11)
    View mFishTankColor11;
    @BindView(R.id.fish_tank_color_12)
    View mFishTankColor12;
    @BindView(R.id.fish_tank_color_13)
    View mFishTankColor13;
    @BindView(R.id.fish_tank_color_14)
    View mFishTankColor14;
    @BindView(R.id.fish_tank_color_15)
    View mFishTankColor15;
    @BindView(R.id.fish_tank_color_2)
    View mFishTankColor2;
    @BindView(R.id.fish_tank_color_3)
    View mFishTankColor3;
    @BindView(R.id.fish_tank_color_4)
    View mFishTankColor4;
    @BindView(R.id.fish_tank_color_5)
    View mFishTankColor5;
    @BindView(R.id.fish_tank_color_6)
    View mFishTankColor6;
    @BindView(R.id.fish_tank_fade)
    TextView mFishTankFade;
    @BindView(R.id.fish_tank_flash)
    TextView mFishTankFlash;
    @BindView(R.id.fish_tank_off)
    TextView mFishTankOff;
    @BindView(R.id.fish_tank_on)
    TextView mFishTankOn;
    @BindView(R.id.fish_tank_smooth)
    TextView mFishTankSmooth;
    @BindView(R.id.fish_tank_strobe)
    TextView mFishTankStrobe;
    @BindView(R.id.fish_tank_title)
    TextView mFishTankTitle;
    @BindView(R.id.fish_tank_toolbar)
    Toolbar mFishTankToolbar;
    @BindView(R.id.fish_tank_w)
    TextView mFishTankW;

    /**
     * setContentView must run before ButterKnife.bind so the views exist, and bind must run before
     * setSupportActionBar because mFishTankToolbar is only filled in by the bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fish_tank_coloring);
        ButterKnife.bind(this);
        setSupportActionBar(mFishTankToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
//        设置toolbar返回按钮的图标
        mFishTankToolbar.setNavigationIcon(R.drawable.condition_back);
        // Switches off the action bar's own title text; the layout has a separate mFishTankTitle
        // view.
        actionBar.setDisplayShowTitleEnabled(false);
        // The up arrow just finishes this screen; no result is set for the caller.
        mFishTankToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //        获取数据
        getIntentExtra();
    }

    /**
     * Builds the Intent that opens this screen for one device; the Device is read back with
     * getSerializableExtra, so it has to travel as a Serializable extra under INTENT_EXTRA.
     */
    public static Intent newIntent(Context context,Device mDevice) {
        Intent intent = new Intent(context, FishTankColoringActivity.class);
        intent.putExtra(INTENT_EXTRA,mDevice);
        return intent;
    }

    /**
     * Fills mDevice from the launching Intent and returns it; if the extra is absent the cast of
     * null leaves mDevice null and every click is ignored.
     */
    private Device getIntentExtra() {
        if (getIntent()!= null){
            mDevice = (Device) getIntent().getSerializableExtra(INTENT_EXTRA);
        }
        return mDevice;
    }

    /**
     * One handler for every bound control: each view id is translated to an order number that goes
     * out unchanged as the second item of the command. The color buttons skip 8, 12, 16 and 20,
     * which are the numbers sent by the w, flash, strobe and fade buttons, so for example color_3
     * sends 7 while color_4 sends 9.
     */
    @OnClick({R.id.fish_tank_7, R.id.fish_tank_8, R.id.fish_tank_9, R.id.fish_tank_brightness_strong, R.id.fish_tank_brightness_weak, R.id.fish_tank_color_1, R.id.fish_tank_color_10, R.id.fish_tank_color_11, R.id.fish_tank_color_12, R.id.fish_tank_color_13, R.id.fish_tank_color_14, R.id.fish_tank_color_15, R.id.fish_tank_color_2, R.id.fish_tank_color_3, R.id.fish_tank_color_4, R.id.fish_tank_color_5, R.id.fish_tank_color_6, R.id.fish_tank_fade, R.id.fish_tank_flash, R.id.fish_tank_off, R.id.fish_tank_on, R.id.fish_tank_smooth, R.id.fish_tank_strobe, R.id.fish_tank_w})
    public void onViewClicked(View view) {
        if (mDevice != null) {
            switch (view.getId()) {
//              前三个是七彩增白的样式
                case R.id.fish_tank_7:
                    sentWriteDeviceStaus(13);
                    break;
                case R.id.fish_tank_8:
                    sentWriteDeviceStaus(14);
                    break;
                case R.id.fish_tank_9:
                    sentWriteDeviceStaus(15);
                    break;

//                亮度调整
                case R.id.fish_tank_brightness_strong:
                    sentWriteDeviceStaus(2);
                    break;
                case R.id.fish_tank_brightness_weak:
                    sentWriteDeviceStaus(1);
                    break;

//                切换颜色
                case R.id.fish_tank_color_1:
                    sentWriteDeviceStaus(5);
                    break;
                case R.id.fish_tank_color_2:
                    sentWriteDeviceStaus(6);
                    break;
                case R.id.fish_tank_color_3:
                    sentWriteDeviceStaus(7);
                    break;
                case R.id.fish_tank_color_4:
                    sentWriteDeviceStaus(9);
                    break;
                case R.id.fish_tank_color_5:
                    sentWriteDeviceStaus(10);
                    break;
                case R.id.fish_tank_color_6:
                    sentWriteDeviceStaus(11);
                    break;
                case R.id.fish_tank_color_10:
                    sentWriteDeviceStaus(17);
                    break;
                case R.id.fish_tank_color_11:
                    sentWriteDeviceStaus(18);
                    break;
                case R.id.fish_tank_color_12:
                    sentWriteDeviceStaus(19);
                    break;
                case R.id.fish_tank_color_13:
                    sentWriteDeviceStaus(21);
                    break;
                case R.id.fish_tank_color_14:
                    sentWriteDeviceStaus(22);
                    break;
                case R.id.fish_tank_color_15:
                    sentWriteDeviceStaus(23);
                    break;

//                渐变模式
                case R.id.fish_tank_fade:
                    sentWriteDeviceStaus(20);
                    break;

//                闪烁模式
                case R.id.fish_tank_flash:
                    sentWriteDeviceStaus(12);
                    break;

//                熄灭
                case R.id.fish_tank_off:
                    sentWriteDeviceStaus(3);
                    break;

//                点亮
                case R.id.fish_tank_on:
                    sentWriteDeviceStaus(4);
                    break;

//                平滑模式
                case R.id.fish_tank_smooth:
                    sentWriteDeviceStaus(24);
                    break;

//                频闪模式
                case R.id.fish_tank_strobe:
                    sentWriteDeviceStaus(16);
                    break;

//                纯白模式
                case R.id.fish_tank_w:
                    sentWriteDeviceStaus(8);
                    break;
            }
        }
    }

    /**
     * 这个用来给设备发送指令,这个方法是来解析以及发送请求的
     *
     * @param order 指令编号
     */
    private void sentWriteDeviceStaus(int order) {
        // Builds a fresh Message per click and sends it at most once. The item's map gets key 0
        // set to 1 and key 1 set to the order, so the strong-brightness button produces items {0:
        // 1, 1: 2} under mDevice's id.
        Messages.Message.Builder m = Messages.Message.newBuilder();
        //        获取当前用户的id
        m.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.WriteDeviceStatus.Builder writeDeviceStatus = Messages.WriteDeviceStatus.newBuilder();
        // Builder nested inside writeDeviceStatus, so the device id and items written to it become
        // part of writeDeviceStatus itself.
        Units.MDeviceStatus.Builder builder1 = writeDeviceStatus.getItemBuilder();
        builder1.setDeviceId(mDevice.getId());
        builder1.putItems(0, 1);
        builder1.putItems(1, order);
        // Passing the builder builds a snapshot of it at this point, so the item has to be
        // completely filled before this line; later changes would not reach m.
        m.setWriteDeviceStatus(writeDeviceStatus);
        // Sends only when the client exists, is connected and is running; otherwise the command is
        // dropped without any message to the user.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(m.build());
        }
    }
}
