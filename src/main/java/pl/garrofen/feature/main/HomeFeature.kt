package pl.garrofen.feature.main

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import pl.garrofen.base.OverrideItemClicks

/**
 * The home screen's flavor parts: the drawer's logo, header and user name, the styling of both
 * navigation views, and bottom tabs that run an action instead of showing a graph.
 */
interface HomeFeature {
    fun handleBottomLogo(logo: ImageView, logoUrl: String)

    fun setupHeader(logoUrl: String, headerView: View)

    fun setUserName(userNameTextView: TextView, firstName: String, lastName: String, context: Context)

    /**
     * navigateToReferrals opens the referral program; the returned items replace the tab switch
     * of their menu items.
     */
    fun setupBottomNavigationOrderItem(navigateToReferrals: () -> Unit): List<OverrideItemClicks>

    fun styleNavigationViews(bottomNavigation: BottomNavigationView, slideNavigation: NavigationView)
}
