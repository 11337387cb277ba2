package pl.garrofen.feature.chooseadiet.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One delivery of a diet with the order days it brings. matchingDaysCount is how many of those
 * days fall on the dates the user picked; ChooseADietProvider fills it in.
 */
data class DeliveryListEntry(
    val deliveryNumber: String,
    val deliveryDate: String,
    val deliveryDaysCount: Int,
    val menuDate: String,
    val orderDayId: Long,
    val deliveryOrderDays: List<DeliveryOrderDay>,
    val matchingDaysCount: Int = 0,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Keep this field order identical to createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(deliveryNumber)
            writeString(deliveryDate)
            writeInt(deliveryDaysCount)
            writeString(menuDate)
            writeLong(orderDayId)
            writeInt(deliveryOrderDays.size)
            deliveryOrderDays.forEach { it.writeToParcel(dest, flags) }
            writeInt(matchingDaysCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeliveryListEntry> {
        override fun createFromParcel(parcel: Parcel): DeliveryListEntry = DeliveryListEntry(
            deliveryNumber = parcel.readString()!!,
            deliveryDate = parcel.readString()!!,
            deliveryDaysCount = parcel.readInt(),
            menuDate = parcel.readString()!!,
            orderDayId = parcel.readLong(),
            deliveryOrderDays = List(parcel.readInt()) { DeliveryOrderDay.createFromParcel(parcel) },
            matchingDaysCount = parcel.readInt()
        )

        override fun newArray(size: Int): Array<DeliveryListEntry?> = arrayOfNulls(size)
    }
}
