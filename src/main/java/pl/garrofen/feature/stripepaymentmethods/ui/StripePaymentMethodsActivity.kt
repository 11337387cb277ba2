/*
 * Sets its view-bound layout as content on creation and wraps its base context with Lokalise.
 */
package pl.garrofen.feature.stripepaymentmethods.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.databinding.ActivityStripePaymentMethodsBinding
import pl.garrofen.extensions.viewBinding

/**
 * Hosts the saved payment methods graph (the user's Stripe cards); its toolbar's back action
 * finishes it.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class StripePaymentMethodsActivity : Hilt_StripePaymentMethodsActivity() {

    private val binding by viewBinding(ActivityStripePaymentMethodsBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * attachBaseContext runs before onCreate, so the wrapped context is already in place when the
     * layout is inflated and its strings resolve.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
}
