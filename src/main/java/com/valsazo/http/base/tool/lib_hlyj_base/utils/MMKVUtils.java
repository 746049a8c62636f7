package com.valsazo.http.base.tool.lib_hlyj_base.utils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * Keeps objects in the default MMKV store as JSON.
 */
public final class MMKVUtils {
    private static final Gson GSON = new Gson();

    private MMKVUtils() {
    }

    /** A null object removes the key. */
    public static void saveObject(String key, Object value) {
        if (value == null) {
            removeObject(key);
        } else {
            MMKV.defaultMMKV().encode(key, GSON.toJson(value));
        }
    }

    /** The object kept under the key, or null when there is none. */
    public static <T> T getObject(String key, Class<T> type) {
        String json = MMKV.defaultMMKV().decodeString(key);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static void removeObject(String key) {
        MMKV.defaultMMKV().removeValueForKey(key);
    }
}
