package pl.garrofen.feature.common.orders.network.model.list

import android.os.Parcel
import android.os.Parcelable

/**
 * How many dishes of one meal an ordered diet had, so a repeated order starts with the same number.
 */
data class RepeatOrderMealAndQuantity(
    val mealId: Long,
    val quantity: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mealId)
        dest.writeInt(quantity)
    }

    companion object CREATOR : Parcelable.Creator<RepeatOrderMealAndQuantity> {
        override fun createFromParcel(parcel: Parcel) =
            RepeatOrderMealAndQuantity(mealId = parcel.readLong(), quantity = parcel.readInt())

        override fun newArray(size: Int): Array<RepeatOrderMealAndQuantity?> = arrayOfNulls(size)
    }
}
