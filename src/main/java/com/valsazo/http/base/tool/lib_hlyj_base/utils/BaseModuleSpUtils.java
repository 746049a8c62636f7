package com.valsazo.http.base.tool.lib_hlyj_base.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * The base module's view of the app's store (the default MMKV): the OAID and the other keys it
 * reads are the ones the app writes there.
 */
public final class BaseModuleSpUtils {
    private static volatile BaseModuleSpUtils instance;
    private final SharedPreferences prefs;

    private BaseModuleSpUtils() {
        prefs = MMKV.defaultMMKV();
    }

    public static BaseModuleSpUtils getInstance() {
        if (instance == null) {
            synchronized (BaseModuleSpUtils.class) {
                if (instance == null) {
                    instance = new BaseModuleSpUtils();
                }
            }
        }
        return instance;
    }

    /** The stored text, or "" when there is none. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** Keeps the list, in its order, as a JSON array. */
    public void putStringList(String key, List<String> list) {
        prefs.edit().putString(key, new Gson().toJson(list)).apply();
    }
}
