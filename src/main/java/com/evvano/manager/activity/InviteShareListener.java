/*
 * Receives share callbacks for the invite screen. Errors and cancellations each raise a short
 * toast on the main thread, errors also log the throwable's message, and a successful result does
 * nothing.
 */
package com.evvano.manager.activity;

import com.evvano.manager.util.LogUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class InviteShareListener implements UMShareListener {
    final InviteFriend activity;

    InviteShareListener(InviteFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        ToastUtils.showShortOnMainThread("分享失败啦");
        // The throwable may be null, so its message is logged only when one is present.
        if (throwable != null)
            LogUtils.log("throw", "throw:" + throwable.getMessage());

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showShortOnMainThread("分享取消了");
    }
}
