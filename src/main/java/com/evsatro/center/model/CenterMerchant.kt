/*
 * Makes the merchant Parcelable so it can travel in Intents. The secondary constructor reads the
 * six strings in the same order writeToParcel writes them, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.evsatro.center.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A merchant with orders waiting to be collected; tag is its position as "lng,lat".
 */
data class CenterMerchant(
        var merchant_id: String? = null,
        var merchant_name: String? = null,
        var count: String? = null,
        var tel: String? = null,
        var tag: String? = null,
        var address: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in the constructor; adding or moving a field
        // means changing both.
        parcel.writeString(merchant_id)
        parcel.writeString(merchant_name)
        parcel.writeString(count)
        parcel.writeString(tel)
        parcel.writeString(tag)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR is exposed as the static field that Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CenterMerchant> {
        override fun createFromParcel(parcel: Parcel): CenterMerchant {
            return CenterMerchant(parcel)
        }

        override fun newArray(size: Int): Array<CenterMerchant?> {
            return arrayOfNulls(size)
        }
    }
}
