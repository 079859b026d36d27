/*
 * Handles the first step of replacing an account's phone number. The user types the current
 * number, asks for an SMS code, and submits it to the server through the shared CtrHandler client.
 * Each request is a Messages.Message that is sent only when that client exists, is running and is
 * connected. Replies come back asynchronously to the listener installed in onResume, which
 * switches on the action case. A get-code click first sends a user-exist check, and a successful
 * reply to that check starts the countdown and sends the code request. A code-error click sends
 * the same check, but its reply leads to the question screen or to a main-account dialog instead.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.app.FragmentManager;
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
import com.selnovel.athena_smart_home_c_c_ev.fragment.VerifyPhoneNumDialogFragment;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.PhoneNumUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.ralrito.protocol.Messages;

public class ReplacePhoneNumVerifyActivity extends BaseActivity {

    private FragmentManager mFragmentManager;
    /**
     * Set by a code-error click, cleared by a get-code click, and cleared again when the
     * USER_EXIST reply reads it. It decides whether that reply starts a code request or takes the
     * recovery path.
     */
    private boolean isGetCodeError = false;
    /**
     * Becomes true after the first well-formed get-code click and is never reset here. Until then,
     * every code-error click only shows a toast.
     */
    private boolean isClickGetCode = false;
    /**
     * Copied from the most recent successful USER_EXIST reply, and read only inside that same
     * handler.
     */
    private boolean isMainAccount;
    /**
     * Created on the first successful MAIN_ACCOUNT reply that has a phone, then reused. Later
     * replies show this same instance even if they carry a different phone.
     */
    private VerifyPhoneNumDialogFragment mVerifyPhoneNumDialogFragment;
    /**
     * Created in initEvent, so the listener and onDestroy both null-check it before use.
     */
    private CountDownTimer mCountDownTimer;
    @BindView(R.id.replace_phone_back_ll)
    LinearLayout mReplacePhoneBackLl;
    @BindView(R.id.replace_phone_num_et)
    EditText mReplacePhoneNumEt;
    @BindView(R.id.replace_phone_code_et)
    EditText mReplacePhoneCodeEt;
    @BindView(R.id.replace_phone_get_code_tv)
    TextView mReplacePhoneGetCodeTv;
    @BindView(R.id.replace_phone_code_error_tv)
    TextView mReplacePhoneCodeErrorTv;
    @BindView(R.id.replace_phone_next_btn)
    Button mReplacePhoneNextBtn;
    @BindView(R.id.replace_phone_prompt_tv)
    TextView mReplacePhonePromptTv;

    @Override
    public void initView() {
        setContentView(R.layout.activity_replace_phone_num_verify);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mReplacePhoneBackLl);
    }

    @Override
    public void initEvent() {

        // 60000 ms in total with a 1000 ms tick. The label shows whole seconds by integer
        // division, so 45500 ms left shows "45s".
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ReplacePhoneNumVerifyActivity.this.mReplacePhoneGetCodeTv.setText(
                        (millisUntilFinished / 1000) + "s");
                // Clickability is turned off again on every tick, so no second code can be
                // requested while the countdown runs.
                ReplacePhoneNumVerifyActivity.this.mReplacePhoneGetCodeTv.setClickable(false);
            }

            @Override
            public void onFinish() {
                if (ReplacePhoneNumVerifyActivity.this.mCountDownTimer != null) {
                    ReplacePhoneNumVerifyActivity.this.mCountDownTimer.cancel();
                }
                // Restores the label text and clickability, and hides the prompt that the
                // GET_MESSAGE reply made visible.
                ReplacePhoneNumVerifyActivity.this.mReplacePhoneGetCodeTv.setText("获取验证码");
                ReplacePhoneNumVerifyActivity.this.mReplacePhoneGetCodeTv.setClickable(true);
                ReplacePhoneNumVerifyActivity.this.mReplacePhonePromptTv.setVisibility(View.INVISIBLE);
            }
        };
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no later tick writes to this activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Installed again on every resume, so this screen's handler is the one set whenever it
        // returns to the foreground, even after a screen such as the password screen has set its
        // own.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(final Messages.Message message) {
                // The branches that show toasts or set the prompt or dialog wrap that work in
                // runOnUiThread. runOnUiThread runs the task at once when already on the UI thread
                // and posts it otherwise.
                switch (message.getActionCase()) {
                    case ENSURE_MESSAGE:
                        Log.d("shiZi", "ENSURE_MESSAGE:" + message.toString());
                        // On SUCCESS the new-number screen gets the number read from the field
                        // when the reply arrives, not the number that was sent. Results other than
                        // SUCCESS and ERROR do nothing.
                        switch (message.getResult()) {
                            case SUCCESS:
                                Intent intent = ReplacePhoneNewNumActivity.newIntent(
                                        ReplacePhoneNumVerifyActivity.this,
                                        ReplacePhoneNumVerifyActivity.this.mReplacePhoneNumEt.getText().toString().trim());
                                startActivity(intent);
                                break;
                            case ERROR:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ReplacePhoneNumVerifyActivity.this.showToastInCenter(message.getError());
                                    }
                                });
                                break;
                        }
                        break;
                    case GET_MESSAGE:
                        // This is the reply to a code request. The prompt is filled with the phone
                        // echoed by the server and stays hidden when that phone is empty.
                        final Messages.GetMessage getMessage = message.getGetMessage();
                        ReplacePhoneNumVerifyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(getMessage.getPhone())) {
                                    String s = ReplacePhoneNumVerifyActivity.this.getResources().getString(R.string.send_verification_code_prompt);
                                    String promptStr = String.format(s, getMessage.getPhone());
                                    ReplacePhoneNumVerifyActivity.this.mReplacePhonePromptTv.setText(promptStr);
                                    ReplacePhoneNumVerifyActivity.this.mReplacePhonePromptTv.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        break;
                    case USER_EXIST:

                        Log.d("shiZi", "USER_EXIST:" + message.toString());
                        // An ERROR result ends the flow with a toast. Nothing more is sent, and
                        // the countdown does not start.
                        if (message.getResult() == Messages.Result.ERROR) {
                            ReplacePhoneNumVerifyActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ReplacePhoneNumVerifyActivity.this.showToastInCenter("该手机号未注册");
                                }
                            });
                        } else {
                            Messages.UserExist userExist = message.getUserExist();
                            ReplacePhoneNumVerifyActivity.this.isMainAccount = userExist.getMainAccount();
                            // The flag is cleared before branching, so the next reply after a
                            // plain get-code click goes to the code-request branch.
                            if (ReplacePhoneNumVerifyActivity.this.isGetCodeError) {
                                ReplacePhoneNumVerifyActivity.this.isGetCodeError = false;

                                // A main account goes straight to the question screen with the
                                // typed number. Any other account first asks the server for its
                                // main account, and that reply arrives in the MAIN_ACCOUNT branch.
                                if (ReplacePhoneNumVerifyActivity.this.isMainAccount) {
                                    Intent questionIntent = ReplacePhoneNumQuestionActivity.
                                            newIntent(ReplacePhoneNumVerifyActivity.this,
                                                    ReplacePhoneNumVerifyActivity.this.mReplacePhoneNumEt.getText().toString().trim());
                                    startActivity(questionIntent);
                                } else {
                                    queryMainAccount();
                                }
                            } else {
                                // The countdown starts only after the server confirms that the
                                // number exists. The code request is sent right after.
                                if (ReplacePhoneNumVerifyActivity.this.mCountDownTimer != null) {
                                    ReplacePhoneNumVerifyActivity.this.mCountDownTimer.start();
                                }
                                getVerificationCode(ReplacePhoneNumVerifyActivity.this.
                                        mReplacePhoneNumEt.getText().toString().trim());
                            }
                        }
                        break;
                    case MAIN_ACCOUNT:
                        ReplacePhoneNumVerifyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success, an empty phone means there is no main account, and a
                                // toast says so. Otherwise the dialog is shown for that phone. A
                                // failed result shows the server's error text.
                                if (message.getResult() == Messages.Result.SUCCESS) {
                                    Messages.MainAccount mainAccount = message.getMainAccount();
                                    if (TextUtils.isEmpty(mainAccount.getPhone())) {
                                        ReplacePhoneNumVerifyActivity.this.showToastInCenter("主账号不存在");
                                    } else {
                                        if (ReplacePhoneNumVerifyActivity.this.mVerifyPhoneNumDialogFragment == null) {
                                            ReplacePhoneNumVerifyActivity.this.mVerifyPhoneNumDialogFragment =
                                                    VerifyPhoneNumDialogFragment.newInstance(mainAccount.getPhone());
                                        }
                                        // The fragment manager is fetched once and cached for
                                        // later shows.
                                        if (ReplacePhoneNumVerifyActivity.this.mFragmentManager == null) {
                                            ReplacePhoneNumVerifyActivity.this.mFragmentManager = getFragmentManager();
                                        }
                                        // The dialog is shown with an empty tag.
                                        ReplacePhoneNumVerifyActivity.this.mVerifyPhoneNumDialogFragment.show(ReplacePhoneNumVerifyActivity.this.mFragmentManager, "");
                                    }
                                } else {
                                    ReplacePhoneNumVerifyActivity.this.showToastInCenter(message.getError());
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.replace_phone_back_ll, R.id.replace_phone_code_error_tv, R.id.replace_phone_get_code_tv,
            R.id.replace_phone_next_btn})
    public void onViewClicked(View view) {
        // Clicks on the back area, the get-code label, the code-error link and the next button all
        // arrive here through the view binding.
        switch (view.getId()) {
            case R.id.replace_phone_back_ll:
                finish();
                break;
            case R.id.replace_phone_get_code_tv:
                // Get-code checks the number's format with PhoneNumUtil before anything is sent.
                // It then records that a code was requested and clears any pending code-error
                // flag, so the USER_EXIST reply takes the code-request branch.
                if (PhoneNumUtil.isMobilePhoneNumber(mReplacePhoneNumEt.getText().toString().trim())) {
                    this.isClickGetCode = true;
                    this.isGetCodeError = false;
                    checkPhoneNumIsRegister(mReplacePhoneNumEt.getText().toString().trim());
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;
            case R.id.replace_phone_code_error_tv:
                // The code-error link checks only that the untrimmed field is not empty, not its
                // format. A field holding only spaces passes this check and is sent as an empty
                // string after trim. A prior get-code click is also required.
                if (TextUtils.isEmpty(mReplacePhoneNumEt.getText().toString())) {
                    showToastInCenter("请填写手机号码");
                } else {
                    if (isClickGetCode) {
                        this.isGetCodeError = true;
                        checkPhoneNumIsRegister(mReplacePhoneNumEt.getText().toString().trim());
                    } else {
                        showToastInCenter("请先获取验证码");
                    }
                }
                break;
            case R.id.replace_phone_next_btn:
                // Next needs both fields to be non-empty after trimming, then a well-formed
                // number. Only then does verifyCode send them.
                if (TextUtils.isEmpty(mReplacePhoneNumEt.getText().toString().trim()) ||
                        TextUtils.isEmpty(mReplacePhoneCodeEt.getText().toString().trim())) {
                    showToastInCenter("请将上述内容填写完整");
                } else {
                    if (!PhoneNumUtil.isMobilePhoneNumber(mReplacePhoneNumEt.getText().toString().trim())) {
                        showToastInCenter("请填写正确的手机号码");
                    } else {
                        verifyCode(mReplacePhoneNumEt.getText().toString().trim(),
                                mReplacePhoneCodeEt.getText().toString().trim());
                    }
                }
                break;
        }
    }

    /**
     * 检测输入的手机号是否已经被注册
     *
     * @param userName :用户输入的手机号
     */
    private void checkPhoneNumIsRegister(String userName) {
        // Builds a Message holding only a UserExist with the typed number. The reply is handled in
        // the USER_EXIST branch, which reads isGetCodeError to choose the next step.
        Messages.Message.Builder message = Messages.Message.newBuilder();

        Messages.UserExist.Builder userExist = Messages.UserExist.newBuilder();
        userExist.setUserName(userName);

        message.setUserExist(userExist);

        // Sends only when the shared client exists, is running and is connected. Otherwise a toast
        // is shown and nothing is sent.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() &&
                CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().getClient().send(message.build());
        } else {
            showToastInCenter("服务器未连接");
        }
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号码
     */
    private void getVerificationCode(String phoneNum) {
        // The reply to this GetMessage arrives in the GET_MESSAGE branch, which fills the prompt.
        Messages.Message.Builder message = Messages.Message.newBuilder();

        Messages.GetMessage.Builder getMessage = Messages.GetMessage.newBuilder();
        getMessage.setPhone(phoneNum);

        message.setGetMessage(getMessage);

        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() &&
                CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().getClient().send(message.build());
        } else {
            showToastInCenter("服务器未连接");
        }
    }

    /**
     * 发送验证码进行验证
     *
     * @param phoneNum 手机号码
     * @param code     验证码
     */
    private void verifyCode(String phoneNum, String code) {
        // The phone and code travel together in one EnsureMessage. The ENSURE_MESSAGE branch opens
        // the next screen or shows the server's error.
        Messages.Message.Builder message = Messages.Message.newBuilder();

        Messages.EnsureMessage.Builder enSureMessage = Messages.EnsureMessage.newBuilder();
        enSureMessage.setPhone(phoneNum);
        enSureMessage.setPassCode(code);

        message.setEnsureMessage(enSureMessage);

        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() &&
                CtrHandler.getInstance().getClient().isConnected()) {
            // The progress indicator is shown only when the message is actually sent.
            CtrHandler.getInstance().onProgressShowListener.show();
            CtrHandler.getInstance().getClient().send(message.build());
        } else {
            showToastInCenter("服务器未连接");
        }
    }

    /**
     * 请求服务器返回主账号信息
     */
    private void queryMainAccount() {
        // The MainAccount request carries no fields, and its reply arrives in the MAIN_ACCOUNT
        // branch. When the client is not connected, this method sends nothing and shows no toast.
        Messages.Message.Builder message = Messages.Message.newBuilder();

        Messages.MainAccount.Builder mainAccount = Messages.MainAccount.newBuilder();

        message.setMainAccount(mainAccount);

        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() &&
                CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().getClient().send(message.build());
        }
    }
}
