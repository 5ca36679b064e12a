package com.evvano.manager.activity;

 class ExchangeListUpdater implements Runnable {
  final ExchangeLoader loader;

  ExchangeListUpdater(ExchangeLoader paramExchangeLoader)
  {
    this.loader = paramExchangeLoader;
  }

  @Override
  public void run
  () 
   {
    this.loader.activity.buildGoodsGrid();
  }
}
