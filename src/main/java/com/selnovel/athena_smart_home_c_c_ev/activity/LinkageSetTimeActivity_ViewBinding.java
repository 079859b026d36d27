/*
 * Finds the back icon, confirm icon, cancel button, time picker, date picker and mode spinner
 * inside a root view and stores them in LinkageSetTimeActivity's fields. Clicks on the three
 * clickable views all go to the activity's onViewClicked, which receives the clicked view. The
 * constructor does all the binding in one pass. unbind must then be called once to clear the
 * activity's fields and detach the listeners, and a second call throws.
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

public class LinkageSetTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also records whether the bindings are still live.
   */
  private LinkageSetTimeActivity target;

  /**
   * Kept here so unbind can remove the click listener after it has already nulled the activity's
   * own field.
   */
  private View sceneTimeBackView;

  private View sceneTimeSureView;

  private View btnSceneCancelSetTimeView;

  @UiThread
  public LinkageSetTimeActivity_ViewBinding(LinkageSetTimeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkageSetTimeActivity_ViewBinding(final LinkageSetTimeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.scene_time_back, "field 'mSceneTimeBack' and method 'onViewClicked'");
    target.mSceneTimeBack = Utils.castView(view, R.id.scene_time_back, "field 'mSceneTimeBack'", ImageView.class);
    sceneTimeBackView = view;
    // Replaces any listener already set on this view, and suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view because three views share one handler, and the activity tells
        // them apart by id.
        target.onViewClicked(p0);
      }
    });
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
    LinkageSetTimeActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSceneTimeBack = null;
    target.mTpSceneSelectTime = null;
    target.mSceneTimeSure = null;
    target.mBtnSceneCancelSetTime = null;
    target.mDpSceneSelectDate = null;
    target.mSpSceneTimeMode = null;

    // Listeners are detached so the views no longer hold the activity through the anonymous
    // listener objects.
    sceneTimeBackView.setOnClickListener(null);
    sceneTimeBackView = null;
    sceneTimeSureView.setOnClickListener(null);
    sceneTimeSureView = null;
    btnSceneCancelSetTimeView.setOnClickListener(null);
    btnSceneCancelSetTimeView = null;
  }
}
