/*
 * Reads and writes NetworkDeliveryOrderDay as a JSON object with five required fields, reusing
 * Moshi Int, String and Long adapters that are fetched once at construction. fromJson skips
 * unknown names, rejects nulls and builds the object only after the closing brace. toJson writes
 * every field in the same order as the names are listed.
 */
package pl.garrofen.feature.chooseadiet.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NetworkDeliveryOrderDayJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NetworkDeliveryOrderDay>() {
    /**
     * Positions 0 to 4 must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderDayNumber", "orderDayDate",
        "dayOfWeek", "menuDate", "orderDayId")

    /**
     * Shared by orderDayNumber and dayOfWeek; the name passed in only labels error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "orderDayNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderDayDate")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "orderDayId")

    /**
     * The capacity of 45 is 21 for the prefix, 23 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("NetworkDeliveryOrderDay").append(')')
    }

    override fun fromJson(reader: JsonReader): NetworkDeliveryOrderDay {
        var orderDayNumber: Int? = null
        var orderDayDate: String? = null
        var dayOfWeek: Int? = null
        var menuDate: String? = null
        var orderDayId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched names give -1 and are skipped together with their values, while repeated
            // names simply overwrite the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderDayNumber = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("orderDayNumber", "orderDayNumber", reader)
                1 -> orderDayDate = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("orderDayDate", "orderDayDate", reader)
                // dayOfWeek is read as a plain Int, and no range is checked here.
                2 -> dayOfWeek = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dayOfWeek", "dayOfWeek", reader)
                3 -> menuDate = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("menuDate", "menuDate", reader)
                4 -> orderDayId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("orderDayId", "orderDayId", reader)
            }
        }
        reader.endObject()
        // All five values are required, so any value left null after the loop throws
        // missingProperty with its name.
        return NetworkDeliveryOrderDay(
            orderDayNumber = orderDayNumber ?: throw Util.missingProperty("orderDayNumber",
                "orderDayNumber", reader),
            orderDayDate = orderDayDate ?: throw Util.missingProperty("orderDayDate",
                "orderDayDate", reader),
            dayOfWeek = dayOfWeek ?: throw Util.missingProperty("dayOfWeek", "dayOfWeek", reader),
            menuDate = menuDate ?: throw Util.missingProperty("menuDate", "menuDate", reader),
            orderDayId = orderDayId ?: throw Util.missingProperty("orderDayId", "orderDayId",
                reader)
        )
    }

    /**
     * Writing a null day throws, so the adapter must be wrapped with nullSafe to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: NetworkDeliveryOrderDay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderDayNumber")
        intAdapter.toJson(writer, value_.orderDayNumber)
        writer.name("orderDayDate")
        stringAdapter.toJson(writer, value_.orderDayDate)
        writer.name("dayOfWeek")
        intAdapter.toJson(writer, value_.dayOfWeek)
        writer.name("menuDate")
        stringAdapter.toJson(writer, value_.menuDate)
        writer.name("orderDayId")
        longAdapter.toJson(writer, value_.orderDayId)
        writer.endObject()
    }
}
