/*
 * Holds a watermark category that Moshi reads and that crosses Android Parcels. It writes the
 * name, the type, the item count and each item, then reads them back in that same order.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

/**
 * 水印分类信息
 *
 * @property name 标题
 * @property type 类型
 * @property list 水印列表
 */
@JsonClass(generateAdapter = true)
data class MaskDataInfo(
    val name: String,
    val type: Int,
    val list: List<MaskItemInfo>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(type)
        dest.writeInt(list.size)
        // Items are written inline by MaskItemInfo itself, so the Creator must read exactly the
        // count written before them.
        list.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<MaskDataInfo> {
        override fun createFromParcel(parcel: Parcel): MaskDataInfo {
            // A null name in the parcel throws on the !! rather than producing an object.
            return MaskDataInfo(
                parcel.readString()!!,
                parcel.readInt(),
                List(parcel.readInt()) { MaskItemInfo.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<MaskDataInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaskDataInfo> = Creator()
    }
}
