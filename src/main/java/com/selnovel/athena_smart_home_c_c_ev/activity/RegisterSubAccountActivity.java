/*
 * Screen where a phone number is entered to request a verification code for a sub-account.
 * ButterKnife binding in initView fills the view fields and sends clicks to onViewClicked.
 * initEvent builds a 60-second countdown and registers a server-message listener on the shared
 * CtrHandler. Tapping get-code checks the number, starts the countdown and sends a GetMessage
 * request through CtrHandler's client. A GET_MESSAGE reply shows a prompt built from a string
 * resource, and the countdown's finish hides that prompt again.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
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

public class RegisterSubAccountActivity extends BaseActivity {


    @BindView(R.id.register_sub_back_ll)
    LinearLayout mRegisterSubBackLl;
    @BindView(R.id.register_sub_num_et)
    EditText mRegisterSubNumEt;
    @BindView(R.id.register_sub_code_et)
    EditText mRegisterSubCodeEt;
    @BindView(R.id.register_sub_get_code_tv)
    TextView mRegisterSubGetCodeTv;
    @BindView(R.id.register_sub_next_btn)
    Button mRegisterSubNextBtn;
    @BindView(R.id.register_sub_prompt_tv)
    TextView mRegisterSubPromptTv;

    /**
     * Created in initEvent, then cancelled and cleared in onDestroy; the null checks in
     * onViewClicked and onDestroy cover a click or teardown when it does not exist.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void initView() {
        setContentView(R.layout.activity_register_sub);

        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mRegisterSubBackLl);
    }

    @Override
    public void initEvent() {
        // Runs 60,000 ms with a tick every 1,000 ms. While it runs, the get-code label is not
        // clickable, so repeated requests are blocked.
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mRegisterSubGetCodeTv.setClickable(false);
                // Integer division drops the remainder, e.g. 42,700 ms left shows 42 followed by
                // the resend text.
                mRegisterSubGetCodeTv.setText(millisUntilFinished / 1000 + "s重新获取");
            }

            @Override
            public void onFinish() {
                mRegisterSubGetCodeTv.setClickable(true);
                mRegisterSubGetCodeTv.setText("获取验证码");
                // Hides the sent-code prompt once the wait ends, so an old message is not left on
                // screen.
                mRegisterSubPromptTv.setVisibility(View.INVISIBLE);
            }
        };
        // Gives CtrHandler a listener for server messages; only the GET_MESSAGE action is acted
        // on, and other action cases fall through the switch.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message message) {
                switch (message.getActionCase()) {
                    case GET_MESSAGE:
                        Messages.GetMessage getMessage = message.getGetMessage();
                        String prompt = getResources().getString(R.string.send_verification_code_prompt);
                        // The resource string is a format pattern, and the phone echoed in the
                        // reply is substituted into it. The prompt therefore names the number the
                        // server reports, not the text currently in the field.
                        String string = String.format(prompt, getMessage.getPhone());
                        mRegisterSubPromptTv.setVisibility(View.VISIBLE);
                        mRegisterSubPromptTv.setText(string);
                        break;
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.register_sub_back_ll, R.id.register_sub_get_code_tv, R.id.register_sub_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_sub_back_ll:
                finish();
                break;
            case R.id.register_sub_get_code_tv:
                // The trimmed text must pass PhoneNumUtil's mobile-number check; otherwise no
                // timer starts and nothing is sent, and a toast asks for a correct number.
                if (PhoneNumUtil.isMobilePhoneNumber(mRegisterSubNumEt.getText().toString().trim())) {

                    // Starting the countdown here makes the label unclickable for the next minute,
                    // so a second tap cannot request again until onFinish.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.start();
                    }
                    getVerificationCode(mRegisterSubNumEt.getText().toString().trim());

                } else {
                    showToastInCenter("请填写正确的手机号码");
                }
                break;
            case R.id.register_sub_next_btn:
                // The empty checks run before the format check, so a blank number gets the
                // fill-in-everything message rather than the wrong-number one.
                if (TextUtils.isEmpty(mRegisterSubNumEt.getText().toString().trim()) || TextUtils.isEmpty(mRegisterSubCodeEt.getText().toString().trim())) {
                    showToastInCenter("请将上述信息填写完整");
                } else if (!PhoneNumUtil.isMobilePhoneNumber(mRegisterSubNumEt.getText().toString().trim())) {
                    showToastInCenter("请填写正确的手机号码");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise write to this screen's views after
        // it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();

    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String phone) {
        // Wraps a GetMessage carrying the phone inside the Message envelope. It is sent only when
        // a client exists, is running and is connected; otherwise nothing is sent and no toast is
        // shown.
        Messages.Message.Builder builder = Messages.Message.newBuilder();
        Messages.GetMessage.Builder builder1 = Messages.GetMessage.newBuilder();
        builder1.setPhone(phone);
        builder.setGetMessage(builder1);
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() && CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().getClient().send(builder.build());
        }
    }


}
