/*
 * Robolectric test for the third tab, OtherFragment, on a 360x1000 dp screen. Its RecyclerView
 * shows a banner row at position 0 followed by three activity rows. The banner pager advances one
 * page every 2.5 s only while the tab is selected and the activity is started, and a row of two
 * dots marks the current page. Tapping an activity row opens OtherDetails with that activity's id.
 * The test advances main-looper time by hand and waits for bannerHolder and then bannerHandler to
 * be set before measuring.
 */
package com.evvano.manager.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvano.manager.Backend;
import com.evvano.manager.R;
import com.evvano.manager.activity.MainActivity;
import com.evvano.manager.activity.OtherDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OtherFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login();
    }

    @Test
    public void showsBannersAndActivitiesTurnsOnlyWhileShownAndOpensDetails() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        OtherFragment fragment = (OtherFragment) activity.fragments.get(2);
        // bannerHolder is set while the first tab is still shown, and bannerHandler only after
        // button3 selects this tab.
        Backend.waitFor(() -> fragment.bannerHolder != null);
        activity.findViewById(R.id.button3).performClick();
        Backend.waitFor(() -> fragment.bannerHandler != null);
        RecyclerView list = fragment.getView().findViewById(R.id.recyc_other);
        // Four children: the banner row plus three activities.
        assertEquals(4, list.getChildCount());

        View first = list.getChildAt(1);
        assertEquals("下载Evvano送金币", text(first, R.id.other_itme_title));
        assertEquals("下载并注册EvvanoAPP即可获得金币奖励", text(first, R.id.other_item_details));
        assertEquals("进行中", text(first, R.id.other_item_h2));
        assertEquals("赠送20元金币", text(first, R.id.other_item_h3));
        assertEquals(View.VISIBLE, first.findViewById(R.id.other_itme_h4).getVisibility());
        // The first activity row's picture must load past the placeholder, while the last row
        // keeps no_photo and hides other_itme_h4.
        Backend.waitFor(() -> resId((ImageView) first.findViewById(R.id.other_itme_pic)) != R.mipmap.no_photo);
        View third = list.getChildAt(3);
        assertEquals(View.GONE, third.findViewById(R.id.other_itme_h4).getVisibility());
        assertEquals(R.mipmap.no_photo, resId((ImageView) third.findViewById(R.id.other_itme_pic)));

        ViewPager pager = list.findViewById(R.id.viewpager_other);
        LinearLayout dots = list.findViewById(R.id.add_point);
        assertEquals(2, dots.getChildCount());
        // The pager may start at any item, and with two banners the selected dot is the item
        // modulo 2. For example, start 4 marks dot 0, and 2.5 s later item 5 marks dot 1.
        int start = pager.getCurrentItem();
        for (int step = 0; step <= 2; step++) {
            assertEquals(start + step, pager.getCurrentItem());
            for (int i = 0; i < 2; i++) {
                assertEquals(i == (start + step) % 2 ? R.drawable.circle_shape_select : R.drawable.circle_shape,
                        resId((ImageView) dots.getChildAt(i)));
            }
            // Each 2500 ms of looper time gives exactly one turn, so after the loop's three waits
            // the pager is at start + 3.
            idle(2500);
        }

        activity.findViewById(R.id.button4).performClick();
        // On the fourth tab the banner stops: 6000 ms would give two more turns, yet the item
        // stays at start + 3.
        idle(6000);
        assertEquals(start + 3, pager.getCurrentItem());
        ((ViewPager) activity.findViewById(R.id.content)).setCurrentItem(2);
        Backend.waitFor(() -> fragment.bannerHandler != null);
        // Back on this tab, pausing and stopping the activity also stops the turns.
        controller.pause().stop();
        idle(6000);
        assertEquals(start + 3, pager.getCurrentItem());
        controller.restart().resume();
        // After restart and resume a new bannerHandler appears, and one more interval gives start
        // + 4.
        Backend.waitFor(() -> fragment.bannerHandler != null);
        idle(2500);
        assertEquals(start + 4, pager.getCurrentItem());

        list.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherDetails.class.getName(), next.getComponent().getClassName());
        // Child 2 is the second activity row, whose id is "2".
        assertEquals("2", next.getStringExtra("activityId"));

        // a reload refills the shown lists on the main thread only
        Object banner = fragment.bannerList.get(0), item = fragment.activityList.get(0);
        Backend.runOnWorker(new BannerLoadTask(fragment));
        // Straight after the task runs off the main thread, both lists still hold their old first
        // entries.
        assertSame(banner, fragment.bannerList.get(0));
        assertSame(item, fragment.activityList.get(0));
        Backend.waitFor(() -> fragment.bannerList.get(0) != banner && fragment.activityList.get(0) != item);
    }

    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
