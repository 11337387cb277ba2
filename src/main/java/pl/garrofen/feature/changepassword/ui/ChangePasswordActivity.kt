/*
 * Inflates its view binding and sets its root as the content view. The navigation graph comes from
 * the layout, not from code. attachBaseContext wraps the base context with LokaliseContextWrapper,
 * so resources the activity looks up go through that wrapper.
 */
package pl.garrofen.feature.changepassword.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.databinding.ActivityChangePasswordBinding
import pl.garrofen.extensions.viewBinding

/**
 * Hosts the change_password graph, opened from the drawer.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {

    private val binding by viewBinding(ActivityChangePasswordBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
}
