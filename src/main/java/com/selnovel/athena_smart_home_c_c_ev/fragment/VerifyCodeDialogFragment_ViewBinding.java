/*
 * Wires a VerifyCodeDialogFragment to its inflated view. The constructor looks up each view by id,
 * stores it in the fragment's fields and routes both button clicks to onViewClicked, and unbind
 * undoes all of it. ButterKnife.bind in the fragment returns this object as the Unbinder that
 * onDestroyView calls.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class VerifyCodeDialogFragment_ViewBinding implements Unbinder {
  private VerifyCodeDialogFragment target;

  /**
   * The button views are kept here as well, so unbind can still remove their listeners after it
   * has nulled the fragment's fields.
   */
  private View verifyCodeCancelBtnView;
  private View verifyCodeSureBtnView;

  @UiThread
  public VerifyCodeDialogFragment_ViewBinding(final VerifyCodeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source and puts the description string in
    // the message; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.verify_code_cancel_btn, "field 'mVerifyCodeCancelBtn' and method 'onViewClicked'");
    target.mVerifyCodeCancelBtn = Utils.castView(view, R.id.verify_code_cancel_btn, "field 'mVerifyCodeCancelBtn'", Button.class);
    verifyCodeCancelBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs a re-enable it
    // posts, so a fast double tap on Sure reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_sure_btn, "field 'mVerifyCodeSureBtn' and method 'onViewClicked'");
    target.mVerifyCodeSureBtn = Utils.castView(view, R.id.verify_code_sure_btn, "field 'mVerifyCodeSureBtn'", Button.class);
    verifyCodeSureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each box and the field must exist with the right type, or the lookup throws naming the
    // field.
    target.mCode1Tv = Utils.findRequiredViewAsType(source, R.id.code_1_tv, "field 'mCode1Tv'", TextView.class);
    target.mCode2Tv = Utils.findRequiredViewAsType(source, R.id.code_2_tv, "field 'mCode2Tv'", TextView.class);
    target.mCode3Tv = Utils.findRequiredViewAsType(source, R.id.code_3_tv, "field 'mCode3Tv'", TextView.class);
    target.mCode4Tv = Utils.findRequiredViewAsType(source, R.id.code_4_tv, "field 'mCode4Tv'", TextView.class);
    target.mCode5Tv = Utils.findRequiredViewAsType(source, R.id.code_5_tv, "field 'mCode5Tv'", TextView.class);
    target.mCode6Tv = Utils.findRequiredViewAsType(source, R.id.code_6_tv, "field 'mCode6Tv'", TextView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeDialogFragment target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyCodeCancelBtn = null;
    target.mVerifyCodeSureBtn = null;
    target.mCode1Tv = null;
    target.mCode2Tv = null;
    target.mCode3Tv = null;
    target.mCode4Tv = null;
    target.mCode5Tv = null;
    target.mCode6Tv = null;
    target.mCodeEt = null;

    // Removing the listeners lets go of the anonymous classes that hold the fragment, so the views
    // no longer keep it reachable.
    verifyCodeCancelBtnView.setOnClickListener(null);
    verifyCodeCancelBtnView = null;
    verifyCodeSureBtnView.setOnClickListener(null);
    verifyCodeSureBtnView = null;
  }
}
