/*
 * Shows the main account's phone number in a dialog and, on confirm, asks the server through the
 * shared CtrHandler client to send a verification code to it. The number arrives in newInstance's
 * argument bundle, is read in onViewCreated and is shown behind the +86 prefix. onViewCreated also
 * registers a message listener. A successful GET_MESSAGE reply opens
 * VerifyMainAccountCodeDialogFragment for the same number and closes this dialog; a failed one
 * leaves the dialog open and shows a toast. Cancel and the Back key both dismiss the dialog and
 * finish the host activity.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.protocol.Messages;

public class VerifyMainAccountPhoneDialogFragment extends DialogFragment {
    /**
     * Bundle key shared by newInstance, which writes it, and onViewCreated, which reads it; if the
     * two differ, the number reads back as null.
     */
    private static final String BUNDLE_MAIN_ACCOUNT_PHONE = "bundle_main_account_phone";
    @BindView(R.id.verify_phone_num_tv)
    TextView mVerifyPhoneNumTv;
    @BindView(R.id.verify_phone_num_cancel_btn)
    Button mVerifyPhoneNumCancelBtn;
    @BindView(R.id.verify_phone_num_sure_btn)
    Button mVerifyPhoneNumSureBtn;
    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView; the bound views are valid
     * only between those two calls.
     */
    Unbinder unbinder;
    /**
     * Stays null until onViewCreated reads the arguments, and stays null when the fragment has no
     * arguments.
     */
    private String mainAccountPhone;

    /**
     * Created on the first successful reply and reused afterwards, so a later success shows the
     * same instance again.
     */
    private VerifyMainAccountCodeDialogFragment mVerifyCodeDialogFragment;
    private FragmentManager mFragmentManager;

    /**
     * The phone travels in the fragment arguments rather than a constructor field, so the
     * framework restores it when it recreates the fragment.
     */
    public static VerifyMainAccountPhoneDialogFragment newInstance(String phone) {
        VerifyMainAccountPhoneDialogFragment fragment = new VerifyMainAccountPhoneDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_MAIN_ACCOUNT_PHONE, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the content view is attached. The transparent
        // background lets the inflated layout supply the dialog's visible shape.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.fragment_verify_phone_num_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Returns true for every key, so all key events are consumed. Only Back acts, and it
        // closes the host activity as well as the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    getActivity().finish();
                }
                return true;
            }
        });
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mainAccountPhone = getArguments().getString(BUNDLE_MAIN_ACCOUNT_PHONE);
            mVerifyPhoneNumTv.setText("+86" + mainAccountPhone);
        }
        // Replies reach this listener and are moved onto the UI thread with runOnUiThread before
        // any view or fragment is touched.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {

            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(final Messages.Message message) {
                // A null activity means the fragment is detached, so the reply is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Only GET_MESSAGE is handled; every other action case falls through the switch
                // with no effect.
                switch (message.getActionCase()) {
                    case GET_MESSAGE:
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (message.getResult() == Messages.Result.SUCCESS) {
                                    if (mVerifyCodeDialogFragment == null) {
                                        mVerifyCodeDialogFragment = VerifyMainAccountCodeDialogFragment.newInstance(mainAccountPhone);
                                    }
                                    if (mFragmentManager == null) {
                                        mFragmentManager = getActivity().getFragmentManager();
                                    }
                                    // The code dialog cannot be closed by Back or by an outside
                                    // touch, so it can only be left through its own buttons.
                                    mVerifyCodeDialogFragment.setCancelable(false);
                                    mVerifyCodeDialogFragment.show(mFragmentManager, "");
                                    // Dismissed after show, so the flow continues in the code
                                    // dialog.
                                    dismiss();
                                } else {
                                    // Prefers the server's error text. When it is empty, the
                                    // send_code_failed string resource is shown instead.
                                    if(message.getError()!=null&&!TextUtils.isEmpty(message.getError())){
                                        Toast.makeText(getActivity(), message.getError(), Toast.LENGTH_LONG).show();
                                    }else {
                                        Toast.makeText(getActivity(), VerifyMainAccountPhoneDialogFragment.this.getResources().getString(R.string.send_code_failed), Toast.LENGTH_LONG).show();
                                    }

                                }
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
        unbinder.unbind();
    }

    /**
     * One handler serves both buttons and tells them apart by view id.
     */
    @OnClick({R.id.verify_phone_num_cancel_btn, R.id.verify_phone_num_sure_btn})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_phone_num_cancel_btn:
                dismiss();
                getActivity().finish();
                break;
            case R.id.verify_phone_num_sure_btn:
                // Only sends the request; the dialog stays open until the reply reaches the
                // listener.
                getVerificationCode(mainAccountPhone);
                break;
        }
    }

    /**
     * Wraps the phone in a GetMessage inside a Message envelope. The message is sent only when the
     * client exists, is running and is connected. Otherwise a short toast is shown, and nothing is
     * queued or retried.
     */
    private void getVerificationCode(String phoneNum) {
        Messages.Message.Builder msg = Messages.Message.newBuilder();
        Messages.GetMessage.Builder getMessage = Messages.GetMessage.newBuilder();
        getMessage.setPhone(phoneNum);
        msg.setGetMessage(getMessage);

        if (CtrHandler.getInstance().getClient() != null &&
                CtrHandler.getInstance().getClient().isRunning()&&
                CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().getClient().send(msg.build());
        } else {
            Toast.makeText(getActivity(), "服务器未连接", Toast.LENGTH_SHORT).show();
        }

    }
}
