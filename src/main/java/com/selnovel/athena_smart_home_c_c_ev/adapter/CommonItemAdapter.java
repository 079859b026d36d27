/*
 * Shows each device of a set as a row with an icon, name, status text and either an on/off toggle
 * or an action button, and turns taps into device commands or control screens. The constructor
 * copies the set into a list once, and rows read their device from that list by adapter position.
 * onBindViewHolder decides per model and per feature which control is visible and what the status
 * says. The click listeners are attached once per holder in onCreateViewHolder and look up the
 * row's device when tapped. A toggle tap picks a feature with getFeatureIndex, sends the new value
 * through controlDevice and writes it into that feature, so later binds show the same state.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnovel.athena_smart_home_c_c_ev.MyActivityManager;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.AudioVisualControlActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.ControlLightActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.EnvirementActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.FishTankColoringActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.OperateConditionNewActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.TelevisionControlActivity;
import com.selnovel.athena_smart_home_c_c_ev.fragment.CurtainControlDialogFragment;
import com.selnovel.athena_smart_home_c_c_ev.fragment.LightControlAndColorFragment;
import com.selnovel.athena_smart_home_c_c_ev.fragment.LightControlFragment;
import com.selnovel.athena_smart_home_c_c_ev.fragment.WindowPushingDeviceDialogFragment;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.DeviceImageUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class CommonItemAdapter extends RecyclerView.Adapter<CommonItemAdapter.ViewHolder> {
    private LinkedHashSet<Device> mDeviceSet;
    private List<Device> mDeviceList;
    /**
     * Feature index and on/off value (0 off, 1 on) of the latest toggle tap, shared by all rows;
     * the ES_0010 confirm button reads both fields when it is pressed, not when its dialog opened.
     */
    private int curIndex;
    private int value = 0;

    public CommonItemAdapter(LinkedHashSet<Device> deviceSet) {
        mDeviceSet = deviceSet;
        mDeviceList = new ArrayList<>();
        // Snapshot of the set in its iteration order; every position the adapter hands out indexes
        // this list.
        mDeviceList.addAll(mDeviceSet);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the row's root view are not
        // applied against the RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_common_item_adpter, null);
        final ViewHolder holder = new ViewHolder(view);
        holder.mCommonItemOnOffIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device is looked up at click time from the holder's current adapter
                // position, because the same holder is reused for different rows.
                curIndex = getFeatureIndex(mDeviceList.get(holder.getAdapterPosition()));
                // A selected toggle currently shows the device as on, so this branch turns it off.
                if (v.isSelected()) {
                    value = 0;
                    // ES_0010 is switched off only after confirmation; Cancel, Back or a tap
                    // outside sends nothing and leaves the toggle selected.
                    if (mDeviceList.get(holder.getAdapterPosition()).getModel() == Types.Model.ES_0010) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyActivityManager.getInstance().getCurrentActivity());
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                        View view1 = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.power_switch_prompt_dialog, null);
                        // The content view is replaced after the first show(), since the dialog
                        // sets up its own layout when first shown.
                        dialog.getWindow().setContentView(view1);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        // Stretches the dialog to full width with height wrapping the prompt
                        // layout.
                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(params);
                        dialog.show();
                        dialog.setCancelable(true);
                        Button cancel = (Button) view1.findViewById(R.id.power_switch_prompt_cancel);
                        Button sure = (Button) view1.findViewById(R.id.power_switch_prompt_sure);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.mCommonItemOnOffIv.setSelected(false);
                                holder.mCommonItemDeviceStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.color_text_gray));
                                holder.mCommonItemDeviceStatus.setText("关闭");
                                dialog.dismiss();
                                // The command is sent with the shared curIndex and value as they
                                // stand at the moment of confirmation.
                                controlDevice(curIndex, value, mDeviceList.get(holder.getAdapterPosition()));
                                mDeviceList.get(holder.getAdapterPosition()).getFeatures()[curIndex].setValue(value);
                            }
                        });
                    }else {
                        holder.mCommonItemOnOffIv.setSelected(false);
                        holder.mCommonItemDeviceStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.color_text_gray));
                        holder.mCommonItemDeviceStatus.setText("关闭");
                        controlDevice(curIndex, value, mDeviceList.get(holder.getAdapterPosition()));
                        // Writing the sent value into the feature keeps the model in step with the
                        // toggle, so the next bind of this row shows off; curIndex is a feature
                        // INDEX used here as an array position.
                        mDeviceList.get(holder.getAdapterPosition()).getFeatures()[curIndex].setValue(value);
                    }
                    

                } else {
                    // Turning on: the toggle and green colour are set before the command is sent,
                    // whether or not the send happens.
                    value = 1;
                    holder.mCommonItemOnOffIv.setSelected(true);
                    holder.mCommonItemDeviceStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.green_68bf4c));
                    // For ES_0010 the status is rebuilt from the features before the new value is
                    // stored. Example: features [read-only "Temp" with text "25", writable maximum
                    // 1 with value 0] give "Temp:25\n" only, because the writable feature still
                    // reads 0 here and is set to 1 afterwards.
                    if (mDeviceList.get(holder.getAdapterPosition()).getModel() == Types.Model.ES_0010) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (Feature feature : mDeviceList.get(holder.getAdapterPosition()).getFeatures()) {
                            // Writable features with a maximum above 1 add nothing to the text.
                            if (feature.READ_ONLY || feature.MAXIMUM > 1) {
                                if (feature.READ_ONLY && mDeviceList.get(holder.getAdapterPosition()).getModel() == Types.Model.ES_0010) {
                                    stringBuilder.append(feature.getName() + ":" + feature.getText() + "\n");
                                    holder.mCommonItemDeviceStatus.setText(stringBuilder);
                                }
                            } else if (feature.getValue() == 1) {
                                holder.mCommonItemOnOffIv.setSelected(true);
                                holder.mCommonItemDeviceStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.green_68bf4c));
                                stringBuilder.append("开启\n");
                            }
                        }
                        holder.mCommonItemDeviceStatus.setText(stringBuilder);
                    } else {
                        holder.mCommonItemDeviceStatus.setText("开启");
                    }
                    controlDevice(curIndex, value, mDeviceList.get(holder.getAdapterPosition()));
                    mDeviceList.get(holder.getAdapterPosition()).getFeatures()[curIndex].setValue(value);
                }
                // The icon is refreshed after the state change; a resource of 0 means no image,
                // and the current icon stays.
                if (DeviceImageUtil.getImageResource(mDeviceList.get(holder.getAdapterPosition()))!=0){
                    holder.mCommonItemImg.setImageResource(DeviceImageUtil.getImageResource(mDeviceList.get(holder.getAdapterPosition())));
                }
            }
        });
        holder.mCommonItemOnOffBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Device device = mDeviceList.get(holder.getAdapterPosition());
                // Models without a case here, DH_0001 among them, do nothing when the button is
                // pressed.
                switch (device.getModel()) {
                    case ES_0012:
                        // The dialog is shown through the fragment manager of the activity held in
                        // the static ControlLightActivity.sControlLightActivity field.
                        FragmentManager fragmentManager = ControlLightActivity.sControlLightActivity.getSupportFragmentManager();
                        LightControlAndColorFragment fragment = LightControlAndColorFragment.newInstance(mDeviceList.get(holder.getAdapterPosition()));
                        fragment.show(fragmentManager, "");
                        break;
                    case ES_0013:
                        FragmentManager fragmentManager1 = EnvirementActivity.sEnvirementActivity.getSupportFragmentManager();
                        CurtainControlDialogFragment fragment1 = CurtainControlDialogFragment.newInstance(mDeviceList.get(holder.getAdapterPosition()));
                        fragment1.show(fragmentManager1, "");
                        break;
                    case ES_0014:
                        Intent intent = OperateConditionNewActivity.newIntent(MyApplication.getContext(), mDeviceList.get(holder.getAdapterPosition()));
                        // Starting an activity from the application context, which is not an
                        // activity, requires FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getContext().startActivity(intent);
                        break;
                    case ES_0025:
                        FragmentManager fragmentManager2 = EnvirementActivity.sEnvirementActivity.getSupportFragmentManager();
                        WindowPushingDeviceDialogFragment fragment2 = WindowPushingDeviceDialogFragment.newInstance(mDeviceList.get(holder.getAdapterPosition()));
                        fragment2.show(fragmentManager2, "");
                        break;
                    case ES_0015:
                        Intent intent1 = TelevisionControlActivity.newIntent(MyApplication.getContext(), mDeviceList.get(holder.getAdapterPosition()));
                        // Started from the RecyclerView's own context, so no new-task flag is
                        // needed.
                        parent.getContext().startActivity(intent1);
                        break;
                    case ES_0026:
                        // ES_0026 devices whose name contains this text open the audio/visual
                        // screen; every other ES_0026 opens the fish-tank screen.
                        if (((Device) device).getName().contains("影音遥控器")) {
                            Intent intent2 = AudioVisualControlActivity.newIntent(MyApplication.getContext(), device);
                            parent.getContext().startActivity(intent2);
                        } else {//fish_tank
                            Intent intent3 = FishTankColoringActivity.newIntent(MyApplication.getContext(), mDeviceList.get(holder.getAdapterPosition()));
                            parent.getContext().startActivity(intent3);
                        }
                        break;
                    case ES_0016:
                        // This local hides the curIndex field, so the shared toggle state is
                        // untouched; the press sends 1 to the chosen feature without updating the
                        // row or the feature's stored value.
                        int curIndex = getFeatureIndex(mDeviceList.get(holder.getAdapterPosition()));
                        controlDevice(curIndex, 1, mDeviceList.get(holder.getAdapterPosition()));
                        break;
                    case ES_0019_01:
                        FragmentManager fragmentManager3 = ControlLightActivity.sControlLightActivity.getSupportFragmentManager();
                        LightControlFragment fragment3 = LightControlFragment.newInstance(mDeviceList.get(holder.getAdapterPosition()));
                        fragment3.show(fragmentManager3, "");
                        break;

                    case ES_0019_02:
                        FragmentManager fragmentManager4 = ControlLightActivity.sControlLightActivity.getSupportFragmentManager();
                        LightControlFragment fragment4 = LightControlFragment.newInstance(mDeviceList.get(holder.getAdapterPosition()));
                        fragment4.show(fragmentManager4, "");
                        break;
                    case FY_0001:
                        // Writes 0 to feature 0; onBindViewHolder makes this button visible for
                        // FY_0001 only while the device status is ALARM.
                        controlDevice(0, 0, mDeviceList.get(holder.getAdapterPosition()));
                        break;
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mCommonItemDeviceName.setText(mDeviceList.get(position).getName());
        // When the lookup returns 0 the view keeps whatever image the recycled holder last showed.
        if (DeviceImageUtil.getImageResource((mDeviceList.get(position)))!=0){
            holder.mCommonItemImg.setImageResource(DeviceImageUtil.getImageResource((mDeviceList.get(position))));
        }
        Log.d("shiZi", "name=" + mDeviceList.get(position).getName() + " kind=" + mDeviceList.get(position).getKind() + " use=" + mDeviceList.get(position).getUse() + " model=" + mDeviceList.get(position).getModel() + " 状态=" + mDeviceList.get(position).getSwitchStatus());
        // Rows whose device has no writable feature with maximum 1 (and is not ES_0026 or DH_0001)
        // show only the indicate text, with both controls hidden.
        if (isButtonOrSwitch(mDeviceList.get(position))) {
            holder.mCommonItemOnOffBtn.setVisibility(View.INVISIBLE);
            holder.mCommonItemOnOffIv.setVisibility(View.INVISIBLE);
            holder.mCommonItemDeviceStatus.setVisibility(View.VISIBLE);
            holder.mCommonItemDeviceStatus.setText(mDeviceList.get(position).getIndicate());
            holder.mCommonItemImg.setImageResource(DeviceImageUtil.getImageResource((mDeviceList.get(position))));
            // FY_0001 is shown in red when feature 1 reads 1; every other row in this branch is
            // green.
            if (mDeviceList.get(position).getModel()==Types.Model.FY_0001&&mDeviceList.get(position).getFeature(1).getValue()==1){
                holder.mCommonItemDeviceStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.red_ff0000));
            }else {
                holder.mCommonItemDeviceStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.green_68bf4c));
            }
        } else {
            // Models listed with "控制" here get the button, which onCreateViewHolder maps to a
            // dialog or screen for the same model.
            switch (mDeviceList.get(position).getModel()) {
                case ES_0012:
                    holder.mCommonItemDeviceStatus.setVisibility(View.GONE);
                    holder.mCommonItemOnOffBtn.setVisibility(View.VISIBLE);
                    holder.mCommonItemOnOffIv.setVisibility(View.INVISIBLE);
                    holder.mCommonItemOnOffBtn.setText("控制");
                    break;
                case ES_0013:
                    holder.mCommonItemDeviceStatus.setVisibility(View.GONE);
                    holder.mCommonItemOnOffBtn.setVisibility(View.VISIBLE);
                    holder.mCommonItemOnOffIv.setVisibility(View.INVISIBLE);
                    holder.mCommonItemOnOffBtn.setText("控制");
                    break;
                case ES_0014:
                    holder.mCommonItemDeviceStatus.setVisibility(View.GONE);
                    holder.mCommonItemOnOffBtn.setVisibility(View.VISIBLE);
                    holder.mCommonItemOnOffIv.setVisibility(View.INVISIBLE);
                    holder.mCommonItemOnOffBtn.setText("控制");
                    break;
                case ES_0025:
                    holder.mCommonItemDeviceStatus.setVisibility(View.GONE);
                    holder.mCommonItemOnOffBtn.setVisibility(View.VISIBLE);
                    holder.mCommonItemOnOffIv.setVisibility(View.INVISIBLE);
                    holder.mCommonItemOnOffBtn.setText("控制");
                    break;
                case ES_0015:
                    holder.mCommonItemDeviceStatus.setVisibility(View.GONE);
                    holder.mCommonItemOnOffBtn.setVisibility(View.VISIBLE);
                    holder.mCommonItemOnOffIv.setVisibility(View.INVISIBLE);
                    holder.mCommonItemOnOffBtn.setText("控制");
                    break;
                case ES_0026:
                    holder.mCommonItemDeviceStatus.setVisibility(View.GONE);
                    holder.mCommonItemOnOffBtn.setVisibility(View.VISIBLE);
                    holder.mCommonItemOnOffIv.setVisibility(View.INVISIBLE);
                    holder.mCommonItemOnOffBtn.setText("控制");
                    break;
                case ES_0016:
                    holder.mCommonItemDeviceStatus.setVisibility(View.GONE);
                    holder.mCommonItemOnOffBtn.setVisibility(View.VISIBLE);
                    holder.mCommonItemOnOffIv.setVisibility(View.INVISIBLE);
                    // ES_0016 gets its own label; its click sends 1 to the chosen feature instead
                    // of opening a screen.
                    holder.mCommonItemOnOffBtn.setText("开锁");
                    break;
                case DH_0001:
                    holder.mCommonItemDeviceStatus.setVisibility(View.GONE);
                    holder.mCommonItemOnOffBtn.setVisibility(View.VISIBLE);
                    holder.mCommonItemOnOffIv.setVisibility(View.INVISIBLE);
                    holder.mCommonItemOnOffBtn.setText("查看");
                    break;
                case ES_0019_01:
                    holder.mCommonItemDeviceStatus.setVisibility(View.GONE);
                    holder.mCommonItemOnOffBtn.setVisibility(View.VISIBLE);
                    holder.mCommonItemOnOffIv.setVisibility(View.INVISIBLE);
                    holder.mCommonItemOnOffBtn.setText("控制");
                    break;
                case ES_0019_02:
                    holder.mCommonItemDeviceStatus.setVisibility(View.GONE);
                    holder.mCommonItemOnOffBtn.setVisibility(View.VISIBLE);
                    holder.mCommonItemOnOffIv.setVisibility(View.INVISIBLE);
                    holder.mCommonItemOnOffBtn.setText("控制");
                    break;
                // FY_0001 reaches this case only when it has a writable feature with maximum 1;
                // the status text comes from feature 1, and the reset button appears only in
                // ALARM.
                case FY_0001:
                    holder.mCommonItemDeviceStatus.setVisibility(View.VISIBLE);
                    holder.mCommonItemOnOffIv.setVisibility(View.INVISIBLE);
                    String statusStr = mDeviceList.get(position).getFeature(1).getText();
                    Log.d("shiZi", "device id=" + mDeviceList.get(position).getId());
                    Log.d("shiZi", "feature1=" + mDeviceList.get(position).getFeature(1).getText() + " feature0=" + mDeviceList.get(position).getFeature(0).getText());
                    holder.mCommonItemDeviceStatus.setText(statusStr);
                    if (mDeviceList.get(position).getStatus() == Types.Status.ALARM) {
                        holder.mCommonItemOnOffBtn.setVisibility(View.VISIBLE);
                        holder.mCommonItemOnOffBtn.setText("重置");
                        holder.mCommonItemDeviceStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.red_ff0000));
                    } else {
                        holder.mCommonItemOnOffBtn.setVisibility(View.INVISIBLE);
                        holder.mCommonItemDeviceStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.green_68bf4c));
                    }
                    break;
                // Read-only features add "name:text\n" and writable binary ones add 开启 or 关闭. The
                // status is set only when a read-only line is added, so the shown text ends at the
                // last read-only feature. Example: [read-only "Hum" text "40%", writable maximum 1
                // value 1] builds "Hum:40%\n开启\n", shows "Hum:40%\n" and selects the toggle. When
                // several writable binary features exist, the last one decides the toggle and the
                // colour.
                case MB_0020:
                    holder.mCommonItemDeviceStatus.setVisibility(View.VISIBLE);
                    holder.mCommonItemOnOffBtn.setVisibility(View.INVISIBLE);
                    holder.mCommonItemOnOffIv.setVisibility(View.VISIBLE);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Feature feature : mDeviceList.get(position).getFeatures()) {
                        Log.d("shiZi","feature value="+mDeviceList.get(position).getFeature(0).getValue()+" "+feature.getText());
                        if (feature.READ_ONLY || feature.MAXIMUM > 1) {
                            if (feature.READ_ONLY && mDeviceList.get(position).getModel() == Types.Model.MB_0020) {
                                stringBuilder.append(feature.getName() + ":" + feature.getText() + "\n");
                                holder.mCommonItemDeviceStatus.setText(stringBuilder);
                            }
                        } else {
                            if (feature.getValue() == 1) {
                                holder.mCommonItemOnOffIv.setSelected(true);
                                holder.mCommonItemDeviceStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.green_68bf4c));
                                stringBuilder.append("开启\n");
                            } else {
                                holder.mCommonItemOnOffIv.setSelected(false);
                                holder.mCommonItemDeviceStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.color_text_gray));
                                stringBuilder.append("关闭\n");
                            }
                        }
                    }
                    break;
                default:
                    // The status view is GONE, so only the toggle and icon show the state for
                    // these models.
                    holder.mCommonItemDeviceStatus.setVisibility(View.GONE);
                    holder.mCommonItemOnOffBtn.setVisibility(View.INVISIBLE);
                    holder.mCommonItemOnOffIv.setVisibility(View.VISIBLE);
                    // If there are no features, or the chosen one is read-only or above 1, the
                    // toggle keeps whatever selection the recycled holder had.
                    Feature[] features = mDeviceList.get(position).getFeatures();
                    // the feature the toggle click writes decides the switch state
                    if (features.length > 0) {
                        // getFeatureIndex returns a feature INDEX, used here as a position in the
                        // array, so the two must agree for the right feature to be read.
                        Feature feature = features[getFeatureIndex(mDeviceList.get(position))];
                        if (!feature.READ_ONLY && feature.MAXIMUM <= 1) {
                            if (feature.getValue() == 1) {
                                holder.mCommonItemOnOffIv.setSelected(true);
                                holder.mCommonItemDeviceStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.green_68bf4c));
                                holder.mCommonItemDeviceStatus.setText("开启");
                            } else {
                                holder.mCommonItemOnOffIv.setSelected(false);
                                holder.mCommonItemDeviceStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.color_text_gray));
                                holder.mCommonItemDeviceStatus.setText("关闭");
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the set, while rows are read from the list copied from it in the
        // constructor.
        return mDeviceSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.common_item_img)
        ImageView mCommonItemImg;
        @BindView(R.id.common_item_device_name)
        TextView mCommonItemDeviceName;
        @BindView(R.id.common_item_device_status)
        TextView mCommonItemDeviceStatus;
        @BindView(R.id.common_item_on_off_iv)
        ImageView mCommonItemOnOffIv;
        @BindView(R.id.common_item_on_off_btn)
        Button mCommonItemOnOffBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding throws if any of the five ids is missing from the inflated row layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns true when the row should show no toggle. ES_0026 and DH_0001 always return false;
     * other models return false as soon as any feature is writable with maximum exactly 1.
     * Example: [read-only, writable maximum 1] gives false, while [writable maximum 100] gives
     * true.
     */
    private boolean isButtonOrSwitch(Device device) {
        boolean flag = true;
        switch (device.getModel()) {
            case ES_0026:
                flag = false;
                break;
            case DH_0001:
                flag = false;
                break;
            default:
                for (Feature feature : device.getFeatures()) {
                    if (!feature.READ_ONLY && feature.MAXIMUM == 1) {
                        flag = false;
                    }
                }
        }
        return flag;
    }

    /**
     * Builds one write-status message for the current user that sets feature index to value on the
     * device, and sends it over the shared client.
     */
    private void controlDevice(int index, int value, Device device) {
        Messages.Message.Builder message = Messages.Message.newBuilder();
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.WriteDeviceStatus.Builder writeDeviceStatus = Messages.WriteDeviceStatus.newBuilder();
        // This nested builder belongs to writeDeviceStatus, so filling it edits the item that
        // writeDeviceStatus will build.
        Units.MDeviceStatus.Builder itemBuilder = writeDeviceStatus.getItemBuilder();
        itemBuilder.setDeviceId(device.getId());
        itemBuilder.putItems(index, value);
        // The protobuf setter taking a builder builds it at this call, so the item must be
        // complete before this line.
        message.setWriteDeviceStatus(writeDeviceStatus);
        // Without a connected, running client the message is dropped with no error or retry, while
        // callers have already updated the row and the feature value.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected()) {
            if (CtrHandler.getInstance().getClient().isRunning()) {
                CtrHandler.getInstance().getClient().send(message.build());
            }
        }
    }

    /**
     * Returns the INDEX of the last feature that is writable with maximum at most 1, or 0 when
     * none is. Example: features with INDEX 0 read-only, 1 writable maximum 1 and 2 writable
     * maximum 1 give 2.
     */
    private int getFeatureIndex(Device device) {
        int index = 0;
        for (Feature feature : device.getFeatures()) {
            if (!feature.READ_ONLY && feature.MAXIMUM <= 1) {
                index = feature.INDEX;
            }
        }
        return index;
    }
}
