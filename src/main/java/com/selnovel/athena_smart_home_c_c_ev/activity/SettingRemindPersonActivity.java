/*
 * Shows three on/off rows, each with a check icon, and lets the user flip them one at a time.
 * initEvent looks up the views, routes every row and both closing controls to the single onClick,
 * and marks all three rows selected. After that, each row view's selected flag is the only record
 * of its state, and onClick shows or hides the matching icon to follow it.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

public class SettingRemindPersonActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each row's own View selected flag holds whether it is on; the icon field with the same
     * number mirrors that flag.
     */
    private RelativeLayout person_repeat_one;
    private RelativeLayout person_repeat_two;
    private RelativeLayout person_repeat_three;
    private ImageView person_repeat_one_iv;
    private ImageView person_repeat_two_iv;
    private ImageView setting_remind_back;
    private Button person_remind_submit;

    private ImageView person_repeat_three_iv;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting_remind_person);
    }

    @Override
    public void initEvent() {
        // Views must be found before any listener or flag is set on them, and findViewById needs
        // the layout set in initView first, or these fields stay null.
        findView();
        person_repeat_one.setOnClickListener(this);
        person_repeat_two.setOnClickListener(this);
        person_repeat_three.setOnClickListener(this);
        person_remind_submit.setOnClickListener(this);
        setting_remind_back.setOnClickListener(this);
        // Rows start selected here, so the first tap on any row goes down the unselect branch.
        person_repeat_one.setSelected(true);
        person_repeat_two.setSelected(true);
        person_repeat_three.setSelected(true);
    }

    private void findView() {
        person_repeat_one = (RelativeLayout) findViewById(R.id.person_repeat_one);
        person_repeat_two = (RelativeLayout) findViewById(R.id.person_repeat_two);
        person_repeat_three = (RelativeLayout) findViewById(R.id.person_repeat_three);
        person_repeat_one_iv = (ImageView) findViewById(R.id.person_repeat_one_iv);
        person_repeat_two_iv = (ImageView) findViewById(R.id.person_repeat_two_iv);
        setting_remind_back = (ImageView) findViewById(R.id.setting_remind_back);
        person_repeat_three_iv = (ImageView) findViewById(R.id.person_repeat_three_iv);
        person_remind_submit = (Button) findViewById(R.id.person_remind_submit);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Cases are matched on view ids, so a view only reacts if it was given this listener in
        // initEvent.
        switch (v.getId()) {
            // Submit and back both just close the screen with finish().
            case R.id.person_remind_submit:
                finish();
                break;
            case R.id.person_repeat_one:
                // Flip the row: a row that starts selected is turned off and its icon set
                // INVISIBLE, which keeps the icon's space in the layout; the next tap turns it
                // back on and shows the icon.
                if (person_repeat_one.isSelected()) {
                    person_repeat_one.setSelected(false);
                    person_repeat_one_iv.setVisibility(View.INVISIBLE);
                } else {
                    person_repeat_one.setSelected(true);
                    person_repeat_one_iv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.person_repeat_two:
                if (person_repeat_two.isSelected()) {
                    person_repeat_two.setSelected(false);
                    person_repeat_two_iv.setVisibility(View.INVISIBLE);
                } else {
                    person_repeat_two.setSelected(true);
                    person_repeat_two_iv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.person_repeat_three:
                if(person_repeat_three.isSelected()){
                    person_repeat_three.setSelected(false);
                    person_repeat_three_iv.setVisibility(View.INVISIBLE);
                }else {
                    person_repeat_three.setSelected(true);
                    person_repeat_three_iv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.setting_remind_back:
                finish();
                break;
        }
    }
}
