/*
 * Single-method callback that receives the Linkage to be deleted.
 */
package com.selnovel.athena_smart_home_c_c_ev.myinterface;

import com.ralrito.common.Linkage;

public interface IDeleteLinkage {
    void deleteLinkage(Linkage servoLinkage);
}
