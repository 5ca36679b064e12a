package com.evvano.manager.costants;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The Application. Keeps the application context and a Handler on the main looper for code that
 * has no Activity at hand, e.g. tasks that run on the thread pool.
 */
public class MyApplication extends Application {
    private static Context appContext;
    private static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
