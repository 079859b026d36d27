/*
 * Runs the app's main screen: a two-page ViewPager (home and personal fragments) with tab
 * TextViews whose selected state follows the current page, plus a voice tab that only shows a
 * toast. loadData uses the tab views that findView looks up from initEvent, so it must run after
 * initEvent. The private helpers build request messages and send them through the shared
 * CtrHandler client only when that client exists, is connected and is running. Other helpers
 * reload saved scene and linkage start times from LitePal and reschedule those not yet due. The
 * back key needs a second press within two seconds to close the screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseFragment;
import com.selnovel.athena_smart_home_c_c_ev.db.LinkageStartTimeDB;
import com.selnovel.athena_smart_home_c_c_ev.db.SceneStartTimeDB;
import com.selnovel.athena_smart_home_c_c_ev.fragment.MyHomeFragment;
import com.selnovel.athena_smart_home_c_c_ev.fragment.PersonalFragment;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetLinkageTimeTaskUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTimeTaskUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Types;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mainViewPager;
    private TextView main_my_home,main_personal,main_voice;
    private FragmentManager manager;
    private MyHomeFragment myHomeFragment;
    private PersonalFragment personalFragment;
    private List<BaseFragment> fragmentList;
    private List<TextView> textViewList;
    /**
     * Static handle on the current instance, assigned in initView so other code can reach this
     * activity.
     */
    public static MainActivity sMainActivity;
    private List<String> notices;
    /**
     * Overwritten for each device request in getDeviceStatus, so after the loop it holds the id of
     * the last device that was not skipped.
     */
    private String tempDeviceId="";
    private String id="13b1a43d-ed41-4cdd-b0b8-9949fa4127cb";
    private int readDeviceStatusCount=0;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        manager=getSupportFragmentManager();
        sMainActivity=this;
        // Opens the LitePal database, creating its tables if needed, before the restart helpers
        // read records from it.
        LitePal.getDatabase();
    }

    @Override
    public void initEvent() {
        // The tab views must be found before listeners are attached, otherwise the
        // setOnClickListener calls below would hit null fields.
        findView();
        main_my_home.setOnClickListener(this);
        main_personal.setOnClickListener(this);
        main_voice.setOnClickListener(this);
    }

    private void findView(){
        mainViewPager=(ViewPager)findViewById(R.id.main_view_pager);
        main_my_home=(TextView)findViewById(R.id.main_my_home);
        main_voice=(TextView)findViewById(R.id.main_voice);
        main_personal=(TextView)findViewById(R.id.main_personal);
    }

    @Override
    public void loadData() {
        // fragmentList and textViewList are parallel lists: index 0 is home and index 1 is
        // personal. onPageSelected looks up a tab by page position, so both lists must keep the
        // same order and length; the voice tab is left out because it has no page.
        myHomeFragment=new MyHomeFragment();
        personalFragment=new PersonalFragment();
        fragmentList=new ArrayList<>();
        textViewList=new ArrayList<>();
        fragmentList.add(myHomeFragment);
        fragmentList.add(personalFragment);
        textViewList.add(main_my_home);
        textViewList.add(main_personal);

        mainViewPager.setAdapter(new FragmentPagerAdapter(manager) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                // Guards against a null list so the adapter reports zero pages instead of
                // throwing.
                return fragmentList!=null?fragmentList.size():0;
            }
        });

        mainViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears both tabs first so exactly one tab ends up selected, the one at the new
                // page index.
                resetSelected();
                textViewList.get(position).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Jumps to the home page without animation, and the home tab is marked selected directly
        // so the starting state does not depend on a page-change callback.
        mainViewPager.setCurrentItem(0,false);
        main_my_home.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // The page indices here must match the order of fragmentList; the voice tab opens no page
        // and only shows a "not yet available" toast.
        switch (v.getId()){
            case R.id.main_my_home:
                mainViewPager.setCurrentItem(0,false);
                break;
            case R.id.main_voice:
                Toast.makeText(MainActivity.this,"暂未开放,敬请期待!!!",Toast.LENGTH_SHORT).show();
                break;
            case R.id.main_personal:
                mainViewPager.setCurrentItem(1,false);
                break;



        }
    }
    /**
     * Sets the user id only when a user is present, then sends a weather request if the client is
     * connected and running; otherwise shows a "not connected to server" toast.
     */
    private void getWeatherData() {
        Messages.Message.Builder m = Messages.Message.newBuilder();
        if (CtrHandler.getInstance().getServo().getUser() != null) {
            m.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        }
        Messages.GetWeatherData.Builder getWeatherData = Messages.GetWeatherData.newBuilder();
        m.setGetWeatherData(getWeatherData);
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
            // 通过客户端实例直接发送
            Log.d("shiZi","发送获取天气信息");
            CtrHandler.getInstance().getClient().send(m.build());

        } else {
            showToast("尚未连接到服务器");
        }


    }

    /**
     * Sends two requests in order, zones first and then devices, each tagged with a tick from the
     * servo (getTickLong(1) for zones, getTickLong(0) for devices); when the client is not ready,
     * only a toast is shown.
     */
    private void loaDeviceData() {
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() && CtrHandler.getInstance().getClient().isConnected())
        {
            /*读取区域和设备*/
            Messages.Message.Builder message = Messages.Message.newBuilder();
            Messages.SelectZones.Builder builder = Messages.SelectZones.newBuilder();
            message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
            builder.setTick(CtrHandler.getInstance().getServo().getTickLong(1));
            message.setSelectZones(builder);
            CtrHandler.getInstance().getClient().send(message.build());
            Log.d("shiZi","发送获取设备数据");
            CtrHandler.getInstance().getClient().send(Messages.Message.newBuilder()
                    .setUserId(CtrHandler.getInstance().getServo().getUser().getId())
                    .setSelectDevices(Messages.SelectDevices.newBuilder().setTick(CtrHandler.getInstance().getServo().getTickLong(0)))
                    .build());

        } else {
            showToast("尚未连接到服务器");


        }
    }




    /**
     * Sends one ReadDeviceStatus request per known device, skipping model DH_0001. The counter i
     * also counts skipped devices and is only used in the log. The connection is checked per
     * device, and a request that cannot be sent is dropped without any toast.
     */
    private  void getDeviceStatus(){

        Log.d("shiZi","MainActivity getDeviceStatus");
        Set<Device> devices = CtrHandler.getInstance().getServo().getDevices();
        int i=0;
        for(Device device:devices){
            i++;
            //跳过类型为DH_0001的设备
            if (device.getModel() != Types.Model.DH_0001) {
                Log.d("shiZi"," sent ReadDeviceStatus count=="+i+" "+"name="+device.getName());
                tempDeviceId = device.getId();
                Messages.Message.Builder message = Messages.Message.newBuilder();
                message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
                Messages.ReadDeviceStatus.Builder builder=Messages.ReadDeviceStatus.newBuilder();
                // getItemBuilder edits the item nested inside builder, so the device id set on
                // builder1 is carried by builder.build().
                Units.MDeviceStatus.Builder builder1=builder.getItemBuilder();
                builder1.setDeviceId(device.getId());
                message.setReadDeviceStatus(builder.build());
                if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
                    // 通过客户端实例直接发送
                    CtrHandler.getInstance().getClient().send(message.build());
                }

            }

        }

    }


    /**
     * Requests the camera configuration; the inner connection check repeats the outer one, so when
     * the client is not ready the else branch shows the toast.
     */
    private void loadVideoMonitorData() {
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() && CtrHandler.getInstance().getClient().isConnected()) {
            Messages.Message.Builder m = Messages.Message.newBuilder();
            m.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
            Messages.GetCameraConfig.Builder config = Messages.GetCameraConfig.newBuilder();

            m.setGetCameraConfig(config);
            if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
                // 通过客户端实例直接发送
                CtrHandler.getInstance().getClient().send(m.build());
            }
        } else {
            showToast("尚未连接到服务器");

        }

    }


    private void resetSelected(){
        main_my_home.setSelected(false);
        main_personal.setSelected(false);
    }


    /**
     * For the back key, a press more than 2000 ms after the last hint shows the hint and records
     * the time; a press within 2000 ms sets RESULT_OK and finishes. Example: exitTime 0, press at
     * 10000 gives the hint and exitTime becomes 10000; a press at 11500 (a gap of 1500) finishes,
     * while a press at 12500 (a gap of 2500) only shows the hint again. Back always returns true,
     * consuming the event; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean super_onKeyDown = true;
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(System.currentTimeMillis() - exitTime > 2000){

                    showToast("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                }else {

                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                super_onKeyDown = super.onKeyDown(keyCode, event);
                break;
        }
        return super_onKeyDown;
    }

    /**
     * Rebuilds each saved scene start time with seconds set to 0 and reschedules only records
     * whose time is now or later; records already in the past are skipped and left in the
     * database. The stored month is 1-based, so getMouth() 3 becomes Calendar month 2.
     */
    private void restartSceneTimeTask(){
        List<SceneStartTimeDB> list= LitePal.findAll(SceneStartTimeDB.class);
        for (int i = 0; i < list.size(); i++) {
            long currentTime=System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.YEAR, list.get(i).getYear());
            calendar.set(Calendar.MONTH, list.get(i).getMouth() - 1);  //calendar月份从0开始算
            calendar.set(Calendar.DAY_OF_MONTH, list.get(i).getDay());
            calendar.set(Calendar.HOUR_OF_DAY, list.get(i).getHour());
            calendar.set(Calendar.MINUTE, list.get(i).getMinute());
            calendar.set(Calendar.SECOND, 0);
            if (currentTime<=calendar.getTimeInMillis()){

                SetTimeTaskUtil.getInstance().setTimeTask(list.get(i).getId(),list.get(i).getSceneName(),list.get(i).isRepeat(),list.get(i));
            }


        }
    }


    /**
     * Same rescheduling rule as the scene version, but the task is keyed by the linkage id instead
     * of a scene name.
     */
    private void restartLinkageTimeTask(){
        List<LinkageStartTimeDB> list= LitePal.findAll(LinkageStartTimeDB.class);
        for (int i = 0; i < list.size(); i++) {
            long currentTime=System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, list.get(i).getYear());
            calendar.set(Calendar.MONTH, list.get(i).getMouth() - 1);  //calendar月份从0开始算
            calendar.set(Calendar.DAY_OF_MONTH, list.get(i).getDay());
            calendar.set(Calendar.HOUR_OF_DAY, list.get(i).getHour());
            calendar.set(Calendar.MINUTE, list.get(i).getMinute());
            calendar.set(Calendar.SECOND, 0);
            if (currentTime<=calendar.getTimeInMillis()){

                SetLinkageTimeTaskUtil.getInstance().setTimeTask(list.get(i).getId(),list.get(i).getLinkageId(),list.get(i).isRepeat(),list.get(i));
            }


        }
    }

    @Override
    public void finish() {
        super.finish();
        // Logged after super.finish(), so the message appears once the finish request has been
        // made.
        Log.d("shiZi","main finish");
    }
}
