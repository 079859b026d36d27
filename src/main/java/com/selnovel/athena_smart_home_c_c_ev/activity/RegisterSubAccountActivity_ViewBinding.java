/*
 * Links RegisterSubAccountActivity's annotated fields to views found in a source view. Clicks on
 * the back layout, the get-code label and the next button go to its onViewClicked. The
 * one-argument constructor uses the window's decor view as the source. unbind reverses this: it
 * clears the target's fields, detaches the three click listeners, and throws if called a second
 * time.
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

public class RegisterSubAccountActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; that null is what marks the bindings as already cleared.
   */
  private RegisterSubAccountActivity target;

  /**
   * These three fields keep the views that received listeners, so unbind can remove them: the back
   * layout, the get-code label and the next button, in that order.
   */
  private View view2131297417;

  private View view2131297419;

  private View view2131297420;

  @UiThread
  public RegisterSubAccountActivity_ViewBinding(RegisterSubAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSubAccountActivity_ViewBinding(final RegisterSubAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text if the id is missing from the layout, and
    // castView then checks the view against the class given.
    view = Utils.findRequiredView(source, R.id.register_sub_back_ll, "field 'mRegisterSubBackLl' and method 'onViewClicked'");
    target.mRegisterSubBackLl = Utils.castView(view, R.id.register_sub_back_ll, "field 'mRegisterSubBackLl'", LinearLayout.class);
    view2131297417 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without click handlers are looked up and type-checked in a single call.
    target.mRegisterSubNumEt = Utils.findRequiredViewAsType(source, R.id.register_sub_num_et, "field 'mRegisterSubNumEt'", EditText.class);
    target.mRegisterSubCodeEt = Utils.findRequiredViewAsType(source, R.id.register_sub_code_et, "field 'mRegisterSubCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_sub_get_code_tv, "field 'mRegisterSubGetCodeTv' and method 'onViewClicked'");
    target.mRegisterSubGetCodeTv = Utils.castView(view, R.id.register_sub_get_code_tv, "field 'mRegisterSubGetCodeTv'", TextView.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_sub_next_btn, "field 'mRegisterSubNextBtn' and method 'onViewClicked'");
    target.mRegisterSubNextBtn = Utils.castView(view, R.id.register_sub_next_btn, "field 'mRegisterSubNextBtn'", Button.class);
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisterSubPromptTv = Utils.findRequiredViewAsType(source, R.id.register_sub_prompt_tv, "field 'mRegisterSubPromptTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSubAccountActivity target = this.target;
    // Calling unbind twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterSubBackLl = null;
    target.mRegisterSubNumEt = null;
    target.mRegisterSubCodeEt = null;
    target.mRegisterSubGetCodeTv = null;
    target.mRegisterSubNextBtn = null;
    target.mRegisterSubPromptTv = null;

    // Removing the listeners makes the views stop holding the activity through the anonymous click
    // handlers.
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
  }
}
