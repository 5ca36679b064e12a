/*
 * Background job that posts an add-friend request built from the InsertActivity's phone and remark
 * fields and the cached token. It toasts the server's message and closes the screen on success.
 * Whenever it reaches its end, it hands EnableLoginButton to the UI thread so the submit button is
 * enabled again.
 */
package com.evvano.manager.activity;

import android.widget.EditText;

import com.evvano.manager.network.ApiClient;
import com.evvano.manager.domain.Status;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.TreeMap;

class AddFriendTask implements Runnable {
	final InsertActivity activity;

	AddFriendTask(InsertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			TreeMap<String, String> postData =
				      new TreeMap<String, String>();
			String tokenTime =
				      (String) PrefUtils.getValue(AppUtils.getAppContext(),
				               "token", ""); // 本地缓存中的token
			// The cached value is split at underscores and only the first piece is sent, so
			// "aa_bb" sends "aa".
			String token = tokenTime.split("_")[0];
			postData.put("token", token);
			postData.put("phone",
				      ((EditText) activity.findViewByName("phone")).getText().toString()
					               .trim());
			postData.put("remark_name",
				      ((EditText) activity.findViewByName("info")).getText().toString()
					               .trim());
			Status status =
				      ApiClient.getInstance().postSignedWithToken(
				               postData, "https://app.service.example/api/user/addfriend",
				               new Status());
			if (status != null) {
				ToastUtils.showShortOnMainThread(status.info);
				// Status 1 is success; any other status only shows the toast and leaves the screen
				// open.
				if (status.status == 1) {
					AppUtils.finishActivity
						      (activity); // 添加成功，返回
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtils.showShortOnMainThread("网络错误");
		}

		// Reached alike after success, a failed status, a null reply or a caught IOException.
		activity.runOnUiThread(
			      new EnableLoginButton(this));
	}
}
