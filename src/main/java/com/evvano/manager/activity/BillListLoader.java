/*
 * Fetches one page of the user's account log on a worker thread and hands the entries to the UI
 * thread. It reads the saved token, posts it with the page number, and on success posts a
 * BillListUpdater, which appends the entries to the activity's bill list.
 */
package com.evvano.manager.activity;

import com.evvano.manager.domain.BillList;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.TreeMap;

class BillListLoader implements Runnable {
    final BillDetailsActivity activity;
    final String page;

    BillListLoader(BillDetailsActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }
    @Override
    public void run() {
        try {
            String token = (String) PrefUtils.getValue(AppUtils.getAppContext(), "token", "");
            // Only the part before the first underscore is sent, so a stored "abc_123" becomes
            // "abc"; a value with no underscore is sent whole.
            token = token.split("_")[0];
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("token", token);
            params.put("p", page);
            BillList billList = ApiClient.getInstance().postSignedWithToken(params, "https://server.example/api/user/getaccountlog", new BillList());
            // An empty page still reaches the updater below; only a null result stops here.
            if (billList == null || billList.data.size() < 1) {
                ToastUtils.showShortOnMainThread("暂无数据");
            }
            if (billList == null) {
                return;
            }
            activity.runOnUiThread(new BillListUpdater(this, billList.data));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShortOnMainThread("网络错误");
        }
    }
}
