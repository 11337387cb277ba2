/*
 * Moshi adapter that converts CompanyContactData to and from a JSON object of eleven nullable
 * string keys, from phone to dietician. One shared nullable String adapter handles every field.
 * fromJson fills a local per key as it appears and ignores keys it does not know, so no key is
 * required and an empty object yields a model with all eleven fields null. toJson emits all eleven
 * keys in the order options lists them.
 */
package pl.garrofen.feature.common.company.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompanyContactDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CompanyContactData>() {
  /**
   * The position of each name is the index selectName returns, matched by the when branches 0 to
   * 10 below; the two lists must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "email", "website",
      "instagram", "facebook", "contactData", "whatsapp", "messenger", "youtube", "tiktok",
      "dietician")

  /**
   * A single adapter serves all eleven fields because every one of them is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "phone")

  /**
   * 40 is the exact length: 21 prefix characters, 18 for the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CompanyContactData").append(')') }

  override fun fromJson(reader: JsonReader): CompanyContactData {
    var phone: String? = null
    var email: String? = null
    var website: String? = null
    var instagram: String? = null
    var facebook: String? = null
    var contactData: String? = null
    var whatsapp: String? = null
    var messenger: String? = null
    var youtube: String? = null
    var tiktok: String? = null
    var dietician: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key; if a key repeats,
      // the last value read wins.
      when (reader.selectName(options)) {
        0 -> phone = nullableStringAdapter.fromJson(reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> website = nullableStringAdapter.fromJson(reader)
        3 -> instagram = nullableStringAdapter.fromJson(reader)
        4 -> facebook = nullableStringAdapter.fromJson(reader)
        5 -> contactData = nullableStringAdapter.fromJson(reader)
        6 -> whatsapp = nullableStringAdapter.fromJson(reader)
        7 -> messenger = nullableStringAdapter.fromJson(reader)
        8 -> youtube = nullableStringAdapter.fromJson(reader)
        9 -> tiktok = nullableStringAdapter.fromJson(reader)
        10 -> dietician = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value as well as the name keeps the reader aligned on the next key, even
          // when the skipped value is an array or object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CompanyContactData(
        phone = phone,
        email = email,
        website = website,
        instagram = instagram,
        facebook = facebook,
        contactData = contactData,
        whatsapp = whatsapp,
        messenger = messenger,
        youtube = youtube,
        tiktok = tiktok,
        dietician = dietician
    )
  }

  override fun toJson(writer: JsonWriter, value_: CompanyContactData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written even when their value is null; whether those nulls appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("website")
    nullableStringAdapter.toJson(writer, value_.website)
    writer.name("instagram")
    nullableStringAdapter.toJson(writer, value_.instagram)
    writer.name("facebook")
    nullableStringAdapter.toJson(writer, value_.facebook)
    writer.name("contactData")
    nullableStringAdapter.toJson(writer, value_.contactData)
    writer.name("whatsapp")
    nullableStringAdapter.toJson(writer, value_.whatsapp)
    writer.name("messenger")
    nullableStringAdapter.toJson(writer, value_.messenger)
    writer.name("youtube")
    nullableStringAdapter.toJson(writer, value_.youtube)
    writer.name("tiktok")
    nullableStringAdapter.toJson(writer, value_.tiktok)
    writer.name("dietician")
    nullableStringAdapter.toJson(writer, value_.dietician)
    writer.endObject()
  }
}
