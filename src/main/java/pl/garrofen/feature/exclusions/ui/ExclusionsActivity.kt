/*
 * Inflates the exclusions navigation graph and attaches it to the navHostFragment's controller.
 * The start destination depends on how many diet owners AppPreferences stores. attachBaseContext
 * wraps the base context with LokaliseContextWrapper before the activity uses it.
 */
package pl.garrofen.feature.exclusions.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.databinding.ActivityExclusionsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * Hosts the exclusions graph. With a single diet owner on the account there is nobody to choose,
 * so that owner's exclusions open at once.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ExclusionsActivity : Hilt_ExclusionsActivity() {

    @Inject
    lateinit var appPreferences: AppPreferences

    private val binding by viewBinding(ActivityExclusionsBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val graph = navHostFragment.navController.navInflater.inflate(R.navigation.exclusions)
        val dietOwners = appPreferences.userProfile.dietOwners
        // Any other count, including zero, takes the else branch and keeps the start destination
        // declared in the graph.
        if (dietOwners.size == 1) {
            // The start destination is changed on the inflated graph before it is set, because
            // setGraph starts navigation at whatever start the graph has at that moment.
            graph.setStartDestination(R.id.editExclusionsFragment)
            // The bundle becomes the start destination's arguments, with the single owner under
            // the "user" key.
            navHostFragment.navController.setGraph(graph, bundleOf("user" to dietOwners.first()))
        } else {
            navHostFragment.navController.graph = graph
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
}
