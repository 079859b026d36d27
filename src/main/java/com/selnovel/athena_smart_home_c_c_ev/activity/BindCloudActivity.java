/*
 * Binds a user to a cloud account from three text fields. A tap on the bind button checks that all
 * three trimmed fields are filled. It then sends the values, plus a fixed servo_type of 1, as
 * parameters of an HTTP GET. The response string is passed through a Handler as message 1 and
 * parsed from JSON into a BindInfo. Its result decides whether the screen closes, and the server's
 * message is shown as a toast either way.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.bean.BindInfo;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class BindCloudActivity extends BaseActivity implements View.OnClickListener {
    private ImageView bind_cloud_back;
    private EditText cloud_key;
    private EditText cloud_username;
    private EditText cloud_password;
    private Button bind_cloud;

    /**
     * Created without a looper argument, so it is tied to the thread that builds the activity, the
     * main thread, and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    BindInfo info = gson.fromJson((String) msg.obj, BindInfo.class);
                    // A result of "0" counts as success and closes the screen; any other value
                    // leaves the form open for another try.
                    if (info.getResult().equals("0")) {
                        showToast(info.getMsg());
                        finish();
                    } else {
                        showToast(info.getMsg());
                    }
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_bind_cloud);
        cloud_key = (EditText) findViewById(R.id.cloud_key);
        cloud_username = (EditText) findViewById(R.id.cloud_username);
        cloud_password = (EditText) findViewById(R.id.cloud_password);
        bind_cloud = (Button) findViewById(R.id.bind_cloud);
        bind_cloud_back = (ImageView) findViewById(R.id.bind_cloud_back);
    }

    @Override
    public void initEvent() {
        bind_cloud.setOnClickListener(this);
        bind_cloud_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_cloud_back:
                finish();
                break;
            case R.id.bind_cloud:
                // Input made only of whitespace is treated as empty, because each value is trimmed
                // first.
                if (TextUtils.isEmpty(cloud_key.getText().toString().trim())
                        || TextUtils.isEmpty(cloud_username.getText().toString().trim())
                        || TextUtils.isEmpty(cloud_password.getText().toString().trim())) {

                    showToast("请输入完整的信息");
                } else {
                    OkHttpUtils.get("http://cloud.vendor.example:8080/json/user_bind")
                            .params("phone", cloud_username.getText().toString().trim())
                            .params("servo_id", cloud_key.getText().toString().trim())
                            .params("user_name", cloud_password.getText().toString().trim())
                            .params("servo_type", 1)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // The body is handed to the Handler instead of being parsed
                                    // here, so the JSON parsing, the toast and finish() all happen
                                    // in handleMessage.
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = s;
                                    handler.sendMessage(message);

                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    // On failure a fixed network-error toast is shown and the
                                    // screen stays open.
                                    showToast("网络连接失败");
                                }
                            });
                }
                break;
        }
    }


}
