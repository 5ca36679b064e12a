/*
 * Background job that fetches the gold count and stores the response directly in the fragment's
 * goldInfo, where the display task and the exchange button read it. Success posts the display
 * task, and a non-success response shows a toast. A network error posts a task that turns the gold
 * label into a retry prompt.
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

class LoadGoldsTask implements Runnable {
    final MeFragment fragment;

    LoadGoldsTask(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            String tokenTime = (String) PrefUtils.getValue(AppUtils.getAppContext(), "token", "");
            String[] tokenParts = tokenTime.split("_");
            TreeMap<String, String> params = new TreeMap<>();
            params.put("token", tokenParts[0]);
            params.put("phone", (String) PrefUtils.getValue(AppUtils.getAppContext(), "phone", ""));
            // This write happens on the pool thread, and goldInfo is replaced even when the
            // response is null or unsuccessful.
            fragment.goldInfo = ApiClient.getInstance().postSignedWithToken(params, "https://app.phone-service.example/api/user/querygolds", new Status());
            if (fragment.goldInfo != null && fragment.goldInfo.status == 1) {
                MyApplication.getMainHandler().post(new ShowGoldsTask(this));
            } else
                ToastUtils.showShortOnMainThread(fragment.goldInfo == null ? "请求失败" : fragment.goldInfo.info);
        } catch (IOException e) {
            MyApplication.getMainHandler().post(new ShowGoldsFailedTask(this));
            e.printStackTrace();
        }
    }
}
