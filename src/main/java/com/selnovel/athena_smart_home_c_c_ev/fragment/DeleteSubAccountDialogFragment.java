/*
 * Shows a confirm dialog for deleting one sub-account and sends the delete request over the shared
 * client. newInstance packs the account id, list position and phone number into the arguments.
 * onViewCreated unpacks them, shows the phone number, and swaps its own message listener into
 * CtrHandler after saving the one it replaces. The confirm button sends a DELETE_USER message. The
 * reply either makes MainUserActivity drop that list position and closes the dialog, or shows the
 * error in a toast. onDestroyView unbinds the views and puts the saved listener back.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.MainUserActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.protocol.Messages;

public class DeleteSubAccountDialogFragment extends DialogFragment {


    /**
     * Argument keys; newInstance writes under these names and onViewCreated reads under the same
     * ones.
     */
    private static final String BUNDLE_ACCOUNT_ID = "bundle_account_id";
    private static final String BUNDLE_POSITION = "bundle_position";
    private static final String BUNDLE_PHONE = "bundle_phone";

    @BindView(R.id.delete_sub_account_cancel_btn)
    Button mDeleteSubAccountCancelBtn;
    @BindView(R.id.delete_sub_account_sure_btn)
    Button mDeleteSubAccountSureBtn;
    @BindView(R.id.delete_sub_account_phone_num_tv)
    TextView mDeleteSubAccountPhoneNumTv;
    /**
     * Filled only from the arguments in onViewCreated; stays null and 0 if no arguments were set.
     */
    private String accountId;
    private int position;
    // The screen's listener, handed back when the dialog goes.
    private MyInterface mPreviousListener;
    Unbinder unbinder;

    public DeleteSubAccountDialogFragment() {
        // Required empty public constructor
    }

    /**
     * 实例化方法
     *
     * @param accountId id
     * @param position  position
     * @param phoneNum  phone
     * @return dialog
     */
    public static DeleteSubAccountDialogFragment newInstance(String accountId, int position, String phoneNum) {
        // The values travel in the arguments Bundle rather than in fields, so they survive the
        // framework rebuilding the fragment through the empty constructor.
        DeleteSubAccountDialogFragment dialogFragment = new DeleteSubAccountDialogFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_ACCOUNT_ID, accountId);
        args.putInt(BUNDLE_POSITION, position);
        args.putString(BUNDLE_PHONE, phoneNum);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with a light Holo dialog theme sized to its minimum width.
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = android.R.style.Theme_Holo_Light_Dialog_MinWidth;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show instead of the theme's
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.fragment_delete_sub_account_dialog, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            accountId = getArguments().getString(BUNDLE_ACCOUNT_ID);
            position = getArguments().getInt(BUNDLE_POSITION);
            mDeleteSubAccountPhoneNumTv.setText(getArguments().getString(BUNDLE_PHONE));
        }
        //消息回调
        mPreviousListener = CtrHandler.getInstance().getOnMessageReciveListener();
        // CtrHandler holds a single listener, so from here until onDestroyView every incoming
        // message goes to this dialog and not to the screen below.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {
            }

            @Override
            public void actionMethod(final Messages.Message message) {
                // A reply can arrive after the fragment has left its activity; there is then
                // nothing to update, so the message is dropped.
                if (getActivity() == null) {
                    return;
                }
                switch (message.getActionCase()) {
                    case DELETE_USER:
                        // The result is handled on the UI thread because it touches the dialog and
                        // the activity's list.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (message.getResult() == Messages.Result.SUCCESS) {
                                    // position is the index given to newInstance, so the caller's
                                    // list must not have shifted while the dialog was open.
                                    MainUserActivity.sMainUserActivity.updateSubAccountList(position);
                                    dismiss();
                                } else {
                                    // On failure the dialog stays open, so the user can retry or
                                    // cancel.
                                    Toast.makeText(getActivity(), message.getError(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    // 请求服务器删除１个子帐号
    private void deleteSubAccount(String accountId) {
        Messages.Message.Builder message = Messages.Message.newBuilder();
        Messages.DeleteUser.Builder deleteUserMessage = Messages.DeleteUser.newBuilder();
        deleteUserMessage.setId(accountId);
        message.setDeleteUser(deleteUserMessage);
        // Sends only when a client exists, is running and is connected; otherwise the tap does
        // nothing and no reply will come.
        if (CtrHandler.getInstance().getClient() != null) {
            if (CtrHandler.getInstance().getClient().isRunning()) {
                if (CtrHandler.getInstance().getClient().isConnected()) {
                    CtrHandler.getInstance().getClient().send(message.build());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Restores the listener saved in onViewCreated so the screen below receives messages
        // again.
        CtrHandler.getInstance().setOnMessageReciveListener(mPreviousListener);
    }

    @OnClick({R.id.delete_sub_account_sure_btn, R.id.delete_sub_account_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_sub_account_sure_btn://确定
                // The dialog stays open until the success reply dismisses it.
                deleteSubAccount(accountId);
                break;
            case R.id.delete_sub_account_cancel_btn://取消
                dismiss();
                break;
        }
    }
}
