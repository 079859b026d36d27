/*
 * Shows six feedback reasons, each a row with a check image, and records the tapped one as the
 * activity result. Views are looked up and listeners set in initEvent, but the check-image list is
 * filled in loadData. A row click therefore relies on loadData having run. Each tap marks one
 * image, resets the others and replaces the result, and the back icon leaves through
 * onBackPressed.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.ralrito.common.Types;

import java.util.ArrayList;
import java.util.List;

//实现了onClick方法(图片点击事件)
public class FeedBackReasonActivity extends BaseActivity  implements View.OnClickListener{

    private RelativeLayout rlCheck1;
    private RelativeLayout rlCheck2;
    private RelativeLayout rlCheck3;
    private RelativeLayout rlCheck4;
    private RelativeLayout rlCheck5;
    private RelativeLayout rlCheck6;
    private ImageView feed_back_reason;
    /**
     * Holds the six check images in row order. checkReason matches them by view id.
     */
    private List<ImageView> imageViewList;

    @Override
    public void initView() {
        //反馈原因
        setContentView(R.layout.activity_feed_back_reason);
    }

    @Override
    public void initEvent() {
        feed_back_reason=(ImageView) findViewById(R.id.feed_back_reason);
        rlCheck1=(RelativeLayout) findViewById(R.id.rl_check1);
        rlCheck2=(RelativeLayout) findViewById(R.id.rl_check2);
        rlCheck3=(RelativeLayout) findViewById(R.id.rl_check3);
        rlCheck4=(RelativeLayout) findViewById(R.id.rl_check4);
        rlCheck5=(RelativeLayout) findViewById(R.id.rl_check5);
        rlCheck6=(RelativeLayout) findViewById(R.id.rl_check6);

        feed_back_reason.setOnClickListener(this);
        rlCheck1.setOnClickListener(this);
        rlCheck2.setOnClickListener(this);
        rlCheck3.setOnClickListener(this);
        rlCheck4.setOnClickListener(this);
        rlCheck5.setOnClickListener(this);
        rlCheck6.setOnClickListener(this);

    }

    @Override
    public void loadData() {

        imageViewList=new ArrayList<>();

        imageViewList.add((ImageView) findViewById(R.id.iv_check1));
        imageViewList.add((ImageView) findViewById(R.id.iv_check2));
        imageViewList.add((ImageView) findViewById(R.id.iv_check3));
        imageViewList.add((ImageView) findViewById(R.id.iv_check4));
        imageViewList.add((ImageView) findViewById(R.id.iv_check5));
        imageViewList.add((ImageView) findViewById(R.id.iv_check6));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feed_back_reason:
                onBackPressed();
                break;

            case R.id.rl_check1:
                // Each row passes its check image id, the matching Types.Option number and a
                // reason string to put in the result.
                checkReason(R.id.iv_check1, Types.Option.LOGIN_SLOW.getValue(),"登陆慢");
                break;
            case R.id.rl_check2:
                checkReason(R.id.iv_check2, Types.Option.DEVIEC_SLOW.getValue(),"操作后设备反馈太慢");
                break;
            case R.id.rl_check3:
                checkReason(R.id.iv_check3, Types.Option.OPERATION_COMPLEX.getValue(),"操作复杂，体验不好");
                break;
            case R.id.rl_check4:
                checkReason(R.id.iv_check4, Types.Option.CRASH.getValue(),"闪退");
                break;
            case R.id.rl_check5:
                checkReason(R.id.iv_check5, Types.Option.BUG.getValue(),"bug");
                break;
            case R.id.rl_check6:
                checkReason(R.id.iv_check6, Types.Option.OTHER.getValue(),"其他");
                break;

            default:break;

        }
    }

    /**
     * Walks all six images. The one whose id matches gets the right drawable and the others get
     * yuan2, so only the tapped row looks selected.
     */
    private void checkReason(int id,int option,String reason) {
        for (ImageView imageView : imageViewList) {
            if (imageView.getId() == id) {
                imageView.setImageResource(R.drawable.right);
                // The result is set on every tap without finishing, so the last tapped reason is
                // the one a caller receives when the activity closes. If no row is tapped, no
                // result is set here.
                Intent i=new Intent();
                i.putExtra("value",option);
                i.putExtra("reason",reason);
                setResult(RESULT_OK,i);
            } else {
                imageView.setImageResource(R.drawable.yuan2);
            }
        }
    }
}
