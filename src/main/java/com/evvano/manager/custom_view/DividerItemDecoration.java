package com.evvano.manager.custom_view;

import android.content.Context;

/**
 * Divider between list rows; orientation 1 (VERTICAL) draws a line under each row. Hands on to
 * the support library's DividerItemDecoration.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
