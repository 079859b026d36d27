/*
 * Shows the user's linkages in a grid and keeps them in step with the server and with the servo
 * model held by CtrHandler. onCreate registers a message listener, builds the grid, then sends a
 * SelectLinkages request. The reply merges each linkage into the servo, saves the servo under
 * "servo" and reloads the grid on the UI thread. A long press sends DeleteLinkage, and the
 * DELETE_LINKAGE reply removes that linkage. getNewLinkage and deleteLinkage let other code push
 * changes straight into the shown list, which also feeds the first-device list.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.LinkageAdapter;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.ICreateLinkageCallBack;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.IDeleteLinkage;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.ralrito.common.Device;
import com.ralrito.common.Linkage;
import com.ralrito.common.LinkageDevice;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SceneLinkageActivity extends AppCompatActivity implements ICreateLinkageCallBack, IDeleteLinkage {



    @BindView(R.id.linkage_add)
    ImageView mLinkageAdd;
    @BindView(R.id.linkage_toolbar)
    Toolbar mLinkageToolbar;
    @BindView(R.id.linkage_grid_view)
    GridView mLinkageGridView;

    /**
     * Holds the most recently created instance; nothing here clears it.
     */
    public static  SceneLinkageActivity sSceneLinkageActivity;
    /**
     * Mode tags for LinkageEditOrCreateActivity.newIntent; only LINKAGE_CREATE is used in this
     * class.
     */
    public static final String LINKAGE_CREATE = "linkage_create";
    public static final String LINKAGE_UPDATE = "linkage_update";
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged,
     * never replaced.
     */
    private List<Linkage> mLinkageList;
    /**
     * Rebuilt from mLinkageList by getAllLinkageFirstDevice and patched by
     * modifyAllLinkageFirstDeviceList.
     */
    private List<Device> linkageFirstDeviceList;
    private LinkageAdapter mLinkageAdapter;
    private String linkageId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_linkage);
        ButterKnife.bind(this);
        sSceneLinkageActivity=this;
        //设置ToolBar
        setSupportActionBar(mLinkageToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        mLinkageToolbar.setNavigationIcon(R.drawable.condition_back);
        actionBar.setDisplayShowTitleEnabled(false);
        mLinkageToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SceneLinkageActivity.this.finish();
            }
        });

        // Both lists must exist before setGridView hands mLinkageList to the adapter.
        mLinkageList = new ArrayList<>();
        linkageFirstDeviceList = new ArrayList<>();
        // The listener is registered before getLinkage sends its request, so the SELECT_LINKAGES
        // reply has a handler. setGridView runs before the request, so mLinkageAdapter exists when
        // the reply's UI runnable runs.
        readDeviceStatus();
        setGridView();
        getLinkage();

    }

    private void setGridView() {
        mLinkageAdapter = new LinkageAdapter(mLinkageList);
        mLinkageGridView.setAdapter(mLinkageAdapter);
        mLinkageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped linkage's id is kept and opens its detail screen.
                linkageId = mLinkageList.get(position).getId();
                Intent intent = LinkageViewActivity.newIntent(SceneLinkageActivity.this, linkageId);
                startActivity(intent);
            }
        });
        mLinkageGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Request deletion; the list is updated when the DELETE_LINKAGE reply arrives
                Messages.Message.Builder message = Messages.Message.newBuilder();
                message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
                Messages.DeleteLinkage.Builder deleteBuilder = Messages.DeleteLinkage.newBuilder();
                deleteBuilder.setId(mLinkageList.get(position).getId());
                message.setDeleteLinkage(deleteBuilder);
                // The request goes out only when a client exists, is connected and is running.
                // Otherwise the press does nothing, yet it still returns true and so consumes the
                // long press.
                if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning())
                    CtrHandler.getInstance().getClient().send(message.build());
                return true;
            }
        });
    }

    /**
     * Asks the server for the user's linkages; readDeviceStatus handles the reply. The tick is
     * taken from the servo and passed on unchanged.
     */
    private void getLinkage() {
        Messages.Message.Builder message = Messages.Message.newBuilder();
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.SelectLinkages.Builder selectLinkages = Messages.SelectLinkages.newBuilder();
        selectLinkages.setTick(CtrHandler.getInstance().getServo().getTickLong(6));
        message.setSelectLinkages(selectLinkages);
        // If this connection check fails, no request is sent and the grid stays empty until
        // another path fills it.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning())
            CtrHandler.getInstance().getClient().send(message.build());
    }

    /**
     * Registers with CtrHandler a listener that handles two reply kinds; other action cases pass
     * through the switch untouched and connectCloud does nothing. View and adapter changes are
     * posted with runOnUiThread.
     */
    private void readDeviceStatus() {
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(final Messages.Message msg) {
                switch (msg.getActionCase()) {

                    case SELECT_LINKAGES:
                        Log.d("shiZi","msg=="+msg.getResult().toString());
                        if (msg.getResult() == Messages.Result.SUCCESS) {
                            Messages.SelectLinkages select = msg.getSelectLinkages();
                            for (Units.MLinkage mLinkage : select.getItemsList()) {
                                // Known linkages are updated in place. An unknown id gets a new
                                // Linkage added to the servo first, so both paths end at the same
                                // field copy below.
                                Linkage linkage = CtrHandler.getInstance().getServo().getLinkage(mLinkage.getId());
                                if (linkage == null) {
                                    linkage = new Linkage();
                                    linkage.setId(mLinkage.getId());
                                    linkage.setUpdated(new Date(mLinkage.getUpdated()));
                                    CtrHandler.getInstance().getServo().add(linkage);
                                }
                                linkage.setUpdated(new Date(mLinkage.getUpdated()));
                                linkage.setCreated(new Date(mLinkage.getCreated()));
                                linkage.setId(mLinkage.getId());
                                linkage.setRemark(mLinkage.getRemark());
                                linkage.setName(mLinkage.getName());
                                linkage.setEnable(mLinkage.getEnable());
                                // The device list is rebuilt from the reply and replaces the old
                                // one whole, so devices missing from the reply disappear.
                                List<LinkageDevice> mList = new ArrayList<>();
                                for (Units.MLinkageDevice mLinkageDevice : mLinkage.getLinkageDeviceList()) {
                                    LinkageDevice linkageDevice = new LinkageDevice();
                                    linkageDevice.setSecs(mLinkageDevice.getSecs());
                                    linkageDevice.setPriority(mLinkageDevice.getPriority());
                                    linkageDevice.setFeatureIndex(mLinkageDevice.getFeatureIndex());
                                    linkageDevice.setFeatureValue(mLinkageDevice.getFeatureValue());
                                    linkageDevice.setLinkageId(mLinkageDevice.getLinkageId());
                                    linkageDevice.setUpdated(new Date(mLinkageDevice.getUpdated()));
                                    linkageDevice.setId(mLinkageDevice.getId());
                                    linkageDevice.setCreated(new Date(mLinkageDevice.getCreated()));
                                    linkageDevice.setDeviceId(mLinkageDevice.getDeviceId());
                                    mList.add(linkageDevice);
                                }
                                linkage.setLinkageDevice(mList);
                                Log.d("shiZi", "size==" + linkage.getLinkageDevice().size());
                            }
                            // Saved once, after the whole batch has been merged.
                            SaveServoUtil.saveObject(SceneLinkageActivity.this, "servo", CtrHandler.getInstance().getServo());
                           runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The grid shows the servo's full linkage set, not just this
                                    // reply's items, so linkages kept from earlier stay listed.
                                    mLinkageList.clear();
                                    mLinkageList.addAll(CtrHandler.getInstance().getServo().getLinkages());
                                    // Rebuilds the first-device list from the reloaded linkages;
                                    // the return value is not used here.
                                    getAllLinkageFirstDevice() ;
                                    if (mLinkageList.size() == 0) {
                                    }
                                    mLinkageAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    break;
                    case DELETE_LINKAGE:
                        // A success for an id the servo doesn't hold changes nothing and shows no
                        // toast.
                        if (msg.getResult() == Messages.Result.SUCCESS) {
                            final Messages.DeleteLinkage linkage = msg.getDeleteLinkage();
                            Linkage changedLinkage = CtrHandler.getInstance().getServo().getLinkage(linkage.getId());
                            if (changedLinkage != null) {
                                CtrHandler.getInstance().getServo().remove(linkage.getId());
                                SaveServoUtil.saveObject(SceneLinkageActivity.this, "servo", CtrHandler.getInstance().getServo());
                                if (mLinkageAdapter != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Drops the deleted linkage from the shown list by id,
                                            // then refreshes the grid.
                                            for (int i = 0; i < mLinkageList.size(); i++) {
                                                if (mLinkageList.get(i).getId().equals(linkage.getId())) {
                                                    mLinkageList.remove(i);
                                                }
                                            }
                                            mLinkageAdapter.notifyDataSetChanged();
                                            Toast.makeText(SceneLinkageActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        } else {
                            // On failure the toast appends the result's name to the message.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SceneLinkageActivity.this,"删除失败("+msg.getResult().toString()+")",Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                        break;
                }

            }
        });

    }

    /**
     * Only linkage_add is bound here. The click opens the edit screen in create mode with no
     * linkage.
     */
    @OnClick(R.id.linkage_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linkage_add:
                Intent intent = LinkageEditOrCreateActivity.newIntent(this, LINKAGE_CREATE,null);
                startActivity(intent);
                break;
        }
    }

    /**
     * Callback for a created or edited linkage: isCreated appends, otherwise each entry with the
     * same id is replaced, and an unknown id changes nothing. The list changes on the caller's
     * thread; only the refresh is posted to the UI thread.
     */
    @Override
    public void getNewLinkage(final Linkage linkage, final boolean isCreated) {
        if (isCreated) {
            mLinkageList.add(linkage);
        } else {
            for (int i = 0; i < mLinkageList.size(); i++) {
                if (mLinkageList.get(i).getId().equals(linkage.getId())) {
                    mLinkageList.set(i,linkage);
                }
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLinkageAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Removes the linkage from the servo and saves it whether or not the grid exists; the shown
     * list is changed only once the adapter is set up. A null linkage is ignored.
     */
    @Override
    public void deleteLinkage(final Linkage linkage) {
        if (linkage != null) {
            CtrHandler.getInstance().getServo().remove(linkage.getId());
            SaveServoUtil.saveObject(SceneLinkageActivity.this, "servo", CtrHandler.getInstance().getServo());
            if (mLinkageAdapter != null) {
                for (int i = 0; i < mLinkageList.size(); i++) {
                    if (mLinkageList.get(i).getId().equals(linkage.getId())) {
                        mLinkageList.remove(i);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLinkageAdapter.notifyDataSetChanged();
                        Toast.makeText(SceneLinkageActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

    }

    /**
     * Collects the device of the first LinkageDevice of each non-empty linkage. The list is
     * rebuilt on each call.
     */
    public List<Device> getAllLinkageFirstDevice() {
        // Linkages without devices, and first devices the servo can't find, add nothing. This list
        // can therefore be shorter than mLinkageList, and its indexes need not match the grid's.
        linkageFirstDeviceList.clear();
        for (Linkage mLinkage : mLinkageList) {
            if (mLinkage.getLinkageDevice().size() != 0) {
                Device singleDevice = CtrHandler.getInstance().getServo().getDevice((mLinkage.getLinkageDevice().get(0).getDeviceId()));
                if (singleDevice != null)
                    linkageFirstDeviceList.add(singleDevice);
            }
        }
        return linkageFirstDeviceList;
    }
    /**
     * When addOrModify is true, newDevice is simply appended. Otherwise entries with oldDevice's
     * id are removed before newDevice is appended; a null oldDevice (a removed device) removes
     * nothing.
     */
    public void modifyAllLinkageFirstDeviceList(boolean addOrModify,Device oldDevice,Device newDevice){
        if(addOrModify){
            linkageFirstDeviceList.add(newDevice);

        }else {
            // Walking backwards keeps the indexes of unvisited entries stable while entries are
            // removed; null entries are skipped.
            for(int i=linkageFirstDeviceList.size()-1;i>=0;i--){
                if(linkageFirstDeviceList.get(i)!=null&&oldDevice!=null&&linkageFirstDeviceList.get(i).getId().equals(oldDevice.getId())){
                    linkageFirstDeviceList.remove(i);
                }
            }
            // newDevice is appended even when nothing was removed.
            linkageFirstDeviceList.add(newDevice);
        }
    }

}
