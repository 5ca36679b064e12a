/*
 * Sends a new remark name for a friend to the server on a worker thread, identifying the friend by
 * the number shown in the friend_phone view. On a success status it posts FriendInfoUpdater to the
 * UI thread; the server's message is shown for any reply, and an IOException shows a network
 * message.
 */
package com.evvano.manager.activity;

import android.widget.TextView;

import com.evvano.manager.domain.Status;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.TreeMap;

  class RemarkNameUpdateTask
  implements Runnable
{
  final RemarkDialogClickListener listener;
  final String remarkName;

  RemarkNameUpdateTask(RemarkDialogClickListener listener, String remarkName)
  {
    this.listener = listener;
    this.remarkName = remarkName;
  }

  @Override
  public void run()
  {
    try {
      TreeMap params = new TreeMap();
      String tokenTime = (String)PrefUtils.getValue(AppUtils.getAppContext(), "token", "");
      String token = tokenTime.split("_")[0];
      params.put("token", token);
      params.put("remark_name", remarkName);
      // The phone is taken, trimmed, from the screen's text at run time rather than from a stored
      // friend object.
      String number = ((TextView)this.listener.activity.findViewByName("friend_phone")).getText().toString().trim();
      params.put("phone", number);
      Status status = ApiClient.getInstance().postSignedWithToken(
                params, "https://server.example/api/user/updatename", new Status());
      if (status != null) {
        if (status.status == 1) {
          this.listener.activity.runOnUiThread(new FriendInfoUpdater(this));
        }
        ToastUtils.showShortOnMainThread(status.info);
       }
    }
    catch (IOException ie) {
      ie.printStackTrace();
      ToastUtils.showShortOnMainThread("网络错误");
     }
   }
}
