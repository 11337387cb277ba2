/*
 * Supplies the main flavor's behaviour for the MyDietFeature hooks: it trims the home menu, sends
 * order navigation through the bottom navigation view model, turns off the order period list and
 * writes fixed texts into the given views.
 */
package pl.garrofen.feature.mydiet

import android.content.Context
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import pl.garrofen.R
import pl.garrofen.feature.mydiet.ui.home.HomeMenuItem
import pl.garrofen.feature.mydiet.ui.home.HomeScreenDestinations
import pl.garrofen.utils.navigation.BottomNavigationActivityViewModel

class MyDietFeatureMain: MyDietFeature {
    override fun transformFlavorMenuItems(menuItems: List<HomeMenuItem>): List<HomeMenuItem> =
        menuItems
            .filter {
                // Drops the WhatsApp contact and pause-meal-plan entries and keeps every other
                // item in its original order.
                it.destination != HomeScreenDestinations.CONTACT_WHATSAPP && it.destination != HomeScreenDestinations.PAUSE_MEAL_PLAN
            }

    override fun getOrderPeriodFlavorText() = R.string.globalorderPeriod

    override fun handleOrdersNavigation(
        bottomNavigationViewModel: BottomNavigationActivityViewModel,
        navController: () -> Unit
    ) {
        bottomNavigationViewModel.navigate(R.id.orders)
    }

    /**
     * This implementation returns false.
     */
    override fun shouldGetOrderPeriodList() = false

    /**
     * Example: dietString "Keto", dietVariant "Standard" and caloricDisplayName "2000 kcal" give
     * "Keto Standard · 2000 kcal".
     */
    override fun setDietInfo(dietString: String, dietVariant: String, caloricDisplayName: String, dietInfo: TextView) {
        dietInfo.text = StringBuilder(
            "$dietString $dietVariant"
        ).run {
            append(" · ")
            append(caloricDisplayName)
        }
    }

    override fun setExtendOrderButtonText(context: Context, extendOrderButton: MaterialButton) {
        extendOrderButton.text = context.getString(R.string.orderextendOrder)
    }

}
