/*
 * Converts NetworkDeliveryListEntry to and from a JSON object with six named fields. Moshi
 * adapters for String, Int, Long and a list of NetworkDeliveryOrderDay are fetched once in the
 * constructor and reused on every call. fromJson fills nullable locals while walking the object
 * and builds the entry only after the whole object has been consumed. toJson writes the same six
 * names in a fixed order.
 */
package pl.garrofen.feature.chooseadiet.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NetworkDeliveryListEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NetworkDeliveryListEntry>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering this list
     * without renumbering those branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deliveryNumber", "deliveryDate",
        "deliveryDatesCount", "menuDate", "orderDayId", "deliveryOrderDays")

    /**
     * The last argument only labels Moshi's error messages, and this one adapter also serves
     * deliveryDate and menuDate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deliveryNumber")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "deliveryDatesCount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "orderDayId")

    /**
     * Built from a parameterized List<NetworkDeliveryOrderDay> type so that each element of the
     * list goes through Moshi's adapter for that element class.
     */
    private val listOfNetworkDeliveryOrderDayAdapter:
            JsonAdapter<List<NetworkDeliveryOrderDay>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NetworkDeliveryOrderDay::class.java),
            emptySet(), "deliveryOrderDays")

    /**
     * The capacity of 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("NetworkDeliveryListEntry").append(')')
    }

    override fun fromJson(reader: JsonReader): NetworkDeliveryListEntry {
        var deliveryNumber: String? = null
        var deliveryDate: String? = null
        var deliveryDatesCount: Int? = null
        var menuDate: String? = null
        var orderDayId: Long? = null
        var deliveryOrderDays: List<NetworkDeliveryOrderDay>? = null
        reader.beginObject()
        // Names may arrive in any order, and a name seen twice keeps the later value because each
        // branch overwrites its local.
        while (reader.hasNext()) {
            // selectName gives -1 for any name not in options, so extra fields are consumed and
            // ignored instead of failing the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null from the adapter fails at once with unexpectedNull, which is separate
                // from the name being absent; that case is caught after the loop.
                0 -> deliveryNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deliveryNumber", "deliveryNumber", reader)
                1 -> deliveryDate = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deliveryDate", "deliveryDate", reader)
                2 -> deliveryDatesCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deliveryDatesCount", "deliveryDatesCount", reader)
                3 -> menuDate = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("menuDate", "menuDate", reader)
                4 -> orderDayId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("orderDayId", "orderDayId", reader)
                5 -> deliveryOrderDays = listOfNetworkDeliveryOrderDayAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deliveryOrderDays", "deliveryOrderDays", reader)
            }
        }
        // endObject runs before the presence checks, so a missing name is reported only after the
        // whole object has been read.
        reader.endObject()
        // All six fields are required, and no defaults apply. Any field still null throws
        // missingProperty with its name.
        return NetworkDeliveryListEntry(
            deliveryNumber = deliveryNumber ?: throw Util.missingProperty("deliveryNumber",
                "deliveryNumber", reader),
            deliveryDate = deliveryDate ?: throw Util.missingProperty("deliveryDate",
                "deliveryDate", reader),
            deliveryDatesCount = deliveryDatesCount ?: throw
            Util.missingProperty("deliveryDatesCount", "deliveryDatesCount", reader),
            menuDate = menuDate ?: throw Util.missingProperty("menuDate", "menuDate", reader),
            orderDayId = orderDayId ?: throw Util.missingProperty("orderDayId", "orderDayId",
                reader),
            deliveryOrderDays = deliveryOrderDays ?: throw
            Util.missingProperty("deliveryOrderDays", "deliveryOrderDays", reader)
        )
    }

    /**
     * A null entry cannot be written here, so callers that need nulls must use a nullSafe wrapper,
     * as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: NetworkDeliveryListEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deliveryNumber")
        stringAdapter.toJson(writer, value_.deliveryNumber)
        writer.name("deliveryDate")
        stringAdapter.toJson(writer, value_.deliveryDate)
        writer.name("deliveryDatesCount")
        intAdapter.toJson(writer, value_.deliveryDatesCount)
        writer.name("menuDate")
        stringAdapter.toJson(writer, value_.menuDate)
        writer.name("orderDayId")
        longAdapter.toJson(writer, value_.orderDayId)
        writer.name("deliveryOrderDays")
        listOfNetworkDeliveryOrderDayAdapter.toJson(writer, value_.deliveryOrderDays)
        writer.endObject()
    }
}
