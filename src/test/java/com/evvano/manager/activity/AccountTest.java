/*
 * Checks the account screens end to end against a fresh stub back end. Each test builds activities
 * with Robolectric, types into fields and clicks. It then waits on the main looper for the
 * expected toast, started Intent or dialog state, while pool threads finish requests. Some checks
 * go around the UI: they read saved prefs, or call membercenter through ApiClient, to confirm what
 * a screen left in stored state or on the server. The resend countdown is stepped by advancing the
 * looper clock rather than waiting in real time.
 */
package com.evvano.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.evvano.manager.Backend;
import com.evvano.manager.R;
import com.evvano.manager.domain.MeInfo;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, SMS-code and password login, register and logout, and the rules and errors under them. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = Backend.DEMO_PHONE;
    /**
     * The toast shown once a code is sent; askCode and the countdown test wait for it.
     */
    private static final String SENT = "验证码已发送没有收到请检查手机号";

    @Before
    public void setUp() {
        // A new stub per test, so SMS codes, tokens and accounts from one test never reach the
        // next.
        Backend.start();
    }

    private static Intent next(Activity activity) {
        // A one-element array lets the lambda hand the Intent out. getNextStartedActivity removes
        // what it returns, so the Intent must be kept from the call that saw it.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void assertOpens(Class<?> screen, Activity from) {
        assertEquals(screen.getName(), next(from).getComponent().getClassName());
        // Each screen change checked here also requires the old screen to be finishing.
        assertTrue(from.isFinishing());
    }

    private static void toast(String text) {
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String pref(String key) {
        // A missing key reads as empty text, which is how a cleared token is detected.
        return (String) PrefUtils.getValue(AppUtils.getAppContext(), key, "");
    }

    private static MeInfo me() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        // Backend.login saves the token as token_limit, and only the part before the underscore is
        // sent.
        params.put("token", pref("token").split("_")[0]);
        return ApiClient.getInstance().postSignedWithToken(params,
                "http://app.phone-service.example/api/user/membercenter", new MeInfo());
    }

    private static VerifyLogin askCode() {
        VerifyLogin login = Robolectric.buildActivity(VerifyLogin.class).setup().get();
        type(login, R.id.login_user, PHONE);
        login.findViewById(R.id.get_user_id).performClick();
        toast(SENT);
        // A pending message 0 on countdownHandler shows the countdown has begun, so idling the
        // clock from here steps it.
        Backend.waitFor(() -> login.countdownHandler.hasMessages(0));
        return login;
    }

    private static void idleSeconds(int seconds) {
        // Advances one second at a time, so each posted countdown step runs at its own tick: after
        // one tick the label reads 59s, after two 58s.
        for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startEndsOnLoginWithoutKnownTokenAndOnMainWithOne() throws Exception {
        assertOpens(VerifyLogin.class, Robolectric.buildActivity(SplashActivity.class).setup().get());
        // A token the stub never issued still ends on the login screen, so start checks the token
        // with the server.
        PrefUtils.saveValue(AppUtils.getAppContext(), "token", "0123abcd_4102444800");
        assertOpens(VerifyLogin.class, Robolectric.buildActivity(SplashActivity.class).setup().get());
        Backend.login();
        assertOpens(MainActivity.class, Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void smsCodeLogin() {
        VerifyLogin bad = Robolectric.buildActivity(VerifyLogin.class).setup().get();
        // Ten digits, one short of the eleven in PHONE, are rejected before any request, so the
        // toast is read at once without waiting.
        type(bad, R.id.login_user, "1380013800");
        bad.findViewById(R.id.get_user_id).performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

        VerifyLogin login = askCode();
        TextView getCode = login.findViewById(R.id.get_user_id);
        idleSeconds(1);
        assertEquals("重新发送59s", getCode.getText().toString());
        idleSeconds(1);
        assertEquals("重新发送58s", getCode.getText().toString());

        String code = Backend.server.lastSmsCode(PHONE);
        // Picks a code sure to differ from the real one: 000000, or 111111 when 000000 is the real
        // code.
        type(login, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_yes).performClick();
        // The dialog is up while the check runs, and it must close again after the error.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        toast("验证码错误");
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A wrong code must save no token.
        assertEquals("", pref("token"));

        type(login, R.id.register_code, code);
        login.findViewById(R.id.login_yes).performClick();
        assertOpens(MainActivity.class, login);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(PHONE, pref("phone"));
        assertTrue(pref("token").matches("[0-9a-f]{32}_\\d+"));
    }

    @Test
    public void passwordLogin() {
        PrefUtils.saveValue(AppUtils.getAppContext(), "phone", PHONE);
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        // demo! fails the local format check, so its toast is already there. demo124 passes that
        // check and is rejected only by the server, so its toast is awaited.
        type(login, R.id.login_passwrod, "demo!");
        login.findViewById(R.id.login_yes).performClick();
        assertEquals("密码号码格式错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_passwrod, "demo124");
        login.findViewById(R.id.login_yes).performClick();
        toast("密码错误");
        // A rejected password must start no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.login_passwrod, Backend.DEMO_PASSWORD);
        login.findViewById(R.id.login_yes).performClick();
        assertOpens(MainActivity.class, login);
        assertTrue(pref("token").matches("[0-9a-f]{32}_\\d+"));

        UserLogin forgot = Robolectric.buildActivity(UserLogin.class).setup().get();
        forgot.findViewById(R.id.login_forget_passwrod).performClick();
        assertOpens(VerifyLogin.class, forgot);
    }

    private static Register openRegister() {
        PrefUtils.saveValue(AppUtils.getAppContext(), "phone", "13912340000");
        // Register splits location at the underscore: registerNewAccount expects 移动 as
        // phone_service and 北京北京 as phone_address.
        Intent intent = new Intent(AppUtils.getAppContext(), Register.class).putExtra("location", "移动_北京北京");
        return Robolectric.buildActivity(Register.class, intent).setup().get();
    }

    private static void register(Register register, String name, String password, String code, String toast) {
        type(register, R.id.user_name, name);
        type(register, R.id.login_user, password);
        type(register, R.id.register_code, code);
        register.findViewById(R.id.login_yes).performClick();
        // Null means no toast is awaited, as for the submit expected to succeed.
        if (toast != null) toast(toast);
    }

    @Test
    public void registerNewAccount() throws Exception {
        Register register = openRegister();
        // Opening Register sends a code by itself, and the get-code button is disabled right
        // after.
        toast("验证码已发送");
        assertFalse(register.findViewById(R.id.get_user_id).isEnabled());
        String code = Backend.server.lastSmsCode("13912340000");
        // Each bad submit changes one field of a good set: a space in the nickname, a
        // five-character password, a letter in the code, then a wrong code.
        register(register, "小 明", "secret1", code, "昵称格式不正确");
        register(register, "小明", "12345", code, "密码格式不正确");
        register(register, "小明", "secret1", "12345a", "验证码格式错误");
        register(register, "小明", "secret1", code.equals("000000") ? "111111" : "000000", "验证码错误");
        register(register, "小明", "secret1", code, null);
        assertOpens(MainActivity.class, register);
        MeInfo me = me();
        assertEquals("小明", me.data.nickname);
        assertEquals("北京北京", me.data.phone_address);
        assertEquals("移动", me.data.phone_service);

        Register back = openRegister();
        // return_up leads to Entrance.
        back.findViewById(R.id.return_up).performClick();
        assertOpens(Entrance.class, back);
    }

    /** Opens the main screen's Me tab and taps me_details once the account is shown. */
    private static MeDetailActivity openDetails(MainActivity main) {
        main.findViewById(R.id.button4).performClick();
        // Index 3 is the fragment that button4 shows.
        Fragment me = main.fragments.get(3);
        Backend.waitFor(() -> ((TextView) me.getView().findViewById(R.id.me_phone_me)).length() > 0);
        me.getView().findViewById(R.id.me_details).performClick();
        return Robolectric.buildActivity(MeDetailActivity.class, next(main)).setup().get();
    }

    @Test
    public void logoutAndLoginAgain() throws Exception {
        Backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeDetailActivity details = openDetails(main);
        assertEquals("演示用户", ((TextView) details.findViewById(R.id.user_name)).getText().toString());
        String token = pref("token");
        details.findViewById(R.id.exit).performClick();
        assertOpens(VerifyLogin.class, details);
        // Logout finishes MainActivity as well as the details screen.
        assertTrue(main.isFinishing());
        assertEquals("", pref("token"));
        // Restoring the old token and asking the server shows the server dropped it too, since
        // status 0 marks a failed request.
        PrefUtils.saveValue(AppUtils.getAppContext(), "token", token);
        assertEquals(0, me().status);

        Backend.login();
        details = openDetails(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(PHONE, ((TextView) details.findViewById(R.id.user_phone)).getText().toString());
    }

    @Test
    public void countdownRunsOutAndOnlyTheLastCodeLogsInOnce() {
        VerifyLogin login = askCode();
        TextView getCode = login.findViewById(R.id.get_user_id);
        String first = Backend.server.lastSmsCode(PHONE);
        // 59 ticks leave 1s; the sixtieth restores the label and enables the button.
        idleSeconds(59);
        assertEquals("重新发送1s", getCode.getText().toString());
        idleSeconds(1);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // The next toast has the same text as the first send, so it is cleared; otherwise the wait
        // would pass at once.
        ShadowToast.reset();
        getCode.performClick();
        toast(SENT);
        String second = Backend.server.lastSmsCode(PHONE);
        // The two codes may be equal. Only when they differ is the first one checked to be
        // refused.
        if (!first.equals(second)) {
            type(login, R.id.register_code, first);
            login.findViewById(R.id.login_yes).performClick();
            toast("验证码错误");
        }
        type(login, R.id.register_code, second);
        login.findViewById(R.id.login_yes).performClick();
        assertOpens(MainActivity.class, login);

        // A code that has already logged in is refused on a new screen too.
        VerifyLogin again = Robolectric.buildActivity(VerifyLogin.class).setup().get();
        type(again, R.id.register_code, second);
        again.findViewById(R.id.login_yes).performClick();
        toast("验证码错误");
    }

    @Test
    public void networkErrorsToastAndLeaveTheScreenUsable() throws Exception {
        Backend.login();
        // Fetched while the server is still up, for MeDetailActivity later. The token is kept to
        // show that a failed logout leaves it in place.
        Intent user = new Intent(AppUtils.getAppContext(), MeDetailActivity.class).putExtra("user", me());
        String token = pref("token");
        // From here every request fails to connect.
        Backend.server.stop();

        VerifyLogin login = Robolectric.buildActivity(VerifyLogin.class).setup().get();
        login.findViewById(R.id.get_user_id).performClick();
        toast("验证码获取失败请点击重新获取");
        type(login, R.id.register_code, "123456");
        login.findViewById(R.id.login_yes).performClick();
        toast("网络错误请重试");
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        UserLogin userLogin = Robolectric.buildActivity(UserLogin.class).setup().get();
        type(userLogin, R.id.login_passwrod, Backend.DEMO_PASSWORD);
        // Cleared because this screen's toast repeats the text of the last one.
        ShadowToast.reset();
        userLogin.findViewById(R.id.login_yes).performClick();
        toast("网络错误请重试");

        Register register = openRegister();
        toast("验证码获取失败请点击重新获取");
        // After the failed send, Register enables the button again so the code can be asked for
        // anew.
        Backend.waitFor(() -> register.findViewById(R.id.get_user_id).isEnabled());

        MeDetailActivity details = Robolectric.buildActivity(MeDetailActivity.class, user).setup().get();
        details.findViewById(R.id.exit).performClick();
        toast("网络错误,退出失败");
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(details.isFinishing());
        assertEquals(token, pref("token"));

        // A new stub that answers with the picture instead of JSON. The answer then parses to
        // null, which logout reports with its own toast, unlike a connection error.
        Backend.start();
        Backend.answerNonJson();
        details.findViewById(R.id.exit).performClick();
        toast("请求失败");
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(details.isFinishing());

        // The start check also ends on login when the answer is not JSON.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertOpens(VerifyLogin.class, splash);
    }

    @Test
    public void startRetriesWhileTheServerIsDown() throws Exception {
        Backend.server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // checkLogin runs on a plain thread, as the pool would. It must return within 5 s with the
        // retry queued, not loop in the call.
        Thread check = new Thread(splash::checkLogin);
        check.start();
        check.join(5000);
        assertFalse("one attempt a call; the retry is queued", check.isAlive());
        toast("请检查网络后重试");
        // Once the server is back, the queued retry gets an answer and, with no token saved, ends
        // on login.
        Backend.start();
        assertOpens(VerifyLogin.class, splash);
    }
}
