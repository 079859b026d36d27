/*
 * Shows a static about-us page whose only interaction is the back arrow, which closes the screen.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.view.View;
import android.widget.ImageView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

/**
 * 关于我们（也是购买提示中“联系我们”的去处）
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView about_us_back;

    @Override
    public void initView() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void initEvent() {
        // findViewById only finds the arrow once initView has set the layout, so this method must
        // run after initView.
        about_us_back = (ImageView) findViewById(R.id.about_us_back);
        about_us_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_us_back:
                finish();
                break;
        }
    }
}
