/*
 * Lets the scan results be sent to the result screen as Parcelable lists. The constructor reads
 * back exactly the four values writeToParcel writes, in the same order.
 */
package com.evsatro.center.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The result of one scanned order: isSuc, its number and trade number, and why it failed.
 */
data class ScanResultOrder(
        var isSuc: Boolean = false,
        var orderNum: String? = null,
        var tradeNo: String? = null,
        var reasonDesc: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an Int, 1 or 0, and read back as true for any non-zero value.
        parcel.writeInt(if (isSuc) 1 else 0)
        parcel.writeString(orderNum)
        parcel.writeString(tradeNo)
        parcel.writeString(reasonDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR rebuilds each element through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ScanResultOrder> {
        override fun createFromParcel(parcel: Parcel): ScanResultOrder {
            return ScanResultOrder(parcel)
        }

        override fun newArray(size: Int): Array<ScanResultOrder?> {
            return arrayOfNulls(size)
        }
    }
}
