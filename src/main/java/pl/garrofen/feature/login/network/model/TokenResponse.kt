package pl.garrofen.feature.login.network.model

import com.google.gson.annotations.SerializedName

/**
 * OAuth token answer. expiresIn is added to the current time in milliseconds to get the moment the
 * access token runs out.
 */
data class TokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiresIn: Long
)
