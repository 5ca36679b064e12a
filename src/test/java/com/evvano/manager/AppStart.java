/*
 * Walks the app in Robolectric. It builds SplashActivity, then in a loop prints the current screen
 * and builds whichever Intent that screen started. The loop ends when no Intent comes within the
 * wait. The main looper is idled before each print and during each poll, so work posted back from
 * pool threads reaches the views first.
 */
package com.evvano.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvano.manager.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app against a stub server of its own, follows each screen it starts and prints each
 * screen's class and visible texts (README: "Start the app"). Its name keeps it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * How long nextStarted polls. A screen that starts nothing within 5 s ends the walk.
     */
    private static final long SCREEN_WAIT_MILLIS = 5000;

    @Test
    public void start() throws Exception {
        Backend.start();
        System.out.println("stub server: " + System.getProperty("api.host"));
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            print(activity);
            Intent next = nextStarted(activity);
            if (next == null) break;
            // The Intent names its target by class name. A class that is not an Activity makes
            // asSubclass throw ClassCastException.
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        System.out.println("no further screen started");
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + SCREEN_WAIT_MILLIS;
        while (System.currentTimeMillis() < end) {
            // Idling first runs posted callbacks, so an Intent started from a background result is
            // recorded before the check.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static void print(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts) System.out.println("   " + text);
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) texts.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
