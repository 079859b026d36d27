/*
 * Shows one device's features in a list and lets the user change them through the shared
 * CtrHandler client. The Device arrives in the "device" extra, and loadData sends a read-status
 * request for it. The listener registered with CtrHandler applies read and write replies for this
 * device id to the cached servo device, refreshes the list and saves the servo. A tap on a list
 * item either sends a value at once or opens a seek-bar popup, whose chosen value is sent the same
 * way. On leaving, the device is returned as the result only if a write was attempted.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.DeviceInfoAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.PopupWindowUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DeviceControlActivity extends BaseActivity implements View.OnClickListener {


    private TextView               device_control_name;
    private Device                 device;
    private ListView               device_features;
    /**
     * The adapter holds this list, so it is cleared and refilled in place to keep the adapter's
     * reference valid.
     */
    private List<Feature>          features = new ArrayList<>();
    private DeviceInfoAdapter      adapter;
    /**
     * Holds the label the user tapped last. The popup callback writes the chosen value plus "%"
     * into it, so setTextClick must set it before any progress arrives.
     */
    private TextView               tv;
    private ImageView              device_control_back;
    /**
     * Becomes true on any controlDevice call, even when the client was not connected and nothing
     * was sent. It decides whether going back returns the device.
     */
    private boolean                isControl = false;
    /**
     * Kept in a field so onResume can register the same listener again after onPause swapped in a
     * no-op one.
     */
    private MyInterface            messageListener;

    @Override
    public void initView() {
        setContentView(R.layout.activity_device_control);
        device_control_name = (TextView) findViewById(R.id.device_control_name);
        device_features = (ListView) findViewById(R.id.device_features);
        device_control_back = (ImageView) findViewById(R.id.device_control_back);
        // Relies on the caller passing a Device under "device". initEvent and loadData both use
        // the device set here.
        device = (Device) getIntent().getSerializableExtra("device");
        device_control_name.setText(device.getName());
    }

    @Override
    public void initEvent() {
        device_control_back.setOnClickListener(this);
        adapter = new DeviceInfoAdapter(this, features);
        device_features.setAdapter(adapter);
        adapter.setOnStateChanged(new DeviceInfoAdapter.SwitchCallBack() {
            @Override
            public void setTextClick(int min, int max, int step, int index, int value, View view) {
                tv = (TextView) view;
                PopupWindowUtil.getInstance().seekBarPopupWindow(DeviceControlActivity.this, min, max, step, value, index);
            }

            @Override
            public void setImgClick(int index, int value) {
                controlDevice(index, value);
            }
        });

        // PopupWindowUtil is a shared instance, so this registration replaces any earlier progress
        // callback.
        PopupWindowUtil.getInstance().setOnProgressSelected(new PopupWindowUtil.ProgressCallBack() {
            @Override
            public void onFetchProgress(int index, int value) {
                tv.setText(value + "%");
                controlDevice(index, value);
            }
        });

        listenData();
    }

    private void listenData() {
        // Shows the features of the passed-in device right away, before any status reply arrives.
        if (device != null && device.getFeatures() != null && device.getFeatures().length > 0) {
            features.addAll(Arrays.asList(device.getFeatures()));
            adapter.notifyDataSetChanged();
        }

        messageListener = new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message response) {
                switch (response.getActionCase()) {
                    case WRITE_DEVICE_STATUS:
                        // Write replies are applied only when the result is SUCCESS. Read replies
                        // below are applied without checking the result.
                        if (response.getResult() == Messages.Result.SUCCESS) {
                            Messages.WriteDeviceStatus writeDeviceStatus = response.getWriteDeviceStatus();
                            Units.MDeviceStatus ds = writeDeviceStatus.getItem();
                            // Replies for other devices are ignored. The comparison uses the id of
                            // the device from the intent or from the last setDeviceData lookup.
                            if (ds.getDeviceId().equals(device.getId())) {
                                setDeviceData(ds);
                            }
                        }
                        break;
                    case READ_DEVICE_STATUS:
                        Messages.ReadDeviceStatus readDeviceStatus = response.getReadDeviceStatus();
                        //response中的DeviceStatus
                        Units.MDeviceStatus deviceStatus = readDeviceStatus.getItem();
                        if (deviceStatus.getDeviceId().equals(device.getId())) {
                            setDeviceData(deviceStatus);
                        }
                        break;
                }
            }
        };
        CtrHandler.getInstance().setOnMessageReciveListener(messageListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        CtrHandler.getInstance().setOnMessageReciveListener(messageListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the activity is paused, a no-op listener replaces this one so replies stop
        // reaching this activity's views.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {
            }

            @Override
            public void actionMethod(Messages.Message response) {
            }
        });
    }

    private void setDeviceData(Units.MDeviceStatus deviceStatus) {
        // Takes the device from the cached servo rather than from the reply. The servo copy is
        // therefore what gets updated, saved and later returned. If the servo has no device with
        // that id, the field becomes null and the list is not refreshed.
        device = CtrHandler.getInstance().getServo().getDevice(deviceStatus.getDeviceId());
        if (device != null) {
            device.setStatus(Types.Status.valueOf(deviceStatus.getStatus()));
            device.setTickStatus(deviceStatus.getCreated());
            if (device.getFeatures() != null) {
                // Items map a feature index to a value. For example, a reply holding {2: 50} sets
                // the value of feature 2 to 50.
                Map<Integer, Integer> map = deviceStatus.getItemsMap();
                for (Integer key : map.keySet()) {
                    device.getFeature(key).setValue(map.get(key));
                }
            }
        }
        if (device != null && device.getFeatures() != null && device.getFeatures().length > 0) {
            final Feature[] items = device.getFeatures();

            // The list changes and the notify call are posted to the UI thread, whichever thread
            // delivered the reply.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    features.clear();
                    features.addAll(Arrays.asList(items));
                    adapter.notifyDataSetChanged();
                    SaveServoUtil.saveObject(getApplicationContext(), "servo", CtrHandler.getInstance().getServo());

                }
            });
        }
    }

    @Override
    public void loadData() {

        Messages.Message.Builder message = Messages.Message.newBuilder();
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.ReadDeviceStatus.Builder readBuilder = Messages.ReadDeviceStatus.newBuilder();
        // getItemBuilder returns the nested builder, so the id set on it is included when
        // readBuilder.build() runs below.
        Units.MDeviceStatus.Builder builder = readBuilder.getItemBuilder();
        builder.setDeviceId(device.getId());
        message.setReadDeviceStatus(readBuilder.build());
        // The request is sent only when a client exists and is both connected and running.
        // Otherwise nothing is sent, and the list keeps the features from the intent.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(message.build());
        }

    }

    private void controlDevice(int index, int value) {
        Messages.Message.Builder m = Messages.Message.newBuilder();
        m.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.WriteDeviceStatus.Builder writeDeviceStatus = Messages.WriteDeviceStatus.newBuilder();
        Units.MDeviceStatus.Builder b = writeDeviceStatus.getItemBuilder();
        b.setDeviceId(device.getId());
        // Sends a single feature change whose map holds just index to value, for example index 3
        // with value 80.
        b.putItems(index, value);
        m.setWriteDeviceStatus(writeDeviceStatus);
        isControl = true;
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {

            CtrHandler.getInstance().getClient().send(m.build());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_control_back:
                if (isControl) {
                    Intent i = new Intent();
                    i.putExtra("device", device);
                    setResult(RESULT_OK, i);
                    finish();
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here with the same result handling as the back icon, so the
        // superclass back handling does not run.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (isControl) {
                Intent i = new Intent();
                i.putExtra("device", device);
                setResult(RESULT_OK, i);
                finish();
            } else {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
