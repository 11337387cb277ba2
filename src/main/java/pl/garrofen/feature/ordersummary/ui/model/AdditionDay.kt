/*
 * Carries one day's addition entry, a date string and a multiplier, across Android Parcels. The
 * string is written before the int and the parcel constructor reads them in that same order; a
 * null string read back fails the !! check.
 */
package pl.garrofen.feature.ordersummary.ui.model

import android.os.Parcel
import android.os.Parcelable

data class AdditionDay(
    val dateAsString: String,
    val multiplier: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateAsString)
        parcel.writeInt(multiplier)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AdditionDay> {
        override fun createFromParcel(parcel: Parcel): AdditionDay {
            return AdditionDay(parcel)
        }

        override fun newArray(size: Int): Array<AdditionDay?> {
            return arrayOfNulls(size)
        }
    }
}
