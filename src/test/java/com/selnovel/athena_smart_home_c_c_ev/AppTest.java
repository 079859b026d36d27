package com.selnovel.athena_smart_home_c_c_ev;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.activity.LoginActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;

import cloud.CloudServer;
import gateway.GatewayServer;
import gateway.Home;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's screen tests: a fresh gateway and cloud stand-in for every test (the app's host
 * names point at 127.0.0.1 through stubs/hosts), and waits that run the main looper while the
 * gateway answers on netty's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String USER = "13800138000";
    public static final String PASSWORD = "123456";
    public static final String KEY = "athena-0001";

    protected GatewayServer gateway;
    protected CloudServer cloud;

    @Before
    public void startStandIns() throws Exception {
        gateway = new GatewayServer(Home.load(Home.DATA));
        gateway.start();
        cloud = new CloudServer();
        cloud.start();
    }

    @After
    public void stopStandIns() {
        if (CtrHandler.getInstance().getClient() != null) {
            CtrHandler.getInstance().getClient().stop();
        }
        gateway.stop();
        cloud.stop();
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, waited for. */
    public static Intent waitForStarted(final Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the screen that the given one started, after checking that it is the expected one. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = waitForStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        //ButterKnife turns clicks back on in a posted task
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in with the seeded account through the login screen (cloud mode, as a new install after the gateway screen). */
    public LoginActivity openLogin() {
        CtrHandler.getInstance().getServo().setCloudLogin(true);
        CtrHandler.getInstance().getServo().setLoginKey(KEY);
        return start(LoginActivity.class, LoginActivity.newIntent(MyApplication.getContext(), null));
    }
}
