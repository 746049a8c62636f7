/*
 * Holds a position, title, description and image number for one VIP benefit page, readable from
 * JSON through Moshi and passable through an Android Parcel.
 */
package com.melsavan.camera.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipEquitiesPageData(
    val position: Int,
    val title: String,
    val des: String,
    val image: Int
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeInt(position)
        dest.writeString(title)
        dest.writeString(des)
        dest.writeInt(image)
    }

    companion object CREATOR : Parcelable.Creator<VipEquitiesPageData> {
        /**
         * Throws if either string reads back as null.
         */
        override fun createFromParcel(`in`: Parcel) =
            VipEquitiesPageData(`in`.readInt(),`in`.readString()!!,`in`.readString()!!,`in`.readInt())

        override fun newArray(size: Int) = arrayOfNulls<VipEquitiesPageData>(size)
    }
}
