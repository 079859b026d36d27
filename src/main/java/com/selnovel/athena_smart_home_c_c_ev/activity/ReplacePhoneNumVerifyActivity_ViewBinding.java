/*
 * Connects ReplacePhoneNumVerifyActivity's annotated fields to the views in its layout and routes
 * clicks on four of them to onViewClicked. The one-argument constructor searches the activity's
 * decor view. The two-argument constructor looks each id up under the given root and fails, naming
 * the field, when a view is missing or has the wrong type. unbind undoes this once by clearing the
 * fields and detaching the click listeners.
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

public class ReplacePhoneNumVerifyActivity_ViewBinding implements Unbinder {
  private ReplacePhoneNumVerifyActivity target;

  /**
   * These four clickable views are kept only so that unbind can detach their listeners.
   */
  private View backLlView;
  private View getCodeTvView;
  private View codeErrorTvView;
  private View nextBtnView;

  @UiThread
  public ReplacePhoneNumVerifyActivity_ViewBinding(ReplacePhoneNumVerifyActivity target) {
    // Searches the whole window, so setContentView must already have run, as it does in initView
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhoneNumVerifyActivity_ViewBinding(final ReplacePhoneNumVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The message string names both the field and the
    // click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.replace_phone_back_ll, "field 'mReplacePhoneBackLl' and method 'onViewClicked'");
    target.mReplacePhoneBackLl = Utils.castView(view, R.id.replace_phone_back_ll, "field 'mReplacePhoneBackLl'", LinearLayout.class);
    backLlView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields get field bindings only and no click handler. The same holds for the
    // prompt label below.
    target.mReplacePhoneNumEt = Utils.findRequiredViewAsType(source, R.id.replace_phone_num_et, "field 'mReplacePhoneNumEt'", EditText.class);
    target.mReplacePhoneCodeEt = Utils.findRequiredViewAsType(source, R.id.replace_phone_code_et, "field 'mReplacePhoneCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.replace_phone_get_code_tv, "field 'mReplacePhoneGetCodeTv' and method 'onViewClicked'");
    target.mReplacePhoneGetCodeTv = Utils.castView(view, R.id.replace_phone_get_code_tv, "field 'mReplacePhoneGetCodeTv'", TextView.class);
    getCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replace_phone_code_error_tv, "field 'mReplacePhoneCodeErrorTv' and method 'onViewClicked'");
    target.mReplacePhoneCodeErrorTv = Utils.castView(view, R.id.replace_phone_code_error_tv, "field 'mReplacePhoneCodeErrorTv'", TextView.class);
    codeErrorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replace_phone_next_btn, "field 'mReplacePhoneNextBtn' and method 'onViewClicked'");
    target.mReplacePhoneNextBtn = Utils.castView(view, R.id.replace_phone_next_btn, "field 'mReplacePhoneNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The prompt label is bound last. Its visibility is controlled by the countdown and the
    // GET_MESSAGE reply.
    target.mReplacePhonePromptTv = Utils.findRequiredViewAsType(source, R.id.replace_phone_prompt_tv, "field 'mReplacePhonePromptTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplacePhoneNumVerifyActivity target = this.target;
    // A second call, or a call after the bindings were cleared, throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call hits the check above.
    this.target = null;

    target.mReplacePhoneBackLl = null;
    target.mReplacePhoneNumEt = null;
    target.mReplacePhoneCodeEt = null;
    target.mReplacePhoneGetCodeTv = null;
    target.mReplacePhoneCodeErrorTv = null;
    target.mReplacePhoneNextBtn = null;
    target.mReplacePhonePromptTv = null;

    // Detaching the listeners stops these views from holding references back to the activity
    // through the click closures.
    backLlView.setOnClickListener(null);
    backLlView = null;
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    codeErrorTvView.setOnClickListener(null);
    codeErrorTvView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
