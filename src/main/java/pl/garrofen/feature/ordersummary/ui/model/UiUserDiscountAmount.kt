/*
 * Holds a fixed discount amount as a parcelable order summary item that is nested inside the
 * bottom sheet data. The amount, which may be null, is written first and the item id second, and
 * createFromParcel reads them back in that order.
 */
package pl.garrofen.feature.ordersummary.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class UiUserDiscountAmount(
    var userDiscountAmountValue: BigDecimal?,
    override val itemId: Long,
) : UiOrderSummaryItem, Parcelable {

    companion object CREATOR : Parcelable.Creator<UiUserDiscountAmount> {
        override fun createFromParcel(parcel: Parcel) =
            UiUserDiscountAmount(
                userDiscountAmountValue = parcel.readSerializable() as BigDecimal?,
                itemId = parcel.readLong()
            )

        override fun newArray(size: Int): Array<UiUserDiscountAmount?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(userDiscountAmountValue)
        dest.writeLong(itemId)
    }
}
