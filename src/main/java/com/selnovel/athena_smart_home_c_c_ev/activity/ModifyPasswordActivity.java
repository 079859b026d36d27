/*
 * Lets the signed-in user change their password. The old password is checked on the device against
 * the stored hash, and the new one is sent to the server as an UPDATE_USER message. The reply
 * comes back through the listener registered on CtrHandler. On SUCCESS the new password is written
 * to the shared servo object, to its user as an MD5 hash and to the "user" SharedPreferences. A
 * Handler then shows a toast and closes the screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.ralrito.common.Tool;
import com.ralrito.common.User;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.Set;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private EditText edOld;//原始密码
    private EditText edNew;//新密码
    private EditText edConfirm;//确认新密码
    private Button btnSave;

    /**
     * Copy of the user taken from the "user" extra. Its password already holds an MD5 hash, which
     * checkPassword compares against, and savePassword copies every other profile field from it.
     */
    private User user;//要修改用户信息

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_password);
    }

    @Override
    public void initEvent() {
        ivBack = (ImageView) findViewById(R.id.exchange_password_defend_back);
        edOld = (EditText) findViewById(R.id.personal_old_password);
        edNew = (EditText) findViewById(R.id.personal_new_password);
        edConfirm = (EditText) findViewById(R.id.personal_confirm_password);
        btnSave = (Button) findViewById(R.id.btn_save_password);

        ivBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // If the extra is missing, user stays null, and both checkPassword and savePassword throw
        // on it. The caller must always supply it.
        if (getIntent().hasExtra("user")) {
            user = (User) getIntent().getSerializableExtra("user");
        }

        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message msg) {


                // Only UPDATE_USER replies are handled; any other action case falls through the
                // switch and is ignored.
                switch (msg.getActionCase()) {
                    //用户信息修改的返回信息
                    case UPDATE_USER:
                        Messages.Result result = msg.getResult();
                        // The new password is read back from the confirm field when the reply
                        // arrives, not kept from the send, so that field's text decides what is
                        // stored. The servo gets the plain trimmed text, while its user gets the
                        // MD5 hash, the same form checkPassword compares against.
                        if (result == Messages.Result.SUCCESS) {
                            //修改本地保存的用户对象的密码
                            CtrHandler.getInstance().getServo().setPassword(edConfirm.getText().toString().trim());//保存到全局变量
                            CtrHandler.getInstance().getServo().getUser().setPassword(Tool.MD5(edConfirm.getText().toString().trim()));//修改getUser中的密码
                            SaveServoUtil.saveObject(getApplicationContext(), "servo", CtrHandler.getInstance().getServo());
                            //修改SharedPreferences中的密码
                            SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            // Stored as plain trimmed text under "user_password". commit writes
                            // synchronously, so the value is saved before the success message is
                            // posted.
                            editor.putString("user_password", edConfirm.getText().toString().trim());
                            editor.commit();
                            // Posting 1011 or 1012 moves the toast and finish onto the Looper this
                            // Handler was created on. That is the main thread, because the field
                            // is initialised while the activity is constructed.
                            handler.sendEmptyMessage(1011);
                        } else {
                            handler.sendEmptyMessage(1012);
                        }
                        break;
                }
            }
        });
    }



    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            //返回
            case R.id.exchange_password_defend_back:
                onBackPressed();
                break;
            //保存修改密码
            case R.id.btn_save_password:
                // The old password is checked first, so a wrong old password shows its own toast
                // even when the two new entries also differ.
                if(checkPassword()) {
                    if (checkConfirm()) {
                        savePassword(edConfirm.getText().toString().trim());
                    } else {
                        showToast("两次密码输入不一致");
                    }
                } else {
                    showToast("原密码输入错误");
                }
                break;

        }
    }

    /**
     * 验证原密码是否正确
     * @return
     */
    private boolean checkPassword() {
        String password = user.getPassword();
        // The typed old password is hashed without trimming, so a stray leading or trailing space
        // makes the match fail.
        return TextUtils.equals(password, Tool.MD5(edOld.getText().toString()));
    }

    /**
     * 验证两次密码是否一致
     * @return
     */
    private boolean checkConfirm() {
        return TextUtils.equals(edNew.getText().toString(), edConfirm.getText().toString());
    }

    /**
     * 保存修改密码
     */
    private void savePassword(String password) {
        // Resends every profile field of user unchanged, except the password, which is hashed with
        // Tool.MD5 first. The message goes out only when the client exists, is connected and is
        // running. Otherwise nothing is sent, no reply arrives and no toast appears.
        Messages.Message.Builder messageBuilder = Messages.Message.newBuilder();
        messageBuilder.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        //更新用户信息
        Messages.UpdateUser.Builder updateUserBuilder = Messages.UpdateUser.newBuilder();
        //获取MUser.Builder来初始化数据
        Units.MUser.Builder itemBuilder = updateUserBuilder.getItemBuilder();

        //itemBuilder除去id外的必要初始设置（如果为null会出错）
        itemBuilder.setCreated(user.getCreated().getTime());//user注册时间
        itemBuilder.setEmail(user.getEmail());
        itemBuilder.setEnable(user.getEnable());
        itemBuilder.setId(user.getId());//user id
        itemBuilder.setMobile(user.getMobile());//手机号
        itemBuilder.setPassword(Tool.MD5(password));//用户密码
        itemBuilder.setName(user.getName());
        itemBuilder.setPhone(user.getPhone());
        itemBuilder.setRealname(user.getRealname());//用户姓名
        itemBuilder.setRemark(user.getRemark());//备注
        itemBuilder.setNickname(user.getNickname());//昵称
        // Each role id is added to the repeated roles field; getRoleId must not return null, or
        // the loop throws.
        Set<String> roles = user.getRoleId();//角色id集合
        for (String role : roles) {
            itemBuilder.addRoles(role);
        }
        itemBuilder.setUpdated(System.currentTimeMillis());//更新时间
        // The zone id is set only when it is non-empty, so a null or empty zone leaves the field
        // at its protobuf default.
        if (!TextUtils.isEmpty(user.getZoneId())) {
            itemBuilder.setZoneId(user.getZoneId());//用户分区
        }

        updateUserBuilder.setItem(itemBuilder);

        messageBuilder.setUpdateUser(updateUserBuilder.build());
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected()
                && CtrHandler.getInstance().getClient().isRunning()) {
            Log.d("shiZi", "send UPDATE_USER");
            CtrHandler.getInstance().getClient().send(messageBuilder.build());
        }
    }
    //接收返回消息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1011 means the server accepted the change and closes the screen; 1012 keeps it open
            // so the user can try again.
            switch (msg.what) {
                case 1011:
                    Toast.makeText(ModifyPasswordActivity.this,"修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 1012:
                    Toast.makeText(ModifyPasswordActivity.this,"修改失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
