// Stand-in for TakePhoto's com.jph.takephoto.model.TContextWrap: the Activity or support
// Fragment that starts the picker and receives the results.
package com.jph.takephoto.model;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class TContextWrap {

    private final Activity mActivity;
    private final Fragment mFragment;

    private TContextWrap(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity, null);
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(null, fragment);
    }

    public Activity getActivity() {
        return mFragment != null ? mFragment.getActivity() : mActivity;
    }

    public Fragment getFragment() {
        return mFragment;
    }
}
