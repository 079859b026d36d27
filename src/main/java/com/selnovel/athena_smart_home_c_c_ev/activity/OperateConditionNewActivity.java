/*
 * Shows and controls an air-conditioner style device: its switch state, a temperature kept between
 * 16 and 30, and a three-step wind speed. newIntent packs the Device into the launching intent.
 * initEvent reads it back, fills the views from its features and registers a message listener with
 * the shared CtrHandler. loadData then asks the client for the device's current status. Each
 * button updates the view at once and sends a write request; read or write replies for the same
 * device id are merged into the cached device, saved, and redrawn on the UI thread.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OperateConditionNewActivity extends BaseActivity implements View.OnClickListener{

    private ImageView conditionBack;
    private TextView tvSwitch;
    private TextView tvSpeedControl;
    private TextView tvTempNum;
    private TextView tvWindSpeed;
    private ImageView ivTmpAttem;
    private ImageView ivTmpHeating;


    /**
     * Extra key shared by newIntent and initEvent; both sides must use this constant for the
     * device to arrive.
     */
    private static final String CONDITION_DEVICE = "curtain_device";

    /**
     * setDeviceData replaces this with the servo's cached Device that has the same id, so after
     * the first reply it refers to the servo's instance.
     */
    private Device condition;
    private List<Feature> features = new ArrayList<>();
    /**
     * Last temperature shown. It is 0 until a feature with index 2 is read, and each temperature
     * tap clamps it into 16..30.
     */
    private int tempNum;
    /**
     * Wind speed code 0, 1 or 2; the default 0 means a device without a wind feature starts at
     * low.
     */
    private int windSpeed;
    /**
     * Wind speed codes as they appear in feature values and in item 3 of a write request.
     */
    private static int WIND_SPEED_LOW_N = 0;
    private static int WIND_SPEED_MIDDLE_N = 1;
    private static int WIND_SPEED_HIGH_N = 2;


    /**
     * Callers start this screen through here so the device lands under CONDITION_DEVICE.
     */
    public static Intent newIntent(Context packageContext, Device device) {
        Intent intent = new Intent(packageContext, OperateConditionNewActivity.class);
        intent.putExtra(CONDITION_DEVICE, device);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_operate_condition_new);
        conditionBack = (ImageView) findViewById(R.id.condition_back);
        tvTempNum = (TextView) findViewById(R.id.tv_temp_num);
        tvWindSpeed = (TextView) findViewById(R.id.tv_wind_speed);
        tvSwitch = (TextView) findViewById(R.id.tv_switch);
        tvSpeedControl = (TextView) findViewById(R.id.tv_speed_control);
        ivTmpAttem = (ImageView) findViewById(R.id.iv_tmp_attem);
        ivTmpHeating = (ImageView) findViewById(R.id.iv_tmp_heating);
    }

    @Override
    public void initEvent() {

        conditionBack.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);
        tvSpeedControl.setOnClickListener(this);
        ivTmpAttem.setOnClickListener(this);
        ivTmpHeating.setOnClickListener(this);

        // With no device extra, condition stays null: the views keep their layout defaults,
        // loadData sends nothing and every reply is ignored.
        if (getIntent().getSerializableExtra(CONDITION_DEVICE) != null) {
            condition = (Device) getIntent().getSerializableExtra(CONDITION_DEVICE);
        }

        initViewData();

        // The listener filters on action type, a SUCCESS result and a matching device id, so
        // failed replies or replies for other devices leave this screen untouched.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {
            }

            @Override
            public void actionMethod(Messages.Message message) {
                switch (message.getActionCase()) {
                    case READ_DEVICE_STATUS:
                        if (message.getResult() == Messages.Result.SUCCESS) {
                            Messages.ReadDeviceStatus readDeviceStatus = message.getReadDeviceStatus();
                            Units.MDeviceStatus status = readDeviceStatus.getItem();
                            if (condition != null && status.getDeviceId().equals(condition.getId())) {
                                setDeviceData(status);
                            }
                        }
                        break;
                    case WRITE_DEVICE_STATUS:
                        if (message.getResult() == Messages.Result.SUCCESS) {
                            Messages.WriteDeviceStatus writeDeviceStatus = message.getWriteDeviceStatus();
                            Units.MDeviceStatus mDeviceStatus = writeDeviceStatus.getItem();
                            if (condition != null && mDeviceStatus.getDeviceId().equals(condition.getId())) {
                                setDeviceData(mDeviceStatus);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Builds a read request that carries the user id and only the device id; the reply arrives
        // through the READ_DEVICE_STATUS case of the listener registered in initEvent.
        if (condition != null) {
            Messages.Message.Builder m = Messages.Message.newBuilder();
            m.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
            Messages.ReadDeviceStatus.Builder builder = Messages.ReadDeviceStatus.newBuilder();
            Units.MDeviceStatus.Builder builder1 = builder.getItemBuilder();
            builder1.setDeviceId(condition.getId());
            m.setReadDeviceStatus(builder.build());
            // Requests go out only while the client exists, is connected and is running; otherwise
            // nothing is sent and the screen keeps the values from the intent.
            if (CtrHandler.getInstance().getClient() != null &&
                    CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
                CtrHandler.getInstance().getClient().send(m.build());
            }
        }
    }

    private void initViewData() {
        if (condition != null) {
            if (condition.getFeatures() != null && condition.getFeatures().length > 0) {
                for (Feature feature : condition.getFeatures()) {

                    // Feature index 1 is the switch, 2 the temperature and 3 the wind speed; other
                    // indexes are skipped. Any wind value other than 0 or 1 is shown and stored as
                    // high, so windSpeed always ends up as one of the three codes.
                    switch(feature.INDEX){
                        case 1:
                            //空调开关状态
                            if(feature.getValue() == 0){
                                tvSwitch.setSelected(false);
                                tvSwitch.setText("关");
                            } else {
                                tvSwitch.setSelected(true);
                                tvSwitch.setText("开");
                            }
                            break;
                        case 2:
                            //温度值
                            tempNum = feature.getValue();
                            tvTempNum.setText(tempNum + "");
                            break;
                        case 3:
                          //风速
                            if(feature.getValue() == WIND_SPEED_LOW_N) {
                                setWindSpeedDrawable(tvWindSpeed,  R.drawable.windspeed_lowwind, "小风");
                                windSpeed = WIND_SPEED_LOW_N;
                            } else if (feature.getValue()== WIND_SPEED_MIDDLE_N){
                                windSpeed = WIND_SPEED_MIDDLE_N;
                                setWindSpeedDrawable(tvWindSpeed,  R.drawable.wind_speed, "中风");
                            } else {
                                windSpeed = WIND_SPEED_HIGH_N;
                                setWindSpeedDrawable(tvWindSpeed,  R.drawable.windspeed_highwind, "大风");
                            }
                            break;

                    }

                }
            }
        }
    }

    private void setDeviceData(Units.MDeviceStatus mDeviceStatus) {
        // The lookup by id returns the servo's own Device, so the status and feature values
        // written below change the shared cached state.
        condition = CtrHandler.getInstance().getServo().getDevice(mDeviceStatus.getDeviceId());
        if (condition != null) {
            condition.setStatus(Types.Status.valueOf(mDeviceStatus.getStatus()));
            condition.setTickStatus(mDeviceStatus.getCreated());
            if (condition.getFeatures() != null) {
                Map<Integer, Integer> items = mDeviceStatus.getItemsMap();
                // Each entry's key selects a feature through getFeature. The write request below
                // puts the temperature under key 2, so a reply holding 2→24 sets that feature to
                // 24 before the redraw.
                for (Integer key : items.keySet()) {
                    condition.getFeature(key).setValue(items.get(key));
                }
            }
            // Posting to the UI thread keeps initViewData's view changes on the main thread,
            // whichever thread delivered the message.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initViewData();
                }
            });
        }
        // Saves the whole servo under "servo" after every matching reply, including when the
        // device id was not found in it.
        SaveServoUtil.saveObject(getApplicationContext(), "servo", CtrHandler.getInstance().getServo());
    }

    /**
     * 设置风速状态图标
     */
    private void setWindSpeedDrawable(TextView tv, int drawableResource, String text){
        // The icon goes on the left at its intrinsic size, and the label text is replaced.
        Drawable drawableLeft = getResources().getDrawable(drawableResource);
        tv.setCompoundDrawablesWithIntrinsicBounds( drawableLeft, null, null, null);
        tv.setText(text);
    }


    /**
     * Request items: item 0 is always 1, item 1 is the switch value, item 2 the temperature and
     * item 3 the wind speed code, so every write carries all current values. The switch taps send
     * 0 or 1 as the switch value, while the temperature and wind taps send 2.
     */
    private void writeDeviceStatus(int switchState, int windSpeed, int temp) {
        Messages.Message.Builder m = Messages.Message.newBuilder();
        m.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.WriteDeviceStatus.Builder writeDeviceStatus = Messages.WriteDeviceStatus.newBuilder();
        Units.MDeviceStatus.Builder builder = writeDeviceStatus.getItemBuilder();
        builder.setDeviceId(condition.getId());
        builder.putItems(0, 1);
        builder.putItems(1, switchState);
        builder.putItems(2, temp);
        builder.putItems(3, windSpeed);
        // The builder is passed here, and the items set above on it are included in the built
        // message.
        m.setWriteDeviceStatus(writeDeviceStatus);
        // Without a running, connected client the write is dropped, and only the screen shows the
        // change.
        if (CtrHandler.getInstance().getClient() != null &&
                CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(m.build());
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.condition_back:
                onBackPressed();
                break;

            case R.id.iv_tmp_attem:
                // Clamped decrement: 17 becomes 16, 16 stays 16, and a value below 16 read from
                // the device snaps straight to 16.
                if (tempNum <= 16) {
                    tempNum = 16;
                } else {
                    tempNum--;
                }
                tvTempNum.setText(tempNum + "");
                writeDeviceStatus(2,windSpeed,tempNum);
                break;
            case R.id.iv_tmp_heating:
                // Clamped increment: 29 becomes 30, 30 stays 30, and a larger value from the
                // device snaps down to 30.
                if (tempNum >= 30) {
                    tempNum = 30;
                } else {
                    tempNum++;
                }
                tvTempNum.setText(tempNum + "");
                writeDeviceStatus(2,windSpeed,tempNum);
                break;

            case R.id.tv_speed_control:
                // Cycles low → middle → high → low; for example, 2 becomes 0 with the small-wind
                // icon, and the new code is then sent.
                if(windSpeed == WIND_SPEED_LOW_N){
                    windSpeed = WIND_SPEED_MIDDLE_N;
                    setWindSpeedDrawable(tvWindSpeed,  R.drawable.wind_speed, "中风");
                } else if(windSpeed == WIND_SPEED_MIDDLE_N){
                    windSpeed = WIND_SPEED_HIGH_N;
                    setWindSpeedDrawable(tvWindSpeed,  R.drawable.windspeed_highwind, "大风");
                } else if(windSpeed == WIND_SPEED_HIGH_N){
                    windSpeed = WIND_SPEED_LOW_N;
                    setWindSpeedDrawable(tvWindSpeed,  R.drawable.windspeed_lowwind, "小风");
                }
                writeDeviceStatus(2,windSpeed,tempNum);
                break;
            case R.id.tv_switch:
                // The label's selected state stands for on; a tap flips it and sends 0 for off or
                // 1 for on.
                if (view.isSelected()) {
                    tvSwitch.setSelected(false);
                    tvSwitch.setText("关");
                    writeDeviceStatus(0,windSpeed,tempNum);
                } else {
                    tvSwitch.setSelected(true);
                    tvSwitch.setText("开");
                    writeDeviceStatus(1,windSpeed,tempNum);
                }
                break;

        }
    }

}
