/*
 * Shows a dialog where the user types a code into one EditText whose characters are copied into
 * six boxes. It sends that code with the phone given to newInstance as an EnsureMessage over the
 * CtrHandler client, then reacts to the server's reply. The fragment must be made through
 * newInstance so the phone reaches the arguments that onViewCreated reads back. onViewCreated also
 * fills the box list, attaches the text watcher and registers the reply listener. Sure leads to
 * verifyCode and Cancel only dismisses. The reply arrives later in actionMethod, which either
 * opens the next screen or shows the server's error text.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.ReplacePhoneNewNumActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.protocol.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that takes a six-box code for the main account phone and sends it to the server as an
 * EnsureMessage. On SUCCESS it opens ReplacePhoneNewNumActivity with the phone typed on the host
 * screen.
 */
public class VerifyCodeDialogFragment extends DialogFragment {

    /**
     * Key under which newInstance stores the phone and onViewCreated reads it back, so both sides
     * must use this one constant.
     */
    private static final String BUNDLE_MAIN_ACCOUNT_PHONE = "bundle_main_account_phone";
    /**
     * Trimmed text of the code field, rewritten on every keystroke by the watcher; verifyCode
     * reads the field itself, not this copy.
     */
    private String codeResult;
    @BindView(R.id.verify_code_cancel_btn)
    Button mVerifyCodeCancelBtn;
    @BindView(R.id.verify_code_sure_btn)
    Button mVerifyCodeSureBtn;
    @BindView(R.id.code_1_tv)
    TextView mCode1Tv;
    @BindView(R.id.code_2_tv)
    TextView mCode2Tv;
    @BindView(R.id.code_3_tv)
    TextView mCode3Tv;
    @BindView(R.id.code_4_tv)
    TextView mCode4Tv;
    @BindView(R.id.code_5_tv)
    TextView mCode5Tv;
    @BindView(R.id.code_6_tv)
    TextView mCode6Tv;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    Unbinder unbinder;
    private String mainAccountPhone;
    /**
     * The six boxes in display order; index i shows the i-th character of the typed code.
     */
    private List<TextView> mCodeTvList = new ArrayList<>();

    public VerifyCodeDialogFragment() {
    }

    /**
     * The phone goes into the arguments bundle rather than a field, so it survives the system
     * re-creating the fragment through the empty constructor.
     */
    public static VerifyCodeDialogFragment newInstance(String mainAccountPhone) {
        VerifyCodeDialogFragment verifyCodeDialogFragment = new VerifyCodeDialogFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_MAIN_ACCOUNT_PHONE, mainAccountPhone);
        verifyCodeDialogFragment.setArguments(args);
        return verifyCodeDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dropping the title and clearing the window background lets the inflated layout give the
        // dialog its whole look.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.fragment_verify_code_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order of these adds decides which box shows which character, so it must follow
        // code_1_tv to code_6_tv.
        mCodeTvList.add(mCode1Tv);
        mCodeTvList.add(mCode2Tv);
        mCodeTvList.add(mCode3Tv);
        mCodeTvList.add(mCode4Tv);
        mCodeTvList.add(mCode5Tv);
        mCodeTvList.add(mCode6Tv);
        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Every box is blanked first so that deleted characters do not linger; going from
                // "4271" to "427" clears box 4.
                for (TextView textView : mCodeTvList) {
                    textView.setText("");
                }
                Log.d("shiZi", "char length=" + charSequence.length());
                codeResult = charSequence.toString().trim();
                // Character i goes to box i: for "427" boxes 1 to 3 show "4", "2", "7" and the
                // rest stay blank. A single character is written whole, which gives the same
                // result as the substring.
                for (int i = 0; i < codeResult.length(); i++) {
                    if (codeResult.length() > 1) {
                        mCodeTvList.get(i).setText(codeResult.substring(i, i + 1));
                    } else {
                        mCodeTvList.get(i).setText(codeResult);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Without arguments, which happens when newInstance was not used, the phone stays null and
        // is sent as such.
        if (getArguments() != null) {
            mainAccountPhone = getArguments().getString(BUNDLE_MAIN_ACCOUNT_PHONE);
        }
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {
            }

            @Override
            public void actionMethod(final Messages.Message message) {
                // Returns once the fragment is detached, since every branch below needs the host
                // activity.
                if (getActivity() == null) {
                    return;
                }
                Log.d("shiZi", "ENSURE_MESSAGE:" + message.toString());
                switch (message.getResult()) {
                    case SUCCESS:
                        // The reply that the code was sent arrives while this dialog is open; only
                        // the code check's reply moves on.
                        if (message.getActionCase() != Messages.Message.ActionCase.ENSURE_MESSAGE) {
                            break;
                        }
                        // 要更换的是界面上填写的子账号手机号，主账号手机号只用来接收验证码
                        Intent intent = ReplacePhoneNewNumActivity.newIntent(getActivity(),
                                ((EditText) getActivity().findViewById(R.id.replace_phone_num_et)).getText().toString().trim());
                        // The number passed on is read from the host activity's
                        // replace_phone_num_et, so that view must exist in the host layout or the
                        // lookup above yields null.
                        startActivity(intent);
                        // Dismissed last: the main thread may remove the dialog at once, and then
                        // getActivity() is null.
                        VerifyCodeDialogFragment.this.dismiss();
                        break;
                    case ERROR:
                        // Posted through runOnUiThread so the toast is made on the main thread
                        // whatever thread delivers the reply; other results get no action.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), message.getError(), Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and removes the two button listeners; a second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.verify_code_cancel_btn, R.id.verify_code_sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_code_cancel_btn:
                dismiss();
                break;

            case R.id.verify_code_sure_btn:
                // An empty field only gets a toast asking for the code, and nothing is sent.
                if (TextUtils.isEmpty(mCodeEt.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    verifyCode(mainAccountPhone, mCodeEt.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * The result does not come back from this call; the server's reply reaches actionMethod later.
     */
    private void verifyCode(String phoneNum, String code) {
        Messages.Message.Builder message = Messages.Message.newBuilder();
        Messages.EnsureMessage.Builder ensureMessage = Messages.EnsureMessage.newBuilder();
        ensureMessage.setPhone(phoneNum);
        ensureMessage.setPassCode(code);
        message.setEnsureMessage(ensureMessage);
        // The checks stop at the first false one, so isRunning and isConnected are never called on
        // a null client. If any check fails, only a toast saying the server is not connected is
        // shown.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() && CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().onProgressShowListener.show();
            CtrHandler.getInstance().getClient().send(message.build());
        } else {
            Toast.makeText(getActivity(), "服务器未连接", Toast.LENGTH_SHORT).show();
        }
    }
}
