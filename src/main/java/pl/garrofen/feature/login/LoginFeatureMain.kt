package pl.garrofen.feature.login

import android.content.Context
import pl.garrofen.R

/**
 * The main flavor signs in with an e-mail address and records no Clarity sessions.
 */
class LoginFeatureMain : LoginFeature {

    override fun initializeMSClarity(context: Context) = Unit

    override val loginInputHint = R.string.useremail
}
