/*
 * Finishes a dial-pad toggle: when the animation ends it sets the pad to the opposite of the
 * visibility captured at the start, then clears the fragment's animating flag.
 */
package com.evvano.manager.fragment;

import android.view.View;
import android.view.animation.Animation;

class KeyboardAnimationListener implements Animation.AnimationListener {
    final CallFragment callFragment;

    KeyboardAnimationListener(CallFragment fragment) {
        callFragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Example: captured VISIBLE → GONE; captured GONE or INVISIBLE → VISIBLE.
        if (callFragment.keyboardVisibility == View.VISIBLE) {
            callFragment.keyboardLayout.setVisibility(View.GONE);
        } else {
            callFragment.keyboardLayout.setVisibility(View.VISIBLE);
        }
        // Clearing the flag lets the next toggleKeyboard call run.
        callFragment.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
