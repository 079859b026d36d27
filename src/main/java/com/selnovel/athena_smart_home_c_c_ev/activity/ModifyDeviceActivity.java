/*
 * Edit form for one device received as the "device" extra: name, remark, and two image toggles for
 * notice and detect whose selected state holds the on/off value. Submit requires a non-empty name.
 * It builds an update message carrying the whole device record and sends it through the
 * `CtrHandler` client only when that client is connected and running. The reply comes through the
 * listener registered in `loadData`, which posts code 1 or 2 to `handler`. On code 1 the handler
 * copies the form into the device, returns it with `RESULT_OK` and closes the screen; on code 2 it
 * only shows a failure toast.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.DeviceImageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrito.common.Device;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

public class ModifyDeviceActivity extends BaseActivity implements View.OnClickListener{
    private ImageView device_modify_back;
    private ImageView device_ima;
    private ImageView device_notify;
    private ImageView device_monitor;
    private EditText device_name;
    private EditText device_tip;
    private Button modify_device_submit;
    private TextView tvLogcatView;
    /**
     * Record taken from the intent; it supplies every field the form does not edit and, after a
     * successful update, is returned to the caller.
     */
    private Device device;

    @Override
    public void initView() {
    setContentView(R.layout.activity_modify_device);
    }

    @Override
    public void initEvent() {
        findView();
        setListener();
    }

    /**
     * 查找控件
     */
    private void findView(){
        device_modify_back= (ImageView) findViewById(R.id.device_modify_back);
        device_ima= (ImageView) findViewById(R.id.device_ima);
        device_monitor= (ImageView) findViewById(R.id.device_monitor);
        device_notify= (ImageView) findViewById(R.id.device_notify);
        device_name= (EditText) findViewById(R.id.device_name);
        device_tip= (EditText) findViewById(R.id.device_tip);
        modify_device_submit= (Button) findViewById(R.id.modify_device_submit);
        tvLogcatView= (TextView) findViewById(R.id.tv_logcat_view);
    }

    /**
     * 设置监听
     */
    private void setListener(){
        device_modify_back.setOnClickListener(this);
        device_monitor.setOnClickListener(this);
        device_notify.setOnClickListener(this);
        modify_device_submit.setOnClickListener(this);
        tvLogcatView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // If the extra is missing, the form stays empty, but the reply listener below is still
        // registered.
        device=(Device) getIntent().getSerializableExtra("device");
        if(device!=null){
            device_name.setText(device.getName());
            device_tip.setText(device.getRemark());
            // `lamp100` is shown when the device image cannot be loaded.
            RequestOptions getImage=new RequestOptions().error(R.drawable.lamp100);
            Glide.with(this).load(DeviceImageUtil.getImageResource(device)).apply(getImage).into(device_ima);
            // The selected state of each toggle image is the setting itself; submit and the
            // success path read it back.
            if(device.getNotice()){
                device_notify.setSelected(true);
            }else{
                device_notify.setSelected(false);
            }
            if(device.getDetect()){
                device_monitor.setSelected(true);
            }else{
                device_monitor.setSelected(false);
            }
        }
        // The callback touches no views; it only posts 1 for a successful `UPDATE_DEVICE` reply or
        // 2 otherwise, and other action types are ignored. The views are changed later in
        // `handler`.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message message) {
                switch (message.getActionCase()){
                    case UPDATE_DEVICE:
                        Messages.Result result=message.getResult();
                        Log.d("shiZi","result="+result);
                        if(result== Messages.Result.SUCCESS){
                            handler.sendEmptyMessage(1);
                        }else{
                            handler.sendEmptyMessage(2);
                        }
                        break;
                }
            }
        });
    }
    /**
     * Created during construction with no looper argument, so messages are handled on the thread
     * that built the activity. 1 means the update succeeded and 2 means it failed.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    Toast.makeText(ModifyDeviceActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent();
                    // The same trimmed form values that were sent are written into the local
                    // device; `ManageDeviceActivity` uses only its id and re-reads the record from
                    // the servo.
                    device.setName(device_name.getText().toString().trim());
                    device.setRemark(device_tip.getText().toString().trim());
                    device.setNotice(device_notify.isSelected());
                    device.setDetect(device_monitor.isSelected());
                    intent.putExtra("device",device);
                    setResult(RESULT_OK,intent);
                    finish();
                    break;
                case 2:
                    Toast.makeText(ModifyDeviceActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.device_modify_back:
                finish();
                break;
            case R.id.device_monitor:
                // A toggle only flips its selected state; nothing reaches the server until submit.
                if(device_monitor.isSelected()){
                    device_monitor.setSelected(false);
                }else{
                    device_monitor.setSelected(true);
                }
                break;
            case R.id.device_notify:
                if (device_notify.isSelected()){
                    device_notify.setSelected(false);
                }else{
                    device_notify.setSelected(true);
                }
                break;
            case R.id.modify_device_submit:
                // A name that is empty after trimming blocks the request and only shows a toast.
                if(TextUtils.isEmpty(device_name.getText().toString().trim())){
                    Toast.makeText(this,"设备名不能为空",Toast.LENGTH_SHORT).show();
                }else{
                   Messages.Message.Builder builder=Messages.Message.newBuilder();
                    builder.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
                    Messages.UpdateDevice.Builder updateDevice=Messages.UpdateDevice.newBuilder();
                   // `getItemBuilder` returns the nested builder of `updateDevice`, so the fields
                   // set on `md` appear in `updateDevice.build()` further down.
                   Units.MDevice.Builder md=updateDevice.getItemBuilder();
                    // The update carries the whole record. Name, remark, notice and detect come from
                    // the form; every other field is copied from the device as received.
                    md.setId(device.getId());
                    md.setName(device_name.getText().toString().trim());
                    md.setRemark(device_tip.getText().toString().trim());
                    md.setAddress(device.getAddress());
                    md.setAltitude(device.getAltitude());
                    // Dates are sent as epoch milliseconds via `getTime`.
                    md.setCreated(device.getCreated().getTime());
                    md.setDelay(device.getDelay());
                    md.setDetect(device_monitor.isSelected());
                    md.setInstalled(device.getInstalled().getTime());
                    // Enum fields are sent as their integer values from `getValue`.
                    md.setKind(device.getKind().getValue());
                    md.setLatitude(device.getLatitude());
                    md.setLink(device.getLink().getValue());
                    md.setLoad(device.getLoad());
                    md.setLongitude(device.getLongitude());
                    md.setMutual(device.getMutual());
                    md.setNetworkIp(device.getNetworkIp());
                    md.setNetworkPort(device.getNetworkPort());
                    md.setNotice(device_notify.isSelected());
                    md.setNumber(device.getNumber());
                    // Like the relay id below, the owner id is set only when non-empty, because a
                    // protobuf string setter does not accept null.
                    if(!TextUtils.isEmpty(device.getOwnerId())){
                        md.setOwnerId(device.getOwnerId());
                    }
                    md.setPassword(device.getPassword());
                    md.setPhaseCheck(device.getPhaseCheck());
                    md.setPhasePower(device.getPhasePower());
                    md.setPower(device.getPower());
                    md.setProduced(device.getProduced().getTime());
                    // A device without a relay keeps a null relay id, so it is set only when non-empty.
                    if(!TextUtils.isEmpty(device.getRelayId())){
                        md.setRelayId(device.getRelayId());
                    }
                    md.setSerialBaudRate(device.getSerialBaudRate());
                    md.setSerialPort(device.getSerialPort());
                    md.setSn(device.getSn());
                    md.setUpdated(device.getUpdated().getTime());
                    md.setUse(device.getUse().getValue());
                    md.setUsername(device.getUsername());
                    md.setVendor(device.getVendor().getValue());
                    md.setZoneId(device.getZoneId());
                    md.setModel(device.getModel().getValue());
                    builder.setUpdateDevice(updateDevice.build());
                    // When there is no client, or it is not connected and running, nothing is sent
                    // and no toast appears, since no reply will arrive.
                    if(CtrHandler.getInstance().getClient()!=null){
                        if(CtrHandler.getInstance().getClient().isConnected()&&CtrHandler.getInstance().getClient().isRunning()){
                            Log.d("shiZi","发送更新设备请求");
                            CtrHandler.getInstance().getClient().send(builder.build());
                        }
                    }
                }
                break;
            case R.id.tv_logcat_view:
                Intent intent = new Intent();
                // The log screen receives only the device id, under "device_id".
                intent.putExtra("device_id",device.getId());
                intent.setClass(this,LogCatViewActivity.class);
                startActivity(intent);
                break;
        }
    }
}
