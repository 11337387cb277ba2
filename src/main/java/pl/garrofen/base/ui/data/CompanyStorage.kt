package pl.garrofen.base.ui.data

import com.squareup.moshi.JsonClass
import java.time.DayOfWeek
import pl.garrofen.feature.common.company.model.CompanyAddress
import pl.garrofen.feature.common.company.model.CompanyContactData
import pl.garrofen.feature.common.company.model.DefaultDeliveryArea
import pl.garrofen.feature.common.company.model.ExclusionsSelection
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.common.company.model.NetworkImage
import pl.garrofen.feature.common.company.model.UserAccountCreationPolicy
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.more.model.UiDocument
import pl.garrofen.feature.mydiet.ui.home.model.UiLoyaltyProgram
import pl.garrofen.feature.newsdetails.ui.model.UiNewsDetails
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption

/**
 * The company's settings as saved in the preferences, read and written by CompanyStorageJsonAdapter.
 * Every property has a default, so CompanyStorage() stands for a company not loaded yet.
 */
@JsonClass(generateAdapter = true)
data class CompanyStorage(
    val address: String = "",
    val backgroundColor: Int? = null,
    val city: String = "",
    val clientAppLicense: String? = null,
    val code: String = "",
    val companyFullName: String = "",
    val companyId: Long = 0L,
    val companyName: String = "",
    val defaultOrderDaysCount: Long = 0L,
    val deliveryHours: String = "",
    val email: String = "",
    val firstName: String = "",
    val fontColor: Int? = null,
    val lastName: String = "",
    val postcode: String = "",
    val privacyPolicy: String? = null,
    val termsOfService: String? = null,
    val url: String? = null,
    val contactAgreement: Boolean = false,
    val marketingAgreement: Boolean = false,
    val privacyPolicyAgreement: Boolean = false,
    val termsOfServiceAgreement: Boolean = false,
    val additionalAgreement1: Boolean = false,
    val additionalAgreement2: Boolean = false,
    val additionalAgreement3: Boolean = false,
    val additionalAgreement4: Boolean = false,
    val wireTransferData: String? = null,
    val companyInfo: CompanyInfo = CompanyInfo(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null),
    val paymentOperator: OnlinePaymentOperator? = null,
    val exclusionsEnabled: Boolean = false,
    val exclusionsOnWWWEnabled: Boolean? = null,
    val discountList: List<UiNewsDetails> = emptyList(),
    val testOrderConfiguration: TestOrderConfiguration = TestOrderConfiguration(0, 0, 0, 0, false, false),
    val allowIndividualAddressAndDeliveryChange: Boolean = false,
    val minVersionANDROID: String = "",
    val deliveryNotificationsEnabled: Boolean = false,
    val mealsSelectionNotificationsEnabled: Boolean = false,
    val userDeliveryNotificationsEnabled: Boolean = false,
    val userEndingOrderNotificationsEnabled: Boolean = false,
    val userMealsSelectionNotificationsEnabled: Boolean = false,
    val countryCode: String = "",
    val currencyCode: String = "",
    val languageCode: String = "",
    val currencySymbol: String = "",
    val timezone: String = "",
    val locale: String = "",
    val countryCallingCode: String = "",
    val localizationSettings: CompanyLocalizationsStorage = CompanyLocalizationsStorage(),
    val placeOrderPath: PlaceOrderPath = PlaceOrderPath.FIRST,
    val submitOrdersDisabled: Boolean = false,
    val continueOrdersDisabled: Boolean = false,
    val showDetailsInMenu: Boolean = false,
    val languages: UiLanguages = UiLanguages("", "", "", ""),
    val countryCallingCodes: List<UiCallingCode> = emptyList(),
    val loyaltyProgram: UiLoyaltyProgram = UiLoyaltyProgram.empty(),
    val deliveryAreas: List<UiUserPanelDeliveryArea> = emptyList(),
    val defaultDeliveryArea: DefaultDeliveryArea? = null,
    val firstDayOfWeek: Int = 0,
    val deliveryAddressForm: DeliveryAddressForm = DeliveryAddressForm(),
    val customerAppOrdersAvailable: Boolean = false,
    val customerAppChangeDeliveryAddressAvailable: Boolean = false,
    val customerAppMoveDeliveryDateAvailable: Boolean = false,
    val customerAppPollsAvailable: Boolean = false,
    val customerAppContactAvailable: Boolean = false,
    val customerAppNewsAvailable: Boolean = false,
    val customerAppCaloriesCalculatorAvailable: Boolean = false,
    val customerAppMenuAvailable: Boolean = false,
    val manualDeliveryAddressLocation: Boolean = false,
    val paymentOptions: List<OnlinePaymentOption>? = null,
    val agreements: List<ConsentItem.UiAgreement> = emptyList(),
    val documents: List<UiDocument> = emptyList(),
    val customerAppPromoCodeFormAvailable: Boolean = false,
    val showPromoCodeForm: Boolean? = null,
    val showInvoiceDataForm: Boolean = false,
    val showStaircaseOnAddressForm: Boolean = false,
    val showFloorOnAddressForm: Boolean = false,
    val showStaircaseCodeOnAddressForm: Boolean = false,
    val showGateCodeOnAddressForm: Boolean = false,
    val showNoteOnAddressForm: Boolean = false,
    val showPlaceOfDeliveryOnAddressForm: Boolean = false,
    val showDeliveryHoursOnAddressForm: Boolean = false,
    val pickupInPersonEnabled: Boolean = false,
    val deliveryEnabled: Boolean = false,
    val defaultMealsViewLayout: String? = null,
    val mealsMultipleChoiceView: String = "",
    val mealSelectionView: String = "",
    val showMacrosChartInMenu: Boolean = false,
    val periodicallyChangingMenuDisplayType: String? = null,
    val mealsSelectionPeriod: String = "",
    val menuPeriodButtonInfo: String = "",
    val displayDeliveryNoInMenu: Boolean = false,
    val hideMenuPeriodSelectionIfOnlyOne: Boolean = false,
    val showIngredientsAndAllergensInMenu: String? = null,
    val contactData: CompanyContactData? = null,
    val addressData: CompanyAddress? = null,
    val logo: NetworkImage? = null,
    val userAccountCreationPolicy: UserAccountCreationPolicy? = null,
    val showPickupPointsPage: Boolean = false,
    val exclusionsSelection: ExclusionsSelection? = null,
    val unitsOfMeasurement: MeasurementUnit? = null,
    val showDishWeightInMenu: Boolean? = null
) {
    /**
     * firstDayOfWeek is an ISO day number, 1 for Monday to 7 for Sunday.
     */
    val weekMode: WeekMode
        get() = if (firstDayOfWeek == DayOfWeek.SUNDAY.value) WeekMode.START_SUNDAY else WeekMode.START_MONDAY
}
