package com.evvano.manager.fragment;

import android.view.View;

import com.evvano.manager.activity.FriendDetailActivity;
import com.evvano.manager.domain.FriendList;
import com.evvano.manager.util.AppUtils;

/**
 * Opens FriendDetailActivity for the friend captured at bind time, passed serialized under the key
 * "info".
 */
class FriendClickListener implements View.OnClickListener {
    final FriendViewHolder holder;
    final FriendList.DataEntity friend;

    FriendClickListener(FriendViewHolder viewHolder, FriendList.DataEntity frnd) {
        holder = viewHolder;
        friend = frnd;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startActivityWithSerializable(FriendDetailActivity.class, holder.adapter.fragment.getActivity(), "info", friend);
    }
}
