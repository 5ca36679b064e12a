package com.evvano.manager.fragment;

import com.evvano.manager.R;
import com.evvano.manager.custom_view.LetterBar;

class RefreshListTask implements Runnable {
    final FriendLoadTask outer;

    RefreshListTask(FriendLoadTask t) {
        outer = t;
    }

    @Override
    public void run() {
        outer.fragment.friendAdapter.notifyDataSetChanged();
        LetterBar bar = (LetterBar) outer.fragment.rootView.findViewById(R.id.letterbar);
        bar.invalidate();
    }
}
