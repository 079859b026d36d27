/*
 * Shows one shared, transparent, undimmed loading dialog and hides it again. The static dialog and
 * its context are reused until show is called with a different context, which builds a new dialog.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;

/**
 * 等待的dialog
 */

public class LoadingDialogUtil {

    private static AlertDialog progress;
    private static Context progressContext;

    public static void show(Context context) {
        // Compares contexts by reference, so a new Activity instance gets a new dialog while
        // repeated calls from one screen reuse it.
        if (progress == null || progressContext != context) {
            progressContext = context;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.layout_progress_dialog, null);
            progress = builder.create();
            progress.getWindow().setDimAmount(0);
            progress.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progress.show();
            // Set after show because the dialog installs its own content when first shown, which
            // would replace a view set earlier.
            progress.getWindow().setContentView(view);
        }
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    public static void dismiss() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
