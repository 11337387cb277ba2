package pl.garrofen.feature.chooseadeliveryaddress.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Where the delivery method screen was opened from: ordering a diet, the order summary, or another
 * screen.
 */
enum class DeliveryMethodNavigationSource : Parcelable {
    ORDER_DIET,
    ORDER_SUMMARY,
    OTHER;

    companion object CREATOR : Parcelable.Creator<DeliveryMethodNavigationSource> {
        override fun createFromParcel(parcel: Parcel) = DeliveryMethodNavigationSource.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<DeliveryMethodNavigationSource?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
