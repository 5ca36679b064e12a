/*
 * Posts the typed phone number and SMS code to the register endpoint on a background thread. On
 * status 1 it stores the token and phone, signs the phone into analytics, and posts
 * VerifyRegisterSuccessTask. A refusal or network error toasts and posts VerifyRegisterFailTask. A
 * null response toasts and closes the loading dialog directly.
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

class VerifyRegisterTask implements Runnable {
    final VerifyLogin login;

    VerifyRegisterTask(VerifyLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        try {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("phone", ((EditText) login.findViewByName("login_user")).getText().toString().trim());
            params.put("scode", ((EditText) login.findViewByName("register_code")).getText().toString().trim());
            params.put("reg_way", "1");
            LoginStatus loginStatus = ApiClient.getInstance().postForm(params,
                    "https://app.backend.example/api/public/register", new LoginStatus());
            if (loginStatus == null) {
                ToastUtils.showShortOnMainThread("请求失败");
                // The dialog is closed here and the method returns, so VerifyRegisterFailTask
                // below is not posted.
                login.loadingDialog.close();
                return;
            } else if (loginStatus.status == 1) {
                // Uses the same token_timeLimit form as the password login.
                String token = loginStatus.data.login_token + "_" + loginStatus.data.login_time_limit;
                PrefUtils.saveValue(AppUtils.getAppContext(), "token", token);
                // The phone is saved because RegisterTask and RequestSmsCodeTask read it from
                // preferences rather than from a field.
                PrefUtils.saveValue(AppUtils.getAppContext(), "phone", ((EditText) login.findViewByName("login_user")).getText().toString().trim());
                MobclickAgent.onProfileSignIn(((EditText) login.findViewByName("login_user")).getText().toString().trim());
                login.runOnUiThread(new VerifyRegisterSuccessTask(this));
                return;
            } else {
                ToastUtils.showShortOnMainThread(loginStatus.info);
            }
        } catch (IOException e) {
            ToastUtils.showShortOnMainThread("网络错误请重试");
            e.printStackTrace();
        }
        // Reached only after a server refusal or an IOException.
        login.runOnUiThread(new VerifyRegisterFailTask(this));
    }
}
