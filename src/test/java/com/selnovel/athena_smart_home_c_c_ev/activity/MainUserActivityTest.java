/*
 * Exercises the user home screen against the gateway fake: weather cards, the sub-account drawer,
 * scene tiles, the emergency-call dialog and the double back press. Items are read through
 * RecyclerView holders, which exist only for laid-out positions. The helper returns null when a
 * holder is missing, and tests poll with waitFor until the screen catches up. Dialogs are found as
 * fragments under the empty tag. The drawer test reuses indoorCardFollowsTheSensor to check that
 * the screen still gets pushes after a dialog closes.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;
import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;

/** The user home screen: weather cards, drawer of sub-accounts, tiles, emergency call. */
public class MainUserActivityTest extends LoggedInTest {

    private MainUserActivity open() {
        return start(MainUserActivity.class, MainUserActivity.newIntent(MyApplication.getContext(), null));
    }

    private static String text(RecyclerView rv, int position, int id) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // A null result covers positions that are not laid out yet or have scrolled away, so
        // waitFor callers keep polling instead of failing.
        return holder == null ? null : String.valueOf(((TextView) holder.itemView.findViewById(id)).getText());
    }

    private static Dialog dialog(MainUserActivity screen) {
        // The dialog fragment is attached asynchronously, so the lookup is polled before its
        // dialog is read.
        waitFor(() -> screen.getFragmentManager().findFragmentByTag("") != null);
        return ((DialogFragment) screen.getFragmentManager().findFragmentByTag("")).getDialog();
    }

    private boolean sent(Messages.Message.ActionCase action) {
        return gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == action);
    }

    @Test
    public void weatherCardsShowTheOutdoorWeatherAndTheIndoorSensors() {
        MainUserActivity screen = open();
        RecyclerView cards = screen.findViewById(R.id.main_user_weather_rv);
        // The outdoor card is at position 0 and fills once weather data arrives. Its temperature
        // is a whole number, "26℃".
        waitFor(() -> "室外天气".equals(text(cards, 0, R.id.weather_title_tv)));
        assertEquals("26℃", text(cards, 0, R.id.weather_temperature_tv));
        assertEquals("多云", text(cards, 0, R.id.weather_state_tv));
        // The indoor card shows the sensor reading with one decimal, "26.0℃", unlike the outdoor
        // card.
        assertEquals("26.0℃", text(cards, indoorCard(cards), R.id.weather_temperature_tv));
        indoorCardFollowsTheSensor(cards);
    }

    /** 往后翻卡片，直到室内卡片显示出传感器的读数；返回它的位置 */
    private static int indoorCard(RecyclerView cards) {
        // Starts at position 1 and steps by 2, so only odd positions are checked. A one-element
        // array lets the lambda change the position.
        int[] position = {1};
        waitFor(() -> {
            if ("室内环境".equals(text(cards, position[0], R.id.weather_title_tv))) {
                return true;
            }
            // Scrolling lays out the next candidate, so its holder exists on the next poll.
            cards.scrollToPosition(position[0] += 2);
            return false;
        });
        return position[0];
    }

    /** 传感器推送新读数（在netty的线程上到达），5秒后室内卡片刷新 */
    private void indoorCardFollowsTheSensor(RecyclerView cards) {
        int position = indoorCard(cards);
        // Item 0 is 5500 and item 1 is 2800, and the card then reads 28.0℃, matching 2800 / 100.
        gateway.push(Messages.Message.newBuilder().setWriteDeviceStatus(Messages.WriteDeviceStatus.newBuilder()
                .setItem(Units.MDeviceStatus.newBuilder().setDeviceId("humiture").putItems(0, 5500).putItems(1, 2800))).build());
        waitFor(() -> {
            // Each poll moves the main looper clock on by one second, so the five-second refresh
            // comes within a few polls without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "28.0℃".equals(text(cards, position, R.id.weather_temperature_tv));
        });
    }

    private void addSubAccount(String id, String name) {
        // The account is created through the gateway's own handling of a CreateUser message before
        // the screen opens, so the drawer lists it when it loads.
        gateway.getHome().answer(Messages.Message.newBuilder().setCreateUser(Messages.CreateUser.newBuilder()
                .setItem(Units.MUser.newBuilder().setId(id).setName(name).setType(2))).build(), new ArrayList<>());
    }

    @Test
    public void drawerListsTheSubAccountsAndDeletesThem() {
        addSubAccount("user-sub", "13900139000");
        addSubAccount("user-sub2", "13900139001");
        MainUserActivity screen = open();
        click(screen, R.id.main_user_more_iv);
        RecyclerView drawer = screen.findViewById(R.id.main_user_drawer_rv);
        // The drawer fills asynchronously, and the first sub-account is expected at row 0.
        waitFor(() -> "13900139000".equals(text(drawer, 0, R.id.main_user_drawer_item_username_tv)));
        assertEquals("主账号", ((TextView) screen.findViewById(R.id.main_user_drawer_account_type_tv)).getText().toString());

        //逐个删除：每次删除点中的那一行
        for (int left = 1; left >= 0; left--) {
            // Row 0 is deleted each time: the first pass removes user-sub and the second removes
            // user-sub2. count copies left because the lambda needs an effectively final value.
            drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_user_drawer_item_delete_btn).performClick();
            dialog(screen).findViewById(R.id.delete_sub_account_sure_btn).performClick();
            int count = left;
            waitFor(() -> drawer.getAdapter().getItemCount() == count);
        }
        assertTrue(gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == Messages.Message.ActionCase.DELETE_USER
                && m.getDeleteUser().getId().equals("user-sub2")));
        //对话框关掉后，本界面照样收到伺服器的推送
        indoorCardFollowsTheSensor(screen.findViewById(R.id.main_user_weather_rv));
    }

    @Test
    public void sceneTilesSwitchTheLightingSceneAndOpenTheFishTank() {
        MainUserActivity screen = open();
        // The scenes must be fetched first. The tile click is then repeated inside the poll until
        // a scene update is sent, because earlier clicks may send nothing.
        waitFor(() -> sent(Messages.Message.ActionCase.SELECT_SCENES));
        waitFor(() -> {
            click(screen, R.id.main_user_scene_lighting_ll);
            return sent(Messages.Message.ActionCase.UPDATE_SCENE_STATUS);
        });
        Messages.UpdateSceneStatus update = gateway.getRequests().stream()
                .filter(m -> m.getActionCase() == Messages.Message.ActionCase.UPDATE_SCENE_STATUS).findFirst().get().getUpdateSceneStatus();
        // The lighting tile switches to scene-daylight.
        assertEquals("scene-daylight", update.getId());

        click(screen, R.id.main_user_scene_love_ll);
        assertEquals(FishTankColoringActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emergencyCallReachesTheGateway() {
        MainUserActivity screen = open();
        click(screen, R.id.main_user_emergency_call);
        Dialog dialog = dialog(screen);
        // Confirming sends an URGENT_MESSAGE named after the logged-in user. The second tip then
        // shows the success string and the first tip is hidden.
        dialog.findViewById(R.id.emergency_call_sure_btn).performClick();
        TextView tip = dialog.findViewById(R.id.emergency_call_tip2_tv);
        waitFor(() -> screen.getString(R.string.emergency_call_success).equals(tip.getText().toString()));
        assertTrue(gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == Messages.Message.ActionCase.URGENT_MESSAGE
                && m.getUrgentMessage().getName().equals(USER)));
        assertEquals(View.GONE, dialog.findViewById(R.id.emergency_call_tip1_tv).getVisibility());
    }

    @Test
    public void backPressedTwiceTellsTheGatewayTheAppIsOfflineAndCloses() {
        MainUserActivity screen = open();
        // Existing notices are counted first, so the test checks for exactly one new notice
        // whatever was sent earlier.
        long before = offlineNotices();
        // The first back press only warns with a toast. The second finishes the screen and sends
        // the offline notice.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再按一次退出程序");
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        waitFor(() -> offlineNotices() == before + 1);
    }

    private long offlineNotices() {
        return gateway.getRequests().stream().filter(m -> m.getActionCase() == Messages.Message.ActionCase.OFFLINE_NOTICE_ACTIVE).count();
    }
}
