/*
 * Shows two scene lists, simple and linked, each with its own adapter built on the activity. Each
 * list has its own footer inflated from the same layout. Tapping the simple footer opens
 * normal-scene creation, and tapping the linked footer opens link-scene creation. All setup
 * happens in initListener, which needs the lists found by findView.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.CreateLinkSceneActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.CreateNormalSceneActivity;
import com.selnovel.athena_smart_home_c_c_ev.adapter.SceneLinkAdapter;
import com.selnovel.athena_smart_home_c_c_ev.adapter.SceneSimpleAdapter;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseFragment;
import com.selnovel.athena_smart_home_c_c_ev.view.MyListView;

public class SceneFragment extends BaseFragment {
    private View view;
    private MyListView scene_simple_lv;
    private MyListView scene_link_lv;
    private SceneSimpleAdapter simpleAdapter;
    private SceneLinkAdapter linkAdapter;
    private TextView simpleBottomAdd;
    private TextView linkBottomAdd;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_scene, container, false);
        return view;
    }

    @Override
    public void findView() {
        scene_simple_lv = view.findViewById(R.id.scene_simple_lv);
        scene_link_lv = view.findViewById(R.id.scene_link_lv);


    }

    @Override
    public void initListener() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated twice because one view cannot be the footer of two lists. A null root with
        // false leaves each view unattached until addFooterView adds it.
        View bottomView = inflater.inflate(R.layout.layout_bottom_scene_lv, null, false);
        View bottomView1 = inflater.inflate(R.layout.layout_bottom_scene_lv, null, false);
        scene_simple_lv.addFooterView(bottomView);
        scene_link_lv.addFooterView(bottomView1);

        simpleAdapter = new SceneSimpleAdapter(getActivity());
        scene_simple_lv.setAdapter(simpleAdapter);

        linkAdapter = new SceneLinkAdapter(getActivity());
        scene_link_lv.setAdapter(linkAdapter);

        // bottomView1 is the footer of scene_link_lv, so it opens link-scene creation.
        bottomView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreateLinkSceneActivity.class);
                toOtherActivity(intent);
            }
        });

        // bottomView is the footer of scene_simple_lv, so it opens normal-scene creation.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreateNormalSceneActivity.class);
                toOtherActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }


}
