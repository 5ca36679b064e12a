/*
 * Background job that fetches the member-center profile with the stored token only, with no phone.
 * It keeps the response in the fragment's meInfo and posts the view update on success; otherwise
 * it shows the server message or a fixed failure toast.
 */
package com.evvano.manager.fragment;

import com.evvano.manager.network.ApiClient;
import com.evvano.manager.costants.MyApplication;
import com.evvano.manager.domain.MeInfo;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.TreeMap;

class LoadMeInfoTask implements Runnable {
    final MeFragment fragment;

    LoadMeInfoTask(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            String tokenTime = (String) PrefUtils.getValue(AppUtils.getAppContext(), "token", "");
            String[] tokenParts = tokenTime.split("_");
            TreeMap<String, String> params = new TreeMap<>();
            params.put("token", tokenParts[0]);
            // The fragment's details and exchange clicks both check meInfo, so a failed response
            // here disables both until a later load succeeds.
            fragment.meInfo = ApiClient.getInstance().postSignedWithToken(params, "https://app.phone-service.example/api/user/membercenter", new MeInfo());
            if (fragment.meInfo != null && fragment.meInfo.status == 1) {
                MyApplication.getMainHandler().post(new UpdateMeViewsTask(this));
            } else
                ToastUtils.showShortOnMainThread(fragment.meInfo == null ? "请求失败" : fragment.meInfo.info);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShortOnMainThread("网络错误");
        }
    }
}
