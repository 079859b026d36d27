/*
 * Shows a log of device status entries, one row per Units.MDeviceStatus. Each row takes its date
 * from the string at the same index in a parallel list. The row shows the date, the entry's
 * indicate text and a status name from Constant.getStatusName. The status text is green for
 * Types.Status.NONE and red for any other status.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.Constant;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.ralrito.common.Types;
import com.ralrito.protocol.Units;

import java.util.List;

/**
 * 日志适配器
 */

public class LogcatAdapter extends BaseAdapter {
    private List<Units.MDeviceStatus> deviceStatuses;
    /**
     * Read with the same index as deviceStatuses. Because the row count comes from deviceStatuses,
     * this list must be at least as long.
     */
    private List<String> dateString;
    private Context context;

    public LogcatAdapter(Context context, List<Units.MDeviceStatus> deviceStatuses, List<String> dateString) {
        this.context = context;
        this.deviceStatuses = deviceStatuses;
        this.dateString = dateString;
    }

    @Override
    public int getCount() {
        // A null status list gives zero rows.
        return deviceStatuses != null ? deviceStatuses.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return deviceStatuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogcatHolder holder;
        if (convertView == null) {
            // The holder is built only for a newly inflated row. Its constructor finds the three
            // text views once.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_logcat, parent, false);
            holder = new LogcatHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LogcatHolder) convertView.getTag();
        }

        // The date comes from the parallel list at the same position. For example, row 2 pairs
        // deviceStatuses[2] with dateString[2].
        holder.tvDate.setText(dateString.get(position));
        holder.tvStatusNum.setText(deviceStatuses.get(position).getIndicate());
        // The raw status from the entry is converted to a Types.Status before its display name is
        // looked up. The same conversion is repeated below to pick the colour.
        holder.tvStatus.setText(Constant.getStatusName(Types.Status.valueOf(deviceStatuses.get(position).getStatus())));
        // Any status other than NONE is drawn in red. The colour is set in both branches, so a
        // recycled row never keeps the wrong one.
        if (Types.Status.valueOf(deviceStatuses.get(position).getStatus()) != Types.Status.NONE) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red_ff0000));
        } else {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.green_68bf4c));
        }
        return convertView;
    }

    class LogcatHolder {
        TextView tvDate, tvStatusNum, tvStatus; //日期、 状态编号、具体状态

        LogcatHolder(View view) {
            this.tvDate = (TextView) view.findViewById(R.id.tv_date);
            this.tvStatusNum = (TextView) view.findViewById(R.id.tv_status_num);
            this.tvStatus = (TextView) view.findViewById(R.id.tv_status);
        }
    }
}
