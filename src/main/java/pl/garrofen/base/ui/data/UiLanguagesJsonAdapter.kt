/*
 * Converts UiLanguages to and from a JSON object with four required string fields. fromJson reads
 * keys in any order into local nullables, skips unknown keys, and builds the object only after the
 * closing brace. toJson writes the four fields in the fixed order de, en, pl, es, and one string
 * adapter serves every field.
 */
package pl.garrofen.base.ui.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UiLanguagesJsonAdapter(moshi: Moshi) : JsonAdapter<UiLanguages>() {
    /**
     * The index order here is what selectName returns, so it must match branches 0 to 3 in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("de", "en", "pl", "es")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "de")

    /**
     * Capacity 33 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UiLanguages").append(')')
    }

    override fun fromJson(reader: JsonReader): UiLanguages {
        var de: String? = null
        var en: String? = null
        var pl: String? = null
        var es: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field fails at once, and a repeated key overwrites the value
                // read before it.
                0 -> de = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("de", "de",
                        reader)
                1 -> en = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("en", "en",
                        reader)
                2 -> pl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pl", "pl",
                        reader)
                3 -> es = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("es", "es",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName must run before
                    // skipValue discards the value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which throws here once the object is
        // closed.
        return UiLanguages(
            de = de ?: throw Util.missingProperty("de", "de", reader),
            en = en ?: throw Util.missingProperty("en", "en", reader),
            pl = pl ?: throw Util.missingProperty("pl", "pl", reader),
            es = es ?: throw Util.missingProperty("es", "es", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UiLanguages?) {
        // Null input is rejected, so callers that need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("de")
        stringAdapter.toJson(writer, value_.de)
        writer.name("en")
        stringAdapter.toJson(writer, value_.en)
        writer.name("pl")
        stringAdapter.toJson(writer, value_.pl)
        writer.name("es")
        stringAdapter.toJson(writer, value_.es)
        writer.endObject()
    }
}
