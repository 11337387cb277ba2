/*
 * Hand-written Parcelable for the order summary screen's arguments. writeToParcel flattens the
 * fields in a fixed order, and Creator.createFromParcel reads them back in that same order.
 * Nullable objects are preceded by a 1/0 presence flag, and lists by their element count. Both
 * methods must therefore change together whenever a field is added, removed or reordered.
 */
package pl.garrofen.feature.ordersummary.ui.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

data class OrderSummaryFragmentArgs(
    val testOrder: Boolean,
    val additions: List<UiAddition>,
    val selectedDaysAsString: List<String>,
    val selectedDeliveryAddressData: SelectedDeliveryAddressData?,
    val shoppingCart: List<ShoppingCartData>,
    val deliveryMethod: DeliveryMethod,
    val pickupPoint: UiPickupPoint?
) : Parcelable {

    class Creator : Parcelable.Creator<OrderSummaryFragmentArgs> {
        /**
         * Reads strictly in write order; for example, a cart of 2 items is read as the count 2,
         * then two ShoppingCartData records. A delivery method name that matches no constant makes
         * valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): OrderSummaryFragmentArgs =
            OrderSummaryFragmentArgs(
                testOrder = parcel.readInt() != 0,
                additions = List(parcel.readInt()) { UiAddition.CREATOR.createFromParcel(parcel) },
                selectedDaysAsString = parcel.createStringArrayList()!!,
                selectedDeliveryAddressData = if (parcel.readInt() == 0) null else SelectedDeliveryAddressData.CREATOR.createFromParcel(parcel),
                shoppingCart = List(parcel.readInt()) { ShoppingCartData.CREATOR.createFromParcel(parcel) },
                deliveryMethod = DeliveryMethod.valueOf(parcel.readString()!!),
                pickupPoint = if (parcel.readInt() != 0) parcelableCreator<UiPickupPoint>().createFromParcel(parcel) else null,
            )

        override fun newArray(size: Int): Array<OrderSummaryFragmentArgs?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderSummaryFragmentArgs> = Creator()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (testOrder) 1 else 0)

        dest.writeInt(additions.size)
        for (addition in additions) addition.writeToParcel(dest, flags)

        dest.writeStringList(selectedDaysAsString)

        // Writes 1 followed by the object, or just 0 when it is null; the reader checks this flag
        // before creating anything.
        selectedDeliveryAddressData?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        dest.writeInt(shoppingCart.size)
        for (d in shoppingCart) d.writeToParcel(dest, flags)

        // Stored by constant name, so renaming a DeliveryMethod constant breaks reading parcels
        // written before the rename.
        dest.writeString(deliveryMethod.name)

        pickupPoint?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }
}
