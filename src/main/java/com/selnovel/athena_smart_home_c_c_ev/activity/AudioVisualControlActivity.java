/*
 * Shows a three-tab remote-control screen for one audio/video device, with one fragment per tab
 * (set-top box, amplifier, DVD) stacked in a single container. newIntent packs the Device as a
 * serializable extra. initView reads it back into a shared Bundle that every fragment receives as
 * its arguments. Each fragment is created the first time its tab is chosen and afterwards is only
 * hidden and shown, so it keeps its state while the user switches tabs. The set-top box tab is
 * selected and shown on start.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.fragment.AudioVisualControlDVDFragment;
import com.selnovel.athena_smart_home_c_c_ev.fragment.AudioVisualControlSTBFragment;
import com.selnovel.athena_smart_home_c_c_ev.fragment.AudioVisualControlSoundFragment;
import com.ralrito.common.Device;

/**
 * 音视频控制界面
 */
public class AudioVisualControlActivity extends BaseActivity {
    @BindView(R.id.audio_visual_control_tab_sound)
    TextView mAudioVisualControlTabSound;
    @BindView(R.id.audio_visual_control_tab_STB)
    TextView mAudioVisualControlTabSTB;
    @BindView(R.id.audio_visual_control_tab_DVD)
    TextView mAudioVisualControlTabDVD;
    @BindView(R.id.audio_visual_control_container)
    FrameLayout mAudioVisualControlContainer;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mTransaction;
    /**
     * Null until its tab first adds it, or until initView finds it again by tag after the activity
     * is recreated; hideAllFragment skips any that are still null.
     */
    private AudioVisualControlSoundFragment mSoundFragment;
    private AudioVisualControlSTBFragment mSTBFragment;
    private AudioVisualControlDVDFragment mDVDFragment;
    /**
     * A single Bundle is set as the arguments of all three fragments, so each reads the same
     * Device under BUNDLE_EXTRA.
     */
    private Bundle mBundle;
    private static final String INTENT_EXTRA_DEVICE = "intent_extra_device";
    /**
     * The tags let findFragmentByTag pick up fragments the FragmentManager restored after
     * recreation, instead of adding a second copy into the container.
     */
    private static final String TAG_STB = "tag_stb";
    private static final String TAG_SOUND = "tag_sound";
    private static final String TAG_DVD = "tag_dvd";
    public static final String BUNDLE_EXTRA = "bundle_extra";
    @BindView(R.id.iv_audio_visual_control_back)
    ImageView mIvAudioVisualControlBack;
    private Device mDevice;

    /**
     * Builds the intent this screen expects. The device must be Serializable, because initView
     * casts the result of getSerializableExtra back to Device.
     */
    public static Intent newIntent(Context context, Device device) {
        Intent intent = new Intent(context, AudioVisualControlActivity.class);
        intent.putExtra(INTENT_EXTRA_DEVICE, device);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_audio_visual_control);
        ButterKnife.bind(this);

        //默认为机顶盒Fragment
        mAudioVisualControlTabSTB.setSelected(true);
        mAudioVisualControlTabSTB.setTextColor(ContextCompat.getColor(this, R.color.color_white));

        mFragmentManager = getSupportFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();

        //接收传递的Device对象
        if (getIntent() != null) {
            // If the extra is absent, mDevice stays null and every fragment gets a null device in
            // its arguments.
            mDevice = (Device) getIntent().getSerializableExtra(INTENT_EXTRA_DEVICE);
        }
        mBundle = new Bundle();
        mBundle.putSerializable(BUNDLE_EXTRA, mDevice);

        // The lookups must come before hideAllFragment. On a fresh start all three are null and
        // nothing is hidden. After recreation, any restored fragments are hidden first, so only
        // the set-top box fragment ends up visible, matching the selected tab.
        mSTBFragment = (AudioVisualControlSTBFragment) mFragmentManager.findFragmentByTag(TAG_STB);
        mSoundFragment = (AudioVisualControlSoundFragment) mFragmentManager.findFragmentByTag(TAG_SOUND);
        mDVDFragment = (AudioVisualControlDVDFragment) mFragmentManager.findFragmentByTag(TAG_DVD);
        hideAllFragment(mTransaction);

        //机顶盒Fragment
        if (mSTBFragment == null) {
            mSTBFragment = new AudioVisualControlSTBFragment();
            mSTBFragment.setArguments(mBundle);
            mTransaction.add(R.id.audio_visual_control_container, mSTBFragment, TAG_STB);
        } else {
            mTransaction.show(mSTBFragment);
        }
        // commit schedules the transaction rather than running it at once, so the fragment is
        // attached after initView returns.
        mTransaction.commit();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void loadData() {

    }

    /**
     * 隐藏所有的Fragment
     *
     * @param transaction
     */
    private void hideAllFragment(FragmentTransaction transaction) {

        // Only queues hide operations on the given transaction; nothing changes on screen until
        // the caller commits it.
        if (mSTBFragment != null) {
            transaction.hide(mSTBFragment);
        }
        if (mSoundFragment != null) {
            transaction.hide(mSoundFragment);
        }
        if (mDVDFragment != null) {
            transaction.hide(mDVDFragment);
        }
    }

    /**
     * One handler serves the back icon and the three tabs. Each click opens a fresh transaction,
     * queues a hide for every known fragment, and then adds or shows exactly one, so at most one
     * fragment is visible after commit. Example: the first tap on the DVD tab finds mDVDFragment
     * null, so the fragment is created, given mBundle and added with TAG_DVD; a later tap finds it
     * and only calls show.
     */
    @OnClick({R.id.iv_audio_visual_control_back, R.id.audio_visual_control_tab_sound, R.id.audio_visual_control_tab_STB, R.id.audio_visual_control_tab_DVD})
    public void onViewClicked(View view) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideAllFragment(transaction);
        switch (view.getId()) {
            case R.id.iv_audio_visual_control_back:
                finish();
                break;
            case R.id.audio_visual_control_tab_STB://机顶盒Fragment
                //设置字体颜色、背景
                mAudioVisualControlTabSTB.setSelected(true);
                mAudioVisualControlTabSTB.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                mAudioVisualControlTabSound.setSelected(false);
                mAudioVisualControlTabSound.setTextColor(ContextCompat.getColor(this, R.color.color_dark));
                mAudioVisualControlTabDVD.setSelected(false);
                mAudioVisualControlTabDVD.setTextColor(ContextCompat.getColor(this, R.color.color_dark));

                hideAllFragment(transaction);
                if (mSTBFragment == null) {
                    mSTBFragment = new AudioVisualControlSTBFragment();
                    mSTBFragment.setArguments(mBundle);
                    transaction.add(R.id.audio_visual_control_container, mSTBFragment, TAG_STB);
                } else {
                    transaction.show(mSTBFragment);
                }
                break;
            case R.id.audio_visual_control_tab_sound://功放Fragment
                //设置字体颜色、背景
                mAudioVisualControlTabSTB.setSelected(false);
                mAudioVisualControlTabSTB.setTextColor(ContextCompat.getColor(this, R.color.color_dark));
                mAudioVisualControlTabSound.setSelected(true);
                mAudioVisualControlTabSound.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                mAudioVisualControlTabDVD.setSelected(false);
                mAudioVisualControlTabDVD.setTextColor(ContextCompat.getColor(this, R.color.color_dark));
                //切换显示

                hideAllFragment(transaction);
                if (mSoundFragment == null) {
                    mSoundFragment = new AudioVisualControlSoundFragment();
                    mSoundFragment.setArguments(mBundle);
                    transaction.add(R.id.audio_visual_control_container, mSoundFragment, TAG_SOUND);
                } else {
                    transaction.show(mSoundFragment);
                }
                break;
            case R.id.audio_visual_control_tab_DVD://dvd fragment
                //设置字体颜色、背景
                mAudioVisualControlTabSTB.setSelected(false);
                mAudioVisualControlTabSTB.setTextColor(ContextCompat.getColor(this, R.color.color_dark));
                mAudioVisualControlTabSound.setSelected(false);
                mAudioVisualControlTabSound.setTextColor(ContextCompat.getColor(this, R.color.color_dark));
                mAudioVisualControlTabDVD.setSelected(true);
                mAudioVisualControlTabDVD.setTextColor(ContextCompat.getColor(this, R.color.color_white));

                hideAllFragment(transaction);
                if (mDVDFragment == null) {
                    mDVDFragment = new AudioVisualControlDVDFragment();
                    mDVDFragment.setArguments(mBundle);
                    transaction.add(R.id.audio_visual_control_container, mDVDFragment, TAG_DVD);
                } else {
                    transaction.show(mDVDFragment);
                }
                break;
            default:
                break;
        }
        // A single commit covers whichever branch ran.
        transaction.commit();
    }
}
