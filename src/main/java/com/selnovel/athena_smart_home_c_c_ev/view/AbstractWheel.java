/*
 * An abstract View base with only the two-argument constructor, so every subclass must be built
 * from a context and an attribute set.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件的基类，OnWheel*监听器以它为参数
 */
public abstract class AbstractWheel extends View {

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
