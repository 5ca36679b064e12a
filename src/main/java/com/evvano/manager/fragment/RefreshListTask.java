/*
 * Replaces the friend list contents with a freshly loaded list, notifies the friend adapter and
 * redraws the letter bar.
 */
package com.evvano.manager.fragment;

import com.evvano.manager.R;
import com.evvano.manager.custom_view.LetterBar;
import com.evvano.manager.domain.FriendList;

class RefreshListTask implements Runnable {
    final FriendLoadTask loadTask;
    final FriendList list;

    RefreshListTask(FriendLoadTask loadTask, FriendList list) {
        this.loadTask = loadTask;
        this.list = list;
    }

    @Override
    public void run() {
        // Clearing and refilling keeps the same friends object, so anything holding that reference
        // sees the new entries.
        loadTask.fragment.friends.clear();
        loadTask.fragment.friends.addAll(list.data);
        loadTask.fragment.friendAdapter.notifyDataSetChanged();
        LetterBar bar = (LetterBar) loadTask.fragment.rootView.findViewById(R.id.letterbar);
        bar.invalidate();
    }
}
