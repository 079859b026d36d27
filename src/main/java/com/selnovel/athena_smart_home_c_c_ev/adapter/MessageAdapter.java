/*
 * Feeds Notice items to an AdapterView, each row showing the notice content and its creation time
 * formatted as yyyy-MM-dd HH:mm:ss. Rows are recycled through a ViewHolder kept as the row's tag,
 * so findViewById runs only when a row is first inflated.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.ralrito.common.Notice;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 功能 : 消息列表适配器，显示消息内容和时间
 */

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<Notice> notices;
    /**
     * One formatter per adapter, using the device's default locale and time zone; SimpleDateFormat
     * isn't thread-safe, so it suits only getView on the UI thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public MessageAdapter(Context context, List<Notice> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no empty fallback.
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_message, parent, false);
            holder = new ViewHolder();
            holder.message_content = (TextView) convertView.findViewById(R.id.message_content);
            holder.message_time = (TextView) convertView.findViewById(R.id.message_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Notice notice = notices.get(position);
        holder.message_content.setText(notice.getContent());
        // format throws IllegalArgumentException unless getCreated returns a Date or a Number.
        holder.message_time.setText(dateFormat.format(notice.getCreated()));
        return convertView;
    }

    class ViewHolder {
        TextView message_content;
        TextView message_time;
    }
}
