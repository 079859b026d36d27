/*
 * Lets the user create a new linkage or edit an existing one. onCreate reads the type extra and
 * either mints a fresh Linkage id or loads the servo's linkage, then fills mLinkageDevices and
 * mDeviceList, two index-parallel lists that the grid adapter shows. Device states picked on other
 * screens arrive through statusResultListener. The confirm button builds a create or update
 * message and sends it through the CtrHandler client. The reply reaches the listener registered in
 * onCreate, whose saveData copies it into the servo, persists it, updates the scene screen, writes
 * any chosen start time to LitePal and closes the screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.LinkageCreateOrEditAdapter;
import com.selnovel.athena_smart_home_c_c_ev.db.LinkageStartTimeDB;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.ICreateLinkageCallBack;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.IDeleteLinkage;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetLinkageTimeTaskUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Linkage;
import com.ralrito.common.LinkageDevice;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.litepal.LitePal;

/**
 * Implements the adapter's delete listener so that a removal in the grid reaches delete.
 */
public class LinkageEditOrCreateActivity extends AppCompatActivity implements LinkageCreateOrEditAdapter.OnDeleteLinkageDeviceListener{

    /**
     * A TYPE of "linkage_create" selects create mode, and any other non-null value selects edit
     * mode, in which ID names the linkage to load.
     */
    private static final String TYPE = "type";
    private static final String ID = "id";
    private Linkage mLinkage;
    /**
     * True in create mode and false in edit mode. It chooses between createLinkage and
     * updateLinkage on confirm, and decides how saveData updates the scene screen's first-device
     * list.
     */
    private boolean isUpdateOrCreate = false;
    /**
     * Key for the LitePal start-time rows and the timer util. It is set from the new Linkage or
     * the ID extra, then reset from the server reply in saveData.
     */
    private String linkageId;
    /**
     * Index-parallel with mLinkageDevices: entry i is the Device for linkage device i. Every add,
     * set and remove touches both lists at the same index.
     */
    private List<Device> mDeviceList;
    private List<LinkageDevice> mLinkageDevices;
    private LinkageCreateOrEditAdapter mAdapter;
    private ICreateLinkageCallBack mICreateLinkageCallBack;
    private IDeleteLinkage mIDeleteLinkage;
    /**
     * Set by onActivityResult and cleared by cancelSetStartTime; saveData writes a start time only
     * while it is true.
     */
    private boolean isSetStartTime=false;
    /**
     * Set only as a side effect of isLinkageIdExist, then passed to the time screen.
     */
    private boolean isUpdateStartTime;
    private List<LinkageStartTimeDB> mLinkageStartTimeDBList;
    /**
     * The time fields stay 0 until loaded in onCreate or returned by the time screen; a repeating
     * time loaded in onCreate leaves year, mouth and day at 0.
     */
    private int hour;
    private int minute;
    private int year;
    private int mouth;
    private int day;
    /**
     * Starts true, but onActivityResult overwrites it and defaults to false when the extra is
     * missing.
     */
    private  boolean isRepeat=true;
    /**
     * First device as it was when editing began, handed to the scene screen as the old first
     * device in saveData.
     */
    private Device theFirstDevice;
    /**
     * Holds the latest instance, assigned in onCreate and never cleared here.
     */
    public static LinkageEditOrCreateActivity sLinkageEditOrCreateActivity;

    /**
     * In create mode the id argument is not read.
     */
    public static Intent newIntent(Context context, String type,String id) {
        Intent intent = new Intent(context, LinkageEditOrCreateActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(ID, id);
        return intent;
    }
    @BindView(R.id.linkage_edit_name)
    TextView mLinkageEditName;
    @BindView(R.id.linkage_edit_toolbar)
    Toolbar mLinkageEditToolbar;
    @BindView(R.id.edit_linkage_name)
    EditText mEditLinkageName;
    @BindView(R.id.edit_linkage_introduce)
    EditText mEditLinkageIntroduce;
    @BindView(R.id.gv_linkage_add_device)
    GridView mGvLinkageAddDevice;
    @BindView(R.id.linkage_edit_sure)
    TextView mLinkageEditSure;
    @BindView(R.id.tv_linkage_step_one)
    TextView mTvLinkageStepOne;
    @BindView(R.id.tv_linkage_set_time)
    TextView mTvLinkageSetTime;
    /**
     * Matched in onActivityResult to recognise the time screen's result.
     */
    private static final int LINKAGE_SET_TIME_REQUEST_CODE=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkage_edit_or_create);
        // Binding must come before any use of the annotated views below.
        ButterKnife.bind(this);
        sLinkageEditOrCreateActivity=this;
        // Both callbacks come from SceneLinkageActivity's static instance; if that is null they
        // stay null, and the null checks in the listener and in saveData skip them.
        mICreateLinkageCallBack = SceneLinkageActivity.sSceneLinkageActivity;
        mIDeleteLinkage = SceneLinkageActivity.sSceneLinkageActivity;
        setSupportActionBar(mLinkageEditToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        mLinkageEditToolbar.setNavigationIcon(R.drawable.condition_back);
        actionBar.setDisplayShowTitleEnabled(false);
        mLinkageEditToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both lists exist before initData runs, so it can fill mDeviceList; initData then
        // replaces mLinkageDevices with its own copy.
        mLinkageDevices = new ArrayList<>();
        mDeviceList = new ArrayList<>();
        // With no TYPE extra neither branch runs, so mLinkage and linkageId stay null,
        // isUpdateOrCreate stays false, and the edit-mode block below runs with a null id.
        if(getIntent().getStringExtra(TYPE)!=null) {
            if (getIntent().getStringExtra(TYPE).equals("linkage_create")) {
                mLinkageEditName.setText("创建联动");
                mLinkage = new Linkage();
                // The id is generated here and sent in the create message; saveData later looks
                // the linkage up by whatever id the reply carries.
                mLinkage.newId();

                linkageId=mLinkage.getId();
                isUpdateOrCreate = true;
            } else {
                linkageId=getIntent().getStringExtra(ID);
                mLinkageEditName.setText("编辑联动");
                initData();
                isUpdateOrCreate = false;
            }
        }

        // Edit mode shows the stored start time from the first matching row. The ints are not
        // zero-padded, so hour 7 and minute 5 display as "7:5"; a one-off row prefixes
        // year/mouth/day and a space.
        if(!isUpdateOrCreate) {
            if (isLinkageIdExist(linkageId)) {
                List<LinkageStartTimeDB> linkageStartTimeDBList = LitePal.where("linkageId=?", linkageId).find(LinkageStartTimeDB.class);
                LinkageStartTimeDB linkageStartTimeDB = linkageStartTimeDBList.get(0);
                if (linkageStartTimeDB.isRepeat()) {
                    hour = linkageStartTimeDB.getHour();
                    minute = linkageStartTimeDB.getMinute();
                    mTvLinkageSetTime.setText(hour + ":" + minute);
                } else {
                    hour = linkageStartTimeDB.getHour();
                    minute = linkageStartTimeDB.getMinute();
                    year = linkageStartTimeDB.getYear();
                    mouth = linkageStartTimeDB.getMouth();
                    day = linkageStartTimeDB.getDay();
                    mTvLinkageSetTime.setText(year + "/" + mouth + "/" + day + " " + hour + ":" + minute);
                }
            } else {
                mTvLinkageSetTime.setText("定时开启");
            }
        }

        // The adapter holds these same list objects, built after initData replaced
        // mLinkageDevices, so later changes show after notifyDataSetChanged.
        mAdapter = new LinkageCreateOrEditAdapter(this, mLinkageDevices, mDeviceList);
        mGvLinkageAddDevice.setAdapter(mAdapter);
        mAdapter.setOnLinkageDeleteListener(this);
        mGvLinkageAddDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mLinkageDevices == null) {
                    Intent intent = new Intent(LinkageEditOrCreateActivity.this, LinkageAddDeviceActivity.class);
                    startActivity(intent);
                } else {
                    // A position inside the list opens the status screen for that entry's device;
                    // any other position opens the add-device screen.
                    if (i < mLinkageDevices.size()) {
                        Device curDevice = null;

                        // Linear search over all servo devices in which the last match wins. If
                        // the device no longer exists, curDevice stays null and is passed on as
                        // null.
                        Iterable<Device> deviceList= CtrHandler.getInstance().getServo().getDevices();
                        for (Device d:deviceList){
                            if (d.getId().equals(mLinkageDevices.get(i).getDeviceId())){
                                curDevice=d;
                            }
                        }
                        Intent intent = LinkageSetStatusActivity.newIntent(LinkageEditOrCreateActivity.this, curDevice);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(LinkageEditOrCreateActivity.this, LinkageAddDeviceActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });


        // Replaces CtrHandler's message listener with one bound to this screen. UI work inside is
        // posted with runOnUiThread, while saveData, with its servo and database writes, runs on
        // whichever thread calls actionMethod.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message message) {
                Log.d("shiZi","edit or created actionMethod");
                Log.d("shiZi","result="+message.getResult().toString()+" ##"+message.getActionCase());
                switch (message.getActionCase()){
                    case CREATE_LINKAGE:
                        Log.d("shiZi","创建");
                        // On success the server's copy of the linkage goes to saveData; on failure
                        // a toast shows the result code and the screen stays open.
                        if (message.getResult()== Messages.Result.SUCCESS){
                            Units.MLinkage mLinkage= message.getCreateLinkage().getItem();
                           saveData(mLinkage);
                        }else {
                            LinkageEditOrCreateActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(LinkageEditOrCreateActivity.this,"创建失败("+message.getResult().toString()+")",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        break;
                    case UPDATE_LINKAGE:
                        Log.d("shiZi","更新");
                        // Same handling as a create reply, with the update item.
                        if (message.getResult()== Messages.Result.SUCCESS){
                            Units.MLinkage mLinkage= message.getUpdateLinkage().getItem();
                            saveData(mLinkage);
                        }else {
                            LinkageEditOrCreateActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("shiZi","Toast");
                                    Toast.makeText(LinkageEditOrCreateActivity.this,"修改失败("+message.getResult().toString()+")",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        break;
                        case DELETE_LINKAGE:
                            // On success the linkage is looked up in the servo by the deleted id
                            // and handed to the scene screen; changedLinkage is null if the servo
                            // no longer holds it.
                            if (message.getResult()== Messages.Result.SUCCESS){
                                Messages.DeleteLinkage linkage=message.getDeleteLinkage();
                                Linkage changedLinkage =CtrHandler.getInstance().getServo().getLinkage(linkage.getId());
                                if(mIDeleteLinkage!=null) {
                                    mIDeleteLinkage.deleteLinkage(changedLinkage);
                                }
                            }
                            break;
                    default:break;
                }
            }
        });

    }

    /**
     * Requires the servo to hold linkageId, since the name, remark and device list are read from
     * the result at once.
     */
    private void initData() {
        mLinkage=CtrHandler.getInstance().getServo().getLinkage(linkageId);
        mLinkageDevices.clear();
        // The list is replaced with a copy of the linkage's own list, so the adapter must be built
        // after this, as it is in onCreate.
        mLinkageDevices = new ArrayList<>(mLinkage.getLinkageDevice());
        mEditLinkageName.setText(mLinkage.getName());
        mEditLinkageIntroduce.setText(mLinkage.getRemark());

        // Each entry's Device is looked up, and whatever getDevice returns is added, null
        // included, so index i still pairs the two lists.
        for (LinkageDevice linkageDevice : mLinkageDevices) {
            mDeviceList.add(CtrHandler.getInstance().getServo().getDevice(linkageDevice.getDeviceId()));
        }
        // theFirstDevice stays null when the loaded linkage has no devices.
        if (mDeviceList.size()!=0)
            theFirstDevice=mDeviceList.get(0);
    }

    /**
     * Applies a successful reply. It finds or adds the servo's Linkage by the reply id and copies
     * the reply's fields, but takes the device list from this screen. It then saves the whole
     * servo, updates the scene screen, writes any start time and finishes. It reads
     * mDeviceList.get(0), which the confirm path guarantees by requiring at least one device.
     */
    private void saveData(Units.MLinkage mLinkage){
        Log.d("shiZi","save data");
        if (mLinkage==null){
            return;
        }
        Linkage theLinkage =CtrHandler.getInstance().getServo().getLinkage(mLinkage.getId());
        // A linkage not yet in the servo, as after a create, is built and added first so later
        // lookups find it; the fields set here are set again below.
        if (theLinkage==null){
            theLinkage=new Linkage();
            theLinkage.setUpdated(new Date(mLinkage.getUpdated()));
            theLinkage.setCreated(new Date(mLinkage.getCreated()));
            theLinkage.setId(mLinkage.getId());
            CtrHandler.getInstance().getServo().add(theLinkage);
        }
        theLinkage.setUpdated(new Date(mLinkage.getUpdated()));
        theLinkage.setCreated(new Date(mLinkage.getCreated()));
        theLinkage.setId(mLinkage.getId());
        theLinkage.setRemark(mLinkage.getRemark());
        theLinkage.setName(mLinkage.getName());
        // The servo's linkage now shares this screen's list object rather than a copy.
        theLinkage.setLinkageDevice(mLinkageDevices);
        theLinkage.setEnable(true);
        // linkageId follows the server's id, so the start-time row and timer are keyed by it.
        linkageId=theLinkage.getId();
        // The whole servo is serialized under the key "servo" after every save.
        SaveServoUtil.saveObject(LinkageEditOrCreateActivity.this,"servo",CtrHandler.getInstance().getServo());
        if (mICreateLinkageCallBack != null) {
            mICreateLinkageCallBack.getNewLinkage(theLinkage, isUpdateOrCreate);
        }
                // Both branches pass mDeviceList.get(0) as the new first device; create mode
                // passes no old one, and edit mode passes theFirstDevice.
                if (isUpdateOrCreate) {
                    SceneLinkageActivity.sSceneLinkageActivity.modifyAllLinkageFirstDeviceList(true,null,mDeviceList.get(0));
                } else {
                    SceneLinkageActivity.sSceneLinkageActivity.modifyAllLinkageFirstDeviceList(false,theFirstDevice,mDeviceList.get(0));
                }

                Log.d("shiZi","set Time");
                // With a time chosen, the row for this linkage is updated or inserted, and an
                // update also cancels the old timer. The row is then re-read and scheduled on the
                // main thread.
                if (isSetStartTime) {
                    boolean isExist = isLinkageIdExist(theLinkage.getId());
                    Log.d("shiZi","after");
                    if (isExist) {
                        updateDatabase();
                        Log.d("shiZi","update");
                        SetLinkageTimeTaskUtil.getInstance().cancelTimeTask(linkageId);
                        LinkageEditOrCreateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This label always uses the year/mouth/day form, even for a
                                // repeating time.
                                mTvLinkageSetTime.setText(year + "/" + mouth + "/" + day + " " + hour + ":" + minute);
                            }
                        });
                    }else {
                        addToDatabase();
                        Log.d("shiZi","add");
                        LinkageEditOrCreateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvLinkageSetTime.setText(year + "/" + mouth + "/" + day + " " + hour + ":" + minute);
                            }
                        });
                    }
                    // Re-queried so that the saved row's database id is available to setTimeTask.
                    mLinkageStartTimeDBList = LitePal.where("linkageId=?", linkageId).find(LinkageStartTimeDB.class);
                    if (mLinkageStartTimeDBList.size()>0) {
                        Log.d("shiZi", "设置定时");
                        LinkageEditOrCreateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("shiZi", "执行主线程");
                                // The task is keyed by the row id and linkageId, and repeats
                                // according to isRepeat.
                                SetLinkageTimeTaskUtil.getInstance().setTimeTask(mLinkageStartTimeDBList.get(0).getId(), linkageId, isRepeat, mLinkageStartTimeDBList.get(0));
                            }
                        });
                    }

                }

                // Finishing is posted to the UI thread and happens on every successful save, with
                // or without a start time.
                LinkageEditOrCreateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LinkageEditOrCreateActivity.this.finish();
                    }
                });

            // In edit mode an open view screen, if any, is told about the changed linkage.
            if (!isUpdateOrCreate && LinkageViewActivity.sLinkageViewActivity != null){
                LinkageViewActivity.sLinkageViewActivity.linkageDeviceChanged(theLinkage);
            }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removes the same index from both lists to keep them parallel. theFirstDevice keeps the first
     * device as it was when editing began.
     */
    @Override
    public void delete(int position) {
        mLinkageDevices.remove(position);
        mDeviceList.remove(position);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Sends the original created time and now as updated. Before sending, it logs the state each
     * chosen feature value gives the servo's Device, then puts the device's own value back; a
     * removed device is skipped. The message is sent only if the client exists, is connected and
     * is running; otherwise nothing is sent and the screen stays open, since only saveData
     * finishes it.
     */
    private void updateLinkage(){
        Messages.Message.Builder message =  Messages.Message.newBuilder();
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.UpdateLinkage.Builder updateBuilder=Messages.UpdateLinkage.newBuilder();
        Units.MLinkage.Builder sceneBuilder=updateBuilder.getItemBuilder();
        sceneBuilder.setUpdated(System.currentTimeMillis());
        sceneBuilder.setCreated(mLinkage.getCreated().getTime());
        sceneBuilder.setId(mLinkage.getId());
        sceneBuilder.setRemark(mEditLinkageIntroduce.getText().toString());
        sceneBuilder.setName(mEditLinkageName.getText().toString());
        // Entries are copied in list order, each keeping the priority that statusResultListener
        // assigned.
        for(int i=0;i<mLinkageDevices.size();i++) {
            Units.MLinkageDevice.Builder device= Units.MLinkageDevice.newBuilder();
            device.setId(mLinkageDevices.get(i).getId());
            device.setDeviceId(mLinkageDevices.get(i).getDeviceId());
            device.setFeatureIndex(mLinkageDevices.get(i).getFeatureIndex());
            device.setFeatureValue(mLinkageDevices.get(i).getFeatureValue());
            device.setPriority(mLinkageDevices.get(i).getPriority());
            device.setLinkageId(mLinkageDevices.get(i).getLinkageId());
            device.setSecs(mLinkageDevices.get(i).getSecs());
            sceneBuilder.addLinkageDevice(device);
            Device device1=CtrHandler.getInstance().getServo().getDevice(mLinkageDevices.get(i).getDeviceId());
            if (device1!=null) {
                Feature feature1=device1.getFeature(mLinkageDevices.get(i).getFeatureIndex());
                int value1=feature1.getValue();
                feature1.setValue(mLinkageDevices.get(i).getFeatureValue());
                Log.d("shiZi","device status1="+device1.getIndicate()+" value1=="+feature1.getValue());
                feature1.setValue(value1);
            }
        }
        updateBuilder.setItem(sceneBuilder.build());
        message.setUpdateLinkage(updateBuilder);
        if (CtrHandler.getInstance().getClient()!=null&&CtrHandler.getInstance().getClient().isConnected()&& CtrHandler.getInstance().getClient().isRunning()) {
                CtrHandler.getInstance().getClient().send(message.build());
        }
    }
    /**
     * Builds a create message from the form and device list with created and updated both set to
     * now, and with the id minted in onCreate. It uses the same send condition as updateLinkage,
     * so with no usable client nothing is sent and the screen stays open.
     */
    private void createLinkage(){
        Messages.Message.Builder message =  Messages.Message.newBuilder();
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.CreateLinkage.Builder createBuilder=Messages.CreateLinkage.newBuilder();
        Units.MLinkage.Builder sceneBuilder=createBuilder.getItemBuilder();
        sceneBuilder.setUpdated(System.currentTimeMillis());
        sceneBuilder.setCreated(System.currentTimeMillis());
        sceneBuilder.setId(mLinkage.getId());
        Log.d("shiZi","linkage id="+mLinkage.getId());
        sceneBuilder.setRemark(mEditLinkageIntroduce.getText().toString());
        sceneBuilder.setName(mEditLinkageName.getText().toString());
        for(int i=0;i<mLinkageDevices.size();i++) {
            Units.MLinkageDevice.Builder device= Units.MLinkageDevice.newBuilder();
            device.setId(mLinkageDevices.get(i).getId());
            device.setDeviceId(mLinkageDevices.get(i).getDeviceId());
            device.setFeatureIndex(mLinkageDevices.get(i).getFeatureIndex());
            device.setFeatureValue(mLinkageDevices.get(i).getFeatureValue());
            device.setPriority(mLinkageDevices.get(i).getPriority());
            device.setLinkageId(mLinkageDevices.get(i).getLinkageId());
            device.setSecs(mLinkageDevices.get(i).getSecs());
            // Unlike updateLinkage, this touches no servo Device state while building.
            sceneBuilder.addLinkageDevice(device.build());
        }

        createBuilder.setItem(sceneBuilder.build());
        message.setCreateLinkage(createBuilder);
        if (CtrHandler.getInstance().getClient()!=null&&CtrHandler.getInstance().getClient().isConnected()&& CtrHandler.getInstance().getClient().isRunning()) {
                    CtrHandler.getInstance().getClient().send(message.build());
        }

    }
    /**
     * Takes a chosen device state and delay and builds a fresh LinkageDevice with a random id. An
     * existing entry for the same device id is replaced in place, otherwise the new one is
     * appended, so each device appears once. For example, with [A, B] a result for B replaces
     * index 1, while a result for C is appended at index 2. Priorities are then renumbered in list
     * order: A=1, B=2, C=3.
     */
    public void statusResultListener(Device device, Feature feature, int delayTime){
        LinkageDevice linkageDevice=new LinkageDevice();
        linkageDevice.setDeviceId(device.getId());
        // In create mode this is the id minted in onCreate; in edit mode it is the loaded
        // linkage's id.
        linkageDevice.setLinkageId(mLinkage.getId());
        linkageDevice.setCreated(device.getCreated());
        linkageDevice.setFeatureIndex(feature.INDEX);
        linkageDevice.setFeatureValue(feature.getValue());
        Log.d("shiZi","feature value="+feature.getValue());
        linkageDevice.setUpdated(new Date());
        linkageDevice.setId(UUID.randomUUID().toString());
        linkageDevice.setSecs(delayTime);
        // The else-if fires only at the last index after no earlier match, so an append happens at
        // most once. An empty list needs its own branch because the loop body would not run.
        if(mLinkageDevices.size()!=0){
            for (int i=0;i<mLinkageDevices.size();i++) {
                if (mLinkageDevices.get(i).getDeviceId().equals(linkageDevice.getDeviceId())) {
                    mLinkageDevices.set(i, linkageDevice);
                    mDeviceList.set(i,device);
                    break;
                } else if (i == mLinkageDevices.size() - 1) {
                    mLinkageDevices.add(linkageDevice);
                    mDeviceList.add(device);
                }
            }
        }else {
            mLinkageDevices.add(linkageDevice);
            mDeviceList.add(device);
        }
        for (int i=0;i<mLinkageDevices.size();i++) {
            mLinkageDevices.get(i).setPriority(i+1);
        }

        // Only create mode points mLinkage at the working list; in edit mode the linkage keeps its
        // loaded list until saveData sets it.
        if (isUpdateOrCreate)
            mLinkage.setLinkageDevice(mLinkageDevices);
        mLinkage.setEnable(true);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * When creating, it returns true if the first chosen device has the same id as any device in
     * the scene screen's list of all linkage first devices. Edit mode yields false, so only
     * creating can lead to the prompt. It reads mDeviceList.get(0), which the confirm path
     * guarantees by checking the size first.
     */
    private boolean isFirstDeviceAdded(){
        if (isUpdateOrCreate){
            List<Device> allFirstDeviceList=SceneLinkageActivity.sSceneLinkageActivity.getAllLinkageFirstDevice();
            for(Device d:allFirstDeviceList){
                if (d.getId().equals(mDeviceList.get(0).getId()))
                    return true;
            }
        }else {
             Device oldFirstDevice=CtrHandler.getInstance().getServo().getDevice(mLinkage.getLinkageDevice().get(0).getDeviceId());
             Device newFirstDevice=mDeviceList.get(0);
             if (oldFirstDevice!=null&&newFirstDevice!=null&&oldFirstDevice.getId().equals(newFirstDevice.getId())){
                 return false;
             }else {
                 return false;
             }
        }

        return false;

    }
    /**
     * Shows a prompt instead of sending anything. The dialog is shown before its window content is
     * replaced with the custom layout, and it is not cancelable, so only the button closes it.
     */
    private void createPromptDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        AlertDialog dialog=builder.create();
        dialog.show();
        final View view= LayoutInflater.from(this).inflate(R.layout.linkage_prompt_dialog,null);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp=dialog.getWindow().getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(false);
        dialog.show();
        TextView tv=(TextView)view.findViewById(R.id.linkage_prompt_content_tv);
        Button btn=(Button)view.findViewById(R.id.linkage_prompt_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirm checks, in order, that the name and remark are non-empty, that at least one device
     * is chosen, and the first-device rule; only then is a create or update sent, and the screen
     * closes when the reply arrives. The set-time view opens the time screen with the current
     * values.
     */
    @OnClick({R.id.linkage_edit_sure, R.id.tv_linkage_set_time})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.linkage_edit_sure:
                Log.d("shiZi","确定");
                if (mEditLinkageName.getText().toString().isEmpty()||mEditLinkageIntroduce.getText().toString().isEmpty()){
                    Toast.makeText(LinkageEditOrCreateActivity.this,"名称或描述不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    if (mLinkageDevices.size() == 0) {
                        Toast.makeText(LinkageEditOrCreateActivity.this, "请添加设备", Toast.LENGTH_SHORT).show();
                    } else {
                        if (isFirstDeviceAdded()) {
                            createPromptDialog();
                        } else {
                            if (isUpdateOrCreate) {
                                createLinkage();
                            } else {
                                updateLinkage();
                            }
                        }
                    }
                }

                break;
            case R.id.tv_linkage_set_time:
                // In create mode isLinkageIdExist has not run, so isUpdateStartTime is still its
                // default false.
                intent=LinkageSetTimeActivity.newIntent(this,linkageId,year,mouth,day,hour,minute,isUpdateStartTime);
                startActivityForResult(intent,LINKAGE_SET_TIME_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK counts. Missing int extras become 0 and a missing repeat flag becomes
        // false. A repeating time shows hour:minute, and a one-off time shows year/mouth/day/
        // followed by hour:minute.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case LINKAGE_SET_TIME_REQUEST_CODE:
                    // Marks the time for saving; nothing is written to the database until saveData
                    // runs.
                    isSetStartTime=true;
                    hour=data.getIntExtra("intent_extra_scene_hour",0);
                    minute=data.getIntExtra("intent_extra_scene_minute",0);
                    year=data.getIntExtra("intent_extra_scene_year",0);
                    mouth=data.getIntExtra("intent_extra_scene_mouth",0);
                    day=data.getIntExtra("intent_extra_scene_day",0);
                    isRepeat=data.getBooleanExtra("intent_extra_scene_is_repeat",false);
                    if (isRepeat){
                        mTvLinkageSetTime.setText(hour+":"+minute);
                    }else {
                        mTvLinkageSetTime.setText(year+"/"+mouth+"/"+day+"/ "+hour+":"+minute);
                    }
                    break;
                    default:break;

            }
        }
    }
    /**
     * Returns true when any start-time row has this linkageId, and stores the same answer in
     * isUpdateStartTime. A null result is treated like an empty one.
     */
    private boolean isLinkageIdExist(String ID){
        Log.d("shiZi","@1");
        List<LinkageStartTimeDB> linkageStartTimeDBList= LitePal.where("linkageId=?",ID).find(LinkageStartTimeDB.class);

        if (linkageStartTimeDBList==null) {
            Log.d("shiZi", "null ");
            isUpdateStartTime=false;
            return false;
        }else {
            if (linkageStartTimeDBList.size()==0){
                isUpdateStartTime=false;
                Log.d("shiZi","@2");
                return false;
            }
            else {
                isUpdateStartTime=true;
                Log.d("shiZi","@3");
                return true;
            }
        }
    }
    /**
     * Inserts a new row from the current fields, with year, mouth and day stored even for a
     * repeating time.
     */
    private  void addToDatabase(){
        LinkageStartTimeDB linkageStartTimeDB=new LinkageStartTimeDB();
        linkageStartTimeDB.setHour(hour);
        linkageStartTimeDB.setMinute(minute);
        linkageStartTimeDB.setLinkageId(linkageId);
        linkageStartTimeDB.setYear(year);
        linkageStartTimeDB.setMouth(mouth);
        linkageStartTimeDB.setDay(day);
        linkageStartTimeDB.setRepeat(isRepeat);
        linkageStartTimeDB.save();
        Log.d("shiZi",hour+" "+minute+" "+year+" "+mouth+" "+day+" "+isRepeat);
    }
    /**
     * Overwrites every row whose linkageId matches with the current time fields, leaving linkageId
     * itself unchanged.
     */
    private void updateDatabase(){
        ContentValues values=new ContentValues();
        values.put("hour",hour);
        values.put("minute",minute);
        values.put("year",year);
        values.put("mouth",mouth);
        values.put("day",day);
        values.put("isRepeat",isRepeat);
        Log.d("shiZi",hour+" "+minute+" "+year+" "+mouth+" "+day+" "+isRepeat);
        LitePal.updateAll(LinkageStartTimeDB.class,values,"linkageId=?",linkageId);
    }
    /**
     * Removes every start-time row for linkageId.
     */
    private  void deleteFromDatabase(){
        LitePal.deleteAll(LinkageStartTimeDB.class,"linkageId=?",linkageId);
    }
    /**
     * Clears isSetStartTime so saveData will not write a time, cancels any scheduled task, and
     * deletes the stored rows at once rather than waiting for a save.
     */
    public void cancelSetStartTime(){
        isSetStartTime=false;
        SetLinkageTimeTaskUtil.getInstance().cancelTimeTask(linkageId);
        deleteFromDatabase();
        mTvLinkageSetTime.setText("定时启动");
    }
}
