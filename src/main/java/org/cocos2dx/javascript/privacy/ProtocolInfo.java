/*
 * Pairs a protocol type key with its display name, and the obtain factories build the four known
 * types.
 */
package org.cocos2dx.javascript.privacy;

public class ProtocolInfo {
    /**
     * 协议弹窗首页
     */
    public static final String TYPE_FIRST = "first";
    /**
     * 用户协议
     */
    public static final String TYPE_USER = "user";
    /**
     * 隐私政策
     */
    public static final String TYPE_POLICY = "policy";
    /**
     * 第三方共享信息清单
     */
    public static final String TYPE_THIRD = "third";
    private String type;
    /**
     * PrivacyDialog searches for this name inside 《》 brackets to make links. Any difference from
     * the wording in the dialog content means no link is created.
     */
    private String name;

    public ProtocolInfo(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static ProtocolInfo obtainFirst() {
        return new ProtocolInfo(TYPE_FIRST, "协议弹窗首页");
    }

    public static ProtocolInfo obtainUser() {
        return new ProtocolInfo(TYPE_USER, "用户协议");
    }

    public static ProtocolInfo obtainPolicy() {
        return new ProtocolInfo(TYPE_POLICY, "隐私政策");
    }

    public static ProtocolInfo obtainThirdSDK() {
        return new ProtocolInfo(TYPE_THIRD, "第三方信息共享清单");
    }
}
