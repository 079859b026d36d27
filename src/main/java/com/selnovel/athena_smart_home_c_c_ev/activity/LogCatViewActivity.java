/*
 * Shows the status history of one device over a date range. loadData reads the device id from the
 * intent and, if the id is non-empty, asks for the last week. Tapping the date label opens
 * DatePickerActivity to pick a range, and "view all" asks for everything from 1970-01-01.
 * getLogcat sends each query as a QueryDeviceStatus message through CtrHandler's client. The
 * listener registered in initEvent receives the reply and posts it to the handler as what 1001.
 * The handler then refills statusList and dateStrings, which the adapter shares, and refreshes the
 * list. initEvent and the handler use the views found in initView.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.LogcatAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.WeakRefHandler;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LogCatViewActivity extends BaseActivity implements View.OnClickListener {

    private ImageView deviceModifyBack;
    private TextView tvLogcatDate;
    private TextView tvViewAll;
    private ListView lvLogcat;
    /**
     * The adapter is given this same list instance, so the handler clears and refills it instead
     * of assigning a new list.
     */
    private List<Units.MDeviceStatus> statusList = new ArrayList<Units.MDeviceStatus>();

    private String deviceId;//设备id

    private LogcatAdapter adapter;

    /**
     * A parallel list with one short date label per entry in statusList, at the same index.
     */
    private List<String> dateStrings = new ArrayList<>();

    /**
     * Start of the range currently shown. It is handed to DatePickerActivity so the picker can
     * start from it, and it is updated on every new query.
     */
    private long beginMills;

    /**
     * Applies a QueryDeviceStatus reply to the list. The what code 1001 links this handler to the
     * send in actionMethod.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // Both lists are cleared together so that their indexes stay aligned after the
                    // refill.
                    dateStrings.clear();
                    statusList.clear();
                    Messages.QueryDeviceStatus queryStatus = (Messages.QueryDeviceStatus) msg.obj;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // The label shows the range echoed back in the reply, not the range that was
                    // requested.
                    tvLogcatDate.setText(dateFormat.format(queryStatus.getBegin()) + " 至 " + dateFormat.format(queryStatus.getEnd()));
                    for (Units.MDeviceStatus status :
                            queryStatus.getItemsList()) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
                        dateStrings.add(simpleDateFormat.format(status.getCreated()));
                    }
                    statusList.addAll(queryStatus.getItemsList());
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback, as
            // Handler.Callback specifies.
            return false;
        }
    };

    private Handler handler = new WeakRefHandler(callback);

    @Override
    public void initView() {
        setContentView(R.layout.activity_log_cat_view);
        deviceModifyBack = findViewById(R.id.device_modify_back);
        tvLogcatDate = findViewById(R.id.tv_logcat_date);
        tvViewAll = findViewById(R.id.tv_view_all);
        lvLogcat = findViewById(R.id.lv_logcat);
    }

    @Override
    public void initEvent() {
        tvLogcatDate.setOnClickListener(this);
        deviceModifyBack.setOnClickListener(this);
        tvViewAll.setOnClickListener(this);
        // Registers a listener on the shared CtrHandler instance; only QUERY_DEVICE_STATUS replies
        // are acted on.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message message) {
                switch (message.getActionCase()) {
                    case QUERY_DEVICE_STATUS:
                        Log.e("QUERY_DEVICE_STATUS",message.toString());
                        // Moves the reply from the listener's thread onto the handler, which
                        // updates the views.
                        Message msg = Message.obtain();
                        msg.obj = message.getQueryDeviceStatus();
                        msg.what = 1001;
                        handler.sendMessage(msg);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Without the extra, deviceId stays null, no query is sent and the list stays empty.
        if (getIntent().hasExtra("device_id"))
            deviceId = getIntent().getStringExtra("device_id");
        if (!TextUtils.isEmpty(deviceId)) {
            // 默认查询最近一周
            beginMills = System.currentTimeMillis() - 604800000L;
            getLogcat(beginMills, System.currentTimeMillis());
        }
        // The adapter shares the two lists that the handler later clears and refills.
        adapter = new LogcatAdapter(this, statusList, dateStrings);
        lvLogcat.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_modify_back:
                onBackPressed();
                break;
            case R.id.tv_logcat_date:
                Intent intent = new Intent();
                intent.setClass(this, DatePickerActivity.class);
                intent.putExtra("begin_mills", beginMills);
                // Request code 101 is matched in onActivityResult to read the picked range.
                startActivityForResult(intent, 101);
                break;

            case R.id.tv_view_all:
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // The string is parsed in the device's local time zone, so beginMills is local
                    // midnight on that day, which can differ from epoch zero by the zone offset.
                    String begin = "1970-01-01";
                    tvLogcatDate.setText(begin + " 至 " + dateFormat.format(System.currentTimeMillis()));
                    Date parse = dateFormat.parse(begin);
                    beginMills = parse.getTime();
                    getLogcat(beginMills, System.currentTimeMillis());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The user id is set only when a servo exists. The message is sent only if the client exists,
     * is connected and is running; otherwise it is dropped and nothing is retried.
     */
    private void getLogcat(long beginDate, long endDate) {
        Messages.Message.Builder builder = Messages.Message.newBuilder();
        if (CtrHandler.getInstance().getServo()!=null)
        builder.setUserId(CtrHandler.getInstance().getServo().getUser().getId());

        Messages.QueryDeviceStatus.Builder statusBuilder = Messages.QueryDeviceStatus.newBuilder();
        statusBuilder.setBegin(beginDate);
        statusBuilder.setEnd(endDate);
        statusBuilder.setId(deviceId);
        builder.setQueryDeviceStatus(statusBuilder.build());
        //客户端存在且已连接并运行时
        if (CtrHandler.getInstance().getClient()!=null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            //发送
            CtrHandler.getInstance().getClient().send(builder.build());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Expects both extras to be Calendar objects; only the begin time is stored in
            // beginMills, and the end is used just for this query.
            Calendar beginCalendar = (Calendar) data.getSerializableExtra("check_begin");
            Calendar endCalendar = (Calendar) data.getSerializableExtra("check_end");
            beginMills = beginCalendar.getTimeInMillis();
            getLogcat(beginMills, endCalendar.getTimeInMillis());
        }
    }
}
