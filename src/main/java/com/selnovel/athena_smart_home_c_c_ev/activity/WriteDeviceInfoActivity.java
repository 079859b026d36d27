/*
 * Lets the user enter a server address and key (typed, or scanned from a QR code), opens a
 * connection through the shared CtrHandler singleton and reacts to its replies. initView binds the
 * views and initEvent creates the ten-second connect timer, and later methods use both. loadData
 * installs the reply listener and pre-fills the fields from the "ip_config" preferences. A click
 * starts the connection and the timer; a CONNECT reply cancels the timer, saves the settings and
 * then either opens LoginActivity or, when isChangeServo is set, sends a login with saved
 * credentials. A LOGIN reply updates the servo's user and moves on to MainUserActivity.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.NetworkUtils;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.selnovel.athena_smart_home_c_c_ev.zxing.activity.CaptureActivity;
import com.ralrito.common.Tool;
import com.ralrito.common.User;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.Date;

/**
 * 描 述：配置KEY界面
 */

public class WriteDeviceInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView qrCode;
    private EditText edtIp, edtKey;
    private Button btnLogin;
    /**
     * Device ID filled by getIMEI or by the phone-state permission callback; set to empty when
     * reading it throws.
     */
    private String imei = "";
    /**
     * Plain credentials loaded from the "user" preferences in login(); the LOGIN success branch
     * stores them on the servo.
     */
    private String userName, password;

    /**
     * Comes from the "intent_is_cloud_login" extra and only decides which address is first shown
     * in the IP field.
     */
    private boolean isCloudLogin = false;
    /**
     * Started on each connect attempt and cancelled when a CONNECT reply arrives or the activity
     * is destroyed; only its onFinish does anything.
     */
    private CountDownTimer mConnectTimeOutTimer;

    /**
     * Static handle to the live instance, set in initView and cleared in onDestroy.
     */
    public static WriteDeviceInfoActivity sWriteDeviceInfoActivity;
    /**
     * When true, a successful connect logs in straight away with stored credentials instead of
     * opening LoginActivity.
     */
    public static boolean isChangeServo = false;
    /**
     * Request code for the phone-state permission; the camera request uses the literal 1, so the
     * two stay apart in onRequestPermissionsResult.
     */
    private static final int PERMISSION_READ_PHONE_STATE = 2;

    @Override
    public void initView() {
        setContentView(R.layout.activity_write_device_info);

        edtIp = (EditText) findViewById(R.id.edt_ip);
        edtKey = (EditText) findViewById(R.id.edt_key);
        btnLogin = (Button) findViewById(R.id.btn_login);
        qrCode = (ImageView) findViewById(R.id.qr_code);

        sWriteDeviceInfoActivity = this;
    }

    @Override
    public void initEvent() {
        btnLogin.setOnClickListener(this);
        qrCode.setOnClickListener(this);

        // Runs 10000 ms in 1000 ms ticks; the empty onTick means the timer only acts as a timeout.
        // If no CONNECT reply cancels it within 10 s, the progress dialog is hidden and a timeout
        // toast is shown.
        mConnectTimeOutTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                CtrHandler.getInstance().onProgressShowListener.dismiss();
                showToast("连接服务器超时");
            }
        };
    }

    @Override
    public void loadData() {

        // Replaces the listener on the CtrHandler singleton, so replies now come to this screen;
        // only CONNECT and LOGIN are handled, and other action cases fall through the switch.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void actionMethod(Messages.Message aMessage) {
                switch (aMessage.getActionCase()) { // 动作设置
                    case CONNECT:
                        // Copies the field to a local before the null check because onDestroy sets
                        // the field to null.
                        CountDownTimer connectTimer = mConnectTimeOutTimer;
                        if (connectTimer != null) {
                            connectTimer.cancel();
                        }
                        Messages.Connect.Builder connect = Messages.Connect.newBuilder();
                        if (aMessage.getResult() == Messages.Result.SUCCESS) {
                            // The key and IP are read again from the fields at reply time, not
                            // taken from the values used when the connect started.
                            CtrHandler.getInstance().getServo().setLoginKey(edtKey.getText().toString().trim());
                            CtrHandler.getInstance().getServo().setIp(edtIp.getText().toString().trim());

                            SharedPreferences.Editor editor = getSharedPreferences("ip_config", MODE_PRIVATE).edit();
                            // Saves the local address only for non-cloud connects, so connecting
                            // to the cloud host keeps the last LAN address. The key is saved in
                            // both modes, and apply writes it asynchronously.
                            if (!CtrHandler.getInstance().getServo().isCloudLogin()) {
                                editor.putString("local_ip", edtIp.getText().toString().trim());
                            }
                            editor.putString("key", edtKey.getText().toString().trim());
                            editor.apply();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("连接服务器成功");
                                    // isChangeServo decides between logging in here and handing
                                    // over to LoginActivity, which finishes this screen.
                                    if (isChangeServo) {
                                        login();
                                    } else {
                                        startActivity(new Intent(WriteDeviceInfoActivity.this, LoginActivity.class));
                                        finish();
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("连接服务器失败:"+aMessage.getError());
                                }
                            });
                        }
                        break;
                    case LOGIN:
                        // On success the user with the returned id is looked up on the servo, or
                        // created and added, then every profile field is copied from the reply.
                        if (aMessage.getResult() == Messages.Result.SUCCESS) {
                            Messages.Login login = aMessage.getLogin();
                            User user = CtrHandler.getInstance().getServo().getUser(login.getId());
                            if (user == null) {
                                user = new User();
                                user.setId(login.getId());
                                CtrHandler.getInstance().getServo().add(user);
                            }
                            user.setName(login.getUsername());
                            user.setPassword(login.getPassword());
                            user.setIconUrl(login.getUserIcon());
                            user.setRealname(login.getRealname());
                            user.setNickname(login.getNickname());
                            user.setEnable(login.getEnable());
                            user.setMobile(login.getMobile());
                            user.setPhone(login.getPhone());
                            user.setEmail(login.getEmail());
                            user.setRemark(login.getRemark());
                            // Created and updated times are passed to Date(long), so they are read
                            // as epoch milliseconds.
                            user.setCreated(new Date(login.getCreated()));
                            user.setUpdated(new Date(login.getUpdated()));
                            CtrHandler.getInstance().getServo().setUser(user);
                            // These are the plain values loaded in login(), while the request
                            // itself carried the MD5 of the password. The whole servo is then
                            // saved under "servo" before MainUserActivity opens.
                            CtrHandler.getInstance().getServo().setUsername(userName);
                            CtrHandler.getInstance().getServo().setPassword(password);
                            SaveServoUtil.saveObject(getApplicationContext(), "servo", CtrHandler.getInstance().getServo());
                            Intent intent = MainUserActivity.newIntent(WriteDeviceInfoActivity.this, null);
                            startActivity(intent);
                            finish();
                        } else if (aMessage.getResult() == Messages.Result.CONFLICT) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("该用户已被登录");
                                }
                            });
                        } else if (aMessage.getResult() == Messages.Result.NON_EXISTENT) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("伺服器不在线");
                                }
                            });
                        } else if (aMessage.getResult() == Messages.Result.DENIED) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("账号密码不正确");
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void connectCloud() {

            }
        });

        // The saved LAN address falls back to the cloud host when none is stored, and the key
        // falls back to empty. A cloud-login extra forces the cloud host into the field whatever
        // was saved.
        String localIp ="";
        String key = "";
        SharedPreferences sp = getSharedPreferences("ip_config", MODE_PRIVATE);
        localIp = sp.getString("local_ip", "hub.example");
        key = sp.getString("key", "");
        if (getIntent() != null) {
            isCloudLogin = getIntent().getBooleanExtra("intent_is_cloud_login", false);

            if (isCloudLogin) {
                edtIp.setText("hub.example");
            } else {
                edtIp.setText(localIp);
            }
        } else {
            edtIp.setText(localIp);
        }
        edtKey.setText(key);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Rejects only when both fields are empty after trimming; a single empty field is
                // handled by the branches below.
                if (TextUtils.isEmpty(edtIp.getText().toString().trim()) && TextUtils.isEmpty(edtKey.getText().toString().trim())) {
                    showToast("key值或ip地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edtIp.getText().toString())) {
                    showToast("请输入IP地址");
                } else if (edtIp.getText().toString().trim().equals("hub.example")) {
                    if(TextUtils.isEmpty(edtKey.getText().toString())){
                        showToast("请输入Key");
                        return;
                    }else if(NetworkUtils.getInstance().isNetworkAvailable()){
                        // The cloud flag is set before initServo so that the CONNECT handler can
                        // tell whether to save local_ip.
                        CtrHandler.getInstance().getServo().setCloudLogin(true);
                        CtrHandler.getInstance().onProgressShowListener.show();
                        // Both modes connect on port 1230 with the trimmed address and key; the
                        // timer starts right after the attempt begins.
                        CtrHandler.initServo(edtIp.getText().toString().trim(), 1230, edtKey.getText().toString().trim());
                        mConnectTimeOutTimer.start();
                    }else {
                        showToast("当前无网络连接");
                    }
                } else if (NetworkUtils.getInstance().isWifi()) {
                    CtrHandler.getInstance().onProgressShowListener.show();
                    CtrHandler.getInstance().getServo().setCloudLogin(false);
                    CtrHandler.initServo(edtIp.getText().toString().trim(), 1230, edtKey.getText().toString().trim());
                    mConnectTimeOutTimer.start();
                }else {
                    showToast("请先连接wifi");
                }
                break;
            case R.id.qr_code:
                // Without camera permission a request with code 1 is made, and the grant path in
                // onRequestPermissionsResult opens the same scanner with request code 2000.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    Intent intent = CaptureActivity.newIntent(this, "write_device_info_activity");
                    startActivityForResult(intent, 2000);
                }
                break;
        }
    }

    /**
     * True only when the active network reports TYPE_WIFI; false when there is no
     * ConnectivityManager.
     */
    private boolean isWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            int type = connectivity.getActiveNetworkInfo().getType();
            return (type == ConnectivityManager.TYPE_WIFI);
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the scanner's result code 161 rather than the request code. The scanned text
        // from the "qr_scan_result" extra replaces whatever key was typed.
        if (resultCode == 161) {
            String scanResult = data.getExtras().getString("qr_scan_result");
            if (edtKey.getText().length() > 0) {
                edtKey.setText("");
            }
            edtKey.setText(scanResult);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Camera grant opens the scanner; denial only shows a toast, so the user must tap the
            // QR image again once permission is given.
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = CaptureActivity.newIntent(this, "write_device_info_activity");
                    startActivityForResult(intent, 2000);
                } else {
                    showToast("请至权限中心打开本应用的相机访问权限");
                }
                break;
            // After a phone-state grant, the device ID is read into imei, falling back to empty on
            // any exception; denial leaves imei unchanged.
            case PERMISSION_READ_PHONE_STATE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        // getDeviceId requires READ_PHONE_STATE, so the permission is checked once
                        // more just before the call.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            imei = telephonyManager.getDeviceId();
                        }
                    } catch (Exception e) {
                        imei = "";
                    }
                } else {
                    showToast("拒绝此权限将无法接收通知");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called after a successful connect when isChangeServo is set. If both saved credentials are
     * empty it opens LoginActivity without finishing this screen; otherwise it sends a Login with
     * the MD5 of the password and a push item.
     */
    private void login() {
        Log.d("login", "W发送登录请求");
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        userName = sp.getString("user_name", "");
        password = sp.getString("user_password", "");
        // Only both empty counts as missing; if just one of them is empty, the request is still
        // built and sent.
        if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(password)) {
            Intent intent = new Intent(WriteDeviceInfoActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            Messages.Message.Builder message = Messages.Message.newBuilder();
            Messages.Login.Builder login = Messages.Login.newBuilder();
            login.setUsername(userName);
            login.setPassword(Tool.MD5(password));

            // The stored push token, or empty when none is saved, is used both as the device token
            // and as the device ID, with device type 1.
            String token = getSharedPreferences("umeng_sp", MODE_PRIVATE).getString("umeng_device_token", "");
            Units.MPush.Builder mPushBuilder = Units.MPush.newBuilder();
            mPushBuilder.setDeviceTokens(token);
            mPushBuilder.setDeviceType(1);
            mPushBuilder.setDeviceId(token);
            login.setPushItem(mPushBuilder);

            // 发送信息
            message.setLogin(login);
            // The message is sent only when the client exists, is running and is connected;
            // otherwise nothing is sent and no toast is shown.
            if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() && CtrHandler.getInstance().getClient().isConnected()) {
                CtrHandler.getInstance().getClient().send(message.build());
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points at this instance, so a newer instance
        // keeps its own reference.
        if (sWriteDeviceInfoActivity == this) {
            sWriteDeviceInfoActivity = null;
        }
        // Cancelling stops onFinish from dismissing the dialog or showing a toast after the screen
        // is gone.
        if(mConnectTimeOutTimer!=null){
            mConnectTimeOutTimer.cancel();
            mConnectTimeOutTimer=null;
        }
    }

    /**
     * On API 23 and above without permission, it asks through requestPermission and returns the
     * current imei, which may still be empty; the real value arrives later in
     * onRequestPermissionsResult. Otherwise it reads the ID from the given context, using empty on
     * failure.
     */
    public String getIMEI(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(new String[]{Manifest.permission.READ_PHONE_STATE},
                        PERMISSION_READ_PHONE_STATE);
            } else {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    imei = telephonyManager.getDeviceId();
                } catch (Exception e1) {
                    imei = "";
                }
            }
        } else {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
            } catch (Exception e) {
                imei = "";
            }
        }
        return imei;
    }
}
