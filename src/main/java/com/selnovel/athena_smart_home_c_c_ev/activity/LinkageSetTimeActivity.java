/*
 * Lets the user pick a time of day and either daily repetition or a single date, then returns them
 * to the caller as activity result extras. newIntent packs an id, a date, a time and an update
 * flag. loadData reads the id and flag and, for an update, presets the time picker. initView
 * builds the mode spinner with the date picker hidden. initEvent keeps the year, mouth, day, hour
 * and minute fields and isRepeat in step with the pickers. Confirm returns these with RESULT_OK,
 * and back finishes without a result.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

///////////////////////////////////////////////////////////////////////////
// 联动设置选择时间
///////////////////////////////////////////////////////////////////////////
public class LinkageSetTimeActivity extends BaseActivity {
  /**
   * The keys used only on the way in stay private; the public keys are also used to read the
   * result intent built on confirm.
   */
  private static final String INTENT_EXTRA_LINKAGE_ID = "intent_extra_scene";
  public static final String INTENT_EXTRA_LINKAGE_YEAR = "intent_extra_scene_year";
  public static final String INTENT_EXTRA_LINKAGE_MOUTH = "intent_extra_scene_mouth";
  public static final String INTENT_EXTRA_LINKAGE_DAY = "intent_extra_scene_day";
  public static final String INTENT_EXTRA_LINKAGE_HOUR = "intent_extra_scene_hour";
  public static final String INTENT_EXTRA_LINKAGE_MINUTE = "intent_extra_scene_minute";
  public static final String INTENT_EXTRA_LINKAGE_IS_REPEAT = "intent_extra_scene_is_repeat";
  private static final String INTENT_EXTRA_LINKAGE_UPDATE = "intent_extra_scene_update";
  /**
   * The spinner choice is matched against this string to decide isRepeat, so the list entry and
   * that comparison must stay identical.
   */
  private static String MODE_EVERYDAY = "每天";
  private static String MODE_SELECT_TIME = "选择日期";
  @BindView(R.id.btn_scene_cancel_set_time)
  Button mBtnSceneCancelSetTime;
  @BindView(R.id.scene_time_sure)
  ImageView mSceneTimeSure;
  @BindView(R.id.scene_time_back)
  ImageView mSceneTimeBack;
  @BindView(R.id.sp_scene_time_mode)
  Spinner mSpSceneTimeMode;
  @BindView(R.id.dp_scene_select_date)
  DatePicker mDpSceneSelectDate;
  @BindView(R.id.tp_scene_select_time)
  TimePicker mTpSceneSelectTime;
  private List<String> modeList;
  private String mLinkageId;
  private boolean isUpdate = false;
  private boolean isRepeat = true;
  /**
   * mouth holds a 1-based month, 1 for January, unlike Calendar and DatePicker, which count from
   * 0.
   */
  private int year, mouth, day, hour, minute;

  public static Intent newIntent(Context context, String extraLinkageId,
      int year1, int mouth1, int day1, int hour, int minute,
      boolean isUpdate) {
    Intent intent = new Intent(context, LinkageSetTimeActivity.class);
    intent.putExtra(INTENT_EXTRA_LINKAGE_ID, extraLinkageId);
    intent.putExtra(INTENT_EXTRA_LINKAGE_YEAR, year1);
    intent.putExtra(INTENT_EXTRA_LINKAGE_MOUTH, mouth1);
    intent.putExtra(INTENT_EXTRA_LINKAGE_DAY, day1);
    intent.putExtra(INTENT_EXTRA_LINKAGE_HOUR, hour);
    intent.putExtra(INTENT_EXTRA_LINKAGE_MINUTE, minute);
    intent.putExtra(INTENT_EXTRA_LINKAGE_UPDATE, isUpdate);
    return intent;
  }

  @Override public void initView() {
    setContentView(R.layout.activity_scene_set_time);
    ButterKnife.bind(this);
    modeList = new ArrayList<>();
    modeList.add(MODE_EVERYDAY);
    modeList.add(MODE_SELECT_TIME);
    ArrayAdapter<String> stringArrayAdapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
            modeList);
    stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    mSpSceneTimeMode.setAdapter(stringArrayAdapter);
    mTpSceneSelectTime.setIs24HourView(true);
    // The date picker starts hidden because the first spinner entry, daily, is the default and
    // matches isRepeat starting true.
    mDpSceneSelectDate.setVisibility(View.GONE);
  }

  @Override public void initEvent() {
    mTpSceneSelectTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
      @Override public void onTimeChanged(TimePicker view, int hourOfDay, int minute1) {
        hour = hourOfDay;
        minute = minute1;
      }
    });
    mSpSceneTimeMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Choosing the first entry sets isRepeat and hides the date; any other entry shows the
        // date picker and makes the time a one-off.
        if (parent.getAdapter().getItem(position).equals(MODE_EVERYDAY)) {
          isRepeat = true;
          mDpSceneSelectDate.setVisibility(View.GONE);
        } else {
          isRepeat = false;
          mDpSceneSelectDate.setVisibility(View.VISIBLE);
        }
        Log.d("shiZi", "isRepeat=" + isRepeat);
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {
        isRepeat = true;
      }
    });
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    // Setting the zone after the millis makes the fields below come out in GMT+8, so near midnight
    // the day can differ from the device's local date.
    calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    int currentYear = calendar.get(Calendar.YEAR);
    int currentMouth = calendar.get(Calendar.MONTH) + 1;
    int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    Log.d("shiZi", "day=" + currentDay);
    // isUpdate is assigned only in loadData; if that has not run yet, the field is still false and
    // today's date is used.
    if (isUpdate) {
      year = getIntent().getIntExtra(INTENT_EXTRA_LINKAGE_YEAR, currentYear);
      mouth = getIntent().getIntExtra(INTENT_EXTRA_LINKAGE_MOUTH, currentMouth);
      day = getIntent().getIntExtra(INTENT_EXTRA_LINKAGE_DAY, currentDay);
    } else {
      year = currentYear;
      mouth = currentMouth;
      day = currentDay;
    }
    // Seeds hour and minute from the picker so that confirming without touching it returns the
    // time shown.
    hour = mTpSceneSelectTime.getCurrentHour();
    minute = mTpSceneSelectTime.getCurrentMinute();
    // DatePicker takes a 0-based month, so mouth 3 (March) is passed as 2 and the listener adds 1
    // back.
    mDpSceneSelectDate.init(year, mouth - 1, day,
        new DatePicker.OnDateChangedListener() {
          @Override
          public void onDateChanged(DatePicker view, int year1, int mouth1,
              int day1) {
            year = year1;
            mouth = mouth1 + 1;
            day = day1;
            Log.d("shiZi", "mouth=" + mouth);
          }
        });
  }

  @Override public void loadData() {
    mLinkageId = getIntent().getStringExtra(INTENT_EXTRA_LINKAGE_ID);
    isUpdate = getIntent().getBooleanExtra(INTENT_EXTRA_LINKAGE_UPDATE, false);
    if (isUpdate) {
      // Defaults of 0 give midnight when the caller left out the time.
      hour = getIntent().getIntExtra(INTENT_EXTRA_LINKAGE_HOUR, 0);
      minute = getIntent().getIntExtra(INTENT_EXTRA_LINKAGE_MINUTE, 0);
      // TimePicker.setHour and setMinute exist only from API 23. On older devices the picker is set
      // through setCurrentHour and setCurrentMinute instead.
      if (Build.VERSION.SDK_INT >= 23) {
        mTpSceneSelectTime.setHour(hour);
        mTpSceneSelectTime.setMinute(minute);
      } else {
        int requestedMinute = minute;
        mTpSceneSelectTime.setCurrentHour(hour);
        mTpSceneSelectTime.setCurrentMinute(requestedMinute);
      }
    }
  }

  @OnClick({ R.id.btn_scene_cancel_set_time, R.id.scene_time_back, R.id.scene_time_sure })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.scene_time_back:
        finish();
        break;
      case R.id.btn_scene_cancel_set_time:
        // In update mode the edit activity's cancelSetStartTime is called through its static
        // reference, which must be set; otherwise the screen just closes. Neither case sets a
        // result.
        if (isUpdate) {
          LinkageEditOrCreateActivity.sLinkageEditOrCreateActivity.cancelSetStartTime();
          finish();
        } else {
          finish();
        }
        break;
      case R.id.scene_time_sure:
        Log.d("shiZi", "select hour=" + hour + " select minute=" + minute);
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_LINKAGE_YEAR, year);
        intent.putExtra(INTENT_EXTRA_LINKAGE_MOUTH, mouth);
        intent.putExtra(INTENT_EXTRA_LINKAGE_DAY, day);
        intent.putExtra(INTENT_EXTRA_LINKAGE_HOUR, hour);
        intent.putExtra(INTENT_EXTRA_LINKAGE_MINUTE, minute);
        intent.putExtra(INTENT_EXTRA_LINKAGE_IS_REPEAT, isRepeat);
        Log.d("shiZi", "isRepeat=" + isRepeat);
        Log.d("shiZi", year + " " + mouth + "  " + day + " " + hour + " " + minute + " ");
        // Year, mouth and day are sent even when isRepeat is true; hour and minute come from the
        // picker listener or its initial reading.
        setResult(RESULT_OK, intent);
        finish();
        break;
    }
  }
}
