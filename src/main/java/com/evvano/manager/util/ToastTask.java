/*
 * A Runnable that shows its stored text as a short toast through the application Context;
 * ToastUtils posts it to the main thread.
 */
package com.evvano.manager.util;

import android.widget.Toast;

final class ToastTask implements Runnable {
    final CharSequence text;

    ToastTask(CharSequence text) {
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(AppUtils.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
