/*
 * Shows zone names as a row of tabs and tracks which one was tapped. Tab width comes from the
 * screen width and the zone count. The tapped position is kept in clickposition and drawn as
 * selected on bind, and each tap is passed to a DeviceZoomItemClick listener. That listener is
 * handed to each holder when it is created, so setOnItemClickListener has to be called before the
 * RecyclerView creates its holders.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.ScreenUtil;
import com.ralrito.common.Zone;

import java.util.List;

public class EquipmentZoneAdapter extends RecyclerView.Adapter<EquipmentZoneAdapter.BannerHolder> {
    private List<Zone> zones;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Screen width in pixels, read once in the constructor.
     */
    private int screenwidth;

    public EquipmentZoneAdapter(Context context, List<Zone> zones) {
        this.context = context;
        this.zones = zones;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        screenwidth= ScreenUtil.getScreenWidthInPX(context);
    }

    @Override
    public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_zone_banner,parent,false);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Up to four tabs share the screen width, and from four zones on each tab gets a quarter,
        // so the extra tabs extend past the screen width. For example, 1080 px with 3 zones gives
        // 360 px each, and with 6 zones 270 px each. The count is read when a holder is made, so a
        // holder keeps the width it was given then.
        switch (zones.size()) {
            case 1:
                params.width = screenwidth;
                break;
            case 2:
                params.width = screenwidth/2;
                break;
            case 3:
                params.width = screenwidth/3;
                break;
            default:
                params.width = screenwidth/4;
                break;
        }
        view.setLayoutParams(params);
        BannerHolder holder=new BannerHolder(view,deviceZoomItemClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BannerHolder holder, int position) {
        holder.device_banner_tv.setText(zones.get(position).getName());

        // Both the name and its underline take the selected state, so only the tapped tab is
        // highlighted; while clickposition is -1, no tab is.
        holder.device_banner_tv.setSelected(clickposition == position);
        holder.device_banner_line.setSelected(clickposition == position);
    }

    @Override
    public int getItemCount() {
        return zones == null ? 0 : zones.size();
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        TextView device_banner_tv;
        TextView device_banner_line;
        private DeviceZoomItemClick itemClick;

        public BannerHolder(View itemView,DeviceZoomItemClick itemClick) {
            super(itemView);
            this.itemClick=itemClick;

            device_banner_tv = (TextView)itemView.findViewById(R.id.device_banner_tv);
            device_banner_line = (TextView)itemView.findViewById(R.id.device_banner_line);
            device_banner_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tapped tab, then rebinds every row so the old tab loses its
                    // highlight and the new one gains it, before telling the listener.
                    clickposition=getAdapterPosition();
                    //通知更新，这里使用notifyItemRangeChanged更新，onBindViewHolder方法会多次执行
                    notifyItemRangeChanged(0,zones.size());
                    itemClick.onClick(getAdapterPosition());
                }
            });
        }
    }

    //记录当前被click位置
    private int clickposition =-1;

    private DeviceZoomItemClick deviceZoomItemClick;//全局声明

    //定义接口
    public interface DeviceZoomItemClick{
        public void onClick(int position);
    }
    //暴露给外面，让他们可以设置监听
    public void setOnItemClickListener(DeviceZoomItemClick deviceZoomItemClick) {
        this.deviceZoomItemClick = deviceZoomItemClick;
    }
}
