/*
 * Lists the signed-in account's doorbell devices. It filters the FunSupport device list to entries
 * of type EE_DEV_IDR, then shows them in a RecyclerView, or shows an empty-state layout when none
 * match. loadData fills the list that onLoginSuccess later rebuilds, so loadData must run before a
 * login callback arrives, and after initView has bound the views. After a device is removed or
 * renamed, the activity hides its wait dialog and asks FunSupport for a fresh device list. The add
 * button records the doorbell type in a static MyApplication field before it opens the Wi-Fi
 * configuration screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.SafeDefendItemFunDeviceAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.RecyclerViewDividerUtil;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunLoginListener;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements all three FunSupport listener interfaces, but only the login result, device removal
 * and device rename callbacks contain code; the other overrides are empty.
 */
public class FunDoorbellListActivity extends BaseActivity implements OnFunLoginListener, OnFunDeviceListener
        , OnFunDeviceOptListener {
    @BindView(R.id.fun_doorbell_list_back)
    ImageView mFunDoorbellListBack;
    @BindView(R.id.fun_doorbell_list_title_bar_ll)
    FrameLayout mFunDoorbellListTitleBarLl;
    @BindView(R.id.fun_doorbell_list_rv)
    RecyclerView mFunDoorbellListRv;
    @BindView(R.id.fun_doorbell_empty_ll)
    LinearLayout mFunDoorbellEmptyLl;
    @BindView(R.id.fun_doorbell_list_add_device_iv)
    ImageView mFunDoorbellListAddDeviceIv;
    /**
     * Holds only EE_DEV_IDR devices. It is created in loadData and handed to the adapter, and
     * onLoginSuccess clears and refills this same object instead of replacing it.
     */
    private List<FunDevice> mDoorbellDeviceList;
    /**
     * Stays null until a filter pass finds at least one doorbell; onLoginSuccess tests it to
     * choose between building the list view and updating it.
     */
    private SafeDefendItemFunDeviceAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_fun_doorbell_list);
        // Must follow setContentView, because binding looks the annotated views up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mFunDoorbellListTitleBarLl);
    }

    @Override
    public void initEvent() {
        // Sends login and device-operation results to this activity; onDestroy removes both
        // registrations.
        FunSupport.getInstance().registerOnFunLoginListener(this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
    }

    @Override
    public void loadData() {
        // Starts a new list on each load, so a repeated call never shows stale or duplicated
        // entries.
        mDoorbellDeviceList = new ArrayList<>();
        // With no devices at all, the filter is skipped and the empty layout is shown straight
        // away.
        if (FunSupport.getInstance().getDeviceList().size() == 0) {
            mFunDoorbellListRv.setVisibility(View.GONE);
            mFunDoorbellEmptyLl.setVisibility(View.VISIBLE);
        } else {
            for (FunDevice funDevice : FunSupport.getInstance().getDeviceList()) {
                // Keeps only doorbell-type devices; for example, three devices of which one is
                // EE_DEV_IDR give a one-item list.
                if (funDevice.getDevType() == FunDevType.EE_DEV_IDR) {
                    mDoorbellDeviceList.add(funDevice);
                }
            }
            // The account has devices but none are doorbells, so the same empty layout is shown as
            // when there are no devices at all.
            if (mDoorbellDeviceList.size() == 0) {
                mFunDoorbellListRv.setVisibility(View.GONE);
                mFunDoorbellEmptyLl.setVisibility(View.VISIBLE);
            } else {
                // The adapter, layout manager and divider are set up only here or in
                // onLoginSuccess, whichever first finds a doorbell.
                adapter = new SafeDefendItemFunDeviceAdapter(mDoorbellDeviceList);
                LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getContext());
                mFunDoorbellListRv.setLayoutManager(manager);
                RecyclerViewDividerUtil.getInstance().setThinDivider(mFunDoorbellListRv);
                mFunDoorbellListRv.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before super.onDestroy so that later SDK callbacks do not touch
        // the views of a destroyed activity.
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        FunSupport.getInstance().removeOnFunLoginListener(this);
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess() {
        // Rebuilds the filtered list from the current FunSupport device list, which a login may
        // have changed.
        mDoorbellDeviceList.clear();
        for (FunDevice funDevice : FunSupport.getInstance().getDeviceList()) {
            if (funDevice.getDevType() == FunDevType.EE_DEV_IDR) {
                mDoorbellDeviceList.add(funDevice);
            }
        }
        // Both visibilities are set explicitly because an earlier pass may have left the empty
        // layout showing and the RecyclerView gone.
        if (mDoorbellDeviceList.size() > 0) {
            mFunDoorbellEmptyLl.setVisibility(View.GONE);
            mFunDoorbellListRv.setVisibility(View.VISIBLE);
            // The adapter is still null when loadData found no doorbells, so the first non-empty
            // result after login sets up the RecyclerView here.
            if (adapter == null) {
                adapter = new SafeDefendItemFunDeviceAdapter(mDoorbellDeviceList);
                LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getContext());
                mFunDoorbellListRv.setLayoutManager(manager);
                RecyclerViewDividerUtil.getInstance().setThinDivider(mFunDoorbellListRv);
                mFunDoorbellListRv.setAdapter(adapter);
            } else {
                // An existing adapter is given the refreshed list rather than being recreated.
                adapter.updateAdapter(mDoorbellDeviceList);
            }
        } else {
            // No doorbells after login: switch back to the empty layout, leaving any adapter in
            // place.
            mFunDoorbellEmptyLl.setVisibility(View.VISIBLE);
            mFunDoorbellListRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginFailed(Integer errCode) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onDeviceListChanged() {

    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceAddedSuccess() {

    }

    @Override
    public void onDeviceAddedFailed(Integer errCode) {

    }

    @Override
    public void onDeviceRemovedSuccess() {
        // A successful removal closes the wait dialog and requests a new device list, so the
        // deleted device can drop out of the data.
        hideWaitDialog();
        Log.d("shiZi", "删除成功");
        FunSupport.getInstance().requestDeviceList();
    }

    @Override
    public void onDeviceRemovedFailed(Integer errCode) {

    }

    @Override
    public void onAPDeviceListChanged() {

    }

    @Override
    public void onLanDeviceListChanged() {

    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {

    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {
    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {
        hideWaitDialog();
        Log.d("shiZi", "重命名成功");
        // A rename is followed by the same device-list request as a removal, so the new name can
        // reach the data.
        FunSupport.getInstance().requestDeviceList();
    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {
        // On failure only the dialog is closed; no new device list is requested.
        hideWaitDialog();
        Log.d("shiZi", "重命名失败");
    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] files) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @OnClick({R.id.fun_doorbell_list_back, R.id.fun_doorbell_list_add_device_iv})
    public void onViewClicked(View view) {
        // One handler serves both bound views and dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.fun_doorbell_list_back:
                finish();
                break;
            case R.id.fun_doorbell_list_add_device_iv:
                // Stores the type to be added in a static application field before the
                // configuration screen starts; the value stays set after this activity finishes.
                MyApplication.mAddDeviceType = FunDevType.EE_DEV_IDR;
                Intent intent = new Intent(this, FunWifiConfigActivity.class);
                startActivity(intent);
                break;
        }
    }
}
