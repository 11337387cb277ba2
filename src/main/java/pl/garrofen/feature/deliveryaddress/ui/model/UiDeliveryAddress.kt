/*
 * Holds one delivery address for the UI, with its area and region ids, geocoded address parts,
 * delivery hour choices, user data and flags saying which address-form fields to show. It is
 * passed between Android components through a hand-written Parcel format. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Each nullable field is
 * written after an int marker, and the hour list after its item count. isContentTheSame is a
 * narrower comparison than the data-class equality: it looks only at the address text and
 * coordinates.
 */
package pl.garrofen.feature.deliveryaddress.ui.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.order.UserData
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour

/**
 * Generated equals and hashCode cover every constructor field, including deliveryHoursList, the
 * show flags and userData.
 */
data class UiDeliveryAddress(
    val id: Long,
    val areaId: Long,
    val areaPlaceId: Long,
    val regionId: Long,
    val street: String,
    val buildingNumber: String,
    val apartmentNumber: String,
    val postcode: String,
    val city: String,
    val staircase: String,
    val floor: String,
    val staircaseCode: String,
    val gateCode: String,
    val deliveryTimes: String,
    val deliveryPlace: DeliveryType?,
    val additionalInformation: String,
    val deliveryHourId: Long,
    val deliveryHoursList: List<UiDeliveryHour>,
    val deliveryDay: DeliveryDay?,
    val latitude: Double?,
    val longitude: Double?,
    val administrativeAreaLevel1: String,
    val administrativeAreaLevel2: String,
    val administrativeAreaLevel3: String,
    val subLocality: String,
    val addressLine1: String,
    val addressLine2: String,
    val addressLine3: String,
    val addressLine4: String,
    val country: String,
    val formattedAddress: String,
    val showStaircaseOnAddressForm: Boolean,
    val showFloorOnAddressForm: Boolean,
    val showStaircaseCodeOnAddressForm: Boolean,
    val showGateCodeOnAddressForm: Boolean,
    val showNoteOnAddressForm: Boolean,
    val showPlaceOfDeliveryOnAddressForm: Boolean,
    val showDeliveryHoursOnAddressForm: Boolean,
    val userData: UserData?
) : Parcelable {
    /**
     * Returns true when other is null, so a missing previous value counts as unchanged. It
     * compares only the address strings, deliveryTimes, deliveryPlace and the coordinates. Ids,
     * deliveryHourId, deliveryHoursList, deliveryDay, formattedAddress, the show flags and
     * userData are ignored. For example, two addresses that differ only in deliveryHourId compare
     * as the same content.
     */
    fun isContentTheSame(other: UiDeliveryAddress?): Boolean {
        return if (other != null) {
            val contentUnchanged =
                this.street == other.street
                    && this.buildingNumber == other.buildingNumber
                    && this.apartmentNumber == other.apartmentNumber
                    && this.postcode == other.postcode
                    && this.city == other.city
                    && this.staircase == other.staircase
                    && this.floor == other.floor
                    && this.staircaseCode == other.staircaseCode
                    && this.gateCode == other.gateCode
                    && this.deliveryTimes == other.deliveryTimes
                    && this.deliveryPlace == other.deliveryPlace
                    && this.additionalInformation == other.additionalInformation
                    && this.administrativeAreaLevel1 == other.administrativeAreaLevel1
                    && this.administrativeAreaLevel2 == other.administrativeAreaLevel2
                    && this.administrativeAreaLevel3 == other.administrativeAreaLevel3
                    && this.subLocality == other.subLocality
                    && this.addressLine1 == other.addressLine1
                    && this.addressLine2 == other.addressLine2
                    && this.addressLine3 == other.addressLine3
                    && this.addressLine4 == other.addressLine4
                    && this.country == other.country
                    && this.longitude == other.longitude
                    && this.latitude == other.latitude
            contentUnchanged
        } else true
    }

    /**
     * Returns 0 because nothing written below is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format. createFromParcel reads the values back in exactly
     * this sequence, so adding, removing or reordering a field means changing both methods
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(areaId)
        dest.writeLong(areaPlaceId)
        dest.writeLong(regionId)
        dest.writeString(street)
        dest.writeString(buildingNumber)
        dest.writeString(apartmentNumber)
        dest.writeString(postcode)
        dest.writeString(city)
        dest.writeString(staircase)
        dest.writeString(floor)
        dest.writeString(staircaseCode)
        dest.writeString(gateCode)
        dest.writeString(deliveryTimes)
        // A null value is written as the single int 0. A non-null value is written as 1 followed
        // by the enum name. The reader reads the name only after a non-zero marker, and valueOf
        // throws if the name no longer matches a constant.
        dest.writeInt(if (deliveryPlace != null) 1 else 0)
        deliveryPlace?.let { dest.writeString(it.name) }
        dest.writeString(additionalInformation)
        dest.writeLong(deliveryHourId)
        val deliveryHoursListSize = deliveryHoursList.size
        // The count comes first so the reader knows how many hour records follow. For example,
        // three hours write 3 and then three records. Each record is written by UiDeliveryHour
        // itself and read back by its own creator, so those two sides must agree.
        dest.writeInt(deliveryHoursListSize)
        deliveryHoursList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(if (deliveryDay != null) 1 else 0)
        deliveryDay?.let { dest.writeString(it.name) }
        // The coordinates use the same marker scheme as the enums. A null latitude writes only 0,
        // while a latitude of 52.2 writes 1 and then 52.2.
        dest.writeInt(if (latitude != null) 1 else 0)
        latitude?.let { dest.writeDouble(it) }
        dest.writeInt(if (longitude != null) 1 else 0)
        longitude?.let { dest.writeDouble(it) }
        dest.writeString(administrativeAreaLevel1)
        dest.writeString(administrativeAreaLevel2)
        dest.writeString(administrativeAreaLevel3)
        dest.writeString(subLocality)
        dest.writeString(addressLine1)
        dest.writeString(addressLine2)
        dest.writeString(addressLine3)
        dest.writeString(addressLine4)
        dest.writeString(country)
        dest.writeString(formattedAddress)
        // Each of the seven form flags is stored as 1 for true and 0 for false, and is read back
        // as a test for a non-zero value.
        dest.writeInt(if (showStaircaseOnAddressForm) 1 else 0)
        dest.writeInt(if (showFloorOnAddressForm) 1 else 0)
        dest.writeInt(if (showStaircaseCodeOnAddressForm) 1 else 0)
        dest.writeInt(if (showGateCodeOnAddressForm) 1 else 0)
        dest.writeInt(if (showNoteOnAddressForm) 1 else 0)
        dest.writeInt(if (showPlaceOfDeliveryOnAddressForm) 1 else 0)
        dest.writeInt(if (showDeliveryHoursOnAddressForm) 1 else 0)
        // After the marker, userData writes its own fields, which are read back through
        // UserData.CREATOR.
        dest.writeInt(if (userData != null) 1 else 0)
        userData?.writeToParcel(dest, flags)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<UiDeliveryAddress> {
        override fun createFromParcel(parcel: Parcel): UiDeliveryAddress {
            // Kotlin evaluates named arguments in the order they appear at the call site, which is
            // what keeps these reads aligned with writeToParcel. Each non-null String is read with
            // !!, so a null in any of those slots throws a NullPointerException instead of
            // building an object.
            return UiDeliveryAddress(
                id = parcel.readLong(),
                areaId = parcel.readLong(),
                areaPlaceId = parcel.readLong(),
                regionId = parcel.readLong(),
                street = parcel.readString()!!,
                buildingNumber = parcel.readString()!!,
                apartmentNumber = parcel.readString()!!,
                postcode = parcel.readString()!!,
                city = parcel.readString()!!,
                staircase = parcel.readString()!!,
                floor = parcel.readString()!!,
                staircaseCode = parcel.readString()!!,
                gateCode = parcel.readString()!!,
                deliveryTimes = parcel.readString()!!,
                deliveryPlace = if (parcel.readInt() != 0) DeliveryType.valueOf(parcel.readString()!!) else null,
                additionalInformation = parcel.readString()!!,
                deliveryHourId = parcel.readLong(),
                deliveryHoursList = mutableListOf<UiDeliveryHour>().apply {
                    // The count written by writeToParcel decides how many records are read. A
                    // count of 0 leaves the list empty and consumes nothing more from the parcel.
                    val deliveryHoursListSize = parcel.readInt()
                    repeat(deliveryHoursListSize) {
                        // parcelableCreator from kotlinx.parcelize looks up the creator for
                        // UiDeliveryHour, so that type must stay Parcelable.
                        add(parcelableCreator<UiDeliveryHour>().createFromParcel(parcel))
                    }
                },
                deliveryDay = if (parcel.readInt() != 0) DeliveryDay.valueOf(parcel.readString()!!) else null,
                latitude = if (parcel.readInt() != 0) parcel.readDouble() else null,
                longitude = if (parcel.readInt() != 0) parcel.readDouble() else null,
                administrativeAreaLevel1 = parcel.readString()!!,
                administrativeAreaLevel2 = parcel.readString()!!,
                administrativeAreaLevel3 = parcel.readString()!!,
                subLocality = parcel.readString()!!,
                addressLine1 = parcel.readString()!!,
                addressLine2 = parcel.readString()!!,
                addressLine3 = parcel.readString()!!,
                addressLine4 = parcel.readString()!!,
                country = parcel.readString()!!,
                formattedAddress = parcel.readString()!!,
                showStaircaseOnAddressForm = parcel.readInt() != 0,
                showFloorOnAddressForm = parcel.readInt() != 0,
                showStaircaseCodeOnAddressForm = parcel.readInt() != 0,
                showGateCodeOnAddressForm = parcel.readInt() != 0,
                showNoteOnAddressForm = parcel.readInt() != 0,
                showPlaceOfDeliveryOnAddressForm = parcel.readInt() != 0,
                showDeliveryHoursOnAddressForm = parcel.readInt() != 0,
                userData = if (parcel.readInt() != 0) UserData.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<UiDeliveryAddress?> {
            return arrayOfNulls(size)
        }
    }
}
