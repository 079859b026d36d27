/*
 * newInstance stores the message under the "content" argument and onCreateDialog reads it back, so
 * the fragment must be created through newInstance or getArguments() is null. The single positive
 * button restarts the app at LoginActivity.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.activity.LoginActivity;

/**
 * 伺服器推送的离线通知，确定后回到登录界面
 */
public class OfflineOperationDialogFragment extends DialogFragment {

    /**
     * Arguments survive the fragment being recreated, which a constructor parameter would not.
     */
    public static OfflineOperationDialogFragment newInstance(String content) {
        OfflineOperationDialogFragment fragment = new OfflineOperationDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("离线通知")
                .setMessage(getArguments().getString("content"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK.
                        // CLEAR_TASK empties the existing task, so Back does not return to earlier
                        // screens.
                        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MyApplication.getContext().startActivity(intent);
                    }
                })
                .create();
    }
}
