/*
 * Holds one country's name, country code and calling code, parcelable on Android and serializable
 * by Moshi.
 */
package pl.garrofen.base.ui.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UiCallingCode(
    val country: String,
    val countryCode: String,
    val countryCallingCode: String
) : Parcelable
