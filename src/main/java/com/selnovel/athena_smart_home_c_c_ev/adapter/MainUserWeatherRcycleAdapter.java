/*
 * Feeds a RecyclerView with weather cards that repeat without end. The item count is
 * Integer.MAX_VALUE, and each position wraps onto the list by modulo. Outdoor entries show the
 * state text and a Glide-loaded icon, plus temperature and humidity with units added. Other
 * entries hide the state text and icon and show temperature and humidity as given. updateAdapter
 * swaps in a new list and rebinds every card.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.bean.WeatherInfo;
import com.bumptech.glide.Glide;

import java.util.List;

public class MainUserWeatherRcycleAdapter extends RecyclerView.Adapter<MainUserWeatherRcycleAdapter.ViewHolder> {
    /**
     * The list may be empty, and cards are then left unbound. It must be non-null, since binding
     * calls size() on it.
     */
    private List<WeatherInfo> weatherInfoList;
    /**
     * Used as the Glide context for loading the icons.
     */
    private Context mContext;

    public MainUserWeatherRcycleAdapter(Context context, List<WeatherInfo> list) {
        this.weatherInfoList = list;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_weather, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With an empty list, nothing is set, which also avoids a modulo by zero. A recycled card
        // then keeps its previous content.
        if (weatherInfoList.size() > 0) {
            // With 3 entries, position 7 gives 7 % 3 = 1, which is the second entry.
            WeatherInfo weatherInfo = weatherInfoList.get(position % weatherInfoList.size());
            if (weatherInfo.isOutSideWeather()) {
                // Both views are made visible again because a recycled holder may come from a
                // non-outdoor card, where they were set INVISIBLE.
                holder.mWeatherStateTv.setVisibility(View.VISIBLE);
                holder.mWeatherIv.setVisibility(View.VISIBLE);
                holder.mWeatherPmTv.setText(weatherInfo.getPm());
                holder.mWeatherAirQualityTv.setText(weatherInfo.getAirQuality());
                holder.mWeatherTitleTv.setText(weatherInfo.getTitle());
                holder.mWeatherStateTv.setText(weatherInfo.getType());
                // A null or empty URL falls back to a bundled drawable.
                if(!TextUtils.isEmpty(weatherInfo.getWeatherImageUrl())){
                    Glide.with(mContext).load(weatherInfo.getWeatherImageUrl()).into(holder.mWeatherIv);
                } else {
                    Glide.with(mContext).load(R.drawable.weather_cloudy_day).into(holder.mWeatherIv);
                }
                // Only the text before the first "℃" is kept, and one "℃" is appended. So "26℃"
                // shows as "26℃", and "26" also becomes "26℃".
                holder.mWeatherTemperatureTv.setText(weatherInfo.getTemp().split("℃")[0] + "℃");
                // The "rh" suffix is added only for outdoor entries.
                holder.mWeatherHumidityTv.setText(weatherInfo.getHumidity() + "rh");
            } else {
                // INVISIBLE, unlike GONE, keeps the space of the state text and icon, so the card
                // layout does not shift.
                holder.mWeatherStateTv.setVisibility(View.INVISIBLE);
                holder.mWeatherIv.setVisibility(View.INVISIBLE);
                holder.mWeatherPmTv.setText(weatherInfo.getPm());
                holder.mWeatherAirQualityTv.setText(weatherInfo.getAirQuality());
                holder.mWeatherTitleTv.setText(weatherInfo.getTitle());
                holder.mWeatherTemperatureTv.setText(weatherInfo.getTemp());
                holder.mWeatherHumidityTv.setText(weatherInfo.getHumidity());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The huge count makes scrolling seem endless. Every position is mapped back onto the real
        // list by the modulo in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    /**
     * The new list must be non-null. notifyDataSetChanged rebinds every visible card against it.
     */
    public void updateAdapter(List<WeatherInfo> list) {
        this.weatherInfoList = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.weather_title_tv)
        TextView mWeatherTitleTv;
        @BindView(R.id.weather_temperature_tv)
        TextView mWeatherTemperatureTv;
        @BindView(R.id.weather_state_tv)
        TextView mWeatherStateTv;
        @BindView(R.id.weather_iv)
        ImageView mWeatherIv;
        @BindView(R.id.weather_pm_tv)
        TextView mWeatherPmTv;
        @BindView(R.id.weather_air_quality_tv)
        TextView mWeatherAirQualityTv;
        @BindView(R.id.weather_humidity_tv)
        TextView mWeatherHumidityTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
