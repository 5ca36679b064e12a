/*
 * Asks the server to remove the current friend, on a worker thread. The server's message is shown
 * for any reply and the activity closes on success; a null reply or an IOException falls through
 * to a check-network message.
 */
package com.evvano.manager.activity;

import com.evvano.manager.domain.Status;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.TreeMap;

  class FriendDeleteTask implements Runnable{

  final FriendDetailActivity activity;

  FriendDeleteTask(FriendDetailActivity activity)  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    try {
      TreeMap params = new TreeMap();
      String tokenTime = (String)PrefUtils.getValue(AppUtils.getAppContext(), "token", "");
      String token = tokenTime.split("_")[0];
      params.put("token", token);
      // A missing friend or phone sends an empty phone value instead of throwing.
      String phone = this.activity.friend!=null&&this.activity.friend.user_phone!=null? this.activity.friend.user_phone:"";
      params.put("phone",phone );
      Status status = ApiClient.getInstance().postSignedWithToken(
                params, "https://server.example/api/user/delfriend",
                new Status());
      if (status != null) {
        ToastUtils.showShortOnMainThread(status.info);
        if (status.status == 1)
          AppUtils.finishActivity(this.activity);
        // Returning here keeps the network message below for failures only.
        return;
      }
   }
    catch (IOException e)
    {
      e.printStackTrace();
     }
   ToastUtils.showShortOnMainThread("请检查网络后重试");
  }
}
