/*
 * Hosts a navigation host fragment and applies app-wide settings at startup. On creation it asks
 * for the messaging token and stores a URL-safe Base64 form of it as the device id. It then starts
 * collecting the view model's state so a stored night mode is applied, inflates the layout and
 * starts Clarity through the login feature. Back presses are first offered to the current
 * fragment.
 */
package pl.garrofen.feature.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.messaging.FirebaseMessaging
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.data.NightMode
import pl.garrofen.databinding.ActivityStartBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.login.LoginFeature
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.OnFragmentInteractionListener
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class StartActivity : Hilt_StartActivity() {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var loginFeature: LoginFeature

    private val binding by viewBinding(ActivityStartBinding::inflate)
    private val startActivityViewModel: StartActivityViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDeviceId()
        observeState()
        setContentView(binding.root)

        loginFeature.initializeMSClarity(applicationContext)
    }

    private fun observeState() {
        lifecycleScope.launch {
            // Collection runs only while the activity is resumed and restarts each time it resumes
            // again. The initial null night mode is skipped.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                startActivityViewModel.state.collect { state ->
                    state.nightMode?.let(::handleNightMode)
                }
            }
        }
    }

    private fun handleNightMode(nightMode: NightMode) {
        val currentMode = AppCompatDelegate.getDefaultNightMode()

        val newMode =
            when (nightMode) {
                NightMode.DAY -> AppCompatDelegate.MODE_NIGHT_NO
                NightMode.NIGHT -> AppCompatDelegate.MODE_NIGHT_YES
                NightMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }

        // Setting the default night mode can recreate activities, so it is only set when the mode
        // really changes. Otherwise every re-collection on resume would apply it again.
        if (currentMode != newMode) {
            AppCompatDelegate.setDefaultNightMode(newMode)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Ask Branch to start a new session for the incoming intent
        intent.putExtra("branch_force_new_session", true)

        // Storing the new intent lets later getIntent calls see it with the flag added.
        setIntent(intent)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            LokaliseContextWrapper.wrap(
                newBase
            )
        )
    }

    private fun setupDeviceId() {
        FirebaseMessaging.getInstance()
            .token
            .addOnSuccessListener {
                // URL_SAFE alone still wraps the output with newlines, which the replace below
                // removes. Mapping each byte to a char is exact because Base64 output is ASCII.
                val sequence = Base64.encode(it.toByteArray(), Base64.URL_SAFE)
                    .map { value -> value.toInt().toChar() }
                appPreferences.deviceId = sequence.joinToString("").replace("\n", "")
            }
            .addOnFailureListener {
                Timber.tag("FirebaseTokenFailure").e(it)
            }
    }

    override fun onBackPressed() {
        val navHost = supportFragmentManager.findFragmentById(R.id.navHostFragment)

        // Only the first child of the nav host is treated as the current screen.
        val fragment = navHost?.childFragmentManager?.fragments?.first()

        if (fragment is OnFragmentInteractionListener) {
            val result = fragment.backPressed()
            // A false result means the fragment has handled the back press. True, or a fragment
            // without the listener, falls through to the default handling.
            if (!result) return
        }
        super.onBackPressed()
    }
}
