/*
 * Its single method receives the send result as a plain string, and there are no loading
 * callbacks.
 */
package com.galvovex.hegang.contract;

/**
 * 微信订阅消息发送结果的view
 */
public interface WxSubMsgView {
    void sendWxSubMsgResult(String result);
}
