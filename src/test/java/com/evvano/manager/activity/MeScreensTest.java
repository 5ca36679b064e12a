/*
 * Tests the screens reached from the me tab and from their own entries: account details,
 * exchanging gold for phone credit, the bill list, notices, help, invite sharing and the
 * exchange-code screen. fromMeTab logs in, waits until the tab shows a gold balance and a phone
 * number, taps an entry, and returns the intent it starts; the test then builds the target screen
 * from that intent. The exchange helpers address cells in the grid of goods, and submit returns
 * only once the submit button is enabled again. Most screens fill from the test back end, so the
 * checks wait for their data first.
 */
package com.evvano.manager.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvano.manager.Backend;
import com.evvano.manager.R;
import com.evvano.manager.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Logs in, opens the me tab of the main screen and taps the view; returns the intent it starts. */
    private static Intent fromMeTab(int id) throws Exception {
        Backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button4).performClick();
        View me = main.fragments.get(3).getView();
        // The wait makes sure the tab has shown its gold balance and phone number before an entry
        // is tapped.
        Backend.waitFor(() -> text(me, R.id.gode_result).endsWith("金币") && !text(me, R.id.me_phone_me).isEmpty());
        me.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the window's decor view, so views in the title bar can be found too.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void meDetailsShowTheAccount() throws Exception {
        MeDetailActivity details = Robolectric.buildActivity(MeDetailActivity.class, fromMeTab(R.id.me_details)).setup().get();
        assertEquals("帐号详情", text(details, R.id.title_bar_name));
        assertEquals("演示用户", text(details, R.id.user_name));
        assertEquals("演", text(details, R.id.circle_image));
        assertEquals(Backend.DEMO_PHONE, text(details, R.id.user_phone));
        assertEquals("广东深圳", text(details, R.id.location));
    }

    /**
     * shop_pay holds rows of three cells each. In a cell, child 0 is the label and child 1 is a
     * second text whose color is checked.
     */
    private static LinearLayout cell(ExchangeActivity exchange, int row, int column) {
        LinearLayout rows = exchange.findViewById(R.id.shop_pay);
        return (LinearLayout) ((ViewGroup) rows.getChildAt(row)).getChildAt(column);
    }

    private static int color(LinearLayout cell, int child) {
        return ((TextView) cell.getChildAt(child)).getCurrentTextColor();
    }

    /**
     * Submitting goes to the back end; this returns once the button is enabled again, after which
     * the toast and balance are checked.
     */
    private static void submit(ExchangeActivity exchange) {
        View submit = exchange.findViewById(R.id.submit_gold);
        submit.performClick();
        Backend.waitFor(submit::isEnabled);
    }

    @Test
    public void exchangesSelectedGoodsForGolds() throws Exception {
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, fromMeTab(R.id.wode_tel)).setup().get();
        assertEquals(Backend.DEMO_PHONE, text(exchange, R.id.me_exchange_phone));
        assertEquals("金币余额：100", text(exchange, R.id.gold_value));
        // The bound number's carrier, 中国移动, is shown next to it.
        assertEquals("绑定号码(中国移动)", text(exchange, R.id.mobile));
        LinearLayout rows = exchange.findViewById(R.id.shop_pay);
        Backend.waitFor(() -> rows.getChildCount() == 2);
        // Four goods fill two rows: three in the first and one in the second. The two remaining
        // cells are empty.
        assertEquals(3, ((ViewGroup) rows.getChildAt(0)).getChildCount());
        assertEquals("30元话费", ((TextView) cell(exchange, 0, 1).getChildAt(0)).getText().toString());
        assertEquals("100元话费", ((TextView) cell(exchange, 1, 0).getChildAt(0)).getText().toString());
        assertEquals(0, cell(exchange, 1, 1).getChildCount() + cell(exchange, 1, 2).getChildCount());

        int white = AppUtils.getColor(R.color.white);
        int orange = AppUtils.getColor(R.color.call_back);
        // Only one cell is selected at a time. Picking 0,0 after 0,1 clears 0,1; the selected
        // cell's texts turn white and the others stay orange.
        cell(exchange, 0, 1).performClick();
        cell(exchange, 0, 0).performClick();
        assertTrue(cell(exchange, 0, 0).isSelected());
        assertEquals(white, color(cell(exchange, 0, 0), 0));
        assertEquals(white, color(cell(exchange, 0, 0), 1));
        assertFalse(cell(exchange, 0, 1).isSelected());
        assertEquals(orange, color(cell(exchange, 0, 1), 0));

        // 10元话费 costs 50 gold here, so the balance goes from 100 to 50.
        submit(exchange);
        assertEquals("兑换成功，10元话费已到账", ShadowToast.getTextOfLatestToast());
        assertEquals("金币余额：50", text(exchange, R.id.gold_value));
    }

    @Test
    public void refusedExchangesKeepTheBalance() throws Exception {
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, fromMeTab(R.id.wode_tel)).setup().get();
        LinearLayout rows = exchange.findViewById(R.id.shop_pay);
        Backend.waitFor(() -> rows.getChildCount() == 2);
        // Submitting with nothing selected is refused with 还没有选择金额.
        submit(exchange);
        assertEquals("还没有选择金额", ShadowToast.getTextOfLatestToast());

        // 30元话费 is refused with 金币不足, and the balance stays at 100.
        cell(exchange, 0, 1).performClick();
        submit(exchange);
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertEquals("金币余额：100", text(exchange, R.id.gold_value));
    }

    @Test
    public void billsListTheAccountLog() throws Exception {
        Backend.login();
        BillDetailsActivity bills = Robolectric.buildActivity(BillDetailsActivity.class).setup().get();
        RecyclerView list = bills.findViewById(R.id.bill_list);
        // The list shows four children, and the last has no time view, so it is not a bill row.
        Backend.waitFor(() -> list.getChildCount() == 4);
        assertEquals("帐单明细", text(bills, R.id.title_bar_name));
        assertEquals("-50", text(list.getChildAt(1), R.id.call_content_lenght));
        assertEquals("兑换话费", text(list.getChildAt(1), R.id.call_content_state));
        assertEquals("2024-05-12 14:22:08", text(list.getChildAt(1), R.id.call_content_time));
        assertEquals(null, list.getChildAt(3).findViewById(R.id.call_content_time));

        // Loading page "1" on a worker leaves the list at 3 right away. Only after the UI thread
        // runs does it grow to 6.
        Backend.runOnWorker(new BillListLoader(bills, "1"));
        assertEquals(3, bills.bills.size()); // the adapter's list changes on the UI thread only
        Backend.waitFor(() -> bills.bills.size() == 6);
    }

    @Test
    public void billsOfNoAccountAreNone() {
        // Without a login, the bill screen only toasts 暂无数据.
        Robolectric.buildActivity(BillDetailsActivity.class).setup();
        Backend.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Each list shows two entries, and every info text is prefixed with four spaces.
     */
    private static void assertTexts(Activity screen, String title, String firstTitle, String firstInfo) {
        assertEquals(title, text(screen, R.id.title_bar_name));
        ListView list = screen.findViewById(R.id.help_list);
        Backend.waitFor(() -> list.getChildCount() == 2);
        assertEquals(firstTitle, text(list.getChildAt(0), R.id.title_list));
        assertEquals("    " + firstInfo, text(list.getChildAt(0), R.id.info_list));
    }

    @Test
    public void noticesAndHelpShowTheTexts() {
        assertTexts(Robolectric.buildActivity(HelpCentreActivity.class).setup().get(), "公告信息",
                "系统维护通知", "本周六凌晨2点至4点系统维护，期间暂停拨打服务。");
        assertTexts(Robolectric.buildActivity(Help2CentreActivity.class).setup().get(), "帮助中心",
                "如何拨打电话？", "在拨号页输入号码或选择好友，点击呼叫，系统会回拨您的手机，接听后即可接通对方。");
    }

    @Test
    public void inviteSharesThroughTheChosenPlatform() {
        // The share dialog lists five platforms. Item 3, 短信, starts a system chooser that wraps an
        // ACTION_SEND carrying the invite text.
        InviteFriend invite = Robolectric.buildActivity(InviteFriend.class).setup().get();
        invite.findViewById(R.id.key_share).performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("QQ", "QQ空间", "新浪微博", "短信", "更多"),
                Arrays.asList(shadowOf(list).getItems()));
        shadowOf(list).clickOnItem(3);
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("给你介绍一款APP 点赢 http://app.vendor.examplehttp://a.vendor.example/app/dianying.apk",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void inviteReportsCancelAndError() {
        InviteFriend invite = Robolectric.buildActivity(InviteFriend.class).setup().get();
        invite.findViewById(R.id.key_share).performClick();
        // Cancelling the platform dialog toasts 分享取消了.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        Backend.waitFor(() -> "分享取消了".equals(ShadowToast.getTextOfLatestToast()));

        // no app on the device takes the share
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        invite.findViewById(R.id.key_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Backend.waitFor(() -> "分享失败啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void exchangeCodeScreenCloses() {
        // The exchange-code screen shows its title and closes on finish.
        GetExchangeCode code = Robolectric.buildActivity(GetExchangeCode.class).setup().get();
        assertEquals("兑换码", text(code, R.id.title_bar_name));
        code.findViewById(R.id.finish).performClick();
        assertTrue(code.isFinishing());
    }
}
