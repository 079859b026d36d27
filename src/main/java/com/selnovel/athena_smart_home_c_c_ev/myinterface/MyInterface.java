/*
 * Contract pairing a handler for incoming protocol Messages.Message objects with a cloud-connect
 * action.
 */
package com.selnovel.athena_smart_home_c_c_ev.myinterface;

import com.ralrito.protocol.Messages;

public interface MyInterface {

    void actionMethod(Messages.Message message);
    void  connectCloud();//连接云端的接口
}
