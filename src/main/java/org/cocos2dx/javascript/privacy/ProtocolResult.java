package org.cocos2dx.javascript.privacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One protocol page by type: its name, its HTML content and the protocols it links to. The texts
 * ship with the app; no server is asked.
 */
public class ProtocolResult {
    private final String name;
    private final String content;
    private final List<ProtocolInfo> protocolList;

    private ProtocolResult(String name, String content, List<ProtocolInfo> protocolList) {
        this.name = name;
        this.content = content;
        this.protocolList = protocolList;
    }

    /**
     * The first page names each other protocol in 《》, so the consent dialog links them; an unknown
     * type gives empty content.
     */
    public static ProtocolResult obtain(String type) {
        // All three infos are built on each call. The first page uses them all.
        ProtocolInfo user = ProtocolInfo.obtainUser();
        ProtocolInfo policy = ProtocolInfo.obtainPolicy();
        ProtocolInfo third = ProtocolInfo.obtainThirdSDK();
        if (ProtocolInfo.TYPE_FIRST.equals(type)) {
            // The link list follows the order in the text: user, policy, third-party SDK.
            return new ProtocolResult(ProtocolInfo.obtainFirst().getName(),
                    "<p>欢迎来到本游戏！在使用前，请仔细阅读《" + user.getName() + "》、《" + policy.getName()
                            + "》和《" + third.getName() + "》。</p><p>点击“同意”即表示您已阅读并同意上述协议。</p>",
                    Arrays.asList(user, policy, third));
        }
        // The first info whose type matches wins. A null type never matches and falls through.
        for (ProtocolInfo info : Arrays.asList(user, policy, third)) {
            if (info.getType().equals(type)) {
                return new ProtocolResult(info.getName(),
                        "<h3>" + info.getName() + "</h3><p>本" + info.getName() + "说明游戏如何提供服务、使用哪些信息，以及您享有的权利。</p>",
                        new ArrayList<>());
            }
        }
        // An unknown type uses the type itself as the name, with empty content and no links.
        return new ProtocolResult(type, "", new ArrayList<>());
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<ProtocolInfo> getProtocolList() {
        return protocolList;
    }
}
