/*
 * Converts TestOrderConfiguration to and from a JSON object with Moshi. fromJson matches each
 * property name against a fixed options table and reads the values through Int and Boolean
 * adapters taken from the Moshi instance once, at construction. It builds the object only after
 * the closing brace. toJson writes all six properties in a fixed order. A null value, a JSON null
 * for any field or a missing field ends in an exception, never in a default.
 */
package pl.garrofen.base.ui.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TestOrderConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TestOrderConfiguration>() {
    /**
     * selectName returns a name's index in this list, so this order must match the when branches 0
     * to 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maxTestOrderDays",
            "maxTestOrderDiets", "maxTestOrdersPerUser", "minTestOrderDays",
            "testOrdersAvailableForExistingUsers", "testOrdersAvailableForNewUsers")

    /**
     * One shared adapter reads and writes all four Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "maxTestOrderDays")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "testOrdersAvailableForExistingUsers")

    /**
     * The capacity 44 is the exact length of the built text: 21 for the prefix, 22 for the class
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TestOrderConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): TestOrderConfiguration {
        // Each field starts as null, so a null after the loop means its name never appeared.
        var maxTestOrderDays: Int? = null
        var maxTestOrderDiets: Int? = null
        var maxTestOrdersPerUser: Int? = null
        var minTestOrderDays: Int? = null
        var testOrdersAvailableForExistingUsers: Boolean? = null
        var testOrdersAvailableForNewUsers: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice is read twice, and the later value wins.
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws JsonDataException through unexpectedNull rather
                // than leaving the field unset.
                0 -> maxTestOrderDays = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTestOrderDays", "maxTestOrderDays", reader)
                1 -> maxTestOrderDiets = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTestOrderDiets", "maxTestOrderDiets", reader)
                2 -> maxTestOrdersPerUser = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTestOrdersPerUser", "maxTestOrdersPerUser", reader)
                3 -> minTestOrderDays = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minTestOrderDays", "minTestOrderDays", reader)
                4 -> testOrdersAvailableForExistingUsers = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testOrdersAvailableForExistingUsers", "testOrdersAvailableForExistingUsers", reader)
                5 -> testOrdersAvailableForNewUsers = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testOrdersAvailableForNewUsers", "testOrdersAvailableForNewUsers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects included, so the next
                    // hasNext sees the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"maxTestOrderDays":7} alone throws at maxTestOrderDiets, because arguments
        // are checked in the order they are written.
        return TestOrderConfiguration(
            maxTestOrderDays = maxTestOrderDays ?: throw Util.missingProperty("maxTestOrderDays", "maxTestOrderDays", reader),
            maxTestOrderDiets = maxTestOrderDiets ?: throw Util.missingProperty("maxTestOrderDiets", "maxTestOrderDiets", reader),
            maxTestOrdersPerUser = maxTestOrdersPerUser ?: throw Util.missingProperty("maxTestOrdersPerUser", "maxTestOrdersPerUser", reader),
            minTestOrderDays = minTestOrderDays ?: throw Util.missingProperty("minTestOrderDays", "minTestOrderDays", reader),
            testOrdersAvailableForExistingUsers = testOrdersAvailableForExistingUsers ?: throw Util.missingProperty("testOrdersAvailableForExistingUsers", "testOrdersAvailableForExistingUsers", reader),
            testOrdersAvailableForNewUsers = testOrdersAvailableForNewUsers ?: throw Util.missingProperty("testOrdersAvailableForNewUsers", "testOrdersAvailableForNewUsers", reader)
        )
    }

    /**
     * Writes the names in the same order as the options table, each value through the shared
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: TestOrderConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maxTestOrderDays")
        this.intAdapter.toJson(writer, value_.maxTestOrderDays)
        writer.name("maxTestOrderDiets")
        this.intAdapter.toJson(writer, value_.maxTestOrderDiets)
        writer.name("maxTestOrdersPerUser")
        this.intAdapter.toJson(writer, value_.maxTestOrdersPerUser)
        writer.name("minTestOrderDays")
        this.intAdapter.toJson(writer, value_.minTestOrderDays)
        writer.name("testOrdersAvailableForExistingUsers")
        this.booleanAdapter.toJson(writer, value_.testOrdersAvailableForExistingUsers)
        writer.name("testOrdersAvailableForNewUsers")
        this.booleanAdapter.toJson(writer, value_.testOrdersAvailableForNewUsers)
        writer.endObject()
    }
}
