/*
 * Second step of changing the account phone number: it takes the old number from an Intent extra,
 * checks the newly entered one, and sends a ChangePhone request holding both. newIntent packs the
 * old number, loadData reads it back into oldPhone, and the next button passes it with the new
 * number to changePhoneNum. The CHANGE_PHONE reply is handled on the UI thread. Success shows a
 * toast and opens LoginActivity with CLEAR_TOP; failure shows the server's error text.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.PhoneNumUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.ralrito.protocol.Messages;

public class ReplacePhoneNewNumActivity extends BaseActivity {

    @BindView(R.id.replace_phone_new_num_back_ll)
    LinearLayout mReplacePhoneNewNumBackLl;
    @BindView(R.id.replace_phone_new_num_et)
    EditText mReplacePhoneNewNumEt;
    @BindView(R.id.replace_phone_new_num_next_btn)
    Button mReplacePhoneNewNumNextBtn;
    /**
     * Set from the Intent in loadData; stays null when there is no Intent or no such extra.
     */
    private String oldPhone;
    /**
     * Extra key shared by newIntent and loadData, so both sides must use this constant.
     */
    private static final String INTENT_OLD_PHONE = "intent_old_phone";

    /**
     * Callers build the launching Intent here so that the old number sits under the key loadData
     * reads.
     */
    public static Intent newIntent(Context context, String oldPhone) {
        Intent intent = new Intent(context, ReplacePhoneNewNumActivity.class);
        intent.putExtra(INTENT_OLD_PHONE, oldPhone);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_replace_phone_new_num);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mReplacePhoneNewNumBackLl);
    }

    @Override
    public void initEvent() {
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(final Messages.Message message) {
                switch (message.getActionCase()) {
                    case CHANGE_PHONE:
                        // runOnUiThread makes the toasts and startActivity run on the main thread,
                        // whichever thread delivers the message.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (message.getResult() == Messages.Result.SUCCESS){
                                    showToastInCenter("手机号更换成功");
                                    Intent intent = new Intent(ReplacePhoneNewNumActivity.this, LoginActivity.class);
                                    // If LoginActivity is already in the back stack, CLEAR_TOP
                                    // removes the screens above it, including this one, instead of
                                    // stacking a new copy on top.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }else
                                    showToastInCenter(message.getError());
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void loadData() {
        if (getIntent() != null)
            oldPhone = getIntent().getStringExtra(INTENT_OLD_PHONE);
    }

    @OnClick({R.id.replace_phone_new_num_back_ll, R.id.replace_phone_new_num_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replace_phone_new_num_back_ll:
                finish();
                break;
            case R.id.replace_phone_new_num_next_btn:
                // Empty input and malformed input get different toasts. Only a number that passes
                // both checks reaches changePhoneNum, together with oldPhone from the Intent.
                if (TextUtils.isEmpty(mReplacePhoneNewNumEt.getText().toString().trim())) {
                    showToastInCenter("请填写手机号码");
                } else if (!PhoneNumUtil.isMobilePhoneNumber(mReplacePhoneNewNumEt.getText().toString().trim())) {
                    showToastInCenter("请填写正确的手机号码");
                } else {
                    changePhoneNum(oldPhone, mReplacePhoneNewNumEt.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 更改手机号
     *
     * @param oldPhoneNum 旧手机号
     * @param newPhoneNum 新手机号
     */
    private void changePhoneNum(String oldPhoneNum, String newPhoneNum) {
        Messages.Message.Builder builder = Messages.Message.newBuilder();
        Messages.ChangePhone.Builder builder1 = Messages.ChangePhone.newBuilder();
        builder1.setPhoneOld(oldPhoneNum);
        builder1.setPhoneNew(newPhoneNum);
        builder.setChangePhone(builder1);

        // The progress callback is shown just before the request goes out. When the client is
        // missing, stopped or disconnected, nothing is sent and a server-not-connected toast
        // appears instead.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() && CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().onProgressShowListener.show();
            CtrHandler.getInstance().getClient().send(builder.build());
        } else {
            showToastInCenter("服务器未连接");
        }
    }


}
