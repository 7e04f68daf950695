/*
 * Carries an optional list of SteelTubeBean items and makes it Parcelable by hand. writeToParcel
 * writes a presence flag, then the count and each item. The Parcel constructor reads them back in
 * that same order, so the two must keep matching.
 */
package com.calrorio.countai.model

import android.os.Parcel
import android.os.Parcelable
import com.calrorio.base.base.BaseResponse

data class ResultModel(
    var data: List<SteelTubeBean>? = null,
): BaseResponse(),Parcelable {

    // Parcel layout: presence flag, then item count and the items
    @Suppress("UNCHECKED_CAST")
    constructor(parcel : Parcel):this(
        if (parcel.readInt() == 0) null
        else {
            val size = parcel.readInt()
            val list = ArrayList<SteelTubeBean?>(size)
            for (i in 0 until size) {
                // Items are read with this class's class loader, one for each counted entry.
                list.add(parcel.readParcelable(ResultModel::class.java.classLoader))
            }
            list as List<SteelTubeBean>
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Flag 0 marks null data, so an empty list still writes 1 followed by a count of 0.
            if (data == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(data!!.size)
                for (item in data!!) {
                    writeParcelable(item, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ResultModel> {
        override fun createFromParcel(parcel: Parcel): ResultModel {
            return ResultModel(parcel)
        }

        override fun newArray(size: Int): Array<ResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
