/*
 * Connects ForgetPasswordNewPswActivity to its layout. The constructor looks up each required view
 * in the source view, casts it and stores it in the activity's fields. It also attaches debounced
 * click listeners to the back row and the next button, and both of them call onViewClicked. The
 * two clickable views are kept in fields so unbind can detach their listeners and then clear them
 * along with the activity's view fields.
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

public class ForgetPasswordNewPswActivity_ViewBinding implements Unbinder {
  private ForgetPasswordNewPswActivity target;

  private View view2131296797;

  private View view2131296799;

  @UiThread
  public ForgetPasswordNewPswActivity_ViewBinding(ForgetPasswordNewPswActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set, as
    // initView does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordNewPswActivity_ViewBinding(final ForgetPasswordNewPswActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.forget_password_new_num_back_ll, "field 'mForgetPasswordNewNumBackLl' and method 'onViewClicked'");
    target.mForgetPasswordNewNumBackLl = Utils.castView(view, R.id.forget_password_new_num_back_ll, "field 'mForgetPasswordNewNumBackLl'", LinearLayout.class);
    view2131296797 = view;
    // DebouncingOnClickListener guards against a quick double tap calling onViewClicked twice, so
    // one tap on next sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mForgetPasswordNewPswEt = Utils.findRequiredViewAsType(source, R.id.forget_password_new_psw_et, "field 'mForgetPasswordNewPswEt'", EditText.class);
    target.mForgetPasswordRepeatNewPswEt = Utils.findRequiredViewAsType(source, R.id.forget_password_repeat_new_psw_et, "field 'mForgetPasswordRepeatNewPswEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_new_psw_next_btn, "field 'mForgetPasswordNewPswNextBtn' and method 'onViewClicked'");
    target.mForgetPasswordNewPswNextBtn = Utils.castView(view, R.id.forget_password_new_psw_next_btn, "field 'mForgetPasswordNewPswNextBtn'", Button.class);
    view2131296799 = view;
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
    ForgetPasswordNewPswActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetPasswordNewNumBackLl = null;
    target.mForgetPasswordNewPswEt = null;
    target.mForgetPasswordRepeatNewPswEt = null;
    target.mForgetPasswordNewPswNextBtn = null;

    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
  }
}
