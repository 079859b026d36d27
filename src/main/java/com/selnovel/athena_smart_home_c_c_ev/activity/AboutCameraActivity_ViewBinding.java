/*
 * Connects AboutCameraActivity's annotated fields and its click handler to the views in its
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the activity. The back image and the restore-factory row also get a click listener
 * that forwards to onViewClicked. unbind reverses this by nulling every field and detaching both
 * listeners, and a second call throws.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class AboutCameraActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AboutCameraActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View backIvView;
  private View restoreFactoryLlView;

  @UiThread
  public AboutCameraActivity_ViewBinding(AboutCameraActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutCameraActivity_ViewBinding(final AboutCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, naming
    // both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.abount_camera_back_iv, "field 'mAbountCameraBackIv' and method 'onViewClicked'");
    target.mAbountCameraBackIv = Utils.castView(view, R.id.abount_camera_back_iv, "field 'mAbountCameraBackIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // then passes the clicked view to onViewClicked, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast to their declared type.
    target.mAboutCameraTitleBarRl = Utils.findRequiredViewAsType(source, R.id.about_camera_title_bar_rl, "field 'mAboutCameraTitleBarRl'", RelativeLayout.class);
    target.mAboutCameraSnTv = Utils.findRequiredViewAsType(source, R.id.about_camera_sn_tv, "field 'mAboutCameraSnTv'", TextView.class);
    target.mAboutCameraSnLl = Utils.findRequiredViewAsType(source, R.id.about_camera_sn_ll, "field 'mAboutCameraSnLl'", LinearLayout.class);
    target.mAboutCameraTypeTv = Utils.findRequiredViewAsType(source, R.id.about_camera_type_tv, "field 'mAboutCameraTypeTv'", TextView.class);
    target.mAboutCameraTypeLl = Utils.findRequiredViewAsType(source, R.id.about_camera_type_ll, "field 'mAboutCameraTypeLl'", LinearLayout.class);
    target.mAboutCameraSoftwareVersionTv = Utils.findRequiredViewAsType(source, R.id.about_camera_software_version_tv, "field 'mAboutCameraSoftwareVersionTv'", TextView.class);
    target.mAboutCameraSoftwareVersionLl = Utils.findRequiredViewAsType(source, R.id.about_camera_software_version_ll, "field 'mAboutCameraSoftwareVersionLl'", LinearLayout.class);
    target.mAboutCameraHardwareVersionTv = Utils.findRequiredViewAsType(source, R.id.about_camera_hardware_version_tv, "field 'mAboutCameraHardwareVersionTv'", TextView.class);
    target.mAboutCameraHardwareVersionLl = Utils.findRequiredViewAsType(source, R.id.about_camera_hardware_version_ll, "field 'mAboutCameraHardwareVersionLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.about_camera_restore_factory_ll, "field 'mAboutCameraRestoreFactoryLl' and method 'onViewClicked'");
    target.mAboutCameraRestoreFactoryLl = Utils.castView(view, R.id.about_camera_restore_factory_ll, "field 'mAboutCameraRestoreFactoryLl'", LinearLayout.class);
    restoreFactoryLlView = view;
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
    AboutCameraActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAbountCameraBackIv = null;
    target.mAboutCameraTitleBarRl = null;
    target.mAboutCameraSnTv = null;
    target.mAboutCameraSnLl = null;
    target.mAboutCameraTypeTv = null;
    target.mAboutCameraTypeLl = null;
    target.mAboutCameraSoftwareVersionTv = null;
    target.mAboutCameraSoftwareVersionLl = null;
    target.mAboutCameraHardwareVersionTv = null;
    target.mAboutCameraHardwareVersionLl = null;
    target.mAboutCameraRestoreFactoryLl = null;

    // Removing the listeners means the views no longer reach the activity through onViewClicked.
    backIvView.setOnClickListener(null);
    backIvView = null;
    restoreFactoryLlView.setOnClickListener(null);
    restoreFactoryLlView = null;
  }
}
