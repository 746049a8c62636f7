package com.melsavan.camera.bean

import W2.E_2
import W2.k_2
import W2.n_2
import W2.p_2
import W2.v_2
import X2.f_2

class WxBindParamsJsonAdapter(
    moshi: E_2
) : k_2<WxBindParams>() {
    /**
     * Positions 0 to 4 here must line up with the when branches in fromJson. Changing this order
     * without renumbering them stores values in the wrong fields.
     */
    private val options: n_2 = n_2.a("code",
            "oaid", "token", "packageName", "channelNo")

    /**
     * All five fields are non-null strings, so one adapter reads and writes every one of them.
     */
    private val stringAdapter: k_2<String> = moshi.c(String::class.java, emptySet(),
            "code")

    override fun toString(): String = "GeneratedJsonAdapter(WxBindParams)"

    override fun fromJson(reader: p_2): WxBindParams {
        var code: String? = null
        var oaid: String? = null
        var token: String? = null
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
                // An explicit null throws at once. A missing key throws only after the whole
                // object is read. If a key repeats, the last value is kept.
                0 -> code = stringAdapter.fromJson(reader) ?: throw f_2.j("code", "code",
                        reader)
                1 -> oaid = stringAdapter.fromJson(reader) ?: throw f_2.j("oaid", "oaid",
                        reader)
                2 ->token = stringAdapter.fromJson(reader) ?: throw f_2.j("token", "token",
                        reader)
                3 ->appPackageName = stringAdapter.fromJson(reader) ?: throw f_2.j("appPackageName",
                        "packageName", reader)
                4 ->channel = stringAdapter.fromJson(reader) ?: throw f_2.j("channel",
                        "channelNo", reader)
            }
        }
        reader.i()
        return WxBindParams(
            code = code ?: throw f_2.e("code", "code", reader),
            oaid = oaid ?: throw f_2.e("oaid", "oaid", reader),
            token = token ?: throw f_2.e("token", "token", reader),
            appPackageName = appPackageName ?: throw f_2.e("appPackageName", "packageName", reader),
            channel = channel ?: throw f_2.e("channel", "channelNo", reader)
        )
    }

    override fun toJson(writer: v_2, value: WxBindParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written every time, in this fixed order.
        writer.g()
        writer.k("code")
        stringAdapter.toJson(writer, value.code)
        writer.k("oaid")
        stringAdapter.toJson(writer, value.oaid)
        writer.k("token")
        stringAdapter.toJson(writer, value.token)
        writer.k("packageName")
        stringAdapter.toJson(writer, value.appPackageName)
        writer.k("channelNo")
        stringAdapter.toJson(writer, value.channel)
        writer.j()
    }
}
