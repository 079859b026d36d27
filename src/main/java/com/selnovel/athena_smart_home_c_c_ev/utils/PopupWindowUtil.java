package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;

import java.util.HashMap;

/**
 * Single lazily created instance, not synchronized. Its fields hold only the latest popup, and the
 * listeners read them through the instance, so opening a second popup replaces what the first
 * one's listeners use.
 */
public class PopupWindowUtil {
    private static PopupWindowUtil mInstance;
    private PopupWindow SeekBarPopupWindow;
    private TextView seekBarTv;
    private Button submit;
    private HashMap<String, String> params;
    private int currentPercent;
    private ProgressCallBack progressCallBack;
    private SeekBar seekBar;

    private PopupWindowUtil() {

    }


    public static PopupWindowUtil getInstance() {
        if (mInstance == null) {
            mInstance = new PopupWindowUtil();
        }
        return mInstance;
    }

    /**
     * Shows a full-screen popup with a seek bar whose range is 0 to max - min. On submit, it
     * reports the bar position plus min with index to the callback from setOnProgressSelected,
     * which must be set first. The context must be an Activity because of the cast below.
     */
    public void seekBarPopupWindow(final Context context, final int min, final int max, final int step, int text, final int index) {
        View view = View.inflate(context, R.layout.popupwindow_seekbar, null);
        params = new HashMap<>();
        if (SeekBarPopupWindow != null) {
            SeekBarPopupWindow.dismiss();
        }
        SeekBarPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        seekBarTv = view.findViewById(R.id.seekBarTv);
        seekBarTv.setText(text + "");
        seekBar = view.findViewById(R.id.seekBar);
        submit = view.findViewById(R.id.submit);

        SeekBarPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        SeekBarPopupWindow.setOutsideTouchable(false);
        SeekBarPopupWindow.setTouchable(true);
        SeekBarPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ColorDrawable colorDrawable = new ColorDrawable(0xffffff);
        SeekBarPopupWindow.setBackgroundDrawable(colorDrawable);
        SeekBarPopupWindow.setAnimationStyle(R.style.style_anim_popu);
        SeekBarPopupWindow.setContentView(view);

        //mSeekbar移动设置
        seekBar.setMax(max - min);
        seekBar.setProgress(text - min);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                currentPercent = progress + min;
                seekBarTv.setText(currentPercent + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int progress;


                // Snaps the released position up to the next step unless it already sits on one,
                // capped at max. For example,
                // with step 10 and max 100, a release at 23 gives 23 / 10 = 2, so the bar moves to
                // 30. A release at 95 would give 100.
                if (currentPercent == min) {
                    progress = min;
                } else {
                    int i = currentPercent / step;
                    progress = currentPercent % step == 0 ? currentPercent : step * (i + 1);
                    if (progress >= max) {
                        progress = max;
                    }

                }
                // setProgress fires onProgressChanged again, so the label and currentPercent
                // follow the snapped value.
                seekBar.setProgress(progress - min);


            }

        });


        //确定按钮
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int progress = seekBar.getProgress() + min;

                // The popup is dismissed before the callback runs, so the callback can open
                // another popup.
                SeekBarPopupWindow.dismiss();
                progressCallBack.onFetchProgress(index, progress);
            }
        });

        // Anchored to the activity's content view and centered, with no offset.
        SeekBarPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }

    public void setOnProgressSelected(ProgressCallBack progressCallBack) {
        this.progressCallBack = progressCallBack;
    }

    /**
     * Receives the index passed to seekBarPopupWindow and the seek bar's progress.
     */
    public interface ProgressCallBack {
        void onFetchProgress(int index, int progress);
    }
}
