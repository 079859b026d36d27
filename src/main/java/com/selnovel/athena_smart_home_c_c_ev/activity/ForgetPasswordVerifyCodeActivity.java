/*
 * Runs the forgot-password verification step against the cloud protocol through the CtrHandler
 * singleton's client. Tapping the get-code view first sends a UserExist request for the typed
 * phone number. Only a non-error USER_EXIST reply starts the 60-second resend countdown and sends
 * a GetMessage request, whose reply shows a prompt naming the phone. The next button sends an
 * EnsureMessage with phone and code, and a SUCCESS reply opens ForgetPasswordNewPswActivity with
 * both values. Replies arrive through the listener registered in onResume, and a request is sent
 * only while the client exists, is running and is connected.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.PhoneNumUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.ralrito.protocol.Messages;

public class ForgetPasswordVerifyCodeActivity extends BaseActivity {

    @BindView(R.id.forget_password_back_ll)
    LinearLayout mForgetPasswordBackLl;
    @BindView(R.id.forget_password_num_et)
    EditText mForgetPasswordNumEt;
    @BindView(R.id.forget_password_code_et)
    EditText mForgetPasswordCodeEt;
    @BindView(R.id.forget_password_get_code_tv)
    TextView mForgetPasswordGetCodeTv;
    @BindView(R.id.forget_password_next_btn)
    Button mForgetPasswordNextBtn;
    @BindView(R.id.forget_password_prompt_tv)
    TextView mForgetPasswordPromptTv;
    /**
     * Created in initEvent and started only after the server confirms the number is registered;
     * cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forget_password_veirify_code);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mForgetPasswordBackLl);
    }

    @Override
    public void initEvent() {
        // Runs 60000 ms in total with a tick every 1000 ms; while it runs, the get-code view is
        // not clickable, so no second code can be requested before it finishes.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Ticks can still arrive while the activity is closing; returning early keeps them
                // from changing the views of a finishing screen.
                if (isFinishing()) {
                    return;
                }
                mForgetPasswordGetCodeTv.setClickable(false);
                // Integer division drops the fraction, so 42500 ms left shows as 42 before the
                // suffix.
                mForgetPasswordGetCodeTv.setText(l / 1000 + "s重新获取");

            }

            @Override
            public void onFinish() {
                // Makes the get-code view clickable again and hides the prompt, so a new code may
                // be requested.
                mForgetPasswordGetCodeTv.setClickable(true);
                mForgetPasswordGetCodeTv.setText("获取验证码");
                mForgetPasswordPromptTv.setVisibility(View.INVISIBLE);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume so that replies reach this screen while it is in front. Each
        // case below posts its view changes through runOnUiThread, so they run on the main thread.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message message) {
                switch (message.getActionCase())
                {
                    case GET_MESSAGE:
                        Messages.GetMessage getMessage = message.getGetMessage();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the reply carries an empty phone, the prompt is left as it
                                // was.
                                if (!TextUtils.isEmpty(getMessage.getPhone())) {
                                    String string = getResources().getString(R.string.send_verification_code_prompt);
                                    // The string resource is a format pattern, and the phone from
                                    // the reply is substituted into it.
                                    String s = String.format(string, getMessage.getPhone());
                                    mForgetPasswordPromptTv.setText(s);
                                    mForgetPasswordPromptTv.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        break;
                    case ENSURE_MESSAGE:
                        Log.d("shiZi","ENSURE_MESSAGE:"+message.toString());
                        switch (message.getResult())
                        {
                            case SUCCESS:
                                // The trimmed number and code are read from the fields when the
                                // reply arrives, so any edit made after tapping next is what gets
                                // passed on.
                                Intent intent = ForgetPasswordNewPswActivity.newIntent(ForgetPasswordVerifyCodeActivity.this,
                                        mForgetPasswordNumEt.getText().toString().trim(),
                                        mForgetPasswordCodeEt.getText().toString().trim()
                                );
                                startActivity(intent);
                                break;
                            case ERROR:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shows the server's error text taken from the reply.
                                        showToastInCenter(message.getError());
                                    }
                                });
                                break;

                        }
                        break;
                    case USER_EXIST:
                        Log.d("shiZi","USER_EXIST:"+message.toString());
                        Log.d("shiZi","error msg:"+message.getError());
                        // An ERROR result means the number has no account, so no code is requested
                        // and the countdown does not start.
                        if (message.getResult() == Messages.Result.ERROR) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToastInCenter("该手机号未注册");
                                }
                            });
                        } else {
                            // The countdown starts here, before getVerificationCode checks the
                            // connection.
                            if (mCountDownTimer != null) {
                                mCountDownTimer.start();
                            }
                            getVerificationCode(mForgetPasswordNumEt.getText().toString().trim());
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so that no tick or finish callback touches views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * ForgetPasswordVerifyCodeActivity_ViewBinding routes clicks on these three views to this
     * method.
     */
    @OnClick({R.id.forget_password_back_ll,R.id.forget_password_get_code_tv, R.id.forget_password_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_password_back_ll:
                finish();
                break;
            case R.id.forget_password_get_code_tv:
                // Only a number that PhoneNumUtil accepts triggers the registration check; any
                // other input gets a toast asking for a correct number.
                if (PhoneNumUtil.isMobilePhoneNumber(mForgetPasswordNumEt.getText().toString().trim())) {
                    checkPhoneNumIsRegister(mForgetPasswordNumEt.getText().toString().trim());
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;
            case R.id.forget_password_next_btn:
                // Both fields must be non-empty after trimming before the phone format is checked.
                // An invalid format blocks the request with a centred toast.
                if (TextUtils.isEmpty(mForgetPasswordNumEt.getText().toString().trim())
                        || TextUtils.isEmpty(mForgetPasswordCodeEt.getText().toString().trim())) {
                    showToastInCenter("请将上述信息填写完整");
                } else {
                    if (PhoneNumUtil.isMobilePhoneNumber(mForgetPasswordNumEt.getText().toString().trim())) {
                        verifyCode(mForgetPasswordNumEt.getText().toString().trim(), mForgetPasswordCodeEt.getText().toString().trim());
                    } else {
                        showToastInCenter("请填写正确的手机号码");
                    }
                }
                break;
        }
    }
    /**
     * Builds a Message that carries only a UserExist with the number as user name; its reply is
     * handled in the USER_EXIST case in onResume.
     */
    private void checkPhoneNumIsRegister(String username)
    {
        Messages.Message.Builder message = Messages.Message.newBuilder();
        Messages.UserExist.Builder builder = Messages.UserExist.newBuilder();
        builder.setUserName(username);
        message.setUserExist(builder);
        // Uses the same three-part connection check as the other senders. The progress indicator
        // is shown only when the request is actually sent.
        if (CtrHandler.getInstance().getClient()!=null&&
                CtrHandler.getInstance().getClient().isRunning()
                &&CtrHandler.getInstance().getClient().isConnected()){
            CtrHandler.getInstance().onProgressShowListener.show();
            CtrHandler.getInstance().getClient().send(message.build());
        }else {
            showToastInCenter("服务器未连接");
        }

    }
    /**
     * Asks the server to send a verification code to the number, and the GET_MESSAGE case handles
     * the reply. Unlike the other two requests, this one shows no progress indicator.
     */
    private void getVerificationCode(String phoneNum) {
        Messages.Message.Builder builder = Messages.Message.newBuilder();
        Messages.GetMessage.Builder get_message = Messages.GetMessage.newBuilder();
        get_message.setPhone(phoneNum);
        builder.setGetMessage(get_message);
        if (CtrHandler.getInstance().getClient()!=null&&
                CtrHandler.getInstance().getClient().isRunning()
                &&CtrHandler.getInstance().getClient().isConnected()){
            CtrHandler.getInstance().getClient().send(builder.build());
        }else {
            showToastInCenter("服务器未连接");
        }
    }

    /**
     * Sends phone and code together as one EnsureMessage; the ENSURE_MESSAGE case then decides
     * whether to move on to setting a new password.
     */
    private void verifyCode(String phoneNum, String code) {
        Messages.Message.Builder builder = Messages.Message.newBuilder();
        Messages.EnsureMessage.Builder ensure_message = Messages.EnsureMessage.newBuilder();
        ensure_message.setPhone(phoneNum);
        ensure_message.setPassCode(code);
        builder.setEnsureMessage(ensure_message);
        if (CtrHandler.getInstance().getClient()!=null&&
                CtrHandler.getInstance().getClient().isRunning()
                &&CtrHandler.getInstance().getClient().isConnected()){
            CtrHandler.getInstance().onProgressShowListener.show();
            CtrHandler.getInstance().getClient().send(builder.build());
        }else {
            showToastInCenter("服务器未连接");
        }
    }
}
