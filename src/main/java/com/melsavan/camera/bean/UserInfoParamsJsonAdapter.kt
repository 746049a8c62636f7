/*
 * Converts UserInfoParams to and from a one-key JSON object holding a required non-null token
 * string.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserInfoParamsJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoParams>() {
    private val options = JsonReader.Options.of("token")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): UserInfoParams {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            // selectName gives 0 for token; any other key gives -1 and is skipped along with its
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null token throws unexpectedNull; a repeated token key keeps the last
                // value.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
            }
        }
        reader.endObject()
        // If no token key was seen, missingProperty throws instead of building the object; an
        // empty object fails this way.
        return UserInfoParams(
            token=token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserInfoParams?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(UserInfoParams)"
}
