/*
 * Moshi adapter for DeliveryAddressConfig, whose JSON object must carry both
 * geocodingAddressFormat and displayAddressFormat as non-null strings. Inside the read loop an
 * explicit null for either key throws unexpectedNull, and after endObject a key that never
 * appeared throws missingProperty. Unknown keys are skipped, and toJson writes both keys in the
 * same order.
 */
package pl.garrofen.feature.common.company.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeliveryAddressConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryAddressConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("geocodingAddressFormat",
      "displayAddressFormat")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "geocodingAddressFormat")

  /**
   * 43 is 21 prefix characters, 21 for the class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DeliveryAddressConfig").append(')') }

  override fun fromJson(reader: JsonReader): DeliveryAddressConfig {
    var geocodingAddressFormat: String? = null
    var displayAddressFormat: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          geocodingAddressFormat = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("geocodingAddressFormat", "geocodingAddressFormat",
              reader)
        }
        1 -> {
          // The same non-null stringAdapter serves both keys, so each one gets its own null check
          // with its own field name.
          displayAddressFormat = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("displayAddressFormat", "displayAddressFormat", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run only after the loop, so {"geocodingAddressFormat":"a"} is read fully and
    // then fails on displayAddressFormat.
    return DeliveryAddressConfig(
        geocodingAddressFormat = geocodingAddressFormat ?: throw Util.missingProperty(
            "geocodingAddressFormat", "geocodingAddressFormat", reader),
        displayAddressFormat = displayAddressFormat ?: throw Util.missingProperty(
            "displayAddressFormat", "displayAddressFormat", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryAddressConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geocodingAddressFormat")
    stringAdapter.toJson(writer, value_.geocodingAddressFormat)
    writer.name("displayAddressFormat")
    stringAdapter.toJson(writer, value_.displayAddressFormat)
    writer.endObject()
  }
}
