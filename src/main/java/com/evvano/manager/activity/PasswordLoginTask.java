/*
 * Logs in with a phone number and password on a background thread. On status 1 it stores the login
 * token joined to its time limit, signs the phone into analytics, and posts LoginSuccessTask.
 * Otherwise it toasts the server message, a fallback when there is no response, or a network-error
 * message.
 */
package com.evvano.manager.activity;

import android.widget.EditText;

import com.evvano.manager.domain.LoginStatus;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.TreeMap;

class PasswordLoginTask implements Runnable {
    final UserLogin login;

    PasswordLoginTask(UserLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        try {
            TreeMap<String, String> params = new TreeMap<>();
            // Both inputs are trimmed before sending, and the phone field is read and trimmed
            // again below for analytics.
            params.put("phone", ((EditText) login.findViewByName("login_user")).getText().toString().trim());
            params.put("password", ((EditText) login.findViewByName("login_passwrod")).getText().toString().trim());
            LoginStatus loginStatus = ApiClient.getInstance().postForm(params,
                    "https://app.backend.example/api/public/passwordlogin", new LoginStatus());
            if (loginStatus != null && loginStatus.status == 1) {
                // Stored as token_timeLimit, so token "abc" with limit "3600" becomes "abc_3600".
                // LogoutTask and JoinActivityTask recover "abc" by splitting on the underscore.
                String token = loginStatus.data.login_token + "_" + loginStatus.data.login_time_limit;
                PrefUtils.saveValue(AppUtils.getAppContext(), "token", token);
                MobclickAgent.onProfileSignIn(((EditText) login.findViewByName("login_user")).getText().toString().trim());
                login.runOnUiThread(new LoginSuccessTask(this));
            } else {
                ToastUtils.showShortOnMainThread(loginStatus != null ? loginStatus.info : "请求失败");
            }
        } catch (IOException e) {
            ToastUtils.showShortOnMainThread("网络错误请重试");
            e.printStackTrace();
        }
    }
}
