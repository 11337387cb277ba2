/*
 * Hosts the pickup points preview screen. It inflates its layout through view binding and wraps
 * its base context with the Lokalise wrapper. Before the default back behaviour runs, it lets the
 * fragment shown in the nav host handle the back press.
 */
package pl.garrofen.feature.pickuppointspreview.ui

import android.content.Context
import android.os.Bundle
import com.lokalise.sdk.LokaliseContextWrapper
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.R
import pl.garrofen.databinding.ActivityPickupPointsPreviewBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.utils.OnFragmentInteractionListener

@AndroidEntryPoint(AppCompatActivity::class)
class PickupPointsPreviewActivity : Hilt_PickupPointsPreviewActivity() {
    private val binding by viewBinding(ActivityPickupPointsPreviewBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context, not the raw one, becomes the activity's base context.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onBackPressed() {

        // Only the first child fragment of the nav host is checked; if the nav host is not found,
        // this is null and the back press falls through to the default handling.
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment)?.childFragmentManager?.fragments?.get(0)
        // The current fragment may consume the back press by returning false
        if (currentFragment is OnFragmentInteractionListener && !currentFragment.backPressed()) {
            return
        }
        // This is reached when the current fragment is not a listener or its backPressed returned
        // true.
        super.onBackPressed()
    }
}
