/*
 * Connects WindowPushingDeviceDialogFragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's matching field. It also routes clicks on the
 * mode image and on the start, close and pause buttons to the fragment's onViewClicked. References
 * to those four clickable views are kept so that unbind can remove their listeners and then clear
 * every field it set, leaving the fragment without views until the next binding.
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

public class WindowPushingDeviceDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null value is how a second unbind call is
   * detected.
   */
  private WindowPushingDeviceDialogFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View curtainControlModeView;
  private View btnStartView;
  private View btnCloseView;
  private View btnPauseView;

  @UiThread
  public WindowPushingDeviceDialogFragment_ViewBinding(final WindowPushingDeviceDialogFragment target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if the layout lacks the id or the view has a different
    // type, so a mismatched layout fails at bind time.
    target.mCurtainControlModeText = Utils.findRequiredViewAsType(source, R.id.curtain_control_mode_text, "field 'mCurtainControlModeText'", TextView.class);
    // Each clickable view is looked up once and then used both for the cast field and for the
    // listener.
    View view = Utils.findRequiredView(source, R.id.curtain_control_mode, "field 'mCurtainControlMode' and method 'onViewClicked'");
    target.mCurtainControlMode = Utils.castView(view, R.id.curtain_control_mode, "field 'mCurtainControlMode'", ImageView.class);
    curtainControlModeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCurtainControlProgress = Utils.findRequiredViewAsType(source, R.id.curtain_control_progress, "field 'mCurtainControlProgress'", TextView.class);
    target.mCurtainControlSeekBar = Utils.findRequiredViewAsType(source, R.id.curtain_control_seekBar, "field 'mCurtainControlSeekBar'", SeekBar.class);
    // The view variable is reused for each clickable view, so its value is saved to a dedicated
    // field before it is reassigned.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", Button.class);
    btnCloseView = view;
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
    btnPauseView = view;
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
    // Copied into a local first, so the fragment's fields can still be cleared after this.target
    // is set to null.
    WindowPushingDeviceDialogFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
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

    // Listeners are removed before the references are dropped, so a click on a view that is still
    // attached no longer reaches the fragment.
    curtainControlModeView.setOnClickListener(null);
    curtainControlModeView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
  }
}
