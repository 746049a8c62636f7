/*
 * Holds a mask item's type, id and drawable string, which Moshi can read from JSON and Android
 * components can pass to each other as a Parcelable. writeToParcel and createFromParcel must keep
 * the same order, two ints then the string; readString()!! throws if the string slot held null.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class MaskItemInfo(
    val type: Int,
    val id: Int,
    val drawable: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(id)
        dest.writeString(drawable)
    }

    class Creator : Parcelable.Creator<MaskItemInfo> {
        override fun createFromParcel(source: Parcel): MaskItemInfo {
            return MaskItemInfo(
                source.readInt(),
                source.readInt(),
                source.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MaskItemInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaskItemInfo> = Creator()
    }

}
