/*
 * Hosts the login password navigation graph. When the activity is started with extras, it inflates
 * that graph, sets the password fragment as the start destination, and passes the catering
 * endpoint, login and deep-link data as that destination's arguments. The base context is wrapped
 * with LokaliseContextWrapper, so resources looked up through this activity go through that
 * wrapper.
 */
package pl.garrofen.feature.login

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.R
import pl.garrofen.databinding.ActivityLoginPasswordBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.login.ui.model.DeepLinkData

@AndroidEntryPoint(AppCompatActivity::class)
class LoginPasswordActivity : Hilt_LoginPasswordActivity() {
    private val binding by viewBinding(ActivityLoginPasswordBinding::inflate)
    /**
     * Lazy, so the lookup runs only after setContentView in onCreate has put the NavHostFragment
     * view in place.
     */
    private val navController by lazy { findNavController(R.id.navHostFragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        changeNavGraphStartDestination()
    }

    private fun changeNavGraphStartDestination() {
        // Without extras, the early return leaves the host's graph unchanged, and fromBundle runs
        // only when extras exist.
        val args = intent.extras?.let {
            LoginPasswordActivityArgs.fromBundle(it)
        } ?: return

        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val graph = host.navController.navInflater.inflate(R.navigation.login_password)

        setStartDestination(graph, args.userCateringEndpoint, args.userLogin, args.deepLinkData)
    }

    private fun setStartDestination(
        graph: NavGraph,
        userCateringEndpoint: String?,
        userLogin: String,
        deepLinkData: DeepLinkData?,
    ) {
        graph.setStartDestination(R.id.loginPasswordFragment)
        val bundle = Bundle().apply {
            // This bundle becomes the start destination's arguments, so the fragment reads these
            // values by these exact keys.
            putString("userCateringEndpoint", userCateringEndpoint)
            putString("userLogin", userLogin)
            putParcelable("deepLinkData", deepLinkData)
        }
        // setGraph replaces any graph the host already set and opens the start destination with
        // the bundle as its arguments.
        navController.setGraph(graph, bundle)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
}
