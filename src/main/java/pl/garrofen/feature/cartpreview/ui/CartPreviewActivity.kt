/*
 * Hosts the cart preview screen: after its layout is set, it inflates the cart_preview navigation
 * graph, makes cartPreviewFragment the start destination, and installs that graph on the nav
 * host's controller. The base context is wrapped by LokaliseContextWrapper before the activity
 * uses it.
 */
package pl.garrofen.feature.cartpreview.ui

import android.content.Context
import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.lokalise.sdk.LokaliseContextWrapper
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.R
import pl.garrofen.databinding.ActivityCartPreviewBinding
import pl.garrofen.extensions.viewBinding

@AndroidEntryPoint(AppCompatActivity::class)
class CartPreviewActivity : Hilt_CartPreviewActivity() {

    private val binding: ActivityCartPreviewBinding by viewBinding(ActivityCartPreviewBinding::inflate)
    /**
     * Lazy, so the controller is looked up only after setContentView has placed the nav host in
     * the view tree.
     */
    private val navController by lazy { findNavController(R.id.navHostFragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before changeNavGraphStartDestination, because the NavHostFragment is
        // found in this inflated layout.
        setContentView(binding.root)
        changeNavGraphStartDestination()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    private fun changeNavGraphStartDestination() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.cart_preview)
        graph.setStartDestination(R.id.cartPreviewFragment)
        // Assigning the graph here makes cartPreviewFragment the first destination shown.
        navController.graph = graph
    }
}
