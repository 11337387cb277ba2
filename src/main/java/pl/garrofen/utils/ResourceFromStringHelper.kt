package pl.garrofen.utils

import androidx.annotation.StringRes
import pl.garrofen.R

/**
 * Finds the app's translation of a text key the backend sends, e.g. the label "address.city" of an
 * address form field. The app's string names are the keys without their dots: "addresscity".
 */
object ResourceFromStringHelper {

    /**
     * A key the app has no string for gets a generic field label.
     */
    @StringRes
    fun getResourceFromStringKey(key: String): Int {
        val name = key.filter { it.isLetterOrDigit() || it == '_' }
        return runCatching { R.string::class.java.getField(name).getInt(null) }
            .getOrDefault(R.string.addressformField)
    }
}
