/*
 * Base for screens: onCreate calls initView, initEvent and loadData in that order after
 * super.onCreate. Each onResume registers a fresh listener on the CtrHandler singleton that shows
 * or hides this screen's non-cancelable wait dialog, so progress events go to the screen resumed
 * last. onDestroy clears that registration only when it still holds this screen's listener. Toast,
 * navigation and permission helpers round it out.
 */
package com.selnovel.athena_smart_home_c_c_ev.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.Toast;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.OnProgressShowListener;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;

/**
 * 界面基类：onCreate中依次调用initView、initEvent、loadData
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    private AlertDialog waitDialog;
    private OnProgressShowListener mProgressShowListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //伺服器通信时的等待框显示在当前界面
        mProgressShowListener = new OnProgressShowListener() {
            @Override
            public void show() {
                showWaitDialog();
            }

            @Override
            public void dismiss() {
                hideWaitDialog();
            }
        };
        // The listener is kept in a field so onDestroy can compare it with what CtrHandler holds;
        // a fresh one replaces the previous one on each resume.
        CtrHandler.getInstance().setOnProgressShowListener(mProgressShowListener);
    }

    @Override
    protected void onDestroy() {
        //关闭当前界面时不再持有本界面
        if (CtrHandler.getInstance().onProgressShowListener == mProgressShowListener) {
            // Reference comparison: if a later screen has registered its own listener, clearing
            // here would stop that screen's dialog.
            CtrHandler.getInstance().setOnProgressShowListener(null);
        }
        super.onDestroy();
    }

    public abstract void initView();

    public abstract void initEvent();

    public abstract void loadData();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToastInCenter(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showWaitDialog() {
        if (waitDialog == null) {
            // Built lazily once and reused; setCancelable(false) keeps back presses from
            // dismissing it, so only hideWaitDialog closes it.
            waitDialog = new AlertDialog.Builder(this).setView(R.layout.layout_progress_dialog).setCancelable(false).create();
        }
        // Showing a dialog on a finishing activity can throw a window token error, and the
        // isShowing check makes repeated show calls harmless.
        if (!isFinishing() && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void toOtherActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public void requestPermission(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }
}
