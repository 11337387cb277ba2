/*
 * Sets its view-bound layout as content on creation and wraps its base context with Lokalise.
 */
package pl.garrofen.feature.surveys.list.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.databinding.ActivitySurveysBinding
import pl.garrofen.extensions.viewBinding

/**
 * Hosts the surveys graph: the list, the questions of the chosen survey and its summary.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SurveysActivity : Hilt_SurveysActivity() {

    private val binding by viewBinding(ActivitySurveysBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * attachBaseContext runs before onCreate, so the wrapped context is in place when the layout
     * is inflated and its strings resolve.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
}
