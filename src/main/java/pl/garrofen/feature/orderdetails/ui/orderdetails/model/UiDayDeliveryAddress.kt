/*
 * Holds one order day's delivery address, delivery time, delivery cost and delivery day, and lets
 * Android pass it between components through a Parcel. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor reads them back in exactly that order, so the two
 * must be changed together. The CREATOR companion is how the platform reaches that constructor.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay

data class UiDayDeliveryAddress(
    val orderDayId: Long,
    val userAddressId: Long,
    val dayOfWeek: String,
    val dayOfMonth: String,
    val street: String,
    val buildingNumber: String,
    val apartmentNumber: String,
    val city: String,
    val postcode: String,
    val deliveryHours: String,
    val placeOfDelivery: DeliveryType?,
    val note: String,
    val staircase: String,
    val floor: String,
    val staircaseCode: String,
    val gateCode: String,
    val deliveryAreaId: Long,
    val deliveryHourId: Long,
    val deliveryAreaPlaceId: Long,
    val defaultAddress: Boolean,
    val deliveryCost: BigDecimal,
    val deliveryDay: DeliveryDay?
) : Parcelable {
    /**
     * Reads the values in the same sequence that writeToParcel writes them. Each !! throws if a
     * string comes back null. Enum fields are rebuilt by name, and valueOf throws if the stored
     * name is not a current constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else DeliveryType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readSerializable() as BigDecimal,
        if (parcel.readInt() != 0) DeliveryDay.valueOf(parcel.readString()!!) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderDayId)
        parcel.writeLong(userAddressId)
        parcel.writeString(dayOfWeek)
        parcel.writeString(dayOfMonth)
        parcel.writeString(street)
        parcel.writeString(buildingNumber)
        parcel.writeString(apartmentNumber)
        parcel.writeString(city)
        parcel.writeString(postcode)
        parcel.writeString(deliveryHours)
        // A 0/1 marker comes before the optional enum so the reader knows whether a name follows.
        // For example, a null placeOfDelivery writes only 0, and the constructor then yields null
        // without reading a string.
        if(placeOfDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(placeOfDelivery.name)
        }
        parcel.writeString(note)
        parcel.writeString(staircase)
        parcel.writeString(floor)
        parcel.writeString(staircaseCode)
        parcel.writeString(gateCode)
        parcel.writeLong(deliveryAreaId)
        parcel.writeLong(deliveryHourId)
        parcel.writeLong(deliveryAreaPlaceId)
        // True is stored as 1 and false as 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if(defaultAddress) 1 else 0)
        // The BigDecimal goes through Java serialization, which keeps its digits and scale exact.
        // The constructor casts the result back.
        parcel.writeSerializable(deliveryCost)
        if(deliveryDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(deliveryDay.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR as the Parcelable contract requires, so the platform can find it and rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<UiDayDeliveryAddress> {
        override fun createFromParcel(parcel: Parcel): UiDayDeliveryAddress {
            return UiDayDeliveryAddress(parcel)
        }

        /**
         * Every slot starts as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<UiDayDeliveryAddress?> {
            return arrayOfNulls(size)
        }
    }

}
