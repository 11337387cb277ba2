/*
 * Turns one NetworkCompanies response into the CompanyStorage the app keeps for the company, in a
 * single call to mapFromNetwork that builds a new object from its argument. Plain values are
 * copied or given defaults inline. Each nested section goes to its own injected mapper: company
 * info, test order setup, localization, languages, calling codes, loyalty program, delivery
 * address form and documents. Discounts and delivery areas are mapped element by element. The
 * agreements mapper alone receives the whole response rather than one field. CompanyMapper holds
 * no state of its own beyond these mappers, so its calls need no particular order.
 */
package pl.garrofen.feature.mydiet.ui.home.mapper

import javax.inject.Inject

import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.common.company.model.ExclusionsSelection
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.common.company.model.NetworkCompanies
import pl.garrofen.feature.common.company.model.UserAccountCreationPolicy
import pl.garrofen.feature.newsdetails.NewsDetailsMapper
import pl.garrofen.utils.mapper.NetworkMapper
import pl.garrofen.utils.parseColorOrDefault

/**
 * Eleven mappers are injected, and each is called at one place in mapFromNetwork.
 * newsDetailsMapper and deliveryAreaMapper run once per list element, so a response with three
 * discounts calls newsDetailsMapper three times and an empty list calls it not at all.
 * testOrderConfigurationMapper is the type nested in CompanyInfoMapper, not CompanyInfoMapper
 * itself. documentsMapper is handed an empty list when documents is null, so it never receives
 * null from here. A field added to CompanyStorage's constructor must be given a value in the
 * CompanyStorage call below, or the code compiles only if that parameter has a default.
 */
class CompanyMapper @Inject constructor(
    private val languageMapper: LanguageMapper,
    private val companyInfoMapper: CompanyInfoMapper,
    private val countryCallingCodesMapper: CountryCallingCodesMapper,
    private val testOrderConfigurationMapper: CompanyInfoMapper.TestOrderConfigurationMapper,
    private val newsDetailsMapper: NewsDetailsMapper,
    private val companyLocalizationUiMapper: CompanyLocalizationUiMapper,
    private val loyaltyProgramMapper: LoyaltyProgramMapper,
    private val deliveryAreaMapper: DeliveryAreaMapper,
    private val deliveryAddressFormMapper: DeliveryAddressFormMapper,
    private val agreementsMapper: AgreementsMapper,
    private val documentsMapper: DocumentsMapper
) : NetworkMapper<NetworkCompanies, CompanyStorage> {

    /**
     * Nullable text fields become empty strings, and null paymentOptions or documents become empty
     * lists, so the stored company holds no null for these. discountList and deliveryAreas are
     * mapped element by element in their received order, and an empty list stays empty. Menu
     * settings left null take fixed codes; for example, a missing mealsSelectionPeriod is stored
     * as "DAY". Values passed straight through keep whatever nullability the response gives them.
     */
    override fun mapFromNetwork(response: NetworkCompanies): CompanyStorage {
        // Missing flags do not share one default. "?: true" turns a null into enabled, while "?:
        // false" and "== true" turn it into disabled. So exclusions and the promo code form
        // default to available, yet exclusions on the web and actually showing the promo code form
        // default to off. Every address form field is shown unless the backend sends false, and
        // delivery defaults on while pickup in person defaults off. Both colors fall back to the
        // same value, -16777216.
        return CompanyStorage(
            address = response.address.orEmpty(),
            backgroundColor = parseColorOrDefault(response.backgroundColor, -16777216),
            city = response.city.orEmpty(),
            clientAppLicense = response.clientAppLicense,
            code = response.code,
            companyFullName = response.companyFullName.orEmpty(),
            companyId = response.companyId,
            companyName = response.companyName.orEmpty(),
            defaultOrderDaysCount = response.defaultOrderDaysCount,
            deliveryHours = response.deliveryHours.orEmpty(),
            email = response.email.orEmpty(),
            firstName = response.firstName.orEmpty(),
            fontColor = parseColorOrDefault(response.fontColor, -16777216),
            lastName = response.lastName.orEmpty(),
            postcode = response.postcode.orEmpty(),
            privacyPolicy = response.privacyPolicy,
            termsOfService = response.termsOfService,
            url = response.url.orEmpty(),
            contactAgreement = response.contactAgreement ?: false,
            marketingAgreement = response.marketingAgreement ?: false,
            privacyPolicyAgreement = response.privacyPolicyAgreement ?: false,
            termsOfServiceAgreement = response.termsOfServiceAgreement ?: false,
            additionalAgreement1 = response.additionalAgreement1 ?: false,
            additionalAgreement2 = response.additionalAgreement2 ?: false,
            additionalAgreement3 = response.additionalAgreement3 ?: false,
            additionalAgreement4 = response.additionalAgreement4 ?: false,
            wireTransferData = response.wireTransferData,
            companyInfo = companyInfoMapper.mapFromNetwork(response.companyInfo),
            paymentOperator = response.paymentOperator,
            exclusionsEnabled = response.exclusionsEnabled ?: true,
            exclusionsOnWWWEnabled = response.exclusionsOnWWWEnabled == true,
            discountList = response.discountList.map { newsDetailsMapper.mapFromNetwork(it) },
            testOrderConfiguration = testOrderConfigurationMapper.mapFromNetwork(response.testOrderConfiguration),
            allowIndividualAddressAndDeliveryChange = response.allowIndividualAddressAndDeliveryChange,
            minVersionANDROID = response.minVersionANDROID.orEmpty(),
            deliveryNotificationsEnabled = response.deliveryNotificationsEnabled,
            userDeliveryNotificationsEnabled = response.userDeliveryNotificationsEnabled,
            userEndingOrderNotificationsEnabled = response.userEndingOrderNotificationsEnabled,
            countryCode = response.countryCode,
            currencyCode = response.currencyCode,
            languageCode = response.languageCode,
            currencySymbol = response.currencySymbol,
            timezone = response.timezone,
            locale = response.locale,
            countryCallingCode = response.countryCallingCode,
            localizationSettings = companyLocalizationUiMapper.mapFromNetwork(response.localizationSettings),
            placeOrderPath = PlaceOrderPath.ofNumber(number = response.placeOrderPath),
            submitOrdersDisabled = response.submitOrdersDisabled,
            continueOrdersDisabled = response.continueOrdersDisabled,
            showDetailsInMenu = response.showDetailsInMenu,
            languages = languageMapper.mapFromNetwork(response.languages),
            countryCallingCodes = countryCallingCodesMapper.mapFromNetwork(response.countryCallingCodes),
            loyaltyProgram = loyaltyProgramMapper.mapFromNetwork(response.loyaltyProgram),
            deliveryAreas = response.deliveryAreas.map { deliveryAreaMapper.mapFromNetwork(it) },
            defaultDeliveryArea = response.defaultDeliveryArea,
            firstDayOfWeek = response.firstDayOfWeek,
            deliveryAddressForm = deliveryAddressFormMapper.mapFromNetwork(response.deliveryAddressForm),
            customerAppOrdersAvailable = response.customerAppOrdersAvailable,
            customerAppChangeDeliveryAddressAvailable = response.customerAppChangeDeliveryAddressAvailable,
            customerAppMoveDeliveryDateAvailable = response.customerAppMoveDeliveryDateAvailable,
            customerAppPollsAvailable = response.customerAppPollsAvailable,
            customerAppContactAvailable = response.customerAppContactAvailable,
            customerAppNewsAvailable = response.customerAppNewsAvailable,
            customerAppCaloriesCalculatorAvailable = response.customerAppCaloriesCalculatorAvailable,
            customerAppMenuAvailable = response.customerAppMenuAvailable,
            manualDeliveryAddressLocation = response.manualDeliveryAddressLocation,
            paymentOptions = response.paymentOptions ?: emptyList(),
            agreements = agreementsMapper.mapFromNetwork(response),
            documents = documentsMapper.mapFromNetwork(response.documents ?: emptyList()),
            customerAppPromoCodeFormAvailable = response.customerAppPromoCodeFormAvailable ?: true,
            showPromoCodeForm = response.showPromoCodeForm == true,
            showInvoiceDataForm = response.showInvoiceDataForm ?: true,
            showStaircaseOnAddressForm = response.showStaircaseOnAddressForm ?: true,
            showFloorOnAddressForm = response.showFloorOnAddressForm ?: true,
            showStaircaseCodeOnAddressForm = response.showStaircaseCodeOnAddressForm ?: true,
            showGateCodeOnAddressForm = response.showGateCodeOnAddressForm ?: true,
            showNoteOnAddressForm = response.showNoteOnAddressForm ?: true,
            showPlaceOfDeliveryOnAddressForm = response.showPlaceOfDeliveryOnAddressForm ?: true,
            showDeliveryHoursOnAddressForm = response.showDeliveryHoursOnAddressForm ?: true,
            pickupInPersonEnabled = response.pickupInPersonEnabled ?: false,
            deliveryEnabled = response.deliveryEnabled ?: true,
            defaultMealsViewLayout = response.defaultMealsViewLayout,
            mealsMultipleChoiceView = response.mealsMultipleChoiceView ?: "SINGLE_CHOICE",
            mealSelectionView = response.mealsSelectionView ?: "ALL_AVAILABLE_MEALS",
            showMacrosChartInMenu = response.showMacrosChartInMenu ?: true,
            periodicallyChangingMenuDisplayType = response.periodicallyChangingMenuDisplayType ?: "DAY",
            mealsSelectionPeriod = response.mealsSelectionPeriod ?: "DAY",
            menuPeriodButtonInfo = response.menuPeriodButtonInfo ?: "DAY_OF_WEEK-DATE",
            displayDeliveryNoInMenu = response.displayDeliveryNoInMenu ?: false,
            hideMenuPeriodSelectionIfOnlyOne = response.hideMenuPeriodSelectionIfOnlyOne ?: false,
            showIngredientsAndAllergensInMenu = response.showIngredientsAndAllergensInMenu,
            contactData = response.contactData,
            addressData = response.addressData,
            logo = response.logo,
            userAccountCreationPolicy = response.userAccountCreationPolicy ?: UserAccountCreationPolicy.CHECKED_BY_DEFAULT,
            showPickupPointsPage = response.showPickupPointsPage == true,
            exclusionsSelection = response.exclusionsSelection ?: ExclusionsSelection.BOTH,
            unitsOfMeasurement = response.unitsOfMeasurement ?: MeasurementUnit.METRIC,
            showDishWeightInMenu = response.showDishWeightInMenu == true
        )
    }
}
