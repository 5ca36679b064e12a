/*
 * Background loader for the call screen. It first reads the device call log into the fragment.
 * Only when that list is null or empty does it request page 1 of the server list with a signed
 * token request. A status of 1 stores the data as contacts; any other response or a network error
 * shows a toast through the main thread. In every case it posts CallListUpdateTask, so the adapter
 * is rebuilt even after a failure.
 */
package com.evvano.manager.fragment;

import com.evvano.manager.costants.MyApplication;
import com.evvano.manager.domain.CallList;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.TreeMap;

class CallLoadTask implements Runnable {
    final CallFragment callFragment;

    CallLoadTask(CallFragment fragment) {
        callFragment = fragment;
    }

    @Override
    public void run() {
        callFragment.records = callFragment.queryCallLog();
        if (null == callFragment.records || callFragment.records.size() < 1) {
            final CallList list;
            try {
                // TreeMap keeps the parameters sorted by key name.
                TreeMap rawParams = new TreeMap();
                // The stored token may have the form "part_rest"; only the text before the first
                // "_" is sent, e.g. "abc_42" → "abc".
                rawParams.put("token", ((String) PrefUtils.getValue(AppUtils.getAppContext(), "token", "")).split("_")[0]);
                rawParams.put("p", "1");
                list = ApiClient.getInstance().postSignedWithToken(rawParams, "https://api.service.example/api/user/calllog", new CallList());
                if (list != null && list.status == 1) {
                    callFragment.contacts = list.data;
                } else {
                    // A null response shows "请求失败"; otherwise the server's info message is shown.
                    ToastUtils.showShortOnMainThread(list == null ? "请求失败" : list.info);
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showShortOnMainThread("网络错误");
            }
        }
        MyApplication.getMainHandler().post(new CallListUpdateTask(this));
    }
}
