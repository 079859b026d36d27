/*
 * Lists the devices of a linkage being created or edited, followed by one trailing "新增设备" (add
 * device) row. Each LinkageDevice row looks up its Device by id in a separate device list to get
 * the icon, name and indicate text. It also shows a delete icon whose click passes the row
 * position to the listener set through setOnLinkageDeleteListener. Both lists belong to the
 * caller, and removing an entry does not refresh the adapter by itself.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.DeviceImageUtil;
import com.ralrito.common.Device;
import com.ralrito.common.LinkageDevice;

import java.util.List;

/**
 * 描述:修改或新建中的联动设备联动，其中一个设备的布局为item_scene_view，应该有"新增设备"的item
 */

public class LinkageCreateOrEditAdapter extends BaseAdapter {
    private List<LinkageDevice> linkageDeviceList; //单个设备与其联动值列表
    /**
     * These are the devices each LinkageDevice is resolved against by id. Entries may be null and
     * are skipped during the lookup.
     */
    private List<Device> deviceList;
    /**
     * Stays null until setOnLinkageDeleteListener is called, and until then delete clicks do
     * nothing.
     */
    private OnDeleteLinkageDeviceListener mListener;
    private Context mContext;

    public LinkageCreateOrEditAdapter(Context context, List<LinkageDevice> linkageDeviceList, List<Device> deviceList) {
        this.linkageDeviceList = linkageDeviceList;
        this.deviceList = deviceList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The count is one more than the linkage devices, to make room for the add row. For
        // example, 3 devices give 4 rows: positions 0 to 2 are devices and position 3 is the add
        // row. A null list gives only the add row.
        return linkageDeviceList == null ? 1 : linkageDeviceList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Any position at or past the list size is the add row, which has no backing item, so null
        // is returned.
        if (position < linkageDeviceList.size()) {
            return linkageDeviceList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // With no parent given, the layout_ attributes on the XML root are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene_view, null);
            // The holder is attached empty. Its four fields are looked up again below on every
            // call, whether the view is new or recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //删除设备控件
        holder.scene_add_device_del = (ImageView) convertView
                .findViewById(R.id.scene_add_device_del);
        //设备图标
        holder.iv_scene_device = (ImageView) convertView
                .findViewById(R.id.iv_scene_device);
        //设备名称控件
        holder.tv_scene_name = (TextView) convertView
                .findViewById(R.id.tv_scene_name);
        //设备状态控件
        holder.tv_scene_status = (TextView) convertView
                .findViewById(R.id.tv_scene_status);

        // With no list, the count is 1, so position 0 is drawn as the add row.
        if (linkageDeviceList == null) {//当此联动没有设备联动时
            holder.scene_add_device_del.setVisibility(View.GONE);
            holder.iv_scene_device.setImageResource(R.drawable.adddevice_icon_add);
            holder.tv_scene_name.setText("新增设备");
            holder.tv_scene_status.setText("");
        } else if (i < linkageDeviceList.size()) { //列表中展示已有的设备联动
            Device device = null;
            // This is a linear search by device id. If several devices match, the last one wins. A
            // removed device (null in the list) matches nothing and is shown as an empty row that
            // can still be deleted.
            for (Device mDevice : deviceList) {
                // getDeviceId() is the receiver of equals, so it must be non-null for each
                // LinkageDevice.
                if (mDevice != null && linkageDeviceList.get(i).getDeviceId().equals(mDevice.getId())) {
                    device = mDevice;
                }
            }
            // When nothing matches, the icon and texts are cleared so a recycled view does not
            // keep the previous row's device.
            if (device == null) {
                holder.iv_scene_device.setImageDrawable(null);
                holder.tv_scene_name.setText("");
                holder.tv_scene_status.setText("");
            } else {
                holder.iv_scene_device.setImageResource(DeviceImageUtil.getImageResource(device));
                holder.tv_scene_name.setText(device.getName());
                holder.tv_scene_status.setText(device.getIndicate());
            }
            // Visibility is set on every bind because a recycled view may come from an add row,
            // where the icon was set to GONE.
            holder.scene_add_device_del.setVisibility(View.VISIBLE);
            // A new listener replaces the old one on each bind. It captures the position i that
            // this bind was made for.
            holder.scene_add_device_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Reports the position only. Removing the entry and refreshing the adapter
                        // is left to the listener.
                        mListener.delete(i);
                    }
                }
            });
        } else { //最后一项为增加设备
            // The add row hides the delete icon. Clicks on the row itself are not handled in this
            // adapter.
            holder.scene_add_device_del.setVisibility(View.GONE);
            holder.iv_scene_device.setImageResource(R.drawable.adddevice_icon_add);
            holder.tv_scene_name.setText("新增设备");
            holder.tv_scene_status.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        ImageView iv_scene_device;   //设备图标
        TextView tv_scene_name;      //设备名字
        TextView tv_scene_status;    //设备状态
        ImageView scene_add_device_del; //删除设备控件
    }

    /**
     * Called with the position of the device row whose delete icon was tapped. That position is
     * always below linkageDeviceList.size().
     */
    public interface OnDeleteLinkageDeviceListener {
        void delete(int position);
    }

    /**
     * Replaces any earlier listener. Passing null turns delete clicks back into no-ops.
     */
    public void setOnLinkageDeleteListener(OnDeleteLinkageDeviceListener linkageDeleteListener) {
        this.mListener = linkageDeleteListener;
    }
}
