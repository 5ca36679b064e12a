/*
 * Selects one goods item on click; each instance is bound to a fixed position and passes it to
 * ExchangeActivity.selectGoods.
 */
package com.evvano.manager.activity;

import android.view.View;

 class ExchangeItemClickListener implements View.OnClickListener
{
  final ExchangeActivity activity;
  final int position;

  ExchangeItemClickListener(ExchangeActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(View v){
    this.activity.selectGoods(this.position);
  }
}
