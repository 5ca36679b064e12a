/*
 * Tests the call-out screen, which takes a "name_number" string in the "call" extra and shows its
 * parts. When logged in, it posts the call to the back end, which then lists it in the call log,
 * and listens to the phone state, closing once a call that rang returns to idle. A malformed
 * number is toasted and the screen closes about three seconds later. Without a login, the back
 * end's refusal is toasted and the callon button closes the screen at once.
 */
package com.evvano.manager.activity;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.evvano.manager.Backend;
import com.evvano.manager.R;
import com.evvano.manager.domain.CallList;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.TreeMap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallOutActivityTest {
    private CallOutActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Each call replaces the activity field, so later checks apply to the screen opened last.
     */
    private void open(String call) {
        Intent intent = new Intent(AppUtils.getAppContext(), CallOutActivity.class).putExtra("call", call);
        activity = Robolectric.buildActivity(CallOutActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void callsBackEndAndClosesWhenRingingCallEnds() throws Exception {
        Backend.login();
        open("李四_13698765432");
        assertEquals("李四", text(R.id.call_out_name));
        assertEquals("13698765432", text(R.id.call_out_number));
        assertEquals("李", text(R.id.call_out_pic));
        ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
        // The state changes below only reach the screen once it has registered a phone listener,
        // so the test waits for that first.
        Backend.waitFor(() -> phone.getListener() != null);

        // Reads page 1 of the server's call log, signed with the part of the stored token before
        // '_'. Its newest entry must be this call.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("token", ((String) PrefUtils.getValue(activity, "token", "")).split("_")[0]);
        params.put("p", "1");
        CallList calls = ApiClient.getInstance().postSignedWithToken(params, "http://server.example/api/user/calllog", new CallList());
        assertEquals("李四_13698765432", calls.data.get(0).nickname + "_" + calls.data.get(0).phone);

        // Going from IDLE to OFFHOOK does not close the screen; only RINGING followed by IDLE
        // does.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(activity.isFinishing());
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badNumberClosesLaterAndCallonAtOnce() {
        open("陌生人_12345");
        Backend.waitFor(() -> "【手机号码有误,座机请加区号】".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is still open after 2900 ms and closed after 3100 ms, so the close delay
        // falls between the two.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());

        // not logged in: the back end refuses the call and says why
        open("张三_01012345678");
        // 01012345678 passes the number check because it has an area code, so this second toast
        // comes from the back end.
        Backend.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("未登录，请先登录", ShadowToast.getTextOfLatestToast());
        // Tapping callon finishes the screen immediately, with no delay.
        activity.findViewById(R.id.callon).performClick();
        assertTrue(activity.isFinishing());
    }
}
