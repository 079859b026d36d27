/*
 * Shows devices grouped by zone as a list of sections, each with a title and a nested list that
 * CommonItemAdapter fills from that zone's device set. Section order is fixed from the map's keys
 * when the adapter is built. Creating a holder registers a message listener on CtrHandler. On a
 * successful device-status reply, that listener writes the new state into the servo's device,
 * sends a message to the home fragment, and calls updateDevice, which rebuilds the zone's set in
 * the map and refreshes the screen on the UI thread. Devices of model ES_0012 are also passed on
 * to the light control fragment when it exists.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnovel.athena_smart_home_c_c_ev.MyActivityManager;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.fragment.LightControlAndColorFragment;
import com.selnovel.athena_smart_home_c_c_ev.fragment.MyHomeFragment;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.RecyclerViewDividerUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Types;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommonAdapter extends RecyclerView.Adapter<CommonAdapter.ViewHolder> {

    /**
     * Scratch copy of one zone's devices that updateDevice reuses so it can replace an entry by
     * index; it is cleared at the start of each use.
     */
    private List<Device> singleZoneDeviceList;
    private Map<String, LinkedHashSet<Device>> deviceMap;
    /**
     * The constructor overwrites this with the map's key view, and it is only used to fill
     * keyList.
     */
    private Set<String> keySet = new HashSet<>();
    /**
     * Snapshot of zone names in the map's iteration order at construction, so outer position N
     * shows keyList.get(N). updateDevice only replaces values under existing keys, which keeps
     * this order and getItemCount in step.
     */
    private List<String> keyList = new ArrayList<>();

    public CommonAdapter(Map<String, LinkedHashSet<Device>> deviceMap) {
        this.deviceMap = deviceMap;
        keySet = deviceMap.keySet();
        keyList.addAll(keySet);
        singleZoneDeviceList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the XML root are not applied to the
        // item.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_common_adapter, null, false);
        ViewHolder holder = new ViewHolder(view);
        // Runs for every holder created, so a new listener is handed to CtrHandler each time; what
        // happens to an earlier one depends on CtrHandler.
        setDeviceStatusListener();
        RecyclerViewDividerUtil.getInstance().setThinDivider(holder.mCommonRv);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mCommonTitleName.setText(keyList.get(position));
        // A new inner adapter is built on every bind, so a rebound section always shows the set
        // now stored in deviceMap, including sets replaced by updateDevice.
        CommonItemAdapter adapter = new CommonItemAdapter(deviceMap.get(keyList.get(position)));
        holder.mCommonRv.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        holder.mCommonRv.setAdapter(adapter);
        // A change duration of zero stops item changes in the nested list from animating.
        holder.mCommonRv.getItemAnimator().setChangeDuration(0);
    }

    @Override
    public int getItemCount() {
        // Equals keyList.size() because keyList was filled from the same keys.
        return deviceMap.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.common_title_iv)
        ImageView mCommonTitleIv;
        @BindView(R.id.common_title_name)
        TextView mCommonTitleName;
        @BindView(R.id.common_Rv)
        RecyclerView mCommonRv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置设备状态监听器
     */
    private void setDeviceStatusListener() {
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void actionMethod(Messages.Message message) {
                // Messages with any other action case are ignored.
                switch (message.getActionCase()) {
                    case WRITE_DEVICE_STATUS://回复全局设备状态
                        // The servo lookup drops successful replies for devices the servo does not
                        // hold.
                        if (message.getResult() == Messages.Result.SUCCESS
                                && CtrHandler.getInstance().getServo().getDevice(message.getWriteDeviceStatus().getItem().getDeviceId()) != null) {
                            Messages.WriteDeviceStatus action = message.getWriteDeviceStatus();
                            Units.MDeviceStatus item = action.getItem();
                            CtrHandler.getInstance().getServo().getDevice(item.getDeviceId()).setStatus(com.ralrito.common.Types.Status.valueOf(item.getStatus()));
                            CtrHandler.getInstance().getServo().getDevice(item.getDeviceId()).setTickStatus(item.getCreated());
                            Map<Integer, Integer> map = item.getItemsMap();
                            for (Integer index : map.keySet()) {
                                CtrHandler.getInstance().getServo().getDevice(item.getDeviceId()).getFeature(index).setValue(map.get(index));
                            }
                            // The home fragment's handler gets this message only while its static
                            // instance is set.
                            Message msg = Message.obtain();
                            msg.what = 1001;
                            if (MyHomeFragment.sMyHomeFragment != null) {
                                MyHomeFragment.sMyHomeFragment.handler.sendMessage(msg);
                            }
                            // Runs after the servo's copy is updated, so the zone set and the
                            // saved servo both reflect the reply.
                            updateDevice(item);
                        }
                        break;
                    case UPDATE_DEVICE:
                        if (message.getResult() == Messages.Result.SUCCESS) {
                            Messages.UpdateDevice updateDevice = message.getUpdateDevice();
                            Units.MDevice mDevice = updateDevice.getItem();
                            Device device = CtrHandler.getInstance().getServo().getDevice(mDevice.getId());
                            // For ES_0012 devices, an update makes the light control fragment, if
                            // it is open, send a write-status message.
                            if (device.getModel() == com.ralrito.common.Types.Model.ES_0012
                                    && LightControlAndColorFragment.sLightControlAndColorFragment != null) {
                                LightControlAndColorFragment.sLightControlAndColorFragment.sendWriteDeviceStatusMessage();
                            }
                        }
                        break;
                }
            }

            @Override
            public void connectCloud() {

            }
        });
    }

    /**
     * Finds the device's zone by name, replaces the device in a copy of that zone's set, and
     * stores a rebuilt set under the same key. It then saves the servo and refreshes on the UI
     * thread. A device whose zone name has no entry in deviceMap leaves the list alone.
     */
    private void updateDevice(Units.MDeviceStatus item) {
        Device theDevice = CtrHandler.getInstance().getServo().getDevice(item.getDeviceId());
        String zoneName = theDevice.getZone().getName();
        Set<Device> devices = deviceMap.get(zoneName);
        if (devices == null) {
            return;
        }
        singleZoneDeviceList.clear();
        // The set is copied into a list so the matching device can be replaced at index i, and the
        // list keeps the set's iteration order.
        singleZoneDeviceList.addAll(devices);
        for (int i = 0; i < singleZoneDeviceList.size(); i++) {
            Device device = singleZoneDeviceList.get(i);
            if (device.getId().equals(item.getDeviceId())) {
                device.setStatus(com.ralrito.common.Types.Status.valueOf(item.getStatus()));
                device.setTickStatus(item.getCreated());
                Map<Integer, Integer> map = item.getItemsMap();
                for (Integer index : map.keySet()) {
                    device.getFeature(index).setValue(map.get(index));
                }
                Log.d("shiZi", "Adapter==device name=" + theDevice.getName() + " status==" + theDevice.getIndicate());
                singleZoneDeviceList.set(i, device);
                // A new LinkedHashSet keeps the zone's device order and goes into the map under
                // the same key, so the map's size is unchanged. For example, updating the second
                // of three devices in a zone still leaves three entries in the same order.
                LinkedHashSet<Device> newDeviceSet = new LinkedHashSet<>();
                newDeviceSet.addAll(singleZoneDeviceList);
                deviceMap.put(zoneName, newDeviceSet);
                //主线程中数据更新
                MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SaveServoUtil.saveObject(MyApplication.getContext(), "servo", CtrHandler.getInstance().getServo());
                        notifyDataSetChanged();
                    }
                });
                // theDevice, the servo's copy, is what the light fragment receives.
                if (device.getModel() == com.ralrito.common.Types.Model.ES_0012
                        && LightControlAndColorFragment.sLightControlAndColorFragment != null) {
                    LightControlAndColorFragment.sLightControlAndColorFragment.updateLightStatus(theDevice);
                }
                // The loop stops at the first device with a matching id, and later entries are not
                // examined.
                break;
            }
        }
    }

}
