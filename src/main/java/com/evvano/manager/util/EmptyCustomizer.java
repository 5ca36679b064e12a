/*
 * A DialogUtils.DialogCustomizer that does nothing, for dialogs that need no extra builder or view
 * setup.
 */
package com.evvano.manager.util;

import android.app.AlertDialog;
import android.view.View;

final class EmptyCustomizer implements DialogUtils.DialogCustomizer {
    @Override
    public void configure(AlertDialog.Builder builder, View contentView) {

    }
}
