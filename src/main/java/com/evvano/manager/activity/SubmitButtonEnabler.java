/*
 * Enables the submit_gold view again on the UI thread after GoldExchangeTask finishes.
 */
package com.evvano.manager.activity;

 class SubmitButtonEnabler implements Runnable{

	final GoldExchangeTask task;

	SubmitButtonEnabler(GoldExchangeTask task){
		this.task = task;
	}

	@Override
	public void run()
	{
		this.task.activity.findViewByName("submit_gold").setEnabled(true);
	}
}
