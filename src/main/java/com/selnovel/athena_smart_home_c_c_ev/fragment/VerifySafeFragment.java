/*
 * Runs the forgot-password verification step: the user enters a phone number, requests an SMS
 * code, types the code and submits it for checking. Both requests go through the shared CtrHandler
 * client. When the client is not connected, the request is not sent; a new connection is started
 * instead, to the cloud host off Wi-Fi or to a stored local IP on Wi-Fi, and isVerify records
 * which request to resend when the CONNECT message arrives. Replies come back through the listener
 * registered in initListener. A successful GET_MESSAGE starts a 60-second resend countdown and
 * shows a notice, and a successful ENSURE_MESSAGE is passed to the Handler given through
 * setHandler. findView needs the view from initView, and initListener needs the views from
 * findView.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseFragment;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.protocol.Messages;

/**
 * Fragment ---找回密码分页获取验证码
 */

public class VerifySafeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The number the code is checked against. It is set from a successful GET_MESSAGE reply or,
     * while still empty, from the phone field when Next is tapped. Once set, later edits to the
     * field are not used when verifying.
     */
    private String phoneNum;
    private EditText verifyCode;
    private Button btnGetVerify, btnForgetNext;
    private EditText edt_phone_num;
    private CountDownTimer countDownTimer;
    /**
     * Supplied from outside through setHandler; while it is null, a successful verification reply
     * is dropped.
     */
    private Handler handler;
    private TextView tv_sms_notice;
    private View view;
    /**
     * Chooses which request the CONNECT reply replays: true means verifyCode, false means
     * getSMSMessage. It is set only in the disconnected branches and starts false, so a CONNECT
     * before any request replays getSMSMessage with the current field text.
     */
    private boolean isVerify = false;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because findView looks up the child views from it.
        view = inflater.inflate(R.layout.fragment_verify_safe, container, false);
        return view;
    }

    @Override
    public void findView() {
        verifyCode = (EditText) view.findViewById(R.id.verify_code);
        edt_phone_num = (EditText) view.findViewById(R.id.edt_phone_num);
        btnGetVerify = (Button) view.findViewById(R.id.btn_get_verify);
        btnForgetNext = (Button) view.findViewById(R.id.btn_forget_next);
        tv_sms_notice = (TextView) view.findViewById(R.id.tv_sms_notice);


    }


    @Override
    public void initListener() {
        btnGetVerify.setOnClickListener(this);
        btnForgetNext.setOnClickListener(this);
        // Next stays unclickable until the code field is non-empty; the text watcher below toggles
        // it.
        btnForgetNext.setClickable(false);
        // Counts 60 s in one-second ticks. With 42,300 ms left, integer division by 1000 gives 42,
        // so the label shows 42.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetVerify.setText("重发(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Restores the button's look and clickability; during the countdown it stays
                // unclickable because onClick disabled it.
                btnGetVerify.setBackground(getResources().getDrawable(R.drawable.stroke_blue_sold_selector));
                btnGetVerify.setText("重新获取");
                btnGetVerify.setClickable(true);
            }
        };

        verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tests the raw text, so a code of only spaces enables Next, and the trimmed empty
                // string is then sent.
                if (TextUtils.isEmpty(s.toString())) {
                    btnForgetNext.setBackground(getResources().getDrawable(R.drawable.bg_gray_radus));
                    btnForgetNext.setClickable(false);
                } else {
                    btnForgetNext.setBackground(getResources().getDrawable(R.drawable.bg_save_blue_selector));
                    btnForgetNext.setClickable(true);
                }
            }
        });

        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {
            }

            @Override
            public void actionMethod(final com.ralrito.protocol.Messages.Message message) {
                // Once the fragment has left its screen, replies and reconnects are ignored.
                if (getActivity() == null) {
                    return;
                }
                switch (message.getActionCase()) {

                    case CONNECT:
                        // Connection is back: resend whichever request was pending
                        Log.d("shiZi", "Verify actionMethod CONNECT");
                        // Field contents are read at reconnect time, not at the time of the
                        // original request.
                        if (isVerify) {
                            verifyCode(phoneNum, verifyCode.getText().toString().trim());
                        } else {
                            getSMSMessage(edt_phone_num.getText().toString().trim());
                        }
                        break;
                    case GET_MESSAGE:
                        Log.d("shiZi", "Verify actionMethod GET_MESSAGE");
                        if (message.getResult() == Messages.Result.SUCCESS) {
                            // Takes the phone from the reply rather than the field, so Next
                            // verifies against the number the server answered for.
                            phoneNum = message.getGetMessage().getPhone();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The countdown starts only on success. The failure branch
                                    // re-enables the button at once instead.
                                    countDownTimer.start();
                                    btnGetVerify.setBackground(getResources().getDrawable(R.drawable.bg_gray_radus));
                                    showToast("获取验证码成功");
                                    String tel = "+86" + message.getGetMessage().getPhone();
                                    String noticeStr = "我们已给手机号" + tel + "发送了一个6位数的验证码,请及时查收。";
                                    SpannableStringBuilder style = new SpannableStringBuilder(noticeStr);
                                    // Colors only the phone part of the notice. If tel has length
                                    // L and starts at index i, the span covers i to i+L. With
                                    // SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after the
                                    // number would take the color too.
                                    int start = noticeStr.indexOf(tel);
                                    int end = start + tel.length();
                                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_textcolor_blue)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    tv_sms_notice.setText(style);
                                    tv_sms_notice.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the toast shows the GetMessage payload's
                                    // toString, and the button may be tapped again.
                                    showToast(message.getGetMessage().toString());
                                    btnGetVerify.setClickable(true);
                                }
                            });

                        }
                        break;
                    case ENSURE_MESSAGE:
                        Log.d("shiZi", "Verify actionMethod ENSURE_MESSAGE");
                        if (message.getResult() == Messages.Result.SUCCESS) {
                            // Forwards success as a message with what 1001, arg1 1 and the phone
                            // under "phoneNum"; the receiving handler must match these values. The
                            // message is delivered on the handler's own thread.
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.arg1 = 1;
                                msg.what = 1001;
                                Bundle bundle = new Bundle();
                                bundle.putString("phoneNum", message.getEnsureMessage().getPhone());
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            }
                        } else {
                            // The toast is posted to the UI thread because this callback may run
                            // elsewhere.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("验证码错误");
                                }
                            });
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onTick and onFinish from touching views after they are destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * Must be called before a successful ENSURE_MESSAGE arrives, or that reply is lost.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 获取短信
     */
    private void getSMSMessage(String phoneNum) {
        Log.d("shiZi", "getSMSMessage");
        // Builds the envelope that is sent when the client is up.
        Messages.Message.Builder msg = Messages.Message.newBuilder();
        Messages.GetMessage.Builder getMessage = Messages.GetMessage.newBuilder();
        getMessage.setPhone(phoneNum);
        msg.setGetMessage(getMessage.build()).build();
        // The request is sent only when the client exists, is connected and is running; otherwise
        // a reconnect is started and nothing is queued.
        if (CtrHandler.getInstance().getClient() != null &&
                CtrHandler.getInstance().getClient().isConnected() &&
                CtrHandler.getInstance().getClient().isRunning()) {
            Log.d("shiZi", "Verify getSMSMessage*1");
            CtrHandler.getInstance().getServo().getClient().send(msg.build());
        } else {
            // Marks the SMS request as the one to replay on CONNECT; the replay reads the phone
            // field again.
            isVerify = false;
            // Off Wi-Fi, cloud login is enabled and the cloud host is used. On Wi-Fi, the
            // "local_ip" entry in the "ip_config" preferences is used, falling back to the cloud
            // host when the key is absent. Both paths use port 1230.
            if (!isWifi()) {
                Log.d("shiZi", "Verify getSMSMessage*2");
                CtrHandler.getInstance().getServo().setCloudLogin(true);
                CtrHandler.initServo("cloud.smarthome.example", 1230);
            } else {
                Log.d("shiZi", "Verify getSMSMessage*3");
                CtrHandler.getInstance().getServo().setCloudLogin(false);
                SharedPreferences ipSp = getActivity().getSharedPreferences("ip_config",
                        Context.MODE_PRIVATE);
                String localIp = ipSp.getString("local_ip", "cloud.smarthome.example");
                CtrHandler.initServo(localIp, 1230);
            }
        }
    }

    /**
     * Returns true only when an active network exists and is Wi-Fi. A missing connectivity service
     * or no active network counts as not Wi-Fi, which selects the cloud path.
     */
    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        }

    }


    /**
     * Mirrors getSMSMessage, but sends an EnsureMessage with the phone and code. In the
     * disconnected branch it sets isVerify so that CONNECT replays verification.
     */
    private void verifyCode(String phoneNum, String verifyCode) {

        Messages.Message.Builder msg = Messages.Message.newBuilder();
        Messages.EnsureMessage.Builder ensureMessage = Messages.EnsureMessage.newBuilder();
        ensureMessage.setPhone(phoneNum);
        ensureMessage.setPassCode(verifyCode);
        msg.setEnsureMessage(ensureMessage.build()).build();

        if (CtrHandler.getInstance().getClient() != null &&
                CtrHandler.getInstance().getClient().isConnected() &&
                CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getServo().getClient().send(msg.build());
        } else {
            isVerify = true;
            if (!isWifi()) {
                CtrHandler.getInstance().getServo().setCloudLogin(true);
                CtrHandler.initServo("cloud.smarthome.example", 1230);
            } else {
                CtrHandler.getInstance().getServo().setCloudLogin(false);
                SharedPreferences ipSp = getActivity().getSharedPreferences("ip_config",
                        Context.MODE_PRIVATE);
                String localIp = ipSp.getString("local_ip", "cloud.smarthome.example");
                CtrHandler.initServo(localIp, 1230);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forget_next:
                // phoneNum is still empty when no GET_MESSAGE has succeeded, so the field is used.
                // The emptiness check is on untrimmed text.
                if (TextUtils.isEmpty(phoneNum)) {
                    if (TextUtils.isEmpty(edt_phone_num.getText().toString())) {
                        showToast("手机号不能为空");
                        return;
                    }
                    phoneNum = edt_phone_num.getText().toString().trim();
                    verifyCode(phoneNum, verifyCode.getText().toString().trim());
                } else {
                    verifyCode(phoneNum, verifyCode.getText().toString().trim());
                }

                break;
            case R.id.btn_get_verify:
                // A field of only spaces passes this check, and the request is then sent with an
                // empty trimmed number.
                if (TextUtils.isEmpty(edt_phone_num.getText().toString())) {
                    showToast("手机号不能为空");
                    return;
                }
                Log.d("shiZi", "onClick" );
                getSMSMessage(edt_phone_num.getText().toString().trim());
                // The button is disabled right after the request. A failed GET_MESSAGE re-enables
                // it; after a successful one the timer's onFinish does.
                btnGetVerify.setClickable(false);
                // Hides the previous notice until the next successful reply shows it again.
                tv_sms_notice.setVisibility(View.GONE);
                break;

        }
    }
}
