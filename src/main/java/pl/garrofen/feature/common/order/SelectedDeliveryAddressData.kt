/*
 * Carries a chosen delivery address across Android components by flattening it into a Parcel,
 * along with its delivery-day flags, address-form visibility flags, coordinates and optional user
 * data. writeToParcel writes every field in a fixed sequence, and CREATOR.createFromParcel reads
 * them back in exactly that sequence, so the two methods share one implicit layout. Booleans
 * travel as ints, 1 or 0. Each nullable field is preceded by an int marker, 0 for null and 1 for
 * present, and its value is written only when present. Adding, removing or reordering a field
 * needs the same change in both methods.
 */
package pl.garrofen.feature.common.order

import android.os.Parcel
import android.os.Parcelable
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay

/**
 * Every String field is non-null, and the reader relies on this when it asserts each readString
 * result with !!; a parcel holding null in a string slot would throw.
 */
data class SelectedDeliveryAddressData(
    val apartmentNumber: String,
    val buildingNumber: String,
    val city: String,
    val country: String,
    val defaultAddress: Boolean,
    val deliveryHours: String,
    val floor: String,
    val gateCode: String,
    val note: String,
    val placeOfDelivery: DeliveryType?,
    val postcode: String,
    val staircase: String,
    val staircaseCode: String,
    val street: String,
    val userAddressId: Long,
    val orderForFridayAllowed: Boolean,
    val orderForSaturdayAllowed: Boolean,
    val orderForSundayAllowed: Boolean,
    val deliveryDay: DeliveryDay?,
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long,
    val deliveryHourId: Long,
    val itemId: Long,
    val formattedAddress: String,
    val showStaircaseOnAddressForm: Boolean,
    val showFloorOnAddressForm: Boolean,
    val showStaircaseCodeOnAddressForm: Boolean,
    val showGateCodeOnAddressForm: Boolean,
    val showNoteOnAddressForm: Boolean,
    val showPlaceOfDeliveryOnAddressForm: Boolean,
    val showDeliveryHoursOnAddressForm: Boolean,
    val regionId: Long?,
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
    val userData: UserData?
) : Parcelable {

    /**
     * The name CREATOR matters because Kotlin exposes a companion object through a static field of
     * its own name, which is where Android looks for a Parcelable's creator.
     */
    companion object CREATOR : Parcelable.Creator<SelectedDeliveryAddressData> {
        override fun createFromParcel(source: Parcel): SelectedDeliveryAddressData {
            // Kotlin evaluates arguments in the order they are written, so these named arguments
            // must follow the write order field by field. A read out of step shifts every later
            // value, for example reading a Long where an int marker was written.
            return SelectedDeliveryAddressData(
                apartmentNumber =  source.readString()!!,
                buildingNumber =  source.readString()!!,
                city =  source.readString()!!,
                country =  source.readString()!!,
                defaultAddress = source.readInt() != 0,
                deliveryHours =  source.readString()!!,
                floor =  source.readString()!!,
                gateCode =  source.readString()!!,
                note =  source.readString()!!,

                placeOfDelivery = if (source.readInt() == 0) null else DeliveryType.valueOf(
                    source.readString()!!
                ),

                postcode =  source.readString()!!,
                staircase =  source.readString()!!,
                staircaseCode =  source.readString()!!,
                street =  source.readString()!!,
                userAddressId =  source.readLong(),
                orderForFridayAllowed =  (source.readInt() != 0),
                orderForSaturdayAllowed =  (source.readInt() != 0),
                orderForSundayAllowed =  (source.readInt() != 0),

                deliveryDay = if (source.readInt() == 0) null else DeliveryDay.valueOf(
                    source.readString()!!
                ),
                
                deliveryAreaId =  source.readLong(),
                deliveryAreaPlaceId =  source.readLong(),
                deliveryHourId =  source.readLong(),
                itemId =  source.readLong(),
                formattedAddress =  source.readString()!!,
                showStaircaseOnAddressForm =  source.readInt() != 0,
                showFloorOnAddressForm =  source.readInt() != 0,
                showStaircaseCodeOnAddressForm =  source.readInt() != 0,
                showGateCodeOnAddressForm =  source.readInt() != 0,
                showNoteOnAddressForm =  source.readInt() != 0,
                showPlaceOfDeliveryOnAddressForm =  source.readInt() != 0,
                showDeliveryHoursOnAddressForm =  source.readInt() != 0,

                regionId =  if (source.readInt() == 0)  null else source.readLong(),
                latitude =  if (source.readInt() == 0)  null else source.readDouble(),
                longitude =  if (source.readInt() == 0)  null else source.readDouble(),
                administrativeAreaLevel1 =  source.readString()!!,
                administrativeAreaLevel2 =  source.readString()!!,
                administrativeAreaLevel3 =  source.readString()!!,
                subLocality =  source.readString()!!,
                addressLine1 =  source.readString()!!,
                addressLine2 =  source.readString()!!,
                addressLine3 =  source.readString()!!,
                addressLine4 =  source.readString()!!,

                userData = if (source.readInt() == 0) null else UserData.CREATOR.createFromParcel(source)
            )
        }

        /**
         * Allocates size slots, all null; a size of zero gives an empty array.
         */
        override fun newArray(size: Int): Array<SelectedDeliveryAddressData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero declares that the flattened form holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flags are used only in the nested UserData write at the end; no other field looks at them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.apartmentNumber)
        dest.writeString(this.buildingNumber)
        dest.writeString(this.city)
        dest.writeString(this.country)
        dest.writeInt((if(this.defaultAddress) 1 else 0))
        dest.writeString(this.deliveryHours)
        dest.writeString(this.floor)
        dest.writeString(this.gateCode)
        dest.writeString(this.note)

        // Writes 0 alone for null, or 1 followed by the value's name. The reader turns that name
        // back into a value with valueOf, so the stored name must match an existing value when it
        // is read.
        if(this.placeOfDelivery == null)  dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(this.placeOfDelivery.name)
        }

        dest.writeString(this.postcode)
        dest.writeString(this.staircase)
        dest.writeString(this.staircaseCode)
        dest.writeString(this.street)
        dest.writeLong(this.userAddressId)
        dest.writeInt((if(this.orderForFridayAllowed) 1 else 0))
        dest.writeInt((if(this.orderForSaturdayAllowed) 1 else 0))
        dest.writeInt((if(this.orderForSundayAllowed) 1 else 0))

        // Uses the same marker-then-name layout as placeOfDelivery, read back with
        // DeliveryDay.valueOf.
        if(this.deliveryDay == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(this.deliveryDay.name)
        }

        dest.writeLong(this.deliveryAreaId)
        dest.writeLong(this.deliveryAreaPlaceId)
        dest.writeLong(this.deliveryHourId)
        dest.writeLong(this.itemId)
        dest.writeString(this.formattedAddress)
        dest.writeInt((if(this.showStaircaseOnAddressForm) 1 else 0))
        dest.writeInt((if(this.showFloorOnAddressForm) 1 else 0))
        dest.writeInt((if(this.showStaircaseCodeOnAddressForm) 1 else 0))
        dest.writeInt((if(this.showGateCodeOnAddressForm) 1 else 0))
        dest.writeInt((if(this.showNoteOnAddressForm) 1 else 0))
        dest.writeInt((if(this.showPlaceOfDeliveryOnAddressForm) 1 else 0))
        dest.writeInt((if(this.showDeliveryHoursOnAddressForm) 1 else 0))

        // For example, regionId 42 writes int 1 then long 42, while null writes only int 0, and
        // the reader then skips readLong.
        if(this.regionId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(this.regionId)
        }

        // latitude and longitude each have their own marker, so one can be null while the other is
        // present. A null latitude writes just 0, and the reader then takes the next int as the
        // longitude marker.
        if(this.latitude == null)  dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.latitude)
        }

        if(this.longitude == null)  dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.longitude)
        }

        dest.writeString(this.administrativeAreaLevel1)
        dest.writeString(this.administrativeAreaLevel2)
        dest.writeString(this.administrativeAreaLevel3)
        dest.writeString(this.subLocality)
        dest.writeString(this.addressLine1)
        dest.writeString(this.addressLine2)
        dest.writeString(this.addressLine3)
        dest.writeString(this.addressLine4)

        // After marker 1, UserData writes its own fields inline into the same parcel, and
        // UserData.CREATOR reads them from that same position. Because this block comes last, any
        // field added after it must also be read after the nested UserData.
        val userData = this.userData
        if(userData == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            userData.writeToParcel(dest, flags)
        }
    }
}
