/*
 * Implements Parcelable directly. The fields are written and read back in one fixed order, with
 * BigDecimal values sent as serializables and the enum sent as its name.
 */
package pl.garrofen.feature.dietconfiguration.network.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * A price for orders of daysMin..daysMax days. price and pickupPrice are the daily prices in that
 * range; discountType with percent (a fraction) or discountAmount says how they were derived.
 */
data class NetworkDiscount(
    val daysMin: Int,
    val daysMax: Int,
    val price: BigDecimal?,
    val pickupPrice: BigDecimal?,
    val discountType: DailyDiscountType,
    val percent: BigDecimal,
    val discountAmount: BigDecimal?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(daysMin)
            writeInt(daysMax)
            writeSerializable(price)
            writeSerializable(pickupPrice)
            // Stored by name, so createFromParcel rebuilds it with valueOf, and a name that is not
            // a DailyDiscountType constant would throw there.
            writeString(discountType.name)
            writeSerializable(percent)
            writeSerializable(discountAmount)
        }
    }

    companion object CREATOR : Parcelable.Creator<NetworkDiscount> {
        /**
         * Reads must follow writeToParcel one for one. percent is the only BigDecimal cast as
         * non-null, matching its declared type.
         */
        override fun createFromParcel(parcel: Parcel): NetworkDiscount = NetworkDiscount(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readSerializable() as BigDecimal?,
            DailyDiscountType.valueOf(parcel.readString()!!),
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal?
        )

        /**
         * Gives an array of nulls for the Parcelable machinery to fill.
         */
        override fun newArray(size: Int): Array<NetworkDiscount?> = arrayOfNulls(size)
    }
}
