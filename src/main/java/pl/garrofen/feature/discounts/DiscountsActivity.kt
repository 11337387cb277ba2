package pl.garrofen.feature.discounts

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.R
import pl.garrofen.databinding.ActivityDiscountsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.newsdetails.ui.NewsDetailsFragmentArgs
import pl.garrofen.feature.newsdetails.ui.model.NewsDetailsArgs
import pl.garrofen.feature.newsdetails.ui.model.NewsDetailsType

/**
 * Shows one special offer, opened from the discount banner of My Diet, the promotions of the order
 * screen or a DISCOUNT push. The offer is a news item of the DISCOUNTS type, named by the newsId
 * of DiscountsActivityArgs.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class DiscountsActivity : Hilt_DiscountsActivity() {

    private val binding by viewBinding(ActivityDiscountsBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            val newsId = DiscountsActivityArgs.fromBundle(intent.extras ?: Bundle()).newsId
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            navHostFragment.navController.setGraph(
                R.navigation.discounts,
                NewsDetailsFragmentArgs.Builder(NewsDetailsArgs(newsId, NewsDetailsType.DISCOUNTS)).build().toBundle(),
            )
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
}
