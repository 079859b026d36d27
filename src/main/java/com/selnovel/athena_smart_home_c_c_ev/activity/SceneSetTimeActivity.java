/*
 * Lets the user set a scene's start condition: a time of day, repeated daily or tied to one chosen
 * date, and hands these back to the calling screen as an activity result. newIntent packs the
 * scene title, a date with a 1-based month, the time and an update flag. loadData reads the flag
 * and, when editing, the saved time. initEvent seeds the date and wires listeners that copy every
 * picker or spinner change into the fields. Confirm returns year, month, day, hour, minute and the
 * repeat flag with RESULT_OK. Cancel in update mode also tells the scene editor that the start
 * time was removed.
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

public class SceneSetTimeActivity extends BaseActivity {


    /**
     * The title and update keys are only read inside this class, so they stay private. The date,
     * time and repeat keys are public because the same keys carry the chosen values back in the
     * result intent, where the caller reads them.
     */
    private static final String INTENT_EXTRA_SCENE = "intent_extra_scene";
    private static final String INTENT_EXTRA_SCENE_UPDATE = "intent_extra_scene_update";
    public static final String INTENT_EXTRA_SCENE_YEAR = "intent_extra_scene_year";
    public static final String INTENT_EXTRA_SCENE_MOUTH = "intent_extra_scene_mouth";
    public static final String INTENT_EXTRA_SCENE_DAY = "intent_extra_scene_day";
    public static final String INTENT_EXTRA_SCENE_HOUR = "intent_extra_scene_hour";
    public static final String INTENT_EXTRA_SCENE_MINUTE = "intent_extra_scene_minute";
    public static final String INTENT_EXTRA_SCENE_IS_REPEAT = "intent_extra_scene_is_repeat";

    @BindView(R.id.scene_time_back)
    ImageView mSceneTimeBack;
    @BindView(R.id.tp_scene_select_time)
    TimePicker mTpSceneSelectTime;
    @BindView(R.id.scene_time_sure)
    ImageView mSceneTimeSure;
    @BindView(R.id.btn_scene_cancel_set_time)
    Button mBtnSceneCancelSetTime;
    @BindView(R.id.dp_scene_select_date)
    DatePicker mDpSceneSelectDate;
    @BindView(R.id.sp_scene_time_mode)
    Spinner mSpSceneTimeMode;

    private String mSceneName;
    /**
     * Set from the intent in loadData. It decides whether the date is seeded from the intent and
     * whether cancelling reports a removed start time to the scene editor.
     */
    private boolean isUpdate = false;
    /**
     * Updated by the time picker's change listener and sent back on confirm.
     */
    private int hour;
    private int minute;


    /**
     * Spinner items in order, with the daily label first so the initial selection agrees with
     * isRepeat's default of true. The selection listener compares items with MODE_EVERYDAY, so
     * each label is both the text shown and the mode key.
     */
    private List<String> modeList;

    /**
     * 针对起始不同模式的触发条件
     */
    private static String MODE_EVERYDAY = "每天";
    private static String MODE_SELECT_TIME = "选择日期";

    /**
     * True means the scene triggers every day at the chosen time; false means only on the chosen
     * date. It is returned under INTENT_EXTRA_SCENE_IS_REPEAT.
     */
    private boolean isRepeat = true;

    /**
     * Chosen date with a 1-based month (March is 3), unlike Calendar and DatePicker, which count
     * months from 0.
     */
    private int year;
    private int mouth;
    private int day;


    /**
     * Expects a 1-based month, the same as in the result. The date and time extras are read back
     * only when isupdate is true. The values come back through setResult, so the caller has to
     * start this screen for a result to receive them.
     */
    public static Intent newIntent(Context packageContext, String sceneTitle, int year, int mouth, int day, int hour, int minute, boolean isupdate) {
        Intent intent = new Intent(packageContext, SceneSetTimeActivity.class);
        intent.putExtra(INTENT_EXTRA_SCENE, sceneTitle);
        intent.putExtra(INTENT_EXTRA_SCENE_YEAR,year);
        intent.putExtra(INTENT_EXTRA_SCENE_MOUTH,mouth);
        intent.putExtra(INTENT_EXTRA_SCENE_DAY,day);
        intent.putExtra(INTENT_EXTRA_SCENE_HOUR, hour);
        intent.putExtra(INTENT_EXTRA_SCENE_MINUTE, minute);
        intent.putExtra(INTENT_EXTRA_SCENE_UPDATE,isupdate);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_scene_set_time);
        ButterKnife.bind(this);

        modeList = new ArrayList<>();
        modeList.add(MODE_EVERYDAY);
        modeList.add(MODE_SELECT_TIME);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, modeList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpSceneTimeMode.setAdapter(arrayAdapter);

        mTpSceneSelectTime.setIs24HourView(true);

        // Starts hidden because the spinner's default item is the daily mode.
        mDpSceneSelectDate.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {
        mTpSceneSelectTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                SceneSetTimeActivity.this.hour = hour;
                SceneSetTimeActivity.this.minute = minute;
            }
        });

        mSpSceneTimeMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any item other than the daily label counts as date mode, so an added label would
                // also show the date picker.
                String s = (String) parent.getAdapter().getItem(position);
                if (s.equals(MODE_EVERYDAY)) {
                    isRepeat = true;
                    mDpSceneSelectDate.setVisibility(View.GONE);
                } else {

                    isRepeat = false;
                    mDpSceneSelectDate.setVisibility(View.VISIBLE);
                }
                Log.d("shiZi", "isRepeat=" + isRepeat);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to daily repeat but leaves the date picker's visibility as it was.
                isRepeat = true;
            }
        });

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        /* Time Zone*/
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Setting the zone after setTimeInMillis makes get recompute the fields in GMT+8, whatever
        // the device zone is. At 20:00 UTC the fields already read 04:00 of the next day, so the
        // default date is that next day.
        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH)+1; //这里要+1
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Log.d("shiZi", "day="+day);

        // In update mode the saved date comes from the intent, with today in GMT+8 as the fallback
        // for a missing extra. isUpdate is assigned in loadData, so this branch sees the intent's
        // flag only if loadData ran before initEvent.
        if (isUpdate){
            this.year = getIntent().getIntExtra(INTENT_EXTRA_SCENE_YEAR,year);
            this.mouth = getIntent().getIntExtra(INTENT_EXTRA_SCENE_MOUTH,mouth);
            this.day = getIntent().getIntExtra(INTENT_EXTRA_SCENE_DAY, day);
        }else {
            this.year = year;
            this.mouth = mouth;
            this.day = day;
        }

        // Defaults to the time the picker shows. When updating, loadData replaces it with the
        // values from the intent.
        hour = mTpSceneSelectTime.getCurrentHour();
        minute = mTpSceneSelectTime.getCurrentMinute();

        // For March, the stored 3 goes into the picker as 2, and the listener turns the picker's 2
        // back into 3.
        mDpSceneSelectDate.init(this.year, this.mouth - 1, this.day, new DatePicker.OnDateChangedListener() {  //这里有-1
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                SceneSetTimeActivity.this.year = year;
                SceneSetTimeActivity.this.mouth = monthOfYear+1; //这里+1
                SceneSetTimeActivity.this.day = dayOfMonth;
                Log.d("shiZi","mouth="+ mouth);
            }
        });

    }

    @Override
    public void loadData() {
        Intent intent = getIntent();

        mSceneName = intent.getStringExtra(INTENT_EXTRA_SCENE);

        // A missing flag means a new scene.
        isUpdate = intent.getBooleanExtra(INTENT_EXTRA_SCENE_UPDATE, false);

        // The fields are set from the intent before the picker, so they hold the requested time
        // whether or not the picker's listener fires. A missing extra gives 0.
        if (isUpdate) {
            hour = intent.getIntExtra(INTENT_EXTRA_SCENE_HOUR, 0);
            minute = intent.getIntExtra(INTENT_EXTRA_SCENE_MINUTE, 0);
            // setHour and setMinute exist only from API 23. Below that the picker is set through
            // setCurrentHour and setCurrentMinute instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTpSceneSelectTime.setHour(hour);
                mTpSceneSelectTime.setMinute(minute);
            } else {
                int requestedMinute = minute;
                mTpSceneSelectTime.setCurrentHour(hour);
                mTpSceneSelectTime.setCurrentMinute(requestedMinute);
            }
        }

    }

    @OnClick({R.id.scene_time_back, R.id.scene_time_sure, R.id.btn_scene_cancel_set_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back finishes without setResult, so the caller receives RESULT_CANCELED and no
            // values.
            case R.id.scene_time_back:
                finish();
                break;
            case R.id.scene_time_sure:
                Log.d("shiZi", "select hour=" + hour + " select minute=" + minute);

                // In daily mode the result still carries the date last held by the fields;
                // isRepeat tells the caller whether that date applies.
                Intent intent = new Intent();
                intent.putExtra(INTENT_EXTRA_SCENE_YEAR, year);
                intent.putExtra(INTENT_EXTRA_SCENE_MOUTH, mouth);
                intent.putExtra(INTENT_EXTRA_SCENE_DAY, day);
                intent.putExtra(INTENT_EXTRA_SCENE_HOUR, hour);
                intent.putExtra(INTENT_EXTRA_SCENE_MINUTE, minute);
                intent.putExtra(INTENT_EXTRA_SCENE_IS_REPEAT, isRepeat);

                Log.d("shiZi", "isRepeat=" + isRepeat);
                Log.d("shiZi", year +" "+ mouth+"  "+day+" "+hour +" "+minute+" ");

                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_scene_cancel_set_time:

                // Cancel also returns no result. In update mode it calls the scene editor through
                // its static instance, which must be set at that moment.
                if (isUpdate) {
                    //通知更新场景取消设置启动条件成功
                    CreateSceneActivity.sCreateSceneActivity.onDeleteSceneStartTimeSuccess();
                }
                finish();
                break;
        }
    }
}
