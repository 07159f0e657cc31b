// Stand-in for the Zeus SDK's core: runs posted work, in order, on one
// background thread.
package com.zeus.core.impl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZeusSDK {
    private static final ZeusSDK instance = new ZeusSDK();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ZeusSDK getInstance() {
        return instance;
    }

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }

    /** Nothing here needs channel packaging. */
    public boolean isNeedPackage() {
        return false;
    }
}
