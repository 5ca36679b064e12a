/*
 * Tests the grouped contacts screen, which sorts its built-in sample names into letter groups in
 * an ExpandableListView and selects groups from a letter bar. The loop reads every group title,
 * checks that each group is expanded, and records which group holds 广州 and where abc and *** land.
 * The titles must start with A and end with #, have the rest sorted, and equal the shared
 * AlphabetIndex.indexTitles. A touch on the letter bar must show the letter overlay and select the
 * matching group.
 */
package com.evvano.manager.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.adapter.AlphabetIndex;
import com.evvano.manager.domain.ContactsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupContactsTest {

    @Test
    public void groupsSampleNamesAndLetterBarSelectsGroup() {
        GroupContacts activity = Robolectric.buildActivity(GroupContacts.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.phone_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        List<String> titles = new ArrayList<>();
        int guangzhou = -1;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            String title = ((TextView) adapter.getGroupView(g, true, null, list)).getText().toString();
            titles.add(title);
            assertTrue(list.isGroupExpanded(g));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                String name = ((ContactsInfo) adapter.getChild(g, c)).name;
                // 广州 is expected under G, which the letter-bar touch below checks by selecting
                // this group.
                if (name.equals("广州")) guangzhou = g;
                if (name.equals("abc")) assertEquals("A", title);
                // Names that do not start with a letter are filed under #.
                if (name.equals("***")) assertEquals("#", title);
            }
        }
        assertEquals("A", titles.get(0));
        assertEquals("#", titles.get(titles.size() - 1));
        // Every title except the final # must already be in sorted order.
        List<String> sorted = new ArrayList<>(titles.subList(0, titles.size() - 1));
        java.util.Collections.sort(sorted);
        assertEquals(sorted, titles.subList(0, titles.size() - 1));
        assertEquals(titles, AlphabetIndex.indexTitles);

        View bar = activity.findViewById(R.id.letterbar);
        // Aims at the middle of G's slot, since the bar's height is split evenly among the titles.
        // For example, with 10 titles, G at index 4 and a 500 px bar, y = 4.5 × 50 = 225.
        float y = (titles.indexOf("G") + 0.5f) * bar.getHeight() / titles.size();
        long now = SystemClock.uptimeMillis();
        // Pressing down shows the overlay with G and selects G's group; lifting the finger hides
        // the overlay again.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView letter = activity.findViewById(R.id.letter);
        assertEquals(View.VISIBLE, letter.getVisibility());
        assertEquals("G", letter.getText().toString());
        assertEquals(guangzhou, ExpandableListView.getPackedPositionGroup(list.getSelectedPosition()));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, letter.getVisibility());
    }
}
