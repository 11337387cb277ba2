/*
 * Converts RString.ResRString to and from a JSON object with the keys value and formatArgs, using
 * Moshi's int adapter for the resource id and a List<Any> adapter for the arguments. fromJson
 * collects both fields in any order and builds the object only after the whole object is read;
 * toJson writes them in a fixed order.
 */
package pl.garrofen.base.ui.string

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RString_ResRStringJsonAdapter(moshi: Moshi) : JsonAdapter<RString.ResRString>() {
  /**
   * selectName returns the index of a matched key in this list: 0 for value, 1 for formatArgs and
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "formatArgs")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

  private val listOfAnyAdapter: JsonAdapter<List<Any>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "formatArgs")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RString.ResRString").append(')') }

  override fun fromJson(reader: JsonReader): RString.ResRString {
    var value_: Int? = null
    var formatArgs: List<Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        1 -> formatArgs = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formatArgs",
            "formatArgs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws here; a key present with a JSON null value has already
    // thrown while reading.
    return RString.ResRString(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        formatArgs = formatArgs ?: throw Util.missingProperty("formatArgs", "formatArgs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RString.ResRString?) {
    // Null input is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.name("formatArgs")
    listOfAnyAdapter.toJson(writer, value_.formatArgs)
    writer.endObject()
  }
}
