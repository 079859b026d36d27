/*
 * Shows an emergency-call prompt whose button sends one urgent message naming the current user,
 * then shows whether the server accepted it. onCreateDialog builds an AlertDialog with a custom
 * layout at half the screen height, wires the button, and calls initEvent to install a message
 * listener on CtrHandler. The first tap sends the message, or shows a toast when the client is not
 * connected, and then sets isCalled; any later tap just closes the dialog. The URGENT_MESSAGE
 * reply switches the tip views to a success or failure look on the UI thread. onTouch shrinks the
 * button while pressed without consuming the touch.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.protocol.Messages;

public class EmergencyCallDialogFragment extends DialogFragment implements View.OnTouchListener {

    private AlertDialog mAlertDialog;
    private Button sureButton;
    private FrameLayout mBackgroudFl;
    private TextView mTip1;
    private TextView mTip2;
    private ImageView callIv;
    /**
     * Set after the first tap whether or not anything was sent, which turns the button into a
     * close button.
     */
    private boolean isCalled = false;

    public EmergencyCallDialogFragment() {
        // Required empty public constructor
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity() );
        // The dialog is shown first; then its window's content and size are replaced with the
        // custom layout below.
        mAlertDialog = builder.create();
        mAlertDialog.show();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_emergency_call_tip, null);
        sureButton = (Button) view.findViewById(R.id.emergency_call_sure_btn);
        // The touch listener only scales the button; because onTouch returns false, the click
        // listener set below still fires.
        sureButton.setOnTouchListener(this);
        mBackgroudFl = (FrameLayout) view.findViewById(R.id.emergency_call_bg_fl);
        mTip1 = (TextView) view.findViewById(R.id.emergency_call_tip1_tv);
        mTip2 = (TextView) view.findViewById(R.id.emergency_call_tip2_tv);
        mAlertDialog.getWindow().setContentView(view);
        WindowManager.LayoutParams params = mAlertDialog.getWindow().getAttributes();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Example: a display 1920 pixels tall gives a dialog 960 pixels tall.
        int height = wm.getDefaultDisplay().getHeight();
        params.height = height / 2;
        mAlertDialog.getWindow().setAttributes(params);
        callIv = (ImageView) view.findViewById(R.id.emergency_call_state_iv);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                // The second and later taps close the dialog instead of sending again.
                if(isCalled){
                    mAlertDialog.dismiss();
                    return;
                }
                Messages.Message.Builder msg = Messages.Message.newBuilder();
                // The sender id and name come from the servo's current user, so getServo() must
                // already be non-null when the button is tapped.
                msg.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
                msg.setUrgentMessage(Messages.UrgentMessage.newBuilder()
                        .setName(CtrHandler.getInstance().getServo().getUsername()).build());
                // All three checks must pass. Otherwise a toast says no server is connected, no
                // reply arrives, and the tips keep their first look.
                if (CtrHandler.getInstance().getClient() != null
                        && CtrHandler.getInstance().getClient().isConnected()
                        && CtrHandler.getInstance().getClient().isRunning()) {
                    Log.d("shiZi", "message:" + msg);
                    Log.d("shiZi", "clicked");
                    CtrHandler.getInstance().getClient().send(msg.build());
                }else{
                    Toast.makeText(getActivity(),"当前未连接服务器",Toast.LENGTH_SHORT).show();
                }
                // Set even when nothing was sent, so the next tap closes the dialog.
                isCalled = true;
            }
        });
        initEvent();
        return mAlertDialog;
    }
    private void initEvent() {
        // Replaces whatever listener CtrHandler held; this one reacts only to URGENT_MESSAGE.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message message) {
                switch ( message.getActionCase()){
                    case URGENT_MESSAGE:
                        // The activity is read once; if the fragment is detached, the reply is
                        // ignored.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            break;
                        }
                        // Both branches hide the first tip and set the text and icon; only the
                        // background shape, the string and the image differ.
                        if(message.getResult() == Messages.Result.SUCCESS){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTip1.setVisibility(View.GONE);
                                    mBackgroudFl.setBackgroundResource(R.drawable.emergency_call_tip_success_shape);
                                    mTip2.setText(R.string.emergency_call_success);
                                    callIv.setImageResource(R.drawable.send_success);
                                }
                            });
                        }else{
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTip1.setVisibility(View.GONE);
                                    mBackgroudFl.setBackgroundResource(R.drawable.emergency_call_tip_shape);
                                    mTip2.setText(R.string.emergency_call_failed);
                                    callIv.setImageResource(R.drawable.send_fail);
                                }
                            });
                        }
                        break;
                }
            }
        });
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN shrinks the button to 95% of its size and ACTION_UP restores full size.
        switch ( motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                view.setScaleX(0.95f);
                view.setScaleY(0.95f);
                break;
            case MotionEvent.ACTION_UP:
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                break;
        }
        // Returning false lets the view's own handling run, so the click listener still receives
        // the tap.
        return false;
    }

}
