package pl.garrofen.feature.resetpassword.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One catering account of the user: the id its reset link is sent for and the address of its API,
 * null for an account of the app's own API.
 */
@Parcelize
data class UiUserCatering(
    val userId: Long,
    val name: String,
    val endpointUrl: String?,
    val logo: String?
) : Parcelable
