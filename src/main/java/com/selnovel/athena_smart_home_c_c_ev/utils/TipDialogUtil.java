/*
 * Shows QMUI tip dialogs with a loading, success, info, failure or plain text look, and tracks the
 * latest one in a static field. The loading dialog stays up until dismissTipDialog is called; the
 * other four close themselves 2000 ms after showing. Each show call overwrites the field, so
 * dismissTipDialog only reaches the most recently shown dialog.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.content.Context;
import android.os.Handler;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class TipDialogUtil {

    /**
     * Null when no dialog is tracked; dismissTipDialog and the timed runnables set it back to
     * null.
     */
    private static QMUITipDialog sTipDialog;

    /**
     * 消除提示框
     */
    public static void dismissTipDialog(){
        if (sTipDialog != null){
            sTipDialog.dismiss();
            // Clearing the field makes a second dismiss call do nothing.
            sTipDialog = null;
        }
    }

    /**
     * 展示带有加载框的提示框
     * @param content
     */
    public static void showLoadingTipDialog(Context context, String content){
        // No timer runs here, so the caller must call dismissTipDialog. The context should be an
        // Activity, since a dialog needs a window to attach to.
        sTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(content)
                .create();
        sTipDialog.show();
    }

    /**
     * 展示带有判断“√”的提示框
     * @param context
     * @param content
     */
    public static void showSuccessTipDialog(Context context,String content){
        sTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(content)
                .create();
        sTipDialog.show();
        // new Handler() binds to the caller's looper, so this must be called on a thread that has
        // one. The runnable keeps the dialog created here and closes only that one 2000 ms later.
        final QMUITipDialog dialog = sTipDialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                // A newer dialog may have taken the field within the 2000 ms; it is left in place
                // so that dismissTipDialog can still close it.
                if (sTipDialog == dialog) {
                    sTipDialog = null;
                }
            }
        }, 2000);
    }

    /**
     * 展示带有信息的提示框
     * @param context
     * @param content
     */
    public static void showInfoTipDialog(Context context,String content){
        sTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(content)
                .create();
        sTipDialog.show();
        final QMUITipDialog dialog = sTipDialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                // For example, if a loading dialog is shown 500 ms after this one, it holds the
                // field when this runs, so the field is kept and that loading dialog can still be
                // dismissed.
                if (sTipDialog == dialog) {
                    sTipDialog = null;
                }
            }
        }, 2000);
    }

    /**
     * 展示带有失败标识的提示框
     * @param context
     * @param content
     */
    public static void showFailedTipDialog(Context context,String content){
        sTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(content)
                .create();
        sTipDialog.show();
        final QMUITipDialog dialog = sTipDialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                // Same rule for the failure dialog: the field is cleared only if it still points
                // at this dialog.
                if (sTipDialog == dialog) {
                    sTipDialog = null;
                }
            }
        }, 2000);
    }

    /**
     * 展示带有文字的提示框
     * @param context
     * @param content
     */
    public static void showTextTipDialog(Context context,String content){
        sTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                .setTipWord(content)
                .create();
        sTipDialog.show();
        final QMUITipDialog dialog = sTipDialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (sTipDialog == dialog) {
                    sTipDialog = null;
                }
            }
        }, 2000);
    }
}
