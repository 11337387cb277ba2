/*
 * Hosts the reset-password navigation graph. The graph is inflated and set in code so that the
 * launching intent's extras can be passed as the start destination's arguments.
 */
package pl.garrofen.feature.resetpassword.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.R
import pl.garrofen.databinding.ActivityResetPasswordBinding
import pl.garrofen.extensions.viewBinding

/**
 * Hosts the reset-password flow. The deep link data it was started with reaches the first screen
 * as its arguments.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ResetPasswordActivity : Hilt_ResetPasswordActivity() {

    private val binding by viewBinding(ActivityResetPasswordBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the NavHostFragment can be found by its id.
        setContentView(binding.root)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val graph = navHostFragment.navController.navInflater.inflate(R.navigation.reset_password)
        navHostFragment.navController.setGraph(graph, intent.extras)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the localization SDK's wrapper before anything else uses it.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
}
