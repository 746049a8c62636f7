package prefs;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value store: the default MMKV, reached through {@link #getInstance()}. Every read
 * and write goes through {@link #prefs}.
 * A store of another kind is made with {@link #PrefsStore(int)}: kind 14 is the crash SDK's
 * "npth" store, whose preferences NpthConfigHolder sets.
 */
public class PrefsStore {
    public static final PrefsStore instance = new PrefsStore(MMKV.defaultMMKV());

    private static final String KEY_MASK_TYPE = "selected_mask_type";
    private static final String KEY_MASK_ID = "selected_mask_id";

    /** The preferences behind this store; for the app's store, the MMKV itself. */
    public SharedPreferences prefs;
    /** The app's MMKV (null in a store of another kind). */
    public final MMKV mmkv;

    /** A store of the given kind whose {@link #prefs} the caller sets. */
    public PrefsStore(int kind) {
        mmkv = null;
    }

    private PrefsStore(MMKV mmkv) {
        this.prefs = mmkv;
        this.mmkv = mmkv;
    }

    public static PrefsStore getInstance() {
        return instance;
    }

    /** The stored text, or null when there is none. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /** The stored flag, or false when there is none. */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /** Written at once (commit), so a read right after it sees the value. */
    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    /** The chosen watermark's type (0 until one is chosen). */
    public int getSelectedType() {
        return prefs.getInt(KEY_MASK_TYPE, 0);
    }

    public void setSelectedType(int type) {
        prefs.edit().putInt(KEY_MASK_TYPE, type).commit();
    }

    /** The chosen watermark's style within its type (0 until one is chosen). */
    public int getSelectedId() {
        return prefs.getInt(KEY_MASK_ID, 0);
    }

    public void setSelectedId(int id) {
        prefs.edit().putInt(KEY_MASK_ID, id).commit();
    }
}
