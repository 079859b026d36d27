// Stand-in for the camera SDK's MsgContent: the payload that comes with a FunSDK result message.
package com.lib;

public class MsgContent {

    /**
     * The config or command name the result belongs to.
     */
    public String str;
}
