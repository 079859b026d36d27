/*
 * Lists the environment-monitoring devices from the cached servo in a RecyclerView. loadData puts
 * those devices into a one-entry map under a group title, pairs the entry with a column image and
 * hands both to a SafeDefendAdapter. Other code can reach the live instance through the static
 * field. It can then send message 0 to curtainUpdataHandler to rebuild the data and refresh the
 * list.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.CommonAdapter;
import com.selnovel.athena_smart_home_c_c_ev.adapter.SafeDefendAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.RecyclerViewDividerUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.ralrito.common.Device;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EnvirementActivity extends BaseActivity {

    /**
     * Points at the most recently created instance. onDestroy clears it only while it still points
     * to that instance, so an older instance's teardown cannot clear a newer one.
     */
    public static EnvirementActivity   sEnvirementActivity;

    @BindView(R.id.environment_back)
    ImageView                          mEnvironmentBack;
    @BindView(R.id.environment_Rv)
    RecyclerView                       mEnvironmentRv;
    @BindView(R.id.environment_title_bar_fl)
    FrameLayout                        mEnvironmentTitleBarFl;
    private List<Integer>              mItemImageList;
    /**
     * LinkedHashMap keeps insertion order, so groups appear in the order setData adds them.
     */
    private Map<String, Set<Device>>   deviceMap = new LinkedHashMap<>();
    private SafeDefendAdapter          mSafeDefendAdapter;
    private CommonAdapter              mAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_envirement);
        ButterKnife.bind(this);
        sEnvirementActivity = this;
        SetTitleBarPaddingUtil.setTitleBarPadding(mEnvironmentTitleBarFl);
        mItemImageList = new ArrayList<>();
    }



    @Override
    public void initEvent() {

    }

    @Override
    public void loadData() {
        setData();
        setRecyclerView();
    }

    private void setData() {
        // When the servo has no environment devices, nothing is added and the list stays empty.
        if (CtrHandler.getInstance().getServo().getEnvironmentSystemDevices().size() > 0) {
            deviceMap.put("环境监测", CtrHandler.getInstance().getServo().getEnvironmentSystemDevices());
            mItemImageList.add(R.drawable.environment_column);
        }
    }

    private void setRecyclerView() {
        // Built after setData, so the map and image list it receives are already filled.
        mSafeDefendAdapter = new SafeDefendAdapter(EnvirementActivity.this, deviceMap, mItemImageList, null);
        mEnvironmentRv.setLayoutManager(new LinearLayoutManager(EnvirementActivity.this));
        mEnvironmentRv.setAdapter(mSafeDefendAdapter);
        RecyclerViewDividerUtil.getInstance().setCrudeDivider(mEnvironmentRv);
    }

    @OnClick(R.id.environment_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sEnvirementActivity == this) {
            sEnvirementActivity = null;
        }
    }

    /**
     * Created during construction with no explicit looper, so it runs on the thread that built the
     * activity. Message 0 re-reads the servo and refreshes the list, and other codes are ignored.
     */
    public Handler curtainUpdataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setData();
                    mSafeDefendAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
