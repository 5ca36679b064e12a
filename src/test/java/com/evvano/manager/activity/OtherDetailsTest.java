/*
 * Robolectric tests for the OtherDetails screen, which is opened with an "activityId" string
 * extra, run against a Backend that setUp starts and logs into before each test. The first test
 * checks the loaded detail fields. It then taps join on two separate screens for the same id and
 * reads the gold balance from the server after each tap. Finally it builds JoinDetails from the
 * last captured intent to check its WebView. The second test covers refused joins: a tap made
 * before the details arrive, an unknown id, and an ended activity.
 */
package com.evvano.manager.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvano.manager.Backend;
import com.evvano.manager.R;
import com.evvano.manager.domain.Status;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherDetailsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login();
    }

    @Test
    public void showsDetailsJoinsOnceAndOpensTheJoinPage() throws Exception {
        OtherDetails activity = open("1");
        ImageView logo = activity.findViewById(R.id.other_logo);
        // The logo starts as the no_photo placeholder, so waiting for a drawable from another
        // resource keeps the assertions below from racing the asynchronous load.
        Backend.waitFor(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() != R.mipmap.no_photo);
        assertEquals("Evvano科技", text(activity.findViewById(R.id.other_logo_text)));
        LinearLayout tag1 = activity.findViewById(R.id.tag_1);
        assertEquals("下载Evvano送金币", text(tag1.getChildAt(0)));
        assertEquals("赠送20金币", text(tag1.getChildAt(1)));
        assertEquals("2024-05-01~2030-12-31", text(activity.findViewById(R.id.tag_2)));
        assertEquals("每个账号仅可领取一次，奖励20金币", text(activity.findViewById(R.id.tag_3)));
        assertEquals("注册后在本页点击参加活动即可", text(activity.findViewById(R.id.tag_4)));
        assertEquals("Evvano是一款回拨电话应用，通话清晰，资费低廉。", text(activity.findViewById(R.id.tag_6)));
        // Only the number of child views in tag_5 is checked, not what they show.
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.tag_5)).getChildCount());

        String url = "http://app.backend.example/activity/1.html";
        Intent next = null;
        // The second screen is a freshly built OtherDetails for the same id. The balance must read
        // 120 after both taps: the other test shows an unjoined account at 100, the first join
        // adds 20, and the repeat join adds nothing.
        for (OtherDetails screen : new OtherDetails[]{activity, open("1")}) {
            screen.findViewById(R.id.join_activity).performClick();
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the
            // next line can still take it once the asynchronous join reply has started it.
            Backend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            next = shadowOf(screen).getNextStartedActivity();
            assertEquals(JoinDetails.class.getName(), next.getComponent().getClassName());
            assertEquals(url, next.getStringExtra("url"));
            assertEquals("120", golds());
        }

        // next holds the intent captured in the loop's last pass, from the second screen.
        JoinDetails join = Robolectric.buildActivity(JoinDetails.class, next).setup().get();
        WebView web = join.findViewById(R.id.join_web);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().supportZoom() && web.getSettings().getBuiltInZoomControls());
        String link = "http://app.backend.example/activity/2.html";
        // A true return means the client handles the link itself, and the next assert shows it
        // loads the link into the same WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadow.getLastLoadedUrl());
        join.findViewById(R.id.finish).performClick();
        assertTrue(join.isFinishing());
    }

    @Test
    public void joinRefusedBeforeLoadForUnknownAndForEndedActivities() throws Exception {
        OtherDetails early;
        synchronized (Backend.server) { // holds the server's answers until the tap is done
            early = open("1");
            // The tap lands while the details request is still unanswered, so it must toast the
            // load failure instead of starting JoinDetails.
            early.findViewById(R.id.join_activity).performClick();
        }
        Backend.waitFor(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(early).getNextStartedActivity());
        // After the refused tap the button is still enabled, so the user can tap again once data
        // is there.
        assertTrue(early.findViewById(R.id.join_activity).isEnabled());

        // No activity with id 9 exists on the server, so opening it only produces the toast.
        open("9");
        Backend.waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));

        OtherDetails ended = open("3");
        // A non-empty tag_6 shows that the details for id 3 have loaded before join is tapped.
        Backend.waitFor(() -> text(ended.findViewById(R.id.tag_6)).length() > 0);
        View join = ended.findViewById(R.id.join_activity);
        join.performClick();
        // The button becoming enabled again is taken as the sign that the join reply has been
        // handled.
        Backend.waitFor(join::isEnabled);
        assertNull(shadowOf(ended).getNextStartedActivity());
        // The balance stays at 100, so an ended activity grants no gold and opens no page.
        assertEquals("100", golds());
    }

    /**
     * Runs the full create, start and resume setup, so the details request is already sent when
     * this returns.
     */
    private static OtherDetails open(String id) {
        Intent intent = new Intent(AppUtils.getAppContext(), OtherDetails.class).putExtra("activityId", id);
        return Robolectric.buildActivity(OtherDetails.class, intent).setup().get();
    }

    /**
     * Casts to TextView, so a view of another kind throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String golds() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        // Only the part of the saved token before the first "_" is sent, and a token without "_"
        // is sent whole.
        params.put("token", ((String) PrefUtils.getValue(AppUtils.getAppContext(), "token", "")).split("_")[0]);
        params.put("phone", Backend.DEMO_PHONE);
        // The reply's data field is the balance as a decimal string, which the callers compare
        // directly.
        return ApiClient.getInstance().postSignedWithToken(params,
                "http://app.phone-service.example/api/user/querygolds", new Status()).data;
    }
}
