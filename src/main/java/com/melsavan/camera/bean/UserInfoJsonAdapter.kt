/*
 * Converts UserInfo to and from a JSON object, mapping nickName and headImgurl to userName and
 * userPhoto. Separate adapters handle Long, Int, nullable String and non-null String values.
 * fromJson fills nullable locals for each key, then builds UserInfo, requiring userId, userType,
 * token, validFlag and vipType while the other four may be absent or null. toJson writes the nine
 * keys in fixed order.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * Index order for selectName: userId 0 through headImgurl 8, matching the when branches below;
     * unknown keys give -1.
     */
    private val options = JsonReader.Options.of("userId", "userType", "phone", "token", "validFlag", "vipType", "vipTime", "nickName", "headImgurl")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "userId")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "userType")
    /**
     * Used for phone, vipTime, nickName and headImgurl, which may be JSON null or absent and then
     * stay null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "phone")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): UserInfo {
        reader.beginObject()
        // Numeric fields start as boxed nulls so a missing key can be told apart from a zero
        // value.
        var userId: Long? = null
        var userType: Int? = null
        var phone: String? = null
        var token: String? = null
        var validFlag: Int? = null
        var vipType: Int? = null
        var vipTime: String? = null
        var userName: String? = null
        var userPhoto: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required field throws unexpectedNull here; absence is
                // only caught after the loop.
                0 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> userType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userType", "userType", reader)
                // Nullable fields accept JSON null without a check; a repeated key overwrites the
                // earlier value.
                2 -> phone = nullableStringAdapter.fromJson(reader)
                3 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                4 -> validFlag = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validFlag", "validFlag", reader)
                5 -> vipType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipType", "vipType", reader)
                6 -> vipTime = nullableStringAdapter.fromJson(reader)
                7 -> userName = nullableStringAdapter.fromJson(reader)
                8 -> userPhoto = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"userId":5,"userType":1,"token":"t","validFlag":1,"vipType":0} yields a
        // UserInfo with phone, vipTime, userName and userPhoto all null; dropping vipType instead
        // throws missingProperty.
        return UserInfo(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            userType = userType ?: throw Util.missingProperty("userType", "userType", reader),
            phone = phone,
            token = token ?: throw Util.missingProperty("token", "token", reader),
            validFlag = validFlag ?: throw Util.missingProperty("validFlag", "validFlag", reader),
            vipType = vipType ?: throw Util.missingProperty("vipType", "vipType", reader),
            vipTime = vipTime,
            userName = userName,
            userPhoto = userPhoto
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        // Null input throws; wrap with nullSafe to write a JSON null instead.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("userId")
        longAdapter.toJson(writer, value_.userId)
        writer.name("userType")
        intAdapter.toJson(writer, value_.userType)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("validFlag")
        intAdapter.toJson(writer, value_.validFlag)
        writer.name("vipType")
        intAdapter.toJson(writer, value_.vipType)
        writer.name("vipTime")
        nullableStringAdapter.toJson(writer, value_.vipTime)
        // userName goes out under nickName and userPhoto under headImgurl, matching the keys
        // fromJson reads.
        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value_.userName)
        writer.name("headImgurl")
        nullableStringAdapter.toJson(writer, value_.userPhoto)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(UserInfo)"
}
