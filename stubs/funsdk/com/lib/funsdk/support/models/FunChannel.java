// Stand-in for the camera SDK's channel info of a device (FunDevice.channel, filled by
// FunSupport.requestGetDevChnName).
package com.lib.funsdk.support.models;

import java.io.Serializable;

public class FunChannel implements Serializable {

    public int nChnCount;

    public FunChannel(int chnCount) {
        nChnCount = chnCount;
    }
}
