/*
 * Activity that only inflates its view-binding layout and gives every string lookup a
 * Lokalise-wrapped context.
 */
package pl.garrofen.feature.deliveryaddress.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.databinding.ActivityDeliveryAddressBinding
import pl.garrofen.extensions.viewBinding

/**
 * Hosts the delivery address graph (drawer, delivery address): the saved addresses and their forms.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class DeliveryAddressActivity : Hilt_DeliveryAddressActivity() {

    private val binding by viewBinding(ActivityDeliveryAddressBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen comes entirely from the binding's root layout.
        setContentView(binding.root)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context before super lets Lokalise supply the translated strings for
        // this activity.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
}
