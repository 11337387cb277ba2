/*
 * Holds one calorie option of a diet variant, with its base, pickup and test prices and optional
 * lists of discounts, order-period prices and meal prices, and copies it through an Android Parcel
 * by hand. writeToParcel writes the fields in a fixed order, and createFromParcel must read them
 * back in exactly that order. Each list element is written by its own writeToParcel.
 */
package pl.garrofen.feature.dietconfiguration.network.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator

data class NetworkDietVariantCalories(
    val dietVariantCaloriesId: Long,
    val displayName: String?,
    val price: BigDecimal?,
    val pickupPrice: BigDecimal?,
    val testPrice: BigDecimal?,
    val discounts: List<NetworkDiscount>?,
    val orderPeriodsPrices: List<NetworkOrderPeriodsPrices>?,
    val mealsPrices: List<NetworkMealPrice>?
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(dietVariantCaloriesId)
            writeString(displayName)
            // Prices go through Java serialization, so a null price is written as null and comes
            // back as null through the nullable cast when read.
            writeSerializable(price)
            writeSerializable(pickupPrice)
            writeSerializable(testPrice)
            // A two-element discounts list writes 1, 2 and then both discounts; a null list writes
            // only 0, so an empty list (1, 0) stays distinct from null.
            discounts?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { it.writeToParcel(dest, flags) }
            } ?: writeInt(0)
            orderPeriodsPrices?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { it.writeToParcel(dest, flags) }
            } ?: writeInt(0)
            mealsPrices?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { it.writeToParcel(dest, flags) }
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<NetworkDietVariantCalories> {
        /**
         * Any change to the write order above must be mirrored here, or every later field is read
         * from the wrong position.
         */
        override fun createFromParcel(parcel: Parcel): NetworkDietVariantCalories {
            // Each list is preceded by a presence flag (0 = null) and then its size
            return NetworkDietVariantCalories(
                parcel.readLong(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { NetworkDiscount.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { NetworkOrderPeriodsPrices.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcelableCreator<NetworkMealPrice>().createFromParcel(parcel) }
            )
        }

        /**
         * Entries start as null.
         */
        override fun newArray(size: Int): Array<NetworkDietVariantCalories?> {
            return arrayOfNulls(size)
        }
    }
}
