/*
 * Converts UiDietOwner to and from a JSON object with one key per constructor property, handing
 * each value to an adapter taken from the given Moshi instance. fromJson reads keys in any order
 * into nullable locals and only then builds the object, so id, name and exclusionPricePerDay must
 * be present and non-null, while exclusion and exclusionGroups may be absent or null. toJson
 * writes the same five keys in declaration order; the computed pricePerDay is never written.
 */
package pl.garrofen.feature.userdata.ui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import pl.garrofen.feature.dietconfiguration.network.model.NetworkCompanyExclusion

class UiDietOwnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UiDietOwner>() {
    /**
     * selectName returns the index of a name in this list, so the order here must match the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "exclusion",
            "exclusionPricePerDay", "exclusionGroups")

    /**
     * The last argument names the property for Moshi's error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Same String type as stringAdapter, typed nullable because exclusion may be JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "exclusion")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "exclusionPricePerDay")

    /**
     * The parameterized type makes Moshi resolve an adapter for each NetworkCompanyExclusion
     * element.
     */
    private val nullableListOfNetworkCompanyExclusionAdapter:
            JsonAdapter<List<NetworkCompanyExclusion>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            NetworkCompanyExclusion::class.java), emptySet(), "exclusionGroups")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UiDietOwner").append(')')
    }

    override fun fromJson(reader: JsonReader): UiDietOwner {
        // A local still null after the loop means the key never appeared; a repeated key simply
        // overwrites, so the last value wins.
        var id: Long? = null
        var name: String? = null
        var exclusion: String? = null
        var exclusionPricePerDay: BigDecimal? = null
        var exclusionGroups: List<NetworkCompanyExclusion>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here, separately from a key
                // that is absent.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // Unlike the required fields, a JSON null for exclusion is kept as null without
                // error.
                2 -> exclusion = nullableStringAdapter.fromJson(reader)
                3 -> exclusionPricePerDay = bigDecimalAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("exclusionPricePerDay", "exclusionPricePerDay", reader)
                4 -> exclusionGroups = nullableListOfNetworkCompanyExclusionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before building, so the reader is left just after
        // this object.
        reader.endObject()
        // Absent required keys throw here; for example {"id":1,"name":"A"} fails on
        // exclusionPricePerDay, while a missing exclusion simply stays null.
        return UiDietOwner(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                exclusion = exclusion,
                exclusionPricePerDay = exclusionPricePerDay ?: throw Util.missingProperty(
                "exclusionPricePerDay", "exclusionPricePerDay", reader),
                exclusionGroups = exclusionGroups
        )
    }

    override fun toJson(writer: JsonWriter, value_: UiDietOwner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null exclusion or exclusionGroups appears as a key with JSON null depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("exclusion")
        nullableStringAdapter.toJson(writer, value_.exclusion)
        writer.name("exclusionPricePerDay")
        bigDecimalAdapter.toJson(writer, value_.exclusionPricePerDay)
        writer.name("exclusionGroups")
        nullableListOfNetworkCompanyExclusionAdapter.toJson(writer, value_.exclusionGroups)
        writer.endObject()
    }
}
