package com.evvano.manager;

import android.os.Looper;

import com.evvano.manager.domain.LoginStatus;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import backend.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: a fresh stub back end per test, pointed at by the app's api.host setting, and
 * waiting for the app's pool threads and main looper.
 */
public final class Backend {
    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "demo123";
    public static StubServer server;

    private Backend() {
    }

    /** Starts a new stub server with the seeded state and points the app at it. */
    public static StubServer start() {
        if (server != null) server.stop();
        server = StubServer.start(0);
        System.setProperty("api.host", "http://127.0.0.1:" + server.port());
        return server;
    }

    /** Sends every request to the stub's placeholder picture, an answer that is not JSON. */
    public static void answerNonJson() {
        System.setProperty("api.host", "http://127.0.0.1:" + server.port() + "/placeholder.png?");
    }

    /** As start, with the seed data's text {@code seed} replaced by {@code edited}. */
    public static StubServer startWith(String seed, String edited) throws IOException {
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")),
                StandardCharsets.UTF_8).replace(seed, edited).getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.data", file.toString());
        try {
            return start();
        } finally {
            System.clearProperty("stub.data");
            Files.delete(file);
        }
    }

    /** Logs the demo account in through the SMS-code login and saves token and phone as the app does. */
    public static void login() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("phone", DEMO_PHONE);
        ApiClient.getInstance().postForm(params, "http://app.backend.example/api/public/sms", new LoginStatus());
        params.put("scode", server.lastSmsCode(DEMO_PHONE));
        params.put("reg_way", "1");
        LoginStatus status = ApiClient.getInstance().postForm(params,
                "http://app.backend.example/api/public/register", new LoginStatus());
        PrefUtils.saveValue(AppUtils.getAppContext(), "token",
                status.data.login_token + "_" + status.data.login_time_limit);
        PrefUtils.saveValue(AppUtils.getAppContext(), "phone", DEMO_PHONE);
    }

    /** Runs the task on a thread of its own, as the app's pool does, and waits for it to end. */
    public static void runOnWorker(Runnable task) throws InterruptedException {
        Thread worker = new Thread(task);
        worker.start();
        worker.join();
    }

    /** Runs the main looper until the condition holds, while pool threads work; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
