package com.evvano.manager.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the search box of the add-friend list. When the box is emptied, every contact of
 * selectedContacts is shown again.
 */
class AddFriendSearchWatcher implements TextWatcher {
    final AddFriendAdapter adapter;

    AddFriendSearchWatcher(AddFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the text after the change matters.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Handled in afterTextChanged.
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing is redrawn when every contact already shows.
        if (TextUtils.isEmpty(s.toString().trim())
                && !adapter.activity.contacts.equals(adapter.activity.selectedContacts)) {
            adapter.activity.contacts.clear();
            adapter.activity.contacts.addAll(adapter.activity.selectedContacts);
            adapter.activity.adapter.notifyDataSetChanged();
        }
    }
}
