/*
 * Lists devices that can be switched, meaning they have at least one writable feature with a
 * maximum of at most 1, so the user can set each one on or off for a scene. Zones appear in a
 * horizontal strip. initData first fills the device list from all of the servo's devices, and
 * tapping a zone refills it from that zone only. posMap records, per list row, whether the given
 * scene already turns that device on (true) or off (false). Tapping a device opens
 * OpenOffSceneActivity with its current state, and the result updates posMap and goes to the
 * AddDeviceListener. initData notifies the adapters created in initListener, so initListener must
 * run first.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.OpenOffSceneActivity;
import com.selnovel.athena_smart_home_c_c_ev.adapter.EquipmentAdapter;
import com.selnovel.athena_smart_home_c_c_ev.adapter.EquipmentZoneAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseFragment;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Scene;
import com.ralrito.common.SceneDevice;
import com.ralrito.common.Zone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentFragment extends BaseFragment {

    private View view;
    private RecyclerView equipment_zone_rv;
    private ListView equipment_lv;
    /**
     * These are the same lists the adapters were given, so they are cleared and refilled in place
     * and never reassigned.
     */
    private List<Zone> zones = new ArrayList<>();
    private List<Device> devices = new ArrayList<>();
    private EquipmentZoneAdapter zoneAdapter;
    private EquipmentAdapter adapter;
    private Scene scene;
    /**
     * Row of the last tapped device, read back in onActivityResult; -1 until a row is tapped.
     */
    private int clickPosition = -1;
    /**
     * Keys are row positions in devices, not device ids, so the map is cleared whenever devices is
     * rebuilt.
     */
    private Map<Integer, Boolean> posMap = new HashMap<Integer, Boolean>();

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_equipment, container, false);
        return view;
    }

    @Override
    public void findView() {
        equipment_zone_rv = (RecyclerView) view.findViewById(R.id.equipment_zone_rv);
        equipment_lv = (ListView) view.findViewById(R.id.equipment_lv);
    }

    @Override
    public void initListener() {
        // A single row that scrolls horizontally.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        equipment_zone_rv.setLayoutManager(manager);
        zoneAdapter = new EquipmentZoneAdapter(getActivity(), zones);
        equipment_zone_rv.setAdapter(zoneAdapter);
        zoneAdapter.setOnItemClickListener(new EquipmentZoneAdapter.DeviceZoomItemClick() {
            @Override
            public void onClick(int position) {
                Zone zone = zones.get(position);
                devices.clear();
                posMap.clear();
                // For each device, the scene lookup runs after the add, so indexOf finds its new
                // row; a device left out of the list gets index -1.
                for (Device device : zone.getDevices()) {
                    for (Feature feature : device.getFeatures()) {
                        // A device qualifies if any feature is writable with MAXIMUM at most 1,
                        // and the break keeps it from being added once per such feature. Example:
                        // a device with a read-only sensor and a writable 0..1 switch is added
                        // once.
                        if (!feature.READ_ONLY && feature.MAXIMUM <= 1) {
                            devices.add(device);
                            break;
                        }
                    }
                    // 获取设备状态
                    getSelectSceneDevice(device);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter = new EquipmentAdapter(getActivity(), devices,posMap);
        equipment_lv.setAdapter(adapter);
        equipment_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), OpenOffSceneActivity.class);
                clickPosition = position;
                if (posMap.containsKey(position)) {
                    // Passes the known state only when the scene set one for this row; otherwise
                    // no extra is sent.
                    intent.putExtra("is_on_off", posMap.get(position));
                }
                // Request code 2 is matched in onActivityResult.
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public void initData() {
        // The scene argument is optional; without it posMap stays empty and no row starts marked.
        if (getArguments() != null) {
            if (getArguments().containsKey("scene")) {
                scene = (Scene) getArguments().getSerializable("scene");
            }
        }
        if (CtrHandler.getInstance().getServo() != null) {
            // Fills from all devices only when there are any; otherwise the list keeps its current
            // contents.
            if (CtrHandler.getInstance().getServo().getDevices().size() > 0) {
                devices.clear();
                for (Device device : CtrHandler.getInstance().getServo().getDevices()) {
                    for (Feature feature : device.getFeatures()) {
                        if (!feature.READ_ONLY && feature.MAXIMUM <= 1) {
                            devices.add(device);
                            break;
                        }
                    }
                    // 获取设备状态
                    getSelectSceneDevice(device);
                }
                adapter.notifyDataSetChanged();
            }
        }
        if (CtrHandler.getInstance().getServo() != null) {
            if (CtrHandler.getInstance().getServo().getZones().size() > 0) {
                zones.clear();
                zones.addAll(CtrHandler.getInstance().getServo().getZones());
                zoneAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 获取设备状态
     * @param device 设备
     */
    private void getSelectSceneDevice(Device device) {
        // Marks the device's row true if the scene opens it and false if the scene turns it off.
        // When both lists name it, the off entry wins because it is written last.
        if (scene != null) {
            if (scene.getOpenDevices() != null) {
                for (SceneDevice deviceCommon : scene.getOpenDevices()) {
                    if (deviceCommon.getDeviceId().equals(device.getId())) {
                        posMap.put(devices.indexOf(device),true);
                    }
                }
            }
            if (scene.getOffDevices() != null) {
                for (SceneDevice deviceCommon : scene.getOffDevices()) {
                    if (deviceCommon.getDeviceId().equals(device.getId())) {
                        posMap.put(devices.indexOf(device),false);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a result carrying is_open changes anything. The chosen state overwrites
                    // this row's entry and is reported with the device at clickPosition.
                    if (data.hasExtra("is_open")) {
                        posMap.put(clickPosition,data.getBooleanExtra("is_open", false));
                        adapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.addDevice(devices.get(clickPosition), data.getBooleanExtra("is_open", false));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Optional; when it is unset, the choice is still recorded in posMap but not reported.
     */
    private EquipmentFragment.AddDeviceListener listener;

    public void setOnAddDeviceListener(EquipmentFragment.AddDeviceListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the device and the on/off state chosen for it, once per confirmed choice.
     */
    public interface AddDeviceListener {
        void addDevice(Device device, boolean isOpen);
    }
}
