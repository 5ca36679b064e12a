package com.evvano.manager.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for network and other background work.
 */
public class ThreadPoolManager {
    private static ExecutorService largePool;

    public static synchronized ExecutorService getLargePool() {
        if (largePool == null) {
            largePool = Executors.newFixedThreadPool(5);
        }
        return largePool;
    }
}
