package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's {@code cn.sharesdk.tencent.qq.QQ} platform (ShareSDK is not
 * served here); shares with the link from titleUrl.
 */
public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String linkOf(ShareParams params) {
        return params.getTitleUrl();
    }
}
