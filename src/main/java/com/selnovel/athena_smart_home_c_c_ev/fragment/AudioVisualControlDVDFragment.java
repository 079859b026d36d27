/*
 * Remote-control screen for a DVD player device: each button and each sector of the round menu
 * sends one numeric key code for that device through the shared CtrHandler client. ButterKnife
 * binds the views in onCreateView and unbinds them in onDestroyView; onViewCreated then reads the
 * Device from the "bundle_extra" argument and builds the round menu. Every press goes through
 * sendWriteDeviceStatus, which wraps the device id and key code in a WriteDeviceStatus message and
 * drops it when the client isn't connected and running.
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
 * 功能 : 遥控控制DVD的碎片
 */

public class AudioVisualControlDVDFragment extends Fragment {


    /**
     * Returned by ButterKnife.bind and released in onDestroyView, so the bound view fields don't
     * outlive the view.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_audio_visual_dvd_power)
    AutoLinearLayout mLlAudioVisualDvdPower;
    @BindView(R.id.ll_audio_visual_dvd_home)
    AutoLinearLayout mLlAudioVisualDvdHome;
    @BindView(R.id.ll_audio_visual_dvd_menu)
    AutoLinearLayout mLlAudioVisualDvdMenu;
    @BindView(R.id.ll_audio_visual_dvd_back)
    AutoLinearLayout mLlAudioVisualDvdBack;
    @BindView(R.id.rm_audio_visual_dvd_round_menu)
    RoundMenuView mRmAudioVisualDvdRoundMenu;
    @BindView(R.id.ll_audio_visual_dvd_last_sing)
    AutoLinearLayout mLlAudioVisualDvdLastSing;
    @BindView(R.id.ll_audio_visual_dvd_fast_forward)
    AutoLinearLayout mLlAudioVisualDvdFastForward;
    @BindView(R.id.ll_audio_visual_dvd_fast_pause)
    AutoLinearLayout mLlAudioVisualDvdFastPause;
    @BindView(R.id.ll_audio_visual_dvd_next_sing)
    AutoLinearLayout mLlAudioVisualDvdNextSing;
    @BindView(R.id.ll_audio_visual_dvd_play)
    AutoLinearLayout mLlAudioVisualDvdPlay;
    @BindView(R.id.ll_audio_visual_dvd_stop)
    AutoLinearLayout mLlAudioVisualDvdStop;
    @BindView(R.id.ll_audio_visual_dvd_fast_after)
    AutoLinearLayout mLlAudioVisualDvdFastAfter;
    /**
     * Set only from the arguments in onViewCreated; sendWriteDeviceStatus reads its id on every
     * press, so it must be non-null by the first click.
     */
    private Device mDevice;
    /**
     * Key codes for this device run from 52 to 67; each is sent as the value of item 1 in the
     * status map.
     */
    private static final int DVD_SWITCH = 52;
    private static final int DVD_HOME = 53;
    private static final int DVD_MENU = 54;
    private static final int DVD_RETURN = 55;
    private static final int DVD_UP = 56;
    private static final int DVD_DOWN = 57;
    private static final int DVD_LEFT = 58;
    private static final int DVD_RIGHT = 59;
    private static final int DVD_ENSURE = 60;
    private static final int DVD_PLAY = 61;
    private static final int DVD_PAUSE = 62;
    private static final int DVD_SONG_LAST = 63;
    private static final int DVD_SONG_NEXT = 64;
    private static final int DVD_REWIND_DOWN = 65;
    private static final int DVD_STOP = 66;
    private static final int DVD_FAST_FORWARD = 67;


    /**
     * Android re-creates fragments through the public no-argument constructor, so data comes only
     * through arguments.
     */
    public AudioVisualControlDVDFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_audio_visual_control_dvd, container, false);
        // Binding here fills the view fields before onViewCreated builds the round menu on them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments mDevice stays null, and the menu is still built.
        if (arguments != null) {
            mDevice = (Device) arguments.getSerializable("bundle_extra");
        }
        initDVDRoundMenuView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields; the fragment itself can outlive its view.
        unbinder.unbind();
    }
    /**
     * 初始化DVD的圆形菜单控件
     */
    private void initDVDRoundMenuView() {
        //1.下方向键
        final RoundMenuView.RoundMenu roundMenu = new RoundMenuView.RoundMenu();
        // All four sectors share these colours and this icon; they are added in the order down,
        // left, up, right and differ only in the key code their listener sends.
        roundMenu.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);//拖动时的颜色
        roundMenu.solidColor = getResources().getColor(R.color.textcolor_white);//正常颜色
        roundMenu.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);//按钮图标
        roundMenu.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads mDevice at click time, not when the menu is built.
                sendWriteDeviceStatus(DVD_DOWN);
            }
        };
        mRmAudioVisualDvdRoundMenu.addRoundMenu(roundMenu);

        //2.左方向键
        RoundMenuView.RoundMenu roundMenu2 = new RoundMenuView.RoundMenu();
        roundMenu2.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);//拖动时的颜色
        roundMenu2.solidColor = getResources().getColor(R.color.textcolor_white);//正常颜色
        roundMenu2.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);//按钮图标
        roundMenu2.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWriteDeviceStatus(DVD_LEFT);
            }
        };
        mRmAudioVisualDvdRoundMenu.addRoundMenu(roundMenu2);

        //3.上方向键
        RoundMenuView.RoundMenu roundMenu3 = new RoundMenuView.RoundMenu();
        roundMenu3.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);//拖动时的颜色
        roundMenu3.solidColor = getResources().getColor(R.color.textcolor_white);//正常颜色
        roundMenu3.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);//按钮图标
        roundMenu3.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWriteDeviceStatus(DVD_UP);
            }
        };
        mRmAudioVisualDvdRoundMenu.addRoundMenu(roundMenu3);

        //4.右方向键
        RoundMenuView.RoundMenu roundMenu4 = new RoundMenuView.RoundMenu();
        roundMenu4.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);//拖动时的颜色
        roundMenu4.solidColor = getResources().getColor(R.color.textcolor_white);//正常颜色
        roundMenu4.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);//按钮图标
        roundMenu4.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWriteDeviceStatus(DVD_RIGHT);
            }
        };
        mRmAudioVisualDvdRoundMenu.addRoundMenu(roundMenu4);

        //5.中间圆圈
        mRmAudioVisualDvdRoundMenu.setCoreMenu(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.color_blue), 0.43, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWriteDeviceStatus(DVD_ENSURE);
            }
        });

    }
    /**
     * 发送控制信息
     */
    private void sendWriteDeviceStatus(int key) {
        // Builds one Message with the current user's id and a WriteDeviceStatus whose item carries
        // the device id and a map of two entries: 0 to 1, and 1 to the key. For the play button
        // this gives {0: 1, 1: 61}.
        Messages.Message.Builder m = Messages.Message.newBuilder();
        m.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.WriteDeviceStatus.Builder writeDeviceStatus = Messages.WriteDeviceStatus.newBuilder();
        // getItemBuilder returns the nested builder, so edits made through builder2 become part of
        // writeDeviceStatus.
        Units.MDeviceStatus.Builder builder2 = writeDeviceStatus.getItemBuilder();
        builder2.setDeviceId(mDevice.getId());
        builder2.putItems(0, 1);
        builder2.putItems(1, key);

        // Passing a builder to a protobuf setter builds it at this point, so the item edits above
        // must come first.
        m.setWriteDeviceStatus(writeDeviceStatus);
        // A command is sent only when the client exists, is connected and is running; otherwise it
        // is dropped with no retry and no message to the user.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(m.build());
        }
    }
    /**
     * 设置页面的点击事件
     */
    @OnClick({R.id.ll_audio_visual_dvd_power, R.id.ll_audio_visual_dvd_home,
            R.id.ll_audio_visual_dvd_back, R.id.ll_audio_visual_dvd_menu,
            R.id.ll_audio_visual_dvd_last_sing, R.id.ll_audio_visual_dvd_next_sing,
            R.id.ll_audio_visual_dvd_play, R.id.ll_audio_visual_dvd_stop,
            R.id.ll_audio_visual_dvd_fast_pause, R.id.ll_audio_visual_dvd_fast_forward,
            R.id.ll_audio_visual_dvd_fast_after})
    public void onViewClicked(View view) {
        // Maps each view id listed in @OnClick to one key code; any other id falls to default and
        // sends nothing.
        switch (view.getId()) {
            //开关
            case R.id.ll_audio_visual_dvd_power:
                // Each case sends a single command per press, so repeated presses send repeated
                // commands.
                sendWriteDeviceStatus(DVD_SWITCH);
                break;
            //主页
            case R.id.ll_audio_visual_dvd_home:
                sendWriteDeviceStatus(DVD_HOME);
                break;
            //返回
            case R.id.ll_audio_visual_dvd_back:
                sendWriteDeviceStatus(DVD_RETURN);
                break;
            case R.id.ll_audio_visual_dvd_menu:
                sendWriteDeviceStatus(DVD_MENU);
                break;
            case R.id.ll_audio_visual_dvd_last_sing:
                sendWriteDeviceStatus(DVD_SONG_LAST);
                break;
            case R.id.ll_audio_visual_dvd_next_sing:
                sendWriteDeviceStatus(DVD_SONG_NEXT);
                break;
            case R.id.ll_audio_visual_dvd_play:
                sendWriteDeviceStatus(DVD_PLAY);
                break;
            case R.id.ll_audio_visual_dvd_stop:
                sendWriteDeviceStatus(DVD_PAUSE);
                break;
            case R.id.ll_audio_visual_dvd_fast_pause:
                sendWriteDeviceStatus(DVD_STOP);
                break;
            case R.id.ll_audio_visual_dvd_fast_forward:
                sendWriteDeviceStatus(DVD_REWIND_DOWN);
                break;
            case R.id.ll_audio_visual_dvd_fast_after:
                sendWriteDeviceStatus(DVD_FAST_FORWARD);
                break;
            default:
                break;
        }
    }
}
