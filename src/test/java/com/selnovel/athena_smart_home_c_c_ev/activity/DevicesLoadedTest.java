package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.ralrito.protocol.Messages;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;

import java.util.function.Predicate;

import org.junit.Before;

/**
 * Tests of the scene and linkage screens: logged in, and the security screen (opened by the login)
 * has loaded the gateway's devices and built its list, whose adapter takes over the reply listener.
 */
public abstract class DevicesLoadedTest extends LoggedInTest {

    @Before
    public void loadDevices() {
        SafeDefendActivity safe = start(SafeDefendActivity.class, new Intent());
        waitFor(() -> CtrHandler.getInstance().getServo().getDevices().size() > 0
                && ((RecyclerView) safe.findViewById(R.id.safe_defend_rv)).getAdapter() != null);
    }

    /** Hands the child screen's result back to the screen that opened it. */
    static void back(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    void waitForRequest(Predicate<Messages.Message> request) {
        waitFor(() -> gateway.getRequests().stream().anyMatch(request));
    }
}
