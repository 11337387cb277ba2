/*
 * MealPrice carries one meal's id and name with four BigDecimal prices as a Parcelable.
 * writeToParcel writes the fields in declaration order, and createFromParcel reads them back in
 * the same order.
 */
package pl.garrofen.feature.dietconfiguration.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Price meal
 */
data class MealPrice(
    val mealId: Long,
    val mealName: String,
    val price: BigDecimal,
    val pickupPrice: BigDecimal,
    val subtractionPrice: BigDecimal,
    val subtractionPickupPrice: BigDecimal,
) : Parcelable {
    /**
     * The id is written as a raw long and the name as a string, and each price goes through Java
     * serialization.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(mealId)
        parcel.writeString(mealName)
        parcel.writeSerializable(price)
        parcel.writeSerializable(pickupPrice)
        parcel.writeSerializable(subtractionPrice)
        parcel.writeSerializable(subtractionPickupPrice)
    }

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MealPrice> {
        /**
         * Reads must follow the write order exactly, and the `!!` on the name throws only if a
         * null string was written.
         */
        override fun createFromParcel(parcel: Parcel): MealPrice {
            return MealPrice(
                mealId = parcel.readLong(),
                mealName = parcel.readString()!!,
                price = parcel.readSerializable() as BigDecimal,
                pickupPrice = parcel.readSerializable() as BigDecimal,
                subtractionPrice = parcel.readSerializable() as BigDecimal,
                subtractionPickupPrice = parcel.readSerializable() as BigDecimal,
            )
        }

        /**
         * newArray returns an array of the requested size with every slot null, as
         * Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<MealPrice?> = arrayOfNulls(size)
    }
}
