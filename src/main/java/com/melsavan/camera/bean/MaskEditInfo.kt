/*
 * Holds one editable mask entry, with an id, title, content text and five flags, that Moshi can
 * read and write as JSON and that Android can pass in a Parcel. Parceling writes every property in
 * declaration order, storing booleans as 1 or 0. The nested creator reads them back in that same
 * order, so both methods must change together.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class MaskEditInfo(
    val maskId: Int = 0,

    var title: String,

    var content: String,

    val canHide: Boolean,

    var isOpen: Boolean,

    val vip: Boolean = false,
    val isCustom: Boolean = false,
    var needShow: Boolean = true,

    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.maskId)
        dest.writeString(this.title)
        dest.writeString(this.content)
        dest.writeInt(if (canHide) 1 else 0)
        dest.writeInt(if (isOpen) 1 else 0)
        dest.writeInt(if (vip) 1 else 0)
        dest.writeInt(if (isCustom) 1 else 0)
        dest.writeInt(if (needShow) 1 else 0)
    }

    class Creator : Parcelable.Creator<MaskEditInfo> {
        override fun createFromParcel(source: Parcel): MaskEditInfo {
            return MaskEditInfo(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<MaskEditInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaskEditInfo> = Creator()
    }
}
