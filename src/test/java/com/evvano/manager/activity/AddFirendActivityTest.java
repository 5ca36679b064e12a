/*
 * Robolectric tests drive the add-friend and new-friend screens through their RecyclerView. On the
 * add-friend screen they search by number, bring back the full list when the search box is
 * cleared, remove a row by tapping its name, check the toast from the add button, and check which
 * screen the add-person button starts. The new-friend screen is checked for its sample rows and
 * for the toast shown when a name is tapped. The two helpers read a row's name view by adapter
 * position and run the pending main-looper tasks, which search and removal need before the item
 * count changes.
 */
package com.evvano.manager.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvano.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddFirendActivityTest {

    /**
     * This reads the bound view holder, so it only works for rows already laid out. Position 0
     * holds the search header, which is why names are read from position 1.
     */
    private static TextView nameAt(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.friend_name);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchesRemovesAddsAndOpensInsert() {
        AddFirendActivity activity = Robolectric.buildActivity(AddFirendActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.add_contacts);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("张三0", nameAt(list, 1).getText().toString());

        EditText box = list.findViewById(R.id.search_contacts);
        // Searching "1393" leaves the header plus one row, and that row is 张三3, so the match is
        // made against phone numbers.
        box.setText("1393");
        list.findViewById(R.id.search_phone).performClick();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("张三3", nameAt(list, 1).getText().toString());
        // Clearing the box brings back all ten rows without another click on search.
        box.setText("");
        idle();
        assertEquals(11, list.getAdapter().getItemCount());

        // Tapping the first name removes that row: the count drops from 11 to 10 and 张三1 moves up
        // to position 1.
        nameAt(list, 1).performClick();
        idle();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("张三1", nameAt(list, 1).getText().toString());

        list.findViewById(R.id.add_list).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.add_person).performClick();
        assertEquals(InsertActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newFriendListsTenSamplesAndToastsTappedName() {
        // This screen reuses the add_contacts list id but has no header row: it holds ten items,
        // and position 3 is 李四3.
        NewFirendActivity activity = Robolectric.buildActivity(NewFirendActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.add_contacts);
        assertEquals(10, list.getAdapter().getItemCount());
        nameAt(list, 3).performClick();
        assertEquals("李四3点击", ShadowToast.getTextOfLatestToast());
    }
}
