/*
 * Shows a short toast naming the tapped contact, using the position captured when the row was
 * bound.
 */
package com.evvano.manager.activity;

import android.view.View;

import com.evvano.manager.domain.ContactsInfo;
import com.evvano.manager.util.ToastUtils;

class NewFriendClickListener implements View.OnClickListener {
    final NewFriendAdapter adapter;
    final int position;

    NewFriendClickListener(NewFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The captured position indexes the adapter's contacts list, so that list must still hold
        // an entry at that index.
        ToastUtils.showShort(adapter.activity, ((ContactsInfo)adapter.contacts.get(position)).name + "点击");
    }
}
