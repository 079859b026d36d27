/*
 * Shows the activity_forget_password_question layout and nothing else; it has no fields, listeners
 * or data loading.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.app.Activity;
import android.os.Bundle;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class ForgetPasswordQuestionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_question);
    }
}
