/*
 * Joins the current activity on the server from a background thread. On success with a non-empty
 * join URL, it opens JoinDetails with that URL and returns. Every other outcome falls through to
 * re-enabling the join button on the UI thread.
 */
package com.evvano.manager.activity;

import android.text.TextUtils;

import com.evvano.manager.domain.Status;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;

import java.io.IOException;
import java.util.TreeMap;

class JoinActivityTask implements Runnable {
    final OtherDetails details;

    JoinActivityTask(OtherDetails details) {
        this.details = details;
    }

    @Override
    public void run() {
        try {
            TreeMap<String, String> params = new TreeMap<>();
            String token = (String) PrefUtils.getValue(AppUtils.getAppContext(), "token", "");
            // Only the part of the stored token before the first underscore is sent.
            params.put("token", token.split("_")[0]);
            params.put("aid", details.activityId);
            Status status = ApiClient.getInstance().postSignedWithToken(params,
                    "https://app.backend.example/api/user/activityjoin", new Status());
            // The URL comes from details already loaded by FetchOtherDetailsTask, so
            // details.details and its data must be non-null by now.
            if (status != null && status.status == 1 && !TextUtils.isEmpty(details.details.data.url)) {
                AppUtils.startActivityWithExtra(JoinDetails.class, details, "url", details.details.data.url);
                return;
            }
        } catch (IOException e) {
            // On a network error the screen's joinActivity is called, and the button is still
            // re-enabled below.
            details.joinActivity();
            e.printStackTrace();
        }
        details.runOnUiThread(new EnableJoinButtonTask(this));
    }
}
