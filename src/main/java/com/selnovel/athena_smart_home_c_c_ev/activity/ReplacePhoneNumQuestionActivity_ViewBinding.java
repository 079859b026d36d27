/*
 * Connects the question activity's eight view fields to views found by id under a root view, and
 * routes clicks on the back row and the Next button to onViewClicked. The two clickable views are
 * kept so that unbind can detach their listeners. unbind clears every bound field and those
 * listeners, and may run only once per binding.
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

public class ReplacePhoneNumQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null is what marks the binding as cleared.
   */
  private ReplacePhoneNumQuestionActivity target;

  /**
   * Back-row view, kept only so that unbind can remove its click listener.
   */
  private View view2131297440;

  /**
   * Next-button view, kept for the same reason as the back-row view.
   */
  private View view2131297441;

  @UiThread
  public ReplacePhoneNumQuestionActivity_ViewBinding(ReplacePhoneNumQuestionActivity target) {
    // With no root given, views are looked up under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhoneNumQuestionActivity_ViewBinding(final ReplacePhoneNumQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method if the id is missing from the layout, rather
    // than leaving the field null.
    view = Utils.findRequiredView(source, R.id.replace_phone_question_back_ll, "field 'mReplacePhoneQuestionBackLl' and method 'onViewClicked'");
    target.mReplacePhoneQuestionBackLl = Utils.castView(view, R.id.replace_phone_question_back_ll, "field 'mReplacePhoneQuestionBackLl'", LinearLayout.class);
    view2131297440 = view;
    // DebouncingOnClickListener ignores clicks that come too quickly after one another, so a quick
    // double tap on back or Next is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The answer fields have no click handling, so they are only looked up and cast.
    target.mReplacePhoneQuestionOneEt = Utils.findRequiredViewAsType(source, R.id.replace_phone_question_one_et, "field 'mReplacePhoneQuestionOneEt'", EditText.class);
    target.mReplacePhoneQuestionTwoEt = Utils.findRequiredViewAsType(source, R.id.replace_phone_question_two_et, "field 'mReplacePhoneQuestionTwoEt'", EditText.class);
    target.mReplacePhoneQuestionThreeEt = Utils.findRequiredViewAsType(source, R.id.replace_phone_question_three_et, "field 'mReplacePhoneQuestionThreeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.replace_phone_question_next_btn, "field 'mReplacePhoneQuestionNextBtn' and method 'onViewClicked'");
    target.mReplacePhoneQuestionNextBtn = Utils.castView(view, R.id.replace_phone_question_next_btn, "field 'mReplacePhoneQuestionNextBtn'", Button.class);
    view2131297441 = view;
    // Next uses the same debounced route; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The question labels are filled later by updateUI, once the questions arrive.
    target.mReplacePhoneQuestionOneTv = Utils.findRequiredViewAsType(source, R.id.replace_phone_question_one_tv, "field 'mReplacePhoneQuestionOneTv'", TextView.class);
    target.mReplacePhoneQuestionTwoTv = Utils.findRequiredViewAsType(source, R.id.replace_phone_question_two_tv, "field 'mReplacePhoneQuestionTwoTv'", TextView.class);
    target.mReplacePhoneQuestionThreeTv = Utils.findRequiredViewAsType(source, R.id.replace_phone_question_three_tv, "field 'mReplacePhoneQuestionThreeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplacePhoneNumQuestionActivity target = this.target;
    // A second unbind throws instead of running again on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity's references from keeping these views alive.
    target.mReplacePhoneQuestionBackLl = null;
    target.mReplacePhoneQuestionOneEt = null;
    target.mReplacePhoneQuestionTwoEt = null;
    target.mReplacePhoneQuestionThreeEt = null;
    target.mReplacePhoneQuestionNextBtn = null;
    target.mReplacePhoneQuestionOneTv = null;
    target.mReplacePhoneQuestionTwoTv = null;
    target.mReplacePhoneQuestionThreeTv = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // anonymous listener.
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
  }
}
