/*
 * Filters the add-friend list by phone number when the search control in the header is clicked.
 */
package com.evvano.manager.activity;

import android.view.View;

class SearchFilterListener implements View.OnClickListener {
    final AddFriendAdapter adapter;
    final AddFirendActivity.SearchHeaderHolder header;

    SearchFilterListener(AddFriendAdapter adapter, AddFirendActivity.SearchHeaderHolder header) {
        this.adapter = adapter;
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        // Refilling from selectedContacts first lets each search start from the full set, so a
        // shorter query can widen the results again. For example, with phones 1350 and 1860 the
        // filter "86" keeps only 1860, and an empty filter keeps both because contains("") is
        // true.
        adapter.activity.contacts.clear();
        adapter.activity.contacts.addAll(adapter.activity.selectedContacts);
        String filter = header.searchEdit.getText().toString().trim();
        // Keep only the contacts whose phone number contains the search text
        for (int i = 0; i < adapter.activity.selectedContacts.size(); i++) {
            if (!adapter.activity.selectedContacts.get(i).phone.contains(filter))
                adapter.activity.contacts.remove(adapter.activity.selectedContacts.get(i));
        }
        adapter.activity.adapter.notifyDataSetChanged();
    }
}
