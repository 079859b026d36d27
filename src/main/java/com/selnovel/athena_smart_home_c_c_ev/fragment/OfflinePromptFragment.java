/*
 * Shows the given content in an alert dialog with one confirm button, passed in through the
 * "content" argument as in the other offline dialog. Confirming calls setOnResume on the static
 * LoginActivity reference instead of starting a new activity.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.selnovel.athena_smart_home_c_c_ev.activity.LoginActivity;

/**
 * 登录时提示离线期间的操作，确定后回到登录界面重新登录
 */
public class OfflinePromptFragment extends DialogFragment {

    public static OfflinePromptFragment newInstance(String content) {
        OfflinePromptFragment fragment = new OfflinePromptFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("离线提示")
                .setMessage(getArguments().getString("content"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The static reference can be null, and in that case confirming only
                        // closes the dialog.
                        if (LoginActivity.sLoginActivity != null) {
                            LoginActivity.sLoginActivity.setOnResume();
                        }
                    }
                })
                .create();
    }
}
