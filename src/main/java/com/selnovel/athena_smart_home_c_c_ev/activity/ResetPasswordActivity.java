/*
 * Changes a user's password after the user enters a phone number, the old password and the new
 * password twice, then reports the outcome on a result screen. A Next click checks the four
 * fields, hashes both passwords with Tool.MD5 and sends a ModifyPasswordByOld message through the
 * shared CtrHandler client. The reply reaches the listener installed in onResume. On success, the
 * phone and new password are stored both in the servo object and in the "user" preferences before
 * the result screen opens. On failure, only the result screen opens.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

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

public class ResetPasswordActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1;
    @BindView(R.id.reset_psw_back_ll)
    LinearLayout mResetPswBackLl;
    @BindView(R.id.reset_psw_phone_et)
    EditText mResetPswPhoneEt;
    @BindView(R.id.reset_psw_old_psw_et)
    EditText mResetPswOldPswEt;
    @BindView(R.id.reset_psw_new_psw_et)
    EditText mResetPswNewPswEt;
    @BindView(R.id.reset_psw_repeat_new_psw_et)
    EditText mResetPswRepeatNewPswEt;
    @BindView(R.id.reset_psw_next_btn)
    Button mResetPswNextBtn;

    @Override
    public void initView() {
        // The layout must be set before binding, because binding searches the window's views.
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(this.mResetPswBackLl);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Installed again on every resume. Only MODIFY_PASSWORD_BY_OLD replies are acted on; every
        // other action falls to default.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(final Messages.Message message) {
                switch (message.getActionCase()) {
                    case MODIFY_PASSWORD_BY_OLD:
                        // The stored values are read from the fields when the reply arrives. The
                        // password comes from the repeat field, which matched the new-password
                        // field when the request was sent.
                        if (message.getResult() == Messages.Result.SUCCESS) {
                            //保存新密码
                            CtrHandler.getInstance().getServo().setUsername(ResetPasswordActivity.
                                    this.mResetPswPhoneEt.getText().toString().trim());
                            CtrHandler.getInstance().getServo().setPassword(ResetPasswordActivity.
                                    this.mResetPswRepeatNewPswEt.getText().toString().trim());

                            // Saved under the keys user_name and user_password in a private "user"
                            // preferences file. commit writes synchronously before the result
                            // screen starts.
                            SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("user_name", ResetPasswordActivity.this.mResetPswPhoneEt.getText().toString().trim());
                            editor.putString("user_password", ResetPasswordActivity.this.mResetPswRepeatNewPswEt.getText().toString().trim());
                            editor.commit();

                            // The server's error text is passed to the result screen in both
                            // outcomes, along with the success flag.
                            final Intent intent = ResetPasswordResultActivity.newIntent(ResetPasswordActivity.this, true, message.getError());
                            startActivity(intent);
                        } else {
                            // A non-SUCCESS result leaves the stored credentials unchanged and
                            // opens the result screen with a false flag.
                            final Intent intent = ResetPasswordResultActivity.newIntent(ResetPasswordActivity.this, false, message.getError());
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.reset_psw_back_ll, R.id.reset_psw_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset_psw_back_ll:
                finish();
                break;
            case R.id.reset_psw_next_btn:
                // Any field that is empty after trimming stops the request with a toast. A field
                // of only spaces counts as empty.
                if (TextUtils.isEmpty(ResetPasswordActivity.this.mResetPswPhoneEt.getText().toString().trim()) ||
                        TextUtils.isEmpty(ResetPasswordActivity.this.mResetPswOldPswEt.getText().toString().trim()) ||
                        TextUtils.isEmpty(ResetPasswordActivity.this.mResetPswNewPswEt.getText().toString().trim()) ||
                        TextUtils.isEmpty(ResetPasswordActivity.this.mResetPswRepeatNewPswEt.getText().toString().trim())) {
                    ResetPasswordActivity.this.showToastInCenter("请将上述内容填写完成");
                } else if (ResetPasswordActivity.this.mResetPswNewPswEt.getText().toString().trim().
                        equals(ResetPasswordActivity.this.mResetPswRepeatNewPswEt.getText().toString().trim())) {
                    Messages.Message.Builder message = Messages.Message.newBuilder();
                    Messages.ModifyPasswordByOld.Builder modifyPasswordByOld = Messages.ModifyPasswordByOld.newBuilder();
                    // The phone is sent as trimmed text, without the format check the
                    // phone-replacement screen applies.
                    modifyPasswordByOld.setPhone(ResetPasswordActivity.this.mResetPswPhoneEt.getText().toString().trim());
                    // 密码以 MD5 形式发送
                    modifyPasswordByOld.setPasswordOld(Tool.MD5(ResetPasswordActivity.this.mResetPswOldPswEt.getText().toString().trim()));
                    // Only the hashes are placed in the message. The repeat field supplies the new
                    // password, and it equals the new-password field at this point.
                    modifyPasswordByOld.setPasswordNew(Tool.MD5(ResetPasswordActivity.this.mResetPswRepeatNewPswEt.getText().toString().trim()));

                    message.setModifyPasswordByOld(modifyPasswordByOld);

                    // Sends only when the shared client exists, is running and is connected. The
                    // progress indicator appears only in that case; otherwise a toast is shown.
                    if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() &&
                            CtrHandler.getInstance().getClient().isConnected()) {
                        CtrHandler.getInstance().onProgressShowListener.show();
                        CtrHandler.getInstance().getClient().send(message.build());
                    } else {
                        ResetPasswordActivity.this.showToastInCenter("服务器未连接");
                    }
                } else {
                    // Reached when all fields are filled but the two new entries differ after
                    // trimming.
                    ResetPasswordActivity.this.showToastInCenter("两次密码输入不一致");
                }
                break;
        }
    }
}
