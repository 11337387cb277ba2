/*
 * Converts NetworkDeliveryHour to and from a JSON object keyed deliveryHourId, deliveryHours and
 * deliveryDay. fromJson matches each key against an options table and reads its value with the
 * Long, String or DeliveryDay adapter fetched from Moshi at construction. Each value is held in a
 * local until the object closes. Keys may come in any order, and unknown keys are skipped. toJson
 * writes the three keys in a fixed order.
 */
package pl.garrofen.feature.common.deliveryaddress.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay

class NetworkDeliveryHourJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NetworkDeliveryHour>() {
    /**
     * selectName returns the index in this list, so the order must match the 0, 1 and 2 branches
     * in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deliveryHourId", "deliveryHours", "deliveryDay")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "deliveryHourId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deliveryHours")

    private val nullableDeliveryDayAdapter: JsonAdapter<DeliveryDay?> =
        moshi.adapter(DeliveryDay::class.java, emptySet(), "deliveryDay")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("NetworkDeliveryHour").append(')')
    }

    override fun fromJson(reader: JsonReader): NetworkDeliveryHour {
        var deliveryHourId: Long? = null
        var deliveryHours: String? = null
        var deliveryDay: DeliveryDay? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws instead of being stored, so an explicit null and a
                // missing key fail with different errors.
                0 -> deliveryHourId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deliveryHourId", "deliveryHourId", reader)
                1 -> deliveryHours = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "deliveryHours",
                        "deliveryHours",
                        reader,
                    )
                // deliveryDay may be null or absent; either case leaves the field null.
                2 -> deliveryDay = nullableDeliveryDayAdapter.fromJson(reader)
                -1 -> {
                    // No option matched; skipping the name and its whole value lets the loop
                    // resume at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are not rejected: a later value overwrites the earlier one before these
        // checks run.
        return NetworkDeliveryHour(
            deliveryHourId = deliveryHourId
                ?: throw Util.missingProperty("deliveryHourId", "deliveryHourId", reader),
            deliveryHours = deliveryHours
                ?: throw Util.missingProperty("deliveryHours", "deliveryHours", reader),
            deliveryDay = deliveryDay,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NetworkDeliveryHour?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deliveryHourId")
        longAdapter.toJson(writer, value_.deliveryHourId)
        writer.name("deliveryHours")
        stringAdapter.toJson(writer, value_.deliveryHours)
        writer.name("deliveryDay")
        nullableDeliveryDayAdapter.toJson(writer, value_.deliveryDay)
        writer.endObject()
    }
}
