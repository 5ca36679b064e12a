/*
 * Removes a row from the add-contacts list when a view inside that row is clicked.
 */
package com.evvano.manager.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final AddFriendAdapter adapter;

    ItemClickListener(AddFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        System.out.println("长度为"+adapter.activity.contacts.size());
        RecyclerView list = (RecyclerView) adapter.activity.findViewByName("add_contacts");
        // findContainingViewHolder finds the row that holds the clicked view. Its current layout
        // position is the index handed to removeItem.
        adapter.activity.adapter.removeItem(list.findContainingViewHolder(v).getLayoutPosition());
    }
}
