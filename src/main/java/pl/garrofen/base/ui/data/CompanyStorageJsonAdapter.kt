/*
 * Converts CompanyStorage values to and from JSON objects through Moshi, handling 101 named
 * properties. The constructor takes one field adapter per distinct property type from the Moshi
 * instance. fromJson walks the object and sends each recognized key, by its index in options, to
 * the matching adapter. It keeps the value in a local and clears that key's bit in one of four Int
 * masks. When every key was seen it calls CompanyStorage's constructor directly; otherwise it
 * finds, caches and calls the constructor variant that takes the masks, so the constructor learns
 * which arguments were absent. toJson writes every property back under the same names, and
 * options, the when branches, the mask bits, the reflective parameter list and toJson all follow
 * one property order and must change together.
 */
package pl.garrofen.base.ui.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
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
 * Every adapter it needs is taken from moshi once, when the instance is built, so whatever Moshi
 * resolves at that moment for CompanyInfo, UiLanguages, the list types and the other nested types
 * is what both directions use afterwards. Apart from the cached constructor it keeps no state
 * between calls, and each fromJson call works only on its own locals.
 */
public class CompanyStorageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyStorage>() {
  /**
   * Caches the default-argument constructor of CompanyStorage after the first read that lacks some
   * key. Volatile makes a stored constructor visible to other threads. If two threads both see
   * null, each looks it up and stores an equal result, so the race costs only a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CompanyStorage>? = null

  /**
   * selectName returns a name's position in this list, so "address" is 0, "companyInfo" is 27,
   * "discountList" is 31 and "showDishWeightInMenu" is 100. No property is renamed: every JSON key
   * equals its Kotlin property name. Inserting or reordering a name shifts every later index, and
   * that shift must be matched in the when branches, the mask constants and the reflective
   * parameter order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "backgroundColor",
      "city", "clientAppLicense", "code", "companyFullName", "companyId", "companyName",
      "defaultOrderDaysCount", "deliveryHours", "email", "firstName", "fontColor", "lastName",
      "postcode", "privacyPolicy", "termsOfService", "url", "contactAgreement",
      "marketingAgreement", "privacyPolicyAgreement", "termsOfServiceAgreement",
      "additionalAgreement1", "additionalAgreement2", "additionalAgreement3",
      "additionalAgreement4", "wireTransferData", "companyInfo", "paymentOperator",
      "exclusionsEnabled", "exclusionsOnWWWEnabled", "discountList", "testOrderConfiguration",
      "allowIndividualAddressAndDeliveryChange", "minVersionANDROID",
      "deliveryNotificationsEnabled", "mealsSelectionNotificationsEnabled",
      "userDeliveryNotificationsEnabled", "userEndingOrderNotificationsEnabled",
      "userMealsSelectionNotificationsEnabled", "countryCode", "currencyCode", "languageCode",
      "currencySymbol", "timezone", "locale", "countryCallingCode", "localizationSettings",
      "placeOrderPath", "submitOrdersDisabled", "continueOrdersDisabled", "showDetailsInMenu",
      "languages", "countryCallingCodes", "loyaltyProgram", "deliveryAreas", "defaultDeliveryArea",
      "firstDayOfWeek", "deliveryAddressForm", "customerAppOrdersAvailable",
      "customerAppChangeDeliveryAddressAvailable", "customerAppMoveDeliveryDateAvailable",
      "customerAppPollsAvailable", "customerAppContactAvailable", "customerAppNewsAvailable",
      "customerAppCaloriesCalculatorAvailable", "customerAppMenuAvailable",
      "manualDeliveryAddressLocation", "paymentOptions", "agreements", "documents",
      "customerAppPromoCodeFormAvailable", "showPromoCodeForm", "showInvoiceDataForm",
      "showStaircaseOnAddressForm", "showFloorOnAddressForm", "showStaircaseCodeOnAddressForm",
      "showGateCodeOnAddressForm", "showNoteOnAddressForm", "showPlaceOfDeliveryOnAddressForm",
      "showDeliveryHoursOnAddressForm", "pickupInPersonEnabled", "deliveryEnabled",
      "defaultMealsViewLayout", "mealsMultipleChoiceView", "mealSelectionView",
      "showMacrosChartInMenu", "periodicallyChangingMenuDisplayType", "mealsSelectionPeriod",
      "menuPeriodButtonInfo", "displayDeliveryNoInMenu", "hideMenuPeriodSelectionIfOnlyOne",
      "showIngredientsAndAllergensInMenu", "contactData", "addressData", "logo",
      "userAccountCreationPolicy", "showPickupPointsPage", "exclusionsSelection",
      "unitsOfMeasurement", "showDishWeightInMenu")

  /**
   * Serves every non-null String property, including city, code, email and the locale strings. Its
   * fromJson can still yield null for a JSON null, which is why each read through it ends in an
   * elvis throw. The last argument only names the property Moshi reports if the adapter lookup
   * fails.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "address")

  /**
   * Looks up Integer, the boxed class, so the declared type can hold null for backgroundColor and
   * fontColor. intAdapter below is looked up with the primitive int class instead.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "backgroundColor")

  /**
   * Same String lookup as stringAdapter, but typed String? for the properties whose JSON null is
   * kept as null, such as clientAppLicense, privacyPolicy, url and wireTransferData.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "clientAppLicense")

  /**
   * Used for companyId and defaultOrderDaysCount. Their locals start at 0L rather than null
   * because the matching reflective constructor parameters are primitive long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "companyId")

  /**
   * Shared by every non-null flag. A JSON null read through it becomes an exception in fromJson
   * rather than false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "contactAgreement")

  private val companyInfoAdapter: JsonAdapter<CompanyInfo> =
      moshi.adapter(CompanyInfo::class.java, emptySet(), "companyInfo")

  /**
   * A JSON null for paymentOperator is accepted and stored as null. The operator adapter alone
   * decides how the value's JSON form maps to OnlinePaymentOperator.
   */
  private val nullableOnlinePaymentOperatorAdapter: JsonAdapter<OnlinePaymentOperator?> =
      moshi.adapter(OnlinePaymentOperator::class.java, emptySet(), "paymentOperator")

  /**
   * Backs the three tri-state flags exclusionsOnWWWEnabled, showPromoCodeForm and
   * showDishWeightInMenu. These are the only Boolean properties here that may be null, which is
   * why the reflective constructor lists javaObjectType at exactly those three positions.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "exclusionsOnWWWEnabled")

  /**
   * Types.newParameterizedType builds the full List<UiNewsDetails> type so Moshi can pick an
   * adapter for the element type as well as the list. The same pattern serves countryCallingCodes,
   * deliveryAreas, paymentOptions, agreements and documents.
   */
  private val listOfUiNewsDetailsAdapter: JsonAdapter<List<UiNewsDetails>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UiNewsDetails::class.java),
      emptySet(), "discountList")

  private val testOrderConfigurationAdapter: JsonAdapter<TestOrderConfiguration> =
      moshi.adapter(TestOrderConfiguration::class.java, emptySet(), "testOrderConfiguration")

  /**
   * localizationSettings is a required nested object; its adapter, not this class, decides what
   * fields CompanyLocalizationsStorage needs.
   */
  private val companyLocalizationsStorageAdapter: JsonAdapter<CompanyLocalizationsStorage> =
      moshi.adapter(CompanyLocalizationsStorage::class.java, emptySet(), "localizationSettings")

  private val placeOrderPathAdapter: JsonAdapter<PlaceOrderPath> =
      moshi.adapter(PlaceOrderPath::class.java, emptySet(), "placeOrderPath")

  private val uiLanguagesAdapter: JsonAdapter<UiLanguages> =
      moshi.adapter(UiLanguages::class.java, emptySet(), "languages")

  private val listOfUiCallingCodeAdapter: JsonAdapter<List<UiCallingCode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UiCallingCode::class.java),
      emptySet(), "countryCallingCodes")

  private val uiLoyaltyProgramAdapter: JsonAdapter<UiLoyaltyProgram> =
      moshi.adapter(UiLoyaltyProgram::class.java, emptySet(), "loyaltyProgram")

  private val listOfUiUserPanelDeliveryAreaAdapter: JsonAdapter<List<UiUserPanelDeliveryArea>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UiUserPanelDeliveryArea::class.java),
      emptySet(), "deliveryAreas")

  /**
   * defaultDeliveryArea may be null while deliveryAreas is required; nothing in this adapter ties
   * the default area to an entry of that list.
   */
  private val nullableDefaultDeliveryAreaAdapter: JsonAdapter<DefaultDeliveryArea?> =
      moshi.adapter(DefaultDeliveryArea::class.java, emptySet(), "defaultDeliveryArea")

  /**
   * Primitive int lookup, used only for firstDayOfWeek.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "firstDayOfWeek")

  private val deliveryAddressFormAdapter: JsonAdapter<DeliveryAddressForm> =
      moshi.adapter(DeliveryAddressForm::class.java, emptySet(), "deliveryAddressForm")

  /**
   * paymentOptions is the only one of the six list properties whose JSON null is accepted. The
   * other five list reads end in unexpectedNull checks.
   */
  private val nullableListOfOnlinePaymentOptionAdapter: JsonAdapter<List<OnlinePaymentOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OnlinePaymentOption::class.java),
      emptySet(), "paymentOptions")

  private val listOfUiAgreementAdapter: JsonAdapter<List<ConsentItem.UiAgreement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConsentItem.UiAgreement::class.java),
      emptySet(), "agreements")

  private val listOfUiDocumentAdapter: JsonAdapter<List<UiDocument>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UiDocument::class.java), emptySet(),
      "documents")

  /**
   * The six adapters from here to the end all accept JSON null: contactData, addressData, logo,
   * userAccountCreationPolicy, exclusionsSelection and unitsOfMeasurement are stored as null
   * rather than rejected.
   */
  private val nullableCompanyContactDataAdapter: JsonAdapter<CompanyContactData?> =
      moshi.adapter(CompanyContactData::class.java, emptySet(), "contactData")

  private val nullableCompanyAddressAdapter: JsonAdapter<CompanyAddress?> =
      moshi.adapter(CompanyAddress::class.java, emptySet(), "addressData")

  private val nullableNetworkImageAdapter: JsonAdapter<NetworkImage?> =
      moshi.adapter(NetworkImage::class.java, emptySet(), "logo")

  private val nullableUserAccountCreationPolicyAdapter: JsonAdapter<UserAccountCreationPolicy?>
      = moshi.adapter(UserAccountCreationPolicy::class.java, emptySet(),
      "userAccountCreationPolicy")

  private val nullableExclusionsSelectionAdapter: JsonAdapter<ExclusionsSelection?> =
      moshi.adapter(ExclusionsSelection::class.java, emptySet(), "exclusionsSelection")

  private val nullableMeasurementUnitAdapter: JsonAdapter<MeasurementUnit?> =
      moshi.adapter(MeasurementUnit::class.java, emptySet(), "unitsOfMeasurement")

  /**
   * The capacity of 36 is exactly the text's length, so the builder never grows: 21 characters of
   * prefix up to the opening parenthesis, 14 for CompanyStorage and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CompanyStorage").append(')') }

  /**
   * Reads one JSON object in a single pass, accepting keys in any order, and every path either
   * returns an instance or throws, so it never returns null. Unknown keys are skipped, and a JSON
   * null for a non-null property throws at once. Any exception from a nested adapter ends the read
   * without a partial result.
   */
  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): CompanyStorage? {
    // Each reference-typed property gets a local that starts at null, even when the property
    // itself is non-null. Only the masks record whether a key was actually seen.
    var address: String? = null
    var backgroundColor: Int? = null
    var city: String? = null
    var clientAppLicense: String? = null
    var code: String? = null
    var companyFullName: String? = null
    // Primitive properties start at placeholders (0L, false, 0) because the reflective constructor
    // has primitive slots that cannot take null. When the key is absent the placeholder is passed,
    // and the still-set mask bit marks it as not read from JSON.
    var companyId: Long = 0L
    var companyName: String? = null
    var defaultOrderDaysCount: Long = 0L
    var deliveryHours: String? = null
    var email: String? = null
    var firstName: String? = null
    var fontColor: Int? = null
    var lastName: String? = null
    var postcode: String? = null
    var privacyPolicy: String? = null
    var termsOfService: String? = null
    var url: String? = null
    // These eight agreement flags take indexes 18 to 25, so they occupy bits 18 to 25 of mask0.
    var contactAgreement: Boolean = false
    var marketingAgreement: Boolean = false
    var privacyPolicyAgreement: Boolean = false
    var termsOfServiceAgreement: Boolean = false
    var additionalAgreement1: Boolean = false
    var additionalAgreement2: Boolean = false
    var additionalAgreement3: Boolean = false
    var additionalAgreement4: Boolean = false
    var wireTransferData: String? = null
    var companyInfo: CompanyInfo? = null
    var paymentOperator: OnlinePaymentOperator? = null
    var exclusionsEnabled: Boolean = false
    // Nullable flags start at null rather than false. An absent key and an explicit JSON null
    // therefore give the same local value, and only the mask tells them apart.
    var exclusionsOnWWWEnabled: Boolean? = null
    var discountList: List<UiNewsDetails>? = null
    var testOrderConfiguration: TestOrderConfiguration? = null
    var allowIndividualAddressAndDeliveryChange: Boolean = false
    var minVersionANDROID: String? = null
    var deliveryNotificationsEnabled: Boolean = false
    var mealsSelectionNotificationsEnabled: Boolean = false
    var userDeliveryNotificationsEnabled: Boolean = false
    var userEndingOrderNotificationsEnabled: Boolean = false
    var userMealsSelectionNotificationsEnabled: Boolean = false
    var countryCode: String? = null
    var currencyCode: String? = null
    var languageCode: String? = null
    var currencySymbol: String? = null
    var timezone: String? = null
    var locale: String? = null
    var countryCallingCode: String? = null
    var localizationSettings: CompanyLocalizationsStorage? = null
    var placeOrderPath: PlaceOrderPath? = null
    var submitOrdersDisabled: Boolean = false
    var continueOrdersDisabled: Boolean = false
    var showDetailsInMenu: Boolean = false
    var languages: UiLanguages? = null
    var countryCallingCodes: List<UiCallingCode>? = null
    var loyaltyProgram: UiLoyaltyProgram? = null
    var deliveryAreas: List<UiUserPanelDeliveryArea>? = null
    var defaultDeliveryArea: DefaultDeliveryArea? = null
    // A placeholder only; a real value must come from the firstDayOfWeek key, and nothing here
    // checks its range.
    var firstDayOfWeek: Int = 0
    var deliveryAddressForm: DeliveryAddressForm? = null
    var customerAppOrdersAvailable: Boolean = false
    var customerAppChangeDeliveryAddressAvailable: Boolean = false
    var customerAppMoveDeliveryDateAvailable: Boolean = false
    var customerAppPollsAvailable: Boolean = false
    var customerAppContactAvailable: Boolean = false
    var customerAppNewsAvailable: Boolean = false
    var customerAppCaloriesCalculatorAvailable: Boolean = false
    var customerAppMenuAvailable: Boolean = false
    var manualDeliveryAddressLocation: Boolean = false
    var paymentOptions: List<OnlinePaymentOption>? = null
    var agreements: List<ConsentItem.UiAgreement>? = null
    var documents: List<UiDocument>? = null
    var customerAppPromoCodeFormAvailable: Boolean = false
    var showPromoCodeForm: Boolean? = null
    var showInvoiceDataForm: Boolean = false
    var showStaircaseOnAddressForm: Boolean = false
    var showFloorOnAddressForm: Boolean = false
    var showStaircaseCodeOnAddressForm: Boolean = false
    var showGateCodeOnAddressForm: Boolean = false
    var showNoteOnAddressForm: Boolean = false
    var showPlaceOfDeliveryOnAddressForm: Boolean = false
    var showDeliveryHoursOnAddressForm: Boolean = false
    var pickupInPersonEnabled: Boolean = false
    var deliveryEnabled: Boolean = false
    var defaultMealsViewLayout: String? = null
    var mealsMultipleChoiceView: String? = null
    var mealSelectionView: String? = null
    var showMacrosChartInMenu: Boolean = false
    var periodicallyChangingMenuDisplayType: String? = null
    var mealsSelectionPeriod: String? = null
    var menuPeriodButtonInfo: String? = null
    var displayDeliveryNoInMenu: Boolean = false
    var hideMenuPeriodSelectionIfOnlyOne: Boolean = false
    var showIngredientsAndAllergensInMenu: String? = null
    var contactData: CompanyContactData? = null
    var addressData: CompanyAddress? = null
    var logo: NetworkImage? = null
    var userAccountCreationPolicy: UserAccountCreationPolicy? = null
    var showPickupPointsPage: Boolean = false
    var exclusionsSelection: ExclusionsSelection? = null
    var unitsOfMeasurement: MeasurementUnit? = null
    var showDishWeightInMenu: Boolean? = null
    // Four 32-bit masks give one bit per property: index i lives in mask i / 32 at bit i % 32, so
    // index 57 (firstDayOfWeek) is bit 25 of mask1. Starting at -1 sets every bit, meaning nothing
    // has been read yet, and each branch clears its own bit.
    var mask0 = -1
    var mask1 = -1
    var mask2 = -1
    var mask3 = -1

    // Throws if the next token does not start an object, so a top-level JSON null or array fails
    // here before any field is read.
    reader.beginObject()
    // Runs once per name/value pair. Duplicate keys are not detected: a later occurrence
    // overwrites the local, and its mask bit simply stays cleared.
    while (reader.hasNext()) {
      // selectName compares the next name against options and consumes it on a match. On no match
      // it returns -1 and leaves the name in place for the -1 branch to skip.
      when (reader.selectName(options)) {
        // Required pattern: a JSON null makes the adapter return null, and the elvis throws the
        // exception built by Util.unexpectedNull before the mask is touched. The Kotlin property
        // name and the JSON name are both passed and are identical here.
        0 -> {
          address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
              "address", reader)
          // Clears bit 0, turning a fresh mask of 0xffffffff into 0xfffffffe. The hex literal
          // exceeds Int.MAX_VALUE, so Kotlin types it as Long, and toInt() keeps its low 32 bits.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // Nullable pattern: there is no null check, and the bit is cleared even for an explicit
        // JSON null, so the constructor receives that null as a supplied argument for
        // backgroundColor.
        1 -> {
          backgroundColor = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          clientAppLicense = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          companyFullName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("companyFullName", "companyFullName", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        // Read as a boxed Long, then unboxed into the primitive local once the elvis has ruled out
        // null.
        6 -> {
          companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
              "companyId", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyName",
              "companyName", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // Index 8 sits in mask0 at bit 8, hence 0xfffffeff, the constant with only the 0x100 bit
        // cleared.
        8 -> {
          defaultOrderDaysCount = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("defaultOrderDaysCount", "defaultOrderDaysCount", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          deliveryHours = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deliveryHours", "deliveryHours", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "firstName", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // fontColor follows the nullable pattern of backgroundColor and clears bit 12
          // (0xffffefff).
          fontColor = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "lastName", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          postcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postcode",
              "postcode", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        // Index 15 clears bit 15 (0xffff7fff). privacyPolicy accepts null, while
        // privacyPolicyAgreement at index 20 is a required flag.
        15 -> {
          privacyPolicy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          termsOfService = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        // A JSON null here throws rather than becoming false. Only an absent key leaves the
        // placeholder false, with bit 18 still set in mask0.
        18 -> {
          contactAgreement = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("contactAgreement", "contactAgreement", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          marketingAgreement = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("marketingAgreement", "marketingAgreement", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          privacyPolicyAgreement = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("privacyPolicyAgreement", "privacyPolicyAgreement",
              reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          termsOfServiceAgreement = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("termsOfServiceAgreement", "termsOfServiceAgreement",
              reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          additionalAgreement1 = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("additionalAgreement1", "additionalAgreement1", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          additionalAgreement2 = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("additionalAgreement2", "additionalAgreement2", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          additionalAgreement3 = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("additionalAgreement3", "additionalAgreement3", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          additionalAgreement4 = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("additionalAgreement4", "additionalAgreement4", reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        // wireTransferData accepts JSON null; index 26 clears bit 26, since 0xfbffffff lacks only
        // 0x04000000.
        26 -> {
          wireTransferData = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          // companyInfo's own adapter does the nested parsing, and any exception it throws leaves
          // this loop with nothing kept.
          companyInfo = companyInfoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("companyInfo", "companyInfo", reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        // Index 28 clears bit 28 (0xefffffff).
        28 -> {
          paymentOperator = nullableOnlinePaymentOperatorAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          exclusionsEnabled = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("exclusionsEnabled", "exclusionsEnabled", reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          // Tri-state flag: true, false and null are all kept as read, and only absence leaves bit
          // 30 set.
          exclusionsOnWWWEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          // Index 31 uses the top bit of mask0. A null list is rejected, while an empty JSON array
          // is accepted as an empty list.
          discountList = listOfUiNewsDetailsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("discountList", "discountList", reader)
          // 0x7fffffff fits in Int, so unlike the other constants it needs no toInt(). It clears
          // only bit 31, the sign bit, so a mask0 with every field seen ends at exactly 0.
          mask0 = mask0 and 0x7fffffff
        }
        // From index 32 the bits move to mask1 and restart at bit 0, so this constant repeats the
        // one used for index 0.
        32 -> {
          testOrderConfiguration = testOrderConfigurationAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("testOrderConfiguration", "testOrderConfiguration", reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          allowIndividualAddressAndDeliveryChange = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("allowIndividualAddressAndDeliveryChange",
              "allowIndividualAddressAndDeliveryChange", reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          // minVersionANDROID is a required String; this adapter neither parses nor compares its
          // content.
          minVersionANDROID = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("minVersionANDROID", "minVersionANDROID", reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          deliveryNotificationsEnabled = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("deliveryNotificationsEnabled",
              "deliveryNotificationsEnabled", reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          mealsSelectionNotificationsEnabled = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("mealsSelectionNotificationsEnabled",
              "mealsSelectionNotificationsEnabled", reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          userDeliveryNotificationsEnabled = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("userDeliveryNotificationsEnabled",
              "userDeliveryNotificationsEnabled", reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          userEndingOrderNotificationsEnabled = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("userEndingOrderNotificationsEnabled",
              "userEndingOrderNotificationsEnabled", reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          userMealsSelectionNotificationsEnabled = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("userMealsSelectionNotificationsEnabled",
              "userMealsSelectionNotificationsEnabled", reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        // The seven strings at indexes 40 to 46, countryCode through countryCallingCode, are all
        // required and each throws on null. None is checked against any list of codes here.
        40 -> {
          countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
              "countryCode", reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          currencyCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("currencyCode", "currencyCode", reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          languageCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("languageCode", "languageCode", reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          currencySymbol = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("currencySymbol", "currencySymbol", reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
              "timezone", reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
              reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          countryCallingCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("countryCallingCode", "countryCallingCode", reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        47 -> {
          localizationSettings = companyLocalizationsStorageAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("localizationSettings", "localizationSettings", reader)
          mask1 = mask1 and 0xffff7fff.toInt()
        }
        48 -> {
          placeOrderPath = placeOrderPathAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("placeOrderPath", "placeOrderPath", reader)
          mask1 = mask1 and 0xfffeffff.toInt()
        }
        49 -> {
          submitOrdersDisabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("submitOrdersDisabled", "submitOrdersDisabled", reader)
          mask1 = mask1 and 0xfffdffff.toInt()
        }
        50 -> {
          continueOrdersDisabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("continueOrdersDisabled", "continueOrdersDisabled", reader)
          mask1 = mask1 and 0xfffbffff.toInt()
        }
        51 -> {
          showDetailsInMenu = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showDetailsInMenu", "showDetailsInMenu", reader)
          mask1 = mask1 and 0xfff7ffff.toInt()
        }
        52 -> {
          languages = uiLanguagesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("languages", "languages", reader)
          mask1 = mask1 and 0xffefffff.toInt()
        }
        53 -> {
          countryCallingCodes = listOfUiCallingCodeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("countryCallingCodes", "countryCallingCodes", reader)
          mask1 = mask1 and 0xffdfffff.toInt()
        }
        54 -> {
          loyaltyProgram = uiLoyaltyProgramAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("loyaltyProgram", "loyaltyProgram", reader)
          mask1 = mask1 and 0xffbfffff.toInt()
        }
        55 -> {
          deliveryAreas = listOfUiUserPanelDeliveryAreaAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deliveryAreas", "deliveryAreas", reader)
          mask1 = mask1 and 0xff7fffff.toInt()
        }
        // Index 56 clears bit 24 of mask1 (56 - 32 = 24), which is the 0x01000000 bit missing from
        // 0xfeffffff.
        56 -> {
          defaultDeliveryArea = nullableDefaultDeliveryAreaAdapter.fromJson(reader)
          mask1 = mask1 and 0xfeffffff.toInt()
        }
        57 -> {
          // Index 57 maps to bit 25 of mask1 (57 - 32 = 25), which is why 0xfdffffff lacks the
          // 0x02000000 bit.
          firstDayOfWeek = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("firstDayOfWeek", "firstDayOfWeek", reader)
          mask1 = mask1 and 0xfdffffff.toInt()
        }
        58 -> {
          deliveryAddressForm = deliveryAddressFormAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deliveryAddressForm", "deliveryAddressForm", reader)
          mask1 = mask1 and 0xfbffffff.toInt()
        }
        // Indexes 59 to 67 are required flags that fill bits 27 to 31 of mask1 and then bits 0 to
        // 3 of mask2.
        59 -> {
          customerAppOrdersAvailable = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("customerAppOrdersAvailable", "customerAppOrdersAvailable",
              reader)
          mask1 = mask1 and 0xf7ffffff.toInt()
        }
        60 -> {
          customerAppChangeDeliveryAddressAvailable = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("customerAppChangeDeliveryAddressAvailable",
              "customerAppChangeDeliveryAddressAvailable", reader)
          mask1 = mask1 and 0xefffffff.toInt()
        }
        61 -> {
          customerAppMoveDeliveryDateAvailable = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("customerAppMoveDeliveryDateAvailable",
              "customerAppMoveDeliveryDateAvailable", reader)
          mask1 = mask1 and 0xdfffffff.toInt()
        }
        62 -> {
          customerAppPollsAvailable = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("customerAppPollsAvailable", "customerAppPollsAvailable", reader)
          mask1 = mask1 and 0xbfffffff.toInt()
        }
        63 -> {
          customerAppContactAvailable = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("customerAppContactAvailable", "customerAppContactAvailable",
              reader)
          // Index 63 clears bit 31 of mask1, its last slot, so this constant also needs no
          // toInt().
          mask1 = mask1 and 0x7fffffff
        }
        // From index 64 the bits move to mask2, again restarting at bit 0.
        64 -> {
          customerAppNewsAvailable = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("customerAppNewsAvailable", "customerAppNewsAvailable", reader)
          mask2 = mask2 and 0xfffffffe.toInt()
        }
        65 -> {
          customerAppCaloriesCalculatorAvailable = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("customerAppCaloriesCalculatorAvailable",
              "customerAppCaloriesCalculatorAvailable", reader)
          mask2 = mask2 and 0xfffffffd.toInt()
        }
        66 -> {
          customerAppMenuAvailable = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("customerAppMenuAvailable", "customerAppMenuAvailable", reader)
          mask2 = mask2 and 0xfffffffb.toInt()
        }
        67 -> {
          manualDeliveryAddressLocation = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("manualDeliveryAddressLocation", "manualDeliveryAddressLocation",
              reader)
          mask2 = mask2 and 0xfffffff7.toInt()
        }
        68 -> {
          // A JSON null gives a null list, not an empty one, and still clears bit 4 of mask2 (68 -
          // 64 = 4).
          paymentOptions = nullableListOfOnlinePaymentOptionAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffef.toInt()
        }
        // agreements and documents are required lists. A missing key is left to the constructor
        // through its mask bit, but an explicit null throws here.
        69 -> {
          agreements = listOfUiAgreementAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("agreements", "agreements", reader)
          mask2 = mask2 and 0xffffffdf.toInt()
        }
        70 -> {
          documents = listOfUiDocumentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("documents", "documents", reader)
          mask2 = mask2 and 0xffffffbf.toInt()
        }
        71 -> {
          customerAppPromoCodeFormAvailable = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("customerAppPromoCodeFormAvailable",
              "customerAppPromoCodeFormAvailable", reader)
          mask2 = mask2 and 0xffffff7f.toInt()
        }
        72 -> {
          // Index 72 clears bit 8 of mask2 (0xfffffeff), and the value may stay null.
          showPromoCodeForm = nullableBooleanAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffeff.toInt()
        }
        73 -> {
          showInvoiceDataForm = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showInvoiceDataForm", "showInvoiceDataForm", reader)
          mask2 = mask2 and 0xfffffdff.toInt()
        }
        74 -> {
          // The address-form flags at indexes 74 to 80 are all required and fill bits 10 to 16 of
          // mask2.
          showStaircaseOnAddressForm = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showStaircaseOnAddressForm", "showStaircaseOnAddressForm",
              reader)
          mask2 = mask2 and 0xfffffbff.toInt()
        }
        75 -> {
          showFloorOnAddressForm = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showFloorOnAddressForm", "showFloorOnAddressForm", reader)
          mask2 = mask2 and 0xfffff7ff.toInt()
        }
        76 -> {
          showStaircaseCodeOnAddressForm = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showStaircaseCodeOnAddressForm", "showStaircaseCodeOnAddressForm",
              reader)
          mask2 = mask2 and 0xffffefff.toInt()
        }
        77 -> {
          showGateCodeOnAddressForm = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showGateCodeOnAddressForm", "showGateCodeOnAddressForm", reader)
          mask2 = mask2 and 0xffffdfff.toInt()
        }
        78 -> {
          showNoteOnAddressForm = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showNoteOnAddressForm", "showNoteOnAddressForm", reader)
          mask2 = mask2 and 0xffffbfff.toInt()
        }
        79 -> {
          showPlaceOfDeliveryOnAddressForm = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showPlaceOfDeliveryOnAddressForm",
              "showPlaceOfDeliveryOnAddressForm", reader)
          mask2 = mask2 and 0xffff7fff.toInt()
        }
        80 -> {
          showDeliveryHoursOnAddressForm = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showDeliveryHoursOnAddressForm",
              "showDeliveryHoursOnAddressForm", reader)
          mask2 = mask2 and 0xfffeffff.toInt()
        }
        81 -> {
          pickupInPersonEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("pickupInPersonEnabled", "pickupInPersonEnabled", reader)
          mask2 = mask2 and 0xfffdffff.toInt()
        }
        82 -> {
          deliveryEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deliveryEnabled", "deliveryEnabled", reader)
          mask2 = mask2 and 0xfffbffff.toInt()
        }
        83 -> {
          // defaultMealsViewLayout accepts null, while the two view strings after it are required
          // and throw on null.
          defaultMealsViewLayout = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfff7ffff.toInt()
        }
        84 -> {
          // The view strings are stored as raw text; this adapter does not restrict them to any
          // set of values.
          mealsMultipleChoiceView = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mealsMultipleChoiceView", "mealsMultipleChoiceView", reader)
          mask2 = mask2 and 0xffefffff.toInt()
        }
        85 -> {
          mealSelectionView = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mealSelectionView", "mealSelectionView", reader)
          mask2 = mask2 and 0xffdfffff.toInt()
        }
        86 -> {
          showMacrosChartInMenu = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showMacrosChartInMenu", "showMacrosChartInMenu", reader)
          mask2 = mask2 and 0xffbfffff.toInt()
        }
        87 -> {
          periodicallyChangingMenuDisplayType = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xff7fffff.toInt()
        }
        88 -> {
          // mealsSelectionPeriod and menuPeriodButtonInfo are required strings, at bits 24 and 25
          // of mask2.
          mealsSelectionPeriod = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mealsSelectionPeriod", "mealsSelectionPeriod", reader)
          mask2 = mask2 and 0xfeffffff.toInt()
        }
        89 -> {
          menuPeriodButtonInfo = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("menuPeriodButtonInfo", "menuPeriodButtonInfo", reader)
          mask2 = mask2 and 0xfdffffff.toInt()
        }
        90 -> {
          displayDeliveryNoInMenu = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("displayDeliveryNoInMenu", "displayDeliveryNoInMenu", reader)
          mask2 = mask2 and 0xfbffffff.toInt()
        }
        91 -> {
          hideMenuPeriodSelectionIfOnlyOne = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hideMenuPeriodSelectionIfOnlyOne",
              "hideMenuPeriodSelectionIfOnlyOne", reader)
          mask2 = mask2 and 0xf7ffffff.toInt()
        }
        92 -> {
          // showIngredientsAndAllergensInMenu is read as a nullable String, not as a Boolean, and
          // is stored as the text received.
          showIngredientsAndAllergensInMenu = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 0xefffffff.toInt()
        }
        93 -> {
          // Indexes 93 to 96 and 98 to 100 read nullable values, so from here on only
          // showPickupPointsPage rejects a JSON null.
          contactData = nullableCompanyContactDataAdapter.fromJson(reader)
          mask2 = mask2 and 0xdfffffff.toInt()
        }
        94 -> {
          addressData = nullableCompanyAddressAdapter.fromJson(reader)
          mask2 = mask2 and 0xbfffffff.toInt()
        }
        95 -> {
          logo = nullableNetworkImageAdapter.fromJson(reader)
          // Index 95 takes the top bit of mask2 and completes the third mask.
          mask2 = mask2 and 0x7fffffff
        }
        96 -> {
          userAccountCreationPolicy = nullableUserAccountCreationPolicyAdapter.fromJson(reader)
          // The last five properties use bits 0 to 4 of mask3. Its other 27 bits are never
          // cleared, which is why the completeness check compares mask3 with 0xffffffe0 rather
          // than 0.
          mask3 = mask3 and 0xfffffffe.toInt()
        }
        97 -> {
          showPickupPointsPage = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showPickupPointsPage", "showPickupPointsPage", reader)
          mask3 = mask3 and 0xfffffffd.toInt()
        }
        98 -> {
          exclusionsSelection = nullableExclusionsSelectionAdapter.fromJson(reader)
          mask3 = mask3 and 0xfffffffb.toInt()
        }
        99 -> {
          unitsOfMeasurement = nullableMeasurementUnitAdapter.fromJson(reader)
          mask3 = mask3 and 0xfffffff7.toInt()
        }
        // Index 100 clears bit 4 of mask3 (100 - 96 = 4); after all five final keys, mask3 is
        // 0xffffffe0.
        100 -> {
          showDishWeightInMenu = nullableBooleanAdapter.fromJson(reader)
          mask3 = mask3 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so unknown
          // keys of any shape are tolerated.
          reader.skipValue()
        }
      }
    }
    // Throws if the object is not closed properly. It runs before any construction, so a malformed
    // tail never yields an instance.
    reader.endObject()
    // True only when all 101 keys were present: the first three masks have every bit cleared, and
    // mask3 has its low five cleared. For example, JSON without "logo" leaves mask2 at 0x80000000
    // and goes to the reflective branch.
    if (mask0 == 0x0 && mask1 == 0x0 && mask2 == 0x0 && mask3 == 0xffffffe0.toInt()) {
      // Direct construction. Each !! cannot fail here, because a cleared bit for a non-null
      // property means its branch ran and its elvis had already ruled out null.
      return CompanyStorage(
        address = address!!,
        backgroundColor = backgroundColor,
        city = city!!,
        clientAppLicense = clientAppLicense,
        code = code!!,
        companyFullName = companyFullName!!,
        companyId = companyId,
        companyName = companyName!!,
        defaultOrderDaysCount = defaultOrderDaysCount,
        deliveryHours = deliveryHours!!,
        email = email!!,
        firstName = firstName!!,
        fontColor = fontColor,
        lastName = lastName!!,
        postcode = postcode!!,
        privacyPolicy = privacyPolicy,
        termsOfService = termsOfService,
        url = url,
        contactAgreement = contactAgreement,
        marketingAgreement = marketingAgreement,
        privacyPolicyAgreement = privacyPolicyAgreement,
        termsOfServiceAgreement = termsOfServiceAgreement,
        additionalAgreement1 = additionalAgreement1,
        additionalAgreement2 = additionalAgreement2,
        additionalAgreement3 = additionalAgreement3,
        additionalAgreement4 = additionalAgreement4,
        wireTransferData = wireTransferData,
        companyInfo = companyInfo!!,
        paymentOperator = paymentOperator,
        exclusionsEnabled = exclusionsEnabled,
        exclusionsOnWWWEnabled = exclusionsOnWWWEnabled,
        discountList = discountList!!,
        testOrderConfiguration = testOrderConfiguration!!,
        allowIndividualAddressAndDeliveryChange = allowIndividualAddressAndDeliveryChange,
        minVersionANDROID = minVersionANDROID!!,
        deliveryNotificationsEnabled = deliveryNotificationsEnabled,
        mealsSelectionNotificationsEnabled = mealsSelectionNotificationsEnabled,
        userDeliveryNotificationsEnabled = userDeliveryNotificationsEnabled,
        userEndingOrderNotificationsEnabled = userEndingOrderNotificationsEnabled,
        userMealsSelectionNotificationsEnabled = userMealsSelectionNotificationsEnabled,
        countryCode = countryCode!!,
        currencyCode = currencyCode!!,
        languageCode = languageCode!!,
        currencySymbol = currencySymbol!!,
        timezone = timezone!!,
        locale = locale!!,
        countryCallingCode = countryCallingCode!!,
        localizationSettings = localizationSettings!!,
        placeOrderPath = placeOrderPath!!,
        submitOrdersDisabled = submitOrdersDisabled,
        continueOrdersDisabled = continueOrdersDisabled,
        showDetailsInMenu = showDetailsInMenu,
        languages = languages!!,
        countryCallingCodes = countryCallingCodes!!,
        loyaltyProgram = loyaltyProgram!!,
        deliveryAreas = deliveryAreas!!,
        defaultDeliveryArea = defaultDeliveryArea,
        firstDayOfWeek = firstDayOfWeek,
        deliveryAddressForm = deliveryAddressForm!!,
        customerAppOrdersAvailable = customerAppOrdersAvailable,
        customerAppChangeDeliveryAddressAvailable = customerAppChangeDeliveryAddressAvailable,
        customerAppMoveDeliveryDateAvailable = customerAppMoveDeliveryDateAvailable,
        customerAppPollsAvailable = customerAppPollsAvailable,
        customerAppContactAvailable = customerAppContactAvailable,
        customerAppNewsAvailable = customerAppNewsAvailable,
        customerAppCaloriesCalculatorAvailable = customerAppCaloriesCalculatorAvailable,
        customerAppMenuAvailable = customerAppMenuAvailable,
        manualDeliveryAddressLocation = manualDeliveryAddressLocation,
        paymentOptions = paymentOptions,
        agreements = agreements!!,
        documents = documents!!,
        customerAppPromoCodeFormAvailable = customerAppPromoCodeFormAvailable,
        showPromoCodeForm = showPromoCodeForm,
        showInvoiceDataForm = showInvoiceDataForm,
        showStaircaseOnAddressForm = showStaircaseOnAddressForm,
        showFloorOnAddressForm = showFloorOnAddressForm,
        showStaircaseCodeOnAddressForm = showStaircaseCodeOnAddressForm,
        showGateCodeOnAddressForm = showGateCodeOnAddressForm,
        showNoteOnAddressForm = showNoteOnAddressForm,
        showPlaceOfDeliveryOnAddressForm = showPlaceOfDeliveryOnAddressForm,
        showDeliveryHoursOnAddressForm = showDeliveryHoursOnAddressForm,
        pickupInPersonEnabled = pickupInPersonEnabled,
        deliveryEnabled = deliveryEnabled,
        defaultMealsViewLayout = defaultMealsViewLayout,
        mealsMultipleChoiceView = mealsMultipleChoiceView!!,
        mealSelectionView = mealSelectionView!!,
        showMacrosChartInMenu = showMacrosChartInMenu,
        periodicallyChangingMenuDisplayType = periodicallyChangingMenuDisplayType,
        mealsSelectionPeriod = mealsSelectionPeriod!!,
        menuPeriodButtonInfo = menuPeriodButtonInfo!!,
        displayDeliveryNoInMenu = displayDeliveryNoInMenu,
        hideMenuPeriodSelectionIfOnlyOne = hideMenuPeriodSelectionIfOnlyOne,
        showIngredientsAndAllergensInMenu = showIngredientsAndAllergensInMenu,
        contactData = contactData,
        addressData = addressData,
        logo = logo,
        userAccountCreationPolicy = userAccountCreationPolicy,
        showPickupPointsPage = showPickupPointsPage,
        exclusionsSelection = exclusionsSelection,
        unitsOfMeasurement = unitsOfMeasurement,
        showDishWeightInMenu = showDishWeightInMenu
      )
    } else {
      // The lookup uses the 101 property types in options order, then four primitive Int masks,
      // then Util.DEFAULT_CONSTRUCTOR_MARKER. Primitive properties use javaPrimitiveType and
      // nullable Int and Boolean use javaObjectType. Any type or order change in CompanyStorage
      // must be mirrored here, or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<CompanyStorage> = this.constructorRef ?:
          CompanyStorage::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
          String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, CompanyInfo::class.java, OnlinePaymentOperator::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaObjectType, List::class.java, TestOrderConfiguration::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          CompanyLocalizationsStorage::class.java, PlaceOrderPath::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, UiLanguages::class.java, List::class.java,
          UiLoyaltyProgram::class.java, List::class.java, DefaultDeliveryArea::class.java, Int::class.javaPrimitiveType,
          DeliveryAddressForm::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, List::class.java, List::class.java, List::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, CompanyContactData::class.java, CompanyAddress::class.java, NetworkImage::class.java,
          UserAccountCreationPolicy::class.java, Boolean::class.javaPrimitiveType, ExclusionsSelection::class.java,
          MeasurementUnit::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      // Stores the constructor so later reads with missing keys skip the lookup. Storing it again
      // on every such call writes the same value.
      this.constructorRef = localConstructor
      // Passes every local, then the four masks, then null for the marker slot. Absent keys
      // contribute placeholders or nulls, and primitive slots always get a boxed value because
      // those locals are never null. Kotlin's default-argument constructor evaluates a parameter's
      // declared default where its mask bit is set. Exceptions thrown inside the constructor
      // arrive wrapped in InvocationTargetException, unlike on the direct path.
      return localConstructor.newInstance(
        address,
        backgroundColor,
        city,
        clientAppLicense,
        code,
        companyFullName,
        companyId,
        companyName,
        defaultOrderDaysCount,
        deliveryHours,
        email,
        firstName,
        fontColor,
        lastName,
        postcode,
        privacyPolicy,
        termsOfService,
        url,
        contactAgreement,
        marketingAgreement,
        privacyPolicyAgreement,
        termsOfServiceAgreement,
        additionalAgreement1,
        additionalAgreement2,
        additionalAgreement3,
        additionalAgreement4,
        wireTransferData,
        companyInfo,
        paymentOperator,
        exclusionsEnabled,
        exclusionsOnWWWEnabled,
        discountList,
        testOrderConfiguration,
        allowIndividualAddressAndDeliveryChange,
        minVersionANDROID,
        deliveryNotificationsEnabled,
        mealsSelectionNotificationsEnabled,
        userDeliveryNotificationsEnabled,
        userEndingOrderNotificationsEnabled,
        userMealsSelectionNotificationsEnabled,
        countryCode,
        currencyCode,
        languageCode,
        currencySymbol,
        timezone,
        locale,
        countryCallingCode,
        localizationSettings,
        placeOrderPath,
        submitOrdersDisabled,
        continueOrdersDisabled,
        showDetailsInMenu,
        languages,
        countryCallingCodes,
        loyaltyProgram,
        deliveryAreas,
        defaultDeliveryArea,
        firstDayOfWeek,
        deliveryAddressForm,
        customerAppOrdersAvailable,
        customerAppChangeDeliveryAddressAvailable,
        customerAppMoveDeliveryDateAvailable,
        customerAppPollsAvailable,
        customerAppContactAvailable,
        customerAppNewsAvailable,
        customerAppCaloriesCalculatorAvailable,
        customerAppMenuAvailable,
        manualDeliveryAddressLocation,
        paymentOptions,
        agreements,
        documents,
        customerAppPromoCodeFormAvailable,
        showPromoCodeForm,
        showInvoiceDataForm,
        showStaircaseOnAddressForm,
        showFloorOnAddressForm,
        showStaircaseCodeOnAddressForm,
        showGateCodeOnAddressForm,
        showNoteOnAddressForm,
        showPlaceOfDeliveryOnAddressForm,
        showDeliveryHoursOnAddressForm,
        pickupInPersonEnabled,
        deliveryEnabled,
        defaultMealsViewLayout,
        mealsMultipleChoiceView,
        mealSelectionView,
        showMacrosChartInMenu,
        periodicallyChangingMenuDisplayType,
        mealsSelectionPeriod,
        menuPeriodButtonInfo,
        displayDeliveryNoInMenu,
        hideMenuPeriodSelectionIfOnlyOne,
        showIngredientsAndAllergensInMenu,
        contactData,
        addressData,
        logo,
        userAccountCreationPolicy,
        showPickupPointsPage,
        exclusionsSelection,
        unitsOfMeasurement,
        showDishWeightInMenu,
        mask0,
        mask1,
        mask2,
        mask3,
        null
      )
    }
  }

  /**
   * Writes every property under the same names fromJson reads, in options order, skipping none.
   * Null values go to the writer, which emits or drops them according to its serializeNulls
   * setting. If they are dropped, reading the output back sends those keys through the reflective
   * path, where the constructor rather than JSON null decides their values.
   */
  override fun toJson(writer: JsonWriter, value_: CompanyStorage?) {
    // A null CompanyStorage throws before anything is written, so the writer is left untouched.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name() below must come immediately before its value, because JsonWriter pairs a name
    // with the next value written.
    writer.beginObject()
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("backgroundColor")
    nullableIntAdapter.toJson(writer, value_.backgroundColor)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("clientAppLicense")
    nullableStringAdapter.toJson(writer, value_.clientAppLicense)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("companyFullName")
    stringAdapter.toJson(writer, value_.companyFullName)
    writer.name("companyId")
    // Both long properties go through the same longAdapter that reads them and are written as JSON
    // numbers.
    longAdapter.toJson(writer, value_.companyId)
    writer.name("companyName")
    stringAdapter.toJson(writer, value_.companyName)
    writer.name("defaultOrderDaysCount")
    longAdapter.toJson(writer, value_.defaultOrderDaysCount)
    writer.name("deliveryHours")
    stringAdapter.toJson(writer, value_.deliveryHours)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("fontColor")
    nullableIntAdapter.toJson(writer, value_.fontColor)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("postcode")
    stringAdapter.toJson(writer, value_.postcode)
    writer.name("privacyPolicy")
    nullableStringAdapter.toJson(writer, value_.privacyPolicy)
    writer.name("termsOfService")
    nullableStringAdapter.toJson(writer, value_.termsOfService)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("contactAgreement")
    booleanAdapter.toJson(writer, value_.contactAgreement)
    writer.name("marketingAgreement")
    booleanAdapter.toJson(writer, value_.marketingAgreement)
    writer.name("privacyPolicyAgreement")
    booleanAdapter.toJson(writer, value_.privacyPolicyAgreement)
    writer.name("termsOfServiceAgreement")
    booleanAdapter.toJson(writer, value_.termsOfServiceAgreement)
    writer.name("additionalAgreement1")
    booleanAdapter.toJson(writer, value_.additionalAgreement1)
    writer.name("additionalAgreement2")
    booleanAdapter.toJson(writer, value_.additionalAgreement2)
    writer.name("additionalAgreement3")
    booleanAdapter.toJson(writer, value_.additionalAgreement3)
    writer.name("additionalAgreement4")
    booleanAdapter.toJson(writer, value_.additionalAgreement4)
    writer.name("wireTransferData")
    nullableStringAdapter.toJson(writer, value_.wireTransferData)
    writer.name("companyInfo")
    // Nested values are written by the adapters Moshi supplied at construction, so their JSON
    // shape is decided there.
    companyInfoAdapter.toJson(writer, value_.companyInfo)
    writer.name("paymentOperator")
    nullableOnlinePaymentOperatorAdapter.toJson(writer, value_.paymentOperator)
    writer.name("exclusionsEnabled")
    booleanAdapter.toJson(writer, value_.exclusionsEnabled)
    writer.name("exclusionsOnWWWEnabled")
    nullableBooleanAdapter.toJson(writer, value_.exclusionsOnWWWEnabled)
    writer.name("discountList")
    // Lists are written as JSON arrays; an empty list gives an empty array, which fromJson reads
    // back as an empty list, not null.
    listOfUiNewsDetailsAdapter.toJson(writer, value_.discountList)
    writer.name("testOrderConfiguration")
    testOrderConfigurationAdapter.toJson(writer, value_.testOrderConfiguration)
    writer.name("allowIndividualAddressAndDeliveryChange")
    booleanAdapter.toJson(writer, value_.allowIndividualAddressAndDeliveryChange)
    writer.name("minVersionANDROID")
    stringAdapter.toJson(writer, value_.minVersionANDROID)
    writer.name("deliveryNotificationsEnabled")
    booleanAdapter.toJson(writer, value_.deliveryNotificationsEnabled)
    writer.name("mealsSelectionNotificationsEnabled")
    booleanAdapter.toJson(writer, value_.mealsSelectionNotificationsEnabled)
    writer.name("userDeliveryNotificationsEnabled")
    booleanAdapter.toJson(writer, value_.userDeliveryNotificationsEnabled)
    writer.name("userEndingOrderNotificationsEnabled")
    booleanAdapter.toJson(writer, value_.userEndingOrderNotificationsEnabled)
    writer.name("userMealsSelectionNotificationsEnabled")
    booleanAdapter.toJson(writer, value_.userMealsSelectionNotificationsEnabled)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("languageCode")
    stringAdapter.toJson(writer, value_.languageCode)
    writer.name("currencySymbol")
    stringAdapter.toJson(writer, value_.currencySymbol)
    writer.name("timezone")
    stringAdapter.toJson(writer, value_.timezone)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("countryCallingCode")
    stringAdapter.toJson(writer, value_.countryCallingCode)
    writer.name("localizationSettings")
    companyLocalizationsStorageAdapter.toJson(writer, value_.localizationSettings)
    writer.name("placeOrderPath")
    placeOrderPathAdapter.toJson(writer, value_.placeOrderPath)
    writer.name("submitOrdersDisabled")
    booleanAdapter.toJson(writer, value_.submitOrdersDisabled)
    writer.name("continueOrdersDisabled")
    booleanAdapter.toJson(writer, value_.continueOrdersDisabled)
    writer.name("showDetailsInMenu")
    booleanAdapter.toJson(writer, value_.showDetailsInMenu)
    writer.name("languages")
    uiLanguagesAdapter.toJson(writer, value_.languages)
    writer.name("countryCallingCodes")
    listOfUiCallingCodeAdapter.toJson(writer, value_.countryCallingCodes)
    writer.name("loyaltyProgram")
    uiLoyaltyProgramAdapter.toJson(writer, value_.loyaltyProgram)
    writer.name("deliveryAreas")
    listOfUiUserPanelDeliveryAreaAdapter.toJson(writer, value_.deliveryAreas)
    writer.name("defaultDeliveryArea")
    nullableDefaultDeliveryAreaAdapter.toJson(writer, value_.defaultDeliveryArea)
    writer.name("firstDayOfWeek")
    // firstDayOfWeek is written through the primitive int adapter as a plain number, with no range
    // check.
    intAdapter.toJson(writer, value_.firstDayOfWeek)
    writer.name("deliveryAddressForm")
    deliveryAddressFormAdapter.toJson(writer, value_.deliveryAddressForm)
    writer.name("customerAppOrdersAvailable")
    booleanAdapter.toJson(writer, value_.customerAppOrdersAvailable)
    writer.name("customerAppChangeDeliveryAddressAvailable")
    booleanAdapter.toJson(writer, value_.customerAppChangeDeliveryAddressAvailable)
    writer.name("customerAppMoveDeliveryDateAvailable")
    booleanAdapter.toJson(writer, value_.customerAppMoveDeliveryDateAvailable)
    writer.name("customerAppPollsAvailable")
    booleanAdapter.toJson(writer, value_.customerAppPollsAvailable)
    writer.name("customerAppContactAvailable")
    booleanAdapter.toJson(writer, value_.customerAppContactAvailable)
    writer.name("customerAppNewsAvailable")
    booleanAdapter.toJson(writer, value_.customerAppNewsAvailable)
    writer.name("customerAppCaloriesCalculatorAvailable")
    booleanAdapter.toJson(writer, value_.customerAppCaloriesCalculatorAvailable)
    writer.name("customerAppMenuAvailable")
    booleanAdapter.toJson(writer, value_.customerAppMenuAvailable)
    writer.name("manualDeliveryAddressLocation")
    booleanAdapter.toJson(writer, value_.manualDeliveryAddressLocation)
    writer.name("paymentOptions")
    // paymentOptions may be null; like the other nullable properties, a null is handed to the
    // writer rather than replaced by an empty array.
    nullableListOfOnlinePaymentOptionAdapter.toJson(writer, value_.paymentOptions)
    writer.name("agreements")
    listOfUiAgreementAdapter.toJson(writer, value_.agreements)
    writer.name("documents")
    listOfUiDocumentAdapter.toJson(writer, value_.documents)
    writer.name("customerAppPromoCodeFormAvailable")
    booleanAdapter.toJson(writer, value_.customerAppPromoCodeFormAvailable)
    writer.name("showPromoCodeForm")
    nullableBooleanAdapter.toJson(writer, value_.showPromoCodeForm)
    writer.name("showInvoiceDataForm")
    booleanAdapter.toJson(writer, value_.showInvoiceDataForm)
    writer.name("showStaircaseOnAddressForm")
    booleanAdapter.toJson(writer, value_.showStaircaseOnAddressForm)
    writer.name("showFloorOnAddressForm")
    booleanAdapter.toJson(writer, value_.showFloorOnAddressForm)
    writer.name("showStaircaseCodeOnAddressForm")
    booleanAdapter.toJson(writer, value_.showStaircaseCodeOnAddressForm)
    writer.name("showGateCodeOnAddressForm")
    booleanAdapter.toJson(writer, value_.showGateCodeOnAddressForm)
    writer.name("showNoteOnAddressForm")
    booleanAdapter.toJson(writer, value_.showNoteOnAddressForm)
    writer.name("showPlaceOfDeliveryOnAddressForm")
    booleanAdapter.toJson(writer, value_.showPlaceOfDeliveryOnAddressForm)
    writer.name("showDeliveryHoursOnAddressForm")
    booleanAdapter.toJson(writer, value_.showDeliveryHoursOnAddressForm)
    writer.name("pickupInPersonEnabled")
    booleanAdapter.toJson(writer, value_.pickupInPersonEnabled)
    writer.name("deliveryEnabled")
    booleanAdapter.toJson(writer, value_.deliveryEnabled)
    writer.name("defaultMealsViewLayout")
    nullableStringAdapter.toJson(writer, value_.defaultMealsViewLayout)
    writer.name("mealsMultipleChoiceView")
    stringAdapter.toJson(writer, value_.mealsMultipleChoiceView)
    writer.name("mealSelectionView")
    stringAdapter.toJson(writer, value_.mealSelectionView)
    writer.name("showMacrosChartInMenu")
    booleanAdapter.toJson(writer, value_.showMacrosChartInMenu)
    writer.name("periodicallyChangingMenuDisplayType")
    nullableStringAdapter.toJson(writer, value_.periodicallyChangingMenuDisplayType)
    writer.name("mealsSelectionPeriod")
    stringAdapter.toJson(writer, value_.mealsSelectionPeriod)
    writer.name("menuPeriodButtonInfo")
    stringAdapter.toJson(writer, value_.menuPeriodButtonInfo)
    writer.name("displayDeliveryNoInMenu")
    booleanAdapter.toJson(writer, value_.displayDeliveryNoInMenu)
    writer.name("hideMenuPeriodSelectionIfOnlyOne")
    booleanAdapter.toJson(writer, value_.hideMenuPeriodSelectionIfOnlyOne)
    writer.name("showIngredientsAndAllergensInMenu")
    // Written back as text, matching how fromJson reads it as a nullable String.
    nullableStringAdapter.toJson(writer, value_.showIngredientsAndAllergensInMenu)
    writer.name("contactData")
    nullableCompanyContactDataAdapter.toJson(writer, value_.contactData)
    writer.name("addressData")
    nullableCompanyAddressAdapter.toJson(writer, value_.addressData)
    writer.name("logo")
    nullableNetworkImageAdapter.toJson(writer, value_.logo)
    writer.name("userAccountCreationPolicy")
    nullableUserAccountCreationPolicyAdapter.toJson(writer, value_.userAccountCreationPolicy)
    writer.name("showPickupPointsPage")
    booleanAdapter.toJson(writer, value_.showPickupPointsPage)
    writer.name("exclusionsSelection")
    nullableExclusionsSelectionAdapter.toJson(writer, value_.exclusionsSelection)
    writer.name("unitsOfMeasurement")
    nullableMeasurementUnitAdapter.toJson(writer, value_.unitsOfMeasurement)
    writer.name("showDishWeightInMenu")
    nullableBooleanAdapter.toJson(writer, value_.showDishWeightInMenu)
    // Closes the object. If a nested adapter threw earlier, this is never reached and the writer
    // is left inside an open object.
    writer.endObject()
  }
}
