/*
 * Walks the scene editing screens reached from SceneFragment, checking only views and no gateway
 * requests. The ordinary scene list leads to the leave-home device list and to the create screens
 * with repeat and time settings; the linkage list leads to the condition, state, result and
 * reminder screens. list() hosts the fragment in a bare AppCompatActivity, and each following
 * screen comes from DevicesLoadedTest's next helper, then is checked by selection state and
 * visibility.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static com.selnovel.athena_smart_home_c_c_ev.activity.DevicesLoadedTest.next;
import static com.selnovel.athena_smart_home_c_c_ev.activity.DevicesLoadedTest.row;
import static com.selnovel.athena_smart_home_c_c_ev.activity.DevicesLoadedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.selnovel.athena_smart_home_c_c_ev.AppTest;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.fragment.SceneFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 新版场景编辑（只有界面，不发消息）：SceneFragment的普通情景和联动情景及其设置界面。
 */
public class SceneEditorTest extends AppTest {

    /**
     * Replaced on every list() call, so list() must run before next(host, ...) is used.
     */
    private AppCompatActivity host;

    /** SceneFragment没有宿主界面，放进一个空界面里 */
    private ListView list(int id) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be found right after this call.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SceneFragment()).commitNow();
        return host.findViewById(id);
    }

    private static void footer(ListView list) {
        // The last adapter row is the add entry that opens the create screen.
        row(list, list.getAdapter().getCount() - 1).performClick();
    }

    @Test
    public void normalSceneEditorSetsDevicesRepeatAndTime() {
        ListView simple = list(R.id.scene_simple_lv);
        // The edit control on the first ordinary scene opens the leave-home device list.
        row(simple, 0).findViewById(R.id.simple_edit_scene).performClick();
        LeaveHomeActivity leaveHome = next(host, LeaveHomeActivity.class);
        ListView devices = leaveHome.findViewById(R.id.leave_home_lv);
        assertEquals("房间窗户", text(row(devices, 1), R.id.leave_home_item_name));

        footer(simple);
        CreateNormalSceneActivity create = next(host, CreateNormalSceneActivity.class);
        click(create, R.id.create_normal_scene_name_submit);
        CreateNormalSceneMainActivity main = next(create, CreateNormalSceneMainActivity.class);
        click(main, R.id.scene_condition_device_rl);
        next(main, SelectNormalSceneDeviceActivity.class);
        click(main, R.id.scene_repeat_rl);
        SettingRepeatActivity repeat = next(main, SettingRepeatActivity.class);
        click(repeat, R.id.time_repeat_monday);
        // Monday starts out selected, so one tap clears both the selection and its check mark.
        assertFalse(repeat.findViewById(R.id.time_repeat_monday).isSelected());
        assertEquals(View.INVISIBLE, repeat.findViewById(R.id.time_repeat_monday_iv).getVisibility());
        click(repeat, R.id.time_repeat_nest);
        SettingTimeActivity time = next(repeat, SettingTimeActivity.class);
        click(time, R.id.time_remind_declare);
        // Tapping the declare option shows the time picker and hides the whole-day mark.
        assertEquals(View.VISIBLE, time.findViewById(R.id.time_remind_select_time).getVisibility());
        assertEquals(View.INVISIBLE, time.findViewById(R.id.time_remind_whole_iv).getVisibility());
    }

    @Test
    public void linkSceneEditorSetsConditionResultAndReminder() {
        footer(list(R.id.scene_link_lv));
        CreateLinkSceneActivity create = next(host, CreateLinkSceneActivity.class);
        click(create, R.id.create_link_scene_name_submit);
        CreateLinkSceneMainActivity main = next(create, CreateLinkSceneMainActivity.class);

        click(main, R.id.scene_condition_device_rl);
        ListView devices = next(main, SelectConditionDeviceActivity.class).findViewById(R.id.select_condition_lv);
        View device = row(devices, 1);
        // Picking the device in row 1 shows that row's selected mark.
        device.findViewById(R.id.select_condition_device).performClick();
        assertEquals(View.VISIBLE, device.findViewById(R.id.select_device_selected).getVisibility());

        click(main, R.id.scene_condition_state_rl);
        ListView states = next(main, SelectConditionActivity.class).findViewById(R.id.select_condition_listview);
        assertEquals("开启", text(row(states, 0), R.id.select_state_name));
        row(states, 1).performClick();
        assertEquals(View.VISIBLE, row(states, 1).findViewById(R.id.select_state_selected).getVisibility());
        // States are single choice: picking row 1 hides row 0's mark.
        assertEquals(View.GONE, row(states, 0).findViewById(R.id.select_state_selected).getVisibility());

        click(main, R.id.scene_result_state_rl);
        ResultConditionActivity result = next(main, ResultConditionActivity.class);
        // The result screen lists two default devices.
        assertEquals(2, ((ListView) result.findViewById(R.id.scene_link_default_device_lv)).getAdapter().getCount());

        click(main, R.id.scene_remind_rl);
        SettingRemindPersonActivity remind = next(main, SettingRemindPersonActivity.class);
        click(remind, R.id.person_repeat_two);
        // Tapping the second reminder option clears its check mark, so that option starts out
        // selected.
        assertEquals(View.INVISIBLE, remind.findViewById(R.id.person_repeat_two_iv).getVisibility());
    }
}
