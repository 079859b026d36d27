package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.DeviceImageUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Feature;
import com.ralrito.common.Linkage;
import com.ralrito.common.LinkageDevice;

import java.util.List;

/**
 * 描述:一个联动中的条目
 */

public class LinkageViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<LinkageDevice> mLinkageDeviceList;

    /**
     * A null linkage leaves the list null, which shows as zero rows.
     */
    public LinkageViewAdapter(Context mContext, Linkage linkage) {
        this.mContext = mContext;
        if(linkage != null) {
            mLinkageDeviceList = linkage.getLinkageDevice();
        }
    }

    @Override
    public int getCount() {
        return mLinkageDeviceList != null ? mLinkageDeviceList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mLinkageDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_scene_view, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设备图标
        holder.mImageView = (ImageView) convertView
                .findViewById(R.id.iv_scene_device);
        //设备名字
        holder.tv_name = (TextView) convertView
                .findViewById(R.id.tv_scene_name);
        //设备状态
        holder.tv_status = (TextView) convertView
                .findViewById(R.id.tv_scene_status);

        // The device is looked up by id in the servo held by CtrHandler. A LinkageDevice whose id
        // does not resolve is shown as an empty row.
        Device device = CtrHandler.getInstance().getServo().getDevice(mLinkageDeviceList.get(i).getDeviceId());
        if (device == null) {
            holder.mImageView.setImageDrawable(null);
            holder.tv_name.setText("");
            holder.tv_status.setText("");
            return convertView;
        }
        // This writes the linkage's stored feature value into the returned Device before the icon
        // and getIndicate() are read. The row therefore shows the state the linkage sets. It must
        // run before the three lines below, and the device's own value is put back after them.
        Feature feature = device.getFeature(mLinkageDeviceList.get(i).getFeatureIndex());
        int value = feature.getValue();
        feature.setValue(mLinkageDeviceList.get(i).getFeatureValue());
        holder.mImageView.setImageResource(DeviceImageUtil.getImageResource(device));
        holder.tv_name.setText(device.getName());
        holder.tv_status.setText(device.getIndicate());
        feature.setValue(value);

        return convertView;
    }

    class ViewHolder {
        ImageView mImageView;    // 图标
        TextView tv_name;       //设备名字
        TextView tv_status;    //设备状态
    }

}
