/*
 * Converts between JSON objects and UiLoyaltyProgram values with Moshi's streaming reader and
 * writer. fromJson walks the object key by key, maps each key to an index through the options
 * table, decodes the value with a per-type delegate adapter and keeps it in a local variable. Only
 * after the whole object has been read does it build the UiLoyaltyProgram, failing if any of the
 * 15 required properties never appeared. toJson writes the same 26 keys, in the same order,
 * through the same delegates. The delegates are resolved once from the Moshi instance at
 * construction and shared by both directions, so no state is kept between calls.
 */
package pl.garrofen.feature.mydiet.ui.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import pl.garrofen.feature.common.userpanel.model.ReferralOrderPointsConfig

/**
 * Needs a Moshi instance that can supply adapters for every property type, including
 * ReferralOrderPointsConfig and BigDecimal. Lookups happen in the field initializers, so a type
 * Moshi cannot handle fails when this class is constructed, not later during a parse.
 */
class UiLoyaltyProgramJsonAdapter(moshi: Moshi) : JsonAdapter<UiLoyaltyProgram>() {

    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * are keyed by those indices. Inserting, removing or reordering a name here without
     * renumbering the branches would send values to the wrong properties. For example,
     * "topUpMinAmount" is at index 24 and lands in branch 24.
     */
    private val options = JsonReader.Options.of(
        "isLoyaltyProgramEnabled",
        "loyaltyProgramTermsOfService",
        "createAccountPoints",
        "installMobileAppPoints",
        "marketingAgreementPoints",
        "birthdayPoints",
        "isOrderPointsEnabled",
        "orderPointsExchangeRate",
        "areRewardsEnabled",
        "isPayByPointsEnabled",
        "payByPointsExchangeRate",
        "areReferralsEnabled",
        "referenceDiscountPercent",
        "fillQuestionnairePoints",
        "rateMealPoints",
        "commentMealPoints",
        "isReferralOrderPointsEnabled",
        "referralOrderPointsExchangeRate",
        "referralOrderPointsConfig",
        "referralOrderFixedPoints",
        "referralSubsequentOrderFixedPoints",
        "referralSubsequentOrderPointsExchangeRate",
        "topUpPointsEnabled",
        "topUpPredefinedAmountsList",
        "topUpMinAmount",
        "topUpMaxAmount",
    )

    /**
     * Primitive-type adapters (javaPrimitiveType) back the required properties. The name argument
     * only labels the lookup with the first property that uses it. The same adapter is reused for
     * every other property of that type, so booleanAdapter also serves isOrderPointsEnabled,
     * areRewardsEnabled, isPayByPointsEnabled, areReferralsEnabled and
     * isReferralOrderPointsEnabled.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isLoyaltyProgramEnabled",
    )
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "loyaltyProgramTermsOfService",
    )
    /**
     * This is the boxed (javaObjectType) variant, used for the optional createAccountPoints and
     * installMobileAppPoints, where a null is kept rather than rejected.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "createAccountPoints",
    )
    /**
     * Serves every required Int: marketingAgreementPoints, birthdayPoints,
     * orderPointsExchangeRate, payByPointsExchangeRate, fillQuestionnairePoints, rateMealPoints
     * and commentMealPoints.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(), "marketingAgreementPoints",
    )
    private val doubleAdapter = moshi.adapter<Double>(
        Double::class.javaPrimitiveType!!, emptySet(), "referenceDiscountPercent",
    )
    /**
     * Shared by referralOrderPointsExchangeRate, referralOrderFixedPoints,
     * referralSubsequentOrderFixedPoints and referralSubsequentOrderPointsExchangeRate, all of
     * which may be null.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(
        Double::class.javaObjectType, emptySet(), "referralOrderPointsExchangeRate",
    )
    /**
     * How a ReferralOrderPointsConfig is itself read and written is left to whatever adapter the
     * Moshi instance provides for that type.
     */
    private val nullableReferralOrderPointsConfigAdapter =
        moshi.adapter<ReferralOrderPointsConfig?>(
            ReferralOrderPointsConfig::class.java, emptySet(), "referralOrderPointsConfig",
        )
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "topUpPointsEnabled",
    )
    /**
     * Types.newParameterizedType builds the List<BigDecimal> type so that Moshi picks a collection
     * adapter that decodes each element with its BigDecimal adapter.
     */
    private val nullableListOfBigDecimalAdapter = moshi.adapter<List<BigDecimal>?>(
        Types.newParameterizedType(List::class.java, BigDecimal::class.java),
        emptySet(), "topUpPredefinedAmountsList",
    )
    /**
     * Shared by topUpMinAmount and topUpMaxAmount.
     */
    private val nullableBigDecimalAdapter = moshi.adapter<BigDecimal?>(
        BigDecimal::class.java, emptySet(), "topUpMinAmount",
    )

    /**
     * Returns a fixed label for debugging output. It is the same for every instance and does not
     * depend on any parsed value.
     */
    override fun toString(): String = "GeneratedJsonAdapter(UiLoyaltyProgram)"

    /**
     * Reads exactly one JSON object. A top-level JSON null is not accepted, because beginObject
     * expects an object. Callers that must allow null need to wrap this adapter with nullSafe().
     */
    override fun fromJson(reader: JsonReader): UiLoyaltyProgram {
        // Every local starts as null to mean "key not seen yet", which is what lets the final
        // constructor call tell a missing required key from a present one. A repeated key
        // overwrites the earlier value, so {"birthdayPoints":5,"birthdayPoints":7} yields 7.
        var isLoyaltyProgramEnabled: Boolean? = null
        var loyaltyProgramTermsOfService: String? = null
        var createAccountPoints: Int? = null
        var installMobileAppPoints: Int? = null
        var marketingAgreementPoints: Int? = null
        var birthdayPoints: Int? = null
        var isOrderPointsEnabled: Boolean? = null
        var orderPointsExchangeRate: Int? = null
        var areRewardsEnabled: Boolean? = null
        var isPayByPointsEnabled: Boolean? = null
        var payByPointsExchangeRate: Int? = null
        var areReferralsEnabled: Boolean? = null
        var referenceDiscountPercent: Double? = null
        var fillQuestionnairePoints: Int? = null
        var rateMealPoints: Int? = null
        var commentMealPoints: Int? = null
        var isReferralOrderPointsEnabled: Boolean? = null
        var referralOrderPointsExchangeRate: Double? = null
        var referralOrderPointsConfig: ReferralOrderPointsConfig? = null
        var referralOrderFixedPoints: Double? = null
        var referralSubsequentOrderFixedPoints: Double? = null
        var referralSubsequentOrderPointsExchangeRate: Double? = null
        var topUpPointsEnabled: Boolean? = null
        var topUpPredefinedAmountsList: List<BigDecimal>? = null
        var topUpMinAmount: BigDecimal? = null
        var topUpMaxAmount: BigDecimal? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for an
            // unknown key. Keys may therefore arrive in any order.
            when (reader.selectName(options)) {
                // For required properties, a present-but-null value is rejected at once with
                // unexpectedNull, which names the property, the JSON key and the reader's path. A
                // key that is absent altogether is caught later by missingProperty instead.
                0 -> isLoyaltyProgramEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isLoyaltyProgramEnabled", "isLoyaltyProgramEnabled", reader)
                1 -> loyaltyProgramTermsOfService = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("loyaltyProgramTermsOfService", "loyaltyProgramTermsOfService", reader)
                // Optional properties accept a JSON null, which leaves the local null just as an
                // absent key would. After parsing, the two cases cannot be told apart.
                2 -> createAccountPoints = nullableIntAdapter.fromJson(reader)
                3 -> installMobileAppPoints = nullableIntAdapter.fromJson(reader)
                4 -> marketingAgreementPoints = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("marketingAgreementPoints", "marketingAgreementPoints", reader)
                5 -> birthdayPoints = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("birthdayPoints", "birthdayPoints", reader)
                6 -> isOrderPointsEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isOrderPointsEnabled", "isOrderPointsEnabled", reader)
                7 -> orderPointsExchangeRate = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderPointsExchangeRate", "orderPointsExchangeRate", reader)
                8 -> areRewardsEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("areRewardsEnabled", "areRewardsEnabled", reader)
                9 -> isPayByPointsEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPayByPointsEnabled", "isPayByPointsEnabled", reader)
                10 -> payByPointsExchangeRate = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payByPointsExchangeRate", "payByPointsExchangeRate", reader)
                11 -> areReferralsEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("areReferralsEnabled", "areReferralsEnabled", reader)
                12 -> referenceDiscountPercent = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("referenceDiscountPercent", "referenceDiscountPercent", reader)
                13 -> fillQuestionnairePoints = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fillQuestionnairePoints", "fillQuestionnairePoints", reader)
                14 -> rateMealPoints = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rateMealPoints", "rateMealPoints", reader)
                15 -> commentMealPoints = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("commentMealPoints", "commentMealPoints", reader)
                16 -> isReferralOrderPointsEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isReferralOrderPointsEnabled", "isReferralOrderPointsEnabled", reader,
                    )
                17 -> referralOrderPointsExchangeRate = nullableDoubleAdapter.fromJson(reader)
                18 -> referralOrderPointsConfig = nullableReferralOrderPointsConfigAdapter.fromJson(reader)
                19 -> referralOrderFixedPoints = nullableDoubleAdapter.fromJson(reader)
                20 -> referralSubsequentOrderFixedPoints = nullableDoubleAdapter.fromJson(reader)
                21 -> referralSubsequentOrderPointsExchangeRate = nullableDoubleAdapter.fromJson(reader)
                22 -> topUpPointsEnabled = nullableBooleanAdapter.fromJson(reader)
                // A JSON null leaves the list null, while an empty array gives an empty list, so
                // callers can see either value.
                23 -> topUpPredefinedAmountsList = nullableListOfBigDecimalAdapter.fromJson(reader)
                24 -> topUpMinAmount = nullableBigDecimalAdapter.fromJson(reader)
                25 -> topUpMaxAmount = nullableBigDecimalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects and
                    // arrays included, so extra fields do not break parsing. For example,
                    // {"foo":{"a":1}} is passed over entirely.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace before construction, leaving the reader positioned
        // after this object for any enclosing parse.
        reader.endObject()
        // Required properties are checked only here, in argument order, and the first one still
        // null raises missingProperty. A payload lacking both loyaltyProgramTermsOfService and
        // birthdayPoints therefore reports loyaltyProgramTermsOfService. Optional locals are
        // passed through as they are, so an explicit null reaches the constructor even if a
        // parameter has a default.
        return UiLoyaltyProgram(
            isLoyaltyProgramEnabled = isLoyaltyProgramEnabled
                ?: throw Util.missingProperty("isLoyaltyProgramEnabled", "isLoyaltyProgramEnabled", reader),
            loyaltyProgramTermsOfService = loyaltyProgramTermsOfService
                ?: throw Util.missingProperty("loyaltyProgramTermsOfService", "loyaltyProgramTermsOfService", reader),
            createAccountPoints = createAccountPoints,
            installMobileAppPoints = installMobileAppPoints,
            marketingAgreementPoints = marketingAgreementPoints
                ?: throw Util.missingProperty("marketingAgreementPoints", "marketingAgreementPoints", reader),
            birthdayPoints = birthdayPoints
                ?: throw Util.missingProperty("birthdayPoints", "birthdayPoints", reader),
            isOrderPointsEnabled = isOrderPointsEnabled
                ?: throw Util.missingProperty("isOrderPointsEnabled", "isOrderPointsEnabled", reader),
            orderPointsExchangeRate = orderPointsExchangeRate
                ?: throw Util.missingProperty("orderPointsExchangeRate", "orderPointsExchangeRate", reader),
            areRewardsEnabled = areRewardsEnabled
                ?: throw Util.missingProperty("areRewardsEnabled", "areRewardsEnabled", reader),
            isPayByPointsEnabled = isPayByPointsEnabled
                ?: throw Util.missingProperty("isPayByPointsEnabled", "isPayByPointsEnabled", reader),
            payByPointsExchangeRate = payByPointsExchangeRate
                ?: throw Util.missingProperty("payByPointsExchangeRate", "payByPointsExchangeRate", reader),
            areReferralsEnabled = areReferralsEnabled
                ?: throw Util.missingProperty("areReferralsEnabled", "areReferralsEnabled", reader),
            referenceDiscountPercent = referenceDiscountPercent
                ?: throw Util.missingProperty("referenceDiscountPercent", "referenceDiscountPercent", reader),
            fillQuestionnairePoints = fillQuestionnairePoints
                ?: throw Util.missingProperty("fillQuestionnairePoints", "fillQuestionnairePoints", reader),
            rateMealPoints = rateMealPoints
                ?: throw Util.missingProperty("rateMealPoints", "rateMealPoints", reader),
            commentMealPoints = commentMealPoints
                ?: throw Util.missingProperty("commentMealPoints", "commentMealPoints", reader),
            isReferralOrderPointsEnabled = isReferralOrderPointsEnabled
                ?: throw Util.missingProperty(
                    "isReferralOrderPointsEnabled", "isReferralOrderPointsEnabled", reader,
                ),
            referralOrderPointsExchangeRate = referralOrderPointsExchangeRate,
            referralOrderPointsConfig = referralOrderPointsConfig,
            referralOrderFixedPoints = referralOrderFixedPoints,
            referralSubsequentOrderFixedPoints = referralSubsequentOrderFixedPoints,
            referralSubsequentOrderPointsExchangeRate = referralSubsequentOrderPointsExchangeRate,
            topUpPointsEnabled = topUpPointsEnabled,
            topUpPredefinedAmountsList = topUpPredefinedAmountsList,
            topUpMinAmount = topUpMinAmount,
            topUpMaxAmount = topUpMaxAmount,
        )
    }

    /**
     * Writes all 26 keys in the same order as options, so the required properties are always
     * present for fromJson to read back.
     */
    override fun toJson(writer: JsonWriter, value_: UiLoyaltyProgram?) {
        // A null value is rejected instead of being written as JSON null. The nullSafe() wrapper
        // deals with null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isLoyaltyProgramEnabled")
        booleanAdapter.toJson(writer, value_.isLoyaltyProgramEnabled)
        writer.name("loyaltyProgramTermsOfService")
        stringAdapter.toJson(writer, value_.loyaltyProgramTermsOfService)
        writer.name("createAccountPoints")
        nullableIntAdapter.toJson(writer, value_.createAccountPoints)
        writer.name("installMobileAppPoints")
        nullableIntAdapter.toJson(writer, value_.installMobileAppPoints)
        writer.name("marketingAgreementPoints")
        intAdapter.toJson(writer, value_.marketingAgreementPoints)
        writer.name("birthdayPoints")
        intAdapter.toJson(writer, value_.birthdayPoints)
        writer.name("isOrderPointsEnabled")
        booleanAdapter.toJson(writer, value_.isOrderPointsEnabled)
        writer.name("orderPointsExchangeRate")
        intAdapter.toJson(writer, value_.orderPointsExchangeRate)
        writer.name("areRewardsEnabled")
        booleanAdapter.toJson(writer, value_.areRewardsEnabled)
        writer.name("isPayByPointsEnabled")
        booleanAdapter.toJson(writer, value_.isPayByPointsEnabled)
        writer.name("payByPointsExchangeRate")
        intAdapter.toJson(writer, value_.payByPointsExchangeRate)
        writer.name("areReferralsEnabled")
        booleanAdapter.toJson(writer, value_.areReferralsEnabled)
        writer.name("referenceDiscountPercent")
        doubleAdapter.toJson(writer, value_.referenceDiscountPercent)
        writer.name("fillQuestionnairePoints")
        intAdapter.toJson(writer, value_.fillQuestionnairePoints)
        writer.name("rateMealPoints")
        intAdapter.toJson(writer, value_.rateMealPoints)
        writer.name("commentMealPoints")
        intAdapter.toJson(writer, value_.commentMealPoints)
        writer.name("isReferralOrderPointsEnabled")
        booleanAdapter.toJson(writer, value_.isReferralOrderPointsEnabled)
        writer.name("referralOrderPointsExchangeRate")
        // For a null optional value the delegate writes a JSON null. Whether the key then appears
        // with null or is dropped depends on the writer's serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value_.referralOrderPointsExchangeRate)
        writer.name("referralOrderPointsConfig")
        nullableReferralOrderPointsConfigAdapter.toJson(writer, value_.referralOrderPointsConfig)
        writer.name("referralOrderFixedPoints")
        nullableDoubleAdapter.toJson(writer, value_.referralOrderFixedPoints)
        writer.name("referralSubsequentOrderFixedPoints")
        nullableDoubleAdapter.toJson(writer, value_.referralSubsequentOrderFixedPoints)
        writer.name("referralSubsequentOrderPointsExchangeRate")
        nullableDoubleAdapter.toJson(writer, value_.referralSubsequentOrderPointsExchangeRate)
        writer.name("topUpPointsEnabled")
        nullableBooleanAdapter.toJson(writer, value_.topUpPointsEnabled)
        writer.name("topUpPredefinedAmountsList")
        nullableListOfBigDecimalAdapter.toJson(writer, value_.topUpPredefinedAmountsList)
        writer.name("topUpMinAmount")
        nullableBigDecimalAdapter.toJson(writer, value_.topUpMinAmount)
        writer.name("topUpMaxAmount")
        nullableBigDecimalAdapter.toJson(writer, value_.topUpMaxAmount)
        // Closes the object opened above. Each name call in between must be followed by exactly
        // one value, which the matching delegate supplies.
        writer.endObject()
    }
}
