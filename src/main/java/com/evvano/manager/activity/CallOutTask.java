/*
 * Asks the server to place a call to the chosen contact, from a worker thread. The phone must pass
 * the mobile-format check or the landline check; on a success status the activity's call state
 * listener is started on the UI thread, and each other outcome ends by closing the activity three
 * seconds later.
 */
package com.evvano.manager.activity;

import com.evvano.manager.costants.MyApplication;
import com.evvano.manager.domain.Status;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.LogUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.TreeMap;

 class CallOutTask implements Runnable{


	final CallOutActivity activity;
	CallOutTask(CallOutActivity activity) {
		this.activity = activity;
	}
  

  @Override
  public void run()
  {
    try {
      TreeMap params = new TreeMap();
     String token = (String)PrefUtils.getValue(AppUtils.getAppContext(), "token", "");
      	token=token.split("_")[0];
      params.put("token", token);
      // nameAndNumber holds the nickname at index 0 and the phone number at index 1.
      params.put("nickname", this.activity.nameAndNumber[0]);
      params.put("phone", this.activity.nameAndNumber[1]);
     if ((!AppUtils.validateFormat(this.activity.nameAndNumber[1], 0))&&(!AppUtils.isLandlinePhone(this.activity.nameAndNumber[1]))) {
		ToastUtils.showShortOnMainThread("【手机号码有误,座机请加区号】");
      }
	else{
        	Status status = ApiClient.getInstance().postSignedWithToken(
		                params, "https://server.example/api/user/callphone", new Status());
		   if (status != null)
		   LogUtils.log("status",status.status+"----------");
    		if((status != null) && (status.status  == 1))

    		{
		  this.activity.runOnUiThread(new CallStateListenerStarter(this));
		   // Returning here skips the delayed finish, so the screen stays open while the call is
		   // tracked.
		   return;
    }
    else if (status != null) {
      ToastUtils.showShortOnMainThread(status.info);
       }
       }
    } 
   catch (IOException ie) 
   {
      ie.printStackTrace();
      ToastUtils.showShortOnMainThread("网络错误");
     }
   // close the screen shortly after a failed or rejected call
   MyApplication.getMainHandler().postDelayed(new CallOutFinisher(this), 3000L);
  }

}
