/*
 * A phone-confirmation dialog that, unlike the main-account variant, registers no reply listener
 * and never finishes its host activity. Confirm sends a GET_MESSAGE request through the CtrHandler
 * client, then in the same click opens VerifyCodeDialogFragment for the same number and dismisses
 * itself, without waiting for any server reply. Cancel only dismisses the dialog. The phone number
 * comes in through newInstance's argument bundle and is shown behind the +86 prefix.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.protocol.Messages;

public class VerifyPhoneNumDialogFragment extends DialogFragment {
    /**
     * Bundle key written by newInstance and read back in onViewCreated; both sides must use the
     * same string.
     */
    private static final String BUNDLE_MAIN_ACCOUNT_PHONE = "bundle_main_account_phone";
    @BindView(R.id.verify_phone_num_tv)
    TextView mVerifyPhoneNumTv;
    @BindView(R.id.verify_phone_num_cancel_btn)
    Button mVerifyPhoneNumCancelBtn;
    @BindView(R.id.verify_phone_num_sure_btn)
    Button mVerifyPhoneNumSureBtn;
    Unbinder unbinder;
    private String mainAccountPhone;

    /**
     * Built on the first confirm click and reused on later ones.
     */
    private VerifyCodeDialogFragment mVerifyCodeDialogFragment;
    private FragmentManager mFragmentManager;

    /**
     * The phone is stored in the arguments so that it survives fragment recreation by the
     * framework.
     */
    public static VerifyPhoneNumDialogFragment newInstance(String phone) {
        VerifyPhoneNumDialogFragment fragment = new VerifyPhoneNumDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_MAIN_ACCOUNT_PHONE, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window tweaks are made before the view is returned, because the title feature cannot be
        // requested after content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.fragment_verify_phone_num_dialog, container, false);
        // The binding is kept so that onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, the text view keeps its layout text and mainAccountPhone stays null.
        if (getArguments() != null) {
            mainAccountPhone = getArguments().getString(BUNDLE_MAIN_ACCOUNT_PHONE);
            mVerifyPhoneNumTv.setText("+86" + mainAccountPhone);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.verify_phone_num_cancel_btn, R.id.verify_phone_num_sure_btn})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_phone_num_cancel_btn:
                // Cancel leaves the host activity running.
                dismiss();
                break;
            case R.id.verify_phone_num_sure_btn:
                // The code dialog below opens whether or not the send went out; when the client is
                // down, the dialog still appears alongside the toast.
                getVerificationCode(mainAccountPhone);

                if (mVerifyCodeDialogFragment == null) {
                    mVerifyCodeDialogFragment = VerifyCodeDialogFragment.newInstance(mainAccountPhone);
                }

                if (mFragmentManager == null) {
                    mFragmentManager = getActivity().getFragmentManager();
                }
                // Shown with an empty tag.
                mVerifyCodeDialogFragment.show(mFragmentManager, "");

                dismiss();
                break;
        }
    }

    /**
     * Builds a Message carrying a GetMessage with the phone. It is sent only when the client
     * exists, is running and is connected; otherwise a toast is shown and nothing is retried.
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
