/*
 * Runs on the UI thread once CallDetailLoader has filled the activity's records, wrapping them in
 * a CallDetailAdapter with the call_details_header row and attaching it to the call_details_list
 * view.
 */
package com.evvano.manager.activity;

import android.support.v7.widget.RecyclerView;

import com.evvano.manager.R;

 class CallDetailAdapterSetup
  implements Runnable
{
  final CallDetailLoader loader;

  CallDetailAdapterSetup(CallDetailLoader loader)
  {
    this.loader = loader;
  }

  @Override
  public void run()
  {
    CallDetailAdapter callDetailAdapter = new CallDetailAdapter(this,this.loader.activity.records);
    callDetailAdapter.addHeader(R.layout.call_details_header);
    ((RecyclerView)this.loader.activity.findViewByName("call_details_list")).setAdapter(callDetailAdapter);
  }
}
