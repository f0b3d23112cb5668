package org.cocos2dx.javascript.privacy;

/**
 * Exactly one of onProtocolClose, onCallbackProtocolResult or onFail is called per request.
 */
public interface ProtocolRequestCallback {
    /**
     * 协议开关关闭
     */
    void onProtocolClose();

    /**
     * 获取协议内容，协议开关开启
     *
     * @param protocolRequestResult 可用于上报
     */
    void onCallbackProtocolResult(ProtocolResult protocolRequestResult);

    /**
     * 协议请求失败
     *
     * @param stateCode 状态码
     * @param desc      请求失败原因
     */
    void onFail(int stateCode, String desc);

    /**
     * 请求的协议类型
     */
    String getProtocolType();
}
