/*
 * Stand-in for the social-share SDK's result listener (the SDK is not rebuilt here).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    /** The share was handed to the chosen platform. */
    void onResult(SHARE_MEDIA platform);

    /** The share could not be handed on. */
    void onError(SHARE_MEDIA platform, Throwable throwable);

    /** The share list was dismissed; platform is null when no entry was chosen. */
    void onCancel(SHARE_MEDIA platform);
}
