package com.melsavan.camera.bean

import W2.E_2
import W2.k_2
import W2.n_2
import W2.p_2
import W2.v_2
import X2.f_2

class WxLoginParamsJsonAdapter(
    moshi: E_2
) : k_2<WxLoginParams>() {
    /**
     * Indices run from code at 0 to channelNo at 3 and must match the when branches. Unlike
     * WxBindParams, there is no token here.
     */
    private val options: n_2 = n_2.a("code",
            "oaid", "packageName", "channelNo")

    private val stringAdapter: k_2<String> = moshi.c(String::class.java, emptySet(),
            "code")

    override fun toString(): String = "GeneratedJsonAdapter(WxLoginParams)"

    override fun fromJson(reader: p_2): WxLoginParams {
        var code: String? = null
        var oaid: String? = null
        var appPackageName: String? = null
        var channel: String? = null
        reader.g()
        while (reader.j()) {
            when (reader.z(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.B()
                    reader.C()
                }
                // An explicit null fails here, and a missing key fails once the object is closed.
                // A repeated key keeps its last value, and unknown keys such as token are skipped.
                0 -> code = stringAdapter.fromJson(reader) ?: throw f_2.j("code", "code",
                        reader)
                1 -> oaid = stringAdapter.fromJson(reader) ?: throw f_2.j("oaid", "oaid",
                        reader)
                // Error messages give the property name first, then the JSON key, because the two
                // differ for the last two fields.
                2 ->appPackageName = stringAdapter.fromJson(reader) ?: throw f_2.j("appPackageName",
                        "packageName", reader)
                3 ->channel = stringAdapter.fromJson(reader) ?: throw f_2.j("channel",
                        "channelNo", reader)
            }
        }
        reader.i()
        return WxLoginParams(
            code = code ?: throw f_2.e("code", "code", reader),
            oaid = oaid ?: throw f_2.e("oaid", "oaid", reader),
            appPackageName = appPackageName ?: throw f_2.e("appPackageName", "packageName", reader),
            channel = channel ?: throw f_2.e("channel", "channelNo", reader)
        )
    }

    override fun toJson(writer: v_2, value: WxLoginParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written every time, in this fixed order.
        writer.g()
        writer.k("code")
        stringAdapter.toJson(writer, value.code)
        writer.k("oaid")
        stringAdapter.toJson(writer, value.oaid)
        writer.k("packageName")
        stringAdapter.toJson(writer, value.appPackageName)
        writer.k("channelNo")
        stringAdapter.toJson(writer, value.channel)
        writer.j()
    }
}
