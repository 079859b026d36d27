/*
 * Shows the activity_fun_add_result layout; it has no listeners, state or other logic.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.app.Activity;
import android.os.Bundle;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class FunAddResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_add_result);
    }
}
