/*
 * Connects the camera settings screen's views to CameraSettingActivity. The constructor looks up
 * each required view under the given root and stores it in the activity's field. The back icon and
 * each clickable row get a debounced listener that passes the clicked view to onViewClicked. The
 * title bar and the time text are bound without listeners. The clickable views are also kept here
 * so unbind can detach their listeners. unbind may run only once, and afterwards the activity's
 * bound fields are null.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.funsdk.support.widget.TimeTextView;
import com.selnovel.athena_smart_home_c_c_ev.R;

/**
 * Binds the views of CameraSettingActivity. The back icon and the four setting rows all route
 * clicks to one onViewClicked.
 */
public class CameraSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private CameraSettingActivity target;

  /**
   * Kept only so unbind can remove the listener from the back icon; the other View fields below do
   * the same for one clickable row each.
   */
  private View backIvView;
  private View msgLlView;
  private View timeLlView;
  private View alarmConfigureLlView;
  private View aboutDeviceLlView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run or the
   * required lookups fail.
   */
  @UiThread
  public CameraSettingActivity_ViewBinding(CameraSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraSettingActivity_ViewBinding(final CameraSettingActivity target, View source) {
    // The target parameter is final because every anonymous listener below captures it to call
    // onViewClicked.
    this.target = target;

    // One local reused for each clickable view in turn; it is copied into the matching field
    // before being overwritten.
    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent under source, so a layout change fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.camera_setting_back_iv, "field 'mCameraSettingBackIv' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not an ImageView.
    target.mCameraSettingBackIv = Utils.castView(view, R.id.camera_setting_back_iv, "field 'mCameraSettingBackIv'", ImageView.class);
    backIvView = view;
    // Every listener forwards the clicked view, so onViewClicked must branch on its id; the
    // debouncing base class drops a second click that arrives before the re-enable it posts to the
    // main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one call; there is no listener, so no View field is kept for it.
    target.mCameraSettingTitleBarRl = Utils.findRequiredViewAsType(source, R.id.camera_setting_title_bar_rl, "field 'mCameraSettingTitleBarRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.camera_setting_msg_ll, "field 'mCameraSettingMsgLl' and method 'onViewClicked'");
    target.mCameraSettingMsgLl = Utils.castView(view, R.id.camera_setting_msg_ll, "field 'mCameraSettingMsgLl'", LinearLayout.class);
    msgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_setting_time_ll, "field 'mCameraSettingTimeLl' and method 'onViewClicked'");
    target.mCameraSettingTimeLl = Utils.castView(view, R.id.camera_setting_time_ll, "field 'mCameraSettingTimeLl'", LinearLayout.class);
    timeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // TimeTextView comes from the device SDK's widget package; a different view type under this id
    // fails the cast.
    target.mCameraSettingTimeTv = Utils.findRequiredViewAsType(source, R.id.camera_setting_time_tv, "field 'mCameraSettingTimeTv'", TimeTextView.class);
    view = Utils.findRequiredView(source, R.id.camera_setting_alarm_configure_ll, "field 'mCameraSettingAlarmConfigureLl' and method 'onViewClicked'");
    target.mCameraSettingAlarmConfigureLl = Utils.castView(view, R.id.camera_setting_alarm_configure_ll, "field 'mCameraSettingAlarmConfigureLl'", LinearLayout.class);
    alarmConfigureLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_setting_about_device_ll, "field 'mCameraSettingAboutDeviceLl' and method 'onViewClicked'");
    target.mCameraSettingAboutDeviceLl = Utils.castView(view, R.id.camera_setting_about_device_ll, "field 'mCameraSettingAboutDeviceLl'", LinearLayout.class);
    aboutDeviceLlView = view;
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
    // The target is copied to a local and the field is cleared first, so a repeated call reaches
    // the exception at 94 before touching any views.
    CameraSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so activity code that still touches them must
    // check for null.
    target.mCameraSettingBackIv = null;
    target.mCameraSettingTitleBarRl = null;
    target.mCameraSettingMsgLl = null;
    target.mCameraSettingTimeLl = null;
    target.mCameraSettingTimeTv = null;
    target.mCameraSettingAlarmConfigureLl = null;
    target.mCameraSettingAboutDeviceLl = null;

    // Removing the listeners matters because each one holds the activity through the captured
    // target; it also stops onViewClicked from firing after unbind.
    backIvView.setOnClickListener(null);
    backIvView = null;
    msgLlView.setOnClickListener(null);
    msgLlView = null;
    timeLlView.setOnClickListener(null);
    timeLlView = null;
    alarmConfigureLlView.setOnClickListener(null);
    alarmConfigureLlView = null;
    aboutDeviceLlView.setOnClickListener(null);
    aboutDeviceLlView = null;
  }
}
