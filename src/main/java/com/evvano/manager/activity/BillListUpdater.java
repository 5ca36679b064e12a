/*
 * Runs on the UI thread after BillListLoader, appending a fetched page to the activity's bill list
 * and attaching the activity's adapter to the bill_list view.
 */
package com.evvano.manager.activity;

import android.support.v7.widget.RecyclerView;

import com.evvano.manager.domain.BillList;

import java.util.List;

class BillListUpdater implements Runnable {
    final BillListLoader loader;
    /**
     * Entries of one page, appended after those already in the list.
     */
    final List<BillList.DataEntity> datas;

    BillListUpdater(BillListLoader loader, List<BillList.DataEntity> datas) {
        this.loader = loader;
        this.datas = datas;
    }

    @Override
    public void run() {
        // The adapter's list changes here, on the UI thread.
        loader.activity.bills.addAll(datas);
        ((RecyclerView) loader.activity.findViewByName("bill_list"))
                .setAdapter(loader.activity.adapter);
    }
}
