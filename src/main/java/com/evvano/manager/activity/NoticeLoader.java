/*
 * Background fetch of the notice list into HelpCentreActivity's helpList. A null reply, an empty
 * list or an IOException each end in a toast. Status 1 with data goes to the UI thread through
 * NoticePoster and NoticeAdapterSetter, which attach the adapter; other statuses are ignored.
 */
package com.evvano.manager.activity;

import com.evvano.manager.network.ApiClient;
import com.evvano.manager.domain.HelpCentre;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;

class NoticeLoader implements Runnable {
	final HelpCentreActivity activity;

	NoticeLoader(HelpCentreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			HelpCentre helpCentre = ApiClient
				                                  .getInstance().getData
				                                           ("https://app.service.example/api/main/noticelist",
				                                                    new HelpCentre());
			if (helpCentre == null)
				ToastUtils.showShortOnMainThread("网络请求失败");
			else if (helpCentre.status == 1) {
				// An empty or missing list returns before the activity is touched, so any list
				// already shown stays.
				if (helpCentre.data == null ||
				               helpCentre.data.size() < 1) {
					ToastUtils.showShortOnMainThread("没有数据");
					return;
				}
				activity.helpList = helpCentre.data;
				activity.runOnUiThread(new NoticePoster(this));
			}
		} catch (IOException e) { // 网络连接超时
			ToastUtils.showShortOnMainThread("网络请求超时");
			e.printStackTrace();
		}
	}
}
