package pl.garrofen.feature.login.network.model

import com.google.gson.annotations.SerializedName

/**
 * The OAuth token endpoint's answer. expiresIn is added to the current time in milliseconds by
 * its callers.
 */
data class TokenResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("expires_in")
    val expiresIn: Long
)
