/*
 * Wraps an RString adapter so that a malformed value decodes to null instead of failing the
 * surrounding parse; writing goes straight through to the delegate.
 */
package pl.garrofen.base.network.di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import pl.garrofen.base.ui.string.RString

class SafeRStringAdapter(
    private val delegate: JsonAdapter<RString>,
) : JsonAdapter<RString>() {

    override fun fromJson(reader: JsonReader): RString? = try {
        delegate.fromJson(reader.peekJson())
    } catch (_: Exception) {
        null
    } finally {
        // Runs after success or failure and moves the real reader past the value that only the
        // peeked copy read.
        reader.skipValue()
    }

    override fun toJson(writer: JsonWriter, value: RString?) {
        delegate.toJson(writer, value)
    }
}
