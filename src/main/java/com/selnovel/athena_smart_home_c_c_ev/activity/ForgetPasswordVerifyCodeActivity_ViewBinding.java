/*
 * Connects ForgetPasswordVerifyCodeActivity's annotated fields to the views of its layout and
 * routes clicks on the back row, get-code view and next button to its onViewClicked. The
 * constructor looks each view up under a root view and casts it to the field's type. It keeps the
 * three clickable views so that unbind can later detach their listeners and clear every field.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class ForgetPasswordVerifyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ForgetPasswordVerifyCodeActivity target;

  /**
   * This field and the two below keep the clickable views so unbind can remove their listeners;
   * they are assigned only in the constructor.
   */
  private View view2131296794;

  private View view2131296796;

  private View view2131296800;

  @UiThread
  public ForgetPasswordVerifyCodeActivity_ViewBinding(ForgetPasswordVerifyCodeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordVerifyCodeActivity_ViewBinding(final ForgetPasswordVerifyCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text goes into the exception raised when the id is absent from the layout,
    // so binding fails there instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.forget_password_back_ll, "field 'mForgetPasswordBackLl' and method 'onViewClicked'");
    target.mForgetPasswordBackLl = Utils.castView(view, R.id.forget_password_back_ll, "field 'mForgetPasswordBackLl'", LinearLayout.class);
    view2131296794 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mForgetPasswordNumEt = Utils.findRequiredViewAsType(source, R.id.forget_password_num_et, "field 'mForgetPasswordNumEt'", EditText.class);
    target.mForgetPasswordCodeEt = Utils.findRequiredViewAsType(source, R.id.forget_password_code_et, "field 'mForgetPasswordCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_get_code_tv, "field 'mForgetPasswordGetCodeTv' and method 'onViewClicked'");
    target.mForgetPasswordGetCodeTv = Utils.castView(view, R.id.forget_password_get_code_tv, "field 'mForgetPasswordGetCodeTv'", TextView.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_next_btn, "field 'mForgetPasswordNextBtn' and method 'onViewClicked'");
    target.mForgetPasswordNextBtn = Utils.castView(view, R.id.forget_password_next_btn, "field 'mForgetPasswordNextBtn'", Button.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mForgetPasswordPromptTv = Utils.findRequiredViewAsType(source, R.id.forget_password_prompt_tv, "field 'mForgetPasswordPromptTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordVerifyCodeActivity target = this.target;
    // A second unbind is an error, and the check runs before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetPasswordBackLl = null;
    target.mForgetPasswordNumEt = null;
    target.mForgetPasswordCodeEt = null;
    target.mForgetPasswordGetCodeTv = null;
    target.mForgetPasswordNextBtn = null;
    target.mForgetPasswordPromptTv = null;

    // Removing the listeners also drops their reference to the activity, along with the stored
    // views.
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
  }
}
