/*
 * Opens FriendDetailActivity for one friend, passing the entry as a Serializable extra under
 * "info", with the fragment's host activity as context.
 */
package com.evvano.manager.fragment;

import android.view.View;

import com.evvano.manager.activity.FriendDetailActivity;
import com.evvano.manager.domain.FriendList;
import com.evvano.manager.util.AppUtils;

class FriendClickListener implements View.OnClickListener {
    final FriendViewHolder holder;
    final FriendList.DataEntity friend;

    FriendClickListener(FriendViewHolder holder, FriendList.DataEntity friend) {
        this.holder = holder;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startActivityWithSerializable(FriendDetailActivity.class, holder.adapter.fragment.getActivity(), "info", friend);
    }
}
