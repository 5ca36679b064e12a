package com.evvano.manager.fragment;

import com.evvano.manager.R;
import com.evvano.manager.custom_view.LetterBar;
import com.evvano.manager.domain.FriendList;

class RefreshListTask implements Runnable {
    final FriendLoadTask outer;
    final FriendList list;

    RefreshListTask(FriendLoadTask t, FriendList l) {
        outer = t;
        list = l;
    }

    @Override
    public void run() {
        outer.fragment.friends.clear();
        outer.fragment.friends.addAll(list.data);
        outer.fragment.friendAdapter.notifyDataSetChanged();
        LetterBar bar = (LetterBar) outer.fragment.rootView.findViewById(R.id.letterbar);
        bar.invalidate();
    }
}
