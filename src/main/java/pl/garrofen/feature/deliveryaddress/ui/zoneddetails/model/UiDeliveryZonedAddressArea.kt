/*
 * Holds one delivery area's address, location, schedule and cost for the UI, and carries it across
 * Android Parcel boundaries using hand-written serialization. writeToParcel writes the fields in a
 * fixed order, and Creator.createFromParcel reads them back in exactly that order. Parcel data is
 * positional, so the two methods must always change together. Delivery hours are stored as a count
 * followed by each entry's own parcel data.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour

data class UiDeliveryZonedAddressArea(
    /** Delivery area identifier. */
    val deliveryAreaId: Long,
    /** Delivery area place identifier. */
    val deliveryAreaPlaceId: Long,
    /** Company identifier. */
    val companyId: Long,
    /** Region identifier. */
    val regionId: Long,
    /** Location latitude. */
    val latitude: Double,
    /** Location longitude. */
    val longitude: Double,
    /** Delivery city name. */
    val city: String?,
    /** Delivery street name. */
    val street: String?,
    /** Delivery street number. */
    val streetNumber: String?,
    /** Postcode. */
    val postcode: String?,
    /** Formatted delivery address. */
    val formattedAddress: String?,
    /** Delivery hours. */
    val deliveryHours: List<UiDeliveryHour>,
    /** Friday order availability. */
    val fridayOrdersAvailable: Boolean,
    /** Saturday order availability. */
    val saturdayOrdersAvailable: Boolean,
    /** Sunday order availability. */
    val sundayOrdersAvailable: Boolean,
    /** Delivery cost for the given location. */
    val deliveryCost: Double,
    /** First-level administrative area. */
    val administrativeAreaLevel1: String?,
    /** Second-level administrative area. */
    val administrativeAreaLevel2: String?,
    /** Third-level administrative area. */
    val administrativeAreaLevel3: String?,
    /** Delivery area name. */
    val deliveryAreaName: String,
    /** Delivery area description. */
    val description: String,
) : Parcelable {
    /**
     * The sequence here is the wire format: four longs, two doubles, five nullable strings, the
     * hours list, three flags, the cost, then five strings. Any reordering must be mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.deliveryAreaId)
        dest.writeLong(this.deliveryAreaPlaceId)
        dest.writeLong(this.companyId)
        dest.writeLong(this.regionId)
        dest.writeDouble(this.latitude)
        dest.writeDouble(this.longitude)
        dest.writeString(this.city)
        dest.writeString(this.street)
        dest.writeString(this.streetNumber)
        dest.writeString(this.postcode)
        dest.writeString(this.formattedAddress)
        // The size prefix tells the reader how many UiDeliveryHour entries to read. An empty list
        // writes only 0, so no entries follow.
        dest.writeInt(this.deliveryHours.size)
        for (deliveryHour in this.deliveryHours) {
            deliveryHour.writeToParcel(dest, flags)
        }
        // Each boolean is stored as an int, 1 or 0. The reader treats any nonzero value as true.
        dest.writeInt(if (this.fridayOrdersAvailable) 1 else 0)
        dest.writeInt(if (this.saturdayOrdersAvailable) 1 else 0)
        dest.writeInt(if (this.sundayOrdersAvailable) 1 else 0)
        dest.writeDouble(this.deliveryCost)
        dest.writeString(this.administrativeAreaLevel1)
        dest.writeString(this.administrativeAreaLevel2)
        dest.writeString(this.administrativeAreaLevel3)
        // deliveryAreaName and description are non-null here, and the reader asserts them with !!.
        // A parcel holding null in these slots would throw a NullPointerException when read.
        dest.writeString(this.deliveryAreaName)
        dest.writeString(this.description)
    }

    /**
     * Returning 0 flags no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UiDeliveryZonedAddressArea> {
        override fun createFromParcel(parcel: Parcel): UiDeliveryZonedAddressArea {
            val deliveryAreaId = parcel.readLong()
            val deliveryAreaPlaceId = parcel.readLong()
            val companyId = parcel.readLong()
            val regionId = parcel.readLong()
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            val city = parcel.readString()
            val street = parcel.readString()
            val streetNumber = parcel.readString()
            val postcode = parcel.readString()
            val formattedAddress = parcel.readString()

            val deliveryHoursSize = parcel.readInt()
            // Each hour is read with the parcelize creator for UiDeliveryHour. That creator must
            // consume exactly what UiDeliveryHour.writeToParcel wrote, or every later read shifts.
            val deliveryHours = mutableListOf<UiDeliveryHour>().apply {
                repeat(deliveryHoursSize) { add(parcelableCreator<UiDeliveryHour>().createFromParcel(parcel)) }
            }

            // The remaining reads happen inside this argument list. Kotlin evaluates arguments in
            // the order they are written, so the flags, cost and strings are consumed in the same
            // sequence in which writeToParcel wrote them.
            return UiDeliveryZonedAddressArea(
                deliveryAreaId = deliveryAreaId,
                deliveryAreaPlaceId = deliveryAreaPlaceId,
                companyId = companyId,
                regionId = regionId,
                latitude = latitude,
                longitude = longitude,
                city = city,
                street = street,
                streetNumber = streetNumber,
                postcode = postcode,
                formattedAddress = formattedAddress,
                deliveryHours = deliveryHours,
                fridayOrdersAvailable = parcel.readInt() != 0,
                saturdayOrdersAvailable = parcel.readInt() != 0,
                sundayOrdersAvailable = parcel.readInt() != 0,
                deliveryCost = parcel.readDouble(),
                administrativeAreaLevel1 = parcel.readString(),
                administrativeAreaLevel2 = parcel.readString(),
                administrativeAreaLevel3 = parcel.readString(),
                deliveryAreaName = parcel.readString()!!,
                description = parcel.readString()!!,
            )
        }

        /**
         * Parcel uses this to allocate a typed array before filling it with instances of this
         * class.
         */
        override fun newArray(size: Int): Array<UiDeliveryZonedAddressArea?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiDeliveryZonedAddressArea> = Creator()
    }
}
