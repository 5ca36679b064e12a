/*
 * Runs on the UI thread after a successful call request and registers a new instance of the
 * activity's CallStateListener with the TelephonyManager for call state changes.
 */
package com.evvano.manager.activity;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

 class CallStateListenerStarter implements Runnable
{
  final CallOutTask task;

  CallStateListenerStarter(CallOutTask task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    TelephonyManager telephonyManager = (TelephonyManager)this.task.activity.getSystemService(Context.TELEPHONY_SERVICE);
    telephonyManager.listen(this.task.activity.new CallStateListener(),
		PhoneStateListener.LISTEN_CALL_STATE);
	}
}
