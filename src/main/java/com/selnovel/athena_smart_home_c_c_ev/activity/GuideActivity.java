/*
 * Shows three text pages in a ViewPager with a depth transition. The start button is visible only
 * on the last page. It calls goLogin, which opens server setup or login and closes this screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.DepthPageTransformer;

/**
 * 第一次安装后的引导页面，最后一页进入伺服器设置或登录
 */
public class GuideActivity extends BaseActivity {

    /**
     * The page count and each page's text come from this array; adding an entry adds a page and
     * moves the start button to the new last page.
     */
    private static final String[] GUIDE_TEXTS = {"安全防护 实时报警", "智能设备 随心控制", "场景联动 一键开启"};
    private ViewPager mGuideVp;
    private Button mGuideStartBtn;

    @Override
    public void initView() {
        setContentView(R.layout.activity_guide);
        mGuideVp = (ViewPager) findViewById(R.id.guide_vp);
        mGuideStartBtn = (Button) findViewById(R.id.guide_start_btn);
    }

    @Override
    public void initEvent() {
        mGuideVp.setPageTransformer(true, new DepthPageTransformer());
        mGuideVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_TEXTS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are created on demand and returned as their own key, which is why
                // isViewFromObject compares by identity.
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setText(GUIDE_TEXTS[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mGuideVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager calls onPageSelected only when the page changes, so before any swipe
                // the button keeps the visibility set by the layout.
                mGuideStartBtn.setVisibility(position == GUIDE_TEXTS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        mGuideStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLogin();
            }
        });
    }

    @Override
    public void loadData() {
    }

    /**
     * 与欢迎页相同：没有伺服器密钥时先设置伺服器，否则登录
     */
    private void goLogin() {
        Intent intent;
        // Server setup opens only when a servo exists and its login key is empty; a null servo, or
        // one with a key, leads to login.
        if (CtrHandler.getInstance().getServo() != null &&
                TextUtils.isEmpty(CtrHandler.getInstance().getServo().getLoginKey())) {
            intent = new Intent(this, WriteDeviceInfoActivity.class);
        } else {
            intent = LoginActivity.newIntent(this, null);
        }
        startActivity(intent);
        finish();
    }
}
