/*
 * Holds a place picked on the map (name, address text and coordinates) and carries it between
 * screens as a Parcelable. The parcel constructor reads the three fields in the order
 * writeToParcel writes them, and the two must stay in step. clear empties every field so one
 * instance can be reused.
 */
package com.evsatro.searchAddress

import android.os.Parcel
import android.os.Parcelable
import com.example.core_map.entity.MLatLng

/**
 * 地图选点的地址
 */
class Address(
    var name: String? = null,
    var address: String? = null,
    var latLng: MLatLng? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(MLatLng::class.java.classLoader)
    )

    fun clear() {
        name = null
        address = null
        latLng = null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeParcelable(latLng, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
