/*
 * Carries one order day's delivery, diet and address details for the order-details screen and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the private Parcel constructor reads them back in exactly that order, so any field
 * added, removed or reordered must change in both places. Nullable fields are preceded by a 0/1
 * presence int, enums travel as their constant names, and the nested delivery hours and pickup
 * point are written by their own writeToParcel.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.orders.network.model.list.DayState
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

data class UiDayData(
	val apartmentNumber: String,
	val availableForAddressChange: Boolean,
	val availableForCancel: Boolean,
	val buildingNumber: String,
	val calories: String,
	val caloriesDisplayName: String,
	val city: String,
	val country: String,
	val day: Long,
	val dayAsString: String,
	val defaultAddress: Boolean?,
	val deliveryAreaId: Long,
	val deliveryAreaPlaceId: Long?,
	val deliveryCost: BigDecimal,
	val deliveryDay: DeliveryDay?,
	val deliveryHourId: Long?,
	val deliveryHours: String,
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
	val additions: List<String>,
	val formattedAddress: String,
	val deliveryMethod: DeliveryMethod,
	val pickupPoint: UiPickupPoint?,
): Parcelable {

	/**
	 * Each read consumes the next value in the stream, so reading one field out of order shifts
	 * every later field. Enum valueOf throws if a written name no longer matches a constant.
	 */
	private constructor(parcel: Parcel) : this(
		apartmentNumber = parcel.readString()!!,
		availableForAddressChange = parcel.readInt() != 0,
		availableForCancel = parcel.readInt() != 0,
		buildingNumber = parcel.readString()!!,
		calories = parcel.readString()!!,
		caloriesDisplayName = parcel.readString()!!,
		city = parcel.readString()!!,
		country = parcel.readString()!!,
		day = parcel.readLong(),
		dayAsString = parcel.readString()!!,
		defaultAddress = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		deliveryAreaId = parcel.readLong(),
		deliveryAreaPlaceId = if (parcel.readInt() == 0) null else parcel.readLong(),
		deliveryCost = parcel.readSerializable() as BigDecimal,
		deliveryDay = if (parcel.readInt() == 0) null else DeliveryDay.valueOf(parcel.readString()!!),
		deliveryHourId = if (parcel.readInt() == 0) null else parcel.readLong(),
		deliveryHours = parcel.readString()!!,
		deliveryHoursList = mutableListOf<UiDeliveryHour>().apply {
			// The element count comes before the elements; a count of 0 yields an empty list.
			val numberOfElements = parcel.readInt()
			repeat(numberOfElements) {
				// Each hour was written inline with writeToParcel, with no class-name header, so
				// it is rebuilt directly through the UiDeliveryHour creator rather than
				// readParcelable.
				add(parcelableCreator<UiDeliveryHour>().createFromParcel(parcel))
			}
		},
		dietId = parcel.readLong(),
		dietName = parcel.readString()!!,
		dietVariantCaloriesId = parcel.readLong(),
		dietVariantId = parcel.readLong(),
		dietVariantName = parcel.readString()!!,
		floor = parcel.readString()!!,
		gateCode = parcel.readString()!!,
		note = parcel.readString()!!,
		orderDayId = parcel.readLong(),
		placeOfDelivery = if (parcel.readInt() == 0) null else DeliveryType.valueOf(parcel.readString()!!),
		postcode = parcel.readString()!!,
		staircase = parcel.readString()!!,
		staircaseCode = parcel.readString()!!,
		state = DayState.valueOf(parcel.readString()!!),
		street = parcel.readString()!!,
		userAddressId = parcel.readLong(),
		additions = parcel.createStringArrayList()!!,
		formattedAddress = parcel.readString()!!,
		deliveryMethod = DeliveryMethod.valueOf(parcel.readString()!!),
		pickupPoint = if (parcel.readInt() == 0) null else parcelableCreator<UiPickupPoint>().createFromParcel(parcel)
	)

	override fun describeContents(): Int = 0

	/**
	 * Mirrors the constructor's read order field for field, and passes flags on to the nested
	 * objects.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
		writeString(apartmentNumber)
		writeInt(if (availableForAddressChange) 1 else 0)
		writeInt(if (availableForCancel) 1 else 0)
		writeString(buildingNumber)
		writeString(calories)
		writeString(caloriesDisplayName)
		writeString(city)
		writeString(country)
		writeLong(day)
		writeString(dayAsString)
		// The presence int lets the reader tell null apart from false; the same flag pattern is
		// used for the other nullable fields below.
		if (defaultAddress == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(if (defaultAddress) 1 else 0)
		}
		writeLong(deliveryAreaId)
		if (deliveryAreaPlaceId == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeLong(deliveryAreaPlaceId)
		}
		writeSerializable(deliveryCost)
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
		// The size is written first so the reader knows how many hour records follow.
		writeInt(deliveryHoursList.size)
		deliveryHoursList.map { uiDeliveryHour ->
			uiDeliveryHour.writeToParcel(parcel, flags)
		}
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
		// state is non-null, so only its name is written, with no presence flag, and the reader
		// expects none.
		writeString(state.name)
		writeString(street)
		writeLong(userAddressId)
		writeStringList(additions)
		writeString(formattedAddress)
		writeString(deliveryMethod.name)
		// The pickup point is last, so its presence flag is the final int the constructor reads.
		if (pickupPoint == null) {
			writeInt(0)
		} else {
			writeInt(1)
			pickupPoint.writeToParcel(parcel, flags)
		}
	}

	/**
	 * Delegates to the private constructor, which keeps the read logic next to writeToParcel.
	 */
	class Creator : Parcelable.Creator<UiDayData> {

		override fun createFromParcel(parcel: Parcel) = UiDayData(parcel)

		/**
		 * Entries start as null, as Parcelable.Creator arrays are filled later by the caller.
		 */
		override fun newArray(size: Int) = arrayOfNulls<UiDayData?>(size)
	}

	companion object {
		@JvmField
		val CREATOR = Creator()
	}
}
