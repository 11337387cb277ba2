/*
 * Renders one pickup-point day as a RecyclerView row, matched by the UiDayPickupPoint type. bind
 * fills a tappable name with a trailing info icon, a combined city/address line, row visibility,
 * and two action buttons. Button visibility comes from company settings read once at construction.
 * Whether each button is enabled comes from the item and DietDetailsFeature, and shared styling
 * plus listener resetting keep recycled rows consistent.
 */
package pl.garrofen.base.ui.adapter.delegates.daypickuppoint

import android.content.res.ColorStateList
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.binaryfork.spanny.Spanny

import pl.garrofen.R
import pl.garrofen.base.ui.list.TypeBoundAdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemSelectedPickupPointBinding
import pl.garrofen.databinding.LayoutDietDetailsActionButtonBinding
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeature
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.CenteredImageSpan

class DayPickupPointDelegate(
    private val styleProvider: StyleProvider,
    private val changeDeliveryAddressClicked: () -> Unit,
    private val cancelDeliveryClicked: () -> Unit,
    private val dietDetailsFeature: DietDetailsFeature,
    private val pickupPointNameClicked: (UiDayPickupPoint) -> Unit,
    appPreferences: AppPreferences,
) : TypeBoundAdapterDelegate<UiDayPickupPoint, DayPickupPointDelegate.DayPickupPointViewHolder>(
    type = UiDayPickupPoint::class,
    viewHolderFactory = { inflater, parent ->
        DayPickupPointViewHolder(
            binding = ItemSelectedPickupPointBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }
) {
    // Both flags are copied into vals when the delegate is built, so every bind uses the settings
    // as they were at that moment.
    private val customerAppMoveDeliveryDateAvailable = appPreferences.companyStorage.customerAppMoveDeliveryDateAvailable
    private val customerAppChangeDeliveryAddressAvailable = appPreferences.companyStorage.customerAppChangeDeliveryAddressAvailable

    override fun bind(item: UiDayPickupPoint, holder: DayPickupPointViewHolder) {
        holder.binding.apply {
            // Name text is the item name, a whitespace resource, then an icon span tinted with
            // mainColor, and the whole view invokes pickupPointNameClicked.
            name.text = Spanny(item.name).apply {
                append(holder.itemView.context.getString(R.string.whiteSpace))
                append(
                    "", CenteredImageSpan(
                        root.context,
                        R.drawable.ic_info,
                        mainColor = styleProvider.mainColor
                    )
                )
            }
            name.setOnClickListener { pickupPointNameClicked(item) }

            address.text = getPickupPointAddress(
                item.city,
                item.address,
            )
            // Runs after the text is set, so a blank name hides the row even though the built text
            // still holds the space and icon.
            handleViewsVisibility(holder.binding, item)

            setupActionButtons(item, holder.binding)
        }
    }
    
    private fun setupActionButtons(item: UiDayPickupPoint, binding: ItemSelectedPickupPointBinding) {
        binding.cancelDeliveryButton.apply {
            // Shown only when all three hold: for example, a subscription item or menuType
            // "ALA_CARTE" hides it even with the setting on.
            root.visibility = if (customerAppMoveDeliveryDateAvailable && !item.isSubscription && item.menuType != "ALA_CARTE") View.VISIBLE else View.GONE

            // The title is delegated to DietDetailsFeature and skipped if the context is null.
            root.context?.let { context ->
                dietDetailsFeature.setUpButtonChangeDeliveryDate(buttonTitle, context)
            }
            buttonIcon.setImageDrawable(styleProvider.styledDrawable(R.drawable.ic_cancel_delievery))
            // DietDetailsFeature decides from the item's cancel availability and its number of
            // order-period days.
            val enabled = dietDetailsFeature.cancelDeliveryEnabled(item.availableForCancel, item.numberOfOrderPeriodDays)
            styleButtonState(enabled, this)
            if (enabled) {
                root.setOnClickListener { cancelDeliveryClicked() }
            } else {
                // Listeners must be cleared because holders are recycled, and a view last bound to
                // an enabled item would otherwise keep firing.
                root.setOnClickListener(null)
            }
        }

        binding.changeDeliveryAddressButton.apply {
            // Visibility depends only on the company setting, while enabled state follows
            // item.availableForAddressChange.
            root.visibility = if (!customerAppChangeDeliveryAddressAvailable) View.GONE else View.VISIBLE

            buttonTitle.text = root.context.getString(R.string.deliverychangeDeliveryMethod)
            buttonIcon.setImageDrawable(styleProvider.styledDrawable(R.drawable.ic_calendar_delivery_day))
            styleButtonState(item.availableForAddressChange, this)
            if (item.availableForAddressChange) {
                root.setOnClickListener { changeDeliveryAddressClicked() }
            } else {
                root.setOnClickListener(null)
            }
        }
    }

    // Both branches set the tint, icon filter and text colour, so a recycled button never keeps
    // colours from its previous state.
    private fun styleButtonState(
        isEnabled: Boolean,
        button: LayoutDietDetailsActionButtonBinding
    ) {
        if (isEnabled) {
            button.root.backgroundTintList = ColorStateList.valueOf(styleProvider.mainColor)
            button.buttonIcon.setColorFilter(styleProvider.foregroundColor)
            button.buttonTitle.setTextColor(styleProvider.foregroundColor)
        } else {
            button.root.backgroundTintList =
                ColorStateList.valueOf(styleProvider.disabledViewBackgroundColor)
            button.buttonIcon.setColorFilter(styleProvider.disabledViewTextColor)
            button.buttonTitle.setTextColor(styleProvider.disabledViewTextColor)
        }
    }

    private fun handleViewsVisibility(binding: ItemSelectedPickupPointBinding, item: UiDayPickupPoint) {
        binding.name.visibility = if (item.name.isNotBlank()) View.VISIBLE else View.GONE
        // Address hides only when city and address are both blank, which is the case where
        // getPickupPointAddress returns an empty string.
        binding.address.visibility =
            if (item.address.isBlank() && item.city.isBlank()) View.GONE else View.VISIBLE
    }

    // City "Gdańsk" with address "Long 5" gives "Gdańsk, Long 5". If only one is non-blank, that
    // one is returned alone, and if both are blank the result is empty.
    private fun getPickupPointAddress(city: String, address: String) = when {
        city.isNotBlank() && address.isNotBlank() -> String.format(ADDRESS_TEMPLATE, city, address)
        city.isNotBlank() -> city
        address.isNotBlank() -> address
        else -> ""
    }

    // Holds the inflated binding so bind can reach the views without lookups.
    class DayPickupPointViewHolder(
        val binding: ItemSelectedPickupPointBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val ADDRESS_TEMPLATE = "%s, %s"
    }
}
