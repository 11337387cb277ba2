package pl.garrofen.feature.ordersummary.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A referral code a guest entered and the discount it gives; an empty code means none. Parcelled
 * by hand in the field order below.
 */
data class UiRefCodeData(
    val itemId: Long,
    val refCode: String,
    val discountPercent: Double,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(itemId)
        dest.writeString(refCode)
        dest.writeDouble(discountPercent)
    }

    companion object CREATOR : Parcelable.Creator<UiRefCodeData> {
        override fun createFromParcel(parcel: Parcel) = UiRefCodeData(
            itemId = parcel.readLong(),
            refCode = parcel.readString()!!,
            discountPercent = parcel.readDouble(),
        )

        override fun newArray(size: Int): Array<UiRefCodeData?> = arrayOfNulls(size)
    }
}
