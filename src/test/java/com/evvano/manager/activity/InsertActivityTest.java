/*
 * Tests the add-friend form. The submit helper fills in the phone and remark and taps login_yes. A
 * valid pair is sent to the back end, a toast confirms it, the screen closes, and the friend then
 * appears in the friends tab of the main screen under its letter group. A bad phone, a blank
 * remark or an existing friend leaves the form open with the button enabled.
 */
package com.evvano.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.evvano.manager.Backend;
import com.evvano.manager.R;
import com.evvano.manager.adapter.AlphabetIndex;
import com.evvano.manager.domain.FriendList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class InsertActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static void submit(InsertActivity activity, String phone, String remark) {
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.info)).setText(remark);
        activity.findViewById(R.id.login_yes).performClick();
    }

    @Test
    public void addsFriendThatTheFriendListThenShows() throws Exception {
        Backend.login();
        InsertActivity activity = Robolectric.buildActivity(InsertActivity.class).setup().get();
        submit(activity, "13512345678", "小红");
        // The add is answered by the back end, so the test waits for the screen to finish before
        // reading the toast.
        Backend.waitFor(activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // button2 opens the friends tab, which is fragment 1; its list fills from the server, so
        // the test waits for groups to appear.
        main.findViewById(R.id.button2).performClick();
        ExpandableListView list = main.fragments.get(1).getView().findViewById(R.id.phone_list);
        Backend.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        // The remark 小红 is expected under the X group, as the first child there.
        int x = AlphabetIndex.indexTitles.indexOf("X");
        assertEquals("13512345678", ((FriendList.DataEntity) list.getExpandableListAdapter().getChild(x, 0)).user_phone);
    }

    @Test
    public void badInputAndRefusedAddKeepTheFormOpen() throws Exception {
        Backend.login();
        InsertActivity activity = Robolectric.buildActivity(InsertActivity.class).setup().get();
        View button = activity.findViewById(R.id.login_yes);
        // A malformed phone or a blank remark is rejected with a toast right away, without waiting
        // on the server.
        submit(activity, "12345678901", "小红");
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(button.isEnabled());
        submit(activity, "13512345678", "  ");
        assertEquals("备注为空", ShadowToast.getTextOfLatestToast());
        assertTrue(button.isEnabled());

        submit(activity, "13912345678", "张三");
        // 13912345678 is already a friend, so the server answers 该好友已存在. The wait also requires
        // the button to be enabled again before the checks go on.
        Backend.waitFor(() -> "该好友已存在".equals(ShadowToast.getTextOfLatestToast()) && button.isEnabled());
        assertFalse(activity.isFinishing());
    }
}
