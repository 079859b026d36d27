/*
 * Lets the user switch each of seven weekday rows on or off, then move on to the time screen.
 * initEvent finds the views, marks all seven rows selected and routes every row, the next button
 * and the back icon to one onClick. Each tap flips one row's View selected flag and hides or shows
 * that row's check icon to match, so the flag holds the choice and the icon only mirrors it. The
 * next button starts SettingTimeActivity through the base class helper, and the back icon closes
 * this screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

public class SettingRepeatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One row per weekday, whose selected flag says whether that day is on; friday is declared and
     * looked up before thursday, which has no effect because each field is found by its own id.
     */
    private RelativeLayout time_repeat_sunday;
    private RelativeLayout time_repeat_monday;
    private RelativeLayout time_repeat_tuesday;
    private RelativeLayout time_repeat_wednesday;
    private RelativeLayout time_repeat_friday;
    private RelativeLayout time_repeat_thursday;
    private RelativeLayout time_repeat_saturday;
    /**
     * Check icons, one per row, shown while the matching row is selected.
     */
    private ImageView time_repeat_sunday_iv;
    private ImageView time_repeat_monday_iv;
    private ImageView time_repeat_tuesday_iv;
    private ImageView time_repeat_wednesday_iv;
    private ImageView time_repeat_thursday_iv;
    private ImageView time_repeat_friday_iv;
    private ImageView time_repeat_saturday_iv;
    /**
     * Button that opens the time screen.
     */
    private Button time_repeat_nest;
    private ImageView setting_repeat_back;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting_repeat);
    }

    @Override
    public void initEvent() {
        // findView must run first: all fields are null until it does, and it needs the layout from
        // initView to be in place.
        findView();
        // All seven days start selected, so each day's first tap turns it off.
        time_repeat_sunday.setSelected(true);
        time_repeat_monday.setSelected(true);
        time_repeat_tuesday.setSelected(true);
        time_repeat_wednesday.setSelected(true);
        time_repeat_thursday.setSelected(true);
        time_repeat_friday.setSelected(true);
        time_repeat_saturday.setSelected(true);
        // Sunday is registered last; the order does not matter because all rows share one handler
        // that dispatches on the view id.
        time_repeat_monday.setOnClickListener(this);
        time_repeat_tuesday.setOnClickListener(this);
        time_repeat_wednesday.setOnClickListener(this);
        time_repeat_thursday.setOnClickListener(this);
        time_repeat_friday.setOnClickListener(this);
        time_repeat_saturday.setOnClickListener(this);
        time_repeat_sunday.setOnClickListener(this);
        time_repeat_nest.setOnClickListener(this);
        setting_repeat_back.setOnClickListener(this);
    }

    private void findView() {
        time_repeat_sunday = (RelativeLayout) findViewById(R.id.time_repeat_sunday);
        time_repeat_monday = (RelativeLayout) findViewById(R.id.time_repeat_monday);
        time_repeat_tuesday = (RelativeLayout) findViewById(R.id.time_repeat_tuesday);
        time_repeat_wednesday = (RelativeLayout) findViewById(R.id.time_repeat_wednesday);
        time_repeat_friday = (RelativeLayout) findViewById(R.id.time_repeat_friday);
        time_repeat_thursday = (RelativeLayout) findViewById(R.id.time_repeat_thursday);
        time_repeat_saturday = (RelativeLayout) findViewById(R.id.time_repeat_saturday);
        time_repeat_sunday_iv = (ImageView) findViewById(R.id.time_repeat_sunday_iv);
        time_repeat_monday_iv = (ImageView) findViewById(R.id.time_repeat_monday_iv);
        time_repeat_tuesday_iv = (ImageView) findViewById(R.id.time_repeat_tuesday_iv);
        time_repeat_wednesday_iv = (ImageView) findViewById(R.id.time_repeat_wednesday_iv);
        time_repeat_thursday_iv = (ImageView) findViewById(R.id.time_repeat_thursday_iv);
        time_repeat_friday_iv = (ImageView) findViewById(R.id.time_repeat_friday_iv);
        time_repeat_saturday_iv = (ImageView) findViewById(R.id.time_repeat_saturday_iv);
        setting_repeat_back = (ImageView) findViewById(R.id.setting_repeat_back);
        time_repeat_nest = (Button) findViewById(R.id.time_repeat_nest);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // One case per clickable view id; the seven day cases share the same toggle pattern and
        // differ only in which row and icon they touch.
        switch (v.getId()) {
            case R.id.time_repeat_sunday:
                // Example: Sunday starts selected, so a first tap clears the flag and makes its
                // icon INVISIBLE, which leaves the row's layout unchanged; a second tap sets the
                // flag again and shows the icon.
                if (time_repeat_sunday.isSelected()) {
                    time_repeat_sunday.setSelected(false);
                    time_repeat_sunday_iv.setVisibility(View.INVISIBLE);
                } else {
                    time_repeat_sunday.setSelected(true);
                    time_repeat_sunday_iv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.time_repeat_monday:
                if (time_repeat_monday.isSelected()) {
                    time_repeat_monday.setSelected(false);
                    time_repeat_monday_iv.setVisibility(View.INVISIBLE);
                } else {
                    time_repeat_monday.setSelected(true);
                    time_repeat_monday_iv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.time_repeat_tuesday:
                if (time_repeat_tuesday.isSelected()) {
                    time_repeat_tuesday.setSelected(false);
                    time_repeat_tuesday_iv.setVisibility(View.INVISIBLE);
                } else {
                    time_repeat_tuesday.setSelected(true);
                    time_repeat_tuesday_iv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.time_repeat_wednesday:
                if (time_repeat_wednesday.isSelected()) {
                    time_repeat_wednesday.setSelected(false);
                    time_repeat_wednesday_iv.setVisibility(View.INVISIBLE);
                } else {
                    time_repeat_wednesday.setSelected(true);
                    time_repeat_wednesday_iv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.time_repeat_thursday:
                if (time_repeat_thursday.isSelected()) {
                    time_repeat_thursday.setSelected(false);
                    time_repeat_thursday_iv.setVisibility(View.INVISIBLE);
                } else {
                    time_repeat_thursday.setSelected(true);
                    time_repeat_thursday_iv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.time_repeat_friday:
                if (time_repeat_friday.isSelected()) {
                    time_repeat_friday.setSelected(false);
                    time_repeat_friday_iv.setVisibility(View.INVISIBLE);
                } else {
                    time_repeat_friday.setSelected(true);
                    time_repeat_friday_iv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.time_repeat_saturday:
                if (time_repeat_saturday.isSelected()) {
                    time_repeat_saturday.setSelected(false);
                    time_repeat_saturday_iv.setVisibility(View.INVISIBLE);
                } else {
                    time_repeat_saturday.setSelected(true);
                    time_repeat_saturday_iv.setVisibility(View.VISIBLE);
                }
                break;
            // Closes this screen and returns to the previous activity on the back stack.
            case R.id.setting_repeat_back:
                finish();
                break;
            case R.id.time_repeat_nest:
                // Explicit intent for the time screen, handed to toOtherActivity from the base
                // class to start it.
                Intent intent = new Intent(this, SettingTimeActivity.class);
                toOtherActivity(this, intent);
                break;
        }
    }
}
