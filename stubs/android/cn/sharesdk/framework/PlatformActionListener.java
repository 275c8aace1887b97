package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's {@code cn.sharesdk.framework.PlatformActionListener} (ShareSDK is not
 * served here): how a {@link Platform} reports the outcome of an action such as
 * {@link Platform#ACTION_SHARE}.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
