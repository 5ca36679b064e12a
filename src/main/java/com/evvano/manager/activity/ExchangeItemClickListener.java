package com.evvano.manager.activity;

import android.view.View;

 class ExchangeItemClickListener implements View.OnClickListener
{
  final ExchangeActivity activity;
  final int position;

  ExchangeItemClickListener(ExchangeActivity paramExchangeActivity, int paramInt)
  {
    this.activity = paramExchangeActivity;
    this.position = paramInt;
  }

  @Override
  public void onClick(View v){
    this.activity.selectGoods(this.position);
  }
}
