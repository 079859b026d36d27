package com.selnovel.athena_smart_home_c_c_ev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.selnovel.athena_smart_home_c_c_ev.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app under Robolectric (README: "Run the app"): the manifest's launcher activity with
 * MyApplication, against the stand-in servers, going on from each screen to the next as a user
 * would up to the screen after login, and printing each screen it reaches.
 */
public class RunApp extends AppTest {

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen = next(screen);
        //引导页翻到最后一页
        ((ViewPager) screen.findViewById(R.id.guide_vp)).setCurrentItem(2);
        click(screen, R.id.guide_start_btn);
        screen = next(screen);
        type(screen, R.id.edt_ip, "hub.example");
        type(screen, R.id.edt_key, KEY);
        click(screen, R.id.btn_login);
        screen = next(screen);
        type(screen, R.id.edt_username, USER);
        type(screen, R.id.edt_password, PASSWORD);
        click(screen, R.id.btn_login);
        next(screen);
    }

    private Activity next(Activity from) throws Exception {
        Intent intent = waitForStarted(from);
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        print(screen);
        return screen;
    }

    private static void print(Activity screen) {
        System.out.println("screen: " + screen.getClass().getSimpleName());
    }
}
