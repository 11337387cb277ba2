/*
 * Parcels an order period price directly, writing the id, the name and the three nullable prices
 * in a fixed order that createFromParcel reads back.
 */
package pl.garrofen.feature.dietconfiguration.network.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * The flat price of one order period for a caloric level (ORDER_PERIOD_PRICE pricing).
 */
data class NetworkOrderPeriodsPrices(
    val orderPeriodId: Long,
    val orderPeriodName: String?,
    val price: BigDecimal?,
    val pickupPrice: BigDecimal?,
    val testPrice: BigDecimal?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(orderPeriodId)
            writeString(orderPeriodName)
            writeSerializable(price)
            writeSerializable(pickupPrice)
            writeSerializable(testPrice)
        }
    }

    companion object CREATOR : Parcelable.Creator<NetworkOrderPeriodsPrices> {
        /**
         * Reads follow writeToParcel one for one. The three prices are read the same way, so
         * reordering their writes would silently swap them.
         */
        override fun createFromParcel(parcel: Parcel): NetworkOrderPeriodsPrices =
            NetworkOrderPeriodsPrices(
                parcel.readLong(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?
            )

        /**
         * Gives an array of nulls for the Parcelable machinery to fill.
         */
        override fun newArray(size: Int): Array<NetworkOrderPeriodsPrices?> = arrayOfNulls(size)
    }
}
