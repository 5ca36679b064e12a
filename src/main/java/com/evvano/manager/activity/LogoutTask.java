/*
 * Logs the user out on a background thread by posting the token part of the saved value to the
 * logout endpoint. On success it signs the profile out of analytics and posts LogoutUiTask to
 * clear local state and navigate. A toast reports the outcome, and the logout dialog is then
 * closed and dropped.
 */
package com.evvano.manager.activity;

import com.evvano.manager.domain.Status;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.TreeMap;

class LogoutTask implements Runnable {
    final MeDetailActivity activity;

    LogoutTask(MeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The stored token has the form token_timeLimit; only the token part is sent
            String token = (String) PrefUtils.getValue(AppUtils.getAppContext(), "token", "");
            String[] split = token.split("_");
            TreeMap<String, String> params = new TreeMap<>();
            params.put("token", split[0]);
            Status status = ApiClient.getInstance().postSignedWithToken(params,
                    "https://app.backend.example/api/public/logout", new Status());
            if (status != null && status.status == 1) {
                MobclickAgent.onProfileSignOff();
                activity.runOnUiThread(new LogoutUiTask(this));
            }
            // Shown after both success and server refusal. A null status means no response was
            // parsed, so a fallback message is used.
            ToastUtils.showShortOnMainThread(status != null ? status.info : "请求失败");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShortOnMainThread("网络错误,退出失败");
        }
        // Reached after success, refusal and IOException alike. Nulling the field afterwards
        // leaves no stale dialog reference on the activity.
        activity.logoutDialog.close();
        activity.logoutDialog = null;
    }
}
