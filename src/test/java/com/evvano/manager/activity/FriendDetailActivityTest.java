/*
 * Tests the friend-detail screen, built from a FriendList.DataEntity in the "info" extra. It shows
 * the remark and phone, starts a call with "remark_phone", renames the friend through a dialog,
 * and deletes the friend after a confirmation. Each change is sent to the test back end and
 * reported by toast. The failing cases check that a blank name, cancel, an unknown friend, a
 * missing extra and a stopped server leave the screen as it was.
 */
package com.evvano.manager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evvano.manager.Backend;
import com.evvano.manager.R;
import com.evvano.manager.domain.FriendList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendDetailActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static FriendDetailActivity open(String remark, String phone) {
        FriendList.DataEntity friend = new FriendList.DataEntity();
        friend.remark_name = remark;
        friend.user_phone = phone;
        return Robolectric.buildActivity(FriendDetailActivity.class, new Intent().putExtra("info", friend)).setup().get();
    }

    private static String text(FriendDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The dialog must close after either button, even when the entered name is rejected.
     */
    private static void dialog(FriendDetailActivity activity, String name, int button) {
        activity.findViewById(R.id.update_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_password)).setText(name);
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Confirms the deletion with the positive button of the latest AlertDialog.
     */
    private static void delete(FriendDetailActivity activity) {
        activity.findViewById(R.id.delete_friend).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsCallsRenamesAndDeletesFriend() throws Exception {
        Backend.login();
        FriendDetailActivity activity = open("张三", "13912345678");
        assertEquals("张", text(activity, R.id.call_details_pic));
        assertEquals("张三", text(activity, R.id.call_details_name));
        assertEquals("13912345678", text(activity, R.id.friend_phone));

        activity.findViewById(R.id.friend_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallOutActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("张三_13912345678", call.getStringExtra("call"));

        // The remark on screen changes only after the server has answered 修改成功.
        dialog(activity, "老张", R.id.bt_dialog_set);
        Backend.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("老张", text(activity, R.id.friend_info));

        delete(activity);
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrRefusedChangesKeepTheFriend() throws Exception {
        Backend.login();
        FriendDetailActivity activity = open("张三", "13912345678");
        // A whitespace-only name is dropped and a cancelled dialog sends nothing, so the remark
        // stays 张三 and no toast appears at all.
        dialog(activity, "  ", R.id.bt_dialog_set);
        dialog(activity, "老张", R.id.bt_dialog_cancle);
        assertEquals("张三", text(activity, R.id.friend_info));
        assertNull(ShadowToast.getTextOfLatestToast());

        // A friend with an empty remark and an unknown phone is refused by the server with 好友不存在,
        // and the remark stays empty.
        activity = open("", "13700000000");
        dialog(activity, "新名", R.id.bt_dialog_set);
        Backend.waitFor(() -> "好友不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity, R.id.friend_info));

        // Without an "info" extra, the call button starts no activity.
        FriendDetailActivity none = Robolectric.buildActivity(FriendDetailActivity.class).setup().get();
        none.findViewById(R.id.friend_call).performClick();
        assertNull(shadowOf(none).getNextStartedActivity());

        // With the server stopped, deleting the second screen's friend toasts a network error and
        // the screen stays open.
        Backend.server.stop();
        delete(activity);
        Backend.waitFor(() -> "请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
