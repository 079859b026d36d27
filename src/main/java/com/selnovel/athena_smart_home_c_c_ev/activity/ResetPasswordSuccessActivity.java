/*
 * Confirmation screen shown after a password change. initView inflates the layout and finds the
 * back image and the confirm button. initEvent makes this activity the click listener for both.
 * Either click opens LoginActivity and then finishes this screen, so going back never returns
 * here.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

/**
 *
 * <pre>
 *     descripe :
 *          修改成功页面
 * </pre>
 */
public class ResetPasswordSuccessActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_save_phone;
    private ImageView reset_success_back;

    @Override
    public void initView() {

        setContentView(R.layout.activity_reset_password_success);

        reset_success_back = (ImageView) findViewById(R.id.reset_success_back);
        btn_save_phone = (Button) findViewById(R.id.btn_save_phone);
    }

    @Override
    public void initEvent() {
        // Relies on initView having already found both views; otherwise these calls would hit null
        // fields.
        reset_success_back.setOnClickListener(this);
        btn_save_phone.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // This case has no break, so it falls into the next case and both ids run the same
            // code.
            case R.id.reset_success_back://返回按钮
            case R.id.btn_save_phone://确认修改成功页面
                startActivity(new Intent(this,LoginActivity.class));
                // Finishing after the start removes this screen from the back stack.
                finish();
                break;

        }
    }
}
