// Stand-in for the camera SDK's IFunSDKResult: receiver of the results of FunSDK's static device calls.
package com.lib;

import android.os.Message;

public interface IFunSDKResult {

    /**
     * msg.what names the call, msg.arg1 is 0 or a negative FunError code.
     */
    int OnFunSDKResult(Message msg, MsgContent content);
}
