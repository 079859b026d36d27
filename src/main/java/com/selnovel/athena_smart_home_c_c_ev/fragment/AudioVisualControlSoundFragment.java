/*
 * Remote-control panel for one audio device: each button, each segment of a round menu and the
 * menu's centre sends a fixed action code for that device to the server. onCreateView inflates the
 * layout and ButterKnife binds the views. onViewCreated then reads the device from the fragment
 * arguments and builds the round menu, and onDestroyView releases the bindings. Every press goes
 * through sendWriteDeviceStatus. It wraps the device id and the code in a WriteDeviceStatus
 * message and sends it only while the shared CtrHandler client is connected and running.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class AudioVisualControlSoundFragment extends Fragment {

    /**
     * 电源
     */
    private static final int VOICE_SWITCH = 36;
    /**
     * DVD
     */
    private static final int VOICE_DVD = 37;
    /**
     * 机顶盒
     */
    private static final int VOICE_BOX = 38;
    /**
     * USB
     */
    private static final int VOICE_USB = 39;
    /**
     * TV
     */
    private static final int VOICE_TV = 40;
    /**
     * 菜单
     */
    private static final int VOICE_MENU = 41;
    /**
     * 返回
     */
    private static final int VOICE_RETURN = 42;
    /**
     * 上
     */
    private static final int VOICE_UP = 43;
    /**
     * 下
     */
    private static final int VOICE_DOWN = 44;
    /**
     * 左
     */
    private static final int VOICE_LEFT = 45;
    /**
     * 右
     */
    private static final int VOICE_RIGHT = 46;
    /**
     * 确定
     */
    private static final int VOICE_ENSURE = 47;
    /**
     * 音量上
     */
    private static final int VOICE_VOLUME_UPPER = 48;
    /**
     * 音量下
     */
    private static final int VOICE_VOLUME_BELOW = 49;
    /**
     * 左模式键
     */
    private static final int VOICE_SUSPEND_LEFT = 50;
    /**
     * 右模式键
     */
    private static final int VOICE_SUSPEND_RIGHT = 51;



    /**
     * ButterKnife assigns these fields directly, which is why they are not private, and clears
     * them again on unbind. Only the round menu is configured in code; the other controls act
     * through the ids in onViewClicked.
     */
    @BindView(R.id.rm_audio_visual_sound_round_menu)
    RoundMenuView mRmAudioVisualSoundRoundMenu;

    @BindView(R.id.fl_audio_visual_sound_volume_add)
    FrameLayout mFlAudioVisualSoundVolumeAdd;

    @BindView(R.id.fl_audio_visual_sound_volume_reduce)
    FrameLayout mFlAudioVisualSoundVolumeReduce;

    @BindView(R.id.ll_audio_visual_sound_power)
    AutoLinearLayout mLlAudioVisualSoundPower;

    @BindView(R.id.fl_audio_visual_sound_mode_right)
    FrameLayout mFlAudioVisualSoundModeRight;

    @BindView(R.id.fl_audio_visual_sound_mode_left)
    FrameLayout mFlAudioVisualSoundModeLeft;

    @BindView(R.id.ll_audio_visual_sound_dvd)
    AutoLinearLayout mLlAudioVisualSoundDvd;

    @BindView(R.id.ll_audio_visual_sound_stb)
    AutoLinearLayout mLlAudioVisualSoundStb;

    @BindView(R.id.ll_audio_visual_sound_usb)
    AutoLinearLayout mLlAudioVisualSoundUsb;

    @BindView(R.id.ll_audio_visual_sound_tv)
    AutoLinearLayout mLlAudioVisualSoundTv;

    @BindView(R.id.ll_audio_visual_sound_menu)
    AutoLinearLayout mLlAudioVisualSoundMenu;

    @BindView(R.id.ll_audio_visual_sound_return)
    AutoLinearLayout mLlAudioVisualSoundReturn;

    @BindView(R.id.rl_rl)
    AutoRelativeLayout mRlRl;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, once for each created
     * view.
     */
    Unbinder unbinder;

    /**
     * Device being controlled. Every command carries its id, so it must be set before any control
     * is pressed.
     */
    private Device mDevice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_visual_control_sound, container, false);
        // Binding here, before onViewCreated runs, is what lets initSoundRoundMenuView use the
        // round menu field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments mDevice stays null, but the menu is still built.
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Reads the Serializable stored under "bundle_extra"; the cast throws if a different
            // type was stored there.
            mDevice = (Device) bundle.getSerializable("bundle_extra");
        }
        // Runs for each new view. Every inflation yields a fresh RoundMenuView, so segments are
        // not added twice when the view is recreated.
        initSoundRoundMenuView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners so the fragment stops referencing the
        // destroyed view.
        unbinder.unbind();
    }


    /**
     * Adds four direction segments in the order down, left, up, right, then a centre button. The
     * segments share the same colours and arrow bitmap; only the action code in each listener
     * differs. The order of the addRoundMenu calls is the order in which the menu receives its
     * segments.
     */
    private void initSoundRoundMenuView() {

        // 方向盘"下"按钮
        RoundMenuView.RoundMenu roundMenuDown = new RoundMenuView.RoundMenu();
        roundMenuDown.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);
        roundMenuDown.solidColor = getResources().getColor(R.color.textcolor_white);
        roundMenuDown.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);
        roundMenuDown.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWriteDeviceStatus(VOICE_DOWN);
            }
        };
        // 添加
        mRmAudioVisualSoundRoundMenu.addRoundMenu(roundMenuDown);

        // 方向盘"左"按钮
        RoundMenuView.RoundMenu roundMenuLeft = new RoundMenuView.RoundMenu();
        roundMenuLeft.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);
        roundMenuLeft.solidColor = getResources().getColor(R.color.textcolor_white);
        roundMenuLeft.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);
        roundMenuLeft.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWriteDeviceStatus(VOICE_LEFT);
            }
        };
        // 添加
        mRmAudioVisualSoundRoundMenu.addRoundMenu(roundMenuLeft);

        // 方向盘"上"按钮
        RoundMenuView.RoundMenu roundMenuUp = new RoundMenuView.RoundMenu();
        roundMenuUp.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);
        roundMenuUp.solidColor = getResources().getColor(R.color.textcolor_white);
        roundMenuUp.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);
        roundMenuUp.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWriteDeviceStatus(VOICE_UP);
            }
        };
        // 添加
        mRmAudioVisualSoundRoundMenu.addRoundMenu(roundMenuUp);

        // 方向盘"右"按钮
        RoundMenuView.RoundMenu roundMenuRight = new RoundMenuView.RoundMenu();
        roundMenuRight.selectSolidColor = getResources().getColor(R.color.color_text_f2f2f2);
        roundMenuRight.solidColor = getResources().getColor(R.color.textcolor_white);
        roundMenuRight.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.television_control_arrow_left);
        roundMenuRight.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWriteDeviceStatus(VOICE_RIGHT);
            }
        };
        // 添加
        mRmAudioVisualSoundRoundMenu.addRoundMenu(roundMenuRight);

        // 方向盘中心
        mRmAudioVisualSoundRoundMenu.setCoreMenu(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.color_blue), 0.43, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The centre acts as the confirm key and sends VOICE_ENSURE, code 47.
                sendWriteDeviceStatus(VOICE_ENSURE);
            }
        });
    }

    /**
     * 发送设备控制指令
     * @param voiceBoxAction 音响要执行的动作
     */
    private void sendWriteDeviceStatus(int voiceBoxAction) {
        // The user id comes from the servo held by CtrHandler, so a servo with a user must be
        // loaded before any press.
        Messages.Message.Builder builder = Messages.Message.newBuilder();
        builder.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.WriteDeviceStatus.Builder wds = Messages.WriteDeviceStatus.newBuilder();
        // getItemBuilder returns the builder nested inside wds. The device id and items written to
        // mds therefore end up in wds without a separate set call.
        Units.MDeviceStatus.Builder mds = wds.getItemBuilder();
        mds.setDeviceId(mDevice.getId());
        // Item key 0 is always 1 and key 1 carries the action. For example, volume up yields the
        // items {0: 1, 1: 48}.
        mds.putItems(0, 1);
        mds.putItems(1, voiceBoxAction);
        // Passing the builder builds the nested message at this point, so every item write must
        // come before this line.
        builder.setWriteDeviceStatus(wds);
        // The message is built either way, but it is sent only if a client exists and is both
        // connected and running. Otherwise the press is dropped with no retry or feedback. Unlike
        // the curtain dialog, no message key is set here.
        if(CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(builder.build());
        }
    }

    @OnClick({R.id.fl_audio_visual_sound_mode_left, R.id.fl_audio_visual_sound_mode_right, R.id.fl_audio_visual_sound_volume_add,
            R.id.fl_audio_visual_sound_volume_reduce, R.id.ll_audio_visual_sound_power, R.id.ll_audio_visual_sound_tv,
            R.id.ll_audio_visual_sound_dvd, R.id.ll_audio_visual_sound_stb, R.id.ll_audio_visual_sound_menu,
            R.id.ll_audio_visual_sound_return, R.id.ll_audio_visual_sound_usb})
    public void onViewClicked(View view) {
        // Maps each bound control id to its action code. A new control needs its id in the
        // @OnClick list and a case here; ids without a case fall to default and send nothing.
        switch (view.getId()) {
            // 音量加
            case R.id.fl_audio_visual_sound_volume_add:
                sendWriteDeviceStatus(VOICE_VOLUME_UPPER);
                break;
            // 音量减
            case R.id.fl_audio_visual_sound_volume_reduce:
                sendWriteDeviceStatus(VOICE_VOLUME_BELOW);
                break;
            // 电源
            case R.id.ll_audio_visual_sound_power:
                sendWriteDeviceStatus(VOICE_SWITCH);
                break;
            // 右模式键
            case R.id.fl_audio_visual_sound_mode_right:
                sendWriteDeviceStatus(VOICE_SUSPEND_RIGHT);
                break;
            // 左模式键
            case R.id.fl_audio_visual_sound_mode_left:
                sendWriteDeviceStatus(VOICE_SUSPEND_LEFT);
                break;
            // 影碟机
            case R.id.ll_audio_visual_sound_dvd:
                sendWriteDeviceStatus(VOICE_DVD);
                break;
            // 机顶盒
            case R.id.ll_audio_visual_sound_stb:
                sendWriteDeviceStatus(VOICE_BOX);
                break;
            // USB
            case R.id.ll_audio_visual_sound_usb:
                sendWriteDeviceStatus(VOICE_USB);
                break;
            // TV
            case R.id.ll_audio_visual_sound_tv:
                sendWriteDeviceStatus(VOICE_TV);
                break;
            // 菜单
            case R.id.ll_audio_visual_sound_menu:
                sendWriteDeviceStatus(VOICE_MENU);
                break;
            // 返回
            case R.id.ll_audio_visual_sound_return:
                sendWriteDeviceStatus(VOICE_RETURN);
                break;
            default:
                break;
        }
    }
}
