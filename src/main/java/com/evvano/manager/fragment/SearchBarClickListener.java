package com.evvano.manager.fragment;

import android.view.View;

import com.evvano.manager.activity.SearchActivity;
import com.evvano.manager.util.AppUtils;

import java.util.ArrayList;

/**
 * The friend list's search bar: opens SearchActivity with the loaded friends under "data".
 */
class SearchBarClickListener implements View.OnClickListener {
    final FriendFragment fragment;

    SearchBarClickListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startActivityWithSerializable(SearchActivity.class, fragment.getActivity(), "data",
                new ArrayList<>(fragment.friends));
    }
}
