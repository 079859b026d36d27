/*
 * Message screen with two tabs, alarms and notifications, each backed by a fragment in the
 * container `message_fl`. A tab click hides every fragment, selects the tab and slides a
 * half-width indicator under it. It then creates the tab's fragment on first use or shows the
 * existing one. The click also records the tab number in `key` and makes that fragment the delete
 * listener. The delete button passes `key` to that listener. `initEvent` must run `initFragment`
 * before the simulated alarm-tab click so that click shows the fragment instead of adding a second
 * one.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.fragment.AlarmsFragment;
import com.selnovel.athena_smart_home_c_c_ev.fragment.MessagesFragment;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.DeleteMessageListener;
import com.selnovel.athena_smart_home_c_c_ev.utils.ScreenUtil;

public class MessageActivity extends BaseActivity implements View.OnClickListener{
    private TextView message_alarm;
    private TextView delete_message;
    private TextView message_notify;
    private ImageView message_back;
    private ImageView message_line;
    private FragmentManager manager;
    /**
     * Reused field; each tab click and `initFragment` begin and commit a fresh transaction, as a
     * committed one cannot be reused.
     */
    private FragmentTransaction transaction;
    private AlarmsFragment alarmsFragment;
    private MessagesFragment messagesFragment;
    private int screenWidth;
    /**
     * Tab number passed to `onDelete`: 0 before any tab is chosen, 1 for alarms, 2 for
     * notifications, matching the "key" argument each fragment is built with.
     */
    private int key=0;
    /**
     * The fragment of the tab shown, assigned each time a tab is selected.
     */
    private DeleteMessageListener listener;
    @Override
    public void initView() {
        setContentView(R.layout.activity_message);
        // The manager is fetched here because `initFragment`, called from `initEvent`, needs it.
        manager=getSupportFragmentManager();
    }
    @Override
    public void initEvent() {
        message_back= (ImageView) findViewById(R.id.message_back);
        message_line= (ImageView) findViewById(R.id.message_line);
        message_alarm= (TextView) findViewById(R.id.message_alarm);
        delete_message= (TextView) findViewById(R.id.delete_message);
        message_notify= (TextView) findViewById(R.id.message_notify);
        message_back.setOnClickListener(this);
        message_notify.setOnClickListener(this);
        delete_message.setOnClickListener(this);
        message_alarm.setOnClickListener(this);
        // This commits the alarms fragment first; because `alarmsFragment` is then non-null, the
        // `performClick` below takes the show branch.
        initFragment();
        screenWidth= ScreenUtil.getScreenWidthInPX(this);
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) message_line.getLayoutParams();
        // Each tab takes half the screen, so the indicator is half the screen wide; on a 1080 px
        // screen it is 540 px.
        layoutParams.width=screenWidth/2;
        message_line.setLayoutParams(layoutParams);
        // Runs `onClick` for the alarm tab, which selects it, sets `key` to 1 and positions the
        // indicator at the left.
        message_alarm.performClick();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.message_back){
            finish();
        }else if(v.getId()==R.id.delete_message){
            // The delete goes to whichever fragment was last made the listener, together with the
            // tab number stored in `key`.
            listener.onDelete(key);
        }else{
            transaction=manager.beginTransaction();
            // Hiding both before showing one keeps a single fragment visible in the shared
            // container.
            hideAllFragment(transaction);
            resetSelected();
            switch (v.getId()){
                case R.id.message_alarm:
                    key=1;
                    message_alarm.setSelected(true);
                    LinearLayout.LayoutParams layoutParams1= (LinearLayout.LayoutParams) message_line.getLayoutParams();
                    // A left margin of 0 places the indicator under the left tab; the notification
                    // branch uses half the screen width to put it under the right tab.
                    layoutParams1.leftMargin=0;
                    message_line.setLayoutParams(layoutParams1);
                    // The fragment is built once with "key" 1 and added; later clicks only show it
                    // again, so its state is kept between tab switches.
                    if(alarmsFragment==null){
                        alarmsFragment=new AlarmsFragment();
                        Bundle bundle=new Bundle();
                        bundle.putInt("key",1);
                        alarmsFragment.setArguments(bundle);
                        transaction.add(R.id.message_fl,alarmsFragment);
                    }else{
                        transaction.show(alarmsFragment);
                    }
                    // The listener is reassigned on every tab switch so deletes follow the visible
                    // tab.
                    if(alarmsFragment instanceof DeleteMessageListener){
                        listener=(DeleteMessageListener) alarmsFragment;
                    }
                    transaction.commit();
                    break;
                case R.id.message_notify:
                    key=2;
                    message_notify.setSelected(true);
                    LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) message_line.getLayoutParams();
                    // With a 1080 px screen the margin is 540, the start of the right half.
                    layoutParams.leftMargin=screenWidth/2;
                    message_line.setLayoutParams(layoutParams);
                    if(messagesFragment==null){
                        messagesFragment=new MessagesFragment();
                        Bundle bundle=new Bundle();
                        bundle.putInt("key",2);
                        messagesFragment.setArguments(bundle);
                        transaction.add(R.id.message_fl,messagesFragment);
                    }else{
                        transaction.show(messagesFragment);
                    }
                    if(messagesFragment instanceof DeleteMessageListener){
                        listener=(DeleteMessageListener) messagesFragment;
                    }
                    transaction.commit();
                    break;
            }
        }
    }
    private void initFragment(){
        transaction=manager.beginTransaction();
        if(alarmsFragment==null){
            alarmsFragment=new AlarmsFragment();
            if(alarmsFragment instanceof DeleteMessageListener){
                listener=(DeleteMessageListener) alarmsFragment;
            }
            Bundle bundle=new Bundle();
            bundle.putInt("key",1);
            alarmsFragment.setArguments(bundle);
            // `replace` removes whatever is already in the container before adding the alarms
            // fragment.
            transaction.replace(R.id.message_fl,alarmsFragment);
        }else{
            transaction.show(alarmsFragment);
        }
        transaction.commit();
    }

    /**
     * Null checks are needed because the notifications fragment does not exist until its tab is
     * first clicked.
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction){
        if(alarmsFragment!=null){
            fragmentTransaction.hide(alarmsFragment);
        }
        if(messagesFragment!=null){
            fragmentTransaction.hide(messagesFragment);
        }
    }
    private void resetSelected(){
        message_alarm.setSelected(false);
        message_notify.setSelected(false);
    }
}
