/*
 * Builds a password dialog in code: a masked text field, prefilled with the default text, above
 * cancel and confirm buttons. Confirm passes the field's current text to confirm() and dismisses
 * only when it returns true, so a subclass can override confirm to validate and keep the dialog
 * open on rejection. The cancel button calls cancel(). Touches outside the dialog do not close it.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入密码的对话框：确定时调用confirm(输入内容)，返回true则关闭；取消时调用cancel()
 */
public class DialogInputPasswd extends Dialog {

    private EditText mPasswdEt;

    public DialogInputPasswd(Context context, String title, String defaultText, int confirmResId, int cancelResId) {
        super(context);
        setTitle(title);
        // This is 16 dp in pixels, truncated rather than rounded.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        mPasswdEt = new EditText(context);
        mPasswdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswdEt.setText(defaultText);
        content.addView(mPasswdEt);
        LinearLayout buttons = new LinearLayout(context);
        Button cancelBtn = new Button(context);
        // Both button labels are string resource ids, not literal text.
        cancelBtn.setText(cancelResId);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        Button confirmBtn = new Button(context);
        confirmBtn.setText(confirmResId);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirm(mPasswdEt.getText().toString())) {
                    dismiss();
                }
            }
        });
        buttons.addView(cancelBtn);
        buttons.addView(confirmBtn);
        content.addView(buttons);
        setContentView(content);
        setCanceledOnTouchOutside(false);
    }

    /**
     * By default any text is accepted, including empty text, so confirm closes the dialog unless a
     * subclass overrides this.
     */
    public boolean confirm(String text) {
        return true;
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
