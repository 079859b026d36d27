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
 * Binds the delete-sub-account dialog's layout: the constructor finds the cancel and confirm
 * buttons and the phone-number text view in source, stores them on the target, and routes both
 * button clicks through debounced listeners to target.onViewClicked. The two buttons are also kept
 * here so unbind can remove their listeners after it nulls the target's fields. unbind may run
 * once; a second call throws IllegalStateException.
 */
public class DeleteSubAccountDialogFragment_ViewBinding implements Unbinder {
  private DeleteSubAccountDialogFragment target;

  private View view2131296972;

  private View view2131296973;

  @UiThread
  public DeleteSubAccountDialogFragment_ViewBinding(final DeleteSubAccountDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Cancel and confirm share one handler, so the fragment has to branch on the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.delete_sub_account_cancel_btn, "field 'mDeleteSubAccountCancelBtn' and method 'onViewClicked'");
    target.mDeleteSubAccountCancelBtn = Utils.castView(view, R.id.delete_sub_account_cancel_btn, "field 'mDeleteSubAccountCancelBtn'", Button.class);
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_sub_account_sure_btn, "field 'mDeleteSubAccountSureBtn' and method 'onViewClicked'");
    target.mDeleteSubAccountSureBtn = Utils.castView(view, R.id.delete_sub_account_sure_btn, "field 'mDeleteSubAccountSureBtn'", Button.class);
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and given no listener; if this id is missing, the throw happens only after both
    // button listeners are already attached.
    target.mDeleteSubAccountPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.delete_sub_account_phone_num_tv, "field 'mDeleteSubAccountPhoneNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteSubAccountDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteSubAccountCancelBtn = null;
    target.mDeleteSubAccountSureBtn = null;
    target.mDeleteSubAccountPhoneNumTv = null;

    // Listeners are removed through this object's own references, since the target's fields are
    // already null at this point.
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
  }
}
