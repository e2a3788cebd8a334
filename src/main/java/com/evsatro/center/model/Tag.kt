/*
 * The tag can travel either as a Parcelable or as a Serializable. Its Parcel form is the two
 * strings, written and read in the same order.
 */
package com.evsatro.center.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * An order tag of the campus delivery mode.
 */
data class Tag(
        var tag_id: String = "",
        var tag_name: String = ""
) : Parcelable, Serializable {
    /**
     * A null string read from the Parcel becomes "", so both fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag_id)
        parcel.writeString(tag_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            return Tag(parcel)
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
