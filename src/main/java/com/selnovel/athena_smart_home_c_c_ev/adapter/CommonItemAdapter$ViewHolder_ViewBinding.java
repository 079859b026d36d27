/*
 * Binds the five row views of a CommonItemAdapter.ViewHolder from an inflated row view, and clears
 * them again. The constructor looks up each view by resource id and writes it into the holder's
 * field. unbind may run only once; after it, every bound field is null.
 */
package com.selnovel.athena_smart_home_c_c_ev.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class CommonItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommonItemAdapter.ViewHolder target;

    @UiThread
    public CommonItemAdapter$ViewHolder_ViewBinding(CommonItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not the
        // given class; the quoted field name is used in that error message.
        target.mCommonItemImg = Utils.findRequiredViewAsType(source, R.id.common_item_img, "field 'mCommonItemImg'", ImageView.class);
        target.mCommonItemDeviceName = Utils.findRequiredViewAsType(source, R.id.common_item_device_name, "field 'mCommonItemDeviceName'", TextView.class);
        target.mCommonItemDeviceStatus = Utils.findRequiredViewAsType(source, R.id.common_item_device_status, "field 'mCommonItemDeviceStatus'", TextView.class);
        target.mCommonItemOnOffIv = Utils.findRequiredViewAsType(source, R.id.common_item_on_off_iv, "field 'mCommonItemOnOffIv'", ImageView.class);
        target.mCommonItemOnOffBtn = Utils.findRequiredViewAsType(source, R.id.common_item_on_off_btn, "field 'mCommonItemOnOffBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonItemAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonItemImg = null;
        target.mCommonItemDeviceName = null;
        target.mCommonItemDeviceStatus = null;
        target.mCommonItemOnOffIv = null;
        target.mCommonItemOnOffBtn = null;
    }
}
