/*
 * Connects the fields of the alarm configuration activity to the views in its layout, and sends
 * taps on fifteen of those views to a single handler on the activity. The constructor looks up
 * each required id under a source view, casts it to the declared widget type and writes it into
 * the activity. For each clickable view it also attaches a debouncing listener and keeps the view
 * in its own field. The views fall into groups for motion detection, video block, local IO alarm
 * and alarm output, plus two spinners that get no listener here. unbind reverses all of this
 * exactly once: it nulls every activity field and detaches every listener the constructor
 * attached.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

/**
 * Holds the bound activity and the clickable views so that unbind can undo exactly what the
 * constructor did. An instance is usable from successful construction until its one unbind call.
 */
public class AlarmConfigureActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call detects that the bindings are already cleared.
   */
  private AlarmConfigureActivity target;

  /**
   * Each of these fifteen fields keeps one view that was given a click listener, so unbind can
   * remove that listener later. Views without a listener are written straight into the activity
   * and are not remembered here.
   */
  private View view2131296351;

  private View view2131296352;

  private View view2131296447;

  private View view2131296450;

  private View view2131296448;

  private View view2131296449;

  private View view2131296451;

  private View view2131296454;

  private View view2131296452;

  private View view2131296453;

  private View view2131296443;

  private View view2131296446;

  private View view2131296444;

  private View view2131296445;

  private View view2131296435;

  /**
   * Binds against the activity's whole window, so every id is searched under its decor view. The
   * content view must already be set, or the required lookups fail.
   */
  @UiThread
  public AlarmConfigureActivity_ViewBinding(AlarmConfigureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the binding; target receives the views found under source. Every lookup is required,
   * so if an id is missing or its widget has an incompatible type, the constructor throws
   * part-way. Fields assigned before that point stay set on the activity.
   */
  @UiThread
  public AlarmConfigureActivity_ViewBinding(final AlarmConfigureActivity target, View source) {
    // Stored before any lookup so that unbind can later reach the activity. If construction
    // throws, no binding object is returned, so unbind is never reachable for that attempt.
    this.target = target;

    // Reused for each clickable view. It holds the untyped lookup so the same instance can be cast
    // into the activity's field and also given a listener.
    View view;
    // The description string is used only in the error message when the lookup fails. It names
    // both the field and the handler that depend on this id.
    view = Utils.findRequiredView(source, R.id.alarm_config_back_iv, "field 'mAlarmConfigBackIv' and method 'onViewClicked'");
    // castView checks the view already found against ImageView. The id is passed again only so a
    // failure message can name the resource.
    target.mAlarmConfigBackIv = Utils.castView(view, R.id.alarm_config_back_iv, "field 'mAlarmConfigBackIv'", ImageView.class);
    // Kept so unbind can detach the listener attached on the next line.
    view2131296351 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before a re-enable posted to
    // the main thread has run. That flag is shared by all such listeners, so two quick taps, even
    // on different buttons here, can produce only one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same activity method and passes itself. onViewClicked can
        // tell the buttons apart only from the view it receives.
        target.onViewClicked(p0);
      }
    });
    // The save text view uses the same shared handler as the back image. Which action runs depends
    // only on how onViewClicked handles the view passed in.
    view = Utils.findRequiredView(source, R.id.alarm_config_save_tv, "field 'mAlarmConfigSaveTv' and method 'onViewClicked'");
    target.mAlarmConfigSaveTv = Utils.castView(view, R.id.alarm_config_save_tv, "field 'mAlarmConfigSaveTv'", TextView.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need to be read, shown or hidden are bound in one step with
    // findRequiredViewAsType. They get no listener, so unbind only has to null them.
    target.mAlarmConfigTitleBarRl = Utils.findRequiredViewAsType(source, R.id.alarm_config_title_bar_rl, "field 'mAlarmConfigTitleBarRl'", RelativeLayout.class);
    target.mTitleMotionDetection = Utils.findRequiredViewAsType(source, R.id.titleMotionDetection, "field 'mTitleMotionDetection'", TextView.class);
    target.mTitleMotionDetectionTip = Utils.findRequiredViewAsType(source, R.id.titleMotionDetectionTip, "field 'mTitleMotionDetectionTip'", TextView.class);
    // Motion detection follows a pattern of title, tip text, an ImageButton switch wired to the
    // shared handler, and an enclosing RelativeLayout. The record, capture and push message
    // sub-rows below repeat that pattern with their own ids.
    view = Utils.findRequiredView(source, R.id.btnSwitchMotionDetection, "field 'mBtnSwitchMotionDetection' and method 'onViewClicked'");
    target.mBtnSwitchMotionDetection = Utils.castView(view, R.id.btnSwitchMotionDetection, "field 'mBtnSwitchMotionDetection'", ImageButton.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row's layout is bound after its switch, in the same order as the unbind list. Since
    // every lookup is required, the order only decides which fields are already set if a later
    // lookup throws.
    target.mLayoutMotionDetection = Utils.findRequiredViewAsType(source, R.id.layoutMotionDetection, "field 'mLayoutMotionDetection'", RelativeLayout.class);
    target.mTitleMotionDetectionAlarmRecord = Utils.findRequiredViewAsType(source, R.id.titleMotionDetectionAlarmRecord, "field 'mTitleMotionDetectionAlarmRecord'", TextView.class);
    target.mTitleMotionDetectionAlarmRecordTip = Utils.findRequiredViewAsType(source, R.id.titleMotionDetectionAlarmRecordTip, "field 'mTitleMotionDetectionAlarmRecordTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSwitchMotionDetectionAlarmRecord, "field 'mBtnSwitchMotionDetectionAlarmRecord' and method 'onViewClicked'");
    target.mBtnSwitchMotionDetectionAlarmRecord = Utils.castView(view, R.id.btnSwitchMotionDetectionAlarmRecord, "field 'mBtnSwitchMotionDetectionAlarmRecord'", ImageButton.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutMotionDetectionAlarmRecord = Utils.findRequiredViewAsType(source, R.id.layoutMotionDetectionAlarmRecord, "field 'mLayoutMotionDetectionAlarmRecord'", RelativeLayout.class);
    target.mTitleMotionDetectionAlarmCapture = Utils.findRequiredViewAsType(source, R.id.titleMotionDetectionAlarmCapture, "field 'mTitleMotionDetectionAlarmCapture'", TextView.class);
    target.mTitleMotionDetectionAlarmCaptureTip = Utils.findRequiredViewAsType(source, R.id.titleMotionDetectionAlarmCaptureTip, "field 'mTitleMotionDetectionAlarmCaptureTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSwitchMotionDetectionAlarmCapture, "field 'mBtnSwitchMotionDetectionAlarmCapture' and method 'onViewClicked'");
    target.mBtnSwitchMotionDetectionAlarmCapture = Utils.castView(view, R.id.btnSwitchMotionDetectionAlarmCapture, "field 'mBtnSwitchMotionDetectionAlarmCapture'", ImageButton.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutMotionDetectionAlarmCapture = Utils.findRequiredViewAsType(source, R.id.layoutMotionDetectionAlarmCapture, "field 'mLayoutMotionDetectionAlarmCapture'", RelativeLayout.class);
    target.mTitleMotionDetectionAlarmPushMsg = Utils.findRequiredViewAsType(source, R.id.titleMotionDetectionAlarmPushMsg, "field 'mTitleMotionDetectionAlarmPushMsg'", TextView.class);
    target.mTitleMotionDetectionAlarmPushMsgTip = Utils.findRequiredViewAsType(source, R.id.titleMotionDetectionAlarmPushMsgTip, "field 'mTitleMotionDetectionAlarmPushMsgTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSwitchMotionDetectionAlarmPushMsg, "field 'mBtnSwitchMotionDetectionAlarmPushMsg' and method 'onViewClicked'");
    target.mBtnSwitchMotionDetectionAlarmPushMsg = Utils.castView(view, R.id.btnSwitchMotionDetectionAlarmPushMsg, "field 'mBtnSwitchMotionDetectionAlarmPushMsg'", ImageButton.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutMotionDetectionAlarmPushMsg = Utils.findRequiredViewAsType(source, R.id.layoutMotionDetectionAlarmPushMsg, "field 'mLayoutMotionDetectionAlarmPushMsg'", RelativeLayout.class);
    target.mTitleMotionDetectionAlarmLevel = Utils.findRequiredViewAsType(source, R.id.titleMotionDetectionAlarmLevel, "field 'mTitleMotionDetectionAlarmLevel'", TextView.class);
    target.mTitleMotionDetectionAlarmLevelTip = Utils.findRequiredViewAsType(source, R.id.titleMotionDetectionAlarmLevelTip, "field 'mTitleMotionDetectionAlarmLevelTip'", TextView.class);
    // The alarm level row uses a Spinner instead of a switch. This class sets no listener on it,
    // so unbind has nothing of its own to detach for it.
    target.mSpinnerMotionDetectionAlarmLevel = Utils.findRequiredViewAsType(source, R.id.spinnerMotionDetectionAlarmLevel, "field 'mSpinnerMotionDetectionAlarmLevel'", Spinner.class);
    target.mLayoutMotionDetectionAlarmLevel = Utils.findRequiredViewAsType(source, R.id.layoutMotionDetectionAlarmLevel, "field 'mLayoutMotionDetectionAlarmLevel'", RelativeLayout.class);
    // The video block rows repeat the motion detection pattern, each with its own ids and fields.
    target.mTitleVideoBlock = Utils.findRequiredViewAsType(source, R.id.titleVideoBlock, "field 'mTitleVideoBlock'", TextView.class);
    target.mTitleVideoBlockTip = Utils.findRequiredViewAsType(source, R.id.titleVideoBlockTip, "field 'mTitleVideoBlockTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSwitchVideoBlock, "field 'mBtnSwitchVideoBlock' and method 'onViewClicked'");
    target.mBtnSwitchVideoBlock = Utils.castView(view, R.id.btnSwitchVideoBlock, "field 'mBtnSwitchVideoBlock'", ImageButton.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutVideoBlock = Utils.findRequiredViewAsType(source, R.id.layoutVideoBlock, "field 'mLayoutVideoBlock'", RelativeLayout.class);
    target.mTitleVideoBlockAlarmRecord = Utils.findRequiredViewAsType(source, R.id.titleVideoBlockAlarmRecord, "field 'mTitleVideoBlockAlarmRecord'", TextView.class);
    target.mTitleVideoBlockAlarmRecordTip = Utils.findRequiredViewAsType(source, R.id.titleVideoBlockAlarmRecordTip, "field 'mTitleVideoBlockAlarmRecordTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSwitchVideoBlockAlarmRecord, "field 'mBtnSwitchVideoBlockAlarmRecord' and method 'onViewClicked'");
    target.mBtnSwitchVideoBlockAlarmRecord = Utils.castView(view, R.id.btnSwitchVideoBlockAlarmRecord, "field 'mBtnSwitchVideoBlockAlarmRecord'", ImageButton.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutVideoBlockAlarmRecord = Utils.findRequiredViewAsType(source, R.id.layoutVideoBlockAlarmRecord, "field 'mLayoutVideoBlockAlarmRecord'", RelativeLayout.class);
    target.mTitleVideoBlockAlarmCapture = Utils.findRequiredViewAsType(source, R.id.titleVideoBlockAlarmCapture, "field 'mTitleVideoBlockAlarmCapture'", TextView.class);
    target.mTitleVideoBlockAlarmCaptureTip = Utils.findRequiredViewAsType(source, R.id.titleVideoBlockAlarmCaptureTip, "field 'mTitleVideoBlockAlarmCaptureTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSwitchVideoBlockAlarmCapture, "field 'mBtnSwitchVideoBlockAlarmCapture' and method 'onViewClicked'");
    target.mBtnSwitchVideoBlockAlarmCapture = Utils.castView(view, R.id.btnSwitchVideoBlockAlarmCapture, "field 'mBtnSwitchVideoBlockAlarmCapture'", ImageButton.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutVideoBlockAlarmCapture = Utils.findRequiredViewAsType(source, R.id.layoutVideoBlockAlarmCapture, "field 'mLayoutVideoBlockAlarmCapture'", RelativeLayout.class);
    target.mTitleVideoBlockAlarmPushMsg = Utils.findRequiredViewAsType(source, R.id.titleVideoBlockAlarmPushMsg, "field 'mTitleVideoBlockAlarmPushMsg'", TextView.class);
    target.mTitleVideoBlockAlarmPushMsgTip = Utils.findRequiredViewAsType(source, R.id.titleVideoBlockAlarmPushMsgTip, "field 'mTitleVideoBlockAlarmPushMsgTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSwitchVideoBlockAlarmPushMsg, "field 'mBtnSwitchVideoBlockAlarmPushMsg' and method 'onViewClicked'");
    target.mBtnSwitchVideoBlockAlarmPushMsg = Utils.castView(view, R.id.btnSwitchVideoBlockAlarmPushMsg, "field 'mBtnSwitchVideoBlockAlarmPushMsg'", ImageButton.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutVideoBlockAlarmPushMsg = Utils.findRequiredViewAsType(source, R.id.layoutVideoBlockAlarmPushMsg, "field 'mLayoutVideoBlockAlarmPushMsg'", RelativeLayout.class);
    // The local IO alarm rows bind a title, a switch and a layout but no tip text view, so no tip
    // fields are bound for this group.
    target.mTitleLocalIOAlarm = Utils.findRequiredViewAsType(source, R.id.titleLocalIOAlarm, "field 'mTitleLocalIOAlarm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSwitchLocalIOAlarm, "field 'mBtnSwitchLocalIOAlarm' and method 'onViewClicked'");
    target.mBtnSwitchLocalIOAlarm = Utils.castView(view, R.id.btnSwitchLocalIOAlarm, "field 'mBtnSwitchLocalIOAlarm'", ImageButton.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutLocalIOAlarm = Utils.findRequiredViewAsType(source, R.id.layoutLocalIOAlarm, "field 'mLayoutLocalIOAlarm'", RelativeLayout.class);
    target.mTitleLocalIOAlarmRecord = Utils.findRequiredViewAsType(source, R.id.titleLocalIOAlarmRecord, "field 'mTitleLocalIOAlarmRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSwitchLocalIOAlarmRecord, "field 'mBtnSwitchLocalIOAlarmRecord' and method 'onViewClicked'");
    target.mBtnSwitchLocalIOAlarmRecord = Utils.castView(view, R.id.btnSwitchLocalIOAlarmRecord, "field 'mBtnSwitchLocalIOAlarmRecord'", ImageButton.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout is bound under its own id into mLayoutVideoBlockAlarmRecord1. It is separate
    // from mLayoutVideoBlockAlarmRecord, which was bound earlier in the video block group.
    target.mLayoutVideoBlockAlarmRecord1 = Utils.findRequiredViewAsType(source, R.id.layoutVideoBlockAlarmRecord1, "field 'mLayoutVideoBlockAlarmRecord1'", RelativeLayout.class);
    target.mTitleLocalIOAlarmCapture = Utils.findRequiredViewAsType(source, R.id.titleLocalIOAlarmCapture, "field 'mTitleLocalIOAlarmCapture'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSwitchLocalIOAlarmCapture, "field 'mBtnSwitchLocalIOAlarmCapture' and method 'onViewClicked'");
    target.mBtnSwitchLocalIOAlarmCapture = Utils.castView(view, R.id.btnSwitchLocalIOAlarmCapture, "field 'mBtnSwitchLocalIOAlarmCapture'", ImageButton.class);
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutLocalIOAlarmCapture = Utils.findRequiredViewAsType(source, R.id.layoutLocalIOAlarmCapture, "field 'mLayoutLocalIOAlarmCapture'", RelativeLayout.class);
    target.mTitleLocalIOAlarmPushMsg = Utils.findRequiredViewAsType(source, R.id.titleLocalIOAlarmPushMsg, "field 'mTitleLocalIOAlarmPushMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSwitchLocalIOAlarmPushMsg, "field 'mBtnSwitchLocalIOAlarmPushMsg' and method 'onViewClicked'");
    target.mBtnSwitchLocalIOAlarmPushMsg = Utils.castView(view, R.id.btnSwitchLocalIOAlarmPushMsg, "field 'mBtnSwitchLocalIOAlarmPushMsg'", ImageButton.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutLocalIOAlarmPushMsg = Utils.findRequiredViewAsType(source, R.id.layoutLocalIOAlarmPushMsg, "field 'mLayoutLocalIOAlarmPushMsg'", RelativeLayout.class);
    // The class passed in must match the widget in the layout, or be a superclass of it. If the
    // layout element here is not a LinearLayout, the cast fails at runtime and binding stops.
    target.mLayoutAlarmInput = Utils.findRequiredViewAsType(source, R.id.layoutAlarmInput, "field 'mLayoutAlarmInput'", LinearLayout.class);
    target.mTitileAlarmoutText = Utils.findRequiredViewAsType(source, R.id.titileAlarmoutText, "field 'mTitileAlarmoutText'", TextView.class);
    target.mLayoutAlarmOutput = Utils.findRequiredViewAsType(source, R.id.layoutAlarmOutput, "field 'mLayoutAlarmOutput'", RelativeLayout.class);
    target.mTextAlarmOutStatus = Utils.findRequiredViewAsType(source, R.id.textAlarmOutStatus, "field 'mTextAlarmOutStatus'", TextView.class);
    // The alarm output status switch is the last of the fifteen views that get a listener. Its
    // stored view is the last one unbind detaches.
    view = Utils.findRequiredView(source, R.id.btnSwitchAlarmOutStatus, "field 'mBtnSwitchAlarmOutStatus' and method 'onViewClicked'");
    target.mBtnSwitchAlarmOutStatus = Utils.castView(view, R.id.btnSwitchAlarmOutStatus, "field 'mBtnSwitchAlarmOutStatus'", ImageButton.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutAlarmOutStatus = Utils.findRequiredViewAsType(source, R.id.layoutAlarmOutStatus, "field 'mLayoutAlarmOutStatus'", RelativeLayout.class);
    target.mTextAlarmOutType = Utils.findRequiredViewAsType(source, R.id.textAlarmOutType, "field 'mTextAlarmOutType'", TextView.class);
    // A second Spinner, bound like the alarm level one with no listener attached.
    target.mSpinnerAlarmOutType = Utils.findRequiredViewAsType(source, R.id.spinnerAlarmOutType, "field 'mSpinnerAlarmOutType'", Spinner.class);
    target.mLayoutAlarmOutType = Utils.findRequiredViewAsType(source, R.id.layoutAlarmOutType, "field 'mLayoutAlarmOutType'", RelativeLayout.class);
    // Final lookup. Once it succeeds, every activity field that unbind later clears has been
    // assigned.
    target.mLayoutOthers = Utils.findRequiredViewAsType(source, R.id.layoutOthers, "field 'mLayoutOthers'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the nulling below still has the activity
    // to write to.
    AlarmConfigureActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the binding counts as cleared even if a later step
    // throws.
    this.target = null;

    // Every field the constructor assigned is reset here. Activity code that touches these views
    // after unbinding gets null.
    target.mAlarmConfigBackIv = null;
    target.mAlarmConfigSaveTv = null;
    target.mAlarmConfigTitleBarRl = null;
    target.mTitleMotionDetection = null;
    target.mTitleMotionDetectionTip = null;
    target.mBtnSwitchMotionDetection = null;
    target.mLayoutMotionDetection = null;
    target.mTitleMotionDetectionAlarmRecord = null;
    target.mTitleMotionDetectionAlarmRecordTip = null;
    target.mBtnSwitchMotionDetectionAlarmRecord = null;
    target.mLayoutMotionDetectionAlarmRecord = null;
    target.mTitleMotionDetectionAlarmCapture = null;
    target.mTitleMotionDetectionAlarmCaptureTip = null;
    target.mBtnSwitchMotionDetectionAlarmCapture = null;
    target.mLayoutMotionDetectionAlarmCapture = null;
    target.mTitleMotionDetectionAlarmPushMsg = null;
    target.mTitleMotionDetectionAlarmPushMsgTip = null;
    target.mBtnSwitchMotionDetectionAlarmPushMsg = null;
    target.mLayoutMotionDetectionAlarmPushMsg = null;
    target.mTitleMotionDetectionAlarmLevel = null;
    target.mTitleMotionDetectionAlarmLevelTip = null;
    target.mSpinnerMotionDetectionAlarmLevel = null;
    target.mLayoutMotionDetectionAlarmLevel = null;
    target.mTitleVideoBlock = null;
    target.mTitleVideoBlockTip = null;
    target.mBtnSwitchVideoBlock = null;
    target.mLayoutVideoBlock = null;
    target.mTitleVideoBlockAlarmRecord = null;
    target.mTitleVideoBlockAlarmRecordTip = null;
    target.mBtnSwitchVideoBlockAlarmRecord = null;
    target.mLayoutVideoBlockAlarmRecord = null;
    target.mTitleVideoBlockAlarmCapture = null;
    target.mTitleVideoBlockAlarmCaptureTip = null;
    target.mBtnSwitchVideoBlockAlarmCapture = null;
    target.mLayoutVideoBlockAlarmCapture = null;
    target.mTitleVideoBlockAlarmPushMsg = null;
    target.mTitleVideoBlockAlarmPushMsgTip = null;
    target.mBtnSwitchVideoBlockAlarmPushMsg = null;
    target.mLayoutVideoBlockAlarmPushMsg = null;
    target.mTitleLocalIOAlarm = null;
    target.mBtnSwitchLocalIOAlarm = null;
    target.mLayoutLocalIOAlarm = null;
    target.mTitleLocalIOAlarmRecord = null;
    target.mBtnSwitchLocalIOAlarmRecord = null;
    target.mLayoutVideoBlockAlarmRecord1 = null;
    target.mTitleLocalIOAlarmCapture = null;
    target.mBtnSwitchLocalIOAlarmCapture = null;
    target.mLayoutLocalIOAlarmCapture = null;
    target.mTitleLocalIOAlarmPushMsg = null;
    target.mBtnSwitchLocalIOAlarmPushMsg = null;
    target.mLayoutLocalIOAlarmPushMsg = null;
    target.mLayoutAlarmInput = null;
    target.mTitileAlarmoutText = null;
    target.mLayoutAlarmOutput = null;
    target.mTextAlarmOutStatus = null;
    target.mBtnSwitchAlarmOutStatus = null;
    target.mLayoutAlarmOutStatus = null;
    target.mTextAlarmOutType = null;
    target.mSpinnerAlarmOutType = null;
    target.mLayoutAlarmOutType = null;
    target.mLayoutOthers = null;

    // Each anonymous listener captured the activity. Removing it from the view breaks the path
    // from the view back to the activity, and then the reference kept here is dropped. The
    // remaining pairs do the same in constructor order.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    // The alarm output status switch comes last. After this pair, no listener set by this class
    // remains attached to any view.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}
