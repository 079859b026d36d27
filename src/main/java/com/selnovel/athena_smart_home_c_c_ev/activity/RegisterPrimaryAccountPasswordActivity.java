/*
 * Collects and confirms a password, then registers an account with the control server through
 * CtrHandler. For a primary account (type 1), it also creates a camera account through FunSupport
 * and uploads that account's credentials. Control is chained across callbacks: the next button
 * calls registerAccount, and the CREATE_USER reply either opens LoginActivity or calls
 * registerCameraAccount. onRegisterNewUserSuccess then saves the camera credentials and calls
 * uploadCameraAccountInfo, and the UPLOAD_CAMERA_CONFIG reply opens LoginActivity. The camera name
 * and password pass between these steps only through the static Constant.FUN_SDK_USERNAME and
 * FUN_SDK_PASSWORD fields.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import com.selnovel.athena_smart_home_c_c_ev.Constant;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.bean.SecurityQuestion;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.ralrito.common.Tool;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunRegisterListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 注册主账号  密码 - 注册动作页面
 */
public class RegisterPrimaryAccountPasswordActivity extends BaseActivity implements OnFunRegisterListener {
    /**
     * Bundle keys written by newIntent and read back by loadData, so both sides must use these
     * same constants.
     */
    private static final String INTENT_PHONE_NUM = "intent_phone_num";
    private static final String INTENT_PHONE_VERIFICATION_CODE = "intent_phone_verification_code";
    private static final String INTENT_QUESTION_LIST ="intent_question_list";
    private static final String INTENT_TYPE = "intent_type";
    @BindView(R.id.register_primary_psw_back_ll)
    LinearLayout mRegisterPrimaryPswBackLl;
    @BindView(R.id.register_primary_psw_et)
    EditText mRegisterPrimaryPswEt;
    @BindView(R.id.register_primary_psw_repeat_et)
    EditText mRegisterPrimaryPswRepeatEt;
    @BindView(R.id.register_primary_psw_next_btn)
    Button mRegisterPrimaryPswNextBtn;
    @BindView(R.id.register_primary_psw_title_tv)
    TextView mRegisterPrimaryPswTitleTv;
    private String phoneNum;
    private String verificationCode;
    /**
     * Only read when type is 1, where registerAccount iterates it, so a primary-account launch
     * needs a non-null list.
     */
    private List<SecurityQuestion> mSecurityQuestionList;
    private int type;//1：主账号  2：子账号

    /**
     * The question list is cast to Serializable, so the List passed in must be a Serializable
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static Intent newIntent(Context context, String phoneNum,
                                   String verificationCode, List<SecurityQuestion> securityQuestionList, int type) {
        Intent intent = new Intent(context, RegisterPrimaryAccountPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_PHONE_NUM, phoneNum);
        bundle.putString(INTENT_PHONE_VERIFICATION_CODE, verificationCode);
        bundle.putSerializable(INTENT_QUESTION_LIST, (Serializable) securityQuestionList);
        bundle.putInt(INTENT_TYPE, type);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_register_primary_account_passowrd);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mRegisterPrimaryPswBackLl);
    }

    @Override
    public void initEvent() {
        // Makes this activity receive FunSupport registration callbacks such as
        // onRegisterNewUserSuccess; onDestroy removes it again.
        FunSupport.getInstance().registerOnFunRegisterListener(this);
        // Server replies are handled here and each branch posts its work with runOnUiThread,
        // because toasts, activity starts and finish must run on the UI thread.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void actionMethod(final Messages.Message message) {
                switch (message.getActionCase()) {
                    case CREATE_USER:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("shiZi","CREATE_USER："+message.toString());
                                if (message.getResult() == Messages.Result.SUCCESS) {
                                    // A primary account does not log in yet: it goes on to camera
                                    // registration and reaches LoginActivity only after
                                    // UPLOAD_CAMERA_CONFIG succeeds. A sub account ends the flow
                                    // here.
                                    if(type == 1) {
                                        registerCameraAccount();
                                    }else{
                                        showToastInCenter("注册成功");
                                        Intent intent = new Intent(RegisterPrimaryAccountPasswordActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    showToastInCenter(message.getError());
                                }
                            }
                        });
                        break;
                    // Reply to the message sent by uploadCameraAccountInfo, the last step of the
                    // primary-account flow.
                    case UPLOAD_CAMERA_CONFIG:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (message.getResult() == Messages.Result.SUCCESS) {
                                    showToastInCenter("注册成功");
                                    Intent intent = new Intent(RegisterPrimaryAccountPasswordActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showToast(message.getError());
                                }
                            }
                        });
                        break;

                }

            }

            @Override
            public void connectCloud() {

            }
        });

    }

    @Override
    public void loadData() {
        if (getIntent() != null) {
            phoneNum = getIntent().getStringExtra(INTENT_PHONE_NUM);
            verificationCode = getIntent().getStringExtra(INTENT_PHONE_VERIFICATION_CODE);
            mSecurityQuestionList = (List<SecurityQuestion>) getIntent().getSerializableExtra(INTENT_QUESTION_LIST);
            // Defaults to 1 when the extra is absent, so a launch without a type is treated as a
            // primary account and needs a question list.
            type =getIntent().getIntExtra(INTENT_TYPE,1);
        }
        if(type == 1){
            mRegisterPrimaryPswTitleTv.setText("注册主账号");
        }else{
            mRegisterPrimaryPswTitleTv.setText("注册子账号");
        }
    }

    @OnClick({R.id.register_primary_psw_back_ll, R.id.register_primary_psw_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_primary_psw_back_ll:
                finish();
                break;
            case R.id.register_primary_psw_next_btn:
                // Both fields are trimmed before the empty check and the comparison, so only-space
                // input counts as empty and " abc" matches "abc ".
                if (!TextUtils.isEmpty(mRegisterPrimaryPswEt.getText().toString().trim())
                        && !TextUtils.isEmpty(mRegisterPrimaryPswRepeatEt.getText().toString().trim())) {
                    if (!mRegisterPrimaryPswEt.getText().toString().trim()
                            .equals(mRegisterPrimaryPswRepeatEt.getText().toString().trim())) {
                        showToastInCenter("两次密码输入不一致");
                    } else {
                        // The progress indicator is shown here before the connection check, and
                        // shown again inside registerAccount when the client is connected.
                        CtrHandler.getInstance().onProgressShowListener.show();
                        registerAccount();
                    }
                } else {
                    showToastInCenter("请填写密码");
                }
                break;
        }
    }

    /*
    *注册用户
     */
    private void registerAccount() {
        Messages.Message.Builder message = Messages.Message.newBuilder();
        Messages.CreateUser.Builder createUser = Messages.CreateUser.newBuilder();
        Units.MUser.Builder mUser = Units.MUser.newBuilder();
        // A fresh random UUID becomes the user id, and the phone number becomes the user name.
        mUser.setId(UUID.randomUUID().toString());
        mUser.setName(phoneNum);
        // Hashes the repeat field's trimmed text with Tool.MD5; the click handler has already
        // checked that it equals the first field.
        mUser.setPassword(Tool.MD5(mRegisterPrimaryPswRepeatEt.getText().toString().trim()));
        mUser.setEnable(true);
        mUser.setType(type);
        createUser.setItem(mUser);
        // Only a primary account carries security questions, one MQuestion per list entry, each
        // with its own random id.
        if (type == 1) {
            for (int i = 0; i < mSecurityQuestionList.size(); i++) {
                SecurityQuestion securityQuestion = mSecurityQuestionList.get(i);
                Units.MQuestion.Builder mQuestion = Units.MQuestion.newBuilder();
                mQuestion.setId(UUID.randomUUID().toString());
                mQuestion.setQuestionNumber(securityQuestion.getSerialNumber());
                mQuestion.setQuestionAnswer(securityQuestion.getAnswer());
                mQuestion.setRemark(securityQuestion.getQuestion());
                createUser.addQuestions(mQuestion);
            }
        }
        message.setCreateUser(createUser.build());
        // Sends only when a client exists, is running and is connected. Otherwise only a toast is
        // shown and no CREATE_USER reply will arrive.
        if (CtrHandler.getInstance().getClient() != null
                && CtrHandler.getInstance().getClient().isRunning()
                && CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().onProgressShowListener.show();
            CtrHandler.getInstance().getClient().send(message.build());
        } else {
            showToastInCenter("服务器未连接");
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the FunSupport listener before the activity is torn down, so callbacks do not
        // reach a destroyed activity.
        FunSupport.getInstance().removeOnFunRegisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onRequestSendCodeSuccess() {

    }

    @Override
    public void onRequestSendCodeFailed(Integer errCode) {

    }

    /**
     * Reached after registerCameraAccount's request succeeds. It saves the credentials from
     * Constant into the "fun_sdk_user_info_sp" preferences, then uploads them to the server.
     */
    @Override
    public void onRegisterNewUserSuccess() {
        Log.d("shiZi", "注册成功");
        SharedPreferences sp = RegisterPrimaryAccountPasswordActivity.this.getSharedPreferences("fun_sdk_user_info_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("fun_sdk_user_name", Constant.FUN_SDK_USERNAME);
        editor.putString("fun_sdk_user_password", Constant.FUN_SDK_PASSWORD);
        // commit writes synchronously, so the values are on disk before the upload is sent.
        editor.commit();
        Log.d("shiZi","name="+Constant.FUN_SDK_USERNAME);
        uploadCameraAccountInfo();
    }

    @Override
    public void onRegisterNewUserFailed(Integer errCode) {

    }

    @Override
    public void onUserNameFine() {

    }

    @Override
    public void onUserNameUnfine(Integer errCode) {

    }
    /**
     * 注册摄像机账号
     */
    private void registerCameraAccount() {
        // The name is the prefix "安防" plus a 12-digit timestamp from year down to second, so two
        // registrations within the same second get the same name. The password is a UUID with its
        // four hyphens removed, leaving 32 hex characters.
        SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss");//设置日期格式
        Date newTime = new Date();
        String nowTime = df.format(newTime);
        String name = "安防" + nowTime;
        String password = UUID.randomUUID().toString().replace("-", "");
        // Kept in static fields because onRegisterNewUserSuccess and uploadCameraAccountInfo read
        // them later, outside this method.
        Constant.FUN_SDK_USERNAME = name;
        Constant.FUN_SDK_PASSWORD = password;
        // A false return shows an error toast. On true, the outcome arrives later through
        // onRegisterNewUserSuccess or onRegisterNewUserFailed.
        if (!FunSupport.getInstance().registerByPhone(name, password, "", "")) {
            showToast(R.string.guide_message_error_call);
        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CtrHandler.getInstance().onProgressShowListener.show();
                }
            });

        }
    }

    /**
     * 上传摄像头信息
     */
    private void uploadCameraAccountInfo() {
        Messages.Message.Builder messageBuilder = Messages.Message.newBuilder();
        Messages.UploadCameraConfig.Builder uploadCameraConfig = Messages.UploadCameraConfig.newBuilder();
        Units.MXMCamera.Builder xmCamera = Units.MXMCamera.newBuilder();
        xmCamera.setName(Constant.FUN_SDK_USERNAME);
        xmCamera.setPassword(Constant.FUN_SDK_PASSWORD);
        xmCamera.setDeviceType(1);
        uploadCameraConfig.setItem(xmCamera);
        messageBuilder.setUploadCameraConfig(uploadCameraConfig);
        // Sent through getServo().getClient(); the server's answer is handled by the
        // UPLOAD_CAMERA_CONFIG branch in initEvent.
        CtrHandler.getInstance().getServo().getClient().send(messageBuilder.build());
        Log.d("shiZi", "msg: upload camera config, name=" + Constant.FUN_SDK_USERNAME);
    }
}
