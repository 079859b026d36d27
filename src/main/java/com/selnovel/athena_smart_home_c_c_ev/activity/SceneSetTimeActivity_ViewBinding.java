/*
 * Butter Knife binding for SceneSetTimeActivity. The constructor finds every required view in the
 * source view, casts it and stores it into the activity's fields. It routes clicks on the back,
 * confirm and cancel views to the activity's onViewClicked through debouncing listeners. unbind
 * clears those fields and listeners and can run once per binding.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class SceneSetTimeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; that null is how a second unbind is detected.
   */
  private SceneSetTimeActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View sceneTimeBackView;

  private View sceneTimeSureView;

  private View btnSceneCancelSetTimeView;

  @UiThread
  public SceneSetTimeActivity_ViewBinding(SceneSetTimeActivity target) {
    // Binds against the window's decor view, so setContentView has to have run first or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneSetTimeActivity_ViewBinding(final SceneSetTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.scene_time_back, "field 'mSceneTimeBack' and method 'onViewClicked'");
    target.mSceneTimeBack = Utils.castView(view, R.id.scene_time_back, "field 'mSceneTimeBack'", ImageView.class);
    sceneTimeBackView = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call.
    target.mTpSceneSelectTime = Utils.findRequiredViewAsType(source, R.id.tp_scene_select_time, "field 'mTpSceneSelectTime'", TimePicker.class);
    view = Utils.findRequiredView(source, R.id.scene_time_sure, "field 'mSceneTimeSure' and method 'onViewClicked'");
    target.mSceneTimeSure = Utils.castView(view, R.id.scene_time_sure, "field 'mSceneTimeSure'", ImageView.class);
    sceneTimeSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scene_cancel_set_time, "field 'mBtnSceneCancelSetTime' and method 'onViewClicked'");
    target.mBtnSceneCancelSetTime = Utils.castView(view, R.id.btn_scene_cancel_set_time, "field 'mBtnSceneCancelSetTime'", Button.class);
    btnSceneCancelSetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDpSceneSelectDate = Utils.findRequiredViewAsType(source, R.id.dp_scene_select_date, "field 'mDpSceneSelectDate'", DatePicker.class);
    target.mSpSceneTimeMode = Utils.findRequiredViewAsType(source, R.id.sp_scene_time_mode, "field 'mSpSceneTimeMode'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneSetTimeActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the activity and its views.
    target.mSceneTimeBack = null;
    target.mTpSceneSelectTime = null;
    target.mSceneTimeSure = null;
    target.mBtnSceneCancelSetTime = null;
    target.mDpSceneSelectDate = null;
    target.mSpSceneTimeMode = null;

    sceneTimeBackView.setOnClickListener(null);
    sceneTimeBackView = null;
    sceneTimeSureView.setOnClickListener(null);
    sceneTimeSureView = null;
    btnSceneCancelSetTimeView.setOnClickListener(null);
    btnSceneCancelSetTimeView = null;
  }
}
