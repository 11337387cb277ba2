/*
 * Fills in the menu's diet header and styles the delivery option buttons. Each button method sets
 * visibility from one flag, and colors plus click behavior from another. When enabled it uses
 * StyleProvider's main and foreground colors, and otherwise its disabled colors.
 */
package pl.garrofen.feature.menu

import android.content.Context
import android.widget.TextView
import androidx.core.view.isVisible
import pl.garrofen.R
import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemMenuDeliveryOptionsBinding

class MenuFeatureMain : MenuFeature {

    override fun setDietDescription(diet: ActiveDiet, context: Context, dietDescription: TextView?) {
        // Returns without doing anything when no view is given.
        dietDescription ?: return

        val dietName = diet.dietName

        // The four format arguments go in the order name, variant, calories, owner, which must
        // match the placeholders of dietactiveDietName.
        val dietDescriptionText = context.getString(R.string.dietactiveDietName,
            dietName,
            diet.dietVariantName,
            diet.caloriesDisplayName,
            diet.dietOwnerName
        )
        dietDescription.text = dietDescriptionText
    }

    override fun setupCancelDeliveryButton(
        binding: ItemMenuDeliveryOptionsBinding,
        changeDateVisible: Boolean,
        changeDateEnabled: Boolean,
        styleProvider: StyleProvider,
        onChangeDeliveryDateClicked: () -> Unit,
        onWhatsAppClicked: () -> Unit
    ) {
        // Visibility and enabled state are independent, so a hidden button is still styled and
        // still given a listener.
        binding.cancelDeliveryParent.isVisible = changeDateVisible
        if (changeDateEnabled) {
            binding.cancelDeliveryBackground.setBackgroundColor(styleProvider.mainColor)
            binding.cancelDeliveryIcon.setColorFilter(styleProvider.foregroundColor)
            binding.cancelDeliveryText.setTextColor(styleProvider.foregroundColor)
            binding.cancelDeliveryParent.setOnClickListener {
                onChangeDeliveryDateClicked()
            }
        } else {
            binding.cancelDeliveryBackground.setBackgroundColor(styleProvider.disabledViewBackgroundColor)
            binding.cancelDeliveryIcon.setColorFilter(styleProvider.disabledViewTextColor)
            binding.cancelDeliveryText.setTextColor(styleProvider.disabledViewTextColor)
            // An empty listener replaces any callback attached by an earlier enabled bind of the
            // same binding, so a disabled button does nothing on tap.
            binding.cancelDeliveryParent.setOnClickListener {  }
        }
    }

    override fun setupChangeDeliveryAddressButton(
        binding: ItemMenuDeliveryOptionsBinding,
        changeDeliveryVisible: Boolean,
        changeDeliveryEnabled: Boolean,
        styleProvider: StyleProvider,
        onChangeDeliveryMethodClicked: () -> Unit,
        onPauseMealPlanCLicked: () -> Unit,
        onChangeDeliveryDateClicked: () -> Unit,
        postponeDeliveryEnabledFM: Boolean,
        changeDateVisible: Boolean
    ) {
        // Follows the same pattern as the cancel button, driven by changeDeliveryVisible and
        // changeDeliveryEnabled; taps call onChangeDeliveryMethodClicked.
        binding.changeDeliveryAddressParent.isVisible = changeDeliveryVisible

        if (changeDeliveryEnabled) {
            binding.changeDeliveryAddressBackground.setBackgroundColor(styleProvider.mainColor)
            binding.changeDeliveryAddressIcon.setColorFilter(styleProvider.foregroundColor)
            binding.changeDeliveryAddressText.setTextColor(styleProvider.foregroundColor)
            binding.changeDeliveryAddressParent.setOnClickListener {
                onChangeDeliveryMethodClicked()
            }
        } else {
            binding.changeDeliveryAddressBackground.setBackgroundColor(styleProvider.disabledViewBackgroundColor)
            binding.changeDeliveryAddressIcon.setColorFilter(styleProvider.disabledViewTextColor)
            binding.changeDeliveryAddressText.setTextColor(styleProvider.disabledViewTextColor)
            // As with the cancel button, the empty listener overrides any listener set by an
            // earlier enabled bind.
            binding.changeDeliveryAddressParent.setOnClickListener {  }
        }
    }
}
