// Generated code from Butter Knife. Do not modify!
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selnovel.athena_smart_home_c_c_ev.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the verify-main-account-phone dialog. The constructor stores the phone-number text view on
 * the target and wires the cancel and confirm buttons to target.onViewClicked through debounced
 * listeners, keeping those two buttons here as well. unbind nulls the three target fields, then
 * detaches and drops both listeners, and throws if it is called a second time.
 */
public class VerifyMainAccountPhoneDialogFragment_ViewBinding implements Unbinder {
  private VerifyMainAccountPhoneDialogFragment target;

  private View view2131297036;

  private View view2131297037;

  @UiThread
  public VerifyMainAccountPhoneDialogFragment_ViewBinding(final VerifyMainAccountPhoneDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Bound first and without a listener, so a missing or wrongly typed id fails before any button
    // is wired.
    target.mVerifyPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.verify_phone_num_tv, "field 'mVerifyPhoneNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verify_phone_num_cancel_btn, "field 'mVerifyPhoneNumCancelBtn' and method 'onViewClicked'");
    target.mVerifyPhoneNumCancelBtn = Utils.castView(view, R.id.verify_phone_num_cancel_btn, "field 'mVerifyPhoneNumCancelBtn'", Button.class);
    view2131297036 = view;
    // Both buttons call the same handler, which has to tell cancel from confirm by the passed
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_phone_num_sure_btn, "field 'mVerifyPhoneNumSureBtn' and method 'onViewClicked'");
    target.mVerifyPhoneNumSureBtn = Utils.castView(view, R.id.verify_phone_num_sure_btn, "field 'mVerifyPhoneNumSureBtn'", Button.class);
    view2131297037 = view;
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
    VerifyMainAccountPhoneDialogFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyPhoneNumTv = null;
    target.mVerifyPhoneNumCancelBtn = null;
    target.mVerifyPhoneNumSureBtn = null;

    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
  }
}
