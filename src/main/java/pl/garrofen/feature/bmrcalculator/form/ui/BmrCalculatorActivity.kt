/*
 * Hosts the BMR calculator screen. The binding's root becomes the content view, the base context
 * is wrapped by Lokalise before it is attached, and back presses go first to the current fragment
 * in the navHostFragment container.
 */
package pl.garrofen.feature.bmrcalculator.form.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.R
import pl.garrofen.databinding.ActivityBmrCalculatorBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.utils.OnFragmentInteractionListener

@AndroidEntryPoint(AppCompatActivity::class)
class BmrCalculatorActivity : Hilt_BmrCalculatorActivity() {

    private val binding by viewBinding(ActivityBmrCalculatorBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * This runs before onCreate, so the activity is attached to the wrapped context from the
     * start.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onBackPressed() {
        // The first child of the nav host's fragment manager is treated as the current screen.
        val currentFragment = (supportFragmentManager.findFragmentById(R.id.navHostFragment)?.childFragmentManager?.fragments?.get(0))
        var superOnBackPressed = true
        // If a listener fragment returns false, it consumes the back press. Any other fragment, or
        // a return of true, falls through to the default handling.
        if (currentFragment is OnFragmentInteractionListener){
            superOnBackPressed = currentFragment.backPressed()
        }
        if (superOnBackPressed){
            super.onBackPressed()
        }
    }
}
