/*
 * Converts UiUserPanelDeliveryArea to and from a JSON object in which only deliveryAreaId is
 * required. fromJson matches keys against options, keeps each value in a local nullable and builds
 * the object after the closing brace. A missing or null deliveryAreaId throws, while every other
 * field may be absent or null. toJson calls the field adapters for all six keys in a fixed order,
 * null values included, and one boolean adapter serves all three payment flags.
 */
package pl.garrofen.base.ui.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UiUserPanelDeliveryAreaJsonAdapter(moshi: Moshi) : JsonAdapter<UiUserPanelDeliveryArea>() {
    /**
     * Positions 0 to 5 are the indices selectName returns, and the branches in fromJson rely on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deliveryAreaId",
            "name",
            "places",
            "wireTransferAvailable",
            "cashAvailable",
            "onlinePaymentsAvailable")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "deliveryAreaId")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val placesAdapter: JsonAdapter<List<UiUserPanelDeliveryAreaPlace>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            UiUserPanelDeliveryAreaPlace::class.java), emptySet(), "places")

    /**
     * javaObjectType gives the boxed Boolean, so the adapter can carry null; the three flags share
     * it.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "wireTransferAvailable")

    /**
     * Capacity 45 equals the length of the built text.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UiUserPanelDeliveryArea").append(')')
    }

    override fun fromJson(reader: JsonReader): UiUserPanelDeliveryArea {
        var deliveryAreaId: Long? = null
        var name: String? = null
        var places: List<UiUserPanelDeliveryAreaPlace>? = null
        var wireTransferAvailable: Boolean? = null
        var cashAvailable: Boolean? = null
        var onlinePaymentsAvailable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only this field rejects a JSON null, and a repeated key keeps the last value
                // read.
                0 -> deliveryAreaId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryAreaId",
                        "deliveryAreaId",  reader)
                // For these five fields, null and absent are not told apart, because both leave
                // the local null.
                1 -> name = nameAdapter.fromJson(reader)
                2 -> places = placesAdapter.fromJson(reader)
                3 -> wireTransferAvailable = booleanAdapter.fromJson(reader)
                4 -> cashAvailable = booleanAdapter.fromJson(reader)
                5 -> onlinePaymentsAvailable = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so it is skipped before its
                    // value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // deliveryAreaId is checked here after the object is closed, and the other fields pass
        // through even when null.
        return UiUserPanelDeliveryArea(
            deliveryAreaId = deliveryAreaId ?: throw Util.missingProperty("deliveryAreaId", "deliveryAreaId",
            reader),
            name = name,
            places = places,
            wireTransferAvailable = wireTransferAvailable,
            cashAvailable = cashAvailable,
            onlinePaymentsAvailable = onlinePaymentsAvailable,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UiUserPanelDeliveryArea?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deliveryAreaId")
        longAdapter.toJson(writer, value_.deliveryAreaId)
        writer.name("name")
        // No null check comes before the nullable fields, so their null values go straight to the
        // adapters.
        nameAdapter.toJson(writer, value_.name)
        writer.name("places")
        placesAdapter.toJson(writer, value_.places)
        writer.name("wireTransferAvailable")
        booleanAdapter.toJson(writer, value_.wireTransferAvailable)
        writer.name("cashAvailable")
        booleanAdapter.toJson(writer, value_.cashAvailable)
        writer.name("onlinePaymentsAvailable")
        booleanAdapter.toJson(writer, value_.onlinePaymentsAvailable)
        writer.endObject()
    }
}
