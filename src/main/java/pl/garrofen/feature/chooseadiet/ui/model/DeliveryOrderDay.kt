/*
 * Parcels one order day of a delivery by writing and reading its five fields in the same order.
 * DeliveryListEntry writes each of its days through writeToParcel and reads them back through
 * createFromParcel.
 */
package pl.garrofen.feature.chooseadiet.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One order day of a delivery; dayOfWeek counts from 1 for Monday.
 */
data class DeliveryOrderDay(
    val orderDayNumber: Int,
    val orderDayDate: String,
    val dayOfWeek: Int,
    val menuDate: String,
    val orderDayId: Long,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads in exactly this order, so changing one without the other shifts every
     * later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(orderDayNumber)
            writeString(orderDayDate)
            writeInt(dayOfWeek)
            writeString(menuDate)
            writeLong(orderDayId)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeliveryOrderDay> {
        /**
         * The !! throws if a string in the parcel is null.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryOrderDay = DeliveryOrderDay(
            orderDayNumber = parcel.readInt(),
            orderDayDate = parcel.readString()!!,
            dayOfWeek = parcel.readInt(),
            menuDate = parcel.readString()!!,
            orderDayId = parcel.readLong()
        )

        override fun newArray(size: Int): Array<DeliveryOrderDay?> = arrayOfNulls(size)
    }
}
