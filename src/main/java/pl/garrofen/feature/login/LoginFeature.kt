package pl.garrofen.feature.login

import android.content.Context
import androidx.annotation.StringRes

interface LoginFeature {
    /**
     * Starts the flavor's Microsoft Clarity session recording, if the flavor uses it.
     */
    fun initializeMSClarity(context: Context)

    /**
     * The hint of the login field, that is, what the flavor signs in with.
     */
    @get:StringRes
    val loginInputHint: Int
}
