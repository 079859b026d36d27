/*
 * Connects RegisterPrimaryAccountActivity's annotated fields and click handler to its views. The
 * constructor finds each required view by id under source, casts it into the matching target
 * field, and gives the back row, the get-code view and the next button a DebouncingOnClickListener
 * that calls onViewClicked. unbind undoes this by clearing the fields and removing the three
 * listeners, and can run only once.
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

public class RegisterPrimaryAccountActivity_ViewBinding implements Unbinder {
  private RegisterPrimaryAccountActivity target;

  /**
   * The three saved views exist only so that unbind can remove their click listeners.
   */
  private View view2131297391;

  private View view2131297393;

  private View view2131297394;

  @UiThread
  public RegisterPrimaryAccountActivity_ViewBinding(RegisterPrimaryAccountActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set; initView
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPrimaryAccountActivity_ViewBinding(final RegisterPrimaryAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // The text argument names the field and method for the failure message raised when the id is
    // not found.
    view = Utils.findRequiredView(source, R.id.register_primary_back_ll, "field 'mRegisterPrimaryBackLl' and method 'onViewClicked'");
    target.mRegisterPrimaryBackLl = Utils.castView(view, R.id.register_primary_back_ll, "field 'mRegisterPrimaryBackLl'", LinearLayout.class);
    // Kept for unbind, because the field on target is set to null there before the listener is
    // removed.
    view2131297391 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // pending, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields have no click handler, so they are found and cast in one call and are not saved
    // for unbind.
    target.mRegisterPrimaryNumEt = Utils.findRequiredViewAsType(source, R.id.register_primary_num_et, "field 'mRegisterPrimaryNumEt'", EditText.class);
    target.mRegisterPrimaryCodeEt = Utils.findRequiredViewAsType(source, R.id.register_primary_code_et, "field 'mRegisterPrimaryCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_primary_get_code_tv, "field 'mRegisterPrimaryGetCodeTv' and method 'onViewClicked'");
    target.mRegisterPrimaryGetCodeTv = Utils.castView(view, R.id.register_primary_get_code_tv, "field 'mRegisterPrimaryGetCodeTv'", TextView.class);
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_primary_next_btn, "field 'mRegisterPrimaryNextBtn' and method 'onViewClicked'");
    target.mRegisterPrimaryNextBtn = Utils.castView(view, R.id.register_primary_next_btn, "field 'mRegisterPrimaryNextBtn'", Button.class);
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisterPrimaryPromptTv = Utils.findRequiredViewAsType(source, R.id.register_primary_prompt_tv, "field 'mRegisterPrimaryPromptTv'", TextView.class);
    target.mRegisterPrimaryTitleTv = Utils.findRequiredViewAsType(source, R.id.register_primary_title_tv, "field 'mRegisterPrimaryTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPrimaryAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared so the binding no longer points to the activity's views.
    target.mRegisterPrimaryBackLl = null;
    target.mRegisterPrimaryNumEt = null;
    target.mRegisterPrimaryCodeEt = null;
    target.mRegisterPrimaryGetCodeTv = null;
    target.mRegisterPrimaryNextBtn = null;
    target.mRegisterPrimaryPromptTv = null;
    target.mRegisterPrimaryTitleTv = null;

    // Each listener is removed before its reference is dropped, so clicks no longer reach
    // onViewClicked.
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
  }
}
