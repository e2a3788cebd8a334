/*
 * Holds one merchant's id, name, integer mark and order count, and implements Parcelable so
 * Android can pass it between components; writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.evsatro.campus.model

import android.os.Parcel
import android.os.Parcelable

data class CampusMerchant(
        var merchant_id:String?,
        var merchant_name:String?,
        var mark:Int,
        var order_count:String?
):Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them (string, string, int, string),
     * so changing one without the other corrupts every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchant_id)
        parcel.writeString(merchant_name)
        parcel.writeInt(mark)
        parcel.writeString(order_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampusMerchant> {
        override fun createFromParcel(parcel: Parcel): CampusMerchant {
            return CampusMerchant(parcel)
        }

        override fun newArray(size: Int): Array<CampusMerchant?> {
            return arrayOfNulls(size)
        }
    }
}
