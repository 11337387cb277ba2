/*
 * Declares the menu screen's diet header text and the setup of two delivery option buttons, cancel
 * and change address, which MenuFeatureMain fills in. Each button method takes separate visibility
 * and enabled flags, so a button can be shown yet disabled, along with the callbacks to run on
 * tap.
 */
package pl.garrofen.feature.menu

import android.content.Context
import android.widget.TextView
import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemMenuDeliveryOptionsBinding

interface MenuFeature {
    fun setDietDescription(
        diet: ActiveDiet,
        context: Context,
        dietDescription: TextView?
    )

    fun setupCancelDeliveryButton(
        binding: ItemMenuDeliveryOptionsBinding,
        changeDateVisible: Boolean,
        changeDateEnabled: Boolean,
        styleProvider: StyleProvider,
        onChangeDeliveryDateClicked: () -> Unit,
        onWhatsAppClicked: () -> Unit
    )

    fun setupChangeDeliveryAddressButton(
        binding: ItemMenuDeliveryOptionsBinding,
        changeDeliveryVisible: Boolean,
        changeDeliveryEnabled: Boolean,
        styleProvider: StyleProvider,
        onChangeDeliveryMethodClicked: () -> Unit,
        onPauseMealPlanCLicked: () -> Unit,
        onChangeDeliveryDateClicked: () -> Unit,
        postponeDeliveryEnabledFM: Boolean,
        changeDateVisible: Boolean
    )
}
