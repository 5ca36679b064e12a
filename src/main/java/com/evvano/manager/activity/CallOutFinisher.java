/*
 * Closes the call-out screen; CallOutTask posts it with a three-second delay.
 */
package com.evvano.manager.activity;

 class CallOutFinisher implements Runnable
{
  final CallOutTask task;

  CallOutFinisher(CallOutTask task){
    this.task = task;
  }
  @Override
  public void run()
  {
    this.task.activity.finish();
  }
}
