/*
 * Converts UiDocument values to and from JSON objects with Moshi, using one adapter per field type
 * that is resolved once at construction and reused by every call. Reading collects the known keys
 * into nullable locals and builds the UiDocument only after the object closes, so all four fields
 * must be present and non-null. Writing always emits the same four keys in a fixed order. The
 * string adapter serves both name and document.
 */
package pl.garrofen.feature.more.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import pl.garrofen.base.ui.data.DocumentType

internal class UiDocumentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UiDocument>() {
  /**
   * Key order here gives the indexes 0 to 3 that fromJson matches on, so reordering these names
   * would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("documentId", "code", "name",
      "document")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "documentId")

  private val documentTypeAdapter: JsonAdapter<DocumentType> =
      moshi.adapter(DocumentType::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("UiDocument").append(')')
  }

  override fun fromJson(reader: JsonReader): UiDocument {
    var documentId: Long? = null
    var code: DocumentType? = null
    var name: String? = null
    var document: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options. A repeated key simply overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while a key that never appears is only
        // reported later, as a missing property.
        0 -> documentId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("documentId", "documentId", reader)
        1 -> code = documentTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("code", "code", reader)
        2 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        3 -> document = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("document", "document", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only documentId and code passes the loop but throws at name, the
    // first absent field checked.
    return UiDocument(
        documentId = documentId ?: throw Util.missingProperty("documentId", "documentId", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        document = document ?: throw Util.missingProperty("document", "document", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UiDocument?) {
    // Null input is rejected rather than written as JSON null; wrapping the adapter with nullSafe
    // handles nulls before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documentId")
    longAdapter.toJson(writer, value_.documentId)
    writer.name("code")
    documentTypeAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("document")
    stringAdapter.toJson(writer, value_.document)
    writer.endObject()
  }
}
