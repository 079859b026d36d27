/*
 * Shows the contents of one linkage in a grid. newIntent puts the linkage id into the intent, and
 * onCreate uses that id to fetch the Linkage from CtrHandler's servo and hand it to a
 * LinkageViewAdapter. The edit label opens LinkageEditOrCreateActivity in "linkage_update" mode
 * for the same id. Other code can push a changed Linkage through linkageDeviceChanged, and the
 * grid is then rebuilt on the UI thread.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.adapter.LinkageViewAdapter;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.ILinkageViewDataChanged;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.ralrito.common.Linkage;

public class LinkageViewActivity extends AppCompatActivity implements ILinkageViewDataChanged {


    @BindView(R.id.linkage_view_edit)
    TextView mLinkageViewEdit;
    @BindView(R.id.linkage_view_toolbar)
    Toolbar mLinkageViewToolbar;
    @BindView(R.id.linkage_view_grid_view)
    GridView mLinkageViewGridView;
    /**
     * Extra key that newIntent writes and onCreate reads, so both must use this constant.
     */
    private static final String LINKAGE_ID = "linkage_id";
    private Linkage        mLinkage;
    /**
     * Stays at its previous value, null on a fresh instance, when the intent carries no id.
     */
    private String         linkageId;
    private LinkageViewAdapter mLinkageViewAdapter;


    public static Intent newIntent(Context context,String linkageId){
        Intent intent = new Intent(context,LinkageViewActivity.class);
        intent.putExtra(LINKAGE_ID,linkageId);
        return  intent;
    }
    /**
     * Public and static so other classes can reach the most recently created instance. It is
     * reassigned on every onCreate and cleared when that instance is destroyed.
     */
    public static LinkageViewActivity sLinkageViewActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkage_view);
        ButterKnife.bind(this);
        // Assigned after binding, so any class using the static reference gets an instance whose
        // views are already set.
        sLinkageViewActivity=LinkageViewActivity.this;
        setSupportActionBar(mLinkageViewToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);//设置默认的返回键
        mLinkageViewToolbar.setNavigationIcon(R.drawable.condition_back);
        supportActionBar.setDisplayShowTitleEnabled(false);//设置默认的标题不显示

        // The navigation icon simply finishes this activity instead of using parent-activity up
        // navigation.
        mLinkageViewToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String id = getIntent().getStringExtra(LINKAGE_ID);
        if(id!=null){
              linkageId = id;
        }
        // Looked up only once here; later changes arrive through linkageDeviceChanged rather than
        // by looking the linkage up again.
        mLinkage = CtrHandler.getInstance().getServo().getLinkage(linkageId);
        setGridView();

    }

    /**
     * Creates a new adapter on every call instead of updating the existing one, so the grid always
     * shows the current mLinkage.
     */
    private void  setGridView(){
       mLinkageViewAdapter = new LinkageViewAdapter(this,mLinkage);
       mLinkageViewGridView.setAdapter(mLinkageViewAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the static reference if it still points here, so destroying an older
        // instance does not wipe a newer one.
        if (sLinkageViewActivity == this) {
            sLinkageViewActivity = null;
        }
    }

    @OnClick(R.id.linkage_view_edit)
    public void onViewClicked() {
        Intent intent = LinkageEditOrCreateActivity.newIntent(this,"linkage_update",linkageId);
        startActivity(intent);
    }

    @Override
    public void linkageDeviceChanged(Linkage linkage) {
        // Assigned on the caller's thread and read later inside the Runnable, where setGridView
        // builds the new adapter from it.
        mLinkage = linkage;
        // The caller may be on any thread, so the grid and adapter are only touched on the UI
        // thread.
        runOnUiThread(  new Runnable() {
            @Override
            public void run() {
                setGridView();
                // The adapter was just created and set by setGridView, so this call refreshes a
                // grid that is already built from the new linkage.
                mLinkageViewAdapter.notifyDataSetChanged();
            }
        });
    }
}
