/*
 * Holds user fields decoded from JSON, where nickName and headImgurl map to userName and
 * userPhoto, and is Parcelable through writeToParcel and CREATOR.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class UserInfo(
    val userId: Long,
    val userType: Int,
    val phone: String?,
    val token: String,
    val validFlag: Int,
    var vipType: Int,
    var vipTime: String?,
    @Json(name = "nickName")
    var userName: String?,
    @Json(name = "headImgurl")
    var userPhoto: String?,
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel exactly, since a Parcel is
        // read back by position; adding a field means changing both.
        dest.run {
            writeLong(userId)
            writeInt(userType)
            writeString(phone)
            writeString(token)
            writeInt(validFlag)
            writeInt(vipType)
            writeString(vipTime)
            writeString(userName)
            writeString(userPhoto)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Reads fields in the same order they were written; token is non-null, so a null in
            // its slot throws NullPointerException through the !! operator.
            return UserInfo(
                userId = parcel.readLong(),
                userType = parcel.readInt(),
                phone = parcel.readString(),
                token = parcel.readString()!!,
                validFlag = parcel.readInt(),
                vipType = parcel.readInt(),
                vipTime = parcel.readString(),
                userName = parcel.readString(),
                userPhoto = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
