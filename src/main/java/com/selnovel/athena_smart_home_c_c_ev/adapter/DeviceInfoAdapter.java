/*
 * Lists a device's features in a ListView, one row each, showing the name, a coloured alarm state,
 * and either a text value or an on/off switch. getView picks the display mode from the feature's
 * flags. Taps go to a SwitchCallBack set through setOnStateChanged: a text tap passes the
 * feature's range and current value, and a switch tap passes the new 0 or 1. The callback must be
 * set before any row can be tapped.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.ralrito.common.Feature;
import com.ralrito.common.Types;

import java.util.List;

public class DeviceInfoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Feature> data;

    public DeviceInfoAdapter(Context context, List<Feature> data) {
        this.context=context;
        this.data=data;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//通过getSystemService得到系统服务，并强制转换成布局服务
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a feature if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        final Feature feature =data.get(position);

        // Rows are recycled, so a view is inflated and its children cached in a ViewHolder tag
        // only when there is no view to reuse.
        if (null == convertView) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_device_info, parent,false);
            holder.deviceinfo_name = (TextView) convertView.findViewById(R.id.deviceinfo_name);
            holder.deviceinfo_state = (TextView) convertView.findViewById(R.id.deviceinfo_state);
            holder.deviceinfo_stateinfo = (TextView) convertView.findViewById(R.id.deviceinfo_stateinfo);
            holder.deviceinfo_switch =(ImageView)convertView.findViewById(R.id.deviceinfo_switch);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset to hidden and disabled before a mode is chosen, because a recycled row may still
        // carry the previous feature's visibility and enabled state.
        holder.deviceinfo_stateinfo.setVisibility(View.GONE);
        holder.deviceinfo_switch.setVisibility(View.GONE);
        holder.deviceinfo_stateinfo.setEnabled(false);

        holder.deviceinfo_name.setText(feature.getName());
        // The three modes are checked in order. Read-only features show their text disabled, so
        // taps do nothing. Features with MAXIMUM above 1 show clickable text, and the rest show
        // the switch. For example, READ_ONLY false with MAXIMUM 100 gives the clickable text.
        if(feature.READ_ONLY)
        {
            holder.deviceinfo_stateinfo.setVisibility(View.VISIBLE);
            holder.deviceinfo_stateinfo.setText(feature.getText());
        }
        else if(feature.MAXIMUM > 1)
        {
            holder.deviceinfo_stateinfo.setEnabled(true);
            holder.deviceinfo_stateinfo.setVisibility(View.VISIBLE);
            holder.deviceinfo_stateinfo.setText(feature.getText());
        }
        else
        {
            holder.deviceinfo_switch.setVisibility(View.VISIBLE);
            // Only a value of 1 selects the switch; 0 or any other value shows it off.
            if(feature.getValue()==1)
            {
                holder.deviceinfo_switch.setSelected(true);
            }
            else
            {
                holder.deviceinfo_switch.setSelected(false);
            }
        }
        // Red is the colour for every alarm except NONE (blue) and OFFLINE (gray), and statuses
        // not named below fall through to the last text.
        holder.deviceinfo_state.setTextColor(Color.RED);
        if(feature.getAlarm()== Types.Status.NONE)
        {
            holder.deviceinfo_state.setTextColor(Color.rgb(26, 159,235));
            holder.deviceinfo_state.setText("正常");
        }
        else if(feature.getAlarm()== Types.Status.OFFLINE)
        {
            holder.deviceinfo_state.setTextColor(Color.GRAY);
            holder.deviceinfo_state.setText("离线");
        }
        else if (feature.getAlarm() == Types.Status.THRESHOLD)
        {
            holder.deviceinfo_state.setText("阈值告警");
        }
        else if (feature.getAlarm() == Types.Status.WORK)
        {
            holder.deviceinfo_state.setText("工作异常");
        }
        else if (feature.getAlarm() == Types.Status.FAULT)
        {
            holder.deviceinfo_state.setText("设备故障");
        }
        else if (feature.getAlarm() == Types.Status.BEEP)
        {
            holder.deviceinfo_state.setText("声光报警");
        }
        else if (feature.getAlarm() == Types.Status.C_RELAY)
        {
            holder.deviceinfo_state.setText("路由错误");
        }
        else if (feature.getAlarm() == Types.Status.C_BUSY)
        {
            holder.deviceinfo_state.setText("设备忙");
        }
        else
        {
            holder.deviceinfo_state.setText("通信异常");
        }

        holder.deviceinfo_stateinfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v){
                // Hands over the range, step, index and value read when this row was bound,
                // together with the tapped view.
                switchCallBack.setTextClick(feature.MINIMUM,feature.MAXIMUM,feature.STEP,feature.INDEX,feature.getValue(),v);
            }
        });
        // The switch listener reads the switch through this final copy of the holder, because an
        // anonymous class can only capture final locals.
        final ViewHolder myholder = holder;
        //设置开关图片的点击事件处理
        holder.deviceinfo_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //若图片是以选择状态点击后变成未选择状态，否则为选择状态
                if(myholder.deviceinfo_switch.isSelected())
                {
                    switchCallBack.setImgClick(feature.INDEX,0);
                    myholder.deviceinfo_switch.setSelected(false);
                }
                else
                {
                    switchCallBack.setImgClick(feature.INDEX,1);
                    myholder.deviceinfo_switch.setSelected(true);
                }
            }
        });
        return convertView;
    }

    /**
     * DEFALUT_VALUE carries the current value for text taps and the chosen 0 or 1 for switch taps.
     */
    public interface SwitchCallBack
    {
        //这里定义接口方法
        void setTextClick(int min,int max,int step,int INDEX,int DEFALUT_VALUE,View inPut);
        void setImgClick(int INDEX,int DEFALUT_VALUE);
    };

    /**
     * Null until setOnStateChanged is called, and both click listeners call it directly.
     */
    private DeviceInfoAdapter.SwitchCallBack switchCallBack;

    //设置回调
    public void setOnStateChanged(DeviceInfoAdapter.SwitchCallBack switchCallBack)
    {
        this.switchCallBack = switchCallBack;
    };

    private class ViewHolder
    {
        TextView deviceinfo_name;
        TextView deviceinfo_state;
        TextView deviceinfo_stateinfo;
        ImageView deviceinfo_switch;
    }
}
