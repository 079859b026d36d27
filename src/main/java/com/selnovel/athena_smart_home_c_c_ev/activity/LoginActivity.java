/*
 * Runs the login screen: the user's credentials reach a server, and a successful reply opens the
 * main screen. The click handler picks the server. Cloud mode connects to a fixed host, and local
 * mode connects to a saved IP. Both go through CtrHandler.initServo and start a 10-second timeout
 * timer. The message listener installed in onResume takes the CONNECT reply and, based on two
 * flags set before connecting, sends a main-account query, opens account settings, or sends an
 * offline-notice check. Only after that check does login() send the credentials. A successful
 * LOGIN reply fills in the servo's User, saves it with the credentials, and signals
 * LoginActivityHandler to move on to SafeDefendActivity.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.Constant;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.fragment.OfflinePromptFragment;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.NetworkUtils;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrito.common.Device;
import com.ralrito.common.Tool;
import com.ralrito.common.User;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Describe:实际用的登录界面
 */
public class LoginActivity extends BaseActivity implements
        View.OnClickListener {
    private static String accountPhone;
    /**
     * Set true on the first successful LOGIN reply and never cleared here, so this instance
     * ignores any later success reply instead of updating the user and navigating a second time.
     */
    private boolean isLogin = false;
    /**
     * Static handle to the live login screen, set in initView and cleared in onDestroy only while
     * it still points at the instance being destroyed.
     */
    public static LoginActivity sLoginActivity;
    /**
     * Created during construction on the main thread, so messages sent from the reply listener are
     * handled on the main thread; the weak reference inside lets the activity be collected while
     * messages are pending.
     */
    private Handler handler = new LoginActivityHandler(LoginActivity.this);
    private EditText edt_username, edt_password;
    private Button btn_login;
    private TextView tv_forget_password;
    private ImageView header;
    private TextView tv_register_account;
    private TextView login_version_code_tv;
    /**
     * Chosen before a connect attempt and read when the CONNECT reply arrives: true sends the
     * main-account query instead of logging in. Both flags are cleared after every CONNECT reply
     * and in onResume.
     */
    private boolean isAccountRegister = false;
    /**
     * When true, a successful CONNECT opens AccountSettingActivity instead of continuing to login.
     */
    private boolean isAccountSetting = false;
    /**
     * Read from the launch intent in loadData and passed on to SafeDefendActivity after a
     * successful login; null when the screen was started without the extra.
     */
    private Device notificationDevice;
    /**
     * Loading dialog created lazily by showLoadingDialog and reused for every later request.
     */
    private AlertDialog progress;
    private static boolean isMainAccount = false;
    private FragmentManager mFragmentManager;
    private OfflinePromptFragment mOfflinePromptFragment;
    /**
     * Set false when the offline prompt fragment is shown.
     */
    private boolean isOfflinePrompt = true;
    /**
     * Timeout guard restarted before each connect attempt and cancelled when a CONNECT or LOGIN
     * reply arrives.
     */
    private CountDownTimer mConnectTimeOutTimer;


    /**
     * The extra key written here is the same key loadData reads back with getSerializableExtra, so
     * the two must change together.
     */
    public static Intent newIntent(Context context, Device notificationDevice) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("notification_deivce", notificationDevice);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        // Publishes this instance through the static field as soon as the layout is set.
        sLoginActivity = this;
    }

    @Override
    public void initEvent() {
        // Must run first: the listener calls below use the view fields that findView assigns, and
        // those are null before it.
        findView();
        btn_login.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        tv_register_account.setOnClickListener(this);
        //判断是否连接到服务器信息,登录超时
        mConnectTimeOutTimer = new CountDownTimer(10 * 1000, 1000) {

            // Ticks every 1000 ms, but no per-tick work is done; only the 10 * 1000 = 10,000 ms
            // deadline matters.
            @Override
            public void onTick(long millisUntilFinished) {

            }

            // Fires only if no CONNECT or LOGIN reply cancelled the timer within 10 seconds; it
            // hides the spinner and reports a server connection timeout.
            @Override
            public void onFinish() {
                dismissLoadingDialog();
                showToast("连接服务器超时");
            }
        };
    }

    private void findView() {
        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_password = (EditText) findViewById(R.id.edt_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
        header = (ImageView) findViewById(R.id.header);
        tv_register_account = (TextView) findViewById(R.id.tv_register_account);
        login_version_code_tv = (TextView) findViewById(R.id.login_version_code_tv);
    }

    @Override
    public void loadData() {
        // Prefills the form from the saved servo. Each field is filled only when the servo exists
        // and the value is non-empty, so a missing password still leaves the username filled.
        if (CtrHandler.getInstance().getServo() != null && !TextUtils.isEmpty(CtrHandler.getInstance().getServo().getUsername())) {
            edt_username.setText(CtrHandler.getInstance().getServo().getUsername());
        }
        if (CtrHandler.getInstance().getServo() != null && !TextUtils.isEmpty(CtrHandler.getInstance().getServo().getPassword())) {
            edt_password.setText(CtrHandler.getInstance().getServo().getPassword());
        }
        // The avatar loads only when a signed-in user with an icon URL is saved; the portrait
        // drawable shows while loading.
        if (CtrHandler.getInstance().getServo() != null && CtrHandler.getInstance().getServo().getUser() != null && !TextUtils.isEmpty(CtrHandler.getInstance().getServo().getUser().getIconUrl())) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.portrait);
            Glide.with(this).load(CtrHandler.getInstance().getServo().getUser().getIconUrl()).apply(options).into(header);
        }
        // Null when the intent carries no extra under this key.
        notificationDevice = (Device) getIntent().getSerializableExtra("notification_deivce");
        String verName = "";
        // If the package lookup fails, the error is logged and verName stays empty, so the label
        // shows just "v".
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            verName = pi.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        login_version_code_tv.setText("v" + verName);
    }

    @Override
    protected void onResume() {
        // Clears any register or settings request left over from before the screen was hidden, so
        // the next CONNECT reply defaults to the login path.
        isAccountSetting = false;
        isAccountRegister = false;
        Log.d("shiZi", "onResume()");


        // Installs the reply listener on every resume. Dialog and view work inside it is wrapped
        // in runOnUiThread or routed through handler, so it runs on the main thread whichever
        // thread delivers the callback.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(final Messages.Message message) {
                switch (message.getActionCase()) {
                    case CONNECT:
                        Log.d("shiZi", "Ctrhandler CONNECT");
                        // Any CONNECT reply, success or not, ends the timeout countdown.
                        mConnectTimeOutTimer.cancel();
                        if (message.getResult() == Messages.Result.SUCCESS) {
                            if (isAccountRegister) {
                                // Register path: the server is asked about the main account, and
                                // the MAIN_ACCOUNT reply below decides which registration screen
                                // opens.
                                checkIsPrimaryAccountExist();
                            } else if (isAccountSetting) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                    }
                                });
                                startActivity(new Intent().setClass(LoginActivity.this, AccountSettingActivity.class));
                            } else {
                                // Plain login path: the credentials are not sent yet. The
                                // OFFLINE_NOTICE_ACTIVE reply decides whether a prompt is shown or
                                // login() runs.
                                checkAccountIsLogin();
                            }
                        } else {
                            // A failed connect only hides the spinner; no message is shown to the
                            // user.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                }
                            });
                        }
                        // Reset after handling so a flag is used for one connect attempt at most.
                        isAccountRegister = false;
                        isAccountSetting = false;
                        break;
                    case LOGIN:
                        Messages.Login login = message.getLogin();
                        // A LOGIN reply also ends the timeout, even if it is a failure.
                        mConnectTimeOutTimer.cancel();
                        if (message.getResult() == Messages.Result.SUCCESS) {
                            if (!isLogin) {

                                Log.d("shiZi", "登录成功");

                                isLogin = true;
                                Units.MXMCamera cameraPsw = login.getCameraItem();
                                if (cameraPsw != null) {
                                    //保存厂家sdk的用户名和密码信息
                                    SharedPreferences funSp = LoginActivity.this.getSharedPreferences("fun_sdk_user_info_sp", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor funEdit = funSp.edit();
                                    funEdit.putString("fun_sdk_user_name", cameraPsw.getName());
                                    funEdit.putString("fun_sdk_user_password", cameraPsw.getPassword());
                                    funEdit.commit();

                                    Constant.FUN_SDK_USERNAME = cameraPsw.getName();
                                    Constant.FUN_SDK_PASSWORD = cameraPsw.getPassword();
                                    Log.d("shiZi", "camera username:" + cameraPsw.getName());
                                }
                                // Looks up the user by the id in the reply and creates and
                                // registers one if it is absent. Every profile field is then
                                // overwritten from the reply. created and updated go to
                                // Date(long), which reads them as milliseconds since the epoch, so
                                // 0 gives the epoch itself.
                                User user = CtrHandler.getInstance().getServo()
                                        .getUser(login.getId());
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
                                user.setCreated(new Date(login.getCreated()));
                                user.setUpdated(new Date(login.getUpdated()));

                                // Adds each of the getRolesCount() roles in index order; a reply
                                // with zero roles adds nothing.
                                for (int i = 0; i < login.getRolesCount(); i++) {
                                    user.addRole(login.getRoles(i));
                                }
                                CtrHandler.getInstance().getServo().setUser(user);
                                // Saves the trimmed plain text from the form, not the MD5 digest
                                // that login() sent, because loadData refills the form from these
                                // values.
                                CtrHandler.getInstance().getServo()
                                        .setUsername(
                                                edt_username.getText().toString()
                                                        .trim());
                                CtrHandler.getInstance().getServo()
                                        .setPassword(
                                                edt_password.getText().toString()
                                                        .trim());

                                // Writes the whole servo, including the updated user, under the
                                // key "servo" before navigating.
                                SaveServoUtil.saveObject(getApplicationContext(), "servo", CtrHandler.getInstance()
                                        .getServo());
                                // Also records the user id and the trimmed credentials in the
                                // "user" preferences; commit writes them synchronously.
                                SharedPreferences sp = LoginActivity.this
                                        .getSharedPreferences("user", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = sp.edit();
                                edit.putString("user_id", user.getId());
                                edit.putString("user_name",
                                        edt_username.getText().toString().trim());
                                edit.putString("user_password",
                                        edt_password.getText().toString().trim());
                                edit.commit();
                                // Code 1 makes LoginActivityHandler open SafeDefendActivity on the
                                // main thread and close this screen.
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            // Every failure hides the spinner first. The result then picks a
                            // toast: CONFLICT gives code 2, NON_EXISTENT gives 3, DENIED gives 4.
                            // ERROR shows the server's error text and stops the client. Any other
                            // result shows nothing further.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                }
                            });
                            if (message.getResult() == Messages.Result.CONFLICT) {
                                handler.sendEmptyMessage(2);
                            } else if (message.getResult() == Messages.Result.NON_EXISTENT) {
                                handler.sendEmptyMessage(3);
                            } else if (message.getResult() == Messages.Result.DENIED) {
                                handler.sendEmptyMessage(4);
                            } else if (message.getResult() == Messages.Result.ERROR) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        showToast(message.getError());
                                        CtrHandler.getInstance().getClient()
                                                .stop();
                                    }
                                });
                            }
                        }
                        break;
                    case MAIN_ACCOUNT:
                        //判断云段返回账号是否存在
                        if (message.getResult() == Messages.Result.SUCCESS) {
                            Log.d("shiZi", "MAIN_ACCOUNT:" + message.toString());
                            Messages.MainAccount mainAccount = message.getMainAccount();
                            String phone = mainAccount.getPhone();
                            Intent intent;
                            if (mainAccount.getExist()) {
                                intent = RegisterPrimaryAccountActivity.newIntent(LoginActivity.this, 2, phone);
                            } else {
                                intent = RegisterPrimaryAccountActivity.newIntent(LoginActivity.this, 1, phone);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                }
                            });
                            startActivity(intent);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                }
                            });
                        }
                        break;
                    // All of this runs on the main thread because it may show a fragment or call
                    // login(). Non-empty notice content shows a prompt that cannot be cancelled
                    // and skips the login. Empty content sends the login at once.
                    case OFFLINE_NOTICE_ACTIVE:
                        Log.d("shiZi", "OFFLINE_NOTICE：" + message.toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Messages.OfflineNoticeActive offlineNoticeActive = message.getOfflineNoticeActive();
                                if (message.getResult() == Messages.Result.SUCCESS) {
                                    //判断有内容，弹出框，没有就登录
                                    if (offlineNoticeActive.getContent() != null && !TextUtils.isEmpty(offlineNoticeActive.getContent())) {
                                        dismissLoadingDialog();
                                        isOfflinePrompt = false;
                                        // The fragment is built only once per activity from the
                                        // first non-empty content, and later notices reuse that
                                        // instance. The isAdded check stops a second show while it
                                        // is already displayed.
                                        if (mOfflinePromptFragment == null)
                                            mOfflinePromptFragment = OfflinePromptFragment.newInstance(offlineNoticeActive.getContent());
                                        if (mFragmentManager == null)
                                            mFragmentManager = getFragmentManager();
                                        if (!mOfflinePromptFragment.isAdded()) {
                                            mOfflinePromptFragment.setCancelable(false);
                                            mOfflinePromptFragment.show(mFragmentManager, "");
                                        }
                                    } else {
                                        login();
                                    }
                                } else {
                                    // A failed notice check hides the spinner and shows the
                                    // server's error text; no login is sent.
                                    dismissLoadingDialog();
                                    Log.d("shiZi", "OFFLINE_NOTICE_ACTIVE" + message.getError());
                                    showToast(message.getError());
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

        });
        // The listener is installed before super.onResume runs.
        super.onResume();
    }

    /**
     * Sends the trimmed username and Tool.MD5 of the trimmed password. The stored push device
     * token, empty if none is saved, is attached as both token and device id, with device type 1.
     * The message is sent only while the client exists, is running and is connected; otherwise
     * nothing is sent.
     */
    private void login() {
        Log.d("shiZi", "login()");
        Messages.Message.Builder message = Messages.Message.newBuilder();
        Messages.Login.Builder login = Messages.Login.newBuilder();
        login.setUsername(edt_username.getText().toString().trim());
        login.setPassword(Tool.MD5(edt_password.getText().toString().trim()));
        //获取推送deviceToken,封装到负载
        String deviceToken = getSharedPreferences("umeng_sp", Context.MODE_PRIVATE).getString("umeng_device_token", "");
        Units.MPush.Builder pushPotocol = Units.MPush.newBuilder();
        pushPotocol.setDeviceTokens(deviceToken);
        pushPotocol.setDeviceType(1);
        pushPotocol.setDeviceId(deviceToken);
        login.setPushItem(pushPotocol);
        message.setLogin(login);
        if (CtrHandler.getInstance().getClient() != null
                && CtrHandler.getInstance().getClient().isRunning()
                && CtrHandler.getInstance().getClient().isConnected()) {

            CtrHandler.getInstance().getClient().send(message.build());
        }
    }

    /**
     * Static so it holds no implicit activity reference. If the activity has already been
     * collected, messages are dropped. Codes: 1 means success, and 2 to 5 pick a toast text.
     */
    static class LoginActivityHandler extends Handler {
        WeakReference<Activity> mWeakReference;

        LoginActivityHandler(Activity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity loginActivity = (LoginActivity) mWeakReference.get();
            if (loginActivity != null) {
                switch (msg.what) {
                    case 1: //登录成功
                        // Finishing right after starting SafeDefendActivity takes the login screen
                        // off the back stack.
                        Intent intent = SafeDefendActivity.newIntent(loginActivity, loginActivity.notificationDevice);
                        loginActivity.startActivity(intent);
                        loginActivity.finish();
                        break;
                    case 2://用户已被登录
                        loginActivity.showToast("该用户已被登录");
                        break;
                    case 3://服务器不在线
                        loginActivity.showToast("伺服器不在线");
                        break;
                    case 4://账号密码不正确
                        loginActivity.showToast("账号密码不正确");
                        break;
                    case 5://尚未连接到服务器
                        loginActivity.showToast("尚未连接到服务器");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The login button clears both flags, so the CONNECT reply takes the
                // offline-notice and login path.
                isAccountRegister = false;
                isAccountSetting = false;
                // Values are trimmed before the check, so an entry of only spaces counts as empty.
                if (TextUtils.isEmpty(edt_username.getText().toString().trim())
                        || TextUtils.isEmpty(edt_password.getText().toString().trim())) {
                    showToast("用户名或密码不能为空");

                } else if (CtrHandler.getInstance().getServo().isCloudLogin()) {
                    if (NetworkUtils.getInstance().isNetworkAvailable()) {
                        Log.d("shiZi", "云duan");
                        mConnectTimeOutTimer.cancel();
                        mConnectTimeOutTimer.start();
                        showLoadingDialog();
                        // Reconnects with the servo's stored login key; the reply goes to the
                        // CONNECT case in the listener.
                        CtrHandler.initServo("cloud.smarthome.example", 1230,
                                CtrHandler.getInstance().getServo().getLoginKey());
                    } else {
                        showToast("请连接网络");
                    }
                } else {
                    if (NetworkUtils.getInstance().isWifi()) {
                        String ip = getSharedPreferences("ip_config", Context.MODE_PRIVATE).getString("local_ip", "cloud.smarthome.example");
                        // Keeps the servo marked as local so the next click takes this branch
                        // again.
                        CtrHandler.getInstance().getServo().setCloudLogin(false);
                        showLoadingDialog();
                        Log.d("shiZi", "#5");
                        Log.d("shiZi", "ip=" + ip);
                        Log.d("shiZi", "#3");
                        mConnectTimeOutTimer.cancel();
                        mConnectTimeOutTimer.start();
                        Log.d("shiZi", "本地" + ip);
                        CtrHandler.initServo(ip, 1230,
                                CtrHandler.getInstance().getServo().getLoginKey());
                    } else {
                        showToast("请连接wifi");
                    }
                }
                break;
            case R.id.tv_forget_password://忘记密码
                // Forgot password: if a connection is already live, the settings screen opens
                // directly. Otherwise isAccountSetting is set and the CONNECT reply opens it.
                if (CtrHandler.getInstance().getClient() != null
                        && CtrHandler.getInstance().getClient().isRunning()
                        && CtrHandler.getInstance().getClient().isConnected()) {
                    startActivity(new Intent().setClass(this, AccountSettingActivity.class));
                } else if (CtrHandler.getInstance().getServo().isCloudLogin()) {
                    if (NetworkUtils.getInstance().isNetworkAvailable()) {
                        mConnectTimeOutTimer.cancel();
                        mConnectTimeOutTimer.start();
                        isAccountSetting = true;
                        showLoadingDialog();
                        CtrHandler.initServo("cloud.smarthome.example", 1230,
                                CtrHandler.getInstance().getServo().getLoginKey());
                    } else {
                        showToast("请连接网络");
                    }
                } else {
                    if (NetworkUtils.getInstance().isWifi()) {
                        String ip = getSharedPreferences("ip_config", Context.MODE_PRIVATE).getString("local_ip", "cloud.smarthome.example");
                        CtrHandler.getInstance().getServo().setCloudLogin(false);
                        showLoadingDialog();
                        mConnectTimeOutTimer.cancel();
                        mConnectTimeOutTimer.start();
                        isAccountSetting = true;
                        CtrHandler.initServo(ip, 1230,
                                CtrHandler.getInstance().getServo().getLoginKey());
                    } else {
                        showToast("请连接wifi");
                    }
                }
                break;
            case R.id.tv_register_account://注册账号
                // Register: if a connection is already live, the main-account query is sent at
                // once. Otherwise isAccountRegister is set so the CONNECT reply sends it.
                if (CtrHandler.getInstance().getClient() != null
                        && CtrHandler.getInstance().getClient().isRunning()
                        && CtrHandler.getInstance().getClient().isConnected()) {
                    showLoadingDialog();
                    checkIsPrimaryAccountExist();//判断输入的主账号是否存在
                } else if (CtrHandler.getInstance().getServo().isCloudLogin()) {
                    if (NetworkUtils.getInstance().isNetworkAvailable()) {
                        mConnectTimeOutTimer.cancel();
                        mConnectTimeOutTimer.start();
                        isAccountRegister = true;
                        showLoadingDialog();
                        CtrHandler.initServo("cloud.smarthome.example", 1230,
                                CtrHandler.getInstance().getServo().getLoginKey());
                    } else {
                        showToast("请连接网络");
                    }
                } else {
                    if (NetworkUtils.getInstance().isWifi()) {
                        String ip = getSharedPreferences("ip_config", Context.MODE_PRIVATE).getString("local_ip", "cloud.smarthome.example");
                        CtrHandler.getInstance().getServo().setCloudLogin(false);
                        showLoadingDialog();
                        Log.d("shiZi", "#5");
                        Log.d("shiZi", "ip=" + ip);
                        Log.d("shiZi", "#3");
                        mConnectTimeOutTimer.cancel();
                        mConnectTimeOutTimer.start();
                        isAccountRegister = true;
                        CtrHandler.initServo(ip, 1230,
                                CtrHandler.getInstance().getServo().getLoginKey());
                    } else {
                        showToast("请连接wifi");
                    }
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 1 with RESULT_OK closes the login screen; any other request
        // code or result is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    /**
     * Sends an empty MainAccount request, whose reply is handled in the MAIN_ACCOUNT case. When
     * there is no live connection it shows a centered toast instead of sending.
     */
    private void checkIsPrimaryAccountExist() {
        Messages.Message.Builder message = Messages.Message.newBuilder();
        Messages.MainAccount.Builder mainAccount = Messages.MainAccount.newBuilder();
        message.setMainAccount(mainAccount);
        if (CtrHandler.getInstance().getClient() != null
                && CtrHandler.getInstance().getClient().isRunning()
                && CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().getClient().send(message.build());
        } else {
            showToastInCenter("服务器未连接");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still refers to this instance, so a newer login
        // screen keeps its own.
        if (sLoginActivity == this) {
            sLoginActivity = null;
        }
        // Cancelling stops a pending timeout from calling onFinish on a destroyed screen; nulling
        // it drops the reference.
        if (mConnectTimeOutTimer != null) {
            mConnectTimeOutTimer.cancel();
            mConnectTimeOutTimer = null;
        }
    }

    //判断账号是否存活
    private void checkAccountIsLogin() {
        // Sends an OfflineNoticeActive request of type 1 that carries the stored push device token
        // as the device id, or an empty string if none is saved. Its reply, not this method,
        // decides whether login() runs.
        SharedPreferences sharedPreferences = getSharedPreferences("umeng_sp", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("umeng_device_token", "");
        Messages.Message.Builder message = Messages.Message.newBuilder();
        Messages.OfflineNoticeActive.Builder offlineNoticeActive = Messages.OfflineNoticeActive.newBuilder();
        offlineNoticeActive.setDeviceId(token);
        offlineNoticeActive.setType(1);
        message.setOfflineNoticeActive(offlineNoticeActive);
        CtrHandler.getInstance().getClient().send(message.build());
    }

    /**
     * The first call builds a transparent, undimmed dialog and shows it before setting the
     * progress layout. The layout can only be set on the window once it is shown. The check below
     * then sees it already showing and does not show it twice. Later calls re-show it only while
     * the activity is not finishing.
     */
    private void showLoadingDialog() {
        if (progress == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            progress = builder.create();
            progress.getWindow().setDimAmount(0f);
            progress.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progress.show();
            progress.getWindow().setContentView(R.layout.layout_progressbar);

        }
        if (!isFinishing() && progress != null && !progress.isShowing()) {
            progress.show();
        }
    }

    /**
     * Safe to call repeatedly: it does nothing if the dialog was never created or is already
     * hidden.
     */
    private void dismissLoadingDialog() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Runs onResume directly, which reinstalls the reply listener and clears both flags. Code
     * holding sLoginActivity can use it to take back the replies.
     */
    public void setOnResume() {
        onResume();
    }
}
