/*
 * Single-method callback taking a Linkage and a boolean named i.
 */
package com.selnovel.athena_smart_home_c_c_ev.myinterface;

import com.ralrito.common.Linkage;

/**
 * 回调返回新建的联动
 */

public interface ICreateLinkageCallBack {
    void getNewLinkage(Linkage servoLinkage, boolean i);
}
