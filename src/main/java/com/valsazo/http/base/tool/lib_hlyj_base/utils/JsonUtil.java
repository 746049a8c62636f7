package com.valsazo.http.base.tool.lib_hlyj_base.utils;

import com.google.gson.JsonObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    /** Wraps a message as the JSON text {"msg": message}. */
    public static String parseStringToJsonWithMsg(String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("msg", msg);
        return json.toString();
    }
}
