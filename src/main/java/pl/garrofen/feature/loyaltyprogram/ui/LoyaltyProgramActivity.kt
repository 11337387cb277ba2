/*
 * Hosts the loyalty program navigation and lets the caller choose which of its three screens opens
 * first. `onCreate` inflates the layout, then reads the start destination from the intent extras.
 * It inflates the navigation graph, swaps that graph's start destination and installs it on the
 * nav host's controller. Its base context is wrapped by Lokalise before anything else runs.
 */
package pl.garrofen.feature.loyaltyprogram.ui

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper
import pl.garrofen.R
import pl.garrofen.databinding.ActivityLoyaltyProgramBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.loyaltyprogram.ui.model.LoyaltyProgramActivityStartDestination
import androidx.navigation.fragment.NavHostFragment

@AndroidEntryPoint(AppCompatActivity::class)
class LoyaltyProgramActivity : Hilt_LoyaltyProgramActivity() {

    private val binding: ActivityLoyaltyProgramBinding by viewBinding(ActivityLoyaltyProgramBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before `changeStartDestination`, because that method looks
        // up the `navHostFragment` that this layout contains.
        setContentView(binding.root)

        changeStartDestination()
    }

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context is passed to `super`, so resources this activity resolves go through
        // the Lokalise wrapper.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    private fun changeStartDestination() {
        // With no extras the method returns and leaves the nav host as the layout configured it,
        // because the args cannot be parsed without a bundle.
        val extras = intent.extras ?: return
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.loyalty_program)
        val args = LoyaltyProgramActivityArgs.fromBundle(extras)
        // This `when` covers all three enum values; for example REFERRALS makes
        // `loyaltyReferralsFragment` the first screen.
        val fragmentId = when (args.startDestination) {
            LoyaltyProgramActivityStartDestination.REWARDS -> R.id.loyaltyRewardsFragment
            LoyaltyProgramActivityStartDestination.REFERRALS -> R.id.loyaltyReferralsFragment
            LoyaltyProgramActivityStartDestination.LOYALTY_PROGRAM -> R.id.loyaltyProgramFragment
        }
        // The start destination is changed on the inflated graph before `setGraph`, so the
        // controller opens that fragment when the graph is installed.
        navGraph.setStartDestination(fragmentId)
        navController.setGraph(navGraph)
    }
}
