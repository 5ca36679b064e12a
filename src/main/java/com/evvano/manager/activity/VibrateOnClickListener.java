/*
 * On click, plays a fixed vibration pattern once and performs long-press haptic feedback on the
 * clicked view, even when haptics are turned off in the system settings.
 */
package com.evvano.manager.activity;

import android.content.Context;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;

class VibrateOnClickListener implements View.OnClickListener {
    final TestActivity activity;

    VibrateOnClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern is in milliseconds and starts with a wait: 100 off, 400 on, 100 off, 400 on.
        // A repeat index of -1 plays it once.
        long[] pattern = {100L, 400L, 100L, 400L};
        vibrator.vibrate(pattern, -1);
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }
}
