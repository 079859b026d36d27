/*
 * Shows the controller's zones in a horizontal strip and their devices in a grid, and opens an
 * edit screen for a tapped device. `loadData` fills both lists from the `CtrHandler` servo,
 * skipping devices whose model is `NONE`; tapping a zone refills the grid with that zone's devices
 * under the same rule. A device tap records its grid position and starts `ModifyDeviceActivity`
 * with request code 1. When that screen returns `RESULT_OK`, the record is re-read from the servo
 * by id and the visible cell is updated in place. `loadData` notifies both adapters, so it depends
 * on `initEvent` having created them first.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.EquipmentGridAdapter;
import com.selnovel.athena_smart_home_c_c_ev.adapter.EquipmentZoneAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.common.Device;
import com.ralrito.common.Types;
import com.ralrito.common.Zone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ManageDeviceActivity extends BaseActivity implements View.OnClickListener{
    private ImageView device_manage_back;
    private RecyclerView  zone_rv;
    private GridView manage_equipment_gv;
    /**
     * These two lists are the instances handed to the adapters, so they are only cleared, filled
     * and set in place and then the adapter is notified; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<Zone>zones=new ArrayList<>();
    private List<Device>devices=new ArrayList<>();
    private EquipmentZoneAdapter zoneAdapter;
    private EquipmentGridAdapter adapter;
    /**
     * Grid position of the last tapped device, -1 before any tap; `onActivityResult` reads it to
     * know which cell to refresh.
     */
    private int clickPosition=-1;
    @Override
    public void initView() {
    setContentView(R.layout.activity_manage_device);
    device_manage_back= (ImageView) findViewById(R.id.device_manage_back);
    zone_rv= (RecyclerView) findViewById(R.id.zone_rv);
    manage_equipment_gv= (GridView) findViewById(R.id.manage_equipment_gv);
    }

    @Override
    public void initEvent() {
        device_manage_back.setOnClickListener(this);
        // One span with horizontal orientation lays the zones out as a single scrolling row.
        StaggeredGridLayoutManager gridLayoutManager=new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);
        zone_rv.setLayoutManager(gridLayoutManager);
        zoneAdapter=new EquipmentZoneAdapter(this,zones);
        zone_rv.setAdapter(zoneAdapter);
        adapter=new EquipmentGridAdapter(this,devices);
        manage_equipment_gv.setAdapter(adapter);
        zoneAdapter.setOnItemClickListener(new EquipmentZoneAdapter.DeviceZoomItemClick() {
            @Override
            public void onClick(int position) {
                Zone zone=zones.get(position);
                // Cleared rather than replaced so the grid adapter keeps its reference; the
                // filtered copy is then added back in one step.
                devices.clear();
                List<Device> deviceList=new ArrayList<>();
                for(Device device:zone.getDevices()){
                    if(device.getModel()!= Types.Model.NONE){
                        deviceList.add(device);
                    }
                }
                devices.addAll(deviceList);
                adapter.notifyDataSetChanged();
            }
        });
        manage_equipment_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickPosition=position;
                Intent intent=new Intent(ManageDeviceActivity.this,ModifyDeviceActivity.class);
                // The device travels as a `Serializable` extra under "device", the key
                // `ModifyDeviceActivity` reads, and request code 1 is the case handled in
                // `onActivityResult`.
                intent.putExtra("device",(Serializable) devices.get(position));
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    public void loadData() {
        // Without a servo both lists stay empty and nothing is notified.
        if(CtrHandler.getInstance().getServo()!=null){
        zones.addAll(CtrHandler.getInstance().getServo().getZones());
        zoneAdapter.notifyDataSetChanged();
            List<Device> deviceList=new ArrayList<>();
            // The first grid holds every device the servo knows, not one zone's, filtered by the
            // same `NONE` rule as a zone tap.
            for(Device devic:CtrHandler.getInstance().getServo().getDevices()){
                Log.d("shiZi","name="+devic.getName()+" model="+devic.getModel());
                if(devic.getModel()!= Types.Model.NONE){
                    deviceList.add(devic);
                }
            }
        devices.addAll(deviceList);
        adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.device_manage_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 1:
                if(resultCode==RESULT_OK){
                    // Only the id of the returned device is used; the shown record is looked up on
                    // the servo by that id.
                    Device devived=(Device) data.getSerializableExtra("device");
                    Device deviced=CtrHandler.getInstance().getServo().getDevice(devived.getId());
                    updateDevice(clickPosition,deviced);
                }
                break;
        }
    }

    private void updateDevice(int position,Device deviced){
        // `getChildAt` indexes only the visible cells, so the grid position is made relative to
        // the first visible one: with first visible 8 and position 10, child 2 is updated. When
        // the difference is negative, neither the text nor the list entry changes.
        int first = manage_equipment_gv.getFirstVisiblePosition();
        if(position - first >= 0){
            TextView tv=(TextView) manage_equipment_gv.getChildAt(position - first).findViewById(R.id.equipment_item_name);
            tv.setText(deviced.getName());
            devices.set(position,deviced);
        }
    }
}
