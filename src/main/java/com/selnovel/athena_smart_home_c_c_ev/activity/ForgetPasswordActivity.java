/*
 * Hosts the two-step forgotten-password flow in one container. loadData puts VerifySafeFragment
 * into fragment_forget_password and gives it the activity's Handler. When that fragment posts a
 * message with what 1001 and arg1 1, the Handler changes the title and replaces the container with
 * ResetPasswordFragment, passing the message's Bundle on as its arguments. The back image behaves
 * like the system back key.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.fragment.ResetPasswordFragment;
import com.selnovel.athena_smart_home_c_c_ev.fragment.VerifySafeFragment;

/**
 * 忘记密码的父类Activity，在这里进行忘记密码的验证以及找回密码的设置
 */

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private ResetPasswordFragment resetPasswordFragment;
    private VerifySafeFragment verifySafeFragment;
    private FragmentManager fragmentManager;
    /**
     * Holds the latest transaction; a committed transaction cannot be reused, so the Handler
     * begins a new one instead of touching the one from loadData.
     */
    private FragmentTransaction transaction;
    private LinearLayout fragment_forget_password;
    private ImageView forget_back;
    private TextView tv_forget_password_title;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forget_password);
        forget_back = (ImageView) findViewById(R.id.forget_back);
        fragment_forget_password = (LinearLayout) findViewById(R.id.fragment_forget_password);
        tv_forget_password_title = (TextView) findViewById(R.id.tv_forget_password_title);
    }


    @Override
    public void initEvent() {
        forget_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Both fragments are created here, so resetPasswordFragment already exists by the time the
        // verify fragment can post its message.
        verifySafeFragment = new VerifySafeFragment();
//        Activity和子Fragment之间的消息传递
        verifySafeFragment.setHandler(handler);
        resetPasswordFragment = new ResetPasswordFragment();

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_forget_password,verifySafeFragment);
        transaction.show(verifySafeFragment);
        transaction.commit();
    }

    /**
     * Activity和fragment之间的Handler消息传递
     */
    private Handler handler =new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The Handler is built as a field initializer, so it exists before loadData hands it
            // to the fragment and is tied to the looper of the thread that creates the activity.
            // Only what 1001 with arg1 1 does anything; every other code falls through.
            switch (msg.what){
                case 1001:
                    switch (msg.arg1){
                        // 说明在VerifySafeFragment已经输入验证信息并跳转到设置新密码界面
                        case 1:
                            // 修改界面的标题
                            tv_forget_password_title.setText("设置新密码");
                            transaction = fragmentManager.beginTransaction();
                            // 发送从前一个fragment中传来的数据
                            resetPasswordFragment.setArguments(msg.getData());
                            // Replacing removes VerifySafeFragment from the container, and with no
                            // addToBackStack call the back key leaves the activity instead of
                            // returning to the verify step.
                            transaction.replace(R.id.fragment_forget_password,resetPasswordFragment).commit();
                            break;
                    }

                    break;

            }
            // Returning false lets the Handler's own handleMessage see the message as well; a
            // plain Handler does nothing more with it.
            return false;
        }
    });
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.forget_back:
                onBackPressed();
                break;
        }
    }
}
