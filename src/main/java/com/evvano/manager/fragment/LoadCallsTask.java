/*
 * Background job that fetches the call balance for the stored token and phone. A successful result
 * goes to the main thread for display, and any failure becomes a toast.
 */
package com.evvano.manager.fragment;

import com.evvano.manager.network.ApiClient;
import com.evvano.manager.costants.MyApplication;
import com.evvano.manager.domain.Status;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.TreeMap;

class LoadCallsTask implements Runnable {
    final MeFragment fragment;

    LoadCallsTask(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            String tokenTime = (String) PrefUtils.getValue(AppUtils.getAppContext(), "token", "");
            // Only the part before the first underscore is sent as the token, so a stored
            // "abc_123" sends "abc"; an empty preference splits into a single empty part.
            String[] tokenParts = tokenTime.split("_");
            TreeMap<String, String> params = new TreeMap<>();
            params.put("token", tokenParts[0]);
            params.put("phone", (String) PrefUtils.getValue(AppUtils.getAppContext(), "phone", ""));
            Status callInfo = ApiClient.getInstance().postSignedWithToken(params, "https://app.phone-service.example/api/user/querycalls", new Status());
            if (callInfo != null && callInfo.status == 1) {
                // View updates go through the main handler because this runs on a pool thread.
                MyApplication.getMainHandler().post(new ShowCallsTask(this, callInfo));
            } else
                ToastUtils.showShortOnMainThread(callInfo == null ? "请求失败" : callInfo.info);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShortOnMainThread("网络错误,请点击重试");
        }
    }
}
