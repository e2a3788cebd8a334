/*
 * A latitude and longitude pair that can be passed through a Parcel, defaulting to 0,0.
 */
package com.example.core_map.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 通用的经纬度
 */
data class MLatLng(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : Parcelable {
    /**
     * Reads latitude and then longitude, in the same order writeToParcel writes them. Swapping
     * either side would exchange the coordinates.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<MLatLng> {
        override fun createFromParcel(parcel: Parcel): MLatLng {
            return MLatLng(parcel)
        }

        override fun newArray(size: Int): Array<MLatLng?> {
            return arrayOfNulls(size)
        }
    }
}
