/*
 * Last step of a phone-number password reset. newIntent carries the phone number and verification
 * code, and loadData reads them into fields. The next button checks the two password fields, then
 * sends a ModifyPassword message with the phone and the MD5 of the new password. The reply arrives
 * through the listener registered in onResume, which on MODIFY_PASSWORD switches to the UI thread.
 * On SUCCESS it stores the new credentials in the CtrHandler servo and the user preferences, then
 * opens ResetPasswordResultActivity with the success flag and the server's error; that screen also
 * opens on failure.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.ralrito.common.Tool;
import com.ralrito.protocol.Messages;

public class ForgetPasswordNewPswActivity extends BaseActivity {

    /**
     * Extra keys shared by newIntent and loadData.
     */
    private static final String INTENT_PHONE_NUM = "intent_phone_num";
    private static final String INTENT_VERIFICATION_CODE = "intent_verification_code";
    @BindView(R.id.forget_password_new_num_back_ll)
    LinearLayout mForgetPasswordNewNumBackLl;
    /**
     * Null until loadData runs, and they stay null if the extras are missing; phoneNum becomes
     * both the ModifyPassword phone and the stored user name.
     */
    private String phoneNum;
    private String code;
    @BindView(R.id.forget_password_new_psw_et)
    EditText mForgetPasswordNewPswEt;
    @BindView(R.id.forget_password_repeat_new_psw_et)
    EditText mForgetPasswordRepeatNewPswEt;
    @BindView(R.id.forget_password_new_psw_next_btn)
    Button mForgetPasswordNewPswNextBtn;

    public static Intent newIntent(Context context, String phoneNum, String code) {
        Intent intent = new Intent(context, ForgetPasswordNewPswActivity.class);
        intent.putExtra(INTENT_PHONE_NUM, phoneNum);
        intent.putExtra(INTENT_VERIFICATION_CODE, code);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_forget_password_new_num);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mForgetPasswordNewNumBackLl);
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(final Messages.Message message) {
                switch (message.getActionCase()) {
                    case MODIFY_PASSWORD:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the password is read again from the repeat field,
                                // trimmed, and kept in plain text in the servo and in preferences,
                                // while the server only received its MD5. The field still holds
                                // the value that was sent unless the user edited it after pressing
                                // next.
                                if (message.getResult() == Messages.Result.SUCCESS) {
                                    CtrHandler.getInstance().getServo().setUsername(phoneNum);
                                    CtrHandler.getInstance().getServo().setPassword(mForgetPasswordRepeatNewPswEt.getText().toString().trim());
//                                    此处要给保存在本地的手机号和密码进行修改
                                    SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString("user_name", phoneNum);
                                    editor.putString("user_password", mForgetPasswordRepeatNewPswEt.getText().toString().trim());
                                    // commit writes synchronously, so the saved name and password
                                    // are stored before the result screen opens.
                                    editor.commit();
                                    Intent intent = ResetPasswordResultActivity.newIntent(ForgetPasswordNewPswActivity.this, true, message.getError());
                                    startActivity(intent);
                                } else {
                                    Intent intent = ResetPasswordResultActivity.newIntent(ForgetPasswordNewPswActivity.this, false, message.getError());
                                    startActivity(intent);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void loadData() {
        if (getIntent() != null) {
            phoneNum = getIntent().getStringExtra(INTENT_PHONE_NUM);
            code = getIntent().getStringExtra(INTENT_VERIFICATION_CODE);
        }
    }


    @OnClick({R.id.forget_password_new_num_back_ll, R.id.forget_password_new_psw_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_password_new_num_back_ll:
                finish();
                break;
            case R.id.forget_password_new_psw_next_btn:
                // The first field is trimmed before its empty check but the repeat field is not,
                // so a repeat of only spaces passes here and then fails the trimmed comparison
                // below. Trailing spaces are ignored in the match: "abc" and "abc " count as
                // equal, and "abc" is what gets hashed.
                if (TextUtils.isEmpty(mForgetPasswordNewPswEt.getText().toString().trim()) ||
                        TextUtils.isEmpty(mForgetPasswordRepeatNewPswEt.getText().toString())) {
                    showToastInCenter("请将上述内容填写完整");
                } else if (!mForgetPasswordNewPswEt.getText().toString().trim().equals(mForgetPasswordRepeatNewPswEt.getText().toString().trim())) {
                    showToastInCenter("两次密码输入不一致");
                } else {
                    Messages.Message.Builder message = Messages.Message.newBuilder();
                    Messages.ModifyPassword.Builder builder = Messages.ModifyPassword.newBuilder();
                    builder.setPhone(phoneNum);
                    builder.setPassword(Tool.MD5(mForgetPasswordRepeatNewPswEt.getText().toString().trim()));
                    message.setModifyPassword(builder);
                    // The progress indicator is shown only when the message is actually sent;
                    // otherwise a toast reports that the server is not connected and nothing is
                    // queued.
                    if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() && CtrHandler.getInstance().getClient().isConnected()) {
                        CtrHandler.getInstance().onProgressShowListener.show();
                        CtrHandler.getInstance().getClient().send(message.build());
                    } else {
                        showToastInCenter("服务器未连接");
                    }
                }
                break;
        }
    }
}
