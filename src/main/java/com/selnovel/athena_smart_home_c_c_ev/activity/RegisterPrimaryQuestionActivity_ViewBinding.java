/*
 * Connects the activity's annotated fields and click handler to views in the layout. The
 * constructor looks up each id under a root view, casts the view to the field's type, and stores
 * it in the activity. It attaches a debouncing click listener that forwards to onViewClicked on
 * the back row, the three question rows and the confirm button. It keeps its own references to
 * those five views so that unbind can clear the activity's fields and detach the listeners. A
 * second call to unbind throws.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class RegisterPrimaryQuestionActivity_ViewBinding implements Unbinder
{
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private RegisterPrimaryQuestionActivity target;

  /**
   * Kept only so unbind can remove the click listeners from the same view objects.
   */
  private View registerPrimaryQuestionBackLlView;
  private View registerPrimaryQuestionOneLlView;
  private View registerPrimaryQuestionSureBtnView;
  private View registerPrimaryQuestionTwoLlView;
  private View registerPrimaryQuestionThreeLlView;

  @UiThread
  public RegisterPrimaryQuestionActivity_ViewBinding(RegisterPrimaryQuestionActivity target)
  {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPrimaryQuestionActivity_ViewBinding(final RegisterPrimaryQuestionActivity target,
                                                     View source)
  {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. Its message names the field and
    // the method that need that view.
    view = Utils.findRequiredView(source, R.id.register_primary_question_back_ll, "field 'mRegisterPrimaryQuestionBackLl' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before it is stored in the field.
    target.mRegisterPrimaryQuestionBackLl = Utils.castView(view, R.id.register_primary_question_back_ll, "field 'mRegisterPrimaryQuestionBackLl'", LinearLayout.class);
    registerPrimaryQuestionBackLlView = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.mRegisterPrimaryQuestionOneTv = Utils.findRequiredViewAsType(source, R.id.register_primary_question_one_tv, "field 'mRegisterPrimaryQuestionOneTv'", TextView.class);
    target.mRegisterPrimaryQuestionOneIv = Utils.findRequiredViewAsType(source, R.id.register_primary_question_one_iv, "field 'mRegisterPrimaryQuestionOneIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.register_primary_question_one_ll, "field 'mRegisterPrimaryQuestionOneLl' and method 'onViewClicked'");
    target.mRegisterPrimaryQuestionOneLl = Utils.castView(view, R.id.register_primary_question_one_ll, "field 'mRegisterPrimaryQuestionOneLl'", LinearLayout.class);
    registerPrimaryQuestionOneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.mRegisterPrimaryQuestionOneEt = Utils.findRequiredViewAsType(source, R.id.register_primary_question_one_et, "field 'mRegisterPrimaryQuestionOneEt'", EditText.class);
    target.mRegisterPrimaryQuestionTwoEt = Utils.findRequiredViewAsType(source, R.id.register_primary_question_two_et, "field 'mRegisterPrimaryQuestionTwoEt'", EditText.class);
    target.mRegisterPrimaryQuestionThreeEt = Utils.findRequiredViewAsType(source, R.id.register_primary_question_three_et, "field 'mRegisterPrimaryQuestionThreeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_primary_question_sure_btn, "field 'mRegisterPrimaryQuestionSureBtn' and method 'onViewClicked'");
    target.mRegisterPrimaryQuestionSureBtn = Utils.castView(view, R.id.register_primary_question_sure_btn, "field 'mRegisterPrimaryQuestionSureBtn'", Button.class);
    registerPrimaryQuestionSureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.mRegisterPrimaryQuestionTwoTv = Utils.findRequiredViewAsType(source, R.id.register_primary_question_two_tv, "field 'mRegisterPrimaryQuestionTwoTv'", TextView.class);
    target.mRegisterPrimaryQuestionTwoIv = Utils.findRequiredViewAsType(source, R.id.register_primary_question_two_iv, "field 'mRegisterPrimaryQuestionTwoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.register_primary_question_two_ll, "field 'mRegisterPrimaryQuestionTwoLl' and method 'onViewClicked'");
    target.mRegisterPrimaryQuestionTwoLl = Utils.castView(view, R.id.register_primary_question_two_ll, "field 'mRegisterPrimaryQuestionTwoLl'", LinearLayout.class);
    registerPrimaryQuestionTwoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.mRegisterPrimaryQuestionThreeTv = Utils.findRequiredViewAsType(source, R.id.register_primary_question_three_tv, "field 'mRegisterPrimaryQuestionThreeTv'", TextView.class);
    target.mRegisterPrimaryQuestionThreeIv = Utils.findRequiredViewAsType(source, R.id.register_primary_question_three_iv, "field 'mRegisterPrimaryQuestionThreeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.register_primary_question_three_ll, "field 'mRegisterPrimaryQuestionThreeLl' and method 'onViewClicked'");
    target.mRegisterPrimaryQuestionThreeLl = Utils.castView(view, R.id.register_primary_question_three_ll, "field 'mRegisterPrimaryQuestionThreeLl'", LinearLayout.class);
    registerPrimaryQuestionThreeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // Copying target and then nulling the field makes a repeated unbind throw
    // IllegalStateException instead of clearing twice.
    RegisterPrimaryQuestionActivity target = this.target;
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clearing every bound field drops the activity's references to the layout's views.
    target.mRegisterPrimaryQuestionBackLl = null;
    target.mRegisterPrimaryQuestionOneTv = null;
    target.mRegisterPrimaryQuestionOneIv = null;
    target.mRegisterPrimaryQuestionOneLl = null;
    target.mRegisterPrimaryQuestionOneEt = null;
    target.mRegisterPrimaryQuestionTwoEt = null;
    target.mRegisterPrimaryQuestionThreeEt = null;
    target.mRegisterPrimaryQuestionSureBtn = null;
    target.mRegisterPrimaryQuestionTwoTv = null;
    target.mRegisterPrimaryQuestionTwoIv = null;
    target.mRegisterPrimaryQuestionTwoLl = null;
    target.mRegisterPrimaryQuestionThreeTv = null;
    target.mRegisterPrimaryQuestionThreeIv = null;
    target.mRegisterPrimaryQuestionThreeLl = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // closures that point at the activity.
    registerPrimaryQuestionBackLlView.setOnClickListener(null);
    registerPrimaryQuestionBackLlView = null;
    registerPrimaryQuestionOneLlView.setOnClickListener(null);
    registerPrimaryQuestionOneLlView = null;
    registerPrimaryQuestionSureBtnView.setOnClickListener(null);
    registerPrimaryQuestionSureBtnView = null;
    registerPrimaryQuestionTwoLlView.setOnClickListener(null);
    registerPrimaryQuestionTwoLlView = null;
    registerPrimaryQuestionThreeLlView.setOnClickListener(null);
    registerPrimaryQuestionThreeLlView = null;
  }
}
