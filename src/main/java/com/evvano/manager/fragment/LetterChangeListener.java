/*
 * Responds to the letter bar: it shows the tapped letter in an overlay and selects the list group
 * whose position matches that letter in AlphabetIndex.indexTitles. It hides the overlay when the
 * selection clears.
 */
package com.evvano.manager.fragment;

import android.view.View;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.adapter.AlphabetIndex;
import com.evvano.manager.custom_view.LetterBar;

class LetterChangeListener implements LetterBar.OnLetterSelectListener {
    final FriendFragment fragment;

    LetterChangeListener(FriendFragment friendFragment) {
        fragment = friendFragment;
    }

    @Override
    public void onLetterSelected(String letter) {
        fragment.rootView.findViewById(R.id.letter).setVisibility(View.VISIBLE);
        TextView textView = (TextView) fragment.rootView.findViewById(R.id.letter);
        textView.setText(letter);
        // Group i is assumed to match title i. Every title is scanned, so if several match, the
        // last one is selected; with no match, the selection does not change.
        for (int i = 0; i < AlphabetIndex.indexTitles.size(); i++) {
            if (AlphabetIndex.indexTitles.get(i).equals(letter)) {
                fragment.friendList.setSelectedGroup(i);
            }
        }
    }

    @Override
    public void onSelectionCleared() {
        fragment.rootView.findViewById(R.id.letter).setVisibility(View.GONE);
    }
}
