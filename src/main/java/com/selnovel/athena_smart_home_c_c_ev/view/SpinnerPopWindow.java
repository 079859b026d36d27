/*
 * A popup that lists the question text of each given SecurityQuestion, in list order. Item clicks
 * go straight to the caller's listener, whose position indexes the same list. The popup takes
 * focus, closes on outside touches, has a white background and wraps its height to the content;
 * its width is left to the caller.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selnovel.athena_smart_home_c_c_ev.bean.SecurityQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 密保问题的下拉列表
 */
public class SpinnerPopWindow extends PopupWindow {

    public SpinnerPopWindow(Context context, List<SecurityQuestion> list, AdapterView.OnItemClickListener clickListener) {
        super(context);
        List<String> questions = new ArrayList<>();
        for (SecurityQuestion securityQuestion : list) {
            questions.add(securityQuestion.getQuestion());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, questions));
        listView.setOnItemClickListener(clickListener);
        setContentView(listView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside touchability, which lets outside
        // touches dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
