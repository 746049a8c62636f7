/*
 * Static state shared by the crash code, including a preferences store that getConfig builds on
 * first use.
 */
package app.crash;

import android.content.Context;

import cache.BoundedCache;
import config.ConfigLoader;
import prefs.PrefsStore;

public abstract class NpthConfigHolder {
    public static Context appContext;
    public static long loadTime;
    public static ConfigLoader configLoader;
    public static final BoundedCache cache = new BoundedCache(4);
    public static volatile PrefsStore config = null;

    // Lazily creates the holder for the "npth" preferences.
    public static PrefsStore getConfig() {
        // Double-checked locking on the volatile field creates the store once; appContext must be
        // set before the first call, because it is dereferenced without a null check.
        if (config == null) {
            synchronized (NpthConfigHolder.class) {
                if (config == null) {
                    Context context = appContext;
                    PrefsStore store = new PrefsStore(14);
                    store.prefs = context.getSharedPreferences("npth", Context.MODE_PRIVATE);
                    config = store;
                }
            }
        }
        return config;
    }
}
