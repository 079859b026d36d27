/*
 * Lets the user pick one of four account actions and then opens the screen for it. Tapping a row
 * shows only that row's check image and records its type in curSelectType. The next button reads
 * that value and starts the matching activity. Choosing the servo change also closes the current
 * servo client, clears the stored user id and servo data, and restarts into
 * WriteDeviceInfoActivity as a fresh task with auto-login turned off.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.ClearServoInfoUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;

public class AccountSettingActivity extends BaseActivity {

    @BindView(R.id.account_setting_back_ll)
    LinearLayout mAccountSettingBackLl;
    @BindView(R.id.account_setting_reset_psw_select_iv)
    ImageView mAccountSettingResetPswSelectIv;
    @BindView(R.id.account_setting_reset_psw_fl)
    FrameLayout mAccountSettingResetPswFl;
    @BindView(R.id.account_setting_forget_psw_select_iv)
    ImageView mAccountSettingForgetPswSelectIv;
    @BindView(R.id.account_setting_forget_psw_fl)
    FrameLayout mAccountSettingForgetPswFl;
    @BindView(R.id.account_setting_replace_phone_select_iv)
    ImageView mAccountSettingReplacePhoneSelectIv;
    @BindView(R.id.account_setting_replace_phone_fl)
    FrameLayout mAccountSettingReplacePhoneFl;
    @BindView(R.id.account_setting_replace_servo_select_iv)
    ImageView mAccountSettingReplaceServoSelectIv;
    @BindView(R.id.account_setting_replace_servo_fl)
    FrameLayout mAccountSettingReplaceServoFl;
    @BindView(R.id.account_setting_next_btn)
    Button mAccountSettingNextBtn;

    /**
     * Current choice, which is 0 until a row is tapped and then one of the TYPE_ constants below;
     * the next button branches on it.
     */
    private int curSelectType = 0;
    private static final int TYPE_RESET_PSW = 1;
    private static final int TYPE_FORGET_PSW = 2;
    private static final int TYPE_REPLACE_PHONE = 3;
    private static final int TYPE_CHANGE_SERVO = 4;


    @Override
    public void initView() {
        setContentView(R.layout.activity_account_setting);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mAccountSettingBackLl);

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void loadData() {

    }


    @OnClick({R.id.account_setting_back_ll, R.id.account_setting_replace_servo_fl,
            R.id.account_setting_reset_psw_fl, R.id.account_setting_forget_psw_fl,
            R.id.account_setting_replace_phone_fl, R.id.account_setting_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_setting_back_ll:
                finish();
                break;
            case R.id.account_setting_replace_servo_fl:
                // Each row case sets all four check images, one visible and three invisible, so
                // exactly one mark shows at a time; the mark and curSelectType must always change
                // together.
                mAccountSettingResetPswSelectIv.setVisibility(View.INVISIBLE);
                mAccountSettingForgetPswSelectIv.setVisibility(View.INVISIBLE);
                mAccountSettingReplacePhoneSelectIv.setVisibility(View.INVISIBLE);
                mAccountSettingReplaceServoSelectIv.setVisibility(View.VISIBLE);
                curSelectType = TYPE_CHANGE_SERVO;
                break;
            case R.id.account_setting_reset_psw_fl:
                mAccountSettingResetPswSelectIv.setVisibility(View.VISIBLE);
                mAccountSettingForgetPswSelectIv.setVisibility(View.INVISIBLE);
                mAccountSettingReplacePhoneSelectIv.setVisibility(View.INVISIBLE);
                mAccountSettingReplaceServoSelectIv.setVisibility(View.INVISIBLE);
                curSelectType = TYPE_RESET_PSW;
                break;
            case R.id.account_setting_forget_psw_fl:
                mAccountSettingResetPswSelectIv.setVisibility(View.INVISIBLE);
                mAccountSettingForgetPswSelectIv.setVisibility(View.VISIBLE);
                mAccountSettingReplacePhoneSelectIv.setVisibility(View.INVISIBLE);
                mAccountSettingReplaceServoSelectIv.setVisibility(View.INVISIBLE);
                curSelectType = TYPE_FORGET_PSW;
                break;
            case R.id.account_setting_replace_phone_fl:
                mAccountSettingResetPswSelectIv.setVisibility(View.INVISIBLE);
                mAccountSettingForgetPswSelectIv.setVisibility(View.INVISIBLE);
                mAccountSettingReplacePhoneSelectIv.setVisibility(View.VISIBLE);
                mAccountSettingReplaceServoSelectIv.setVisibility(View.INVISIBLE);
                curSelectType = TYPE_REPLACE_PHONE;
                break;
            case R.id.account_setting_next_btn:
                // With nothing chosen yet, a centered toast asks for a type and no screen opens.
                if (curSelectType == 0) {
                    showToastInCenter("请选择类型");
                } else if (curSelectType == TYPE_RESET_PSW) {
                    // The first three choices open their screen on top of this one, so pressing
                    // back returns here.
                    Intent intent = new Intent(AccountSettingActivity.this,ResetPasswordActivity.class);
                    startActivity(intent);
                } else if (curSelectType == TYPE_FORGET_PSW) {
                    Intent intent = new Intent(AccountSettingActivity.this,ForgetPasswordVerifyCodeActivity.class);
                    startActivity(intent);
                } else if (curSelectType == TYPE_REPLACE_PHONE) {
                    Intent intent = new Intent(AccountSettingActivity.this,ReplacePhoneNumVerifyActivity.class);
                    startActivity(intent);
                } else if (curSelectType == TYPE_CHANGE_SERVO) {
                    // Stays false when there is no servo or no client, and in that case the next
                    // screen receives false.
                    boolean  isCloudLogin = false;
                    if(CtrHandler.getInstance().getServo() != null){
                        if(CtrHandler.getInstance().getServo().getClient() != null){
                            // close and stop are called on the client before isCloudLogin is read
                            // from the servo.
                            CtrHandler.getInstance().getServo().getClient().close();
                            CtrHandler.getInstance().getServo().getClient().stop();
                            isCloudLogin = CtrHandler.getInstance().getServo().isCloudLogin();
                        }
                    }
                    // The saved user_id is overwritten with an empty string; commit writes it
                    // synchronously, before the servo data is cleared and the next screen starts.
                    SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("user_id", "");
                    editor.commit();
                    ClearServoInfoUtil.getInstance().clearServoData();
                    Intent intent = new Intent(AccountSettingActivity.this,WriteDeviceInfoActivity.class);
                    // The flag read from the old servo is passed to WriteDeviceInfoActivity under
                    // intent_is_cloud_login.
                    intent.putExtra("intent_is_cloud_login",isCloudLogin);
                    // NEW_TASK with CLEAR_TASK removes every activity in the current task, so back
                    // cannot return to screens that belonged to the old servo.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    // The global auto-login flag is turned off last, after the new task has been
                    // started and this activity finished.
                    MyApplication.isAutoLogin = false;
                }
                break;
            default:
                break;
        }
    }

}
