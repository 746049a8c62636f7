package com.melsavan.camera.bean

import W2.E_2
import W2.k_2
import W2.n_2
import W2.p_2
import W2.v_2
import X2.f_2

class VipTypeParamsJsonAdapter(
    moshi: E_2
) : k_2<VipTypeParams>() {
    /**
     * The single name sits at index 0, matching the only when branch below. Any other key gets -1
     * and is skipped.
     */
    private val options: n_2 = n_2.a("packageName" )

    private val stringAdapter: k_2<String> = moshi.c(String::class.java, emptySet(),
            "appPackageName")

    override fun toString(): String = "GeneratedJsonAdapter(VipTypeParams)"

    override fun fromJson(reader: p_2): VipTypeParams {
        var appPackageName: String? = null
        reader.g()
        while (reader.j()) {
            when (reader.z(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.B()
                    reader.C()
                }
                // Errors give both the property name, appPackageName, and the JSON key,
                // packageName. A repeated key keeps its last value.
                0 -> appPackageName = stringAdapter.fromJson(reader) ?: throw f_2.j("appPackageName",
                        "packageName", reader)
            }
        }
        reader.i()
        return VipTypeParams(
                appPackageName = appPackageName ?: throw f_2.e("appPackageName", "packageName", reader)
        )
    }

    override fun toJson(writer: v_2, value: VipTypeParams?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.g()
        writer.k("packageName")
        stringAdapter.toJson(writer, value.appPackageName)
        writer.j()
    }
}
