// Generated code from Butter Knife. Do not modify!
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selnovel.athena_smart_home_c_c_ev.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds FishTankColoringActivity's views. The constructor looks up each required view, stores it
 * in the activity's field and, for every clickable one, installs a debounced listener that
 * forwards to onViewClicked. unbind undoes both. The mFishTank7–9 and mFishTankColorN fields
 * receive the found View without any cast. The brightness views are cast to ImageView, and the
 * effect, on, off and W views to TextView. The title and the toolbar are bound without listeners.
 */
public class FishTankColoringActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a second unbind call detects that and throws.
   */
  private FishTankColoringActivity target;

  /**
   * Holds the fish_tank_7 view so unbind can remove its listener; each view field up to
   * view2131296596 does the same for the next clickable view, in the order the constructor binds
   * them.
   */
  private View view2131296574;

  private View view2131296575;

  private View view2131296576;

  private View view2131296577;

  private View view2131296578;

  private View view2131296579;

  private View view2131296580;

  private View view2131296581;

  private View view2131296582;

  private View view2131296583;

  private View view2131296584;

  private View view2131296585;

  private View view2131296586;

  private View view2131296587;

  private View view2131296588;

  private View view2131296589;

  private View view2131296590;

  private View view2131296591;

  private View view2131296592;

  private View view2131296593;

  private View view2131296594;

  private View view2131296595;

  private View view2131296596;

  /**
   * Holds the fish_tank_w view; title and toolbar are bound just before it but get no listener, so
   * they need no field here.
   */
  private View view2131296599;

  /**
   * Searches the whole window through the decor view, so it must be called after setContentView;
   * any earlier call fails on the first required lookup.
   */
  @UiThread
  public FishTankColoringActivity_ViewBinding(FishTankColoringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because all twenty-four anonymous listeners capture it.
   */
  @UiThread
  public FishTankColoringActivity_ViewBinding(final FishTankColoringActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; its value is copied into a field before the next lookup
    // replaces it.
    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // missing under source, so binding stops at the first missing clickable view.
    view = Utils.findRequiredView(source, R.id.fish_tank_7, "field 'mFishTank7' and method 'onViewClicked'");
    // Stored as the plain View returned by the lookup; no type check is applied to the tank views.
    target.mFishTank7 = view;
    view2131296574 = view;
    // The listener passes the clicked view on, so onViewClicked has to tell all these views apart
    // by id; the debouncing base class ignores a click that arrives before its posted re-enable
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_8, "field 'mFishTank8' and method 'onViewClicked'");
    target.mFishTank8 = view;
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_9, "field 'mFishTank9' and method 'onViewClicked'");
    target.mFishTank9 = view;
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView throws IllegalStateException when the view under this id is not an ImageView,
    // naming mFishTankBrightnessStrong in the message.
    view = Utils.findRequiredView(source, R.id.fish_tank_brightness_strong, "field 'mFishTankBrightnessStrong' and method 'onViewClicked'");
    target.mFishTankBrightnessStrong = Utils.castView(view, R.id.fish_tank_brightness_strong, "field 'mFishTankBrightnessStrong'", ImageView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_brightness_weak, "field 'mFishTankBrightnessWeak' and method 'onViewClicked'");
    target.mFishTankBrightnessWeak = Utils.castView(view, R.id.fish_tank_brightness_weak, "field 'mFishTankBrightnessWeak'", ImageView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The colour views are bound in the order 1, 10–15, then 2–6; the order only decides which
    // missing id is reported first, since each view gets its own listener.
    view = Utils.findRequiredView(source, R.id.fish_tank_color_1, "field 'mFishTankColor1' and method 'onViewClicked'");
    target.mFishTankColor1 = view;
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_color_10, "field 'mFishTankColor10' and method 'onViewClicked'");
    target.mFishTankColor10 = view;
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_color_11, "field 'mFishTankColor11' and method 'onViewClicked'");
    target.mFishTankColor11 = view;
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_color_12, "field 'mFishTankColor12' and method 'onViewClicked'");
    target.mFishTankColor12 = view;
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_color_13, "field 'mFishTankColor13' and method 'onViewClicked'");
    target.mFishTankColor13 = view;
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_color_14, "field 'mFishTankColor14' and method 'onViewClicked'");
    target.mFishTankColor14 = view;
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_color_15, "field 'mFishTankColor15' and method 'onViewClicked'");
    target.mFishTankColor15 = view;
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_color_2, "field 'mFishTankColor2' and method 'onViewClicked'");
    target.mFishTankColor2 = view;
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_color_3, "field 'mFishTankColor3' and method 'onViewClicked'");
    target.mFishTankColor3 = view;
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_color_4, "field 'mFishTankColor4' and method 'onViewClicked'");
    target.mFishTankColor4 = view;
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_color_5, "field 'mFishTankColor5' and method 'onViewClicked'");
    target.mFishTankColor5 = view;
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_color_6, "field 'mFishTankColor6' and method 'onViewClicked'");
    target.mFishTankColor6 = view;
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The effect and power views from here down are cast to TextView; a layout that uses another
    // widget type for any of them fails at its castView.
    view = Utils.findRequiredView(source, R.id.fish_tank_fade, "field 'mFishTankFade' and method 'onViewClicked'");
    target.mFishTankFade = Utils.castView(view, R.id.fish_tank_fade, "field 'mFishTankFade'", TextView.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_flash, "field 'mFishTankFlash' and method 'onViewClicked'");
    target.mFishTankFlash = Utils.castView(view, R.id.fish_tank_flash, "field 'mFishTankFlash'", TextView.class);
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_off, "field 'mFishTankOff' and method 'onViewClicked'");
    target.mFishTankOff = Utils.castView(view, R.id.fish_tank_off, "field 'mFishTankOff'", TextView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_on, "field 'mFishTankOn' and method 'onViewClicked'");
    target.mFishTankOn = Utils.castView(view, R.id.fish_tank_on, "field 'mFishTankOn'", TextView.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_smooth, "field 'mFishTankSmooth' and method 'onViewClicked'");
    target.mFishTankSmooth = Utils.castView(view, R.id.fish_tank_smooth, "field 'mFishTankSmooth'", TextView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fish_tank_strobe, "field 'mFishTankStrobe' and method 'onViewClicked'");
    target.mFishTankStrobe = Utils.castView(view, R.id.fish_tank_strobe, "field 'mFishTankStrobe'", TextView.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast happen in one call; with no click handling, no field is needed to undo
    // anything for the title.
    target.mFishTankTitle = Utils.findRequiredViewAsType(source, R.id.fish_tank_title, "field 'mFishTankTitle'", TextView.class);
    // The expected type is the support-library Toolbar, so a platform Toolbar under this id fails
    // the cast.
    target.mFishTankToolbar = Utils.findRequiredViewAsType(source, R.id.fish_tank_toolbar, "field 'mFishTankToolbar'", Toolbar.class);
    // Bound last among the clickable views, so its field view2131296599 is the last one cleared by
    // unbind.
    view = Utils.findRequiredView(source, R.id.fish_tank_w, "field 'mFishTankW' and method 'onViewClicked'");
    target.mFishTankW = Utils.castView(view, R.id.fish_tank_w, "field 'mFishTankW'", TextView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else, so a repeated
    // call throws at 557 without touching the views.
    FishTankColoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are all null; code in the activity that runs after unbind
    // must not use them.
    target.mFishTank7 = null;
    target.mFishTank8 = null;
    target.mFishTank9 = null;
    target.mFishTankBrightnessStrong = null;
    target.mFishTankBrightnessWeak = null;
    target.mFishTankColor1 = null;
    target.mFishTankColor10 = null;
    target.mFishTankColor11 = null;
    target.mFishTankColor12 = null;
    target.mFishTankColor13 = null;
    target.mFishTankColor14 = null;
    target.mFishTankColor15 = null;
    target.mFishTankColor2 = null;
    target.mFishTankColor3 = null;
    target.mFishTankColor4 = null;
    target.mFishTankColor5 = null;
    target.mFishTankColor6 = null;
    target.mFishTankFade = null;
    target.mFishTankFlash = null;
    target.mFishTankOff = null;
    target.mFishTankOn = null;
    target.mFishTankSmooth = null;
    target.mFishTankStrobe = null;
    target.mFishTankTitle = null;
    target.mFishTankToolbar = null;
    target.mFishTankW = null;

    // Each listener keeps the activity reachable through the captured target, so detaching them
    // releases it and stops onViewClicked from running after unbind.
    view2131296574.setOnClickListener(null);
    // Nulling the field releases this binding's own reference to the view; the same pair repeats
    // for every clickable view.
    view2131296574 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    // The W view is handled last, matching its binding order in the constructor.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
  }
}
