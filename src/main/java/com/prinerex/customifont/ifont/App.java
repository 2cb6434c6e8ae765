/*
 * Keeps the running Application in a static field, so code without a Context can reach it, and
 * creates the single DataCache at start.
 */
package com.prinerex.customifont.ifont;

import android.app.Application;
import android.content.Context;

import com.prinerex.customifont.ifont.data.DataCache;

public class App extends Application {

    /**
     * Set only in onCreate, so getApp returns null and getContext throws if called before the
     * application has been created.
     */
    private static App app;
    private DataCache dataCache;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        dataCache = new DataCache();
    }

    public static App getApp() {
        return app;
    }

    public static Context getContext() {
        return app.getApplicationContext();
    }

    public DataCache getDataCache() {
        return dataCache;
    }
}
