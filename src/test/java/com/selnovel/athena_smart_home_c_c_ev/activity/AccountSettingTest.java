/*
 * Drives the account-setting screens reached from the login screen's forgotten-password link
 * against the test gateway started by AppTest. It checks both the screens shown and the gateway's
 * stored accounts. choose goes from login to the chosen option's next screen. Each test then
 * types, clicks and waits for the next started activity or toast, and reads SMS codes from
 * gateway.getLastCode. askCode and replaceWith split the phone-number change into its code step
 * and its new-number step, and three tests share them.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralrito.common.Tool;
import com.ralrito.common.User;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;
import com.selnovel.athena_smart_home_c_c_ev.AppTest;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.db.DBUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * 登录界面“忘记密码”进入的账号设置：修改密码、短信找回密码、更换手机号、更换伺服器。
 */
public class AccountSettingTest extends AppTest {

    /** ButterKnife 的点击在主线程空闲后才再次生效 */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 登录界面点“忘记密码”（连上伺服器后打开账号设置），选一项后点下一步 */
    private Intent choose(int option) {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget_password);
        // The settings screen is built from the intent login actually started, so it gets the
        // extras the app passed.
        AccountSettingActivity setting = start(AccountSettingActivity.class, waitForStarted(login));
        click(setting, option);
        // Idling after each click lets posted work run before the next click and before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        click(setting, R.id.account_setting_next_btn);
        shadowOf(Looper.getMainLooper()).idle();
        // Read without waiting: the idles above must already have let the settings screen start
        // its next activity.
        return shadowOf(setting).getNextStartedActivity();
    }

    @Test
    public void passwordIsChangedWithTheOldOne() {
        ResetPasswordActivity screen = start(ResetPasswordActivity.class, choose(R.id.account_setting_reset_psw_fl));
        type(screen, R.id.reset_psw_phone_et, USER);
        // A wrong old password first, so the result screen shows the error. The same
        // ResetPasswordActivity is then reused with the right one.
        type(screen, R.id.reset_psw_old_psw_et, "111111");
        type(screen, R.id.reset_psw_new_psw_et, "654321");
        type(screen, R.id.reset_psw_repeat_new_psw_et, "654321");
        click(screen, R.id.reset_psw_next_btn);
        ResetPasswordResultActivity failed = start(ResetPasswordResultActivity.class, waitForStarted(screen));
        assertEquals("原密码错误", text(failed, R.id.reset_psw_result_error_tip_tv));

        type(screen, R.id.reset_psw_old_psw_et, PASSWORD);
        click(screen, R.id.reset_psw_next_btn);
        ResetPasswordResultActivity done = start(ResetPasswordResultActivity.class, waitForStarted(screen));
        assertEquals("密码重置成功", text(done, R.id.reset_psw_result_error_tip_tv));
        // The gateway stores the MD5 of the password, so comparing with Tool.MD5 proves the change
        // reached the gateway.
        assertEquals(Tool.MD5("654321"), gateway.getHome().getMainAccount().getPassword());
        click(done, R.id.reset_psw_result_complete_ll);
        assertEquals(LoginActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        ForgetPasswordVerifyCodeActivity screen = start(ForgetPasswordVerifyCodeActivity.class,
                choose(R.id.account_setting_forget_psw_fl));
        // A number with no account is refused with a toast before any code is sent.
        type(screen, R.id.forget_password_num_et, "13900139000");
        click(screen, R.id.forget_password_get_code_tv);
        waitForToast("该手机号未注册");
        type(screen, R.id.forget_password_num_et, USER);
        click(screen, R.id.forget_password_get_code_tv);
        // The prompt becomes visible once the code request succeeds, and only then does
        // getLastCode hold this number's code.
        waitFor(() -> screen.findViewById(R.id.forget_password_prompt_tv).getVisibility() == View.VISIBLE);
        type(screen, R.id.forget_password_code_et, gateway.getLastCode());
        click(screen, R.id.forget_password_next_btn);

        ForgetPasswordNewPswActivity password = start(ForgetPasswordNewPswActivity.class, waitForStarted(screen));
        type(password, R.id.forget_password_new_psw_et, "888888");
        type(password, R.id.forget_password_repeat_new_psw_et, "888888");
        click(password, R.id.forget_password_new_psw_next_btn);
        assertEquals(ResetPasswordResultActivity.class.getName(), waitForStarted(password).getComponent().getClassName());
        assertEquals(Tool.MD5("888888"), gateway.getHome().getMainAccount().getPassword());
    }

    @Test
    public void olderForgetPasswordScreenResetsBySms() {
        // Called only to log in and open the settings; the returned intent is ignored and the
        // older screen is started directly.
        choose(R.id.account_setting_forget_psw_fl);
        //以前登录过：保存的伺服器信息中有用户
        CtrHandler.getInstance().getServo().setUser(new User());
        ForgetPasswordActivity screen = start(ForgetPasswordActivity.class, new Intent());
        type(screen, R.id.edt_phone_num, USER);
        click(screen, R.id.btn_get_verify);
        waitForToast("获取验证码成功");
        type(screen, R.id.verify_code, gateway.getLastCode());
        click(screen, R.id.btn_forget_next);
        waitFor(() -> "设置新密码".equals(text(screen, R.id.tv_forget_password_title)));

        // The screen's own check rejects an all-digit password. The mixed one is accepted and
        // stored as MD5.
        type(screen, R.id.edt_new_pwd, "12345678");
        type(screen, R.id.edt_sure_pwd, "12345678");
        click(screen, R.id.btn_save_phone);
        waitForToast("密码不能全为数字");
        type(screen, R.id.edt_new_pwd, "abcd1234");
        type(screen, R.id.edt_sure_pwd, "abcd1234");
        click(screen, R.id.btn_save_phone);
        waitForToast("修改密码成功");
        assertEquals(Tool.MD5("abcd1234"), gateway.getHome().getMainAccount().getPassword());
    }

    @Test
    public void forgetPasswordScreenLeftAfterItsCodeIgnoresALaterReconnect() {
        choose(R.id.account_setting_forget_psw_fl);
        // The controller is kept so this screen can be paused, stopped and destroyed after its
        // code request.
        ActivityController<ForgetPasswordActivity> screen = Robolectric.buildActivity(ForgetPasswordActivity.class, new Intent()).setup();
        type(screen.get(), R.id.edt_phone_num, USER);
        click(screen.get(), R.id.btn_get_verify);
        waitForToast("获取验证码成功");
        screen.pause().stop().destroy();
        //伺服器重新连上：已关掉的界面不再要一次验证码
        gateway.push(Messages.Message.newBuilder().setConnect(Messages.Connect.getDefaultInstance()).build());
        // The notice serves as a marker: once it is stored in the local database, the pushed
        // messages have been handled. Exactly one GET_MESSAGE request then means only the request
        // sent before the screen closed reached the gateway.
        gateway.notice("aircon", "空调已关闭");
        waitFor(() -> new DBUtil(MyApplication.getContext()).query().size() == 1);
        assertEquals(1, gateway.getRequests().stream().filter(m -> m.getActionCase() == Messages.Message.ActionCase.GET_MESSAGE).count());
    }

    /** 更换手机号的第一步：输入旧号码并获取验证码 */
    private ReplacePhoneNumVerifyActivity askCode(String phone) {
        ReplacePhoneNumVerifyActivity screen = start(ReplacePhoneNumVerifyActivity.class,
                choose(R.id.account_setting_replace_phone_fl));
        type(screen, R.id.replace_phone_num_et, phone);
        click(screen, R.id.replace_phone_get_code_tv);
        // The visible prompt shows the code was sent, so getLastCode is current when the caller
        // reads it.
        waitFor(() -> screen.findViewById(R.id.replace_phone_prompt_tv).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** 新号码界面：提交后回到登录界面，伺服器上旧号码的账号换成新号码 */
    private void replaceWith(Intent newNum, String oldPhone) {
        ReplacePhoneNewNumActivity screen = start(ReplacePhoneNewNumActivity.class, newNum);
        // Every replacement uses the same new number. The CHANGE_PHONE check therefore matches on
        // the old phone, which tells the main and sub account cases apart.
        type(screen, R.id.replace_phone_new_num_et, "13600136000");
        click(screen, R.id.replace_phone_new_num_next_btn);
        assertEquals(LoginActivity.class.getName(), waitForStarted(screen).getComponent().getClassName());
        assertTrue(gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == Messages.Message.ActionCase.CHANGE_PHONE
                && m.getChangePhone().getPhoneOld().equals(oldPhone)));
    }

    @Test
    public void phoneNumberIsReplacedAfterTheSmsCode() {
        ReplacePhoneNumVerifyActivity screen = askCode(USER);
        type(screen, R.id.replace_phone_code_et, gateway.getLastCode());
        click(screen, R.id.replace_phone_next_btn);
        replaceWith(waitForStarted(screen), USER);
        waitForToast("手机号更换成功");
        // The main account's name is its phone number, so it now reads the new number.
        assertEquals("13600136000", gateway.getHome().getMainAccount().getName());
    }

    @Test
    public void mainAccountWithoutTheCodeAnswersItsQuestions() {
        ReplacePhoneNumVerifyActivity screen = askCode(USER);
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.replace_phone_code_error_tv);
        ReplacePhoneNumQuestionActivity questions = start(ReplacePhoneNumQuestionActivity.class, waitForStarted(screen));
        // Waiting for the second question's text shows the questions have arrived before answers
        // are typed.
        waitFor(() -> "您的出生地是？".equals(text(questions, R.id.replace_phone_question_two_tv)));
        type(questions, R.id.replace_phone_question_one_et, "王芳");
        type(questions, R.id.replace_phone_question_two_et, "广州");
        type(questions, R.id.replace_phone_question_three_et, "李老师");
        click(questions, R.id.replace_phone_question_next_btn);
        // Only the second answer is wrong, and correcting that one field is enough.
        waitForToast("答案错误");
        type(questions, R.id.replace_phone_question_two_et, "深圳");
        shadowOf(Looper.getMainLooper()).idle();
        click(questions, R.id.replace_phone_question_next_btn);
        // Read without waiting; the idle before the click lets the started intent already be
        // there.
        replaceWith(shadowOf(questions).getNextStartedActivity(), USER);
    }

    @Test
    public void subAccountWithoutTheCodeIsVerifiedByTheMainPhone() {
        // Adds a type 2 sub account straight into the gateway's home, not through the app, under a
        // phone that differs from the main account's.
        gateway.getHome().answer(Messages.Message.newBuilder().setCreateUser(Messages.CreateUser.newBuilder()
                .setItem(Units.MUser.newBuilder().setId("user-sub").setName("13700137000").setType(2))).build(),
                new ArrayList<>());
        ReplacePhoneNumVerifyActivity screen = askCode("13700137000");
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.replace_phone_code_error_tv);
        waitFor(() -> screen.getFragmentManager().findFragmentByTag("") != null);
        DialogFragment phone = (DialogFragment) screen.getFragmentManager().findFragmentByTag("");
        // For a sub account without its code, the dialog offers verification through the main
        // account's phone, shown with a +86 prefix.
        assertEquals("+86" + USER, ((TextView) phone.getDialog().findViewById(R.id.verify_phone_num_tv)).getText().toString());
        // Captured first, so the wait below can tell when a new code has been issued for the main
        // phone.
        String subCode = gateway.getLastCode();
        // 同设备上一样，验证码对话框在网关回复之前显示
        synchronized (gateway.getHome()) {
            phone.getDialog().findViewById(R.id.verify_phone_num_sure_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The code dialog reuses the "" tag, so a different fragment instance under that tag means
        // it has replaced the phone dialog.
        waitFor(() -> screen.getFragmentManager().findFragmentByTag("") != phone && !subCode.equals(gateway.getLastCode()));
        DialogFragment code = (DialogFragment) screen.getFragmentManager().findFragmentByTag("");
        // 验证码已发出的回复不算验证通过：错的验证码被拒，界面不跳转
        ((TextView) code.getDialog().findViewById(R.id.code_et)).setText("000000".equals(gateway.getLastCode()) ? "111111" : "000000");
        code.getDialog().findViewById(R.id.verify_code_sure_btn).performClick();
        waitForToast("验证码错误");
        // A wrong code must not move on to the next screen.
        assertNull(shadowOf(screen).peekNextStartedActivity());
        ((TextView) code.getDialog().findViewById(R.id.code_et)).setText(gateway.getLastCode());
        code.getDialog().findViewById(R.id.verify_code_sure_btn).performClick();
        replaceWith(waitForStarted(screen), "13700137000");
    }

    @Test
    public void gatewayIsChangedFromTheSettings() {
        // Changing the gateway leads to the gateway entry screen in cloud-login mode. It also
        // leaves the client stopped, the login key empty and the stored user id as an empty
        // string.
        Intent next = choose(R.id.account_setting_replace_servo_fl);
        assertEquals(WriteDeviceInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("intent_is_cloud_login", false));
        assertFalse(CtrHandler.getInstance().getClient().isRunning());
        assertTrue(TextUtils.isEmpty(CtrHandler.getInstance().getServo().getLoginKey()));
        assertEquals("", MyApplication.getContext().getSharedPreferences("user", 0).getString("user_id", null));
    }
}
