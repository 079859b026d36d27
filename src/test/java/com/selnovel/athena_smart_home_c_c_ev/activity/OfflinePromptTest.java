/*
 * Checks the offline-notice dialog on two paths. In one, a notice arrives while the login screen
 * is still up after a failed login. In the other, the gateway pushes a notice while the user is
 * logged in, and it leads back to login. The class extends AppTest directly, so each test starts
 * logged out and logs in itself. confirm() expects the dialog fragment under the empty tag to show
 * CONTENT, presses its positive button, then idles the looper so the button's effect runs.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralrito.protocol.Messages;
import com.selnovel.athena_smart_home_c_c_ev.AppTest;
import com.selnovel.athena_smart_home_c_c_ev.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 离线提示：登录时伺服器告知离线期间的通知；登录后伺服器推送的离线通知。
 */
public class OfflinePromptTest extends AppTest {

    private static final String CONTENT = "您的账号已在其他设备登录";

    /** 界面上弹出的对话框：显示内容，点“确定” */
    private static void confirm(Activity screen) {
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("");
        assertEquals(CONTENT, ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginShowsTheNoticeFromTheOfflinePeriodFirst() {
        LoginActivity login = openLogin();
        type(login, R.id.edt_username, USER);
        type(login, R.id.edt_password, "wrong");
        click(login, R.id.btn_login);
        // The wrong password is rejected first, so the pushed notice reaches a login screen that
        // is still showing.
        waitForToast("账号密码不正确");
        //伺服器告知离线期间的通知
        gateway.push(Messages.Message.newBuilder().setResult(Messages.Result.SUCCESS)
                .setOfflineNoticeActive(Messages.OfflineNoticeActive.newBuilder().setContent(CONTENT)).build());
        waitFor(() -> login.getFragmentManager().findFragmentByTag("") != null);
        confirm(login);

        // After the dialog is confirmed, the right password logs in and starts the security
        // screen.
        type(login, R.id.edt_password, PASSWORD);
        click(login, R.id.btn_login);
        assertEquals(SafeDefendActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
    }

    @Test
    public void pushedOfflineNoticeLeadsBackToLogin() {
        LoginActivity login = openLogin();
        //第二次：回到登录界面（清空任务栈）重新登录后的下一条离线通知
        for (int i = 0; i < 2; i++) {
            type(login, R.id.edt_username, USER);
            type(login, R.id.edt_password, PASSWORD);
            click(login, R.id.btn_login);
            // The security screen is built from the intent the login started and kept as a
            // controller, so it can be destroyed before the next round.
            ActivityController<SafeDefendActivity> controller = Robolectric.buildActivity(SafeDefendActivity.class, waitForStarted(login)).setup();
            SafeDefendActivity safe = controller.get();
            gateway.offline(CONTENT);
            waitFor(() -> {
                // Each poll moves the main looper on by 100 ms, so work posted after the push gets
                // to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return safe.getFragmentManager().findFragmentByTag("") != null;
            });
            confirm(safe);
            // The login screen is started from the application context. Its intent becomes the
            // next round's login screen once the old screen is destroyed.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            controller.destroy();
            login = start(LoginActivity.class, next);
        }
    }
}
