/*
 * Carries the delivery-address screen's navigation arguments as a hand-written Parcelable.
 * writeToParcel writes each nullable field as an int flag (1 present, 0 absent), followed by the
 * value only when it is present. CREATOR.createFromParcel reads the same flags in the same field
 * order to rebuild the object. The two methods must change together, because adding, removing or
 * reordering a field on one side only shifts every later read.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui

import android.os.Parcel
import android.os.Parcelable

import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.UserData
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs

data class ChooseADeliveryAddressArgs(
    val userAddressId: Long?,
    val pickupPointId: Long?,
    val navigationSource: DeliveryMethodNavigationSource,
    val orderDietId: Long?,
    val selectedAddressData: SelectedDeliveryAddressData?,
    val pickupPointUserData: UserData?,
    val orderSummaryArgs: OrderSummaryFragmentArgs?,
    val menuType: String?
) : Parcelable {

    /**
     * Example: userAddressId = 5 writes 1 then 5L, while null writes only 0, so the reader must
     * check the flag before it reads a long.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        userAddressId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)

        pickupPointId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)

        // navigationSource is non-null, so it is written with no flag and the reader calls its
        // CREATOR directly.
        navigationSource.writeToParcel(dest, flags)

        orderDietId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)

        selectedAddressData?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        pickupPointUserData?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        orderSummaryArgs?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // menuType needs no flag because Parcel.writeString and readString encode null themselves.
        dest.writeString(menuType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChooseADeliveryAddressArgs> {
        /**
         * Constructor arguments are read positionally, in the same order writeToParcel wrote them;
         * each flag read decides whether a value follows.
         */
        override fun createFromParcel(parcel: Parcel) =
            ChooseADeliveryAddressArgs(
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                DeliveryMethodNavigationSource.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt().let { if (it == 0) null else SelectedDeliveryAddressData.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else UserData.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else OrderSummaryFragmentArgs.CREATOR.createFromParcel(parcel) },
                parcel.readString()
            )

        /**
         * Returns an array of nulls with the requested size.
         */
        override fun newArray(size: Int) =
            kotlin.arrayOfNulls<ChooseADeliveryAddressArgs?>(size)

    }
}
