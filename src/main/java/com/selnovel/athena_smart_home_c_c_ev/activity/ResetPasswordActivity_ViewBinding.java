/*
 * Connects a ResetPasswordActivity's views to its fields and sends clicks on the back row and the
 * next button to its onViewClicked method, then undoes all of this in unbind. The two-argument
 * constructor looks up each id under the source view, casts the view to the field's type and
 * stores it on the target. The two clickable views are also kept here so that unbind can detach
 * their listeners. One binding can be unbound once; a second call throws.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how a repeated unbind is
   * detected.
   */
  private ResetPasswordActivity target;

  /**
   * Kept only so unbind can remove the back row's click listener. The next button's view is kept
   * in the field below for the same reason.
   */
  private View view2131297448;

  private View view2131297450;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Searches the whole window through its decor view, so the activity's layout must already be
    // set. A missing required id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reset_psw_back_ll, "field 'mResetPswBackLl' and method 'onViewClicked'");
    target.mResetPswBackLl = Utils.castView(view, R.id.reset_psw_back_ll, "field 'mResetPswBackLl'", LinearLayout.class);
    view2131297448 = view;
    // The debouncing listener ignores rapid repeat taps before forwarding the view to
    // onViewClicked, which tells the back row and the next button apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four text fields have no click handler, so each is found and cast in a single call.
    target.mResetPswPhoneEt = Utils.findRequiredViewAsType(source, R.id.reset_psw_phone_et, "field 'mResetPswPhoneEt'", EditText.class);
    target.mResetPswOldPswEt = Utils.findRequiredViewAsType(source, R.id.reset_psw_old_psw_et, "field 'mResetPswOldPswEt'", EditText.class);
    target.mResetPswNewPswEt = Utils.findRequiredViewAsType(source, R.id.reset_psw_new_psw_et, "field 'mResetPswNewPswEt'", EditText.class);
    target.mResetPswRepeatNewPswEt = Utils.findRequiredViewAsType(source, R.id.reset_psw_repeat_new_psw_et, "field 'mResetPswRepeatNewPswEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_psw_next_btn, "field 'mResetPswNextBtn' and method 'onViewClicked'");
    target.mResetPswNextBtn = Utils.castView(view, R.id.reset_psw_next_btn, "field 'mResetPswNextBtn'", Button.class);
    view2131297450 = view;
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
    ResetPasswordActivity target = this.target;
    // Unbinding twice would null fields that are already cleared, so the second call fails fast
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetPswBackLl = null;
    target.mResetPswPhoneEt = null;
    target.mResetPswOldPswEt = null;
    target.mResetPswNewPswEt = null;
    target.mResetPswRepeatNewPswEt = null;
    target.mResetPswNextBtn = null;

    // Clearing the listeners keeps the views from holding the anonymous listeners, which reference
    // the activity.
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
    view2131297450.setOnClickListener(null);
    view2131297450 = null;
  }
}
