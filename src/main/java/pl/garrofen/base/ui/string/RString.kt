package pl.garrofen.base.ui.string

import android.content.Context
import android.os.Parcelable

import androidx.annotation.StringRes

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Represents a string that can either be:
 * 1) [PlainRString]: a plain String
 * 2) [ResRString]: an Android resource string with or without format arguments
 *
 */
@JsonClass(generateAdapter = true, generator = "sealed:type")
sealed class RString : Parcelable {
    /**
     * Gets the String value depending on the type.
     *
     * @param context Context
     * @return String
     */
    abstract fun get(context: Context): String

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class PlainRString(val value: String) : RString() {
        /**
         * Returns the value of this [PlainRString].
         *
         * @param context Context
         * @return The [String] value
         */
        override fun get(context: Context) = value
    }

    /**
     * The resource is resolved through the context passed to get, not when the instance is built.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class ResRString(val value: Int, val formatArgs: List<@RawValue Any>) : RString() {
        /**
         * Returns the string of this [ResRString], with formatting applied.
         *
         * @param context Context
         * @return The string or the formatted string
         */
        override fun get(context: Context) = context.getString(value, *formatArgs.toTypedArray())
    }

    /**
     * Calling res with no format arguments stores an empty list, and get then does a plain
     * resource lookup.
     */
    companion object {
        /**
         * Creates and returns a [PlainRString] with a preset [value].
         *
         * @param value The string value
         * @return The instance of a [PlainRString]
         */
        fun plain(value: String) = PlainRString(value)

        /**
         * Creates and returns a [ResRString] with a preset [value] id.
         *
         * @param value The string id value
         * @param formatArgs Format args
         * @return The instance of a [ResRString]
         */
        fun res(
            @StringRes value: Int,
            vararg formatArgs: Any,
        ) = ResRString(value, formatArgs.toList())
    }
}
