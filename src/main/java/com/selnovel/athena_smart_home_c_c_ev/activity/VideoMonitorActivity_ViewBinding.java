/*
 * Connects the views of VideoMonitorActivity's layout to its fields and routes clicks on eleven of
 * them to target.onViewClicked. The constructor looks up each view by id, casts it to the field's
 * type and, for clickable views, attaches a DebouncingOnClickListener while keeping the view in
 * its own field. Because all eleven clicks reach the same method, onViewClicked must tell them
 * apart by the view passed in. unbind reverses this: it clears every field it set on the activity
 * and detaches each stored listener, and it may be called only once.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.view.BatteryView;
import com.lib.funsdk.support.widget.FunVideoView;

public class VideoMonitorActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it so that a second unbind can be detected.
   */
  private VideoMonitorActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners; their names
   * are used as they stand.
   */
  private View view2131298019;

  private View view2131298038;

  private View view2131298022;

  private View view2131298030;

  private View view2131298033;

  private View view2131298039;

  private View view2131298036;

  private View view2131298023;

  private View view2131298037;

  private View view2131298040;

  private View view2131298034;

  @UiThread
  public VideoMonitorActivity_ViewBinding(VideoMonitorActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoMonitorActivity_ViewBinding(final VideoMonitorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // goes into that error message; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.video_monitor_back, "field 'mVideoMonitorBack' and method 'onViewClicked'");
    target.mVideoMonitorBack = Utils.castView(view, R.id.video_monitor_back, "field 'mVideoMonitorBack'", ImageView.class);
    view2131298019 = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step and are not kept in this class,
    // since unbind only needs to null the activity's field.
    target.mVideoMonitorName = Utils.findRequiredViewAsType(source, R.id.video_monitor_name, "field 'mVideoMonitorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_monitor_setting_iv, "field 'mVideoMonitorSettingIv' and method 'onViewClicked'");
    target.mVideoMonitorSettingIv = Utils.castView(view, R.id.video_monitor_setting_iv, "field 'mVideoMonitorSettingIv'", ImageView.class);
    view2131298038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoMonitorBarFl = Utils.findRequiredViewAsType(source, R.id.video_monitor_bar_Fl, "field 'mVideoMonitorBarFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.video_monitor_content, "field 'mVideoMonitorContent' and method 'onViewClicked'");
    // The video content view itself is clickable and goes to the same onViewClicked as the
    // buttons.
    target.mVideoMonitorContent = Utils.castView(view, R.id.video_monitor_content, "field 'mVideoMonitorContent'", FunVideoView.class);
    view2131298022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_monitor_mode, "field 'mVideoMonitorMode' and method 'onViewClicked'");
    target.mVideoMonitorMode = Utils.castView(view, R.id.video_monitor_mode, "field 'mVideoMonitorMode'", ImageView.class);
    view2131298030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_monitor_ptz, "field 'mVideoMonitorPtz' and method 'onViewClicked'");
    target.mVideoMonitorPtz = Utils.castView(view, R.id.video_monitor_ptz, "field 'mVideoMonitorPtz'", ImageView.class);
    view2131298033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_monitor_sound, "field 'mVideoMonitorSound' and method 'onViewClicked'");
    target.mVideoMonitorSound = Utils.castView(view, R.id.video_monitor_sound, "field 'mVideoMonitorSound'", ImageView.class);
    view2131298039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_monitor_scale, "field 'mVideoMonitorScale' and method 'onViewClicked'");
    target.mVideoMonitorScale = Utils.castView(view, R.id.video_monitor_scale, "field 'mVideoMonitorScale'", ImageView.class);
    view2131298036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The menu, progress bar and error text get no listener, but the error tip container below
    // does, so tapping the error area also reaches onViewClicked.
    target.mVideoMonitorMenu = Utils.findRequiredViewAsType(source, R.id.video_monitor_menu, "field 'mVideoMonitorMenu'", LinearLayout.class);
    target.mVideoMonitorProgressBar = Utils.findRequiredViewAsType(source, R.id.video_monitor_progress_bar, "field 'mVideoMonitorProgressBar'", ProgressBar.class);
    target.mVideoMonitorErrorTipTv = Utils.findRequiredViewAsType(source, R.id.video_monitor_error_tip_tv, "field 'mVideoMonitorErrorTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_monitor_error_tip_ll, "field 'mVideoMonitorErrorTipLl' and method 'onViewClicked'");
    target.mVideoMonitorErrorTipLl = Utils.castView(view, R.id.video_monitor_error_tip_ll, "field 'mVideoMonitorErrorTipLl'", LinearLayout.class);
    view2131298023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoMonitorWindow = Utils.findRequiredViewAsType(source, R.id.video_monitor_window, "field 'mVideoMonitorWindow'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.video_monitor_screenshot, "field 'mVideoMonitorScreenshot' and method 'onViewClicked'");
    target.mVideoMonitorScreenshot = Utils.castView(view, R.id.video_monitor_screenshot, "field 'mVideoMonitorScreenshot'", ImageView.class);
    view2131298037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_monitor_talk, "field 'mVideoMonitorTalk' and method 'onViewClicked'");
    target.mVideoMonitorTalk = Utils.castView(view, R.id.video_monitor_talk, "field 'mVideoMonitorTalk'", ImageView.class);
    view2131298040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_monitor_record, "field 'mVideoMonitorRecord' and method 'onViewClicked'");
    target.mVideoMonitorRecord = Utils.castView(view, R.id.video_monitor_record, "field 'mVideoMonitorRecord'", ImageView.class);
    view2131298034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four views are plain lookups; unbind clears all twenty-one activity fields,
    // clickable or not.
    target.mVideoMonitorUseLayout = Utils.findRequiredViewAsType(source, R.id.video_monitor_use_layout, "field 'mVideoMonitorUseLayout'", LinearLayout.class);
    target.mVideoMonitorImgRecording = Utils.findRequiredViewAsType(source, R.id.video_monitor_img_recording, "field 'mVideoMonitorImgRecording'", ImageView.class);
    target.mVideoMonitorRecordingRl = Utils.findRequiredViewAsType(source, R.id.video_monitor_recording_rl, "field 'mVideoMonitorRecordingRl'", RelativeLayout.class);
    target.mVideoMonitorBattery = Utils.findRequiredViewAsType(source, R.id.video_monitor_battery, "field 'mVideoMonitorBattery'", BatteryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMonitorActivity target = this.target;
    // A second call finds target already null and throws rather than detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the object is marked as unbound even if a later step
    // fails.
    this.target = null;

    target.mVideoMonitorBack = null;
    target.mVideoMonitorName = null;
    target.mVideoMonitorSettingIv = null;
    target.mVideoMonitorBarFl = null;
    target.mVideoMonitorContent = null;
    target.mVideoMonitorMode = null;
    target.mVideoMonitorPtz = null;
    target.mVideoMonitorSound = null;
    target.mVideoMonitorScale = null;
    target.mVideoMonitorMenu = null;
    target.mVideoMonitorProgressBar = null;
    target.mVideoMonitorErrorTipTv = null;
    target.mVideoMonitorErrorTipLl = null;
    target.mVideoMonitorWindow = null;
    target.mVideoMonitorScreenshot = null;
    target.mVideoMonitorTalk = null;
    target.mVideoMonitorRecord = null;
    target.mVideoMonitorUseLayout = null;
    target.mVideoMonitorImgRecording = null;
    target.mVideoMonitorRecordingRl = null;
    target.mVideoMonitorBattery = null;

    // Each stored view's listener is removed and the reference dropped, so the views no longer
    // hold listeners that point back to the activity.
    view2131298019.setOnClickListener(null);
    view2131298019 = null;
    view2131298038.setOnClickListener(null);
    view2131298038 = null;
    view2131298022.setOnClickListener(null);
    view2131298022 = null;
    view2131298030.setOnClickListener(null);
    view2131298030 = null;
    view2131298033.setOnClickListener(null);
    view2131298033 = null;
    view2131298039.setOnClickListener(null);
    view2131298039 = null;
    view2131298036.setOnClickListener(null);
    view2131298036 = null;
    view2131298023.setOnClickListener(null);
    view2131298023 = null;
    view2131298037.setOnClickListener(null);
    view2131298037 = null;
    view2131298040.setOnClickListener(null);
    view2131298040 = null;
    view2131298034.setOnClickListener(null);
    view2131298034 = null;
  }
}
