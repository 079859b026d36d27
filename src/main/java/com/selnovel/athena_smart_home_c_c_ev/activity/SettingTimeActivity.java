/*
 * Lets the user pick between two reminder modes and, in the second one, set a start and end time.
 * The two mode rows act as a radio pair: every click selects one and clears the other, swaps their
 * check icons, and either expands or collapses the time panel with a height animation. Expanding
 * and collapsing share createDropAnimator. The collapse animator is kept in a field so that an
 * expand starting mid-collapse can cancel it. The start and end text views each open a 24-hour
 * time picker.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.TimePickerDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

public class SettingTimeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView setting_remind_time_back;
    private ImageView time_remind_whole_iv;
    private ImageView time_remind_declare_iv;
    private RelativeLayout time_remind_whole;
    private RelativeLayout time_remind_declare;
    private LinearLayout time_remind_select_time;
    /**
     * Tapping either text opens a time picker.
     */
    private TextView setting_remind_time_start;
    private TextView setting_remind_time_end;
    /**
     * Last collapse animator started, or null before any collapse; onClick and animateOpen read it
     * to tell whether a collapse is still running.
     */
    private ValueAnimator closeAnimator;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting_time);
    }

    @Override
    public void initEvent() {
        findView();
        setting_remind_time_back.setOnClickListener(this);
        time_remind_whole.setOnClickListener(this);
        time_remind_declare.setOnClickListener(this);
        setting_remind_time_start.setOnClickListener(this);
        setting_remind_time_end.setOnClickListener(this);
    }

    private void findView() {
        setting_remind_time_back = (ImageView) findViewById(R.id.setting_remind_time_back);
        time_remind_whole_iv = (ImageView) findViewById(R.id.time_remind_whole_iv);
        time_remind_declare_iv = (ImageView) findViewById(R.id.time_remind_declare_iv);
        time_remind_whole = (RelativeLayout) findViewById(R.id.time_remind_whole);
        time_remind_declare = (RelativeLayout) findViewById(R.id.time_remind_declare);
        time_remind_select_time = (LinearLayout) findViewById(R.id.time_remind_select_time);
        setting_remind_time_start = (TextView) findViewById(R.id.setting_remind_time_start);
        setting_remind_time_end = (TextView) findViewById(R.id.setting_remind_time_end);
        // Start state: first mode on, second off with its icon hidden; the panel's starting
        // visibility comes from the layout.
        time_remind_whole.setSelected(true);
        time_remind_declare.setSelected(false);
        time_remind_declare_iv.setVisibility(View.INVISIBLE);
    }


    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the first mode row toggles the pair, so tapping it while it is already
            // selected switches to the second mode instead of doing nothing.
            case R.id.time_remind_whole:
                if (time_remind_whole.isSelected()) {
                    time_remind_whole.setSelected(false);
                    time_remind_declare.setSelected(true);
                    time_remind_whole_iv.setVisibility(View.INVISIBLE);
                    time_remind_declare_iv.setVisibility(View.VISIBLE);
                    // Expand only if the panel is hidden or still collapsing; if it is already
                    // open nothing is replayed, so it does not snap back to zero height.
                    if (time_remind_select_time.getVisibility() == View.GONE
                            || (closeAnimator != null && closeAnimator.isRunning())) {
                        animateOpen(time_remind_select_time);
                    }
                } else {
                    time_remind_whole.setSelected(true);
                    time_remind_declare.setSelected(false);
                    time_remind_whole_iv.setVisibility(View.VISIBLE);
                    time_remind_declare_iv.setVisibility(View.INVISIBLE);
                    // Collapse from whatever height the panel has now.
                    animateClose(time_remind_select_time);
                }
                break;
            case R.id.time_remind_declare:
                // Mirror of the case above: after either branch exactly one of the two rows is
                // selected.
                if (time_remind_declare.isSelected()) {
                    time_remind_declare.setSelected(false);
                    time_remind_whole.setSelected(true);
                    time_remind_whole_iv.setVisibility(View.VISIBLE);
                    time_remind_declare_iv.setVisibility(View.INVISIBLE);
                    animateClose(time_remind_select_time);
                } else {
                    time_remind_declare.setSelected(true);
                    time_remind_whole.setSelected(false);
                    time_remind_whole_iv.setVisibility(View.INVISIBLE);
                    time_remind_declare_iv.setVisibility(View.VISIBLE);
                    if (time_remind_select_time.getVisibility() == View.GONE
                            || (closeAnimator != null && closeAnimator.isRunning())) {
                        animateOpen(time_remind_select_time);
                    }
                }
                break;
            case R.id.setting_remind_time_back:
                finish();
                break;
            case R.id.setting_remind_time_start:
                // Opens a 24-hour picker (last argument true) preset to 10:24 in the
                // MyTimePickerStyle theme; the chosen hour (0 to 23) and minute arrive in
                // onTimeSet.
                TimePickerDialog dialog = new TimePickerDialog(this, R.style.MyTimePickerStyle, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                    }
                }, 10, 24, true);
                dialog.show();
                break;
            case R.id.setting_remind_time_end:
                // Same picker as for the start time, used for the end time.
                TimePickerDialog dialog1 = new TimePickerDialog(this, R.style.MyTimePickerStyle, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                    }
                }, 10, 24, true);
                dialog1.show();
                break;
        }
    }

    /**
     * 播放展开动画
     */
    private void animateOpen(View view) {
        // Cancelling a running collapse makes Android call its end listener, which sets GONE;
        // doing this before setting VISIBLE below means the panel ends up shown.
        if (closeAnimator != null) {
            closeAnimator.cancel();
        }
        view.setVisibility(View.VISIBLE);
        // Grows the height from 0 to 580 pixels; the open animator is not kept, so the panel then
        // stays at a fixed 580 pixel height.
        ValueAnimator animator = createDropAnimator(view, 0, 580);
        animator.start();
    }

    /**
     * 播放收起动画
     */
    private void animateClose(View view) {
        // Current rendered height, for example 580 after a full expand or less if an expand was
        // still running, so the collapse starts where the panel is.
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        // Stored before starting so onClick can see this collapse as running.
        closeAnimator = animator;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE removes the panel from layout once its height reaches 0; this also runs if
                // the animator is cancelled.
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * 属性动画
     *
     * @param view   下拉列表控件
     * @param start  初始高度
     * @param end    结束高度
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        // Interpolates integers between start and end over the animator's default duration.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the current value into the layout height in pixels and sets
                // the params back, which makes the view re-measure; changing params.height alone
                // would not request a new layout.
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = value;
                view.setLayoutParams(params);
            }
        });
        return animator;
    }

}
