/*
 * Screen for building a new scene or editing an existing one, chosen by whether the launching
 * intent carries a sceneId. The user sets a name, remark, icon, a grid of devices each with an
 * on/off state, and optionally a start time; sub-screens return their picks through
 * onActivityResult into deviceList, scene and the time fields. The confirm button turns that state
 * into a CreateScene or UpdateScene protobuf message sent through the CtrHandler client, and
 * nothing is stored locally until a reply reaches the listener registered in initEvent. On a
 * SUCCESS reply saveData merges the returned scene into the servo, persists it, hands it to the
 * SmartSceneActivity callback, writes any picked start time to the LitePal SceneStartTimeDB table
 * under the trimmed scene name, schedules it, and closes the screen. The grid click handler, the
 * button and the reply path all read the scene and adapter fields that loadData sets up.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.SceneCreateAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.db.SceneStartTimeDB;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.ICreateSceneCallBack;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.IDeleteSceneStartTime;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SceneImageUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTimeTaskUtil;
import com.ralrito.common.Scene;
import com.ralrito.common.SceneDevice;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

/**
 * Acts as the click target for the back arrow, icon, confirm button and time label, as the
 * adapter's delete listener for device cells, and as the IDeleteSceneStartTime receiver that
 * clears a stored schedule.
 */
public class CreateSceneActivity extends BaseActivity implements View.OnClickListener, SceneCreateAdapter.OnDeleteSceneDeviceListener, IDeleteSceneStartTime {
    private ImageView aboutBack;
    private ImageView ivScene;
    private TextView tvSceneTitle;
    private EditText editSceneName;
    private EditText editSceneIntroduce;
    private GridView gvSceneAddDevice;
    private Button btnCreateScene;
    private SceneCreateAdapter adapter;
    /**
     * Devices shown in the grid, open devices first and then off devices when filled from a scene;
     * grid positions and clickPosition index into it directly, and each device's switch state
     * decides which list it joins when a message is built.
     */
    private List<SceneDevice> deviceList = new ArrayList<>();
    /**
     * True only when loadData found a sceneId extra; on confirm it picks updateScene over
     * createScene.
     */
    private boolean isUpdate = false;
    /**
     * Working scene: the stored scene in edit mode, a fresh one with image 0 in create mode, or
     * the copy returned by SceneAddDeviceActivity.
     */
    private Scene scene;
    /**
     * Grid position of the last tapped device, read back when the on/off picker (request 1002)
     * returns.
     */
    private int clickPosition;
    private int imageId;
    /**
     * Taken from the static SmartSceneActivity.sSmartSceneActivity in initEvent, so it is null if
     * that field was not set; saveData skips the callback then.
     */
    private ICreateSceneCallBack mCreateSceneCallBack;
    private TextView tv_scene_set_time;//定时启动时间
    /**
     * Request code for SceneSetTimeActivity; the other requests use the literals 2, 1001 and 1002,
     * so this value must stay distinct from them.
     */
    private final int SCENE_SET_TIME_REQUEST_CODE = 1003;
    /**
     * Start time picked or loaded for the scene; all five fields stay 0 in create mode until
     * SceneSetTimeActivity returns, and the label leaves out year, mouth and day when isRepeat is
     * set.
     */
    private int hour;
    private int minute;
    private int year;
    private int mouth;
    private int day;
    private boolean isRepeat;
    /**
     * Set only by a SCENE_SET_TIME_REQUEST_CODE result and cleared by
     * onDeleteSceneStartTimeSuccess; saveData writes or reschedules the start time only while it
     * is true, so saving an edit without picking a time leaves the stored schedule as it is.
     */
    private boolean isSetStartTime = false;
    /**
     * Static handle to the latest instance, assigned in initView.
     */
    public static CreateSceneActivity sCreateSceneActivity;
    /**
     * Rows matching the scene name, re-read in saveData and read later inside its UI-thread
     * Runnable, so it must be assigned before that Runnable is posted.
     */
    private List<SceneStartTimeDB> sceneStartTimeDBList;
    /**
     * Scene name at load in edit mode and null in create mode; saveData compares it with the
     * edited name to find a schedule filed under the old name.
     */
    private String originalSceneName;

    @Override
    public void initView() {
        setContentView(R.layout.activity_create_scene);
        sCreateSceneActivity = this;
        aboutBack = (ImageView) findViewById(R.id.about_back);
        ivScene = (ImageView) findViewById(R.id.iv_scene);
        tvSceneTitle = (TextView) findViewById(R.id.tv_scene_title);
        editSceneName = (EditText) findViewById(R.id.edit_scene_name);
        editSceneIntroduce = (EditText) findViewById(R.id.edit_scene_introduce);
        gvSceneAddDevice = (GridView) findViewById(R.id.gv_scene_add_device);
        btnCreateScene = (Button) findViewById(R.id.btn_create_scene);
        tv_scene_set_time = findViewById(R.id.tv_scene_set_time);
    }

    @Override
    public void initEvent() {
        aboutBack.setOnClickListener(this);
        ivScene.setOnClickListener(this);
        btnCreateScene.setOnClickListener(this);
        mCreateSceneCallBack = SmartSceneActivity.sSmartSceneActivity;
        tv_scene_set_time.setOnClickListener(this);
        gvSceneAddDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickPosition = position;
                // Positions at or past the end of deviceList are treated as the add-device cell; a
                // tap on a device cell opens the on/off picker seeded with that device's current
                // state.
                if(position< deviceList.size()){
                    Intent intent = new Intent(CreateSceneActivity.this, OpenOffSceneActivity.class);
                    intent.putExtra("is_on_off",deviceList.get(position).getSwitchStatus());
                    startActivityForResult(intent, 1002);
                }else{
                    // The name and remark typed so far are copied into scene before it is passed
                    // on, because result 2 replaces scene and refills both edit fields from the
                    // returned copy.
                    scene.setName(editSceneName.getText().toString());
                    scene.setRemark(editSceneIntroduce.getText().toString());
                    Intent intent = new Intent();
                    intent.putExtra("scene", scene);
                    intent.setClass(CreateSceneActivity.this, SceneAddDeviceActivity.class);
                    startActivityForResult(intent, 2);
                }
            }
        });
        // Registers with the CtrHandler singleton the handler for UPDATE_SCENE and CREATE_SCENE
        // replies; other action cases fall through untouched. Toasts are posted with
        // runOnUiThread, so this callback is not assumed to run on the UI thread.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message msg) {
                switch (msg.getActionCase()) {
                    case UPDATE_SCENE:
                        switch (msg.getResult()) {
                            // Both SUCCESS branches pass the item carried in the reply to
                            // saveData, so local state takes the reply's values rather than the
                            // values this screen sent.
                            case SUCCESS:
                                Log.d("shiZi","场景 msg="+msg.getActionCase()+" "+msg.getResult());
                                // This local scene is the protobuf MScene and shadows the scene
                                // field.
                                Units.MScene scene = msg.getUpdateScene().getItem();
                                saveData(scene);
                                break;
                            // On ERROR only a Toast appears; the screen stays open with its edits
                            // so the user can try again.
                            case ERROR:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CreateSceneActivity.this, "场景修改失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                break;
                            case UNSUPPORTED:
                                Log.d("shiZi", "更新场景回调：" + msg.getResult());
                                break;
                        }
                        break;
                    case CREATE_SCENE:
                        switch (msg.getResult()) {
                            case SUCCESS:
                                Units.MScene scene = msg.getCreateScene().getItem();
                                saveData(scene);
                                break;
                            case ERROR:
                                CreateSceneActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CreateSceneActivity.this, "场景创建失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                break;
                            case UNSUPPORTED:
                                Log.d("shiZi", "创建场景回调：" + msg.getResult());
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Merges a reply scene into the servo: it looks the scene up by id, creates and adds an entry
     * when absent, then overwrites every field and rebuilds the open and off device lists from the
     * protobuf lists. A null scene does nothing, and the activity is not finished then.
     */
    private void saveData(Units.MScene scene) {
        Log.d("shiZi","save data");
        if (scene != null) {
            Scene s = CtrHandler.getInstance().getServo().getScene(scene.getId());
            if (s == null) {
                s = new Scene();
                s.setUpdated(new Date(scene.getUpdated()));
                s.setCreated(new Date(scene.getCreated()));
                s.setId(scene.getId());
                CtrHandler.getInstance().getServo().add(s);
            }
            // These setters run for both new and existing entries, so an existing Scene object
            // stays the same instance in the servo while taking the reply's values.
            s.setUpdated(new Date(scene.getUpdated()));
            s.setCreated(new Date(scene.getCreated()));
            s.setId(scene.getId());
            s.setRemark(scene.getRemark());
            s.setName(scene.getName());
            s.setImage(scene.getImage());
            List<SceneDevice> offDeviceList = new ArrayList<>();
            // Each MSceneDevice becomes a SceneDevice with its device id, feature index, feature
            // value and switch copied; the off and open loops differ only in their source and
            // target lists.
            for (Units.MSceneDevice sd : scene.getOffDevicesList()) {
                SceneDevice md = new SceneDevice();
                md.setDeviceId(sd.getDeviceId());
                md.setFeatureIndex(sd.getFeatureIndex());
                md.setFeatureValue(sd.getFeatureValue());
                md.setSwitchStatus(sd.getSwitch());
                offDeviceList.add(md);
            }
            s.setOffDevices(offDeviceList);
            List<SceneDevice> openDeviceList = new ArrayList<>();
            for (Units.MSceneDevice sd : scene.getOpenDevicesList()) {
                SceneDevice md = new SceneDevice();
                md.setDeviceId(sd.getDeviceId());
                md.setFeatureIndex(sd.getFeatureIndex());
                md.setFeatureValue(sd.getFeatureValue());
                md.setSwitchStatus(sd.getSwitch());
                openDeviceList.add(md);
            }
            s.setOpenDevice(openDeviceList);
            s.setSwitchStatu(scene.getSwitch());

            if (mCreateSceneCallBack != null) {
                mCreateSceneCallBack.getNewScene(s);
            }
            // Writes the whole servo, with the merged scene, through SaveServoUtil under the key
            // "servo".
            SaveServoUtil.saveObject(this, "servo", CtrHandler.getInstance().getServo());
            //设置定时
            if (isSetStartTime) {
                // A renamed scene drops the schedule kept under its previous name.
                if (originalSceneName != null && !originalSceneName.trim().equals(editSceneName.getText().toString().trim())) {
                    // This runs before the lookup below, so after a rename the existing-row check
                    // and the new schedule use only the new trimmed name.
                    SetTimeTaskUtil.getInstance().cancelTimeTask(originalSceneName.trim());
                    LitePal.deleteAll(SceneStartTimeDB.class, "sceneName=?", originalSceneName.trim());
                }
                // A row already under the current trimmed name is updated in place and its running
                // task cancelled before rescheduling; otherwise a new row is inserted. Either way
                // the label shows the full date form without zero padding, so hour 8 and minute 5
                // appear as 8:5 after the date, even for a repeating time.
                if (isSceneNameExist(editSceneName.getText().toString().trim())) {
                    updateDatabase();
                    Log.d("shiZi","update ");
                    SetTimeTaskUtil.getInstance().cancelTimeTask(editSceneName.getText().toString().trim());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_scene_set_time.setText(year+"/"+mouth+"/"+day+" "+hour+":"+minute);
                        }
                    });
                } else {
                    addToDatabase();
                    Log.d("shiZi","add ");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_scene_set_time.setText(year+"/"+mouth+"/"+day+" "+hour+":"+minute);
                        }
                    });
                }
                // Rows are re-read so that the first row's database id, which LitePal assigns on
                // save for a new row, can be passed to setTimeTask together with the row itself.
                sceneStartTimeDBList = LitePal.where("sceneName=?", editSceneName.getText().toString().trim()).find(SceneStartTimeDB.class);
                Log.d("shiZi","scene name="+editSceneName.getText().toString().trim()+" ");
                if (sceneStartTimeDBList.size() > 0) {
                    Log.d("shiZi", "设置定时");
                    // setTimeTask is posted to the UI thread, and it reads sceneStartTimeDBList
                    // and the name field when it runs, not when it is posted.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("shiZi","执行主线程");
                            SetTimeTaskUtil.getInstance().setTimeTask(sceneStartTimeDBList.get(0).getId(), editSceneName.getText().toString().trim(), isRepeat, sceneStartTimeDBList.get(0));
                        }
                    });
                }

            }
            // finish runs for every non-null reply, whether or not a time was set, so each
            // successful create or update closes the screen.
            finish();
        }
    }

    @Override
    public void loadData() {
        // A sceneId extra switches to edit mode; the id is expected to name a scene present in the
        // servo, as the lookup result is used right away without a null check.
        if (getIntent().hasExtra("sceneId")) {
            isUpdate = true;
            tvSceneTitle.setText("编辑场景");
            btnCreateScene.setText("确定");
            scene = CtrHandler.getInstance().getServo().getScene(getIntent().getStringExtra("sceneId"));
            deviceList.clear();
            // Open devices are listed before off devices, the same order result 2 uses, so grid
            // positions match deviceList either way.
            if (scene.getOpenDevices() != null) {
                deviceList.addAll(scene.getOpenDevices());
            }
            if (scene.getOffDevices() != null) {
                deviceList.addAll(scene.getOffDevices());
            }
            for(SceneDevice sceneDevice:deviceList){
                Log.d("shiZi","name="+CtrHandler.getInstance().getServo().getDevice(sceneDevice.getDeviceId())+" status="+sceneDevice.getSwitchStatus());
            }
            editSceneName.setText(scene.getName());
            editSceneIntroduce.setText(scene.getRemark());
            ivScene.setImageResource(SceneImageUtil.getImageResource(scene));
            originalSceneName = scene.getName();
            //更新已有场景定时启动时间
            if(isSceneNameExist(scene.getName().trim())){
                // Only the first matching row is read. A repeating time shows as hour:minute only
                // and leaves year, mouth and day at their current values; a one-off time loads all
                // five fields so the picker opens on them.
                List<SceneStartTimeDB> sceneStartTimeDBList = LitePal.where("sceneName=?",scene.getName().trim()).find(SceneStartTimeDB.class);
                SceneStartTimeDB sceneStartTimeDB = sceneStartTimeDBList.get(0);
                if(sceneStartTimeDB.isRepeat()){
                    hour = sceneStartTimeDB.getHour();
                    minute = sceneStartTimeDB.getMinute();
                    tv_scene_set_time.setText(hour+":"+minute);
                }else{
                    hour = sceneStartTimeDB.getHour();
                    minute = sceneStartTimeDB.getMinute();
                    year = sceneStartTimeDB.getYear();
                    mouth = sceneStartTimeDB.getMouth();
                    day = sceneStartTimeDB.getDay();

                    tv_scene_set_time.setText(year+"/"+mouth+"/"+day+" "+hour+":"+minute);
                }
            }else{
                tv_scene_set_time.setText("定时开启");
            }
        } else {
            isUpdate = false;
            tvSceneTitle.setText("创建场景");
            btnCreateScene.setText("创建");
            scene = new Scene();
            scene.setImage(0);
            tv_scene_set_time.setText("定时启动");
        }
        // The adapter is bound to deviceList itself, so the in-place clear, add and remove calls
        // elsewhere only need notifyDataSetChanged.
        adapter = new SceneCreateAdapter(this, deviceList);
        gvSceneAddDevice.setAdapter(adapter);
        adapter.setOnDeleteSceneDeviceListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_back:
                onBackPressed();
                break;
            case R.id.btn_create_scene:
                // Confirm needs a non-empty name and at least one device, and the message is built
                // and sent only when both hold; a name of only spaces passes this check, though
                // schedule rows use the trimmed name.
                if (!TextUtils.isEmpty(editSceneName.getText().toString())) {
                    if (deviceList.size() >= 1) {
                        Log.d("shiZi","更新或创建场景");
                        if (isUpdate) {
                            updateScene();
                        } else {
                            createScene();
                        }
                    } else {
                        showToast("场景设备不能为空");
                    }
                } else {
                    showToast("场景名不能为空");
                }
                break;
            case R.id.iv_scene:
                Intent intent = new Intent(this, ChooseSceneIconActivity.class);
                // Request 1001 returns the chosen icon number as icon_num.
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_scene_set_time://设置定时时间
                // A name is needed first because schedules are stored under the trimmed name; the
                // picker is told whether a row already exists for it and is seeded with the
                // current time fields, which are all 0 until a time has been loaded or picked.
                if (editSceneName.getText().toString().isEmpty()) {
                    Log.d("shiZi","toast");
                    showToast("场景名字不能为空");
                    return;
                }
                boolean isSceneSetTime = isSceneNameExist(editSceneName.getText().toString().trim());
                Intent setTime = SceneSetTimeActivity.newIntent(this, editSceneName.getText().toString(), year, mouth, day, hour, minute, isSceneSetTime);
                startActivityForResult(setTime, SCENE_SET_TIME_REQUEST_CODE);
                break;
        }
    }

    /**
     * Builds an UpdateScene message from the edit fields and deviceList, keeping the scene's id
     * and created time and stamping updated with the current time. Each device goes into the open
     * list when its switch is true and into the off list otherwise. The message is sent only if
     * the client exists, is connected and is running; otherwise nothing is sent, and the screen
     * stays open because only saveData finishes it.
     */
    private void updateScene() {
        Messages.Message.Builder message = Messages.Message.newBuilder();
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.UpdateScene.Builder updateScene = Messages.UpdateScene.newBuilder();
        Units.MScene.Builder item = updateScene.getItemBuilder();
        item.setUpdated(System.currentTimeMillis());
        item.setCreated(scene.getCreated().getTime());
        item.setId(scene.getId());
        item.setRemark(editSceneIntroduce.getText().toString());
        item.setName(editSceneName.getText().toString());
        item.setImage(scene.getImage());
        for (int i = 0; i < deviceList.size(); i++) {
            Units.MSceneDevice.Builder device = Units.MSceneDevice.newBuilder();
            device.setDeviceId(deviceList.get(i).getDeviceId());
            device.setFeatureIndex(deviceList.get(i).getFeatureIndex());
            device.setFeatureValue(deviceList.get(i).getFeatureValue());
            device.setSwitch(deviceList.get(i).getSwitchStatus());
            if (device.getSwitch()) {
                item.addOpenDevices(device.build());
            } else {
                item.addOffDevices(device.build());
            }
        }
        // The scene-level switch is copied unchanged from the stored scene.
        item.setSwitch(scene.getSwitchStatu());
        updateScene.setItem(item.build());
        message.setUpdateScene(updateScene);
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(message.build());
        }

    }

    /**
     * 创建场景
     */

    private void createScene() {
        // Works like updateScene, except that created and updated both take the current time and
        // the scene first gets a new id.
        Messages.Message.Builder message = Messages.Message.newBuilder();
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.CreateScene.Builder createScene = Messages.CreateScene.newBuilder();
        Units.MScene.Builder item = createScene.getItemBuilder();
        // newId must run before getId so that the outgoing item carries the new scene's id;
        // saveData later looks the reply's id up in the servo and adds the scene there when it is
        // missing.
        scene.newId();
        item.setUpdated(System.currentTimeMillis());
        item.setCreated(System.currentTimeMillis());
        item.setId(scene.getId());
        item.setRemark(editSceneIntroduce.getText().toString());
        item.setName(editSceneName.getText().toString());
        item.setImage(scene.getImage());
        item.setSwitch(scene.getSwitchStatu());
        for (int i = 0; i < deviceList.size(); i++) {
            Units.MSceneDevice.Builder device = Units.MSceneDevice.newBuilder();
            device.setDeviceId(deviceList.get(i).getDeviceId());
            device.setFeatureIndex(deviceList.get(i).getFeatureIndex());
            device.setFeatureValue(deviceList.get(i).getFeatureValue());
            device.setSwitch(deviceList.get(i).getSwitchStatus());
            if (device.getSwitch()) {
                item.addOpenDevices(device.build());
            } else {
                item.addOffDevices(device.build());
            }
        }
        createScene.setItem(item);
        message.setCreateScene(createScene).build();
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(message.build());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled sub-screens change nothing; each case reads extras from data only after
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Result 2 replaces scene with the copy edited by SceneAddDeviceActivity and
                    // rebuilds deviceList from it, open devices first.
                    if (data.hasExtra("scene")) {
                        scene = (Scene) data.getSerializableExtra("scene");
                        deviceList.clear();
                        if (scene.getOpenDevices() != null) {
                            deviceList.addAll(scene.getOpenDevices());
                        }
                        if (scene.getOffDevices() != null) {
                            deviceList.addAll(scene.getOffDevices());
                        }
                        editSceneName.setText(scene.getName());
                        editSceneIntroduce.setText(scene.getRemark());
                        ivScene.setImageResource(SceneImageUtil.getImageResource(scene));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1001:
                    // icon_num defaults to 0, the same image number a new scene starts with.
                    imageId = data.getIntExtra("icon_num", 0);
                    scene.setImage(imageId);
                    ivScene.setImageResource(SceneImageUtil.getImageResource(scene));
                    break;
                case 1002:
                    if (data.hasExtra("is_open")) {
                        // clickPosition is the grid position saved when the picker was opened.
                        deviceList.get(clickPosition).setSwitchStatus(data.getBooleanExtra("is_open", false));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case SCENE_SET_TIME_REQUEST_CODE://更新场景的启动时间
                    // Picking a time marks the schedule for saving, but nothing is written to the
                    // database until a successful reply reaches saveData. Missing extras read as 0
                    // or false.
                    isSetStartTime = true;
                    hour = data.getIntExtra("intent_extra_scene_hour", 0);
                    minute = data.getIntExtra("intent_extra_scene_minute", 0);
                    year = data.getIntExtra("intent_extra_scene_year", 0);
                    mouth = data.getIntExtra("intent_extra_scene_mouth", 0);
                    day = data.getIntExtra("intent_extra_scene_day", 0);
                    isRepeat = data.getBooleanExtra("intent_extra_scene_is_repeat", false);
                    if(isRepeat){
                        tv_scene_set_time.setText(hour+":"+minute);
                    }else{
                        tv_scene_set_time.setText(year+"/"+mouth+"/"+day+" "+hour+":"+minute);
                    }
                    break;
            }
        }
    }

    @Override
    public void delete(int position) {
        // Called through the adapter's delete listener; it removes the device at that grid
        // position from the list the adapter shares.
        deviceList.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Inserts a new schedule row under the trimmed name with the current time fields and repeat
     * flag.
     */
    private void addToDatabase() {
        SceneStartTimeDB sceneStartTimeDB = new SceneStartTimeDB();
        sceneStartTimeDB.setHour(hour);
        sceneStartTimeDB.setMinute(minute);
        sceneStartTimeDB.setSceneName(editSceneName.getText().toString().trim());
        sceneStartTimeDB.setYear(year);
        sceneStartTimeDB.setMouth(mouth);
        sceneStartTimeDB.setDay(day);
        sceneStartTimeDB.setRepeat(isRepeat);
        sceneStartTimeDB.save();
        Log.d("shiZi",hour+" "+minute+" "+year+" "+mouth+" "+day+" "+isRepeat);
    }

    /**
     * 更新定时启动场景
     */
    private void updateDatabase() {
        // Updates every row whose sceneName equals the trimmed name, so duplicate rows for one
        // name all get the same values.
        ContentValues values = new ContentValues();
        values.put("hour", hour);
        values.put("minute", minute);
        values.put("year",year);
        values.put("mouth",mouth);
        values.put("day",day);
        values.put("isRepeat", isRepeat);
        Log.d("shiZi",hour+" "+minute+" "+year+" "+mouth+" "+day+" "+isRepeat);
        LitePal.updateAll(SceneStartTimeDB.class, values, "sceneName=?", editSceneName.getText().toString().trim());
    }

    private boolean isSceneNameExist(String sceneName) {
        // True when at least one row uses exactly this name; callers pass a trimmed name so the
        // check matches how rows are written.
        List<SceneStartTimeDB> sceneStartTimeDBList = LitePal.where("sceneName=?", sceneName).find(SceneStartTimeDB.class);
        return sceneStartTimeDBList.size() == 0 ? false : true;
    }

    /**
     * Deletes all rows under the trimmed current name, which may differ from the name the schedule
     * was loaded under if the field was edited.
     */
    private void deleteFromDatabase() {
        LitePal.deleteAll(SceneStartTimeDB.class, "sceneName=?", editSceneName.getText().toString().trim());
    }

    @Override
    public void onDeleteSceneStartTimeSuccess() {
        // Clears the flag so a later saveData does not write the schedule back, then cancels the
        // task, deletes the rows under the trimmed current name and resets the label.
        isSetStartTime = false;
        SetTimeTaskUtil.getInstance().cancelTimeTask(editSceneName.getText().toString().trim());
        deleteFromDatabase();
        tv_scene_set_time.setText("定时启动");
    }
}
