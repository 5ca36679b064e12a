/*
 * A DialogUtils.DialogConfigurator that puts the message given at construction on the builder and
 * ignores the passed view.
 */
package com.evvano.manager.util;

import android.app.AlertDialog;
import android.view.View;

final class MessageConfigurator implements DialogUtils.DialogConfigurator {
    final CharSequence message;

    MessageConfigurator(CharSequence message) {
        this.message = message;
    }

    @Override
    public void configure(AlertDialog.Builder builder, View view) {
        builder.setMessage(message);
    }
}
