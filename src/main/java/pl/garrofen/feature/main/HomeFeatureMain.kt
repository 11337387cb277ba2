/*
 * Main-flavor implementation of HomeFeature, where only handleBottomLogo, setUserName and
 * styleNavigationViews do work. The logo loads through Glide, the user name is formatted from a
 * string resource, and both navigation views take their colors from the injected StyleProvider.
 */
package pl.garrofen.feature.main

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import pl.garrofen.R
import pl.garrofen.base.OverrideItemClicks
import pl.garrofen.base.ui.style.StyleProvider

/**
 * The main flavor shows the company logo at the foot of the drawer, keeps the drawer header as
 * laid out, and has no referral tab.
 */
class HomeFeatureMain(
    private val styleProvider: StyleProvider
) : HomeFeature {

    override fun handleBottomLogo(logo: ImageView, logoUrl: String) {
        // Glide ties the load to the logo view, and the same placeholder shows while loading and
        // if loading fails.
        Glide.with(logo)
            .load(logoUrl)
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .into(logo)
    }

    override fun setupHeader(logoUrl: String, headerView: View) = Unit

    override fun setUserName(userNameTextView: TextView, firstName: String, lastName: String, context: Context) {
        userNameTextView.text = context.getString(R.string.textWithSpace, firstName, lastName)
    }

    /**
     * With the empty list no tab is overridden, and navigateToReferrals is never called.
     */
    override fun setupBottomNavigationOrderItem(navigateToReferrals: () -> Unit): List<OverrideItemClicks> = emptyList()

    override fun styleNavigationViews(bottomNavigation: BottomNavigationView, slideNavigation: NavigationView) {
        styleProvider.styleBottomNavigation(bottomNavigation)
        // valueOf gives a single-color list, so drawer icons have mainColor in every state,
        // checked or not.
        slideNavigation.itemIconTintList = ColorStateList.valueOf(styleProvider.mainColor)
    }
}
