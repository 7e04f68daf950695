package com.calrorio.countai.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One box in image pixels: x, y is the top-left corner, w and h the size. The counting service
 * answers one per object found; the crop rectangle goes to it in the same shape ("main_body").
 * Saved as JSON with Gson, so it keeps a no-argument constructor.
 */
class SteelTubeBean() : Parcelable {
    var x: Int = 0
    var y: Int = 0
    var w: Int = 0
    var h: Int = 0

    // Parcel layout: x, y, w, h
    constructor(parcel: Parcel) : this() {
        x = parcel.readInt()
        y = parcel.readInt()
        w = parcel.readInt()
        h = parcel.readInt()
    }

    /**
     * The write order must match the read order in the Parcel constructor. Changing only one of
     * them silently swaps fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(x)
        parcel.writeInt(y)
        parcel.writeInt(w)
        parcel.writeInt(h)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, which is why the companion
     * carries that name.
     */
    companion object CREATOR : Parcelable.Creator<SteelTubeBean> {
        override fun createFromParcel(parcel: Parcel): SteelTubeBean {
            return SteelTubeBean(parcel)
        }

        override fun newArray(size: Int): Array<SteelTubeBean?> {
            return arrayOfNulls(size)
        }
    }
}
