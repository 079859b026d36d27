/*
 * Base for fragments: onCreateView takes the root view from initView, then runs findView,
 * initListener and initData before returning it. Since getView() stays null until onCreateView
 * returns and findView gets no argument, a subclass must keep the root from initView to look up
 * child views.
 */
package com.selnovel.athena_smart_home_c_c_ev.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * 碎片基类：onCreateView中依次调用initView、findView、initListener、initData
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        findView();
        initListener();
        initData();
        return view;
    }

    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void findView();

    public abstract void initListener();

    public abstract void initData();

    public void showToast(String msg) {
        // getActivity() is null while the fragment is detached, so call this only while attached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void toOtherActivity(Intent intent) {
        startActivity(intent);
    }
}
