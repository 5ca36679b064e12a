/*
 * Connects the letter bar to the grouped contact list. While a letter is selected, that letter is
 * shown large in the centre and the matching group is selected. Clearing the selection hides the
 * big letter.
 */
package com.evvano.manager.activity;

import android.view.View;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.adapter.AlphabetIndex;
import com.evvano.manager.custom_view.LetterBar;

/**
 * 滑动字母条时更新
 */
class LetterBarListener implements LetterBar.OnLetterSelectListener {
	final GroupContacts activity;

	LetterBarListener(GroupContacts contacts) {
		activity = contacts;
	}

	@Override
	public void onLetterSelected(String letter) {
		(activity.findViewById(R.id.letter)).setVisibility
			      (View.VISIBLE);
		// 中间的大字母
		((TextView) activity.findViewById(R.id.letter))
			      .setText(letter);
		// The loop does not stop at a match, so a title listed twice would select its last group;
		// a letter with no group leaves the selection unchanged.
		for (int i = 0; i < AlphabetIndex.indexTitles.size() ; i++) {
			if (AlphabetIndex.indexTitles.get(i).equals(letter)) { // 找到所在分组
				activity.contactsList.setSelectedGroup(i);
			}
		}
	}

	@Override
	public void onSelectionCleared() {
		(activity.findViewById(R.id.letter)).setVisibility
			      (View.GONE);
	}
}
