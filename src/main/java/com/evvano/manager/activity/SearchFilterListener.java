package com.evvano.manager.activity;

import android.view.View;

class SearchFilterListener implements View.OnClickListener {
    final AddFriendAdapter holder;
    final AddFirendActivity.SearchHeaderHolder state;

    SearchFilterListener(AddFriendAdapter holder, AddFirendActivity.SearchHeaderHolder state) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        holder.activity.contacts.clear();
        holder.activity.contacts.addAll(holder.activity.selectedContacts);
        String filter = state.searchEdit.getText().toString().trim();
        // Keep only the contacts whose phone number contains the search text
        for (int i = 0; i < holder.activity.selectedContacts.size(); i++) {
            if (!holder.activity.selectedContacts.get(i).phone.contains(filter))
                holder.activity.contacts.remove(holder.activity.selectedContacts.get(i));
        }
        holder.activity.adapter.notifyDataSetChanged();
    }
}
