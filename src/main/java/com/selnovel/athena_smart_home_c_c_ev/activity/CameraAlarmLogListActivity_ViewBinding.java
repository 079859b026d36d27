/*
 * Connects CameraAlarmLogListActivity's four annotated fields to their views. Two of them, the
 * back icon and the date button, are wired to the activity's single onViewClicked(View). Passing
 * the clicked view lets the activity tell the two apart by id. unbind clears the fields and both
 * listeners and may be called only once.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class CameraAlarmLogListActivity_ViewBinding implements Unbinder {
  private CameraAlarmLogListActivity target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296502;

  private View view2131296424;

  @UiThread
  public CameraAlarmLogListActivity_ViewBinding(CameraAlarmLogListActivity target) {
    // Looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraAlarmLogListActivity_ViewBinding(final CameraAlarmLogListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout, and
    // castView fails if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.camera_alarm_log_back_iv, "field 'mCameraAlarmLogBackIv' and method 'onViewClicked'");
    target.mCameraAlarmLogBackIv = Utils.castView(view, R.id.camera_alarm_log_back_iv, "field 'mCameraAlarmLogBackIv'", ImageView.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCameraAlarmLogTitleBarRl = Utils.findRequiredViewAsType(source, R.id.camera_alarm_log_title_bar_rl, "field 'mCameraAlarmLogTitleBarRl'", RelativeLayout.class);
    target.mListAlarmInfo = Utils.findRequiredViewAsType(source, R.id.listAlarmInfo, "field 'mListAlarmInfo'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnSelectDate, "field 'mBtnSelectDate' and method 'onViewClicked'");
    target.mBtnSelectDate = Utils.castView(view, R.id.btnSelectDate, "field 'mBtnSelectDate'", Button.class);
    view2131296424 = view;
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
    CameraAlarmLogListActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraAlarmLogBackIv = null;
    target.mCameraAlarmLogTitleBarRl = null;
    target.mListAlarmInfo = null;
    target.mBtnSelectDate = null;

    // The listeners are removed through the stored views, because the activity's fields were
    // already set to null just above.
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
