/*
 * Holds a percent discount and its value as a parcelable order summary item. writeToParcel writes
 * the optional percent, then the value, then the item id, and createFromParcel reads them back in
 * that same order.
 */
package pl.garrofen.feature.ordersummary.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class UiUserDiscount(
    var userDiscountPercent: BigDecimal?,
    var userDiscountValue: BigDecimal,
    override val itemId: Long,
) : UiOrderSummaryItem, Parcelable {

    companion object CREATOR : Parcelable.Creator<UiUserDiscount> {
        override fun createFromParcel(parcel: Parcel) =
            UiUserDiscount(
                userDiscountPercent = parcel.readSerializable() as BigDecimal?,
                userDiscountValue = parcel.readSerializable() as BigDecimal,
                itemId = parcel.readLong()
            )

        override fun newArray(size: Int): Array<UiUserDiscount?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null percent is written as a null Serializable and comes back as null.
        dest.writeSerializable(userDiscountPercent)
        dest.writeSerializable(userDiscountValue)
        dest.writeLong(itemId)
    }
}
