/*
 * Robolectric tests for SearchActivity. The first test reaches it as a user would, from the first
 * row of the friend tab in MainActivity, and reuses that intent so the screen gets the same
 * extras. It then checks that setting the box text filters friends by phone digits or by name,
 * with no submit step. The second test starts the screen directly with an empty "data" list.
 */
package com.evvano.manager.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.evvano.manager.Backend;
import com.evvano.manager.R;
import com.evvano.manager.domain.FriendList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void searchBarOpensSearchThatMatchesPhonesAndNames() throws Exception {
        Backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // button2 shows the friend tab, which is fragment index 1 in main.fragments.
        main.findViewById(R.id.button2).performClick();
        ExpandableListView friends = main.fragments.get(1).getView().findViewById(R.id.phone_list);
        Backend.waitFor(() -> friends.getExpandableListAdapter().getGroupCount() > 0);
        // Row 0 of the flat list view is clicked and must start SearchActivity; that intent then
        // builds the screen below.
        friends.getAdapter().getView(0, null, friends).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText box = search.findViewById(R.id.search_contacts);
        ListView results = search.findViewById(R.id.listview);
        box.setText("1111");
        // Filtering happens as soon as the text is set: two friends' phones contain "1111", and
        // one name contains the character typed next.
        assertEquals(2, results.getAdapter().getCount());
        box.setText("李");
        assertEquals(1, results.getAdapter().getCount());
        shadowOf(results).performItemClick(0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), next.getComponent().getClassName());
        // The clicked result passes the whole friend entry as the serializable "info" extra.
        assertEquals("李四", ((FriendList.DataEntity) next.getSerializableExtra("info")).remark_name);
        box.setText("");
        // An empty query shows no rows, not the full list.
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void noFriendsToasts() {
        // The friend list reaches the screen in the "data" extra. With an empty list, any query
        // shows the no-contacts toast and leaves the results empty.
        Intent empty = new Intent().putExtra("data", new ArrayList<FriendList.DataEntity>());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, empty).setup().get();
        ((EditText) search.findViewById(R.id.search_contacts)).setText("1");
        assertEquals("暂没有联系人", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) search.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
