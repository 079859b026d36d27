/*
 * Binds the curtain dialog's views. The constructor looks up each view by id in the inflated
 * layout and stores it in the matching field of the fragment. It also gives the four clickable
 * views listeners that call onViewClicked. unbind clears those fields and listeners, so the
 * fragment holds no view references after onDestroyView calls it.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class CurtainControlDialogFragment_ViewBinding implements Unbinder {
  private CurtainControlDialogFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the fragment's fields
   * have been cleared.
   */
  private View view2131296592;

  private View view2131296493;

  private View view2131296464;

  private View view2131296484;

  @UiThread
  public CurtainControlDialogFragment_ViewBinding(final CurtainControlDialogFragment target,
      View source) {
    this.target = target;

    // Required lookups throw if the id is absent from the layout or the view has another type, so
    // a layout that drops one of these views fails at bind time.
    target.mCurtainControlModeText = Utils.findRequiredViewAsType(source, R.id.curtain_control_mode_text, "field 'mCurtainControlModeText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.curtain_control_mode, "field 'mCurtainControlMode' and method 'onViewClicked'");
    target.mCurtainControlMode = Utils.castView(view, R.id.curtain_control_mode, "field 'mCurtainControlMode'", ImageView.class);
    view2131296592 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCurtainControlProgress = Utils.findRequiredViewAsType(source, R.id.curtain_control_progress, "field 'mCurtainControlProgress'", TextView.class);
    target.mCurtainControlSeekBar = Utils.findRequiredViewAsType(source, R.id.curtain_control_seekBar, "field 'mCurtainControlSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", Button.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCurtainControlPercentMode = Utils.findRequiredViewAsType(source, R.id.curtain_control_percent_mode, "field 'mCurtainControlPercentMode'", LinearLayout.class);
    target.mCurtainControlSwitchMode = Utils.findRequiredViewAsType(source, R.id.curtain_control_switch_mode, "field 'mCurtainControlSwitchMode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'mBtnPause' and method 'onViewClicked'");
    target.mBtnPause = Utils.castView(view, R.id.btn_pause, "field 'mBtnPause'", Button.class);
    view2131296484 = view;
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
    CurtainControlDialogFragment target = this.target;
    // A second call finds target null and throws, so each bind must be matched by exactly one
    // unbind; the fragment's onDestroyView makes that single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurtainControlModeText = null;
    target.mCurtainControlMode = null;
    target.mCurtainControlProgress = null;
    target.mCurtainControlSeekBar = null;
    target.mBtnStart = null;
    target.mBtnClose = null;
    target.mCurtainControlPercentMode = null;
    target.mCurtainControlSwitchMode = null;
    target.mBtnPause = null;

    // Removing the listeners drops the references to the fragment that the views held through
    // them.
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}
