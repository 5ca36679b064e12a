/*
 * Fetches the exchangeable goods list through getData, without token or parameters, on a worker
 * thread, stores it in the activity, and posts ExchangeListUpdater to build the grid.
 */
package com.evvano.manager.activity;

import com.evvano.manager.domain.ShopPay;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;

 class ExchangeLoader implements Runnable
{
  final ExchangeActivity activity;

  ExchangeLoader(ExchangeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    try
    {
      ShopPay shopPay = ApiClient.getInstance().getData(
		          "https://server.example/api/main/callslist", new ShopPay());

      // A null result or a non-success status ends with no message; only an IOException shows one.
      if (shopPay != null && shopPay.status == 1) {
        this.activity.goods = shopPay.data;
        // A null or empty list is stored but no grid is built.
        if (this.activity.goods == null || this.activity.goods.size() <= 0) return;

        this.activity.runOnUiThread(new ExchangeListUpdater(this));
      }
    }
    catch (IOException ie) {
      ie.printStackTrace();
      ToastUtils.showShortOnMainThread("网络错误，请点击重试");
     }
    }
}
