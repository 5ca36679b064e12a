package com.evvano.manager.activity;

import android.support.v7.widget.RecyclerView;

class BillListUpdater implements Runnable {
    final BillListLoader loader;

    BillListUpdater(BillListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // The adapter's list changes here, on the UI thread.
        loader.activity.bills.addAll(loader.datas);
        ((RecyclerView) loader.activity.findViewByName("bill_list"))
                .setAdapter(loader.activity.adapter);
    }
}
