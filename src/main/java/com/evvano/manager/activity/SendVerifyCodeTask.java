/*
 * Requests a login SMS code on a background thread for the phone typed on the VerifyLogin screen.
 * Any parsed response toasts its info with a hint to check the number and starts the countdown one
 * second later. A null response or network error falls through to a single failure toast.
 */
package com.evvano.manager.activity;

import android.widget.EditText;

import com.evvano.manager.domain.Status;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.TreeMap;

class SendVerifyCodeTask implements Runnable {
    final VerifyLogin login;

    SendVerifyCodeTask(VerifyLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        try {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("phone", ((EditText) login.findViewByName("login_user")).getText().toString().trim());
            Status status = ApiClient.getInstance().postForm(params,
                    "https://app.backend.example/api/public/sms", new Status());
            if (status != null) {
                ToastUtils.showShortOnMainThread(status.info + "没有收到请检查手机号");
                login.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                // Returning here skips the failure toast below.
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        ToastUtils.showShortOnMainThread("验证码获取失败请点击重新获取");
    }
}
