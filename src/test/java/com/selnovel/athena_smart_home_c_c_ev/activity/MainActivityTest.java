/*
 * Covers the main screen's home tiles and personal page, and the settings, about-us and feedback
 * screens they lead to. A test clicks a view and reads the intent Robolectric recorded as next
 * started. open() then starts that screen so the test can go on inside it, while opens() only
 * checks the class. isChangeServo is static and outlives a test, so it is reset after each one.
 * The feedback tests use the cloud fake from the base class, and one stops it to reach the failure
 * path.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main screen's two pages: the home tiles and the personal centre with its settings screens. */
public class MainActivityTest extends LoggedInTest {

    /** The flag set by “更换主机” lives as long as the process, so it is put back for the next tests. */
    @After
    public void resetChangeServo() {
        WriteDeviceInfoActivity.isChangeServo = false;
    }

    /** Clicks a view of the main screen and returns the screen it opens, started. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        // Starting the recorded intent as it is means any extras the caller put in reach the new
        // screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static MainActivity personal() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The settings, about-us and feedback entries are on the personal page, so the page is
        // switched before the caller clicks them.
        click(main, R.id.main_personal);
        return main;
    }

    private static void opens(Activity from, int id, Class<?> type) {
        click(from, id);
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity main = start(MainActivity.class, new Intent());
        opens(main, R.id.home_safe_defend_rl, SafeDefendActivity.class);
        opens(main, R.id.home_scence_rl, SmartSceneActivity.class);
        opens(main, R.id.home_scence_linkage_rl, SceneLinkageActivity.class);
        opens(main, R.id.control_light, ControlLightActivity.class);
        opens(main, R.id.audio_visual_rl, AudioVisualSystemActivity.class);
        // The voice tile shows a toast and starts no screen.
        click(main, R.id.main_voice);
        assertEquals("暂未开放,敬请期待!!!", ShadowToast.getTextOfLatestToast());

        // Switches to the personal page before its entries are clicked.
        click(main, R.id.main_personal);
        opens(main, R.id.manage_device, ManageDeviceActivity.class);
        opens(main, R.id.personal_message, MessageActivity.class);
    }

    @Test
    public void settingsTurnNotificationsOffClearTheCacheAndChangeTheGateway() throws Exception {
        SettingActivity settings = open(personal(), R.id.personal_setting_rl, SettingActivity.class);
        click(settings, R.id.message_new_notify);
        // Defaulting to true in getBoolean makes this check fail if the switch wrote nothing to
        // the ReceiveNotify preferences.
        assertFalse(settings.getSharedPreferences("ReceiveNotify", 0).getBoolean("isReceive", true));
        assertFalse(MyApplication.isReceive);

        File cached = new File(settings.getCacheDir(), "picture.jpg");
        // A 3 × 1024-byte file shows as "3.00KB". The screen is started again so it reads the size
        // with the file in place.
        Files.write(cached.toPath(), new byte[3 * 1024]);
        settings = start(SettingActivity.class, new Intent());
        assertEquals("3.00KB", ((TextView) settings.findViewById(R.id.cache_size)).getText().toString());
        click(settings, R.id.clear_cache);
        assertFalse(cached.exists());
        assertEquals("0K", ((TextView) settings.findViewById(R.id.cache_size)).getText().toString());

        // Changing the gateway sets the static flag, starts the device-info screen and finishes
        // settings. resetChangeServo clears the flag afterwards.
        click(settings, R.id.change_servo);
        assertEquals(WriteDeviceInfoActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(WriteDeviceInfoActivity.isChangeServo);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutUsOpensFromThePersonalPageAndFromThePurchaseTip() {
        AboutUsActivity about = open(personal(), R.id.call_us, AboutUsActivity.class);
        click(about, R.id.about_us_back);
        assertTrue(about.isFinishing());

        ControlLightActivity lights = start(ControlLightActivity.class, new Intent());
        // The purchase tip on the lighting screen leads to the same about-us screen.
        opens(lights, R.id.purchase_tips_contact_btn, AboutUsActivity.class);
    }

    @Test
    public void feedbackWithAReasonIsPostedToTheCloud() {
        FeedBackActivity feedback = open(personal(), R.id.personal_feed_back, FeedBackActivity.class);
        FeedBackReasonActivity reasons = open(feedback, R.id.feed_back_choose_reason, FeedBackReasonActivity.class);
        click(reasons, R.id.rl_check4);
        click(reasons, R.id.feed_back_reason);
        // The reason screen's result is handed to the feedback screen by hand. The rl_check4
        // choice comes back as "闪退".
        shadowOf(feedback).receiveResult(new Intent(feedback, FeedBackReasonActivity.class),
                shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        assertEquals("闪退", ((TextView) feedback.findViewById(R.id.feed_back_reason_tv)).getText().toString());

        type(feedback, R.id.feed_back_content, "打开App后闪退");
        click(feedback, R.id.feed_back_commit);
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackStaysWhenTheCloudIsDown() {
        FeedBackActivity feedback = open(personal(), R.id.personal_feed_back, FeedBackActivity.class);
        // With the cloud fake stopped, the commit fails: the screen shows the failure toast and
        // stays open.
        cloud.stop();
        type(feedback, R.id.feed_back_content, "打开App后闪退");
        click(feedback, R.id.feed_back_commit);
        waitForToast("提交失败");
        assertFalse(feedback.isFinishing());
    }
}
