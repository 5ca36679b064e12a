/*
 * Robolectric checks for three small activities, none of which uses the Backend. Entrance fills
 * its login field from the saved "phone" preference. CopyActivity inflates the call-out layout.
 * TestActivity's button1 starts a vibration pattern that does not repeat.
 */
package com.evvano.manager.activity;

import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

import com.evvano.manager.R;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void entranceShowsTheSavedPhoneOrNothing() {
        // Built before "phone" is saved, so the field must be empty when no value is stored.
        Entrance blank = Robolectric.buildActivity(Entrance.class).setup().get();
        assertEquals("", ((TextView) blank.findViewById(R.id.login_user)).getText().toString());
        PrefUtils.saveValue(AppUtils.getAppContext(), "phone", "13800138000");
        // A newly built Entrance is needed, because the saved value is checked on the screen
        // created after saving.
        Entrance saved = Robolectric.buildActivity(Entrance.class).setup().get();
        assertEquals("13800138000", ((TextView) saved.findViewById(R.id.login_user)).getText().toString());
    }

    @Test
    public void copyActivityShowsTheCallOutLayout() {
        CopyActivity activity = Robolectric.buildActivity(CopyActivity.class).setup().get();
        // Only the presence of the two views is checked, not their content.
        assertNotNull(activity.findViewById(R.id.call_out_name));
        assertNotNull(activity.findViewById(R.id.callon));
    }

    @Test
    public void testActivityButtonVibratesThePatternOnce() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.button1).performClick();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        // In an Android vibration pattern the first value is the delay, then on and off times
        // alternate: wait 100 ms, vibrate 400, pause 100, vibrate 400. A repeat of -1 plays the
        // pattern once.
        assertArrayEquals(new long[]{100L, 400L, 100L, 400L}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
    }
}
