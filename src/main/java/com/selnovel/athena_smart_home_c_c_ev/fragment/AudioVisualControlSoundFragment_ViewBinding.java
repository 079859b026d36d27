// Generated code from Butter Knife. Do not modify!
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.view.RoundMenuView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the fragment's sound-control layout to its fields and click handling. The constructor
 * looks up thirteen views in the given root and stores each in a field on the target. Eleven of
 * them get a debounced listener that forwards to target.onViewClicked, and those eleven are also
 * kept in this object's own fields so unbind can detach their listeners later. unbind undoes all
 * of this and may run only once; a second call throws.
 */
public class AudioVisualControlSoundFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a repeated unbind is detected.
   */
  private AudioVisualControlSoundFragment target;

  /**
   * Each of these eleven View fields holds one clickable view from the constructor until unbind
   * removes its listener and drops it.
   */
  private View view2131296947;

  private View view2131296948;

  private View view2131296949;

  private View view2131296950;

  private View view2131296951;

  private View view2131296952;

  private View view2131296953;

  private View view2131296954;

  private View view2131296955;

  private View view2131296956;

  private View view2131296957;

  /**
   * Must run on the UI thread, with source being the inflated root holding every id used below. A
   * missing id, or an id bound to a view of another class, makes the lookup throw
   * IllegalStateException with a message naming the field from the description string; fields
   * bound before it stay set.
   */
  @UiThread
  public AudioVisualControlSoundFragment_ViewBinding(final AudioVisualControlSoundFragment target,
      View source) {
    this.target = target;

    View view;
    // The round menu is only stored and gets no listener here, so unbind just nulls its field.
    target.mRmAudioVisualSoundRoundMenu = Utils.findRequiredViewAsType(source, R.id.rm_audio_visual_sound_round_menu, "field 'mRmAudioVisualSoundRoundMenu'", RoundMenuView.class);
    // Each clickable view takes four steps: find it as a plain View, cast it to the field's type,
    // remember it for unbind, and attach a listener.
    view = Utils.findRequiredView(source, R.id.fl_audio_visual_sound_volume_add, "field 'mFlAudioVisualSoundVolumeAdd' and method 'onViewClicked'");
    // The class check happens here, so a layout using another widget for this id fails at bind
    // time rather than with a ClassCastException later.
    target.mFlAudioVisualSoundVolumeAdd = Utils.castView(view, R.id.fl_audio_visual_sound_volume_add, "field 'mFlAudioVisualSoundVolumeAdd'", FrameLayout.class);
    // unbind needs this reference because it nulls the target's field before it removes the
    // listener.
    view2131296947 = view;
    // All eleven listeners call the same onViewClicked with the clicked view, so the fragment has
    // to tell the controls apart by the view's id. The debouncing base class drops a click on any
    // debounced view that comes before the re-enable step it posts after each accepted click has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor's final parameter captured by the listener, so the view keeps
        // the fragment reachable until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_audio_visual_sound_volume_reduce, "field 'mFlAudioVisualSoundVolumeReduce' and method 'onViewClicked'");
    target.mFlAudioVisualSoundVolumeReduce = Utils.castView(view, R.id.fl_audio_visual_sound_volume_reduce, "field 'mFlAudioVisualSoundVolumeReduce'", FrameLayout.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The power, source, menu and return entries are AutoLinearLayout containers, but they are
    // wired the same way and share the same handler.
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_sound_power, "field 'mLlAudioVisualSoundPower' and method 'onViewClicked'");
    target.mLlAudioVisualSoundPower = Utils.castView(view, R.id.ll_audio_visual_sound_power, "field 'mLlAudioVisualSoundPower'", AutoLinearLayout.class);
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_audio_visual_sound_mode_right, "field 'mFlAudioVisualSoundModeRight' and method 'onViewClicked'");
    target.mFlAudioVisualSoundModeRight = Utils.castView(view, R.id.fl_audio_visual_sound_mode_right, "field 'mFlAudioVisualSoundModeRight'", FrameLayout.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_audio_visual_sound_mode_left, "field 'mFlAudioVisualSoundModeLeft' and method 'onViewClicked'");
    target.mFlAudioVisualSoundModeLeft = Utils.castView(view, R.id.fl_audio_visual_sound_mode_left, "field 'mFlAudioVisualSoundModeLeft'", FrameLayout.class);
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_sound_dvd, "field 'mLlAudioVisualSoundDvd' and method 'onViewClicked'");
    target.mLlAudioVisualSoundDvd = Utils.castView(view, R.id.ll_audio_visual_sound_dvd, "field 'mLlAudioVisualSoundDvd'", AutoLinearLayout.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_sound_stb, "field 'mLlAudioVisualSoundStb' and method 'onViewClicked'");
    target.mLlAudioVisualSoundStb = Utils.castView(view, R.id.ll_audio_visual_sound_stb, "field 'mLlAudioVisualSoundStb'", AutoLinearLayout.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_sound_usb, "field 'mLlAudioVisualSoundUsb' and method 'onViewClicked'");
    target.mLlAudioVisualSoundUsb = Utils.castView(view, R.id.ll_audio_visual_sound_usb, "field 'mLlAudioVisualSoundUsb'", AutoLinearLayout.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_sound_tv, "field 'mLlAudioVisualSoundTv' and method 'onViewClicked'");
    target.mLlAudioVisualSoundTv = Utils.castView(view, R.id.ll_audio_visual_sound_tv, "field 'mLlAudioVisualSoundTv'", AutoLinearLayout.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_sound_menu, "field 'mLlAudioVisualSoundMenu' and method 'onViewClicked'");
    target.mLlAudioVisualSoundMenu = Utils.castView(view, R.id.ll_audio_visual_sound_menu, "field 'mLlAudioVisualSoundMenu'", AutoLinearLayout.class);
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_visual_sound_return, "field 'mLlAudioVisualSoundReturn' and method 'onViewClicked'");
    target.mLlAudioVisualSoundReturn = Utils.castView(view, R.id.ll_audio_visual_sound_return, "field 'mLlAudioVisualSoundReturn'", AutoLinearLayout.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only looked up and typed; it has no click handling and so no matching View field here.
    target.mRlRl = Utils.findRequiredViewAsType(source, R.id.rl_rl, "field 'mRlRl'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioVisualControlSoundFragment target = this.target;
    // A repeated call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment keeps no references to these views after unbinding.
    target.mRmAudioVisualSoundRoundMenu = null;
    target.mFlAudioVisualSoundVolumeAdd = null;
    target.mFlAudioVisualSoundVolumeReduce = null;
    target.mLlAudioVisualSoundPower = null;
    target.mFlAudioVisualSoundModeRight = null;
    target.mFlAudioVisualSoundModeLeft = null;
    target.mLlAudioVisualSoundDvd = null;
    target.mLlAudioVisualSoundStb = null;
    target.mLlAudioVisualSoundUsb = null;
    target.mLlAudioVisualSoundTv = null;
    target.mLlAudioVisualSoundMenu = null;
    target.mLlAudioVisualSoundReturn = null;
    target.mRlRl = null;

    // Removing each listener breaks the link from view back to fragment created by the captured
    // target; each field is then nulled so this object holds no views either.
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
  }
}
