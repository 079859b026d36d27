/*
 * Edits the signed-in user's mobile number. The field is pre-filled from the user passed in the
 * "user" extra, and a clear icon appears only while the field has text. Save sends an UPDATE_USER
 * message built from that user with the new mobile. A SUCCESS reply, received through the listener
 * set on CtrHandler, updates the mobile of the servo's user in memory. A Handler then returns the
 * new number to the caller as the "phoneNum" result with RESULT_OK and closes the screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.common.User;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

public class ModifyPhoneNumActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;//返回
    private ImageView ivDelete;//删除电话号码
    private EditText etPhoneNum;//修改手机号码
    private Button btnSave;//保存

    /**
     * Source of every field sent back in the update except the mobile; loadData also reads its
     * mobile to fill the field.
     */
    private User user;//要修改的用户信息

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_phone_num);
    }

    @Override
    public void initEvent() {
        etPhoneNum = (EditText) findViewById(R.id.et_phone_num);
        btnSave = (Button) findViewById(R.id.btn_save_phone);
        ivBack = (ImageView) findViewById(R.id.feed_back_reason);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);

        btnSave.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        // The icon starts hidden; the watcher below then shows it while the field has text and
        // hides it when the field is empty.
        ivDelete.setVisibility(View.INVISIBLE);

        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The inner visibility checks only skip redundant setVisibility calls. The icon's
                // state always follows whether the current text is empty.
                if (!TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                    if (ivDelete.getVisibility() == View.INVISIBLE) {
                        ivDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivDelete.getVisibility() == View.VISIBLE) {
                        ivDelete.setVisibility(View.INVISIBLE);
                    }
                }
            }

        });

        // The reply listener is set here in initEvent, so it is already in place before any save
        // can be clicked.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message msg) {

                switch (msg.getActionCase()) {
                    //用户信息修改的返回信息
                    case UPDATE_USER:
                        Messages.Result result = msg.getResult();
                        if (result == Messages.Result.SUCCESS) {
                            // The mobile is read again from the field at reply time and trimmed.
                            // That is the same value the Handler later returns to the caller as
                            // "phoneNum".
                            CtrHandler.getInstance().getServo().getUser().setMobile(etPhoneNum.getText().toString().trim());//修改getUser中的手机号码
                            handler.sendEmptyMessage(1001);
                        } else {
                            handler.sendEmptyMessage(1002);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void loadData() {
        if (getIntent().hasExtra("user")) {
            user = (User) getIntent().getSerializableExtra("user");
        }
        // Needs initEvent to have assigned etPhoneNum already, and needs the "user" extra, or user
        // is null and this throws. Setting the text fires the watcher, so the clear icon shows
        // whenever the stored mobile is non-empty.
        etPhoneNum.setText(user.getMobile().trim());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.feed_back_reason:
                onBackPressed();
                break;
            //删除电话
            case R.id.iv_delete:
                etPhoneNum.setText("");
                break;
            //保存电话
            case R.id.btn_save_phone:
                // The trimmed text is sent as it is, so an empty field sends an empty mobile.
                savePhoneNum(etPhoneNum.getText().toString().trim());
                break;
        }
    }

    /**
     * 保存手机号码
     */
    private void savePhoneNum(String mobile) {
        Messages.Message.Builder messageBuilder = Messages.Message.newBuilder();
        messageBuilder.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        //更新用户信息
        Messages.UpdateUser.Builder updateUserBuilder = Messages.UpdateUser.newBuilder();
        //获取MUser.Builder来初始化数据
        Units.MUser.Builder itemBuilder = updateUserBuilder.getItemBuilder();

        //itemBuilder除去id外的必要初始设置（如果为null会出错）
        itemBuilder.setCreated(user.getCreated().getTime());//user注册时间
        // The password is forwarded as stored. user.getPassword() already holds the MD5 hash, the
        // form the password screen compares against, so it is not hashed again.
        itemBuilder.setEmail(user.getEmail());
        itemBuilder.setEnable(user.getEnable());
        itemBuilder.setId(user.getId());//user id
        itemBuilder.setMobile(mobile);//手机号
        itemBuilder.setPassword(user.getPassword());//用户密码
        itemBuilder.setName(user.getName());
        itemBuilder.setPhone(user.getPhone());
        itemBuilder.setRealname(user.getRealname());//用户姓名
        itemBuilder.setRemark(user.getRemark());//备注
        itemBuilder.setNickname(user.getNickname());//昵称
        itemBuilder.setUpdated(System.currentTimeMillis());//更新时间
        if (!TextUtils.isEmpty(user.getZoneId())) {
            itemBuilder.setZoneId(user.getZoneId());//用户分区
        }

        // getItemBuilder returns the builder held inside updateUserBuilder, so the fields set
        // above are part of what updateUserBuilder.build() produces here.
        messageBuilder.setUpdateUser(updateUserBuilder.build());
        // Sends only when the client exists, is connected and is running. Otherwise the request is
        // dropped, so neither toast appears and the screen stays open.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected()
                && CtrHandler.getInstance().getClient().isRunning()) {
            CtrHandler.getInstance().getClient().send(messageBuilder.build());
        }
    }
    //接收返回消息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Success returns the trimmed number with RESULT_OK so the calling screen can show
                // it without asking the server again; failure only shows a toast.
                case 1001:
                    Toast.makeText(ModifyPhoneNumActivity.this,"修改成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("phoneNum", etPhoneNum.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case 1002:
                    Toast.makeText(ModifyPhoneNumActivity.this,"修改失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

}
