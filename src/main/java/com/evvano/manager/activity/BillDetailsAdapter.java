/*
 * Adapts the bill list to a RecyclerView through the header/footer base adapter. Item and footer
 * rows are built as holder types owned by BillDetailsActivity. Item binding reads activity.bills
 * at the position it is given, not the list passed to the constructor.
 */
package com.evvano.manager.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvano.manager.R;
import com.evvano.manager.adapter.HeaderFooterAdapter;
import com.evvano.manager.util.AppUtils;

import java.util.List;

class BillDetailsAdapter extends HeaderFooterAdapter{
    final BillDetailsActivity activity;

    BillDetailsAdapter(BillDetailsActivity activity, List list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        Context context = AppUtils.getAppContext();
        // BillViewHolder is an inner class of the activity, so it needs activity.new. Inflating
        // with attachToRoot false lets the RecyclerView attach the row itself.
        return activity.new BillViewHolder(LayoutInflater.from(context).inflate(R.layout.bill_details_log,parent,false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        BillDetailsActivity.BillViewHolder viewHolder = (BillDetailsActivity.BillViewHolder) holder;
        viewHolder.lengthText.setText(activity.bills.get(position).affect_gold);
        viewHolder.stateText.setText(activity.bills.get(position).type);
        viewHolder.timeText.setText(activity.bills.get(position).create_time);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        Context context = AppUtils.getAppContext();
        // The view type passed in is used directly as the layout resource to inflate for the
        // footer.
        return activity.new FooterViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    /**
     * The footer shows no per-position data, so binding does nothing.
     */
    @Override
    protected void bindFooter(RecyclerView.ViewHolder holder, int position) {
    }
}
