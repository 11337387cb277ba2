/*
 * Converts CompanyInfo to and from a JSON object whose keys match its seventeen property names,
 * each handled as a nullable string. Reading starts every property at null. It then matches each
 * incoming key against a precomputed name table by index and fills that slot, so absent keys stay
 * null and a repeated key keeps its last value. Keys it does not know are skipped together with
 * their values. Writing emits all seventeen keys in one fixed order and refuses a null
 * CompanyInfo. Both directions share one String adapter that Moshi supplies at construction.
 */
package pl.garrofen.base.ui.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompanyInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CompanyInfo>() {
    /**
     * selectName returns a position in this list, so the order must match the numbered branches in
     * fromJson. For example, "infoExclusions" is at index 8 and is handled by branch 8.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "infoAdditions",
            "infoDeliveryDays",
            "infoDeliveryHours",
            "infoDeliveryPlace",
            "infoDesktop",
            "infoDietVariantsAndCalories",
            "infoOrderSummary",
            "infoPaymentMethods",
            "infoExclusions",
            "infoOrdersDisabled",
            "infoMealReview",
            "infoMealsSelection",
            "infoMealTypes",
            "infoPortionSize",
            "infoDeliveryAddress",
            "infoPerson",
            "infoAlaCarte",
        )

    /**
     * Every property is String?, so this single adapter serves all seventeen, even though it is
     * requested with only the first property's name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "infoAdditions",
        )

    /**
     * The capacity 33 is the exact length of the text built here (20 + 1 + 11 + 1), so the builder
     * never has to grow.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CompanyInfo").append(')')
    }

    /**
     * The reader must sit on the start of an object. A JSON null or any other token makes
     * beginObject throw instead of returning a value.
     */
    override fun fromJson(reader: JsonReader): CompanyInfo {
        var infoAdditions: String? = null
        var infoDeliveryDays: String? = null
        var infoDeliveryHours: String? = null
        var infoDeliveryPlace: String? = null
        var infoDesktop: String? = null
        var infoDietVariantsAndCalories: String? = null
        var infoOrderSummary: String? = null
        var infoPaymentMethods: String? = null
        var infoExclusions: String? = null
        var infoOrdersDisabled: String? = null
        var infoMealReview: String? = null
        var infoMealsSelection: String? = null
        var infoMealTypes: String? = null
        var infoPortionSize: String? = null
        var infoDeliveryAddress: String? = null
        var infoPerson: String? = null
        var infoAlaCarte: String? = null
        reader.beginObject()
        // Each pass consumes one name and its value. If a key appears twice, the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> infoAdditions = nullableStringAdapter.fromJson(reader)
                1 -> infoDeliveryDays = nullableStringAdapter.fromJson(reader)
                2 -> infoDeliveryHours = nullableStringAdapter.fromJson(reader)
                3 -> infoDeliveryPlace = nullableStringAdapter.fromJson(reader)
                4 -> infoDesktop = nullableStringAdapter.fromJson(reader)
                5 -> infoDietVariantsAndCalories = nullableStringAdapter.fromJson(reader)
                6 -> infoOrderSummary = nullableStringAdapter.fromJson(reader)
                7 -> infoPaymentMethods = nullableStringAdapter.fromJson(reader)
                8 -> infoExclusions = nullableStringAdapter.fromJson(reader)
                9 -> infoOrdersDisabled = nullableStringAdapter.fromJson(reader)
                10 -> infoMealReview = nullableStringAdapter.fromJson(reader)
                11 -> infoMealsSelection = nullableStringAdapter.fromJson(reader)
                12 -> infoMealTypes = nullableStringAdapter.fromJson(reader)
                13 -> infoPortionSize = nullableStringAdapter.fromJson(reader)
                14 -> infoDeliveryAddress = nullableStringAdapter.fromJson(reader)
                15 -> infoPerson = nullableStringAdapter.fromJson(reader)
                16 -> infoAlaCarte = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too. Otherwise the next selectName would meet a
                    // value where it expects a name.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader just after this object, which lets an
        // enclosing adapter carry on.
        reader.endObject()
        // No property is required, so an empty object {} yields a CompanyInfo with all seventeen
        // properties null.
        return CompanyInfo(
            infoAdditions = infoAdditions,
            infoDeliveryDays = infoDeliveryDays,
            infoDeliveryHours = infoDeliveryHours,
            infoDeliveryPlace = infoDeliveryPlace,
            infoDesktop = infoDesktop,
            infoDietVariantsAndCalories = infoDietVariantsAndCalories,
            infoOrderSummary = infoOrderSummary,
            infoPaymentMethods = infoPaymentMethods,
            infoExclusions = infoExclusions,
            infoOrdersDisabled = infoOrdersDisabled,
            infoMealReview = infoMealReview,
            infoMealsSelection = infoMealsSelection,
            infoMealTypes = infoMealTypes,
            infoPortionSize = infoPortionSize,
            infoDeliveryAddress = infoDeliveryAddress,
            infoPerson = infoPerson,
            infoAlaCarte = infoAlaCarte,
        )
    }

    /**
     * Whether null properties appear as explicit JSON nulls or are dropped depends on the writer's
     * serializeNulls setting. The shared string adapter writes a null value for each of them.
     */
    override fun toJson(writer: JsonWriter, value_: CompanyInfo?) {
        // A null CompanyInfo is rejected here rather than written as JSON null. A nullable slot
        // has to go through a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order they arrived in. Keys skipped
        // during reading are lost, so a read followed by a write does not reproduce the input
        // text.
        writer.beginObject()
        writer.name("infoAdditions")
        nullableStringAdapter.toJson(writer, value_.infoAdditions)
        writer.name("infoDeliveryDays")
        nullableStringAdapter.toJson(writer, value_.infoDeliveryDays)
        writer.name("infoDeliveryHours")
        nullableStringAdapter.toJson(writer, value_.infoDeliveryHours)
        writer.name("infoDeliveryPlace")
        nullableStringAdapter.toJson(writer, value_.infoDeliveryPlace)
        writer.name("infoDesktop")
        nullableStringAdapter.toJson(writer, value_.infoDesktop)
        writer.name("infoDietVariantsAndCalories")
        nullableStringAdapter.toJson(writer, value_.infoDietVariantsAndCalories)
        writer.name("infoOrderSummary")
        nullableStringAdapter.toJson(writer, value_.infoOrderSummary)
        writer.name("infoPaymentMethods")
        nullableStringAdapter.toJson(writer, value_.infoPaymentMethods)
        writer.name("infoExclusions")
        nullableStringAdapter.toJson(writer, value_.infoExclusions)
        writer.name("infoOrdersDisabled")
        nullableStringAdapter.toJson(writer, value_.infoOrdersDisabled)
        writer.name("infoMealReview")
        nullableStringAdapter.toJson(writer, value_.infoMealReview)
        writer.name("infoMealsSelection")
        nullableStringAdapter.toJson(writer, value_.infoMealsSelection)
        writer.name("infoMealTypes")
        nullableStringAdapter.toJson(writer, value_.infoMealTypes)
        writer.name("infoPortionSize")
        nullableStringAdapter.toJson(writer, value_.infoPortionSize)
        writer.name("infoDeliveryAddress")
        nullableStringAdapter.toJson(writer, value_.infoDeliveryAddress)
        writer.name("infoPerson")
        nullableStringAdapter.toJson(writer, value_.infoPerson)
        writer.name("infoAlaCarte")
        nullableStringAdapter.toJson(writer, value_.infoAlaCarte)
        // Closes the object opened above. The output holds at most the seventeen keys listed.
        writer.endObject()
    }
}
