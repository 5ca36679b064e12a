package com.evvano.manager.util;

import android.app.AlertDialog;
import android.view.View;

/**
 * The two ways a caller shapes a dialog's builder before it is shown.
 */
public class DialogUtils {
    public interface DialogCustomizer {
        void configure(AlertDialog.Builder builder, View contentView);
    }

    public interface DialogConfigurator {
        void configure(AlertDialog.Builder builder, View view);
    }
}
