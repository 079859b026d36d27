/*
 * Collects a feedback reason and a typed description and sends them to the server. The reason
 * comes back from FeedBackReasonActivity through onActivityResult, which stores its int in choice
 * and shows its text. The commit button posts the trimmed text, the user name, the servo login key
 * and choice from a worker thread. The outcome returns to the UI thread as handler message 1031 on
 * success, which finishes the screen, or 1032 on any other outcome.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.HttpUtils;
import com.ralrito.common.Types;

import org.json.JSONObject;

/**
 * 反馈意见：选择反馈原因(FeedBackReasonActivity)，填写问题描述后提交到服务器
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Matches the reason picker's result in onActivityResult; results carrying any other request
     * code are ignored there.
     */
    private static final int REQUEST_REASON = 104;

    private ImageView feed_back_back;
    private RelativeLayout feed_back_choose_reason;
    private TextView feed_back_reason_tv;
    private EditText feed_back_content;
    private Button feed_back_commit;

    /**
     * Stays at Option.NONE's value until a reason is picked, and is submitted as that value if the
     * user commits without choosing.
     */
    private int choice = Types.Option.NONE.getValue();//反馈原因

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * toasts and finish run on the UI thread even though the worker thread sends the messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1031:
                    showToast("提交成功");
                    finish();
                    break;
                case 1032:
                    showToast("提交失败");
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    public void initEvent() {
        feed_back_back = (ImageView) findViewById(R.id.feed_back_back);
        feed_back_choose_reason = (RelativeLayout) findViewById(R.id.feed_back_choose_reason);
        feed_back_reason_tv = (TextView) findViewById(R.id.feed_back_reason_tv);
        feed_back_content = (EditText) findViewById(R.id.feed_back_content);
        feed_back_commit = (Button) findViewById(R.id.feed_back_commit);

        feed_back_back.setOnClickListener(this);
        feed_back_choose_reason.setOnClickListener(this);
        feed_back_commit.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back_back:
                finish();
                break;
            case R.id.feed_back_choose_reason://选择反馈原因
                startActivityForResult(new Intent(this, FeedBackReasonActivity.class), REQUEST_REASON);
                break;
            case R.id.feed_back_commit://提交
                commitFeedBack(feed_back_content.getText().toString().trim());
                break;
        }
    }

    //网络请求不能在主线程
    private void commitFeedBack(final String content) {
        // Both values are read on the UI thread before the thread starts, and are captured as
        // finals by the Runnable.
        final String username = CtrHandler.getInstance().getServo().getUsername();
        final String servoId = CtrHandler.getInstance().getServo().getLoginKey();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = HttpUtils.getInstance().creatFeedBack(username, servoId, content, choice, null);
                // Success only when a response exists and its "result" equals the string "0";
                // optString gives "" for a missing key, so a reply without "result" counts as a
                // failure.
                if (result != null && "0".equals(result.optString("result"))) {
                    handler.sendEmptyMessage(1031);
                } else {
                    handler.sendEmptyMessage(1032);
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves the previous reason and label unchanged.
        if (requestCode == REQUEST_REASON && resultCode == RESULT_OK && data != null) {
            // Falls back to the current choice when the "value" extra is missing, so a partial
            // result never resets an earlier pick.
            choice = data.getIntExtra("value", choice);
            feed_back_reason_tv.setText(data.getStringExtra("reason"));
        }
    }
}
