package com.evvano.manager.util;

import android.app.Activity;
import android.view.View;

public class ViewUtils {
    /**
     * Finds a view of the activity by its id name, e.g. "content".
     */
    public static View findViewInActivity(Activity activity, String idName) {
        return AppUtils.findViewByName(activity, idName, "id");
    }
}
