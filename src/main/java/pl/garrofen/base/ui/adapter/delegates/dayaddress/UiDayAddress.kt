/*
 * Holds one delivery day's address, diet and address-form visibility data as a list item, and
 * writes it to and rebuilds it from an Android Parcel by hand. writeToParcel and
 * Creator.createFromParcel must visit the fields in the same order with the same encodings:
 * booleans as 0/1 ints, enums by constant name, nullable non-string values behind a 0/1 presence
 * int, and the hour list as a count followed by its entries. The companion CREATOR hands the
 * platform a Creator instance for rebuilding. Adding, removing or reordering a field means
 * changing both methods together, or every later field is read from the wrong bytes.
 */
package pl.garrofen.base.ui.adapter.delegates.dayaddress

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.orders.network.model.list.DayState
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour

/**
 * As a data class, equals, hashCode and copy take in every constructor property, so two items with
 * the same id but different flags are not equal.
 */
data class UiDayAddress(
    override val id: Int,
    val apartmentNumber: String,
    val availableForAddressChange: Boolean,
    val availableForCancel: Boolean,
    val buildingNumber: String,
    val calories: String,
    val city: String,
    val country: String,
    val defaultAddress: Boolean?,
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long?,
    val deliveryCost: BigDecimal,
    val deliveryDay: DeliveryDay?,
    val deliveryHourId: Long?,
    val deliveryHours: String?,
    val deliveryHoursList: List<UiDeliveryHour>,
    val dietId: Long,
    val dietName: String,
    val dietVariantCaloriesId: Long,
    val dietVariantId: Long,
    val dietVariantName: String,
    val floor: String,
    val gateCode: String,
    val note: String,
    val orderDayId: Long,
    val placeOfDelivery: DeliveryType?,
    val postcode: String,
    val staircase: String,
    val staircaseCode: String,
    val state: DayState,
    val street: String,
    val userAddressId: Long,
    val formattedAddress: String,
    val showStaircaseOnAddressForm: Boolean,
    val showFloorOnAddressForm: Boolean,
    val showStaircaseCodeOnAddressForm: Boolean,
    val showGateCodeOnAddressForm: Boolean,
    val showNoteOnAddressForm: Boolean,
    val showPlaceOfDeliveryOnAddressForm: Boolean,
    val showDeliveryHoursOnAddressForm: Boolean,
    val isSubscription: Boolean,
    val menuType: String?,
    val numberOfOrderPeriodDays: Int?,
) : BaseDelegateItem, Parcelable {
    /**
     * Zero states that the flattened form carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable strings go straight to writeString, which encodes null itself, while nullable Long,
     * Int, Boolean and enum values are preceded by a presence int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(apartmentNumber)
        // A Parcel has no boolean slot here, so true is written as 1 and false as 0.
        writeInt(if (availableForAddressChange) 1 else 0)
        writeInt(if (availableForCancel) 1 else 0)
        writeString(buildingNumber)
        writeString(calories)
        writeString(city)
        writeString(country)
        // Presence flag pattern: null writes only an int 0, while false writes 1 then 0, so the
        // reader can tell null from false.
        if (defaultAddress == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (defaultAddress) 1 else 0)
        }
        writeLong(deliveryAreaId)
        // For example, deliveryAreaPlaceId 42 writes int 1 then long 42, and null writes only int
        // 0, so the reader skips the long.
        if (deliveryAreaPlaceId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(deliveryAreaPlaceId)
        }
        // BigDecimal travels through Java serialization, keeping its scale, and the reader casts
        // it back.
        writeSerializable(deliveryCost)
        // Enums are stored by constant name, so renaming a constant makes parcels written earlier
        // fail to read.
        if (deliveryDay == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(deliveryDay.name)
        }
        if (deliveryHourId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(deliveryHourId)
        }
        writeString(deliveryHours)
        // The size goes first so the reader knows how many entries follow, e.g. three hours write
        // int 3 and then three entries.
        writeInt(deliveryHoursList.size)
        // Each hour writes itself with the same flags passed down from this call.
        deliveryHoursList.forEach { it.writeToParcel(dest, flags) }
        writeLong(dietId)
        writeString(dietName)
        writeLong(dietVariantCaloriesId)
        writeLong(dietVariantId)
        writeString(dietVariantName)
        writeString(floor)
        writeString(gateCode)
        writeString(note)
        writeLong(orderDayId)
        if (placeOfDelivery == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(placeOfDelivery.name)
        }
        writeString(postcode)
        writeString(staircase)
        writeString(staircaseCode)
        // state is non-null, so its name is written with no presence flag.
        writeString(state.name)
        writeString(street)
        writeLong(userAddressId)
        writeString(formattedAddress)
        writeInt(if (showStaircaseOnAddressForm) 1 else 0)
        writeInt(if (showFloorOnAddressForm) 1 else 0)
        writeInt(if (showStaircaseCodeOnAddressForm) 1 else 0)
        writeInt(if (showGateCodeOnAddressForm) 1 else 0)
        writeInt(if (showNoteOnAddressForm) 1 else 0)
        writeInt(if (showPlaceOfDeliveryOnAddressForm) 1 else 0)
        writeInt(if (showDeliveryHoursOnAddressForm) 1 else 0)
        writeInt(if (isSubscription) 1 else 0)
        writeString(menuType)
        if (numberOfOrderPeriodDays == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(numberOfOrderPeriodDays)
        }
    }

    class Creator : Parcelable.Creator<UiDayAddress> {
        /**
         * Kotlin evaluates named arguments in the order they appear at the call site, which keeps
         * these reads in the exact write order.
         */
        override fun createFromParcel(parcel: Parcel): UiDayAddress = with(parcel) {
            // The !! on strings written from non-null properties throws if the stream is out of
            // step, and deliveryHoursList reads its count once and then builds that many entries
            // with UiDeliveryHour's creator.
            UiDayAddress(
                id = readInt(),
                apartmentNumber = readString()!!,
                availableForAddressChange = readInt() != 0,
                availableForCancel = readInt() != 0,
                buildingNumber = readString()!!,
                calories = readString()!!,
                city = readString()!!,
                country = readString()!!,
                defaultAddress = if (readInt() == 0) {
                    null
                } else {
                    // Any non-zero int counts as true.
                    readInt() != 0
                },
                deliveryAreaId = readLong(),
                deliveryAreaPlaceId = if (readInt() == 0) {
                    null
                } else {
                    readLong()
                },
                deliveryCost = readSerializable() as BigDecimal,
                deliveryDay = if (readInt() == 0) {
                    null
                } else {
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // DeliveryDay constant.
                    DeliveryDay.valueOf(readString()!!)
                },
                deliveryHourId = if (readInt() == 0) {
                    null
                } else {
                    readLong()
                },
                deliveryHours = readString(),
                deliveryHoursList = (0 until readInt()).map { parcelableCreator<UiDeliveryHour>().createFromParcel(parcel) },
                dietId = readLong(),
                dietName = readString()!!,
                dietVariantCaloriesId = readLong(),
                dietVariantId = readLong(),
                dietVariantName = readString()!!,
                floor = readString()!!,
                gateCode = readString()!!,
                note = readString()!!,
                orderDayId = readLong(),
                placeOfDelivery = if (readInt() == 0) {
                    null
                } else {
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // DeliveryType constant.
                    DeliveryType.valueOf(readString()!!)
                },
                postcode = readString()!!,
                staircase = readString()!!,
                staircaseCode = readString()!!,
                state = DayState.valueOf(readString()!!),
                street = readString()!!,
                userAddressId = readLong(),
                formattedAddress = readString()!!,
                showStaircaseOnAddressForm = readInt() != 0,
                showFloorOnAddressForm = readInt() != 0,
                showStaircaseCodeOnAddressForm = readInt() != 0,
                showGateCodeOnAddressForm = readInt() != 0,
                showNoteOnAddressForm = readInt() != 0,
                showPlaceOfDeliveryOnAddressForm = readInt() != 0,
                showDeliveryHoursOnAddressForm = readInt() != 0,
                isSubscription = readInt() != 0,
                menuType = readString(),
                numberOfOrderPeriodDays = if (readInt() == 0) {
                    // A leading 0 means absent, whereas a real value of 0 arrives as 1 followed by
                    // 0.
                    null
                } else {
                    readInt()
                }
            )

        }

        /**
         * Android fills this array later, so it starts out with every slot null.
         */
        override fun newArray(size: Int): Array<UiDayAddress?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField turns CREATOR into a static field, which is where the Parcelable machinery
         * looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UiDayAddress> = Creator()
    }
}
