/*
 * Shows the settings layout as this activity's content. It also wraps the base context with the
 * Lokalise SDK, so every later resource lookup goes through that wrapper.
 */
package pl.garrofen.feature.settings.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.databinding.ActivitySettingsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * Hosts the settings graph (the app theme choice).
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SettingsActivity : Hilt_SettingsActivity() {

    @Inject
    lateinit var appPreferences: AppPreferences

    private val binding by viewBinding(ActivitySettingsBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * This runs before onCreate, while the base context can still be replaced.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
}
