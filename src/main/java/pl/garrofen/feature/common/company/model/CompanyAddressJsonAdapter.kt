/*
 * Moshi adapter that reads and writes CompanyAddress as a JSON object with five keys, all
 * nullable. fromJson walks the object once, matching each key by its position in options and
 * skipping unknown keys, then builds the model from whatever it found. toJson writes the five keys
 * back in that same order.
 */
package pl.garrofen.feature.common.company.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompanyAddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CompanyAddress>() {
  /**
   * Positions here are the indices 0 to 4 that fromJson's when branches on, so adding or moving a
   * key means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("street", "city", "latitude",
      "longitude", "openHours")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "street")

  /**
   * javaObjectType asks for a boxed Double, so a JSON null reads as null for latitude and
   * longitude.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  /**
   * 36 is the exact result length: 21 characters of prefix, 14 of the class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CompanyAddress").append(')') }

  override fun fromJson(reader: JsonReader): CompanyAddress {
    var street: String? = null
    var city: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var openHours: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a key that never appears leaves its local
      // null, so an empty object gives an all-null CompanyAddress.
      when (reader.selectName(options)) {
        0 -> street = nullableStringAdapter.fromJson(reader)
        1 -> city = nullableStringAdapter.fromJson(reader)
        2 -> latitude = nullableDoubleAdapter.fromJson(reader)
        3 -> longitude = nullableDoubleAdapter.fromJson(reader)
        4 -> openHours = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects included, so the next hasNext
          // starts at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CompanyAddress(
        street = street,
        city = city,
        latitude = latitude,
        longitude = longitude,
        openHours = openHours
    )
  }

  override fun toJson(writer: JsonWriter, value_: CompanyAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.name("openHours")
    nullableStringAdapter.toJson(writer, value_.openHours)
    writer.endObject()
  }
}
