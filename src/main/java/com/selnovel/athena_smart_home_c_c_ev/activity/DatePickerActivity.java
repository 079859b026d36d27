/*
 * Lets the user pick a start day and an end day and returns both to the calling activity. loadData
 * seeds the start picker from the "begin_mills" extra and the end picker from the current time.
 * Each picker's change listener copies its date into a text label. Tapping the view label packs
 * both picked days into Calendar extras and finishes with RESULT_OK. The back icon leaves without
 * setting a result here.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView  datePickerBack;
    private DatePicker dpLogcatBegin;
    private DatePicker dpLogcatEnd;
    private TextView   tvLogcatView;
    private TextView   tvDateBegin;
    private TextView   tvDateEnd;

    @Override
    public void initView() {
        setContentView(R.layout.activity_date_picker);
        datePickerBack = (ImageView) findViewById(R.id.date_picker_back);
        dpLogcatBegin = (DatePicker) findViewById(R.id.dp_logcat_begin);
        dpLogcatEnd = (DatePicker) findViewById(R.id.dp_logcat_end);
        tvLogcatView = (TextView) findViewById(R.id.tv_logcat_view);
        tvDateBegin = (TextView) findViewById(R.id.tv_date_begin);
        tvDateEnd = (TextView) findViewById(R.id.tv_date_end);

    }

    @Override
    public void initEvent() {

        datePickerBack.setOnClickListener(this);
        tvLogcatView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Without a "begin_mills" extra the value stays 0, so the start picker and its label show
        // the epoch start in the device time zone.
        long mills = 0;
        if (getIntent().hasExtra("begin_mills")) {
            mills = getIntent().getLongExtra("begin_mills", 0);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = new Date(mills);
        tvDateBegin.setText(sdf.format(date1));
        // Calendar.MONTH counts from 0, the same way DatePicker.init expects, so the month passes
        // through unchanged.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        int year = c1.get(Calendar.YEAR);
        int monthOfYear = c1.get(Calendar.MONTH);
        int dayOfMonth = c1.get(Calendar.DAY_OF_MONTH);
        dpLogcatBegin.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Adds 1 because the picker reports months from 0. Unlike the yyyy-MM-dd text set
                // at load, this label does not zero-pad the month or day.
                tvDateBegin.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        });
        Date date = new Date(System.currentTimeMillis());
        tvDateEnd.setText(sdf.format(date));
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date);
        dpLogcatEnd.init(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                tvDateEnd.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        });


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.date_picker_back:
                onBackPressed();
                break;
            case R.id.tv_logcat_view:

                // set(year, month, day) leaves the hour, minute, second and millisecond at the
                // current time. Both Calendars therefore carry the time of the tap on the picked
                // days.
                Calendar begin = Calendar.getInstance();
                begin.set(dpLogcatBegin.getYear(), dpLogcatBegin.getMonth(), dpLogcatBegin.getDayOfMonth());
                Calendar end = Calendar.getInstance();
                end.set(dpLogcatEnd.getYear(), dpLogcatEnd.getMonth(), dpLogcatEnd.getDayOfMonth());
                Intent i = new Intent();
                // Calendar is Serializable, so both values travel as serializable extras under the
                // keys the caller reads back.
                i.putExtra("check_begin", begin);
                i.putExtra("check_end", end);
                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }
}
