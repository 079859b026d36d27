/*
 * Lists a camera's alarm records for one day. loadData looks up the device by the serial in the
 * intent and searches the current day, and picking a date in the dialog moves mDate and searches
 * again. searchAlarmLog writes the date on the button and asks FunSupport for the file list.
 * onDeviceFileListChanged then replaces the rows with the text of each record returned.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 摄像头的警报信息：按日期查询设备的报警记录
 */
public class CameraAlarmLogListActivity extends BaseActivity implements OnFunDeviceOptListener {

    /**
     * Extra key written by newIntent and read in loadData.
     */
    private static final String INTENT_FUN_DEVICE_SN = "fun_device_sn";
    @BindView(R.id.camera_alarm_log_back_iv)
    ImageView mCameraAlarmLogBackIv;
    @BindView(R.id.camera_alarm_log_title_bar_rl)
    RelativeLayout mCameraAlarmLogTitleBarRl;
    @BindView(R.id.listAlarmInfo)
    ListView mListAlarmInfo;
    @BindView(R.id.btnSelectDate)
    Button mBtnSelectDate;

    private FunDevice mFunDevice;
    /**
     * Starts at the current day. The date dialog opens on this value and the search uses it, so
     * the dialog reopens on the last searched day.
     */
    private Calendar mDate = Calendar.getInstance();
    /**
     * The adapter wraps this exact list, so the list is cleared and refilled in place and never
     * replaced.
     */
    private List<String> mAlarmInfos = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public static Intent newIntent(Context context, String sn) {
        Intent intent = new Intent(context, CameraAlarmLogListActivity.class);
        intent.putExtra(INTENT_FUN_DEVICE_SN, sn);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_camera_alarm_log_list);
        ButterKnife.bind(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mAlarmInfos);
        mListAlarmInfo.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        // Paired with the removal in onDestroy.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
    }

    @Override
    public void loadData() {
        mFunDevice = FunSupport.getInstance().findDeviceBySn(getIntent().getStringExtra(INTENT_FUN_DEVICE_SN));
        // A device that is not found does not close this screen; searchAlarmLog shows a toast and
        // the list stays empty.
        searchAlarmLog();
    }

    @Override
    protected void onDestroy() {
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        super.onDestroy();
    }

    @OnClick({R.id.camera_alarm_log_back_iv, R.id.btnSelectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera_alarm_log_back_iv:
                finish();
                break;
            case R.id.btnSelectDate:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based like Calendar.MONTH, so it passes
                        // straight through; for example, picking March gives month 2.
                        mDate.set(year, month, dayOfMonth);
                        searchAlarmLog();
                    }
                }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    private void searchAlarmLog() {
        // The button label is updated before the device check, so the chosen date shows even when
        // no device was found.
        mBtnSelectDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mDate.getTime()));
        if (mFunDevice == null) {
            showToast(R.string.device_not_exist);
            return;
        }
        showWaitDialog();
        // The result comes back through onDeviceFileListChanged with the records, or through
        // onDeviceFileListGetFailed.
        FunSupport.getInstance().requestDeviceFileList(mFunDevice, mDate);
    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] datas) {
        // Replies for another device id, or any reply when no device was found, are skipped.
        if (mFunDevice == null || funDevice.getId() != mFunDevice.getId()) {
            return;
        }
        hideWaitDialog();
        mAlarmInfos.clear();
        // Each record becomes one row showing its toString text, in the order returned.
        for (H264_DVR_FILE_DATA data : datas) {
            mAlarmInfos.add(data.toString());
        }
        mAdapter.notifyDataSetChanged();
        // An empty result has still cleared the earlier rows before the toast appears.
        if (mAlarmInfos.isEmpty()) {
            showToast("当天没有报警记录");
        }
    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {
        // On failure, the rows from the previous search stay on screen.
        hideWaitDialog();
        showToast("查询报警记录失败");
    }

    /**
     * The remaining listener callbacks are unused here and are left empty.
     */
    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {
    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {
    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {
    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {
    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {
    }
}
