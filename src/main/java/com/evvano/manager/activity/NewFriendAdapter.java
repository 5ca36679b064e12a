/*
 * Shows contact names in a RecyclerView for the new-friend screen. It builds FriendViewHolder rows
 * and attaches a click listener to each bound row. Names are read from the separate contacts list
 * at the position given to bindItem, while the base class receives its own list.
 */
package com.evvano.manager.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvano.manager.R;
import com.evvano.manager.adapter.HeaderFooterAdapter;
import com.evvano.manager.domain.ContactsInfo;
import com.evvano.manager.util.AppUtils;

import java.util.List;

class NewFriendAdapter extends HeaderFooterAdapter {
    final NewFirendActivity activity;
    final List contacts;

    NewFriendAdapter(NewFirendActivity activity, List list, List contacts) {
        super(list);
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        Context context = AppUtils.getAppContext();
        // FriendViewHolder is an inner class of the activity, hence activity.new. attachToRoot is
        // false so that the RecyclerView adds the row.
        return activity.new FriendViewHolder(LayoutInflater.from(context).inflate(R.layout.add_contacts_list, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        NewFirendActivity.FriendViewHolder viewHolder = (NewFirendActivity.FriendViewHolder) holder;
        System.out.println("position" + position);
        viewHolder.friendName.setText(((ContactsInfo) contacts.get(position)).name);
        // A new listener is created on every bind, so it carries the position from the current
        // binding even when the row view is recycled.
        viewHolder.friendName.setOnClickListener(new NewFriendClickListener(this, position));
    }
}
