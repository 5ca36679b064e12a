/*
 * Background loader for the friend list. It sends a signed request carrying the token, and when
 * the reply has status 1 and data it posts RefreshListTask to the main thread. A network error
 * shows a toast instead.
 */
package com.evvano.manager.fragment;

import com.evvano.manager.costants.MyApplication;
import com.evvano.manager.domain.FriendList;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.TreeMap;

class FriendLoadTask implements Runnable {
    final FriendFragment fragment;

    FriendLoadTask(FriendFragment friendFragment) {
        fragment = friendFragment;
    }

    @Override
    public void run() {
        final FriendList list;
        try {
            // TreeMap keeps the parameters sorted by key name.
            TreeMap rawParams = new TreeMap();
            // Only the part of the stored token before the first "_" is sent, e.g. "abc_42" →
            // "abc".
            rawParams.put("token", ((String)PrefUtils.getValue(AppUtils.getAppContext(), "token", "")).split("_")[0]);
            list = ApiClient.getInstance().postSignedWithToken(rawParams, "https://api.service.example/api/user/friendlist", new FriendList());
            // The list is replaced only on status 1 with data, by the refresh posted to the main
            // thread. Other responses are dropped silently.
            if (null != list && list.status == 1) {
                if (null != list.data) {
                    MyApplication.getMainHandler().post(new RefreshListTask(this, list));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Shown through the main thread because this method runs on a pool thread.
            ToastUtils.showShortOnMainThread("网络错误");
        }
    }
}
