package com.evvano.manager.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final AddFriendAdapter holder;

    ItemClickListener(AddFriendAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        System.out.println("长度为"+holder.activity.contacts.size());
        RecyclerView list = (RecyclerView) holder.activity.findViewByName("add_contacts");
        holder.activity.adapter.removeItem(list.findContainingViewHolder(v).getLayoutPosition());
    }
}
