/*
 * Holds one app-wide cached thread pool, created with the eager singleton, which reuses idle
 * threads and starts new ones as tasks arrive.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Model {
    private static Model model = new Model();

    private Model() {
    }

    public static Model getInstance() {
        return model;
    }

    private ExecutorService executor = Executors.newCachedThreadPool();

    public ExecutorService getGlobalThreadPool()
    {
        return executor;
    }
}
