package com.evvano.manager.custom_view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvano.manager.R;

/**
 * Small dialog with a spinner and a message, shown while a request runs. close() may be called
 * from any thread; the dialog is dismissed on the main thread.
 */
public class LoadingDialog {
    private final Dialog dialog;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoadingDialog(Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog_view, null);
        ((TextView) view.findViewById(R.id.loading_dialog_message)).setText(message);
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Dismisses the dialog on the main thread, if it is still showing.
     */
    public void close() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
