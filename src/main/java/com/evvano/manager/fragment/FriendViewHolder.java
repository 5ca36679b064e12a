/*
 * Binds one friend row: it fills the name, the phone and a one-character avatar, and attaches a
 * click that opens the detail screen for that friend.
 */
package com.evvano.manager.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.adapter.GroupedContactAdapter;
import com.evvano.manager.domain.FriendList;

class FriendViewHolder extends GroupedContactAdapter<FriendList.DataEntity>.ChildBinder {
    public TextView avatarText, nameText, phoneText;
    final FriendAdapter adapter;

    FriendViewHolder(FriendAdapter friendAdapter) {
        // ChildBinder is an inner class of GroupedContactAdapter, so it needs the adapter as its
        // enclosing instance; Java's qualified super call supplies it.
        friendAdapter.super();
        adapter = friendAdapter;
    }

    @Override
    public void bind(View view, FriendList.DataEntity friend) {
        // The views are looked up again on every bind, so these fields always point at the most
        // recently bound row.
        avatarText = (TextView) view.findViewById(R.id.circle_image);
        nameText = (TextView) view.findViewById(R.id.user_name);
        phoneText = (TextView) view.findViewById(R.id.user_phone);
        nameText.setText(friend.remark_name);
        phoneText.setText(friend.user_phone);
        // The avatar shows the first character of remark_name, e.g. "Alice" gives "A", or "无" for
        // an empty name.
        String initial = TextUtils.isEmpty(friend.remark_name) ? "无" : friend.remark_name.substring(0, 1);
        avatarText.setText(initial);
        // A new listener is created on each bind, carrying this entry, so a reused row view opens
        // the friend it currently shows.
        view.setOnClickListener(new FriendClickListener(this, friend));
    }
}
