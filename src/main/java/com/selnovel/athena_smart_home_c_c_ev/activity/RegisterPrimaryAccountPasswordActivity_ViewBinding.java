/*
 * Looks up the activity's views by id and stores them in its fields, and routes clicks on the back
 * row and the next button to onViewClicked. unbind later clears the fields and the listeners. The
 * two clickable views are also kept here so that unbind can detach their listeners.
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

public class RegisterPrimaryAccountPasswordActivity_ViewBinding implements Unbinder {
  private RegisterPrimaryAccountPasswordActivity target;

  private View view2131297397;

  private View view2131297399;

  @UiThread
  public RegisterPrimaryAccountPasswordActivity_ViewBinding(
      RegisterPrimaryAccountPasswordActivity target) {
    // Uses the window's decor view as the root, so every id must be found within the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPrimaryAccountPasswordActivity_ViewBinding(
      final RegisterPrimaryAccountPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string becomes part of that
    // error's message.
    view = Utils.findRequiredView(source, R.id.register_primary_psw_back_ll, "field 'mRegisterPrimaryPswBackLl' and method 'onViewClicked'");
    target.mRegisterPrimaryPswBackLl = Utils.castView(view, R.id.register_primary_psw_back_ll, "field 'mRegisterPrimaryPswBackLl'", LinearLayout.class);
    view2131297397 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisterPrimaryPswEt = Utils.findRequiredViewAsType(source, R.id.register_primary_psw_et, "field 'mRegisterPrimaryPswEt'", EditText.class);
    target.mRegisterPrimaryPswRepeatEt = Utils.findRequiredViewAsType(source, R.id.register_primary_psw_repeat_et, "field 'mRegisterPrimaryPswRepeatEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_primary_psw_next_btn, "field 'mRegisterPrimaryPswNextBtn' and method 'onViewClicked'");
    target.mRegisterPrimaryPswNextBtn = Utils.castView(view, R.id.register_primary_psw_next_btn, "field 'mRegisterPrimaryPswNextBtn'", Button.class);
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisterPrimaryPswTitleTv = Utils.findRequiredViewAsType(source, R.id.register_primary_psw_title_tv, "field 'mRegisterPrimaryPswTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPrimaryAccountPasswordActivity target = this.target;
    // After the first unbind, target is null, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterPrimaryPswBackLl = null;
    target.mRegisterPrimaryPswEt = null;
    target.mRegisterPrimaryPswRepeatEt = null;
    target.mRegisterPrimaryPswNextBtn = null;
    target.mRegisterPrimaryPswTitleTv = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
  }
}
