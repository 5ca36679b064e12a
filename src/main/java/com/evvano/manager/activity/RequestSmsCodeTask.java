/*
 * Asks the server to send a registration SMS code to the phone number saved in preferences. Any
 * parsed response or null is shown as a toast, and the countdown then starts. A network error
 * instead toasts a retry hint and re-enables the get-code button on the UI thread.
 */
package com.evvano.manager.activity;

import com.evvano.manager.domain.Status;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.TreeMap;

class RequestSmsCodeTask implements Runnable {
    final Register register;

    RequestSmsCodeTask(Register register) {
        this.register = register;
    }

    @Override
    public void run() {
        try {
            TreeMap<String, String> params = new TreeMap<>();
            String phone = (String) PrefUtils.getValue(AppUtils.getAppContext(), "phone", "");
            params.put("phone", phone);
            Status status = ApiClient.getInstance().postForm(params,
                    "https://app.backend.example/api/public/regsms", new Status());
            ToastUtils.showShortOnMainThread(status != null ? status.info : "请求失败");
            // The countdown message is sent one second later, whether or not the server reported
            // success.
            register.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
        } catch (IOException e) {
            ToastUtils.showShortOnMainThread("验证码获取失败请点击重新获取");
            register.runOnUiThread(new EnableGetCodeTask(this));
            e.printStackTrace();
        }
    }
}
