/*
 * An activity whose layout is its view binding's root, with its base context wrapped by Lokalise
 * before attachment.
 */
package pl.garrofen.feature.userdata.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.databinding.ActivityUserDataBinding
import pl.garrofen.extensions.viewBinding

/**
 * Hosts the user_data graph, opened from the drawer: the profile and the change of login.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class UserDataActivity : Hilt_UserDataActivity() {

    private val binding by viewBinding(ActivityUserDataBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping here, before the activity uses its context, makes its resources come through
        // the Lokalise wrapper.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
}
