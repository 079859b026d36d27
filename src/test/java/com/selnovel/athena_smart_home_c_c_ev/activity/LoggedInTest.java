package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selnovel.athena_smart_home_c_c_ev.AppTest;
import com.selnovel.athena_smart_home_c_c_ev.R;

import org.junit.After;
import org.junit.Before;

/** Tests of the screens after login: each starts logged in with the seeded account. */
public abstract class LoggedInTest extends AppTest {

    @Before
    public void login() {
        LoginActivity login = openLogin();
        type(login, R.id.edt_username, USER);
        type(login, R.id.edt_password, PASSWORD);
        click(login, R.id.btn_login);
        waitForStarted(login);
    }

    /** Runs what the last click posted (ButterKnife re-enables clicks app-wide in a posted runnable). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
