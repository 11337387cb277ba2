/*
 * An enum that is parcelled by writing its constant name and read back with valueOf.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails

import android.os.Parcel
import android.os.Parcelable

enum class OrderDetailsActivityFragmentType : Parcelable {
    ORDER_DETAILS,
    CHANGE_DAILY_DELIVERY_ADDRESS,
    CANCEL_DELIVERY,
    DIET_DETAILS;

    companion object CREATOR : Parcelable.Creator<OrderDetailsActivityFragmentType> {
        /**
         * valueOf throws IllegalArgumentException for a name that matches no constant, so the
         * writer and the reader must use the same constant names.
         */
        override fun createFromParcel(parcel: Parcel) = OrderDetailsActivityFragmentType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<OrderDetailsActivityFragmentType?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
