/*
 * Robolectric tests for the friend tab, MainActivity's second page, filled from the Backend friend
 * list. Friends are grouped under initial letters whose titles appear in
 * AlphabetIndex.indexTitles. Touching the letter bar selects a group and shows the touched letter
 * in an overlay until the finger lifts. The second test restarts the Backend with one reply
 * changed so that a friend has an empty remark name, then checks where that friend lands and what
 * it shows.
 */
package com.evvano.manager.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evvano.manager.Backend;
import com.evvano.manager.R;
import com.evvano.manager.activity.FriendDetailActivity;
import com.evvano.manager.activity.MainActivity;
import com.evvano.manager.adapter.AlphabetIndex;
import com.evvano.manager.domain.FriendList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void friendTabGroupsBackendFriendsAndOpensDetails() throws Exception {
        Backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button2).performClick();
        ExpandableListView list = main.fragments.get(1).getView().findViewById(R.id.phone_list);
        Backend.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);

        // Group titles run A to Z, with "#" last.
        assertEquals(Arrays.asList("A", "B", "L", "W", "Z", "#"), AlphabetIndex.indexTitles);
        // getChildView builds child 0 of group 4, the "Z" group, outside the list.
        View row = list.getExpandableListAdapter().getChildView(4, 0, true, null, list);
        assertEquals("张三", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("13912345678", ((TextView) row.findViewById(R.id.user_phone)).getText().toString());
        // The circle shows the first character of the remark name.
        assertEquals("张", ((TextView) row.findViewById(R.id.circle_image)).getText().toString());

        View bar = main.findViewById(R.id.letterbar);
        // The bar is split evenly among the six titles. 3.5/6 of its height is the middle of slot
        // 3 (counting from 0), so the touch picks "W".
        float y = 3.5f * bar.getHeight() / 6;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView letter = main.findViewById(R.id.letter);
        assertEquals(View.VISIBLE, letter.getVisibility());
        assertEquals("W", letter.getText().toString());
        // The touch also moves the list selection to group 3, the "W" group.
        assertEquals(3, ExpandableListView.getPackedPositionGroup(list.getSelectedPosition()));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, letter.getVisibility());

        // The row was built outside the list, yet its click still opens the details with that
        // friend as the "info" extra.
        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13912345678", ((FriendList.DataEntity) next.getSerializableExtra("info")).user_phone);

        // a reload refills the shown list on the main thread only
        FriendFragment fragment = (FriendFragment) main.fragments.get(1);
        Object first = fragment.friends.get(0);
        Backend.runOnWorker(new FriendLoadTask(fragment));
        // Straight after the task runs off the main thread, the list still holds the old first
        // entry. It changes only once the main thread runs the posted refill.
        assertSame(first, fragment.friends.get(0));
        Backend.waitFor(() -> fragment.friends.get(0) != first);
    }

    @Test
    public void aFriendWithoutRemarkNameShowsNoInitial() throws Exception {
        // The Backend is started with the two strings shown, turning the "bob" remark name into an
        // empty one.
        Backend.startWith("\"remark_name\": \"bob\"", "\"remark_name\": \"\"");
        Backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button2).performClick();
        ExpandableListView list = main.fragments.get(1).getView().findViewById(R.id.phone_list);
        Backend.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);

        // With that name empty, the "B" group is gone, and group 4 is now "#", which holds the
        // friend without a name.
        assertEquals(Arrays.asList("A", "L", "W", "Z", "#"), AlphabetIndex.indexTitles);
        View row = list.getExpandableListAdapter().getChildView(4, 0, true, null, list);
        assertEquals("", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("13366667777", ((TextView) row.findViewById(R.id.user_phone)).getText().toString());
        // An empty remark name shows the fallback text instead of an initial.
        assertEquals("无", ((TextView) row.findViewById(R.id.circle_image)).getText().toString());
    }
}
