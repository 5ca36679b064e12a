/*
 * Hides the dial pad when the call list starts scrolling. Every scroll-state change toggles the
 * pad while it is not GONE.
 */
package com.evvano.manager.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CallScrollListener extends RecyclerView.OnScrollListener {
    final CallFragment callFragment;

    CallScrollListener(CallFragment fragment) {
        callFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // toggleKeyboard ignores calls during its animation, so the several state changes of one
        // scroll start only one toggle.
        if (callFragment.keyboardLayout.getVisibility() != View.GONE) {
            callFragment.toggleKeyboard();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
