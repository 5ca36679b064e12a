/*
 * Looks up the province and city of the activity's current phone number on a worker thread and,
 * when a province is found, posts PhoneLocationUpdater to fill the header holder.
 */
package com.evvano.manager.activity;

import android.text.TextUtils;

import com.evvano.manager.domain.PhoneLocation;
import com.evvano.manager.network.ApiClient;

 class PhoneLocationLookup
  implements  Runnable
{
  final CallDetailAdapter adapter;
  final CallDetailActivity.CallHeaderViewHolder holder;

  PhoneLocationLookup(CallDetailAdapter adapter, CallDetailActivity.CallHeaderViewHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void run()
  {
    PhoneLocation phoneLocation = ApiClient.queryPhoneLocation("http://apis.baidu.com/showapi_open_bus/mobile/find", this.adapter.setup.loader.activity.phone);

    // A null result or an empty province leaves the location text untouched.
    if ((phoneLocation == null) || (TextUtils.isEmpty(phoneLocation.showapi_res_body.prov))) {
      return;
    }
    this.adapter.setup.loader.activity.runOnUiThread(new PhoneLocationUpdater(this,phoneLocation));
  }
}
