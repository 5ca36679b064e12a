/*
 * Robolectric tests for the me tab, fragment index 3 of MainActivity, shown with button4. They
 * check the account, gold and minutes fields loaded from the Backend, and the screen each row
 * opens. They also check the messages shown when the user is logged out, the server is stopped, or
 * replies are not JSON. setUp only starts the server, so each test that needs an account calls
 * Backend.login itself.
 */
package com.evvano.manager.fragment;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evvano.manager.Backend;
import com.evvano.manager.R;
import com.evvano.manager.activity.BillDetailsActivity;
import com.evvano.manager.activity.ExchangeActivity;
import com.evvano.manager.activity.GetExchangeCode;
import com.evvano.manager.activity.Help2CentreActivity;
import com.evvano.manager.activity.HelpCentreActivity;
import com.evvano.manager.activity.InviteFriend;
import com.evvano.manager.activity.MainActivity;
import com.evvano.manager.activity.MeDetailActivity;
import com.evvano.manager.domain.MeInfo;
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

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button4).performClick();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.fragments.get(3).getView().findViewById(id)).getText().toString();
    }

    /**
     * If the click starts nothing, the intent is null and the class check throws
     * NullPointerException.
     */
    private static Intent open(MainActivity main, int id, Class<?> screen) {
        main.findViewById(id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsAccountGoldsAndMinutesAndOpensScreens() throws Exception {
        Backend.login();
        MainActivity main = openMeTab();
        // Gold and member info come from separate requests, so the test waits for both fields.
        Backend.waitFor(() -> text(main, R.id.gode_result).equals("100金币")
                && text(main, R.id.me_phone_me).equals(Backend.DEMO_PHONE));
        // The circle shows the first character of the nickname, which the "user" extra below
        // confirms.
        assertEquals("演", text(main, R.id.circle_image));
        Spanned golds = (Spanned) ((TextView) main.findViewById(R.id.gode_result)).getText();
        ForegroundColorSpan[] spans = golds.getSpans(0, golds.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(AppUtils.getColor(R.color.call_back), spans[0].getForegroundColor());
        // Exactly one colour span, covering 3 characters: the "100" in front of the unit text,
        // coloured call_back.
        assertEquals(3, golds.getSpanEnd(spans[0]) - golds.getSpanStart(spans[0]));

        main.findViewById(R.id.me_select_time).performClick();
        // Tapping the minutes field asks the Backend and shows the value followed by the refresh
        // hint.
        Backend.waitFor(() -> text(main, R.id.me_select_time).equals("83分钟  点击刷新"));

        // golds spent elsewhere show after a tap on the balance
        TreeMap<String, String> params = new TreeMap<>();
        params.put("token", ((String) PrefUtils.getValue(AppUtils.getAppContext(), "token", "")).split("_")[0]);
        params.put("goods_id", "1");
        // Gold is spent through ApiClient, bypassing the UI. The tab shows the new balance only
        // after its field is tapped: 100 minus 50 leaves 50.
        ApiClient.getInstance().postSignedWithToken(params, "http://server.example/api/user/callfee", new Status());
        main.findViewById(R.id.gode_result).performClick();
        Backend.waitFor(() -> text(main, R.id.gode_result).equals("50金币"));

        MeInfo user = (MeInfo) open(main, R.id.me_details, MeDetailActivity.class).getSerializableExtra("user");
        assertEquals("演示用户", user.data.nickname);
        // The "Exchange" extra joins the phone, the current balance and a third field with "_". It
        // carries 50, the refreshed balance, not the first load.
        assertEquals(Backend.DEMO_PHONE + "_50_移动",
                open(main, R.id.wode_tel, ExchangeActivity.class).getStringExtra("Exchange"));
        open(main, R.id.wode_code, GetExchangeCode.class);
        open(main, R.id.wode_rechange, BillDetailsActivity.class);
        open(main, R.id.wode_friends, InviteFriend.class);
        open(main, R.id.wode_system, HelpCentreActivity.class);
        open(main, R.id.wode_help, Help2CentreActivity.class);
    }

    @Test
    public void anEmptyNicknameShowsNoInitial() throws Exception {
        // With the nickname emptied, both the tab and the details screen show the fallback text in
        // the circle.
        Backend.startWith("\"nickname\": \"演示用户\"", "\"nickname\": \"\"");
        Backend.login();
        MainActivity main = openMeTab();
        Backend.waitFor(() -> text(main, R.id.me_phone_me).equals(Backend.DEMO_PHONE));
        assertEquals("无", text(main, R.id.circle_image));
        Intent details = open(main, R.id.me_details, MeDetailActivity.class);
        MeDetailActivity screen = Robolectric.buildActivity(MeDetailActivity.class, details).setup().get();
        assertEquals("无", ((TextView) screen.findViewById(R.id.circle_image)).getText().toString());
    }

    @Test
    public void withoutAccountDataOrServerTheTabSaysSo() {
        // not logged in: the back end refuses, so nothing is loaded to exchange with
        MainActivity main = openMeTab();
        Backend.waitFor(() -> "未登录，请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // With nothing loaded, the exchange row only toasts and the details row starts nothing.
        main.findViewById(R.id.wode_tel).performClick();
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.me_details).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Once the server is stopped, the gold refresh fails and the field becomes the retry
        // prompt.
        Backend.server.stop();
        main.findViewById(R.id.gode_result).performClick();
        Backend.waitFor(() -> text(main, R.id.gode_result).equals("加载失败点击重试"));
    }

    @Test
    public void unreadableRepliesSayTheRequestFailed() throws Exception {
        Backend.login();
        Backend.answerNonJson();
        MainActivity main = openMeTab();
        // member info and golds, and the first tab's call list, loaded twice as it is shown
        Backend.waitFor(() -> ShadowToast.shownToastCount() == 4);
        main.findViewById(R.id.me_select_time).performClick();
        // The minutes tap adds a fifth toast, the request-failed message.
        Backend.waitFor(() -> ShadowToast.shownToastCount() == 5);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        // Without a balance, the gold field keeps only the refresh hint.
        assertEquals("点击刷新", text(main, R.id.gode_result));
    }
}
