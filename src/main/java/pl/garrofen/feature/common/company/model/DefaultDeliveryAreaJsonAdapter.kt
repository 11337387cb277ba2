/*
 * Moshi adapter for DefaultDeliveryArea, whose JSON object has a required numeric deliveryAreaId
 * and an optional name. fromJson rejects deliveryAreaId in two distinct ways: an explicit null
 * fails as soon as it is read, while an absent key fails only after the whole object has been
 * read. toJson always writes both keys.
 */
package pl.garrofen.feature.common.company.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultDeliveryAreaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultDeliveryArea>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deliveryAreaId", "name")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "deliveryAreaId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * 41 equals 21 prefix characters plus 19 for the class name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DefaultDeliveryArea").append(')') }

  override fun fromJson(reader: JsonReader): DefaultDeliveryArea {
    var deliveryAreaId: Long? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The longAdapter is non-nullable, so a JSON null here is turned into an unexpectedNull
          // error naming the field.
          deliveryAreaId = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("deliveryAreaId", "deliveryAreaId", reader)
        }
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DefaultDeliveryArea(
        deliveryAreaId = deliveryAreaId ?: throw Util.missingProperty("deliveryAreaId",
            "deliveryAreaId", reader),
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: DefaultDeliveryArea?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deliveryAreaId")
    longAdapter.toJson(writer, value_.deliveryAreaId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
