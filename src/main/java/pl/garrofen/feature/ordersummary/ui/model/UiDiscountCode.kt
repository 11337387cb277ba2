/*
 * Models the order summary's discount code row: the entered promo code, an optional discount type,
 * amount and discounted price, section visibility and optional refCodeData. It implements
 * Parcelable by hand, so writeToParcel and CREATOR.createFromParcel must keep the same field
 * order.
 */
package pl.garrofen.feature.ordersummary.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import pl.garrofen.feature.ordersummary.network.model.DiscountType

data class UiDiscountCode(
    override val itemId: Long,
    var promoCode: String,
    var discountType: DiscountType? = null,
    var discount: BigDecimal? = null,
    var discountedPrice: BigDecimal? = null,
    var isPromoCodeSectionVisible: Boolean,
    val refCodeData: UiRefCodeData?,
) : UiOrderSummaryItem, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable value except the BigDecimals is preceded by an int flag, 0 for null and 1 for
     * present, which createFromParcel checks before reading the value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(itemId)
        dest.writeString(promoCode)
        if (discountType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(discountType!!.name)
        }
        // BigDecimal is Serializable, so either null or a value goes through writeSerializable
        // without a flag.
        dest.writeSerializable(discount)
        dest.writeSerializable(discountedPrice)
        dest.writeInt(if (isPromoCodeSectionVisible) 1 else 0)
        if (refCodeData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            refCodeData.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UiDiscountCode> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them; any mismatch would shift
         * every later read.
         */
        override fun createFromParcel(parcel: Parcel): UiDiscountCode {
            return UiDiscountCode(
                itemId = parcel.readLong(),
                promoCode = parcel.readString()!!,
                discountType = if (parcel.readInt() == 0) null else DiscountType.valueOf(parcel.readString()!!),
                discount = parcel.readSerializable() as BigDecimal?,
                discountedPrice = parcel.readSerializable() as BigDecimal?,
                isPromoCodeSectionVisible = parcel.readInt() != 0,
                refCodeData = if (parcel.readInt() == 0) null else UiRefCodeData.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<UiDiscountCode?> {
            return arrayOfNulls(size)
        }
    }
}
