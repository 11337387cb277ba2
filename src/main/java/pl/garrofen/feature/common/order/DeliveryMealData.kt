/*
 * Carries one delivery date's meal choice, a meal id and two counts, between Android components as
 * a Parcelable. writeToParcel writes the four fields in a fixed order, and CREATOR rebuilds the
 * object by reading them back in that same order.
 */
package pl.garrofen.feature.common.order

import android.os.Parcel
import android.os.Parcelable

data class DeliveryMealData(
    val date: String,
    val mealId: Long,
    val numberOfDishes: Int,
    val numberOfDatesInDelivery: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeLong(mealId)
        dest.writeInt(numberOfDishes)
        dest.writeInt(numberOfDatesInDelivery)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryMealData> {
        override fun createFromParcel(parcel: Parcel): DeliveryMealData {
            // Reads must follow the write order exactly; a null date string throws here because of
            // the non-null assertion.
            return DeliveryMealData(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DeliveryMealData?> {
            return arrayOfNulls(size)
        }
    }
}
