/*
 * Drives the app's start-up screens under Robolectric: the welcome screen opening the guide on
 * first run and the gateway screen on later runs, the gateway screen's blank-field check and its
 * CONNECT request, and login with a wrong and then the right password. Each test moves between
 * screens by reading the intent the previous activity started and passing it to start, so every
 * step depends on the one before it. Requests are checked on the gateway inherited from AppTest,
 * which records what the app sent.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.ralrito.client.CtrClient;
import com.ralrito.protocol.Messages;
import com.selnovel.athena_smart_home_c_c_ev.AppTest;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start of the app: first run through the guide to the gateway screen, connecting to the
 * gateway, logging in.
 */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideThenTheGatewayScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs one second of main-looper tasks so that any delayed navigation posted by the
        // welcome screen has happened before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent guideIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = start(GuideActivity.class, guideIntent);
        ((ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(2);
        click(guide, R.id.guide_start_btn);
        assertEquals(WriteDeviceInfoActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        //第二次启动不再显示引导页
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The same one-second idle as the first launch; the guide-done state saved by the first
        // run is what sends this launch straight to the gateway screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(WriteDeviceInfoActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gatewayScreenConnectsWithTheKeyAndOpensLogin() {
        WriteDeviceInfoActivity screen = start(WriteDeviceInfoActivity.class, new Intent());
        // Blank ip and key are tried first; they must give the validation toast and must not
        // navigate, so the same screen is reused below.
        type(screen, R.id.edt_ip, "");
        type(screen, R.id.edt_key, "");
        click(screen, R.id.btn_login);
        waitForToast("key值或ip地址不能为空");

        type(screen, R.id.edt_ip, "hub.example");
        type(screen, R.id.edt_key, KEY);
        click(screen, R.id.btn_login);
        Intent next = waitForStarted(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The gateway must have received a CONNECT message whose key equals the typed KEY, which
        // shows that the field value reaches the protocol message.
        assertTrue(gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == Messages.Message.ActionCase.CONNECT
                && m.getConnect().getKey().equals(KEY)));

        //登录换用新连接，网关界面的连接随之停止（否则网关的每条推送都提醒两次）
        CtrClient first = CtrHandler.getInstance().getClient();
        LoginActivity login = start(LoginActivity.class, next);
        type(login, R.id.edt_username, USER);
        type(login, R.id.edt_password, PASSWORD);
        click(login, R.id.btn_login);
        waitForStarted(login);
        // The client captured before login must no longer be running once login has navigated on.
        assertFalse(first.isRunning());
    }

    @Test
    public void loginWithTheSeededAccountOpensTheSecurityScreen() {
        LoginActivity login = openLogin();
        // The version label must read v1.0 exactly.
        assertEquals("v1.0", ((android.widget.TextView) login.findViewById(R.id.login_version_code_tv)).getText().toString());
        type(login, R.id.edt_username, USER);
        type(login, R.id.edt_password, "wrong");
        click(login, R.id.btn_login);
        // A wrong password must give this toast; the screen is then reused with the right
        // password, so a failed login must leave it open.
        waitForToast("账号密码不正确");

        type(login, R.id.edt_password, PASSWORD);
        click(login, R.id.btn_login);
        Intent next = waitForStarted(login);
        assertEquals(SafeDefendActivity.class.getName(), next.getComponent().getClassName());
    }
}
