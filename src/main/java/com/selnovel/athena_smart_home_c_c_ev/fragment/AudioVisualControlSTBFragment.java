/*
 * Remote-control screen for a set-top box device, built like the DVD screen: buttons, channel up
 * and down, and the four sectors and centre of a round menu each send one key code for the device
 * through the CtrHandler client. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView; onViewCreated reads the Device from "bundle_extra" and builds the menu.
 * sendWriteDeviceStatus puts the device id and key code into a WriteDeviceStatus message and sends
 * it only while the client is connected and running.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.view.RoundMenuView;
import com.ralrito.common.Device;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 功能 : 遥控控制机顶盒的碎片
 */

public class AudioVisualControlSTBFragment extends Fragment {


    /**
     * Holds the ButterKnife binding made in onCreateView until onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_audio_visual_stb_power)
    AutoLinearLayout mLlAudioVisualStbPower;
    @BindView(R.id.ll_audio_visual_stb_home)
    AutoLinearLayout mLlAudioVisualStbHome;
    @BindView(R.id.ll_audio_visual_stb_menu)
    AutoLinearLayout mLlAudioVisualStbMenu;
    @BindView(R.id.ll_audio_visual_stb_back)
    AutoLinearLayout mLlAudioVisualStbBack;
    @BindView(R.id.rm_audio_visual_stb_round_menu)
    RoundMenuView mRmAudioVisualStbRoundMenu;
    @BindView(R.id.fl_audio_visual_stb_channel_add)
    FrameLayout mFlAudioVisualStbChannelAdd;
    @BindView(R.id.fl_audio_visual_stb_channel_reduce)
    FrameLayout mFlAudioVisualStbChannelReduce;
    /**
     * Read from the arguments in onViewCreated, and read again on every press, since each command
     * carries its id.
     */
    private Device mDevice;
    /**
     * Key codes 25 to 35 belong to this device; the chosen one becomes the value of item 1 in the
     * sent map.
     */
    private static final int BOX_SWITCH = 25;
    private static final int BOX_HOME = 26;
    private static final int BOX_MENU = 27;
    private static final int BOX_RETURN = 28;
    private static final int BOX_UP = 29;
    private static final int BOX_DOWN = 30;
    private static final int BOX_LEFT = 31;
    private static final int BOX_RIGHT = 32;
    private static final int BOX_ENSURE = 33;
    private static final int BOX_CHANNEL_UPPER = 34;
    private static final int BOX_CHANNEL_BELOW = 35;


    /**
     * Kept public and empty because Android re-creates a fragment through this constructor and
     * passes data only as arguments.
     */
    public AudioVisualControlSTBFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_audio_visual_control_stb, container, false);
        // Must bind before onViewCreated, which adds sectors to mRmAudioVisualStbRoundMenu.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments may return null when the fragment was created without them.
        Bundle arguments = getArguments();
        // A null Bundle leaves mDevice unset, while the menu is still built.
        if (arguments != null) {
            mDevice = (Device) arguments.getSerializable("bundle_extra");
        }
        initSTBRoundMenuView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * 初始化机顶盒的圆形菜单控件
     */
    private void initSTBRoundMenuView() {
        //1.下方向键
        final RoundMenuView.RoundMenu roundMenu = new RoundMenuView.RoundMenu();
        // The four sectors share colours and icon and are added down, left, up, right; only the
        // key code in each listener differs.
        roundMenu.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);//拖动时的颜色
        roundMenu.solidColor = getResources().getColor(R.color.textcolor_white);//正常颜色
        roundMenu.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);//按钮图标
        roundMenu.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolved when the sector is tapped, so the current mDevice is used.
                sendWriteDeviceStatus(BOX_DOWN);
            }
        };
        mRmAudioVisualStbRoundMenu.addRoundMenu(roundMenu);

        //2.左方向键
        RoundMenuView.RoundMenu roundMenu2 = new RoundMenuView.RoundMenu();
        roundMenu2.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);//拖动时的颜色
        roundMenu2.solidColor = getResources().getColor(R.color.textcolor_white);//正常颜色
        roundMenu2.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);//按钮图标
        roundMenu2.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWriteDeviceStatus(BOX_LEFT);
            }
        };
        mRmAudioVisualStbRoundMenu.addRoundMenu(roundMenu2);

        //3.上方向键
        RoundMenuView.RoundMenu roundMenu3 = new RoundMenuView.RoundMenu();
        roundMenu3.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);//拖动时的颜色
        roundMenu3.solidColor = getResources().getColor(R.color.textcolor_white);//正常颜色
        roundMenu3.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);//按钮图标
        roundMenu3.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWriteDeviceStatus(BOX_UP);
            }
        };
        mRmAudioVisualStbRoundMenu.addRoundMenu(roundMenu3);

        //4.右方向键
        RoundMenuView.RoundMenu roundMenu4 = new RoundMenuView.RoundMenu();
        roundMenu4.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);//拖动时的颜色
        roundMenu4.solidColor = getResources().getColor(R.color.textcolor_white);//正常颜色
        roundMenu4.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);//按钮图标
        roundMenu4.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWriteDeviceStatus(BOX_RIGHT);
            }
        };
        mRmAudioVisualStbRoundMenu.addRoundMenu(roundMenu4);

        //5.中间圆圈
        mRmAudioVisualStbRoundMenu.setCoreMenu(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.color_blue), 0.43, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The centre of the round menu confirms with BOX_ENSURE.
                sendWriteDeviceStatus(BOX_ENSURE);
            }
        });
    }

    /**
     * 发送控制信息
     */
    private void sendWriteDeviceStatus(int key) {
        // Builds the user id, the device id and a two-entry map, 0 to 1 and 1 to the key; for
        // channel up that is {0: 1, 1: 34}.
        Messages.Message.Builder m = Messages.Message.newBuilder();
        m.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.WriteDeviceStatus.Builder writeDeviceStatus = Messages.WriteDeviceStatus.newBuilder();
        // Edits through this nested builder land in writeDeviceStatus, which the setter below
        // builds into m.
        Units.MDeviceStatus.Builder builder2 = writeDeviceStatus.getItemBuilder();
        builder2.setDeviceId(mDevice.getId());
        builder2.putItems(0, 1);
        builder2.putItems(1, key);

        // The item must be complete before this call, as a protobuf setter taking a builder builds
        // it immediately.
        m.setWriteDeviceStatus(writeDeviceStatus);
        // Sends only when the client is non-null, connected and running; otherwise the press has
        // no effect.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(m.build());
        }
    }

    /**
     * 设置页面的点击事件
     */
    @OnClick({R.id.ll_audio_visual_stb_power, R.id.ll_audio_visual_stb_home, R.id.ll_audio_visual_stb_back, R.id.ll_audio_visual_stb_menu,
            R.id.fl_audio_visual_stb_channel_add, R.id.fl_audio_visual_stb_channel_reduce})
    public void onViewClicked(View view) {
        // Each listed id maps to one key code; ids outside the switch reach default and send
        // nothing.
        switch (view.getId()) {
            //开关
            case R.id.ll_audio_visual_stb_power:
                sendWriteDeviceStatus(BOX_SWITCH);
                break;
            //主页
            case R.id.ll_audio_visual_stb_home:
                sendWriteDeviceStatus(BOX_HOME);
                break;
            case R.id.ll_audio_visual_stb_menu:
                sendWriteDeviceStatus(BOX_MENU);
                break;
            //返回
            case R.id.ll_audio_visual_stb_back:
                sendWriteDeviceStatus(BOX_RETURN);
                break;
            // The two channel FrameLayouts send 34 for channel up and 35 for channel down.
            case R.id.fl_audio_visual_stb_channel_add:
                sendWriteDeviceStatus(BOX_CHANNEL_UPPER);
                break;
            case R.id.fl_audio_visual_stb_channel_reduce:
                sendWriteDeviceStatus(BOX_CHANNEL_BELOW);
                break;
            default:
                break;
        }
    }
}
