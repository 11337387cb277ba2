/*
 * Converts pickup point data between the network, order-details, selected-point, per-day and
 * editable UI models, mostly by copying each field across one to one. Only the network input has
 * nullable text, which becomes empty strings; the UI inputs pass their values through unchanged.
 * The extension functions let callers move a point from the per-day list back to a UiPickupPoint
 * and then attach user contact data read from a form. The object holds no state, so its calls can
 * run in any order.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.mapper

import com.google.android.material.textfield.TextInputLayout
import pl.garrofen.base.ui.adapter.delegates.daypickuppoint.UiDayPickupPoint
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.deliveryaddress.mapper.UserDataMapper
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsPickupPoint
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint
import pl.garrofen.feature.selectpickuppoint.network.model.NetworkPickupPoint
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.utils.getInputText

/**
 * Converters between the pickup point models. Every conversion into UiPickupPoint marks it
 * selected, whatever the source holds.
 */
internal object PickupPointMapper {

    /**
     * A null point gives null instead of a point, so an absent selection passes straight
     * through.
     */
    fun mapToUiPickupPoint(pickupPoint: UiOrderDetailsPickupPoint?) =
        pickupPoint?.let {
            UiPickupPoint(
                pickupPointId = it.pickupPointId,
                deliveryAreaName = it.deliveryAreaName,
                deliveryAreaId = it.deliveryAreaId,
                openingHours = it.openingHours,
                note = it.note,
                name = it.name,
                city = it.city,
                address = it.address,
                phone = it.phone,
                website = it.website,
                isSelected = true,
                location = it.location
            )
        }

    /**
     * Each null text field from the network becomes "", so the UI model never holds null text;
     * deliveryAreaId and location are copied as they are. A null point gives null.
     */
    fun mapToUiPickupPoint(pickupPoint: NetworkPickupPoint?) =
        pickupPoint?.let {
            UiPickupPoint(
                pickupPointId = it.pickupPointId,
                deliveryAreaName = it.deliveryAreaName ?: "",
                deliveryAreaId = it.deliveryAreaId,
                openingHours = it.openingHours ?: "",
                note = it.note ?: "",
                name = it.name ?: "",
                city = it.city ?: "",
                address = it.address ?: "",
                phone = it.phone ?: "",
                website = it.website ?: "",
                isSelected = true,
                location = it.location
            )
        }

    /**
     * Unlike the overloads above, this takes a non-null point. Every result gets itemId 0 whatever
     * the source, and null network text becomes "", as in the overload above.
     */
    fun mapToUiOrderDetailsPickupPoint(pickupPoint: NetworkPickupPoint) = pickupPoint.run { UiOrderDetailsPickupPoint(
        itemId = 0,
        pickupPointId = this.pickupPointId,
        deliveryAreaId = this.deliveryAreaId,
        deliveryAreaName = this.deliveryAreaName ?: "",
        openingHours = this.openingHours ?: "",
        note = this.note ?: "",
        name = this.name ?: "",
        city = this.city ?: "",
        address = this.address ?: "",
        phone = this.phone ?: "",
        website = this.website ?: "",
        location = this.location
    ) }

    /**
     * A null receiver gives null. The id comes from the caller's index, not from the point, so
     * passing a list position of 2 gives id 2. The availability flags, subscription flag and menu
     * details come only from the arguments.
     */
    fun UiPickupPoint?.mapToUiDayPickupPoint(
        index: Int,
        availableForAddressChange: Boolean,
        availableForCancel: Boolean,
        isSubscription: Boolean,
        menuType: String?,
        numberOfOrderPeriodDays: Int?
    ) = this?.let {
        UiDayPickupPoint(
            id = index,
            pickupPointId = it.pickupPointId,
            deliveryAreaId = it.deliveryAreaId,
            deliveryAreaName = it.deliveryAreaName,
            openingHours = it.openingHours,
            note = it.note,
            name = it.name,
            city = it.city,
            address = it.address,
            phone = it.phone,
            website = it.website,
            availableForAddressChange = availableForAddressChange,
            availableForCancel = availableForCancel,
            isSubscription = isSubscription,
            location = it.location,
            menuType = menuType,
            numberOfOrderPeriodDays = numberOfOrderPeriodDays
        )
    }

    /**
     * A straight copy of a non-null selected point, with the selection flag forced on.
     */
    fun mapToUiPickupPoint(pickupPoint: UiSelectedPickupPoint) = pickupPoint.run { UiPickupPoint(
        pickupPointId = this.pickupPointId,
        deliveryAreaName = this.deliveryAreaName,
        deliveryAreaId = this.deliveryAreaId,
        openingHours = this.openingHours,
        note = this.note,
        name = this.name,
        city = this.city,
        address = this.address,
        phone = this.phone,
        website = this.website,
        isSelected = true,
        location = this.location
    ) }

    /**
     * The reverse of mapToUiDayPickupPoint: the id, availability flags, subscription flag, menu
     * type and period days are dropped, so a round trip loses them.
     */
    fun UiDayPickupPoint.mapToUiPickupPoint() = UiPickupPoint(
        pickupPointId = this.pickupPointId,
        deliveryAreaName = this.deliveryAreaName,
        deliveryAreaId = this.deliveryAreaId,
        openingHours = this.openingHours,
        note = this.note,
        name = this.name,
        city = this.city,
        address = this.address,
        phone = this.phone,
        website = this.website,
        isSelected = true,
        location = this.location
    )

    /**
     * Builds a new point with the same location fields and attaches userData. The text of each
     * TextInputLayout is read through getInputText at the moment of the call, so the result
     * reflects the form as it is then. The calling code and the company checkbox state are passed
     * on to UserDataMapper together with that text.
     */
    fun UiPickupPoint.addUserDataToPickupPoint(
        userDataFormInputFields: Map<UserDataInputFields, TextInputLayout>,
        selectedCallingCode: UiCallingCode?,
        companyCheckboxSelected: Boolean
    ) = UiPickupPoint(
        pickupPointId = this.pickupPointId,
        deliveryAreaName = this.deliveryAreaName,
        deliveryAreaId = this.deliveryAreaId,
        openingHours = this.openingHours,
        note = this.note,
        name = this.name,
        city = this.city,
        address = this.address,
        phone = this.phone,
        website = this.website,
        isSelected = true,
        location = this.location,
        userData = UserDataMapper.mapUserData(
            inputFields = userDataFormInputFields.mapValues { it.value.getInputText() },
            selectedCallingCode = selectedCallingCode,
            companyCheckboxValue = companyCheckboxSelected,
        )
    )
}
