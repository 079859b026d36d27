/*
 * Shows a list of devices in a RecyclerView. Each row has a name and an image, plus an on/off
 * switch, a coloured status text, an alarm icon, an arrow or a reset button, chosen by the
 * device's use, model and kind. onCreateViewHolder attaches click handlers: the switch and reset
 * send a WriteDeviceStatus message through CtrHandler's client via controlDevice, and a row click
 * on a non-power device opens a dialog that toggles whether its alarm notices are received, stored
 * as rows in the local DeviceNoticeDB table. The dialog, its views and the switch feature index
 * are adapter fields shared by all rows, so the most recently created holder or bound row sets
 * them. A control command sent while disconnected shows a toast and sends the user to the login
 * screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnovel.athena_smart_home_c_c_ev.Constant;
import com.selnovel.athena_smart_home_c_c_ev.MyActivityManager;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.LoginActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.SafeDefendActivity;
import com.selnovel.athena_smart_home_c_c_ev.db.DeviceNoticeDB;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.DeviceImageUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.LoadingDialogUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;
import com.lib.funsdk.support.FunSupport;

import java.util.List;

import org.litepal.LitePal;

/**
 * 安防防御适配器
 */
public class SafeDefendItemAdapter extends RecyclerView.Adapter<SafeDefendItemAdapter.ViewHolder> {
    /**
     * The list is kept by reference and read by position on every bind and click, so changes to it
     * have to be followed by a RecyclerView notify call.
     */
    private List<Device> mDeviceList;
    private Context mContext;
    /**
     * The dialog, its content view and the two views inside it are rebuilt each time a holder is
     * created while a current activity exists; until then they stay null.
     */
    private Dialog mDialog;
    private AlertDialog.Builder mBuilder;
    private View dialogView;
    private ImageView modifySwitchIv;
    private TextView modifyDeviceName;
    /**
     * Set to the feature index of the last writable switch feature met in onBindViewHolder; every
     * row's switch click writes to this index. It stays -1 until a power-use or MB_0020_01 row is
     * bound.
     */
    private int index = -1;//用来保存开关的索引
    /**
     * Notice state shown by the dialog's switch: true when the device has no DeviceNoticeDB row,
     * false when it has one.
     */
    private boolean isReceiveNotice=true;//是否接收报警通知
    public SafeDefendItemAdapter(Context context, List<Device> mDeviceList) {
        mContext = context;
        this.mDeviceList = mDeviceList;
    }

    /**
     * Row holder; ButterKnife.bind fills the annotated fields, and itemRootView keeps the whole
     * row so that a click anywhere on it can open the dialog.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.safe_adapter_item_iv)
        ImageView mSafeAdapterItemIv;//图片
        @BindView(R.id.safe_adapter_item_device_name_tv)
        TextView mSafeAdapterItemDeviceNameTv;//设备名称
        @BindView(R.id.safe_adapter_item_device_status_tv)
        TextView mSafeAdapterItemDeviceStatusTv;//设备状态
        @BindView(R.id.safe_adapter_item_on_off_iv)
        ImageView mSafeAdapterItemOnOffIv;//开关按钮
        @BindView(R.id.safe_adapter_item_btn)
        Button mSafeAdapterItemBtn;//重置按钮
        @BindView(R.id.rl_item_device_status)
        RelativeLayout mRlItemDeviceStatus;
        @BindView(R.id.safe_adapter_item_status_iv)
        ImageView mSafeAdapterItemStatusIv;//报警图标
        @BindView(R.id.safe_adapter_item_arrow)
        ImageView mSafeAdapterItemArrow;//箭头图标
        View itemRootView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemRootView=itemView;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root's layout parameters are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_safedefend_adapter_item, null);
        final ViewHolder holder = new ViewHolder(view);
        // If there is no current activity, no dialog is built and no click handlers are attached,
        // so this holder ignores clicks even when it is reused.
        if (MyActivityManager.getInstance().getCurrentActivity() == null) {
            Log.d("shiZi", "cur ac null");
        } else {
            mBuilder = new AlertDialog.Builder(MyActivityManager.getInstance().getCurrentActivity());
            dialogView = LayoutInflater.from(MyActivityManager.getInstance().getCurrentActivity()).inflate(R.layout.layout_modify_dialog, null);
            modifySwitchIv = (ImageView) dialogView.findViewById(R.id.modify_dialog_switch_iv);
            modifyDeviceName = (TextView) dialogView.findViewById(R.id.modify_dialog_device_name_tv);
            mDialog = mBuilder.create();
            holder.mSafeAdapterItemOnOffIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The value sent is the inverse of the switch's current state: selected (on)
                    // sends 0, unselected sends 1. The view is flipped before the command is sent.
                    int value=1;
                    if(holder.mSafeAdapterItemOnOffIv.isSelected()){
                        value=0;
                    }
                    holder.mSafeAdapterItemOnOffIv.setSelected(!view.isSelected());
                    // getAdapterPosition gives the row's position at click time, not at bind time;
                    // the feature index comes from the shared index field.
                    controlDevice(index,value,mDeviceList.get(holder.getAdapterPosition()));
                }
            });
            holder.mSafeAdapterItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Device device=mDeviceList.get(holder.getAdapterPosition());
                        // Reset writes the value 1 to feature index 0 of this row's device.
                        controlDevice(0,1,device);
                }
            });
            holder.itemRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Device device=mDeviceList.get(holder.getAdapterPosition());
                    // Power-use devices open nothing; every other device opens the notice dialog.
                    if(device.getUse()!=Types.Use.PWOER){
                      showModifyDialog(device);
                    }
                }
            });
        }
        return holder;
    }

    /**
     * Checks that the FunSDK username and password from Constant are non-empty and shows a toast
     * and returns if either is empty. Otherwise it shows the loading dialog on
     * SafeDefendActivity's static instance and starts a FunSupport login; a false return shows an
     * error toast.
     */
    private void tryToLogin() {
        Log.d("BiHu", "1.tryToLogin");
        String username = Constant.FUN_SDK_USERNAME;
        String password = Constant.FUN_SDK_PASSWORD;

        if ((username == null) || (username.length() == 0)) {
            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getResources().getString(R.string.user_login_error_emptyusername), Toast.LENGTH_SHORT).show();
            return;
        }
        if ((password == null) || (password.length() == 0)) {
            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getResources().getString(R.string.user_login_error_emptypassword), Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialogUtil.show(SafeDefendActivity.sSafeDefendActivity);
        if (!FunSupport.getInstance().login(username, password)) {
            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getResources().getString(R.string.guide_message_error_call), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.mSafeAdapterItemDeviceNameTv.setText(mDeviceList.get(position).getName());
        // The branches are tested in order: power-use or MB_0020_01 rows get the switch, DH_0001
        // gets the arrow, PM sensors or MB_0002 show their indicate text, and the rest show
        // detection status. A device that matches an earlier branch never reaches a later one.
        if( mDeviceList.get(position).getUse() == Types.Use.PWOER||mDeviceList.get(position).getModel()==Types.Model.MB_0020_01){
            holder.mSafeAdapterItemBtn.setVisibility(View.INVISIBLE);
            holder.mSafeAdapterItemArrow.setVisibility(View.INVISIBLE);
            holder.mSafeAdapterItemOnOffIv.setVisibility(View.VISIBLE);//显示开关站位图
            // This icon can be shown again by the status switch below when the device is detecting
            // and its model is not excluded there.
            holder.mSafeAdapterItemStatusIv.setVisibility(View.INVISIBLE);
            holder.mSafeAdapterItemDeviceStatusTv.setVisibility(View.GONE);//不显示设备状态
            // When several features qualify, the last one decides both the shared index and the
            // switch state. For example, a writable feature at index 2 with MAXIMUM 1 and value 1
            // gives index = 2 and a selected switch.
            for (Feature feature : mDeviceList.get(position).getFeatures()) {
                if (!feature.READ_ONLY && feature.MAXIMUM <= 1 ) {//可读写 并且 MAXIMUM==1  0表示关  1表示开
                    index = feature.INDEX;
                    if (feature.getValue() == 1) {
                        holder.mSafeAdapterItemOnOffIv.setSelected(true);
                    } else {
                        holder.mSafeAdapterItemOnOffIv.setSelected(false);
                    }
                }
            }
        }else if(mDeviceList.get(position).getModel()==Types.Model.DH_0001){
            holder.mSafeAdapterItemBtn.setVisibility(View.INVISIBLE);
            holder.mSafeAdapterItemArrow.setVisibility(View.VISIBLE);
            holder.mSafeAdapterItemOnOffIv.setVisibility(View.INVISIBLE);
            holder.mSafeAdapterItemDeviceStatusTv.setVisibility(View.GONE);//不显示设备状态
            Log.d("shiZi","name+"+mDeviceList.get(position).getName());
        }else if(mDeviceList.get(position).getKind() == Types.Kind.SENSOR_PM ||mDeviceList.get(position).getModel()==Types.Model.MB_0002){
            holder.mSafeAdapterItemBtn.setVisibility(View.INVISIBLE);
            holder.mSafeAdapterItemArrow.setVisibility(View.INVISIBLE);
            holder.mSafeAdapterItemOnOffIv.setVisibility(View.INVISIBLE);
            holder.mSafeAdapterItemDeviceStatusTv.setVisibility(View.VISIBLE);
            holder.mSafeAdapterItemDeviceStatusTv.setText(mDeviceList.get(position).getIndicate());
        } else {
            holder.mSafeAdapterItemBtn.setVisibility(View.INVISIBLE);
            holder.mSafeAdapterItemArrow.setVisibility(View.INVISIBLE);
            holder.mSafeAdapterItemOnOffIv.setVisibility(View.INVISIBLE);//开关按钮
            holder.mSafeAdapterItemDeviceStatusTv.setVisibility(View.VISIBLE);//设备状态
            // The status string is computed for every row in this branch but shown only when the
            // device is detecting and is not an entrance-door alarm.
            String statusString = getStatusString(mDeviceList.get(position).getStatus());
            if (mDeviceList.get(position).getDetect()) {//如果监测
                if(mDeviceList.get(position).getUse()== Types.Use.ENTRANCE_DOOR_ALARM){
                    holder.mSafeAdapterItemDeviceStatusTv.setText(mDeviceList.get(position).getIndicate());//门禁设备显示自定义的开门方式
                }else{
                    holder.mSafeAdapterItemDeviceStatusTv.setText(statusString);//监测几种状态
                }
                // Examples: status NONE shows "正常" in green, OFFLINE shows "离线" in grey, and any
                // other status shows red text, with the reset button as well on MB_0021.
                if (mDeviceList.get(position).getStatus() == Types.Status.NONE) {//无状态的时候是绿色的 状态正常
                    holder.mSafeAdapterItemDeviceStatusTv.setTextColor(Color.parseColor("#93c21e"));
                } else if (mDeviceList.get(position).getStatus() == Types.Status.OFFLINE) {//离线的时候是灰色的
                    holder.mSafeAdapterItemDeviceStatusTv.setTextColor(Color.parseColor("#afafaf"));
                } else if(mDeviceList.get(position).getModel()==Types.Model.MB_0021){
                    holder.mSafeAdapterItemBtn.setVisibility(View.VISIBLE);
                    //运动传感器显示重置按钮 其他传感器则不显示
                    holder.mSafeAdapterItemBtn.setText("重置");
                    holder.mSafeAdapterItemDeviceStatusTv.setTextColor(Color.parseColor("#ff0200"));
                } else{//其他几种状态是红色的 状态不正常
                    holder.mSafeAdapterItemDeviceStatusTv.setTextColor(Color.parseColor("#ff0200"));
                }
            } else {//不监测
                holder.mSafeAdapterItemDeviceStatusTv.setText("未监测");//都是显示未监测
                holder.mSafeAdapterItemDeviceStatusTv.setTextColor(Color.parseColor("#afafaf"));
            }
        }
        // The image is picked from the whole Device, so it can differ with the device's status.
        holder.mSafeAdapterItemIv.setImageResource(DeviceImageUtil.getImageResource(mDeviceList.get(position)));
        // The alarm icon is updated only for detecting devices whose model is not DH_0001, MB_0008
        // or MB_0002; for all other rows it keeps whatever visibility the holder already had.
        if(mDeviceList.get(position).getDetect()&&mDeviceList.get(position).getModel()!=Types.Model.DH_0001
                &&mDeviceList.get(position).getModel()!=Types.Model.MB_0008&&mDeviceList.get(position).getModel()!=Types.Model.MB_0002){
        switch (mDeviceList.get(position).getStatus()) {
            case NONE://无状态
                holder.mSafeAdapterItemStatusIv.setVisibility(View.INVISIBLE);
                break;
            case OFFLINE://离线
                holder.mSafeAdapterItemStatusIv.setVisibility(View.INVISIBLE);
                // The OFFLINE case writes OFFLINE back onto the device in the list and reloads the
                // image from it.
                Device device=mDeviceList.get(position);
                device.setStatus(Types.Status.OFFLINE);
                holder.mSafeAdapterItemIv.setImageResource(DeviceImageUtil.getImageResource(device));
                break;
            case THRESHOLD://阈值告警
                holder.mSafeAdapterItemStatusIv.setVisibility(View.VISIBLE);
                holder.mSafeAdapterItemStatusIv.setImageResource(R.drawable.threshold_alarm);
                break;
            case WORK://工作异常
                holder.mSafeAdapterItemStatusIv.setVisibility(View.VISIBLE);
                holder.mSafeAdapterItemStatusIv.setImageResource(R.drawable.work_abnormal);
                break;
            case FAULT://设备故障
                holder.mSafeAdapterItemStatusIv.setVisibility(View.VISIBLE);
                holder.mSafeAdapterItemStatusIv.setImageResource(R.drawable.device_fault);
                break;
            case BEEP://蜂鸣器
                holder.mSafeAdapterItemStatusIv.setVisibility(View.VISIBLE);
                holder.mSafeAdapterItemStatusIv.setImageResource(R.drawable.beep_alarm);
                break;
            case ALARM://报警
                holder.mSafeAdapterItemStatusIv.setVisibility(View.VISIBLE);
                holder.mSafeAdapterItemStatusIv.setImageResource(R.drawable.alarm);
                break;
            default://其他情况(状态异常)
                holder.mSafeAdapterItemStatusIv.setVisibility(View.VISIBLE);
                holder.mSafeAdapterItemStatusIv.setImageResource(R.drawable.communication_abnormal);
                break;
        }
        }
    }

    @Override
    public int getItemCount() {
        return mDeviceList.size();
    }
//获取状态的字符串
    public String getStatusString(Types.Status status) {
        String statusString = "";
        switch (status) {
            case NONE:
                statusString = "正常";
                break;
            case OFFLINE:
                statusString = "离线";
                break;
            case ALARM:
                statusString = "正在报警";
                break;
            case BEEP:
                statusString = "正在报警";
                break;
            case FAULT:
                statusString = "正在报警";
                break;
            case THRESHOLD:
                statusString = "正在报警";
                break;
            case WORK:
                statusString = "正在报警";
                break;
            default:
                statusString = "正在报警";
                break;
        }
        return statusString;
    }

    //根据设备 控制其开关
    private void controlDevice(int arr_index, int val, Device device) {
        Units.MDeviceStatus.Builder builder;
        Messages.Message.Builder messageBuilder = Messages.Message.newBuilder();
        // Needs CtrHandler's servo to have a user; otherwise this chain fails before anything is
        // sent.
        messageBuilder.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.WriteDeviceStatus.Builder deviceStatusBuilder = Messages.WriteDeviceStatus.newBuilder();
        builder = deviceStatusBuilder.getItemBuilder();
        builder.setDeviceId(device.getId());
        builder.putItems(arr_index, val);
        messageBuilder.setWriteDeviceStatus(deviceStatusBuilder);
        // The message is sent only if the client exists, is connected and is running. Otherwise
        // LoginActivity starts with NEW_TASK|CLEAR_TASK: NEW_TASK because the start comes from the
        // application context, and CLEAR_TASK so the existing task is removed and Back does not
        // return here.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            Log.d("shiZi", "发送控制设备请求");
            CtrHandler.getInstance().getClient().send(messageBuilder.build());
        } else {
            Toast.makeText(MyApplication.getContext(), "未连接服务器", Toast.LENGTH_SHORT).show();
            Intent intent=new Intent(MyActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            MyApplication.getContext().startActivity(intent);
        }
    }

    /**
     * Copies each listed device field into an UpdateDevice item, replaces only detect with
     * isMonitor, and sends it if the client is connected and running. Otherwise it shows a toast
     * only, with no redirect to login. The created, installed, produced and updated dates are sent
     * as getTime milliseconds, so all four must be non-null, and the enum fields are sent as their
     * getValue numbers.
     */
    private void modifyDevice(Device device, boolean isMonitor) {
        Messages.Message.Builder messageBuilder = Messages.Message.newBuilder();
        messageBuilder.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.UpdateDevice.Builder deviceBuilder = Messages.UpdateDevice.newBuilder();
        Units.MDevice.Builder mDeviceBuilder = deviceBuilder.getItemBuilder();
        mDeviceBuilder.setId(device.getId());
        mDeviceBuilder.setName(device.getName());
        mDeviceBuilder.setRemark(device.getRemark());
        mDeviceBuilder.setAddress(device.getAddress());
        mDeviceBuilder.setAltitude(device.getAltitude());
        mDeviceBuilder.setCreated(device.getCreated().getTime());
        mDeviceBuilder.setDelay(device.getDelay());
        mDeviceBuilder.setDetect(isMonitor);
        mDeviceBuilder.setInstalled(device.getInstalled().getTime());
        mDeviceBuilder.setKind(device.getKind().getValue());
        mDeviceBuilder.setLatitude(device.getLatitude());
        mDeviceBuilder.setLink(device.getLink().getValue());
        mDeviceBuilder.setLoad(device.getLoad());
        mDeviceBuilder.setLongitude(device.getLongitude());
        mDeviceBuilder.setMutual(device.getMutual());
        mDeviceBuilder.setNetworkIp(device.getNetworkIp());
        mDeviceBuilder.setNetworkPort(device.getNetworkPort());
        mDeviceBuilder.setNotice(device.getNotice());
        mDeviceBuilder.setNumber(device.getNumber());
        // Protobuf string setters reject null, so owner id is set only when non-empty; the other
        // string getters used here must not return null.
        if (!TextUtils.isEmpty(device.getOwnerId())) {
            mDeviceBuilder.setOwnerId(device.getOwnerId());
        }
        mDeviceBuilder.setPassword(device.getPassword());
        mDeviceBuilder.setPhaseCheck(device.getPhaseCheck());
        mDeviceBuilder.setPhasePower(device.getPhasePower());
        mDeviceBuilder.setPower(device.getPower());
        mDeviceBuilder.setProduced(device.getProduced().getTime());
        mDeviceBuilder.setRelayId(device.getRelayId());
        mDeviceBuilder.setSerialBaudRate(device.getSerialBaudRate());
        mDeviceBuilder.setSerialPort(device.getSerialPort());
        mDeviceBuilder.setSn(device.getSn());
        mDeviceBuilder.setUpdated(device.getUpdated().getTime());
        mDeviceBuilder.setUse(device.getUse().getValue());
        mDeviceBuilder.setUsername(device.getUsername());
        mDeviceBuilder.setVendor(device.getVendor().getValue());
        mDeviceBuilder.setZoneId(device.getZoneId());
        mDeviceBuilder.setModel(device.getModel().getValue());
        messageBuilder.setUpdateDevice(deviceBuilder.build());
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(messageBuilder.build());
        } else {
            Toast.makeText(MyApplication.getContext(), "未连接服务器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works out the device's notice state from the database, shows the shared dialog with that
     * state and the device name, then replaces the switch's listener so that it acts on this
     * device.
     */
    private void showModifyDialog(final Device device) {
        //查询数据库是否被屏蔽
        List<DeviceNoticeDB>deviceNoticeDBList= LitePal.where("deviceId=?",device.getId()).find(DeviceNoticeDB.class);
       if(deviceNoticeDBList==null||deviceNoticeDBList.size()==0){//没有屏蔽设备
           isReceiveNotice=true;
       }else{//屏蔽了设备
           isReceiveNotice=false;
       }
        // Only reached from a row click handler, and those are attached only when the dialog and
        // its views were built, so the views used below are set.
        if(mDialog!=null){
            mDialog.show();
            mDialog.setContentView(dialogView);
        }
        modifySwitchIv.setSelected(isReceiveNotice);
        modifyDeviceName.setText(device.getName());
        // The listener is replaced each time the dialog opens, so it always refers to the device
        // the dialog was last opened for.
        modifySwitchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isReceiveNotice=!isReceiveNotice;
                modifySwitchIv.setSelected(isReceiveNotice);
                    // Turning notices on deletes every row for the device, and turning them off
                    // saves one new row. Repeated toggling can leave several rows, and the query
                    // treats any count above zero the same way.
                    if(isReceiveNotice){//接收提醒
                        List<DeviceNoticeDB>deviceNoticeDBList=LitePal.where("deviceId=?",device.getId()).find(DeviceNoticeDB.class);
                        if(deviceNoticeDBList!=null&&deviceNoticeDBList.size()>0){
                            LitePal.deleteAll(DeviceNoticeDB.class,"deviceId=?",device.getId());
                        }
                    }else{//不接收提醒
                        DeviceNoticeDB deviceNoticeDB=new DeviceNoticeDB();
                        deviceNoticeDB.setDeviceId(device.getId());
                        deviceNoticeDB.save();
                    }
            }
        });
    }
}
