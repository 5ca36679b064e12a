/*
 * Robolectric tests for the call tab, the first page of MainActivity, on a fixed 360x800 dp
 * screen. When READ_CALL_LOG is granted and CallLogProvider is registered for the call-log
 * authority, the list shows device calls; otherwise it shows Backend records. Other tests drive
 * the dial pad through the key_ views and toggle the pad from the tab button or by scrolling.
 * open() waits for an exact row count and then advances the main looper, so the getChildAt calls
 * that follow find laid-out rows.
 */
package com.evvano.manager.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.provider.CallLog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvano.manager.Backend;
import com.evvano.manager.CallLogProvider;
import com.evvano.manager.R;
import com.evvano.manager.activity.MainActivity;
import com.evvano.manager.domain.CallList;
import com.evvano.manager.domain.RecordEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CallFragmentTest {
    /**
     * Set by open(), which each test must call before using text, started or tap.
     */
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login();
    }

    private void open(int rows) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.phone_list);
        // The expected count tells which source filled the list: 2 rows from the fake call log, 6
        // from the Backend.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Running 100 ms of main-looper time lets the RecyclerView lay out its children after the
        // adapter update.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String text(int row, int id) {
        // getChildAt counts laid-out children, so row is a screen position and matches the adapter
        // position only while the list sits at its top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Each call removes and returns the oldest intent not yet read, so every click is checked
     * against its own intent.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Each character is turned into a view id named "key_" plus that character, looked up by name;
     * for "89" it clicks key_8, then key_9.
     */
    private void tap(String keys) {
        for (char c : keys.toCharArray()) {
            activity.findViewById(activity.getResources().getIdentifier("key_" + c, "id", activity.getPackageName())).performClick();
        }
    }

    @Test
    public void listsCallLogNewestFirstAndOpensCallOutAndDetails() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        // The second row has a null name and the larger timestamp.
        CallLogProvider.rows = new Object[][]{
                {"张三", "13912345678", 1, 1700000000000L, 65L, 0},
                {null, "17755558888", 2, 1700000900000L, 0L, 1}};
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        open(2);
        // Row 0 shows the row with the larger timestamp, so the list is newest first, and the null
        // name is shown as the stranger label.
        assertEquals("陌生人", text(0, R.id.user_name));
        assertEquals("17755558888", text(0, R.id.user_phone));
        // The expected text uses the same pattern in the default time zone, so the check does not
        // depend on the zone the tests run in.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(1700000900000L), text(0, R.id.call_time));

        list.getChildAt(0).performClick();
        // The "call" extra joins the shown name and the number with "_".
        assertEquals("陌生人_17755558888", started().getStringExtra("call"));
        list.getChildAt(1).findViewById(R.id.user_details).performClick();
        // A call-log row passes a RecordEntity as "calldetails", while a Backend row passes a
        // CallList.DataEntity, as the next test shows.
        assertEquals("13912345678", ((RecordEntity) started().getSerializableExtra("calldetails")).number);
    }

    @Test
    public void withoutCallLogListsBackEndRecords() {
        // No permission is granted here, so the list falls back to the six Backend records.
        open(6);
        assertEquals("陌生人", text(2, R.id.user_name));
        // Backend times are shown with seconds, unlike the yyyy-MM-dd HH:mm format used for
        // call-log rows.
        assertEquals("2024-05-19 21:03:05", text(2, R.id.call_time));
        list.getChildAt(2).performClick();
        assertEquals("陌生人_17755558888", started().getStringExtra("call"));
        list.getChildAt(0).findViewById(R.id.user_details).performClick();
        assertEquals("13912345678", ((CallList.DataEntity) started().getSerializableExtra("calldetails")).phone);
    }

    @Test
    public void dialPadBuildsPastesAndCallsNumbers() {
        open(6);
        TextView input = activity.findViewById(R.id.input_number);
        View paste = activity.findViewById(R.id.key_12);
        View call = activity.findViewById(R.id.key_13);
        View delete = activity.findViewById(R.id.key_14);
        // Ten digits are too few, so the call key only toasts the invalid-number message.
        tap("1391234567");
        call.performClick();
        assertEquals("号码为空，或格式不正确", ShadowToast.getTextOfLatestToast());
        // Typing 8 and 9 gives 139123456789, and one delete drops the 9, leaving 13912345678,
        // which the call key accepts.
        tap("89");
        delete.performClick();
        assertEquals("13912345678", input.getText().toString());
        call.performClick();
        assertEquals("陌生人_13912345678", started().getStringExtra("call"));
        // A long press on delete clears the whole number and hides the field.
        delete.performLongClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, input.getVisibility());

        // The clipboard starts empty, so the first paste only toasts.
        paste.performClick();
        assertEquals("粘贴板无内容", ShadowToast.getTextOfLatestToast());
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("n", "01012345678"));
        paste.performClick();
        // The pasted number fills the field and can be called, including one that starts with 0.
        call.performClick();
        assertEquals("01012345678", input.getText().toString());
        assertEquals("陌生人_01012345678", started().getStringExtra("call"));

        // pasted blanks are no number: backspace clears and hides them
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("n", "  "));
        paste.performClick();
        delete.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, input.getVisibility());
    }

    /**
     * Index 1 of the compound drawables is the top one, the tab's icon, read back as the resource
     * it was created from.
     */
    private int icon() {
        TextView tab = activity.findViewById(R.id.button1);
        return shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void selectedTabTapAndScrollToggleThePad() {
        open(6);
        View pad = activity.findViewById(R.id.keyborad_fragment);
        View tab = activity.findViewById(R.id.button1);
        // Tapping the already selected first tab switches its icon to the keyboard variant and
        // hides the pad. The 400 ms of looper time lets the delayed hide finish before visibility
        // is read.
        tab.performClick();
        assertEquals(R.drawable.tabar_select_drawable_1_keyborad, icon());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, pad.getVisibility());
        tab.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, pad.getVisibility());
        assertEquals(R.drawable.tabar_select_drawable_1, icon());

        // Scrolling the list also hides the pad and swaps the icon. The 1000 ms covers the smooth
        // scroll.
        list.smoothScrollBy(0, 200);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, pad.getVisibility());
        assertEquals(R.drawable.tabar_select_drawable_1_keyborad, icon());
    }
}
