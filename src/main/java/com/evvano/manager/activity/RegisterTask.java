/*
 * Submits the registration form on a background thread. The phone comes from saved preferences,
 * the nickname, password and SMS code come from the screen, and the phone_service and
 * phone_address values are split from the "location" intent extra. Status 1 stores the token and
 * posts RegisterSuccessTask. Every other outcome ends in a toast.
 */
package com.evvano.manager.activity;

import android.widget.EditText;

import com.evvano.manager.domain.LoginStatus;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.TreeMap;

class RegisterTask implements Runnable {
    final Register register;

    RegisterTask(Register register) {
        this.register = register;
    }

    @Override
    public void run() {
        try {
            TreeMap<String, String> params = new TreeMap<>();
            // "location" extra has the form service_address
            String phoneService = register.getIntent().getStringExtra("location");
            // The extra must contain an underscore. For example, "X_Y" gives "X" as phone_service
            // and "Y" as phone_address, while a value with no underscore leaves split[1] out of
            // range.
            String[] split = phoneService.split("_");
            // The phone is read from preferences rather than a field, so it must have been saved
            // earlier, for example by VerifyRegisterTask. It defaults to empty.
            String phone = (String) PrefUtils.getValue(AppUtils.getAppContext(), "phone", "");
            params.put("phone", phone);
            params.put("nickname", ((EditText) register.findViewByName("user_name")).getText().toString().trim());
            // The password is taken from the field named login_user on this screen.
            params.put("password", ((EditText) register.findViewByName("login_user")).getText().toString().trim());
            params.put("scode", ((EditText) register.findViewByName("register_code")).getText().toString().trim());
            params.put("phone_address", split[1]);
            params.put("phone_service", split[0]);
            params.put("reg_way", "1");
            LoginStatus loginStatus = ApiClient.getInstance().postForm(params,
                    "https://app.backend.example/api/public/register", new LoginStatus());
            if (loginStatus != null && loginStatus.status == 1) {
                // Uses the same token_timeLimit form as the password login, so other tasks can
                // split it the same way.
                String token = loginStatus.data.login_token + "_" + loginStatus.data.login_time_limit;
                PrefUtils.saveValue(AppUtils.getAppContext(), "token", token);
                this.register.runOnUiThread(new RegisterSuccessTask(this));
                // Returning here skips the failure toast below.
                return;
            }
            ToastUtils.showShortOnMainThread(loginStatus != null ? loginStatus.info : "请求失败");
        } catch (IOException e) {
            ToastUtils.showShortOnMainThread("网络错误请重试");
            e.printStackTrace();
        }
    }
}
