/*
 * Declares the per-flavor hooks that the my-diet screens call to filter home menu items, route to
 * orders, choose the order period text and fill the diet info and extend-order button texts.
 * MyDietFeatureMain is one implementation.
 */
package pl.garrofen.feature.mydiet

import android.content.Context
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import pl.garrofen.feature.mydiet.ui.home.HomeMenuItem
import pl.garrofen.utils.navigation.BottomNavigationActivityViewModel

interface MyDietFeature {
    fun transformFlavorMenuItems(menuItems: List<HomeMenuItem>): List<HomeMenuItem>
    fun handleOrdersNavigation(bottomNavigationViewModel: BottomNavigationActivityViewModel, navController: () -> Unit)
    fun shouldGetOrderPeriodList(): Boolean
    fun getOrderPeriodFlavorText(): Int
    fun setDietInfo(dietString: String, dietVariant: String, caloricDisplayName: String, dietInfo: TextView)
    fun setExtendOrderButtonText(context: Context, extendOrderButton: MaterialButton)
}
