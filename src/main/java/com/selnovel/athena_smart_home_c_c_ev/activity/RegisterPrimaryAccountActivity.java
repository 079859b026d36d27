/*
 * Drives a phone-verification screen used either to register a main account (type 1) or to add a
 * sub account (any other type). Tapping the get-code view checks the number's format and asks the
 * server whether the user exists; an ERROR reply means the number is free, so the 60-second
 * countdown starts and a get-code request is sent. Tapping next sends the number and code for
 * confirmation, and a SUCCESS reply opens the question screen for type 1 or the password screen
 * otherwise, then finishes this one. Server replies reach mMyInterface through CtrHandler, and
 * view updates are posted with runOnUiThread.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.selnovel.athena_smart_home_c_c_ev.fragment.VerifyMainAccountPhoneDialogFragment;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.PhoneNumUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.ralrito.protocol.Messages;

public class RegisterPrimaryAccountActivity extends BaseActivity{

    @BindView(R.id.register_primary_back_ll)
    LinearLayout mRegisterPrimaryBackLl;
    @BindView(R.id.register_primary_num_et)
    EditText mRegisterPrimaryNumEt;
    @BindView(R.id.register_primary_code_et)
    EditText mRegisterPrimaryCodeEt;
    @BindView(R.id.register_primary_get_code_tv)
    TextView mRegisterPrimaryGetCodeTv;
    @BindView(R.id.register_primary_next_btn)
    Button mRegisterPrimaryNextBtn;
    @BindView(R.id.register_primary_prompt_tv)
    TextView mRegisterPrimaryPromptTv;
    @BindView(R.id.register_primary_title_tv)
    TextView mRegisterPrimaryTitleTv;

    /**
     * Built in initEvent and cancelled and nulled in onDestroy, so callers check for null before
     * starting it.
     */
    private CountDownTimer mCountDownTimer;//获取验证码倒计时

    private static final String TYPE = "type";//是注册主账号还是新增子账号
    private static final String MAIN_ACCOUNT_PHONE = "main_account_phone";//主账号手机号

    /**
     * Set in loadData from the intent, falling back to 1 when the extra is absent; it picks the
     * title, whether the verification dialog is shown, and which screen follows a SUCCESS reply.
     */
    private int type;//是注册主账号还是新增子账号
    private String mainAccountPhone;//如果是子账号，从上个页面传来的主账号手机号

    private VerifyMainAccountPhoneDialogFragment mVerifyMainAccountPhoneDialogFragment;
    private FragmentManager mFragmentManager;
    private MyInterface mMyInterface;//伺服器消息的监听

    /**
     * The keys written here are the ones loadData reads back; phone is only used when type is not
     * 1, where it is handed to the verification dialog.
     */
    public static Intent newIntent(Context packageContext, int type,String phone){
        Intent intent = new Intent(packageContext,RegisterPrimaryAccountActivity.class);
        intent.putExtra(TYPE,type);
        intent.putExtra(MAIN_ACCOUNT_PHONE, phone);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_register_primary_account);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mRegisterPrimaryBackLl);

    }

    @Override
    public void initEvent() {
        // Counts down 60 000 ms in 1 000 ms steps, and the label shows whole seconds by integer
        // division, e.g. 45 300 ms left gives "45s重新获取".
        mCountDownTimer = new CountDownTimer(60*1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Skips view updates once the activity is finishing, so a late tick does not touch
                // a closing screen.
                if (!RegisterPrimaryAccountActivity.this.isFinishing()) {
                    mRegisterPrimaryGetCodeTv.setClickable(false);
                    mRegisterPrimaryGetCodeTv.setText(millisUntilFinished / 1000 + "s重新获取");
                }

            }

            // Makes the get-code view clickable again, restores its label and hides the sent-code
            // prompt.
            public void onFinish() {
                mRegisterPrimaryGetCodeTv.setClickable(true);
                mRegisterPrimaryGetCodeTv.setText("获取验证码");
                mRegisterPrimaryPromptTv.setVisibility(View.INVISIBLE);
            }
        };

        // Single handler for every server reply this screen cares about; reply types other than
        // the three below fall through to default and are ignored.
        mMyInterface = new MyInterface() {
            @Override
            public void connectCloud() {

            }

            //子线程
            @Override
            public void actionMethod(Messages.Message message) {
                switch (message.getActionCase()) {
                    case GET_MESSAGE:
                        //获取验证码响应
                        Messages.GetMessage getMessage = message.getGetMessage();
                        runOnUiThread(new Runnable() { //运行在主线程
                            @Override
                            public void run() {
                                // The prompt is shown only when the reply carries a phone, which
                                // fills the format slot in send_verification_code_prompt.
                                if (!TextUtils.isEmpty(getMessage.getPhone())) {
                                    String prompt = getResources().getString(R.string.send_verification_code_prompt);
                                    String promptStr = String.format(prompt,getMessage.getPhone());
                                    mRegisterPrimaryPromptTv.setText(promptStr);
                                    mRegisterPrimaryPromptTv.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        break;
                    case ENSURE_MESSAGE:
                        Log.d("shiZi","ENSURE_MESSAGE:"+message.toString());
                        Messages.Result result= message.getResult();
                        switch (result) {
                            // The number and code passed on are read from the input fields at the
                            // moment the reply arrives, not from the values that were sent.
                            case SUCCESS: //验证码验证响应

                                if(type == 1) {//如果是注册主账号
                                    Intent intent = RegisterPrimaryQuestionActivity.newIntent(RegisterPrimaryAccountActivity.this,
                                            mRegisterPrimaryNumEt.getText().toString().trim(),
                                            mRegisterPrimaryCodeEt.getText().toString().trim());
                                    startActivity(intent);
                                    finish();
                                }else {//如果是注册副帐号
                                    // Sub-account path: passes null for the third argument and
                                    // forwards type so the password screen knows which flow it is
                                    // in.
                                    Intent intent = RegisterPrimaryAccountPasswordActivity.newIntent(RegisterPrimaryAccountActivity.this,
                                            mRegisterPrimaryNumEt.getText().toString().trim(),
                                            mRegisterPrimaryCodeEt.getText().toString().trim(),
                                            null,type);
                                    startActivity(intent);
                                    finish();
                                }
                                break;
                            // Shows the server's error text in a toast.
                            case ERROR: //error
                                runOnUiThread(new Runnable() { //运行在主线程
                                    @Override
                                    public void run() {
                                        showToastInCenter(message.getError());
                                    }
                                });

                                break;

                        }
                        break;

                    // Server reply to checkPhoneNumIsRegister.
                    case USER_EXIST: //查询用户是否存在的响应
                        Log.d("shiZi","USER_EXIST:"+message.toString());
                        Log.d("shiZi","error msg:"+message.getError());

                        Messages.Result res = message.getResult();
                        // ERROR is read as "no such user", so registration may go on; any other
                        // result is treated as already registered.
                        if(res == Messages.Result.ERROR) {//用户不存在，接下来发送获取验证码请求
                            runOnUiThread(new Runnable() { //运行在主线程
                                @Override
                                public void run() {
                                    if(mCountDownTimer != null){
                                        mCountDownTimer.start();
                                    }
                                    // The number is read from the field again here rather than
                                    // carried over from the query.
                                    getVerificationCode(mRegisterPrimaryNumEt.getText().toString().trim());//获取验证码
                                }
                            });
                        }else {
                            runOnUiThread(new Runnable() { //运行在主线程
                                @Override
                                public void run() {
                                    showToastInCenter("该用户已被注册");
                                }
                            });
                        }


                        break;

                    default:
                        break;
                }
            }
        };
        // Must run after mMyInterface is assigned; otherwise CtrHandler would receive a null
        // listener.
        setMessageListener();

        // Editing the number hides any sent-code prompt, since it may no longer match the number
        // on screen.
        mRegisterPrimaryNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(mRegisterPrimaryPromptTv.getVisibility() == View.VISIBLE){
                    mRegisterPrimaryPromptTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Editing the code also hides the prompt.
        mRegisterPrimaryCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(mRegisterPrimaryPromptTv.getVisibility() == View.VISIBLE){
                    mRegisterPrimaryPromptTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 设置本界面的伺服器消息监听；验证主账号手机的对话框用完监听后调用，把消息交回本界面
     */
    public void setMessageListener() {
        // Points CtrHandler's message callback at mMyInterface; it is public so it can be called
        // again to take the callback back after another component has replaced it.
        CtrHandler.getInstance().setOnMessageReciveListener(mMyInterface);
    }

    @Override
    public void loadData() {
        if(getIntent() != null){
            // Defaults to 1, so an intent without the extra is treated as main-account
            // registration.
            type = getIntent().getIntExtra(TYPE,1);
            mainAccountPhone = getIntent().getStringExtra(MAIN_ACCOUNT_PHONE);
        }
        if(type == 1){//1是注册主账号，其他是注册子账号
            mRegisterPrimaryTitleTv.setText(getResources().getString(R.string.register_primary_account));
        }else {//添加副帐号
            mRegisterPrimaryTitleTv.setText(getResources().getString(R.string.register_sub_account));
            // Created once and reused if loadData runs again.
            if(mVerifyMainAccountPhoneDialogFragment == null){
                mVerifyMainAccountPhoneDialogFragment = VerifyMainAccountPhoneDialogFragment.newInstance(mainAccountPhone);
            }

            if(mFragmentManager == null){
                mFragmentManager = getFragmentManager();
            }
            // Not cancelable, so it cannot be dismissed with back or an outside tap and has to be
            // closed through its own controls.
            mVerifyMainAccountPhoneDialogFragment.setCancelable(false);
            mVerifyMainAccountPhoneDialogFragment.show(mFragmentManager,"");
        }
    }


    @OnClick({R.id.register_primary_back_ll, R.id.register_primary_get_code_tv, R.id.register_primary_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_primary_back_ll:
                finish();
                break;
            case R.id.register_primary_get_code_tv:
                // Format is checked before any request is sent; a bad number gives a toast and no
                // server traffic.
                if(PhoneNumUtil.isMobilePhoneNumber(mRegisterPrimaryNumEt.getText().toString().trim())){
                    checkPhoneNumIsRegister(mRegisterPrimaryNumEt.getText().toString().trim());//查询用户是否存在
                }else {
                    showToastInCenter("请填写正确的手机号码");
                }
                break;
            case R.id.register_primary_next_btn:
                // Empty fields are checked first, then the number format; only when both pass is
                // the code sent for confirmation.
                if(TextUtils.isEmpty(mRegisterPrimaryNumEt.getText().toString().trim())||TextUtils.isEmpty(mRegisterPrimaryCodeEt.getText().toString().trim())){
                    showToastInCenter("请将上述信息填写完整");
                }else  if(PhoneNumUtil.isMobilePhoneNumber(mRegisterPrimaryNumEt.getText().toString().trim())){
                    verifyCode(mRegisterPrimaryNumEt.getText().toString().trim(),mRegisterPrimaryCodeEt.getText().toString().trim());//验证码验证
                }else {
                    showToastInCenter("请填写正确的手机号码");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks and the onFinish callback from touching views after the activity is
        // destroyed.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    //获取验证码
    private void getVerificationCode(String phone){
        Messages.Message.Builder msgBuilder = Messages.Message.newBuilder();
        Messages.GetMessage.Builder getMessage = Messages.GetMessage.newBuilder();
        getMessage.setPhone(phone);
        msgBuilder.setGetMessage(getMessage);
        // Sends only when a client exists and reports both running and connected; otherwise it
        // shows a toast and returns without sending. Unlike the other two senders, this one does
        // not show the progress indicator.
        if (CtrHandler.getInstance().getClient()== null
                || !CtrHandler.getInstance().getClient().isRunning()
                || !CtrHandler.getInstance().getClient().isConnected()) {
            //未连接上服务器
            showToastInCenter("服务器未连接");
            return;
        }
        CtrHandler.getInstance().getClient().send(msgBuilder.build());
    }

        //验证码验证
        private void verifyCode(String phone, String code){
            Messages.Message.Builder msgBuilder = Messages.Message.newBuilder();
            Messages.EnsureMessage.Builder ensureMessage = Messages.EnsureMessage.newBuilder();
            ensureMessage.setPhone(phone);
            ensureMessage.setPassCode(code);
            msgBuilder.setEnsureMessage(ensureMessage);
            if (CtrHandler.getInstance().getClient()== null
                    || !CtrHandler.getInstance().getClient().isRunning()
                    || !CtrHandler.getInstance().getClient().isConnected()) {
                //未连接上服务器
                showToastInCenter("服务器未连接");
                return;
            }
            // The progress indicator is shown only after the connection check passes, just before
            // the send.
            CtrHandler.getInstance().onProgressShowListener.show();
            CtrHandler.getInstance().getClient().send(msgBuilder.build());
        }

        //查询用户是否存在
        private void checkPhoneNumIsRegister(String phone){
            Messages.Message.Builder msgBuilder = Messages.Message.newBuilder();
            Messages.UserExist.Builder userExist = Messages.UserExist.newBuilder();
            userExist.setUserName(phone);
            msgBuilder.setUserExist(userExist);
            if (CtrHandler.getInstance().getClient()== null
                    || !CtrHandler.getInstance().getClient().isRunning()
                    || !CtrHandler.getInstance().getClient().isConnected()) {
                //未连接上服务器
                showToastInCenter("服务器未连接");
                return;
            }
            // Same connection check and progress handling as verifyCode; the phone goes into the
            // userName field of UserExist.
            CtrHandler.getInstance().onProgressShowListener.show();
            CtrHandler.getInstance().getClient().send(msgBuilder.build());
        }
    }
