/*
 * Loads the call records shown by CallDetailActivity on a worker thread, then posts
 * CallDetailAdapterSetup to the UI thread. With a local record it reads the device call log and
 * keeps the entries for that number; otherwise it asks the server for the remote call's history,
 * first page only.
 */
package com.evvano.manager.activity;

import com.evvano.manager.domain.CallLogDetails;
import com.evvano.manager.domain.RecordEntity;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;
import com.evvano.manager.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

 class CallDetailLoader
  implements Runnable
{
  final CallDetailActivity activity;

  CallDetailLoader(CallDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    if (this.activity.localRecord != null){
	// keep only the local call log entries for this number
	this.activity.records = this.activity.queryCallLog();
	if (this.activity.records == null) this.activity.records = new ArrayList<RecordEntity>();
	List<RecordEntity> data = new ArrayList<RecordEntity>();
	for(int i = 0; i < this.activity.records.size(); i++){
		// Numbers must match exactly as strings, so the same number written with other spacing or
		// a prefix is dropped.
		if(((RecordEntity)this.activity.records.get(i)).number.equals(this.activity.localRecord.number)) {   data.add((RecordEntity)this.activity.records.get(i));}
	}
	// The filtered entries are copied back into the same list object rather than replacing it.
	this.activity.records.clear();
	this.activity.records.addAll(data);
    }

    else{

    	try{
      TreeMap<String, String> params = new TreeMap();
      String tokenTime = (String)PrefUtils.getValue(AppUtils.getAppContext(), "token", "");
      String token = tokenTime.split("_" )[0];
      params.put("token",token);
      params.put("phone",this.activity.remoteCall.phone);
      params.put("p","1");
      CallLogDetails callLog = ApiClient.getInstance().postSignedWithToken(params,
                "https://server.example/api/user/calllogdetail",
                new CallLogDetails());

    // On a null result or a non-success status the records field keeps its earlier value.
    if((callLog != null) && (callLog.status == 1))
      this.activity.records = callLog.data;
    else if (callLog != null)
     {
      ToastUtils.showShortOnMainThread(callLog.info);
      }
    }
   catch (IOException ie)
    {
      ie.printStackTrace();
      ToastUtils.showShortOnMainThread("网络错误");
     }
     }
    // Reached on every path that throws no unchecked exception, so the list is built even when
    // loading failed.
    this.activity.runOnUiThread(new CallDetailAdapterSetup(this));
  }
}
