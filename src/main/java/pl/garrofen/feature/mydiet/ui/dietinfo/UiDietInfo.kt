/*
 * Holds the display data for one diet in an order and implements Parcelable by hand, so it can
 * travel in Android bundles and intents. writeToParcel writes every field in a fixed order, and
 * Creator.createFromParcel reads them back in that same order. The two methods must therefore
 * change together. Lists are stored as a count followed by each element, enums by name, and
 * nullable nested values behind a 0/1 flag.
 */
package pl.garrofen.feature.mydiet.ui.dietinfo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.common.orders.network.model.list.PaymentState
import pl.garrofen.feature.common.orders.network.model.orderdetails.SubscriptionDetails
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDayData
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode

data class UiDietInfo(
    val orderId: Long,
    val dietId: Long,
    val dietVariantId: Long,
    val dietCaloricVariantId: Long,
    val orderDietId: Long,
    val dietName: String,
    val dietVariant: String,
    val caloric: String,
    val startDateAsString: String,
    val endDateAsString: String,
    val dietImage: String?,
    val caloriesDisplayName: String,
    val dietOwnerName: String,
    val dietOwnerId: Long,
    val daysData: List<UiDayData>,
    val deliveryDaysData: List<DeliveryListEntry>,
    val dateZone: String,
    val mode: DeliveryDayDisplayMode,
    val tabUiMode: MenuPeriodTabMode,
    val subscriptionDetails: SubscriptionDetails?,
    val paymentState: PaymentState?,
    val menuType: String?
) : Parcelable {

    /**
     * This write order is the parcel format. Adding, removing or moving a write here without the
     * matching read in createFromParcel shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderId)
        parcel.writeLong(dietId)
        parcel.writeLong(dietVariantId)
        parcel.writeLong(dietCaloricVariantId)
        parcel.writeLong(orderDietId)
        parcel.writeString(dietName)
        parcel.writeString(dietVariant)
        parcel.writeString(caloric)
        parcel.writeString(startDateAsString)
        parcel.writeString(endDateAsString)
        parcel.writeString(dietImage)
        parcel.writeString(caloriesDisplayName)
        parcel.writeString(dietOwnerName)
        parcel.writeLong(dietOwnerId)
        // The count tells the reader how many elements follow. For example, two days write 2 and
        // then two UiDayData records, and the reader repeats its read twice.
        parcel.writeInt(daysData.size)
        daysData.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(deliveryDaysData.size)
        deliveryDaysData.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(dateZone)
        // Enums are stored by name. On read, valueOf throws IllegalArgumentException if the stored
        // name has no matching constant.
        parcel.writeString(mode.name)
        parcel.writeString(tabUiMode.name)
        // The int flag records whether a value follows: 0 means null and nothing else is written,
        // 1 means the value comes next. The reader checks this same flag before reading.
        if (subscriptionDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscriptionDetails.writeToParcel(parcel, flags)
        }
        if (paymentState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(paymentState.name)
        }
        parcel.writeString(menuType)
    }

    /**
     * A return of 0 declares that no file descriptors are among the parcelled contents.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<UiDietInfo> {
        /**
         * The !! on required strings throws if a null is read. Since the writer always stores
         * these properties as non-null, they only come back null when the reads and writes fall
         * out of order.
         */
        override fun createFromParcel(parcel: Parcel): UiDietInfo = UiDietInfo(
            orderId = parcel.readLong(),
            dietId = parcel.readLong(),
            dietVariantId = parcel.readLong(),
            dietCaloricVariantId = parcel.readLong(),
            orderDietId = parcel.readLong(),
            dietName = parcel.readString()!!,
            dietVariant = parcel.readString()!!,
            caloric = parcel.readString()!!,
            startDateAsString = parcel.readString()!!,
            endDateAsString = parcel.readString()!!,
            dietImage = parcel.readString(),
            caloriesDisplayName = parcel.readString()!!,
            dietOwnerName = parcel.readString()!!,
            dietOwnerId = parcel.readLong(),
            daysData = mutableListOf<UiDayData>().apply {
                val size = parcel.readInt()
                // Each element's CREATOR must consume exactly the bytes its writeToParcel
                // produced, or the following fields are misread.
                repeat(size) { add(UiDayData.CREATOR.createFromParcel(parcel)) }
            },
            deliveryDaysData = mutableListOf<DeliveryListEntry>().apply {
                val size = parcel.readInt()
                repeat(size) { add(DeliveryListEntry.CREATOR.createFromParcel(parcel)) }
            },
            dateZone = parcel.readString()!!,
            mode = DeliveryDayDisplayMode.valueOf(parcel.readString()!!),
            tabUiMode = MenuPeriodTabMode.valueOf(parcel.readString()!!),
            subscriptionDetails = if (parcel.readInt() == 0) null else parcelableCreator<SubscriptionDetails>().createFromParcel(parcel),
            paymentState = if (parcel.readInt() == 0) null else PaymentState.valueOf(parcel.readString()!!),
            menuType = parcel.readString()
        )

        /**
         * Creates an empty array of the requested size, which the framework fills when
         * unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<UiDietInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiDietInfo> = Creator()
    }
}
