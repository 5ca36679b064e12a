/*
 * Submits an exchange of the selected goods for gold on a worker thread. The goods' id, name and
 * price are posted with the token; the server's message is shown for any reply, a success also
 * posts GoldBalanceUpdater, and SubmitButtonEnabler is posted afterwards whether the request
 * succeeded, failed or hit an IOException.
 */
package com.evvano.manager.activity;

import com.evvano.manager.domain.ShopPay;
import com.evvano.manager.domain.Status;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.TreeMap;

 class GoldExchangeTask implements Runnable {

	GoldExchangeTask(ExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String tokenTime = (String) PrefUtils.getValue(AppUtils.getAppContext(),
					"token", "");
			String token = tokenTime.split("_")[0];
			TreeMap<String, String> params = new TreeMap<String, String>();
			// selectedIndex must be a valid index into goods when this runs, since it is read here
			// on the worker thread.
			ShopPay.DataEntity goods = this.activity.goods
					.get(this.activity.selectedIndex);
			params.put("token", token);
			params.put("goods_id", goods.goods_id + "");
			params.put("goods_name", goods.goods_name);
			params.put("goods_price", goods.goods_price);
			Status status = ApiClient.getInstance()
					.postSignedWithToken(params,
							"https://server.example/api/user/callfee", new Status());
			if (status != null) {
				ToastUtils.showShortOnMainThread(status.info);
				if (status.status == 1) {
					this.activity.runOnUiThread(new GoldBalanceUpdater(this));
				}
			}
		} catch (IOException ie) {
			ie.printStackTrace();
			ToastUtils.showShortOnMainThread("网络错误, 请重试");
		}
		this.activity.runOnUiThread(new SubmitButtonEnabler(this));
	}

	final ExchangeActivity activity;
}
