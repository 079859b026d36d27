/*
 * Shows the user's smart-home scenes in a grid and sends the server requests to list, switch and
 * delete them. The scene data lives in the servo held by the CtrHandler singleton. On each resume
 * the grid is filled from that servo, a reply listener is registered, and a fresh scene list is
 * requested. Each server reply updates the servo and posts a code from 1001 to 1004 to handler.
 * Its callback saves the servo and rebuilds the grid's list. Switching a scene on or off also sets
 * CtrHandler's alarm mode and may play a spoken prompt, either from the "离家" popup or when the
 * status reply arrives.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.SmartSceneAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.ICreateSceneCallBack;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.WeakRefHandler;
import com.ralrito.common.Scene;
import com.ralrito.common.SceneDevice;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 智能场景
 */
public class SmartSceneActivity extends BaseActivity implements View.OnClickListener, ICreateSceneCallBack {
    /**
     * Opens CreateSceneActivity through onClick.
     */
    private Button  btnNewScene;

    /**
     * Set in initView and cleared in onDestroy only while it still refers to the destroyed
     * instance, so an older instance finishing late cannot clear a newer one.
     */
    public static SmartSceneActivity sSmartSceneActivity;

    /**
     * Backing list of the adapter, so grid positions index straight into it. It is rebuilt from
     * the servo in onResume and in the handler callback, and getNewScene appends to it.
     */
    private List<Scene> sceneList;
    private SmartSceneAdapter adapter;
    private GridView gvSceneMain;
    /**
     * Holds whichever popup was built last, either the long-press menu or the leave-home chooser;
     * both sets of click handlers dismiss it through this field.
     */
    private PopupWindow popupWindow;
    /**
     * Position of the last tapped or long-pressed cell. onClick reads it to choose the scene to
     * delete or edit.
     */
    private int clickPosition;
    private ImageView aboutBack;
    private LinearLayout mSceneLl;
    private RelativeLayout mPurchaseTipsRl;
    private Button mPurchaseTipContactBtn;

    /**
     * 未购买时只显示购买提示，不显示场景
     */
    private boolean isPurchase = false;

    /**
     * At most one prompt player at a time: playAlarmSound replaces it and onDestroy releases it.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    public void initView() {
        // With isPurchase at its initial false, the branch below hides the scene layout and shows
        // only the purchase tips.
        setContentView(R.layout.activity_smart_scene);
        aboutBack =(ImageView)this.findViewById(R.id.about_back);
        btnNewScene = (Button) this.findViewById(R.id.btn_new_scene);
        gvSceneMain = (GridView) this.findViewById(R.id.gv_scene_main);
        mSceneLl = findViewById(R.id.scene_ll);
        mPurchaseTipsRl = findViewById(R.id.scene_purchase_tips_rl);
        mPurchaseTipContactBtn = findViewById(R.id.purchase_tips_contact_btn);
        sSmartSceneActivity = this;

        if (isPurchase) {
            mSceneLl.setVisibility(View.VISIBLE);
            mPurchaseTipsRl.setVisibility(View.GONE);
        } else {
            mSceneLl.setVisibility(View.GONE);
            mPurchaseTipsRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        // onResume, the reply listener and the handler callback all read the sceneList and adapter
        // created here.
        sceneList = new ArrayList<>();
        aboutBack.setOnClickListener(this);
        btnNewScene.setOnClickListener(this);
        mPurchaseTipContactBtn.setOnClickListener(this);

        adapter = new SmartSceneAdapter(this, sceneList, true);
        gvSceneMain.setAdapter(adapter);
        // Returning true consumes the long press, so the item click listener does not also fire
        // for the same touch.
        gvSceneMain.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                clickPosition = position;
                showPopup(view);
                return true;
            }
        });
        gvSceneMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The status change of the tapped scene is not applied to sceneList here. It
                // changes only when the UPDATE_SCENE_STATUS reply arrives and the grid is rebuilt.
                clickPosition = position;

                // 如果需要从一种安防模式切换到另一种安防模式，就首先把上一个模式关掉
                for (int i1 = 0; i1 < sceneList.size(); ++i1) {
                    // Sends a close request for every other scene that is currently on, leaving
                    // only the tapped one to change. Example: with scenes [A on, B off], tapping B
                    // at position 1 sends "close A", then the request for B below.
                    if (sceneList.get(i1).getSwitchStatu() && i1 != position) {
                        // 如果当前场景为打开的，需要先把该场景切换为关闭状态
                        openScene(sceneList.get(i1).getId(), false);
                    }
                }

                // 如果场景为“离家”，需要有两种子模式选择
                if (sceneList.get(position).getName().trim().equals("离家")) {
                    // The leave-home chooser is sized to the tapped cell and shown at the cell's
                    // screen position, so it covers the cell.
                    View contentView = LayoutInflater.from(SmartSceneActivity.this).inflate(R.layout.layout_scene_leave_home_pop, null);
                    popupWindow = new PopupWindow(contentView, view.getWidth(), view.getHeight());
                    TextView tv_scene_nobody = contentView.findViewById(R.id.tv_scene_leave_home_nobody);
                    TextView tv_scene_somebody = contentView.findViewById(R.id.tv_scene_leave_home_somebody);
                    tv_scene_nobody.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            // "Nobody home" option: it closes an open scene, or plays the prompt
                            // and opens a closed one. In both cases the mode becomes all-alarm.
                            if (sceneList.get(position).getSwitchStatu()) {
                                openScene(sceneList.get(position).getId(), false);
                            } else {
                                playAlarmSound(R.raw.alarm_leave_home);
                                openScene(sceneList.get(position).getId(), true);
                            }
                            CtrHandler.getInstance().setAlarmMode(CtrHandler.SCENE_MODE_ALL_ALARM);
                        }
                    });
                    tv_scene_somebody.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            // "Somebody home" option: closing sets all-alarm, while opening sets
                            // partial alarm. This differs from the nobody option only in the alarm
                            // mode used when opening.
                            if (sceneList.get(position).getSwitchStatu()) {
                                openScene(sceneList.get(position).getId(), false);
                                CtrHandler.getInstance().setAlarmMode(CtrHandler.SCENE_MODE_ALL_ALARM);
                            } else {
                                playAlarmSound(R.raw.alarm_leave_home);
                                openScene(sceneList.get(position).getId(), true);
                                CtrHandler.getInstance().setAlarmMode(CtrHandler.SCENE_MODE_PARTIAL_ALARM);
                            }
                        }
                    });
                    popupWindow.setOutsideTouchable(true);
                    // Together with outside-touchable, setting a background lets a touch outside
                    // the popup dismiss it.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    int[] locatePos = {0, 0};
                    view.getLocationOnScreen(locatePos);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, locatePos[0], locatePos[1]);
                } else {
                    // Requests the opposite of the scene's current status, so each tap toggles it
                    // once the server confirms.
                    openScene(sceneList.get(position).getId(), !sceneList.get(position).getSwitchStatu());
                }
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume so that server replies reach this screen and update the servo
        // while it is shown.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message message) {
                Log.d("shiZi","SmartScene actionMethod");
                switch (message.getActionCase()){
                    case SELECT_SCENES:
                        // Merges each listed scene into the servo by id, creating and adding it
                        // when missing, then overwrites all its fields. Servo scenes absent from
                        // the reply are left untouched.
                        if(message.getResult() == Messages.Result.SUCCESS){
                            Messages.SelectScenes selectScenes = message.getSelectScenes();
                            List<Units.MScene> scenes = selectScenes.getItemsList();
                            for(Units.MScene mScene:scenes) {
                                Scene scene = CtrHandler.getInstance().getServo().getScene(mScene.getId());
                                if (scene == null) {
                                    scene = new Scene();
                                    scene.setId(mScene.getId());
                                    scene.setUpdated(new Date(mScene.getUpdated()));
                                    CtrHandler.getInstance().getServo().add(scene);
                                }
                                scene.setUpdated(new Date(mScene.getUpdated()));
                                scene.setCreated(new Date(mScene.getCreated()));
                                scene.setId(mScene.getId());
                                scene.setRemark(mScene.getRemark());
                                scene.setName(mScene.getName());
                                scene.setImage(mScene.getImage());
                                // The off and open device lists are rebuilt from the reply each
                                // time, replacing whatever lists the scene held before.
                                List<SceneDevice> offDeviceList = new ArrayList<>();
                                for (Units.MSceneDevice mSceneDevice : mScene.getOffDevicesList()) {
                                    SceneDevice sceneDevice = new SceneDevice();
                                    sceneDevice.setDeviceId(mSceneDevice.getDeviceId());
                                    sceneDevice.setFeatureIndex(mSceneDevice.getFeatureIndex());
                                    sceneDevice.setFeatureValue(mSceneDevice.getFeatureValue());
                                    sceneDevice.setSwitchStatus(mSceneDevice.getSwitch());
                                    offDeviceList.add(sceneDevice);
                                }
                                scene.setOffDevices(offDeviceList);
                                List<SceneDevice> openDeviceList = new ArrayList<>();
                                for (Units.MSceneDevice mSceneDevice : mScene.getOpenDevicesList()) {
                                    SceneDevice sceneDevice = new SceneDevice();
                                    sceneDevice.setDeviceId(mSceneDevice.getDeviceId());
                                    sceneDevice.setFeatureIndex(mSceneDevice.getFeatureIndex());
                                    sceneDevice.setFeatureValue(mSceneDevice.getFeatureValue());
                                    sceneDevice.setSwitchStatus(mSceneDevice.getSwitch());
                                    openDeviceList.add(sceneDevice);
                                }
                                scene.setOpenDevice(openDeviceList);
                                scene.setSwitchStatu(mScene.getSwitch());
                            }
                            // Posted once after every listed scene is merged, so the grid is
                            // redrawn a single time.
                            handler.sendEmptyMessage(1001);
                        }
                        break;
                    case UPDATE_SCENE_STATUS:
                        // UPDATE_SCENE_STATUS: a success stores the new status in the servo,
                        // refreshes the grid and adjusts the alarm mode. UNSUPPORTED and ERROR
                        // only show a toast.
                        switch (message.getResult()){
                            case SUCCESS:
                                Messages.UpdateSceneStatus scene = message.getUpdateSceneStatus();
                                CtrHandler.getInstance().getServo().getScene(scene.getId())
                                        .setSwitchStatu(scene.getSwitchStatus());
                                handler.sendEmptyMessage(1002);

                                //判断报警
                                Scene scene1 = CtrHandler.getInstance().getServo().getScene(scene.getId());
                                // Reads the scene back from the servo so the alarm logic sees the
                                // status just stored.
                                openOrCloseSafeDefendSystem(scene1);
                                break;
                            case UNSUPPORTED:
                                // The toast is posted with runOnUiThread because actionMethod's
                                // calling thread is not fixed by this code.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("发生未知错误(" + message.getResult().toString() +")" );
                                    }
                                });
                                break;
                            case ERROR:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("发生错误(" + message.getResult().toString() +")" );
                                    }
                                });
                                break;
                            default:
                                break;
                        }

                        break;
                    case DELETE_SCENE:
                        // Logs the result and the error for every delete reply, including
                        // successful ones.
                        Log.d("shiZi","删除场景："+message.getResult().toString()+"  msg:"+message.getError().toString());
                        // The scene leaves the servo only after the server confirms the delete. A
                        // failure posts 1004 and shows only a toast.
                        if(message.getResult() == Messages.Result.SUCCESS){
                            Messages.DeleteScene scene = message.getDeleteScene();
                            CtrHandler.getInstance().getServo().remove(scene.getId());
                            handler.sendEmptyMessage(1003);
                        }else{
                            handler.sendEmptyMessage(1004);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The grid is first filled from the locally held servo. The server fetch below refreshes
        // it later through 1001.
        sceneList.clear();
        sceneList.addAll(CtrHandler.getInstance().getServo().getScenes());
        adapter.notifyDataSetChanged();
        //先设置监听再请求，否则伺服器的回复可能先到而丢失
        getScene();


    }
    /**
     * Codes 1001 to 1003 save the servo under the key "servo", then replace sceneList with the
     * servo's scenes and notify the adapter. Code 1003 also shows a success toast, and code 1004
     * shows only the failure toast.
     */
    private Handler.Callback callback  = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    SaveServoUtil.saveObject(SmartSceneActivity.this, "servo", CtrHandler.getInstance().getServo());
                    // The save is done even when no adapter exists yet. Only the grid refresh is
                    // skipped.
                    if (adapter != null) {
                        sceneList.clear();
                        sceneList.addAll(CtrHandler.getInstance().getServo().getScenes());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1002:
                    SaveServoUtil.saveObject(SmartSceneActivity.this, "servo", CtrHandler.getInstance().getServo());
                    if (adapter != null) {
                        sceneList.clear();
                        sceneList.addAll(CtrHandler.getInstance().getServo().getScenes());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1003:
                    SaveServoUtil.saveObject(SmartSceneActivity.this, "servo", CtrHandler.getInstance().getServo());
                    if (adapter != null) {
                        sceneList.clear();
                        sceneList.addAll(CtrHandler.getInstance().getServo().getScenes());
                        adapter.notifyDataSetChanged();
                    }
                    showToast("删除成功");
                    break;
                case 1004:
                    showToast("删除失败");
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    /**
     * The reply listener posts its codes here, and they are handled in callback.
     */
    public Handler handler = new WeakRefHandler(callback);
    //获取场景
    private void getScene() {
        // Build the message object.
        Messages.Message.Builder message = Messages.Message.newBuilder();
        // The user id and the tick both come from the servo held by CtrHandler.
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.SelectScenes.Builder builder = Messages.SelectScenes.newBuilder();
        builder.setTick(CtrHandler.getInstance().getServo().getTickLong(5));
        message.setSelectScenes(builder);
        // Send the request to the server.
        if (CtrHandler.getInstance().getClient() != null
                && CtrHandler.getInstance().getClient().isConnected()
                && CtrHandler.getInstance().getClient().isRunning()) {
            // Reached only if the client exists, is connected and is running. Otherwise no request
            // is sent, nothing retries it, and the grid keeps the servo's scenes.
            CtrHandler.getInstance().getClient().send(message.build());
        }
    }



    //打开/关闭场景
    private void openScene(String id, boolean isOpenOff) {
        // Build the message object.
        Messages.Message.Builder message = Messages.Message.newBuilder();
        // Sends the desired status, true to open and false to close, for the scene with this id.
        // The local status stays as it was until the reply arrives.
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.UpdateSceneStatus.Builder builder = Messages.UpdateSceneStatus.newBuilder();
        builder.setSwitchStatus(isOpenOff);
        builder.setId(id);
        message.setUpdateSceneStatus(builder);
        if (CtrHandler.getInstance().getClient() != null
                && CtrHandler.getInstance().getClient().isConnected()
                && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(message.build());
        }
    }

    private void deleteScene(String id) {
        // Build the message object.
        Messages.Message.Builder message = Messages.Message.newBuilder();
        // Same send conditions as the other requests. The scene is removed locally only by the
        // DELETE_SCENE success branch.
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.DeleteScene.Builder builder = Messages.DeleteScene.newBuilder();
        builder.setId(id);
        message.setDeleteScene(builder);
        if (CtrHandler.getInstance().getClient() != null
                && CtrHandler.getInstance().getClient().isConnected()
                && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(message.build());
        }
    }

    private void showPopup(View view) {
        // Long-press menu over the pressed cell. Both entries route their clicks to this
        // activity's onClick, which reads clickPosition.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_scene_pop, null);
        popupWindow = new PopupWindow(contentView, view.getWidth(), view.getHeight());
        TextView tv_open_scene = (TextView) contentView.findViewById(R.id.tv_open_scene);
        TextView tv_del_scene = (TextView) contentView.findViewById(R.id.tv_del_scene);
        // The open entry is relabelled as an edit entry, and onClick opens SceneViewActivity for
        // it.
        tv_open_scene.setText("修改场景");
        tv_open_scene.setOnClickListener(this);
        tv_del_scene.setOnClickListener(this);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] locatePos = {0, 0};
        view.getLocationOnScreen(locatePos);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, locatePos[0], locatePos[1]);
    }






    @Override
    public void onClick(View v) {
        // Shared by the back button, the new-scene button, the purchase-contact button and the two
        // long-press menu entries.
        switch (v.getId()) {
            case R.id.about_back:
               onBackPressed();
                break;
            case R.id.btn_new_scene:
                startActivity(new Intent().setClass(this, CreateSceneActivity.class));
                break;
            case R.id.purchase_tips_contact_btn:
                Intent intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_del_scene:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Deletes the scene at the last long-pressed position; the grid updates after the
                // server replies.
                deleteScene(sceneList.get(clickPosition).getId());
                break;
            case R.id.tv_open_scene:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Passes the scene's id under the "sceneId" extra.
                startActivity(new Intent().setClass(this, SceneViewActivity.class).putExtra("sceneId", sceneList.get(clickPosition).getId()));
                break;
            default:
                break;
        }

    }

    @Override
    public void getNewScene(Scene scene) {
        sceneList.add(scene);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Maps a confirmed status change to an alarm mode by the scene's name. Turning on 回家, 会客, 就餐
     * or 起床 plays a prompt and sets partial alarm, and turning on 睡眠 plays a prompt and sets
     * all-alarm. Turning off 回家 or 起床 sets all-alarm, while turning off 会客, 就餐 or 睡眠 changes
     * nothing. 关闭灯光 sets partial alarm in either state, and any other name leaves the mode as it
     * is.
     */
    private void openOrCloseSafeDefendSystem(final Scene scene) {
        // 当APP收到服务器消息后，需要去改变安防状态
        switch (scene.getName()) {
            case "回家":
                if (scene.getSwitchStatu()) {
                    playAlarmSound(R.raw.alarm_go_home);
                    CtrHandler.getInstance().setAlarmMode(CtrHandler.SCENE_MODE_PARTIAL_ALARM);
                } else {
                    CtrHandler.getInstance().setAlarmMode(CtrHandler.SCENE_MODE_ALL_ALARM);
                }
                break;
            case "会客":
                if (scene.getSwitchStatu()) {
                    playAlarmSound(R.raw.alarm_meeting_guests);
                    CtrHandler.getInstance().setAlarmMode(CtrHandler.SCENE_MODE_PARTIAL_ALARM);
                }
                break;
            case "就餐":
                if (scene.getSwitchStatu()) {
                    playAlarmSound(R.raw.alarm_have_dinner);
                    CtrHandler.getInstance().setAlarmMode(CtrHandler.SCENE_MODE_PARTIAL_ALARM);
                }
                break;
            case "起床":
                if (scene.getSwitchStatu()) {
                    playAlarmSound(R.raw.alarm_get_up);
                    CtrHandler.getInstance().setAlarmMode(CtrHandler.SCENE_MODE_PARTIAL_ALARM);
                } else {
                    CtrHandler.getInstance().setAlarmMode(CtrHandler.SCENE_MODE_ALL_ALARM);
                }
                break;
            case "睡眠":
                if (scene.getSwitchStatu()) {
                    playAlarmSound(R.raw.alarm_sleep);
                    CtrHandler.getInstance().setAlarmMode(CtrHandler.SCENE_MODE_ALL_ALARM);
                }
                break;
            case "关闭灯光":
                CtrHandler.getInstance().setAlarmMode(CtrHandler.SCENE_MODE_PARTIAL_ALARM);
                break;
        }
    }

    /**
     * Plays one prompt sound. The previous player is released first so two prompts never overlap.
     */
    private void playAlarmSound(int soundRes) {
        // Releases the player still held from an earlier prompt, whether or not it has finished.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, soundRes);
        mMediaPlayer.start();
    }


    @Override
    protected void onDestroy() {
        // Stops a prompt that is still playing before releasing the player.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
        }
        if (sSmartSceneActivity == this) {
            sSmartSceneActivity = null;
        }
        super.onDestroy();
    }
}
