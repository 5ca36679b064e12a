/*
 * Tests the call-detail screen for both record types it accepts through the "calldetails" extra.
 * One is a call-log record whose rows come from a fake call-log content provider; the other is a
 * back-end call record whose rows come from the test server. Every test starts the back end and
 * logs in first. The open helper builds the activity, waits for the header and the expected rows
 * to be filled in, taps call-out and returns the intent that was started.
 */
package com.evvano.manager.activity;

import android.Manifest;
import android.content.Intent;
import android.provider.CallLog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvano.manager.Backend;
import com.evvano.manager.CallLogProvider;
import com.evvano.manager.R;
import com.evvano.manager.domain.CallList;
import com.evvano.manager.domain.RecordEntity;
import com.evvano.manager.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.text.DateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallDetailActivityTest {
    private CallDetailActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login();
    }

    /**
     * The rows count excludes the header at child 0. Because open taps call_out itself, every
     * caller gets the call-out intent back.
     */
    private Intent open(Serializable record, int rows) {
        Intent intent = new Intent(AppUtils.getAppContext(), CallDetailActivity.class).putExtra("calldetails", record);
        activity = Robolectric.buildActivity(CallDetailActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.call_details_list);
        // The header location is checked as well, so the wait ends only once the header is fully
        // filled in and not just laid out.
        Backend.waitFor(() -> list.getChildCount() == rows + 1 && !text(0, R.id.call_header_location).isEmpty());
        activity.findViewById(R.id.call_out).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Joins a row's time, state and length with single spaces. An empty length leaves a trailing
     * space, as in the back-end case.
     */
    private String row(int row) {
        return text(row, R.id.call_content_time) + " " + text(row, R.id.call_content_state) + " " + text(row, R.id.call_content_lenght);
    }

    @Test
    public void callLogRecordShowsThatNumbersCalls() {
        RecordEntity record = new RecordEntity();
        record.name = "张三";
        record.number = "13912345678";
        open(record, 0); // without the call-log permission only the header shows
        // The permission is granted only after the first open, so only the second open sees the
        // provider rows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        // Only the two rows with 张三's number are expected on screen; the Alice row is left out.
        // Type 2 shows as 呼出 and type 1 as 呼入. A duration of 3725 s shows as 1时2分5秒, and 65 s as
        // 1分5秒.
        CallLogProvider.rows = new Object[][]{
                {"张三", "13912345678", 2, 1700000900000L, 3725L, 0},
                {"Alice", "15011112222", 1, 1700000500000L, 10L, 0},
                {"张三", "13912345678", 1, 1700000000000L, 65L, 0}};
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        Intent callOut = open(record, 2);
        assertEquals("张三", text(0, R.id.call_header_name));
        // The circle shows the last character of the name: 张三 becomes 三.
        assertEquals("三", text(0, R.id.circle_image));
        assertEquals("13912345678", text(0, R.id.call_header_phone));
        assertEquals("北京北京", text(0, R.id.call_header_location));
        DateFormat date = DateFormat.getDateInstance(DateFormat.FULL);
        // Rows run newest first: the call dated 1700000900000 comes before the one dated
        // 1700000000000.
        assertEquals(date.format(1700000900000L) + " 呼出 1时2分5秒", row(1));
        assertEquals(date.format(1700000000000L) + " 呼入 1分5秒", row(2));

        assertEquals(CallOutActivity.class.getName(), callOut.getComponent().getClassName());
        assertEquals("张三_13912345678", callOut.getStringExtra("call"));
        activity.findViewById(R.id.finish).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backEndRecordShowsItsCallTimes() {
        // A back-end record with an empty nickname yields one row, with 无 in the circle and a
        // blank length.
        CallList.DataEntity record = new CallList.DataEntity();
        record.nickname = "";
        record.phone = "17755558888";
        Intent intent = open(record, 1);
        assertEquals("无", text(0, R.id.circle_image));
        assertEquals("福建厦门", text(0, R.id.call_header_location));
        assertEquals("2024-05-19 21:03:05 呼出 ", row(1));

        // The intent from open carries the empty name, so the call-out screen shows 陌生人 instead.
        CallOutActivity callOut = Robolectric.buildActivity(CallOutActivity.class, intent).setup().get();
        assertEquals("陌生人", ((TextView) callOut.findViewById(R.id.call_out_name)).getText().toString());
    }
}
