/*
 * A RecyclerView adapter that shows one row per group key of a map from group name to a set of
 * devices, each row holding an icon, a title and a nested RecyclerView of that group's devices.
 * The constructor copies every non-null set into a list in deviceMap and registers a protocol
 * message listener on the shared CtrHandler. Device-status replies then update the matching Device
 * objects in deviceMap in place and refresh the list on the UI thread. The video-monitoring group
 * is special: its nested list comes from FunSupport's camera list instead, and only that row shows
 * the add-camera strip. updateAdapterData rebuilds the key list and deviceMap from a new map.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.FunWifiConfigActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.MainUserActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.RecyclerViewDividerUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Types;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SafeDefendAdapter extends RecyclerView.Adapter<SafeDefendAdapter.ViewHolder> {

    /**
     * Source map from the caller; only its size is read later, and it is replaced by
     * updateAdapterData.
     */
    private Map<String, Set<Device>> map = new LinkedHashMap<>();
    /**
     * Group key to a new list per group; the lists are new but hold the same Device references as
     * the caller's sets, so status updates here change those objects too.
     */
    private Map<String, List<Device>> deviceMap = new LinkedHashMap<>();
    /**
     * Row index to group key, in the key order of the map the caller passed in.
     */
    private List<String> keyList;
    /**
     * Icon resource per row, read by the same position as keyList, so it needs at least as many
     * entries as map has keys.
     */
    private List<Integer> columnImageList;
    private Context mContext;
    /**
     * Row of the last group changed by a successful write-status message; -1 until the first
     * match, then it keeps its last value.
     */
    private int keyPosition = -1;
    private int RDSKeyPosition = -1;
    private int UDKeyPosition = -1;
    private int safeDefendAlarmCount = 0;
    private IQrResult mIQrResult;

    public SafeDefendAdapter(Context context, Map<String, Set<Device>> map, List<Integer> columnImageList
            , IQrResult qrResult) {
        this.map = map;
        //拿到所有的键
        Set<String> key = map.keySet();
        keyList = new ArrayList<>();
        keyList.addAll(key);
        this.mContext = context;
        this.columnImageList = columnImageList;
        // A key whose set is null gets no list, so its row later hands a null device list to
        // SafeDefendItemAdapter unless it is the video-monitoring group.
        for (String s : keyList) {
            List<Device> iDevicesList = new ArrayList<>();
            if (map.get(s) != null) {
                iDevicesList.addAll(map.get(s));
                deviceMap.put(s, iDevicesList);
            }
        }
        mIQrResult = qrResult;
        // The listener is registered only after deviceMap is filled, so the first message already
        // finds every group.
        receiveDeviceStatus();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_safedefend_adpter, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The divider is added once when the holder is created, not on every bind.
        RecyclerViewDividerUtil.getInstance().setThinDivider(viewHolder.mSafeDefendRv);
        //相机添加
        viewHolder.mSafeDefendAddCameraLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIQrResult != null) {
                    mIQrResult.getQrResult();
                }
            }
        });

        // A tap records camera as the application-wide device type being added, then starts
        // FunWifiConfigActivity from mContext.
        viewHolder.mSafeDefendAddCameraLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.mAddDeviceType = FunDevType.EE_DEV_CAMERA;
                Intent mIntent = new Intent(mContext, FunWifiConfigActivity.class);
                mContext.startActivity(mIntent);

            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Other groups get INVISIBLE rather than GONE, so the strip's space stays reserved in
        // every row.
        if (keyList.get(position).equals("视频监控")) {
            holder.mSafeDefendAddCameraLl.setVisibility(View.VISIBLE);
        } else {
            holder.mSafeDefendAddCameraLl.setVisibility(View.INVISIBLE);
        }
        holder.mSafeDefendTv.setText(keyList.get(position));
        // Throws IndexOutOfBoundsException when columnImageList is shorter than keyList.
        holder.mSafeDefendIv.setImageResource(columnImageList.get(position));
        // Null for a key whose set was null; the video-monitoring branch below does not use it.
        List<Device> devicesList = deviceMap.get(keyList.get(position));
        //视频监控分组使用 FunSupport 的设备列表
        if (keyList.get(position).equals("视频监控")) {
            List<FunDevice> mCameraList = new ArrayList<>();
            // IDR devices are skipped, so a FunSupport list of three devices with one IDR gives a
            // two-row camera list.
            for (FunDevice mFunDevice : FunSupport.getInstance().getDeviceList()) {
                // 排除 IDR 类型设备
                if (mFunDevice.getDevType() != FunDevType.EE_DEV_IDR) {
                    mCameraList.add(mFunDevice);
                }
            }
            // A fresh nested adapter and layout manager are built on each bind, so every refresh
            // rebuilds the inner list from the current data.
            SafeDefendItemFunDeviceAdapter mSafeDefendItemFunDeviceAdapter = new SafeDefendItemFunDeviceAdapter(mCameraList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyApplication.getContext());
            holder.mSafeDefendRv.setLayoutManager(mLayoutManager);
            holder.mSafeDefendRv.setAdapter(mSafeDefendItemFunDeviceAdapter);
        } else {
            SafeDefendItemAdapter safeDefendItemAdapter = new SafeDefendItemAdapter(mContext, devicesList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyApplication.getContext());
            holder.mSafeDefendRv.setLayoutManager(mLayoutManager);
            holder.mSafeDefendRv.setAdapter(safeDefendItemAdapter);
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from map while rows read keyList; they agree because keyList is rebuilt
        // from map's keys in both the constructor and updateAdapterData.
        return map.size();
    }

    /**
     * Its package-private fields are filled by ButterKnife.bind through the generated
     * SafeDefendAdapter$ViewHolder_ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.safe_defend_iv)
        ImageView mSafeDefendIv;
        @BindView(R.id.safe_defend_tv)
        TextView mSafeDefendTv;
        @BindView(R.id.safe_defend_rv)
        RecyclerView mSafeDefendRv;
        @BindView(R.id.safe_defend_add_camera_ll)
        LinearLayout mSafeDefendAddCameraLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Listens to incoming protocol messages: write and read status replies patch the matching
     * Device in deviceMap, and a successful device update triggers a fresh status read for that
     * device.
     */
    private void receiveDeviceStatus() {
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message msg) {
                Log.d("shiZi", "safe adapter msg:" + msg.getActionCase().name());
                // Only the three cases below are handled; every other action is just logged.
                switch (msg.getActionCase()) {
                    case WRITE_DEVICE_STATUS:
                        String key = null;
                        // A write reply without SUCCESS changes nothing.
                        if (msg.getResult() == Messages.Result.SUCCESS) {
                            Messages.WriteDeviceStatus r = msg.getWriteDeviceStatus();
                            Units.MDeviceStatus ds = r.getItem();
                            Log.d("shiZi", "name:" + CtrHandler.getInstance().getServo().getDevice(ds.getDeviceId()));
                            //写成功后刷新 des listview 数据范围
                            Iterator<Map.Entry<String, List<Device>>> iterator = deviceMap.entrySet().iterator();
                            keyList:
                            while (iterator.hasNext()) {
                                Map.Entry<String, List<Device>> entry = iterator.next();
                                String mKey = entry.getKey();
                                List<Device> mDevicesList = entry.getValue();
                                for (Device mDevice : mDevicesList) {
                                    if (mDevice.getId().equals(ds.getDeviceId())) {
                                        key = mKey;
                                        break keyList;
                                    }
                                }
                            }
                            // key stays null when no group lists the device, for example an
                            // unknown id, and then no data or view changes.
                            if (key != null) {
                                List<Device> devices = deviceMap.get(key);
                                for (int i = 0; i < devices.size(); i++) {
                                    if (devices.get(i).getId().equals(ds.getDeviceId())) {
                                        // Every entry in that group with the matching id gets the
                                        // new status, the created time as its tick status, and
                                        // each feature value from the items map keyed by feature
                                        // number.
                                        devices.get(i).setStatus(Types.Status.valueOf(ds.getStatus()));
                                        devices.get(i).setTickStatus(ds.getCreated());
                                        Map<Integer, Integer> maps = ds.getItemsMap();
                                        for (Integer k : maps.keySet()) {
                                            devices.get(i).getFeature(k).setValue(maps.get(k));
                                        }
                                    }
                                }

                                deviceMap.put(key, devices);
                                // Map keys are unique, so at most one index matches.
                                for (int i = 0; i < keyList.size(); i++) {
                                    if (key.equals(keyList.get(i))) {
                                        keyPosition = i;
                                    }
                                }
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // RecyclerView change notifications must run on the main
                                        // thread, hence runOnUiThread; the cast requires mContext
                                        // to be an Activity.
                                        notifyDataSetChanged();
                                        if (keyPosition != -1) {
                                            notifyItemChanged(keyPosition);
                                        }
                                    }
                                });
                            }
                        }
                        break;
                    // Same lookup and patch as the write branch, but the message result is not
                    // checked before applying the status.
                    case READ_DEVICE_STATUS: {
                        Messages.ReadDeviceStatus rds = msg.getReadDeviceStatus();
                        Units.MDeviceStatus rdsItem = rds.getItem();
                        String RDS_Key = null;
                        RDS_Item:
                        for (String str : deviceMap.keySet()) {
                            List<Device> devices = deviceMap.get(str);
                            for (Device ds : devices) {
                                if (ds.getId().equals(rdsItem.getDeviceId())) {
                                    RDS_Key = str;
                                    break RDS_Item;
                                }
                            }
                        }
                        if (RDS_Key != null) {
                            //读取到状态后刷新对应分组的数据
                            List<Device> devices = deviceMap.get(RDS_Key);
                            for (int i = 0; i < devices.size(); i++) {
                                if (devices.get(i).getId().equals(rdsItem.getDeviceId())) {
                                    devices.get(i).setStatus(Types.Status.valueOf(rdsItem.getStatus()));
                                    devices.get(i).setTickStatus(rdsItem.getCreated());
                                    Map<Integer, Integer> maps = rdsItem.getItemsMap();
                                    for (Integer k : maps.keySet()) {
                                        devices.get(i).getFeature(k).setValue(maps.get(k));
                                    }
                                }
                            }

                            deviceMap.put(RDS_Key, devices);
                            for (int i = 0; i < keyList.size(); i++) {
                                if (RDS_Key.equals(keyList.get(i))) {
                                    // Stored in its own field so the UI runnable below reads the
                                    // row found for this read reply.
                                    RDSKeyPosition = i;
                                }
                            }
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                    if (RDSKeyPosition != -1) {
                                        notifyItemChanged(RDSKeyPosition);
                                    }
                                }
                            });
                        }
                        break;
                    }
                    case UPDATE_DEVICE:
                        Messages.Result result = msg.getResult();
                        //更新设备成功后重新读取设备状态
                        if (result == Messages.Result.SUCCESS) {
                            Messages.UpdateDevice r = msg.getUpdateDevice();
                            Units.MDevice device = r.getItem();

                            Messages.Message.Builder rmsg = Messages.Message.newBuilder();
                            rmsg.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
                            Messages.ReadDeviceStatus.Builder rds = Messages.ReadDeviceStatus.newBuilder();
                            // The nested item builder is edited in place, so the device id is part
                            // of the ReadDeviceStatus when rds.build() runs.
                            Units.MDeviceStatus.Builder rdsItem = rds.getItemBuilder();
                            rdsItem.setDeviceId(device.getId());
                            rmsg.setReadDeviceStatus(rds.build());
                            // With no client, or one that is disconnected or not running, the read
                            // request is dropped without retry.
                            if (CtrHandler.getInstance().getClient() != null
                                    && CtrHandler.getInstance().getClient().isConnected()
                                    && CtrHandler.getInstance().getClient().isRunning()) {

                                CtrHandler.getInstance().getClient().send(rmsg.build());
                            }

                        }
                        break;
                }
            }
        });
    }

    //编辑设备更新数据
    public void updateAdapterData(Map<String, Set<Device>> map) {
        // Rebuilds every row from scratch. As in the constructor, a key whose set is null gets no
        // deviceMap entry.
        this.map = map;
        // Cleared first so groups missing from the new map lose their device lists.
        deviceMap.clear();
        //拿到所有的键
        Set<String> key = this.map.keySet();
        // keyList is set in the constructor, so this only guards the null case before clearing and
        // refilling it in the new map's key order.
        if (keyList == null) {
            keyList = new ArrayList<>();
        }
        keyList.clear();
        keyList.addAll(key);
        for (String s : keyList) {
            List<Device> iDevicesList = new ArrayList<>();
            if (map.get(s) != null) {
                iDevicesList.addAll(map.get(s));
                deviceMap.put(s, iDevicesList);
            }
        }
        // Unlike the message handlers this is not posted to the UI thread, so callers must invoke
        // updateAdapterData on the main thread.
        this.notifyDataSetChanged();
    }

    /**
     * Returns nothing; scans the servo's devices, stops at the first one in ALARM or BEEP status,
     * and passes the result to the static MainUserActivity instance, which must be non-null.
     */
    private void searchIsDeviceAlarmed() {
        boolean isAlarmed = false;
        for (Device device : CtrHandler.getInstance().getServo().getDevices()) {
            if (device.getStatus() == Types.Status.ALARM || device.getStatus() == Types.Status.BEEP) {
                isAlarmed = true;
                break;
            }
        }
        MainUserActivity.sMainUserActivity.setSafeDefendState(isAlarmed);
    }

    /**
     * Callback for the add-camera tap, supplied through the constructor.
     */
    public interface IQrResult {
        void getQrResult();
    }


}
