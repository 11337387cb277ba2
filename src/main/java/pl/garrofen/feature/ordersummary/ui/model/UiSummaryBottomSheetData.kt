/*
 * Carries the amounts shown in the order summary bottom sheet and writes them to and reads them
 * from an Android Parcel by hand. writeToParcel stores the BigDecimal amounts as Serializable
 * values, then the loyalty points, then each optional nested item as a 0/1 flag followed by that
 * item's own fields. createFromParcel reads everything back in the same order. Both methods must
 * change together, because adding, removing or reordering a field on one side shifts every later
 * read.
 */
package pl.garrofen.feature.ordersummary.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class UiSummaryBottomSheetData(
    val orderValue: BigDecimal,
    val deliveryCost: BigDecimal,
    val depositsCost: BigDecimal,
    val paymentDue: BigDecimal,
    val paymentDueWithoutDiscount: BigDecimal?,
    val loyaltyPoints: Int,
    val uiDiscountCodeData: UiDiscountCode?,
    val userPercentDiscount: UiUserDiscount?,
    val userDiscount: UiUserDiscountAmount?,
    val refCodeData: UiRefCodeData?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UiSummaryBottomSheetData> {
        override fun createFromParcel(parcel: Parcel): UiSummaryBottomSheetData {
            // Each nullable nested item first uses up an int flag, and only a nonzero flag makes
            // that item's CREATOR read its fields from the current parcel position.
            return UiSummaryBottomSheetData(
                orderValue = parcel.readSerializable() as BigDecimal,
                deliveryCost = parcel.readSerializable() as BigDecimal,
                depositsCost = parcel.readSerializable() as BigDecimal,
                paymentDue = parcel.readSerializable() as BigDecimal,
                paymentDueWithoutDiscount = parcel.readSerializable() as BigDecimal?,
                loyaltyPoints = parcel.readInt(),
                uiDiscountCodeData = if (parcel.readInt() == 0) null else UiDiscountCode.CREATOR.createFromParcel(parcel),
                userPercentDiscount = if (parcel.readInt() == 0) null else UiUserDiscount.CREATOR.createFromParcel(parcel),
                userDiscount = if (parcel.readInt() == 0) null else UiUserDiscountAmount.CREATOR.createFromParcel(parcel),
                refCodeData = if (parcel.readInt() == 0) null else UiRefCodeData.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<UiSummaryBottomSheetData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(orderValue)
        dest.writeSerializable(deliveryCost)
        dest.writeSerializable(depositsCost)
        dest.writeSerializable(paymentDue)
        // A null undiscounted total is written as a null Serializable and comes back null through
        // the reader's nullable cast.
        dest.writeSerializable(paymentDueWithoutDiscount)
        dest.writeInt(loyaltyPoints)

        // 0 means absent and nothing more is written for the item, so a null code writes only 0,
        // while a present code writes 1 and then its own fields.
        dest.writeInt(
            when (uiDiscountCodeData) {
                null -> 0
                else -> 1
            }
        )
        uiDiscountCodeData?.writeToParcel(dest, flags)

        dest.writeInt(
            when (userPercentDiscount) {
                null -> 0
                else -> 1
            }
        )
        userPercentDiscount?.writeToParcel(dest, flags)

        dest.writeInt(
            when (userDiscount) {
                null -> 0
                else -> 1
            }
        )
        userDiscount?.writeToParcel(dest, flags)

        dest.writeInt(
            when (refCodeData) {
                null -> 0
                else -> 1
            }
        )
        refCodeData?.writeToParcel(dest, flags)
    }
}
