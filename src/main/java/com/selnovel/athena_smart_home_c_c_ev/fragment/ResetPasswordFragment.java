/*
 * Sets a new password for the phone number passed in the arguments. After local checks, it sends a
 * ModifyPassword message with the MD5 hash of the password through CtrHandler. When the client is
 * not connected, modifyPassword opens a connection instead: to the cloud when not on Wi-Fi,
 * otherwise to the saved local host. The CONNECT message then arrives through the listener
 * registered in initListener and resends the request. A SUCCESS reply updates the stored
 * passwords, saves the servo and opens the login screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.LoginActivity;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseFragment;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.ralrito.common.Tool;
import com.ralrito.protocol.Messages;

import java.util.regex.Pattern;

public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private Button btn_save_phone;
    private EditText edt_sure_pwd;
    private EditText edt_new_pwd;
    /**
     * Phone number from the phoneNum argument; onClick sends nothing while it is null or empty.
     */
    private String phoneNum;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        return view;
    }

    @Override
    public void findView() {
        btn_save_phone = view.findViewById(R.id.btn_save_phone);
        edt_sure_pwd = view.findViewById(R.id.edt_sure_pwd);
        edt_new_pwd = view.findViewById(R.id.edt_new_pwd);
    }

    @Override
    public void initListener() {
        btn_save_phone.setOnClickListener(this);

        // Registers a listener on the shared CtrHandler singleton. UI work is posted with
        // runOnUiThread, and messages that arrive after the fragment has detached are dropped by
        // the getActivity() check.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {
            }

            @Override
            public void actionMethod(Messages.Message m) {
                if (getActivity() == null) {
                    return;
                }
                switch (m.getActionCase()) {
                    case CONNECT:
                        // Resends the request with the confirm field's current text hashed with
                        // MD5, so a request that triggered a reconnect goes out once the
                        // connection arrives.
                        modifyPassword(phoneNum, Tool.MD5(edt_sure_pwd.getText().toString().trim()));
                        break;

                    case MODIFY_PASSWORD:
                        Log.d("shiZi", "result=" + m.getResult().toString());

                        // SUCCESS is the only accepted result; any other result only logs and
                        // toasts failure.
                        if (m.getResult() == Messages.Result.SUCCESS) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again inside the Runnable, because the fragment may
                                    // detach between posting and running.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    Log.d("shiZi", "成功");
                                    showToast("修改密码成功");

                                    // The servo keeps the plain trimmed password, while the user
                                    // keeps the MD5 hash that was sent to the server.
                                    CtrHandler.getInstance().getServo().setPassword(edt_sure_pwd.getText().toString().trim());//本地用户App密码修改（服务端修改成功）
                                    CtrHandler.getInstance().getServo().getUser().setPassword(Tool.MD5(edt_sure_pwd.getText().toString().trim()));

                                    SaveServoUtil.saveObject(getActivity().getApplicationContext(), "servo", CtrHandler.getInstance().getServo());//保存servo
                                    SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    // The plain password is also stored in the user preferences;
                                    // commit writes synchronously before the login screen opens.
                                    editor.putString("user_password", edt_sure_pwd.getText().toString().trim());
                                    editor.commit();

                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                            });

                        } else {
                            Log.d("shiZi", "修改密码result:" + m.getResult());
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("shiZi", "失败");
                                    showToast("修改密码失败");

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

    /**
     * Sends ModifyPassword(phone, hashed password) only when the client exists, is connected and
     * is running. Otherwise nothing is queued; it starts a new connection with
     * CtrHandler.initServo and relies on the CONNECT case to call here again.
     */
    private void modifyPassword(String phone, String password) {

        Messages.Message.Builder msg = Messages.Message.newBuilder();
        Messages.ModifyPassword.Builder newBuilder = Messages.ModifyPassword.newBuilder();
        newBuilder.setPhone(phone);
        newBuilder.setPassword(password);
        msg.setModifyPassword(newBuilder.build()).build();

        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            Log.d("shiZi", "发送修改密码请求");
            CtrHandler.getInstance().getServo().getClient().send(msg.build());//发送到服务器

        } else {//连接失败
            // Without Wi-Fi the servo is marked for cloud login. On Wi-Fi it uses local_ip from
            // the ip_config preferences, which falls back to the same cloud host when the key is
            // not set. Both paths use the same port.
            if (!isWifi()) {//连接云服务器
                Log.d("shiZi", "!isWifi()");
                CtrHandler.getInstance().getServo().setCloudLogin(true);//设置为需要云登陆
                CtrHandler.initServo("cloud.smarthome.example", 1230);

            } else {
                Log.d("shiZi", "isWifi()");
                CtrHandler.getInstance().getServo().setCloudLogin(false);
                SharedPreferences ip_config = getActivity().getSharedPreferences("ip_config", Context.MODE_PRIVATE);
                String host = ip_config.getString("local_ip", "cloud.smarthome.example");
                CtrHandler.initServo(host, 1230);
            }
        }

    }

    /**
     * Returns true only when there is an active network of type TYPE_WIFI. No active network
     * counts as not Wi-Fi and leads to the cloud path.
     */
    private boolean isWifi() {
        boolean isWifiConnect = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();//然后获取NetworkInfo对象
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isWifiConnect = true;//获取WIFI状态
            }
        }
        return isWifiConnect;
    }

    /**
     * Accepts 8 to 16 characters that are neither all digits nor all ASCII letters, and toasts the
     * first rule broken. For example, abc12345 passes, 12345678 fails as all digits, abcdefgh
     * fails as all letters, and !!!!!!!! passes because symbols match neither pattern.
     */
    private boolean isRightInput(String str) {
        boolean right = false;
        if (TextUtils.isEmpty(str)) {
            showToast("密码不能为空");
            return right;
        }

        if (str.length() < 8 || str.length() > 16) {
            showToast("密码长度为8-16位");

        } else {
            Pattern pattern = Pattern.compile("[0-9]*");
            if (pattern.matcher(str).matches()) {
                showToast("密码不能全为数字");
            } else {
                pattern = Pattern.compile("[a-zA-Z]*");
                if (pattern.matcher(str).matches()) {
                    showToast("密码不能全为字母");
                } else {
                    right = true;
                }
            }
        }

        return right;
    }


    @Override
    public void setArguments(@Nullable Bundle args) {
        // Reads the phone number as soon as the arguments are attached. A null bundle or a missing
        // key leaves phoneNum null.
        super.setArguments(args);
        if (args != null) {
            phoneNum = args.getString("phoneNum");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_phone:
                // Only the new-password field is validated. The confirm field must then equal it
                // after trimming, so the hash taken from the confirm field matches the validated
                // text.
                boolean rightInput = isRightInput(edt_new_pwd.getText().toString().trim());
                if (rightInput) {
                    if (!edt_sure_pwd.getText().toString().trim().equals(edt_new_pwd.getText().toString().trim())) {
                        showToast("两次输入不一致，请重新输入");
                        return;
                    }
                    if (!TextUtils.isEmpty(phoneNum)) {
                        Log.d("shiZi", "!TextUtils.isEmpty(phoneNum)");
                        modifyPassword(phoneNum, Tool.MD5(edt_sure_pwd.getText().toString().trim()));
                    }
                }
                break;
        }
    }

}
