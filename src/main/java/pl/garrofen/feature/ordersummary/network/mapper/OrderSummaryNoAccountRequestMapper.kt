/*
 * Builds the request body for placing an order without a logged-in session from the summary
 * screen's state. mapToRequestBody is the only public entry. It reads the company code and
 * currency from AppPreferences, then passes pieces of the input to private helpers. These map
 * delivery data by delivery method, invoice data, diet owners, diets with their additions and
 * meals, agreement flags, and the password hash. Meals per diet come from
 * OrderSummaryRequestMapper's DietsMapper. The mapper keeps no mutable state of its own, so one
 * instance can build any number of requests.
 */
package pl.garrofen.feature.ordersummary.network.mapper

import at.favre.lib.crypto.bcrypt.BCrypt

import java.math.BigDecimal

import javax.inject.Inject

import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.userprofile.network.model.UserType
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.consents.ui.model.ConsentType
import pl.garrofen.feature.ordersummary.network.model.NetworkDietNoAccount
import pl.garrofen.feature.ordersummary.network.model.NetworkInvoiceData
import pl.garrofen.feature.ordersummary.network.model.NetworkNoSessionAddition
import pl.garrofen.feature.ordersummary.network.model.NetworkNoSessionAdditionDay
import pl.garrofen.feature.ordersummary.network.model.NetworkNoSessionSelectedMeal
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderSummaryNoAccountRequest
import pl.garrofen.feature.ordersummary.network.model.NetworkPerson
import pl.garrofen.feature.ordersummary.network.model.NetworkSendOrderDeliveryData
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.OrderAddition
import pl.garrofen.feature.ordersummary.ui.model.OrderDiet
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceData
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.utils.nullIfBlank

class OrderSummaryNoAccountRequestMapper @Inject constructor(
    private val appPreferences: AppPreferences,
    private val orderSummaryRequestMapper: OrderSummaryRequestMapper
) {
    /**
     * Most arguments are copied one to one, but several request fields are derived. companyName is
     * set only when needsInvoice is true, and userType is COMPANY or PRIVATE by the same flag.
     * pickupPoint is sent only for PICKUP. Blank promoCode and refCode both become null. pos is
     * always "ANDROID".
     */
    fun mapToRequestBody(
        onlinePayment: Boolean,
        cashPayment: Boolean,
        wirePayment: Boolean,
        createUser: Boolean,
        addressData: SelectedDeliveryAddressData?,
        deliveryMethod: DeliveryMethod,
        discountedPrice: BigDecimal,
        email: String,
        firstName: String,
        lastName: String,
        fromDate: String,
        toDate: String,
        needsInvoice: Boolean,
        invoiceData: UiInvoiceData?,
        phone: String,
        phonePrefix: String,
        numberOfDays: Int,
        isTestOrder: Boolean,
        promoCode: String?,
        promoCodePrice: BigDecimal?,
        orderDepositsIds: List<Long>,
        totalPrice: BigDecimal,
        agreements: List<ConsentItem.UiAgreement>,
        dietOwners: List<UiDietOwner>,
        orderDietsList: List<OrderDiet>,
        password: String?,
        paymentOption: OnlinePaymentOption,
        pickupPoint: UiSelectedPickupPoint?,
        refCode: String?,
    ): NetworkOrderSummaryNoAccountRequest {
        // The invoice is mapped once and reused for invoiceData and companyName. invoiceData is
        // sent whenever invoiceData is non-null, even if needsInvoice is false; only companyName
        // is tied to that flag.
        val invoiceDataDto = mapToNetworkInvoiceData(invoiceData)
        // Every agreement flag goes through isAgreementSelected, so a consent type missing from
        // agreements is sent as null, not false. For example, a list holding only a selected
        // TERMS_OF_SERVICE_AGREEMENT gives tosAgreement true and all seven other agreement fields
        // null. password becomes null when blank, or a bcrypt hash otherwise.
        return NetworkOrderSummaryNoAccountRequest(
            byPayAtPickup = cashPayment,
            byPayOnline = onlinePayment,
            byPayTransfer = wirePayment,
            companyId = appPreferences.companyStorage.code,
            companyName = if (needsInvoice) invoiceDataDto?.name else null,
            createAccount = createUser,
            currencyCode = appPreferences.companyStorage.currencyCode,
            deliveryData = mapToNetworkSendOrderDeliveryData(
                addressData,
                deliveryMethod,
                pickupPoint
            ),
            deliveryType = deliveryMethod,
            diets = mapToNetworkDietNoAccount(orderDietsList),
            discountedPrice = discountedPrice,
            email = email,
            firstName = firstName,
            fromDate = fromDate,
            invoiceData = invoiceDataDto,
            lastName = lastName,
            needInvoice = needsInvoice,
            numberOfDays = numberOfDays,
            persons = mapToNetworkPersonList(dietOwners),
            phone = phone,
            phonePrefix = phonePrefix,
            promoCode = promoCode.nullIfBlank(),
            promoCodeDiscountPercentage = promoCodePrice,
            refundableDepositsIds = orderDepositsIds,
            testOrder = isTestOrder,
            toDate = toDate,
            totalPrice = totalPrice,
            userType = if (needsInvoice) UserType.COMPANY else UserType.PRIVATE,
            tosAgreement = isAgreementSelected(
                agreements,
                ConsentType.TERMS_OF_SERVICE_AGREEMENT
            ),
            privacyPolicyAgreement = isAgreementSelected(
                agreements,
                ConsentType.PRIVACY_POLICY_AGREEMENT
            ),
            marketingAgreement = isAgreementSelected(agreements, ConsentType.MARKETING_AGREEMENT),
            contactAgreement = isAgreementSelected(agreements, ConsentType.CONTACT_AGREEMENT),
            additionalAgreement1 = isAgreementSelected(
                agreements,
                ConsentType.ADDITIONAL_AGREEMENT_ONE
            ),
            additionalAgreement2 = isAgreementSelected(
                agreements,
                ConsentType.ADDITIONAL_AGREEMENT_TWO
            ),
            additionalAgreement3 = isAgreementSelected(
                agreements,
                ConsentType.ADDITIONAL_AGREEMENT_THREE
            ),
            additionalAgreement4 = isAgreementSelected(
                agreements,
                ConsentType.ADDITIONAL_AGREEMENT_FOUR
            ),
            password = encryptPassword(password),
            financialPurpose = paymentOption,
            pickupPoint = if (deliveryMethod == DeliveryMethod.PICKUP) pickupPoint?.pickupPointId else null,
            pos = "ANDROID",
            referralCode = if (refCode.isNullOrBlank()) null else refCode
        )
    }

    /**
     * Chooses the source of delivery data by method: the address for DELIVERY and DIGITAL_PRODUCT,
     * the pickup point for PICKUP. Because this when is used as an expression, it must be
     * exhaustive, so a new DeliveryMethod value will not compile until it gets a branch here.
     */
    private fun mapToNetworkSendOrderDeliveryData(
        address: SelectedDeliveryAddressData?,
        deliveryMethod: DeliveryMethod,
        selectedPickupPoint: UiSelectedPickupPoint?
    ): NetworkSendOrderDeliveryData? {
        return when (deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                // A missing address yields null delivery data rather than an error, even for
                // DELIVERY. Any pickup point passed in is ignored on this branch.
                address?.let { mapToNetworkSendOrderDeliveryData(it) }
            }

            DeliveryMethod.PICKUP -> {
                // A missing pickup point yields null. Any address passed in is ignored for PICKUP.
                selectedPickupPoint?.let { mapToNetworkSendOrderDeliveryData(it) }
            }
        }
    }

    /**
     * Kotlin picks this overload for a non-null SelectedDeliveryAddressData. Optional text fields
     * go through nullIfBlank, so an empty floor or gate code is sent as null. The area, hour and
     * region ids, city, street, coordinates and placeOfDelivery are copied as they are.
     */
    private fun mapToNetworkSendOrderDeliveryData(
        address: SelectedDeliveryAddressData
    ): NetworkSendOrderDeliveryData {
        return NetworkSendOrderDeliveryData(
            deliveryAreaId = address.deliveryAreaId,
            deliveryAreaPlaceId = address.deliveryAreaPlaceId,
            deliveryHourId = address.deliveryHourId,
            regionId = address.regionId,
            apartmentNumber = address.apartmentNumber.nullIfBlank(),
            buildingNumber = address.buildingNumber.nullIfBlank(),
            city = address.city,
            deliveryHours = address.deliveryHours.nullIfBlank(),
            floor = address.floor.nullIfBlank(),
            gateCode = address.gateCode.nullIfBlank(),
            latitude = address.latitude,
            longitude = address.longitude,
            note = address.note.nullIfBlank(),
            placeOfDelivery = address.placeOfDelivery,
            postcode = address.postcode.nullIfBlank(),
            staircase = address.staircase.nullIfBlank(),
            staircaseCode = address.staircaseCode.nullIfBlank(),
            street = address.street,
            administrativeAreaLevel1 = address.administrativeAreaLevel1.nullIfBlank(),
            administrativeAreaLevel2 = address.administrativeAreaLevel2.nullIfBlank(),
            administrativeAreaLevel3 = address.administrativeAreaLevel3.nullIfBlank(),
            subLocality = address.subLocality.nullIfBlank(),
            addressLine1 = address.addressLine1.nullIfBlank(),
            addressLine2 = address.addressLine2.nullIfBlank(),
            addressLine3 = address.addressLine3.nullIfBlank(),
            addressLine4 = address.addressLine4.nullIfBlank(),
            country = address.country.nullIfBlank()
        )
    }

    private fun mapToNetworkSendOrderDeliveryData(
        pickupPoint: UiSelectedPickupPoint
    ): NetworkSendOrderDeliveryData {
        // Only deliveryAreaId comes from the pickup point. placeOfDelivery is always
        // DeliveryType.DOOR, and every other field is null.
        return NetworkSendOrderDeliveryData(
            deliveryAreaId = pickupPoint.deliveryAreaId,
            deliveryAreaPlaceId = null,
            deliveryHourId = null,
            regionId = null,
            apartmentNumber = null,
            buildingNumber = null,
            city = null,
            deliveryHours = null,
            floor = null,
            gateCode = null,
            latitude = null,
            longitude = null,
            note = null,
            placeOfDelivery = DeliveryType.DOOR,
            postcode = null,
            staircase = null,
            staircaseCode = null,
            street = null,
            administrativeAreaLevel1 = null,
            administrativeAreaLevel2 = null,
            administrativeAreaLevel3 = null,
            subLocality = null,
            addressLine1 = null,
            addressLine2 = null,
            addressLine3 = null,
            addressLine4 = null,
            country = null
        )
    }

    /**
     * A null invoice maps to null. The request mapper then also leaves companyName null through
     * invoiceDataDto?.name.
     */
    private fun mapToNetworkInvoiceData(invoiceData: UiInvoiceData?): NetworkInvoiceData? =
        if (invoiceData == null) {
            null
        } else {
            // Field names change on the way: companyName goes to name and nipNumber goes to nip.
            // The address, city and postalCode fields keep their names.
            NetworkInvoiceData(
                address = invoiceData.address,
                city = invoiceData.city,
                name = invoiceData.companyName,
                nip = invoiceData.nipNumber,
                postalCode = invoiceData.postalCode
            )
        }

    private fun isAgreementSelected(
        agreements: List<ConsentItem.UiAgreement>,
        consentType: ConsentType
    ): Boolean? {
        // Only the first item of the given type counts. A later duplicate with a different
        // isSelected value has no effect.
        val agreement = agreements.firstOrNull { it.agreementType == consentType }
        // The result is null when no item of that type exists. It is false only when the item is
        // present but not selected.
        return agreement?.isSelected
    }

    /**
     * Produces one NetworkPerson per diet owner, in the same order. A null exclusion and null
     * exclusionGroups are replaced with empty values, so these fields are never null in the
     * request.
     */
    private fun mapToNetworkPersonList(personList: List<UiDietOwner>) =
        personList.map { uiDietOwner ->
            NetworkPerson(
                exclusion = uiDietOwner.exclusion.orEmpty(),
                exclusionGenericIds = uiDietOwner.exclusionGroups ?: emptyList(),
                person = uiDietOwner.name
            )
        }

    /**
     * mealIds is always null. A diet without an owner gets personName "". A new DietsMapper is
     * created for each diet to build its meals.
     */
    private fun mapToNetworkDietNoAccount(orderDiets: List<OrderDiet>) =
        orderDiets.map { dto ->
            NetworkDietNoAccount(
                dietId = dto.dietId,
                dietVariantId = dto.dietVariantId,
                dietCaloricVariantId = dto.dietCaloricVariantId,
                orderDietId = dto.orderDietId,
                personName = dto.dietOwner?.name.orEmpty(),
                fromDate = dto.fromDateAsString,
                toDate = dto.toDateAsString,
                numberOfDays = dto.numberOfDays,
                dietPrice = dto.dietPrice,
                days = dto.daysAsString,
                additions = dto.additions.map { mapToNetworkNoSessionAddition(it) },
                mealIds = null,
                orderPeriodId = dto.orderPeriodId,
                refundableDepositIds = dto.dietRefundableDepositIds.orEmpty(),
                selectedMeals = dto.selectedMeals.map { NetworkNoSessionSelectedMeal.fromSelectedMeal(it) },
                pricingModel = dto.pricingModel,
                meals = orderSummaryRequestMapper.DietsMapper()
                    .mapDeliveryDayMealData(dto)
            )
        }

    /**
     * Returns null for a null or blank password, so the request then carries no password.
     * Otherwise it returns a bcrypt string with work factor 10. With the library's defaults a
     * fresh random salt is drawn on each call, so the same password gives a different string each
     * time. Both the salt and the cost are encoded in that string.
     */
    private fun encryptPassword(password: String?): String? {
        // Whitespace-only input such as "   " is treated the same as no password.
        if (password.isNullOrBlank()) return null
        return BCrypt.withDefaults().hashToString(
            10,
            password.toCharArray()
        )
    }

    /**
     * Copies the addition's fields one to one. Each addition day becomes a date string plus its
     * own multiplier.
     */
    private fun mapToNetworkNoSessionAddition(addition: OrderAddition): NetworkNoSessionAddition {
        return NetworkNoSessionAddition(
            additionId = addition.additionId,
            name = addition.name,
            type = addition.type,
            multiplier = addition.multiplier,
            price = addition.price,
            days = addition.additionDays.map {
                // This per-day multiplier is separate from the addition-level multiplier above,
                // and both are sent.
                NetworkNoSessionAdditionDay(
                    date = it.dateAsString,
                    multiplier = it.multiplier
                )
            }
        )
    }
}
