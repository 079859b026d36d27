/*
 * Connects a ResetPasswordResultActivity's back row, success and failure panels, tip text and
 * complete button to its fields. Clicks on the back row and the complete button go to its
 * onViewClicked method. The two clickable views are also kept here so unbind can detach their
 * listeners. unbind then clears every field it set. Calling it a second time throws.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class ResetPasswordResultActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. Null afterwards, which marks the binding as already
   * cleared.
   */
  private ResetPasswordResultActivity target;

  /**
   * Kept only for unbind, which must remove this view's click listener. The field below serves the
   * complete button.
   */
  private View view2131297454;

  private View view2131297455;

  @UiThread
  public ResetPasswordResultActivity_ViewBinding(ResetPasswordResultActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordResultActivity_ViewBinding(final ResetPasswordResultActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reset_psw_result_back_ll, "field 'mResetPswResultBackLl' and method 'onViewClicked'");
    target.mResetPswResultBackLl = Utils.castView(view, R.id.reset_psw_result_back_ll, "field 'mResetPswResultBackLl'", LinearLayout.class);
    view2131297454 = view;
    // Taps are debounced and then passed to onViewClicked, which maps both ids to finishActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The panels and tip text are display-only, so each is found and cast in one call with no
    // listener.
    target.mResetPswResultSuccessLl = Utils.findRequiredViewAsType(source, R.id.reset_psw_result_success_ll, "field 'mResetPswResultSuccessLl'", LinearLayout.class);
    target.mResetPswResultErrorTipTv = Utils.findRequiredViewAsType(source, R.id.reset_psw_result_error_tip_tv, "field 'mResetPswResultErrorTipTv'", TextView.class);
    target.mResetPswResultFailLl = Utils.findRequiredViewAsType(source, R.id.reset_psw_result_fail_ll, "field 'mResetPswResultFailLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reset_psw_result_complete_ll, "field 'mResetPswResultCompleteLl' and method 'onViewClicked'");
    // The field is named like a layout but is declared a Button, so the cast uses Button.
    target.mResetPswResultCompleteLl = Utils.castView(view, R.id.reset_psw_result_complete_ll, "field 'mResetPswResultCompleteLl'", Button.class);
    view2131297455 = view;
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
    ResetPasswordResultActivity target = this.target;
    // A second unbind would find target null here and throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetPswResultBackLl = null;
    target.mResetPswResultSuccessLl = null;
    target.mResetPswResultErrorTipTv = null;
    target.mResetPswResultFailLl = null;
    target.mResetPswResultCompleteLl = null;

    // Removing the listeners stops the views from referencing the activity through the anonymous
    // listeners.
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
  }
}
