/*
 * Covers the screens reached from the personal centre: nickname, password, avatar upload and
 * logout, plus the older phone-number screen and cloud binding. Each test starts a screen, follows
 * the child it launches through the recorded intent, and hands results back with receiveResult
 * where needed. updated() reads the first UPDATE_USER request the gateway recorded. In each test
 * that uses it, the change under test must therefore be the first update sent.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.ralrito.common.Tool;
import com.ralrito.common.User;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.R;

import cloud.CloudServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 个人中心进入的个人信息（昵称、密码、头像、退出登录）和绑定云服务；以及旧的修改手机号界面。
 */
public class PersonalInfoTest extends LoggedInTest {

    /** 伺服器收到的用户修改 */
    private Units.MUser updated() {
        return gateway.getRequests().stream().filter(m -> m.getActionCase() == Messages.Message.ActionCase.UPDATE_USER)
                .findFirst().get().getUpdateUser().getItem();
    }

    @Test
    public void nicknameIsChanged() {
        PersonalInfoActivity info = start(PersonalInfoActivity.class, new Intent());
        // The seeded account's nickname is "主人".
        assertEquals("主人", text(info, R.id.tv_name));
        click(info, R.id.user_name_rl);
        Intent intent = shadowOf(info).getNextStartedActivity();
        ModifyUserNameActivity modify = start(ModifyUserNameActivity.class, intent);
        type(modify, R.id.et_user_name, "小张");
        click(modify, R.id.btn_save_user);
        waitForToast("修改成功");
        // The modify screen's result goes back to the info screen, which then shows the new
        // nickname.
        shadowOf(info).receiveResult(intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("小张", text(info, R.id.tv_name));
        assertEquals("小张", updated().getNickname());
    }

    @Test
    public void passwordIsChangedAfterTheOldOneIsChecked() {
        PersonalInfoActivity info = start(PersonalInfoActivity.class, new Intent());
        click(info, R.id.password_rl);
        ModifyPasswordActivity modify = start(ModifyPasswordActivity.class, shadowOf(info).getNextStartedActivity());
        // A wrong old password is caught first, then a mismatched confirmation. Each toast is
        // awaited before the next attempt.
        type(modify, R.id.personal_old_password, "654321");
        type(modify, R.id.personal_new_password, "abc123");
        type(modify, R.id.personal_confirm_password, "abc123");
        click(modify, R.id.btn_save_password);
        waitForToast("原密码输入错误");
        type(modify, R.id.personal_old_password, PASSWORD);
        type(modify, R.id.personal_confirm_password, "abc124");
        click(modify, R.id.btn_save_password);
        waitForToast("两次密码输入不一致");
        //输入法常在末尾带一个空格；登录时密码会去掉首尾空格
        type(modify, R.id.personal_new_password, "abc123 ");
        type(modify, R.id.personal_confirm_password, "abc123 ");
        click(modify, R.id.btn_save_password);
        waitForToast("修改成功");
        // The stored password is the MD5 of the trimmed value, so "abc123 " is sent as
        // MD5("abc123").
        assertEquals(Tool.MD5("abc123"), updated().getPassword());
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        // The storage permissions and a mounted state let the pick-and-crop path go ahead. The 300
        // × 200 PNG in the cache dir stands as the picked image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PersonalInfoActivity info = start(PersonalInfoActivity.class, new Intent());
        click(info, R.id.portrait);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's result is delivered directly with the file's URI.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForToast("上传成功");
        // The gateway's user now has an icon URL under the cloud's icon base, which shows the
        // upload reached the user record.
        assertTrue(CtrHandler.getInstance().getServo().getUser().getIconUrl().startsWith(CloudServer.ICON_BASE));
    }

    @Test
    public void logoutStopsTheConnectionAndShowsLogin() {
        PersonalInfoActivity info = start(PersonalInfoActivity.class, new Intent());
        click(info, R.id.exit_login);
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout clears the task stack and stops the client.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(CtrHandler.getInstance().getClient().isRunning());
    }

    @Test
    public void olderPhoneScreenUpdatesTheMobile() {
        User user = CtrHandler.getInstance().getServo().getUser();
        // The user object goes in as an extra, and the phone field starts with USER, the login
        // name.
        ModifyPhoneNumActivity screen = start(ModifyPhoneNumActivity.class,
                new Intent().putExtra("user", user));
        assertEquals(USER, text(screen, R.id.et_phone_num));
        type(screen, R.id.et_phone_num, "13600136000");
        click(screen, R.id.btn_save_phone);
        waitForToast("修改成功");
        assertEquals("13600136000", updated().getMobile());
    }

    @Test
    public void cloudServiceIsBound() {
        BindCloudActivity screen = start(BindCloudActivity.class, new Intent());
        type(screen, R.id.cloud_key, KEY);
        click(screen, R.id.bind_cloud);
        // With only the key filled in, binding is rejected as incomplete.
        waitForToast("请输入完整的信息");
        type(screen, R.id.cloud_username, USER);
        type(screen, R.id.cloud_password, "张伟");
        click(screen, R.id.bind_cloud);
        // With all three fields filled, binding succeeds and the screen finishes.
        waitForToast("绑定成功");
        assertTrue(screen.isFinishing());
    }
}
