/*
 * Shows one RecyclerView row per Device, with an icon picked by DeviceImageUtil and the device
 * name. Tapping a row starts LinkageSetStatusActivity for that device and then finishes the screen
 * held in LinkageAddDeviceActivity.sLinkageAddDeviceActivity. The list is held by reference and
 * may be null, which counts as empty.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.LinkageAddDeviceActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.LinkageSetStatusActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.DeviceImageUtil;
import com.ralrito.common.Device;

import java.util.List;

/**
 * 联动添加设备的列表，点击设备进入设置状态界面并关闭添加设备界面
 */
public class LinkageAddDeviceAdapter extends RecyclerView.Adapter<LinkageAddDeviceAdapter.ViewHolder> {
    private List<Device> mDeviceList;

    public LinkageAddDeviceAdapter(List<Device> deviceList) {
        mDeviceList = deviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_linkage_add_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures the device bound at this position; each rebind sets
        // a new listener, so a recycled row never opens the device it showed before.
        final Device device = mDeviceList.get(position);
        holder.mLinkageAddDeviceIv.setImageResource(DeviceImageUtil.getImageResource(device));
        holder.mLinkageAddDeviceName.setText(device.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new screen is started from the row's own context before the add-device
                // screen is finished.
                v.getContext().startActivity(LinkageSetStatusActivity.newIntent(v.getContext(), device));
                // The static reference may be null, and then only the new screen opens.
                if (LinkageAddDeviceActivity.sLinkageAddDeviceActivity != null) {
                    LinkageAddDeviceActivity.sLinkageAddDeviceActivity.finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDeviceList == null ? 0 : mDeviceList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mLinkageAddDeviceIv;//设备图标
        TextView mLinkageAddDeviceName;//设备名称

        public ViewHolder(View itemView) {
            super(itemView);
            mLinkageAddDeviceIv = (ImageView) itemView.findViewById(R.id.linkage_add_device_iv);
            mLinkageAddDeviceName = (TextView) itemView.findViewById(R.id.linkage_add_device_name);
        }
    }
}
