/*
 * Wraps an optional result URL so it can be passed between Android components as a Parcelable.
 */
package pl.garrofen.feature.autopay.ui.model

import android.os.Parcel
import android.os.Parcelable

data class UiPaymentResult(
    val url: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so a missing url comes back as null
        // after the round trip.
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiPaymentResult> {
        override fun createFromParcel(parcel: Parcel): UiPaymentResult {
            return UiPaymentResult(
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<UiPaymentResult?> {
            return arrayOfNulls(size)
        }
    }
}
