/*
 * Activity that only inflates its view-binding layout and gives every string lookup a
 * Lokalise-wrapped context.
 */
package pl.garrofen.feature.contact.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.databinding.ActivityContactBinding
import pl.garrofen.extensions.viewBinding

/**
 * Hosts the contact graph (the catering's contact data); its toolbar's back action finishes it.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ContactActivity : Hilt_ContactActivity() {

    private val binding by viewBinding(ActivityContactBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view comes from the binding's root, so the layout in ActivityContactBinding
        // decides what is shown.
        setContentView(binding.root)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context before super lets Lokalise supply the translated strings for
        // this activity.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
}
