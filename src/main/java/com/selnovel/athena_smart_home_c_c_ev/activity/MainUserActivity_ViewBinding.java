/*
 * Connects a MainUserActivity to its layout by looking up 24 views by id, casting each to its
 * declared type and storing it in a field of the activity. Nine of these views also get a
 * debouncing click listener that forwards to the activity's single onViewClicked method, and the
 * binding keeps references to those nine so unbind can detach them. The binding must be created on
 * the UI thread after the layout has been inflated. unbind clears every field and listener it set
 * and can succeed only once; a second call throws.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.view.ClockView;
import com.selnovel.athena_smart_home_c_c_ev.view.EmergencyCallButton;

/**
 * Holds the bound activity until unbind, plus the nine clickable views whose listeners must later
 * be removed.
 */
public class MainUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the bindings as already cleared.
   */
  private MainUserActivity target;

  /**
   * Kept only so unbind can remove this view's listener; views without a listener have no such
   * field.
   */
  private View mainUserEmergencyCallView;
  private View mainUserDoorbellRlView;
  private View mainUserSafeDefendRlView;
  private View mainUserDoorbellSwitchIvView;
  private View mainUserAddLlView;
  private View mainUserMoreIvView;
  private View mainUserScenePlayLlView;
  private View mainUserSceneLightingLlView;
  private View mainUserSceneLoveLlView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window.
   */
  @UiThread
  public MainUserActivity_ViewBinding(MainUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is absent from source, and castView throws if the view is not
   * the expected type. The quoted description names the field and method so that failure messages
   * point at the right binding.
   */
  @UiThread
  public MainUserActivity_ViewBinding(final MainUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_user_emergency_call, "field 'mMainUserEmergencyCall' and method 'onViewClicked'");
    target.mMainUserEmergencyCall = Utils.castView(view, R.id.main_user_emergency_call, "field 'mMainUserEmergencyCall'", EmergencyCallButton.class);
    mainUserEmergencyCallView = view;
    // The listener captures target, so it keeps the activity reachable until unbind detaches it.
    // The debouncing base class suppresses rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onViewClicked, so the activity must branch on the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no separate reference is
    // kept because there is nothing to detach.
    target.mMainUserClockView = Utils.findRequiredViewAsType(source, R.id.main_user_clock_view, "field 'mMainUserClockView'", ClockView.class);
    target.mMainUserInnerTempTv = Utils.findRequiredViewAsType(source, R.id.main_user_inner_temp_tv, "field 'mMainUserInnerTempTv'", TextView.class);
    target.mMainUserInnerHumidityTv = Utils.findRequiredViewAsType(source, R.id.main_user_inner_humidity_tv, "field 'mMainUserInnerHumidityTv'", TextView.class);
    target.mMainUserEntranceStateTv = Utils.findRequiredViewAsType(source, R.id.main_user_entrance_state_tv, "field 'mMainUserEntranceStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_user_doorbell_rl, "field 'mMainUserDoorbellLl' and method 'onViewClicked'");
    target.mMainUserDoorbellLl = Utils.castView(view, R.id.main_user_doorbell_rl, "field 'mMainUserDoorbellLl'", RelativeLayout.class);
    mainUserDoorbellRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainUserEntranceSwitchIv = Utils.findRequiredViewAsType(source, R.id.main_user_entrance_switch_iv, "field 'mMainUserEntranceSwitchIv'", ImageView.class);
    target.mMainUserSafeDefendStateTv = Utils.findRequiredViewAsType(source, R.id.main_user_safe_defend_state_tv, "field 'mMainUserSafeDefendStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_user_safe_defend_rl, "field 'mMainUserSafeDefendRl' and method 'onViewClicked'");
    target.mMainUserSafeDefendRl = Utils.castView(view, R.id.main_user_safe_defend_rl, "field 'mMainUserSafeDefendRl'", RelativeLayout.class);
    mainUserSafeDefendRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_user_doorbell_switch_iv, "field 'mMainUserDoorbellSwitchIv' and method 'onViewClicked'");
    target.mMainUserDoorbellSwitchIv = Utils.castView(view, R.id.main_user_doorbell_switch_iv, "field 'mMainUserDoorbellSwitchIv'", ImageView.class);
    mainUserDoorbellSwitchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_user_add_ll, "field 'mMainUserAddLl' and method 'onViewClicked'");
    target.mMainUserAddLl = Utils.castView(view, R.id.main_user_add_ll, "field 'mMainUserAddLl'", LinearLayout.class);
    mainUserAddLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainUserInnerAirQualityTv = Utils.findRequiredViewAsType(source, R.id.main_user_inner_air_quality_tv, "field 'mMainUserInnerAirQualityTv'", TextView.class);
    target.mMainUserSafeDefendGifIv = Utils.findRequiredViewAsType(source, R.id.main_user_safe_defend_gif_iv, "field 'mMainUserSafeDefendGifIv'", ImageView.class);
    target.mMainUserSafeDefendIv = Utils.findRequiredViewAsType(source, R.id.main_user_safe_defend_iv, "field 'mMainUserSafeDefendIv'", ImageView.class);
    target.mMainUserSafeDefendAlarmTv = Utils.findRequiredViewAsType(source, R.id.main_user_safe_defend_alarm_tv, "field 'mMainUserSafeDefendAlarmTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_user_more_iv, "field 'mMainUserMoreIv' and method 'onViewClicked'");
    target.mMainUserMoreIv = Utils.castView(view, R.id.main_user_more_iv, "field 'mMainUserMoreIv'", ImageView.class);
    mainUserMoreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The drawer and both RecyclerViews are required like every other view here; a layout without
    // these ids fails when the binding is constructed.
    target.mMainUserDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_user_drawer_layout, "field 'mMainUserDrawerLayout'", DrawerLayout.class);
    target.mMainUserDrawerAccountTypeTv = Utils.findRequiredViewAsType(source, R.id.main_user_drawer_account_type_tv, "field 'mMainUserDrawerAccountTypeTv'", TextView.class);
    target.mMainUserDrawerUsernameTv = Utils.findRequiredViewAsType(source, R.id.main_user_drawer_username_tv, "field 'mMainUserDrawerUsernameTv'", TextView.class);
    target.mMainUserDrawerRv = Utils.findRequiredViewAsType(source, R.id.main_user_drawer_rv, "field 'mMainUserDrawerRv'", RecyclerView.class);
    target.mMainUserWeatherRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_user_weather_rv, "field 'mMainUserWeatherRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main_user_scene_play_ll, "field 'mMainUserScenePlayLl' and method 'onViewClicked'");
    target.mMainUserScenePlayLl = Utils.castView(view, R.id.main_user_scene_play_ll, "field 'mMainUserScenePlayLl'", LinearLayout.class);
    mainUserScenePlayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_user_scene_lighting_ll, "field 'mMainUserSceneLightingLl' and method 'onViewClicked'");
    target.mMainUserSceneLightingLl = Utils.castView(view, R.id.main_user_scene_lighting_ll, "field 'mMainUserSceneLightingLl'", LinearLayout.class);
    mainUserSceneLightingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_user_scene_love_ll, "field 'mMainUserSceneLoveLl' and method 'onViewClicked'");
    target.mMainUserSceneLoveLl = Utils.castView(view, R.id.main_user_scene_love_ll, "field 'mMainUserSceneLoveLl'", LinearLayout.class);
    mainUserSceneLoveLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 24 activity fields that the constructor assigned, so the activity no longer holds
    // these views.
    target.mMainUserEmergencyCall = null;
    target.mMainUserClockView = null;
    target.mMainUserInnerTempTv = null;
    target.mMainUserInnerHumidityTv = null;
    target.mMainUserEntranceStateTv = null;
    target.mMainUserDoorbellLl = null;
    target.mMainUserEntranceSwitchIv = null;
    target.mMainUserSafeDefendStateTv = null;
    target.mMainUserSafeDefendRl = null;
    target.mMainUserDoorbellSwitchIv = null;
    target.mMainUserAddLl = null;
    target.mMainUserInnerAirQualityTv = null;
    target.mMainUserSafeDefendGifIv = null;
    target.mMainUserSafeDefendIv = null;
    target.mMainUserSafeDefendAlarmTv = null;
    target.mMainUserMoreIv = null;
    target.mMainUserDrawerLayout = null;
    target.mMainUserDrawerAccountTypeTv = null;
    target.mMainUserDrawerUsernameTv = null;
    target.mMainUserDrawerRv = null;
    target.mMainUserWeatherRecyclerView = null;
    target.mMainUserScenePlayLl = null;
    target.mMainUserSceneLightingLl = null;
    target.mMainUserSceneLoveLl = null;

    // Removing each listener breaks the link from the view back to the captured activity; each
    // stored view reference is then dropped as well.
    mainUserEmergencyCallView.setOnClickListener(null);
    mainUserEmergencyCallView = null;
    mainUserDoorbellRlView.setOnClickListener(null);
    mainUserDoorbellRlView = null;
    mainUserSafeDefendRlView.setOnClickListener(null);
    mainUserSafeDefendRlView = null;
    mainUserDoorbellSwitchIvView.setOnClickListener(null);
    mainUserDoorbellSwitchIvView = null;
    mainUserAddLlView.setOnClickListener(null);
    mainUserAddLlView = null;
    mainUserMoreIvView.setOnClickListener(null);
    mainUserMoreIvView = null;
    mainUserScenePlayLlView.setOnClickListener(null);
    mainUserScenePlayLlView = null;
    mainUserSceneLightingLlView.setOnClickListener(null);
    mainUserSceneLightingLlView = null;
    mainUserSceneLoveLlView.setOnClickListener(null);
    mainUserSceneLoveLlView = null;
  }
}
