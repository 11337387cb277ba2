/*
 * Passes the diet-selection arguments as a Parcelable, writing each field by hand and reading them
 * back in the same order. Nullable fields are preceded by an int flag, enums travel as their
 * names, and the cart list is prefixed by its size, so writeToParcel and createFromParcel must be
 * changed together.
 */
package pl.garrofen.feature.chooseadiet.ui.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

data class ChooseADietFragmentArgs(
    val editedOrderDietId: Long?,
    val testOrder: Boolean,
    val orderPath: OrderPath,
    val selectedDeliveryAddressData: SelectedDeliveryAddressData?,
    val shoppingCart: List<ShoppingCartData>,
    val deliveryMethod: DeliveryMethod,
    val pickupPoint: UiPickupPoint?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A leading int flag of 0 marks null and 1 means a long follows, so the reader checks
            // the flag before deciding whether to read the id.
            if (editedOrderDietId == null) writeInt(0) else {
                writeInt(1)
                writeLong(editedOrderDietId)
            }
            writeInt(if (testOrder) 1 else 0)
            // Enums are stored by name and restored with valueOf, so renaming a constant breaks
            // reading parcels written under the old name.
            writeString(orderPath.name)
            if (selectedDeliveryAddressData == null) writeInt(0) else {
                writeInt(1)
                selectedDeliveryAddressData.writeToParcel(dest, flags)
            }
            // The count comes first so the reader knows how many items to create; an empty cart
            // writes just 0.
            writeInt(shoppingCart.size)
            for (item in shoppingCart) item.writeToParcel(dest, flags)
            writeString(deliveryMethod.name)
            if (pickupPoint == null) writeInt(0) else {
                writeInt(1)
                pickupPoint.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ChooseADietFragmentArgs> {
        override fun createFromParcel(parcel: Parcel): ChooseADietFragmentArgs {
            // Reads must follow the write order exactly, since one mismatch shifts every later
            // value.
            val editedOrderDietId = if (parcel.readInt() == 0) null else parcel.readLong()
            val testOrder = parcel.readInt() != 0
            // The non-null assertion throws if no string was stored here.
            val orderPath = OrderPath.valueOf(parcel.readString()!!)
            val selectedDeliveryAddressData =
                if (parcel.readInt() == 0) null else parcelableCreator<SelectedDeliveryAddressData>().createFromParcel(
                    parcel
                )
            val cartSize = parcel.readInt()
            val shoppingCart = ArrayList<ShoppingCartData>(cartSize)
            for (i in 0 until cartSize) shoppingCart += parcelableCreator<ShoppingCartData>().createFromParcel(
                parcel
            )
            val deliveryMethod = DeliveryMethod.valueOf(parcel.readString()!!)
            val pickupPoint =
                if (parcel.readInt() == 0) null else parcelableCreator<UiPickupPoint>().createFromParcel(parcel)

            return ChooseADietFragmentArgs(
                editedOrderDietId,
                testOrder,
                orderPath,
                selectedDeliveryAddressData,
                shoppingCart,
                deliveryMethod,
                pickupPoint
            )
        }

        override fun newArray(size: Int): Array<ChooseADietFragmentArgs?> = arrayOfNulls(size)
    }
}
