/*
 * Drives registration end to end against the test gateway: a main account when the gateway has no
 * main user, a sub-account after the existing main phone is confirmed through two dialogs, and the
 * phone check on the older sub-account screen. Shared helpers open the register screen from login,
 * enter a phone number with the code the gateway last issued, and pick security questions from
 * popup lists. Each test chains screens by starting the next activity from the intent the previous
 * one launched. Assertions read gateway.getRequests(), so they come after the UI step that sends
 * the request.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.ralrito.protocol.Messages;
import com.selnovel.athena_smart_home_c_c_ev.AppTest;
import com.selnovel.athena_smart_home_c_c_ev.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * 注册主账号（登录界面“注册”，无主账号时）与子账号（已有主账号时）。
 */
public class RegisterTest extends AppTest {

    /** ButterKnife 的点击在主线程空闲后才再次生效 */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 登录界面点“注册”，返回手机号与验证码界面 */
    private RegisterPrimaryAccountActivity openRegister() {
        // Starting the register screen from the intent the login screen launched, rather than from
        // a fresh one, keeps whatever extras login put on it.
        LoginActivity login = openLogin();
        click(login, R.id.tv_register_account);
        return start(RegisterPrimaryAccountActivity.class, waitForStarted(login));
    }

    /** 获取验证码并填入，点下一步 */
    private void verifyPhone(RegisterPrimaryAccountActivity screen, String phone) {
        type(screen, R.id.register_primary_num_et, phone);
        click(screen, R.id.register_primary_get_code_tv);
        // The code is read back only after the prompt appears, so the typed value is the one
        // issued for this request and not an earlier one.
        waitFor(() -> screen.findViewById(R.id.register_primary_prompt_tv).getVisibility() == View.VISIBLE);
        type(screen, R.id.register_primary_code_et, gateway.getLastCode());
        click(screen, R.id.register_primary_next_btn);
    }

    /** 点问题行，在弹出的列表中选一项 */
    private static void pick(RegisterPrimaryQuestionActivity screen, int row, int position) {
        click(screen, row);
        // The question choices open in a popup window, so the list is the content view of the most
        // recent popup the application showed.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A null view is enough to fire the list's item listener; the position doubles as the item
        // id.
        list.performItemClick(null, position, position);
        // Idling lets the selection reach the screen before the next row's popup replaces this one
        // as the latest.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void primaryAccountIsRegisteredAndLogsIn() {
        // Deleting the seeded main user leaves the gateway without a main account, so the register
        // screen goes straight to phone entry instead of the main-phone dialogs that the
        // sub-account test goes through.
        gateway.getHome().answer(Messages.Message.newBuilder().setDeleteUser(Messages.DeleteUser.newBuilder()
                .setId("user-main")).build(), new ArrayList<>());
        RegisterPrimaryAccountActivity phone = openRegister();
        verifyPhone(phone, "13900139000");

        RegisterPrimaryQuestionActivity questions = start(RegisterPrimaryQuestionActivity.class, waitForStarted(phone));
        // The third pick, position 2, is what the later check of question number 9 on the third
        // question relies on.
        pick(questions, R.id.register_primary_question_one_ll, 1);
        pick(questions, R.id.register_primary_question_two_ll, 0);
        pick(questions, R.id.register_primary_question_three_ll, 2);
        type(questions, R.id.register_primary_question_one_et, "王芳");
        type(questions, R.id.register_primary_question_two_et, "李老师");
        type(questions, R.id.register_primary_question_three_et, "苹果");
        click(questions, R.id.register_primary_question_sure_btn);

        RegisterPrimaryAccountPasswordActivity password = start(RegisterPrimaryAccountPasswordActivity.class,
                shadowOf(questions).getNextStartedActivity());
        type(password, R.id.register_primary_psw_et, "abc123");
        // A mismatched repeat is tried first to get the mismatch toast; the field is then
        // corrected and the button pressed again.
        type(password, R.id.register_primary_psw_repeat_et, "abc124");
        click(password, R.id.register_primary_psw_next_btn);
        waitForToast("两次密码输入不一致");
        type(password, R.id.register_primary_psw_repeat_et, "abc123");
        click(password, R.id.register_primary_psw_next_btn);
        Intent next = waitForStarted(password);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The first CREATE_USER request recorded; get() fails the test if none was sent.
        Messages.CreateUser created = gateway.getRequests().stream()
                .filter(m -> m.getActionCase() == Messages.Message.ActionCase.CREATE_USER).findFirst().get().getCreateUser();
        // The main account goes out with item type 1, where the sub-account test expects type 2.
        assertEquals(1, created.getItem().getType());
        assertEquals(9, created.getQuestions(2).getQuestionNumber());
        assertTrue(gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == Messages.Message.ActionCase.UPLOAD_CAMERA_CONFIG
                && m.getUploadCameraConfig().getItem().getName().startsWith("安防")));

        LoginActivity login = start(LoginActivity.class, next);
        type(login, R.id.edt_username, "13900139000");
        type(login, R.id.edt_password, "abc123");
        click(login, R.id.btn_login);
        //摄像头 SDK 是单例，前面测试里的注册界面也收到了注册成功，跳过它们打开的登录界面
        waitFor(() -> {
            // Each poll removes one started intent, so intents for other screens are dropped until
            // the security screen turns up.
            Intent started = shadowOf(login).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(SafeDefendActivity.class.getName());
        });
    }

    @Test
    public void subAccountIsRegisteredAfterTheMainPhoneIsVerified() {
        RegisterPrimaryAccountActivity phone = openRegister();
        //已有主账号：先验证主账号手机
        waitFor(() -> phone.getFragmentManager().findFragmentByTag("") != null);
        // Both dialogs are looked up under the same empty tag, and confirming the first one brings
        // up the second.
        DialogFragment dialog = (DialogFragment) phone.getFragmentManager().findFragmentByTag("");
        dialog.getDialog().findViewById(R.id.verify_phone_num_sure_btn).performClick();
        // Since the tag is shared, the code dialog is recognised as a fragment under that tag that
        // is no longer the first dialog.
        waitFor(() -> phone.getFragmentManager().findFragmentByTag("") != dialog
                && phone.getFragmentManager().findFragmentByTag("") != null);
        DialogFragment code = (DialogFragment) phone.getFragmentManager().findFragmentByTag("");
        ((TextView) code.getDialog().findViewById(R.id.code_et)).setText(gateway.getLastCode());
        code.getDialog().findViewById(R.id.verify_code_sure_btn).performClick();
        // The code dialog's removal is taken as acceptance of the main phone, after which the
        // screen takes the sub-account number.
        waitFor(() -> !code.isAdded());

        verifyPhone(phone, "13700137000");
        // No question screen follows here: the phone screen leads straight to the password screen.
        RegisterPrimaryAccountPasswordActivity password = start(RegisterPrimaryAccountPasswordActivity.class, waitForStarted(phone));
        type(password, R.id.register_primary_psw_et, "sub123");
        type(password, R.id.register_primary_psw_repeat_et, "sub123");
        click(password, R.id.register_primary_psw_next_btn);
        assertEquals(LoginActivity.class.getName(), waitForStarted(password).getComponent().getClassName());
        // Type 2 with the phone number as its name identifies the created sub-account.
        assertTrue(gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == Messages.Message.ActionCase.CREATE_USER
                && m.getCreateUser().getItem().getType() == 2 && m.getCreateUser().getItem().getName().equals("13700137000")));
    }

    @Test
    public void olderSubAccountScreenRequestsTheCode() {
        // The register screen is opened and its result left unused; the older screen is then
        // started directly from an empty intent.
        openRegister();
        RegisterSubAccountActivity screen = start(RegisterSubAccountActivity.class, new Intent());
        // Ten digits, one short of the eleven in the valid number that follows, so the
        // wrong-number toast is expected first.
        type(screen, R.id.register_sub_num_et, "1370013700");
        click(screen, R.id.register_sub_get_code_tv);
        waitForToast("请填写正确的手机号码");
        type(screen, R.id.register_sub_num_et, "13700137000");
        click(screen, R.id.register_sub_get_code_tv);
        // The visible prompt shows that the second, valid number got past the check and the code
        // was requested.
        waitFor(() -> screen.findViewById(R.id.register_sub_prompt_tv).getVisibility() == View.VISIBLE);
    }
}
