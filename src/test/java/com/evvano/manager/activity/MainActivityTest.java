/*
 * Tests the main screen's four tabs and its back handling, after logging in. Tapping a tab button
 * or swiping the ViewPager must keep three things in step: the pager page, the selected state of
 * exactly one button, and the title bar, which is hidden on the third tab. assertTab checks all
 * three after each move. A back press closes the screen only when it follows another within two
 * seconds.
 */
package com.evvano.manager.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evvano.manager.Backend;
import com.evvano.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
    /**
     * A null entry marks the tab whose title view is GONE.
     */
    private static final String[] TITLES = {"通话", "好友", null, "我的"};

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login();
    }

    @Test
    public void tabsFollowTapsAndSwipesWithTheirTitles() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.content);
        assertTab(activity, pager, 0);
        // Each sequence visits every tab and ends on tab 0, once by button taps and once by pager
        // swipes.
        for (int tab : new int[]{1, 2, 3, 0}) {
            activity.findViewById(BUTTONS[tab]).performClick();
            assertTab(activity, pager, tab);
        }
        for (int tab : new int[]{2, 3, 1, 0}) {
            pager.setCurrentItem(tab);
            assertTab(activity, pager, tab);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After 2.1 s the first press has expired, so the next press shows the toast again. The
        // toasts are reset so the check sees a fresh one.
        Thread.sleep(2100); // the app times the presses by the wall clock
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A press within two seconds of the previous one finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static void assertTab(MainActivity activity, ViewPager pager, int tab) {
        assertEquals(tab, pager.getCurrentItem());
        for (int i = 0; i < BUTTONS.length; i++) {
            assertEquals(i == tab, activity.findViewById(BUTTONS[i]).isSelected());
        }
        TextView title = activity.findViewById(R.id.title_name);
        if (TITLES[tab] == null) {
            assertEquals(View.GONE, title.getVisibility());
        } else {
            assertEquals(View.VISIBLE, title.getVisibility());
            assertEquals(TITLES[tab], title.getText().toString());
        }
    }
}
