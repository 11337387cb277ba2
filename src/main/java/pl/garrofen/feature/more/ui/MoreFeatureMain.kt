/*
 * Fills the More screen's recycler view with a vertical list of menu entries chosen from stored
 * company flags and from whether an access token exists, and passes taps back through the caller's
 * listener. Nothing happens when the binding or its recycler view is null. The entries are
 * computed once per call, so later changes to the preferences show only after setupUi runs again.
 */
package pl.garrofen.feature.more.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentMoreBinding
import pl.garrofen.feature.common.extensions.disableScrolling
import pl.garrofen.feature.more.ui.adapter.MoreAdapter
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.decorator.SimpleLinearDecorator

class MoreFeatureMain(
    private val styleProvider: StyleProvider,
    private val appPreferences: AppPreferences,
) : MoreFeature {

    override fun setupUi(
        binding: FragmentMoreBinding?,
        context: Context,
        onMoreItemClickListener: (MoreScreenDestinations) -> Unit
    ) {
        binding?.moreRecyclerView?.apply {
            // A LinearLayoutManager built from just a context lays items out vertically.
            layoutManager = LinearLayoutManager(context)
            // Having a session means only that an access token is stored; the token is not checked
            // here.
            adapter = MoreAdapter(
                context = context,
                items = MoreItemsSource.getMoreItems(
                    isSurveysVisible = appPreferences.companyStorage.customerAppPollsAvailable,
                    isContactVisible = appPreferences.companyStorage.customerAppContactAvailable,
                    isCalculatorVisible = appPreferences.companyStorage.customerAppCaloriesCalculatorAvailable,
                    hasSession = appPreferences.accessToken != null,
                    showPickupPointsPage = appPreferences.companyStorage.showPickupPointsPage
                ),
                moreItemClickListener = onMoreItemClickListener,
                styleProvider = styleProvider
            )
            disableScrolling()
            // The margin is read from a dimension resource through getDimensionPixelOffset, which
            // returns whole pixels.
            addItemDecoration(
                SimpleLinearDecorator(
                    verticalMarginDp = context.resources.getDimensionPixelOffset(
                        R.dimen.vertical_margin_medium
                    )
                )
            )
        }
    }
}
