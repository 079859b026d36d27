/*
 * Shows whether a password reset succeeded. Callers start it with the Intent from newIntent, which
 * carries a success flag and an error message. loadData reads both back, shows either the success
 * panel or the failure panel, and fills the tip text. The back row and the complete button both go
 * through finishActivity. On success it opens LoginActivity with CLEAR_TOP; otherwise it closes
 * this screen. isSuccess is written in loadData and read on each click.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;

public class ResetPasswordResultActivity extends BaseActivity {
    /**
     * Extra keys shared by newIntent and loadData, so each value is written and read under the
     * same name.
     */
    private static final String INTENT_ERROR_TIP = "intent_error_tip";
    private static final String INTENT_IS_SUCCESS = "intent_is_success";
    @BindView(R.id.reset_psw_result_back_ll)
    LinearLayout mResetPswResultBackLl;
    @BindView(R.id.reset_psw_result_success_ll)
    LinearLayout mResetPswResultSuccessLl;
    @BindView(R.id.reset_psw_result_error_tip_tv)
    TextView mResetPswResultErrorTipTv;
    @BindView(R.id.reset_psw_result_fail_ll)
    LinearLayout mResetPswResultFailLl;
    @BindView(R.id.reset_psw_result_complete_ll)
    Button mResetPswResultCompleteLl;
    private String errorTip;
    /**
     * Stays false until loadData reads the extra. A click before that, or when there is no Intent,
     * takes the plain finish path.
     */
    private boolean isSuccess;

    /**
     * 将启动本Activity的Intent及所需的数据返回
     */
    public static Intent newIntent(Context context, boolean isSuccess, String errorTip) {
        Intent intent = new Intent(context, ResetPasswordResultActivity.class);
        intent.putExtra(INTENT_IS_SUCCESS, isSuccess);
        intent.putExtra(INTENT_ERROR_TIP, errorTip);
        return intent;
    }

    @OnClick({R.id.reset_psw_result_back_ll, R.id.reset_psw_result_complete_ll})
    public void onViewClicked(View view) {
        // Both ids call the same method, so back and complete behave the same way in both
        // outcomes.
        switch (view.getId()) {
            case R.id.reset_psw_result_back_ll:
                finishActivity();
                break;
            case R.id.reset_psw_result_complete_ll:
                finishActivity();
                break;
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_reset_password_result);
        // Must come after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        //给straatusBar设置paddingTop
        SetTitleBarPaddingUtil.setTitleBarPadding(mResetPswResultBackLl);


    }

    @Override
    public void initEvent() {

    }

    @Override
    public void loadData() {
        // Without an Intent, the panels keep their layout state and isSuccess stays false.
        if (getIntent() == null) {
            return;
        }
        errorTip = getIntent().getStringExtra(INTENT_ERROR_TIP);
        // A missing flag counts as a failure.
        isSuccess = getIntent().getBooleanExtra(INTENT_IS_SUCCESS, false);
        //显示不同的View
        if (isSuccess) {
            // INVISIBLE rather than GONE keeps the hidden panel's space, so the layout does not
            // shift between the two outcomes.
            mResetPswResultFailLl.setVisibility(View.INVISIBLE);
            mResetPswResultSuccessLl.setVisibility(View.VISIBLE);
            mResetPswResultErrorTipTv.setText("密码重置成功");
        } else {
            mResetPswResultSuccessLl.setVisibility(View.INVISIBLE);
            mResetPswResultFailLl.setVisibility(View.VISIBLE);
            mResetPswResultErrorTipTv.setText(errorTip);
        }
    }

    /**
     * 成功时回到登录页，否则执行finish()，关闭本Activity
     */
    private void finishActivity() {
        if (isSuccess) {
            Intent intent = new Intent(this, LoginActivity.class);
            // If a LoginActivity is already in the task, every activity above it, including this
            // one, is removed rather than stacking a new login screen. This branch does not call
            // finish itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
    }
}
