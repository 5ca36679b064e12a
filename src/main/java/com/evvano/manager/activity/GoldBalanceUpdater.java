/*
 * Runs on the UI thread after a successful exchange and lowers the balance shown in gold_value by
 * the selected goods' price.
 */
package com.evvano.manager.activity;

import android.text.TextUtils;
import android.widget.TextView;

 class GoldBalanceUpdater implements Runnable
{
	final GoldExchangeTask task;

	GoldBalanceUpdater(GoldExchangeTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		String result = ((TextView) this.task.activity.findViewByName("gold_value")).getText().toString().trim();
               // An empty label is left unchanged.
               if(!TextUtils.isEmpty(result)){
		  // skip the five-character "金币余额：" prefix
		  String value = result.substring(5,result.length());
       		  // The label is rebuilt with the same prefix, so "金币余额：120" with a price of 30
       		  // becomes "金币余额：90".
       		  int price = Integer.parseInt(this.task.activity.goods.get(this.task.activity.selectedIndex).goods_price);
		  ((TextView) this.task.activity.findViewByName("gold_value")).setText("金币余额：" +(Integer.parseInt(value)-price));
	   }
		
		
	}
}
