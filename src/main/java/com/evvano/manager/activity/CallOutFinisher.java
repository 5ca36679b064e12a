package com.evvano.manager.activity;

 class CallOutFinisher implements Runnable
{
  final CallOutTask task;

  CallOutFinisher(CallOutTask paramCallOutTask){
    this.task = paramCallOutTask;
  }
  @Override
  public void run()
  {
    this.task.activity.finish();
  }
}
