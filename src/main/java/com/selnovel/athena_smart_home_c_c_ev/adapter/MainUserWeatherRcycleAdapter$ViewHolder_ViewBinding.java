/*
 * Connects the seven weather views of a MainUserWeatherRcycleAdapter.ViewHolder to views found by
 * id in the row: six text views and one image view. Each lookup checks that the view exists and
 * has the declared type. unbind() clears every field and may be called only once.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class MainUserWeatherRcycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainUserWeatherRcycleAdapter.ViewHolder target;

  @UiThread
  public MainUserWeatherRcycleAdapter$ViewHolder_ViewBinding(MainUserWeatherRcycleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the id is missing or the view has another type, the lookup throws with an error that
    // names the quoted field.
    target.mWeatherTitleTv = Utils.findRequiredViewAsType(source, R.id.weather_title_tv, "field 'mWeatherTitleTv'", TextView.class);
    target.mWeatherTemperatureTv = Utils.findRequiredViewAsType(source, R.id.weather_temperature_tv, "field 'mWeatherTemperatureTv'", TextView.class);
    target.mWeatherStateTv = Utils.findRequiredViewAsType(source, R.id.weather_state_tv, "field 'mWeatherStateTv'", TextView.class);
    // This is the only field bound as an ImageView. It holds the icon that Glide loads into.
    target.mWeatherIv = Utils.findRequiredViewAsType(source, R.id.weather_iv, "field 'mWeatherIv'", ImageView.class);
    target.mWeatherPmTv = Utils.findRequiredViewAsType(source, R.id.weather_pm_tv, "field 'mWeatherPmTv'", TextView.class);
    target.mWeatherAirQualityTv = Utils.findRequiredViewAsType(source, R.id.weather_air_quality_tv, "field 'mWeatherAirQualityTv'", TextView.class);
    target.mWeatherHumidityTv = Utils.findRequiredViewAsType(source, R.id.weather_humidity_tv, "field 'mWeatherHumidityTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainUserWeatherRcycleAdapter.ViewHolder target = this.target;
    // A second unbind() throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the holder with no references to the row's views after unbinding.
    target.mWeatherTitleTv = null;
    target.mWeatherTemperatureTv = null;
    target.mWeatherStateTv = null;
    target.mWeatherIv = null;
    target.mWeatherPmTv = null;
    target.mWeatherAirQualityTv = null;
    target.mWeatherHumidityTv = null;
  }
}
