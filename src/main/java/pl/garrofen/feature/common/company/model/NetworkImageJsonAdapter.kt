/*
 * Converts JSON objects to and from NetworkImage with Moshi. Reading matches each key against a
 * fixed name table and hands the value to a string adapter or a list-of-strings adapter. All five
 * properties are required, so a null value or a missing key throws. Writing always emits all five
 * keys in one fixed order.
 */
package pl.garrofen.feature.common.company.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class NetworkImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkImage>() {
  /**
   * selectName returns a name's index in this list, and the when branches 0 to 4 depend on that;
   * reordering these names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("landscapeImage",
      "landscapeSizes", "originalImage", "squareImage", "squareSizes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "landscapeImage")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "landscapeSizes")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("NetworkImage").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): NetworkImage {
    // Each local starts as null, so any key absent from the input is still null after the loop and
    // is caught when the object is built.
    var landscapeImage: String? = null
    var landscapeSizes: List<String>? = null
    var originalImage: String? = null
    var squareImage: String? = null
    var squareSizes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key overwrites the earlier value; -1 means the key is not in options.
      when (reader.selectName(options)) {
        0 -> landscapeImage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("landscapeImage", "landscapeImage", reader)
        1 -> landscapeSizes = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("landscapeSizes", "landscapeSizes", reader)
        2 -> originalImage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("originalImage", "originalImage", reader)
        3 -> squareImage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("squareImage", "squareImage", reader)
        4 -> squareSizes = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("squareSizes", "squareSizes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject, so input holding four keys without squareSizes is read to
    // its end and then throws missingProperty for squareSizes.
    return NetworkImage(
        landscapeImage = landscapeImage ?: throw Util.missingProperty("landscapeImage",
            "landscapeImage", reader),
        landscapeSizes = landscapeSizes ?: throw Util.missingProperty("landscapeSizes",
            "landscapeSizes", reader),
        originalImage = originalImage ?: throw Util.missingProperty("originalImage",
            "originalImage", reader),
        squareImage = squareImage ?: throw Util.missingProperty("squareImage",
            "squareImage", reader),
        squareSizes = squareSizes ?: throw Util.missingProperty("squareSizes",
            "squareSizes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NetworkImage?) {
    // Null values are rejected here; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("landscapeImage")
    stringAdapter.toJson(writer, value.landscapeImage)
    writer.name("landscapeSizes")
    listOfStringAdapter.toJson(writer, value.landscapeSizes)
    writer.name("originalImage")
    stringAdapter.toJson(writer, value.originalImage)
    writer.name("squareImage")
    stringAdapter.toJson(writer, value.squareImage)
    writer.name("squareSizes")
    listOfStringAdapter.toJson(writer, value.squareSizes)
    writer.endObject()
  }
}
