package com.evvano.manager.activity;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final AddFriendAdapter holder;

    ItemClickListener(AddFriendAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        System.out.println("长度为"+holder.activity.contacts.size());
        holder.activity.adapter.removeItem(holder.activity.contactHolder.getLayoutPosition());
    }
}
