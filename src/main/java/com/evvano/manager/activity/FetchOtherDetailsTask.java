/*
 * Loads one activity's details from the server on a background thread and stores the result on the
 * OtherDetails screen. When the status is 1 and data is present, it posts ShowOtherDetailsTask to
 * the main handler to render them. Any other non-null response shows the server's info message
 * instead.
 */
package com.evvano.manager.activity;

import com.evvano.manager.costants.MyApplication;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;

class FetchOtherDetailsTask implements Runnable {
    final OtherDetails details;

    FetchOtherDetailsTask(OtherDetails details) {
        this.details = details;
    }

    @Override
    public void run() {
        try {
            String url = "https://app.backend.example/api/main/activitydetail?id=" + details.activityId;
            // The result replaces details.details, which ShowOtherDetailsTask later reads, so it
            // must be set before the task is posted.
            details.details = ApiClient.getInstance().getData(url, new com.evvano.manager.domain.OtherDetails());
            if (details.details != null) {
                if (details.details.status == 1 && details.details.data != null) {
                    MyApplication.getMainHandler().post(new ShowOtherDetailsTask(this));
                } else {
                    ToastUtils.showShortOnMainThread(details.details.info);
                }
            }
        } catch (IOException e) {
            // On a network error, control passes back to the screen's loadDetails before the trace
            // is printed.
            details.loadDetails();
            e.printStackTrace();
        }
    }
}
