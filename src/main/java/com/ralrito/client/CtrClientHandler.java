/*
 * Callbacks through which CtrClient reports connection changes, errors, decoded incoming messages
 * and outgoing writes, always passing itself as the first argument.
 */
package com.ralrito.client;

import com.ralrito.common.Unit;
import com.ralrito.protocol.Messages;

import java.util.Map;

public interface CtrClientHandler {

    /**
     * 已经建立链接
     */
    void connected(CtrClient c);

    /**
     * 链接已断开
     */
    void disconnected(CtrClient c);

    /**
     * 异常
     */
    void excepted(CtrClient c, Throwable cause);

    /**
     * 接收消息
     */
    void received(CtrClient c, Messages.Message data, Map<Messages.Message, Unit> queue);

    /**
     * 发送消息
     */
    void sent(CtrClient c, Messages.Message data);

}
