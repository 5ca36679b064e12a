/*
 * Runs on the UI thread once ExchangeLoader has stored the goods list, and builds the goods grid.
 */
package com.evvano.manager.activity;

 class ExchangeListUpdater implements Runnable {
  final ExchangeLoader loader;

  ExchangeListUpdater(ExchangeLoader loader)
  {
    this.loader = loader;
  }

  @Override
  public void run
  () 
   {
    this.loader.activity.buildGoodsGrid();
  }
}
