/*
 * Wires LightControlAndColorFragment's bound fields to the views of its layout and routes clicks
 * on the switch image to onViewClicked; unbind undoes all of this once.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.skydoves.colorpickerview.ColorPickerView;

public class LightControlAndColorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LightControlAndColorFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f0902bc;

  @UiThread
  public LightControlAndColorFragment_ViewBinding(final LightControlAndColorFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view has another type.
    target.mLightControlTitle = Utils.findRequiredViewAsType(source, R.id.light_control_title, "field 'mLightControlTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_on_off, "field 'mIvOnOff' and method 'onViewClicked'");
    target.mIvOnOff = Utils.castView(view, R.id.iv_on_off, "field 'mIvOnOff'", ImageView.class);
    view7f0902bc = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap toggles the light once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLightControlProgress = Utils.findRequiredViewAsType(source, R.id.light_control_progress, "field 'mLightControlProgress'", TextView.class);
    target.mLightControlSeekBar = Utils.findRequiredViewAsType(source, R.id.light_control_seekBar, "field 'mLightControlSeekBar'", SeekBar.class);
    target.mLightControlColorSelector = Utils.findRequiredViewAsType(source, R.id.light_control_color_selector, "field 'mLightControlColorSelector'", ColorPickerView.class);
    // The swatch is bound as a plain View because only its background color is set.
    target.mLightControlColor = Utils.findRequiredView(source, R.id.light_control_color, "field 'mLightControlColor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LightControlAndColorFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLightControlTitle = null;
    target.mIvOnOff = null;
    target.mLightControlProgress = null;
    target.mLightControlSeekBar = null;
    target.mLightControlColorSelector = null;
    target.mLightControlColor = null;

    // Detaching the listener drops the view's reference to target, so the view no longer holds the
    // fragment.
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
  }
}
