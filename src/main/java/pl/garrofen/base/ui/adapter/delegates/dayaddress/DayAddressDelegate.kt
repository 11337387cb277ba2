/*
 * Binds one delivery-address row in a RecyclerView list: address details as labelled lines, plus
 * two action buttons for cancelling the delivery and changing the address. The adapter calls bind
 * for each UiDayAddress. bind first hides the views this row does not use, then sets up the
 * buttons, then shows or hides each detail line. Each line's prefix is a label and its value is
 * drawn in a custom typeface. Two company feature flags are read once when the delegate is built
 * and apply to every row.
 */
package pl.garrofen.base.ui.adapter.delegates.dayaddress

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.binaryfork.spanny.Spanny

import pl.garrofen.R
import pl.garrofen.base.ui.list.TypeBoundAdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemSelectedDeliveryAddressBinding
import pl.garrofen.databinding.LayoutDietDetailsActionButtonBinding
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeature
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.CustomTypefaceSpan

class DayAddressDelegate(
    private val styleProvider: StyleProvider,
    private val changeDeliveryAddressClicked: () -> Unit,
    private val cancelDeliveryClicked: () -> Unit,
    private val dietDetailsFeature: DietDetailsFeature,
    private val deliveryAddressFeature: DeliveryAddressFeature,
    appPreferences: AppPreferences
) : TypeBoundAdapterDelegate<UiDayAddress, DayAddressDelegate.DayAddressViewHolder>(
    UiDayAddress::class,
    { inflater, parent ->
        DayAddressDelegate.DayAddressViewHolder(
            ItemSelectedDeliveryAddressBinding.inflate(inflater, parent, false)
        )
    }
) {
    // Read once at construction, so a later change to the stored company setting only takes effect
    // after a new delegate is created.
    private val customerAppMoveDeliveryDateAvailable = appPreferences.companyStorage.customerAppMoveDeliveryDateAvailable
    private val customerAppChangeDeliveryAddressAvailable = appPreferences.companyStorage.customerAppChangeDeliveryAddressAvailable

    // Every view's visibility, text and listener is set on each call, because recycled view
    // holders keep whatever the previous item left on them.
    override fun bind(
        item: UiDayAddress,
        holder: DayAddressViewHolder
    ) {
        holder.binding.run {
            // The shared layout also holds user and invoice fields that this row never shows, so
            // they are hidden before anything else is bound.
            hideNoSessionViews(this)
            setupActionButtons(item, this)
            formattedAddress.text = item.formattedAddress
            staircase.setVisibilityAndText(
                root.context,
                item.showStaircaseOnAddressForm && !item.staircase.isNullOrBlank(),
                R.string.addressstaircase,
                item.staircase.orEmpty()
            )
            floor.setVisibilityAndText(
                root.context,
                item.showFloorOnAddressForm && !item.floor.isNullOrBlank(),
                R.string.addressfloor,
                item.floor.orEmpty()
            )
            intercomCode.setVisibilityAndText(
                root.context,
                item.showStaircaseCodeOnAddressForm && !item.staircaseCode.isNullOrBlank(),
                R.string.addressstaircaseCode,
                item.staircaseCode.orEmpty()
            )
            gateCode.setVisibilityAndText(
                root.context,
                item.showGateCodeOnAddressForm && !item.gateCode.isNullOrBlank(),
                R.string.addressgateCode,
                item.gateCode.orEmpty()
            )
            // Item's deliveryHours is joined to the Spanny by String concatenation, so the result
            // is a plain String; for example, hours "8-10" and a day label X become "8-10 (X)". If
            // deliveryDay is null, the parentheses are empty.
            deliveryTimes.setVisibilityAndText(
                root.context,
                deliveryAddressFeature.isDeliveryTimesVisible(item.showDeliveryHoursOnAddressForm, !item.deliveryHours.isNullOrBlank()),
                R.string.addressdeliveryHours,
                item.deliveryHours + Spanny().append(" (").also { spanny ->
                    item.deliveryDay?.let { spanny.append(root.context.getString(it.typeRes)) }
                }.append(")")
            )
            // Visibility depends only on placeOfDelivery being non-null; its label comes from the
            // enum's typeRes string.
            deliveryPlace.setVisibilityAndText(
                root.context,
                item.showPlaceOfDeliveryOnAddressForm && item.placeOfDelivery != null,
                R.string.addressplaceOfDelivery,
                item.placeOfDelivery?.let { root.context.getString(it.typeRes) }.orEmpty()
            )
            // Unlike the other lines, the prefix resource comes from deliveryAddressFeature
            // instead of a fixed string.
            additionalInformation.setVisibilityAndText(
                root.context,
                item.showNoteOnAddressForm && !item.note.isNullOrBlank(),
                deliveryAddressFeature.additionalInformationText,
                item.note.orEmpty()
            )
        }
    }

    private fun setupActionButtons(item: UiDayAddress, binding: ItemSelectedDeliveryAddressBinding) {
        binding.cancelDeliveryButton.run {
            root.apply {
                // Shown only when the company flag is on, the item is not a subscription and its
                // menuType is not "ALA_CARTE"; otherwise the view is GONE.
                visibility = if (customerAppMoveDeliveryDateAvailable && !item.isSubscription && item.menuType != "ALA_CARTE") View.VISIBLE else View.GONE
                context?.let { buttonTitle.apply { dietDetailsFeature.setUpButtonChangeDeliveryDate(this, it) } }
            }
            buttonIcon.setImageDrawable(styleProvider.styledDrawable(R.drawable.ic_cancel_delievery))
            // Enabled state comes from dietDetailsFeature. When it is disabled the listener is set
            // to null, so a recycled row never keeps a click handler from an enabled item.
            dietDetailsFeature.cancelDeliveryEnabled(item.availableForCancel, item.numberOfOrderPeriodDays).also {
                styleButtonState(it, this)
                if (it) root.setOnClickListener { cancelDeliveryClicked() } else root.setOnClickListener(null)
            }
        }
        binding.changeDeliveryAddressButton.run {
            // Visibility follows only the company flag. Enabled styling and the click handler
            // follow item.availableForAddressChange.
            root.visibility = if (customerAppChangeDeliveryAddressAvailable) View.VISIBLE else View.GONE
            buttonTitle.text = root.context.getString(R.string.deliverychangeDeliveryMethod)
            buttonIcon.setImageDrawable(styleProvider.styledDrawable(R.drawable.ic_calendar_delivery_day))
            styleButtonState(item.availableForAddressChange, this)
            if (item.availableForAddressChange) root.setOnClickListener { changeDeliveryAddressClicked() } else root.setOnClickListener(null)
        }
    }

    // Enabled buttons use the main colour as background and the foreground colour for icon and
    // title. Disabled buttons use the disabled palette for both.
    private fun styleButtonState(isEnabled: Boolean, button: LayoutDietDetailsActionButtonBinding) {
        if (isEnabled) {
            button.root.backgroundTintList = ColorStateList.valueOf(styleProvider.mainColor)
            button.buttonIcon.setColorFilter(styleProvider.foregroundColor)
            button.buttonTitle.setTextColor(styleProvider.foregroundColor)
        } else {
            button.root.backgroundTintList = ColorStateList.valueOf(styleProvider.disabledViewBackgroundColor)
            button.buttonIcon.setColorFilter(styleProvider.disabledViewTextColor)
            button.buttonTitle.setTextColor(styleProvider.disabledViewTextColor)
        }
    }

    private fun hideNoSessionViews(binding: ItemSelectedDeliveryAddressBinding) {
        binding.run {
            listOf(userName, userEmail, userPhone, userCompanyName, userCompanyNip, invoiceCheckBox).forEach { it.visibility = View.GONE }
        }
    }

    // When hidden, the old text is left in place. getFont is force-unwrapped, so a font resource
    // that cannot be loaded throws here.
    private fun TextView.setVisibilityAndText(context: Context, isVisible: Boolean, prefixRes: Int, text: String, fontRes: Int = R.font.bold) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            this.text = concatenateText(prefixRes, text, context, ResourcesCompat.getFont(context, fontRes)!!)
        }
    }

    // Builds "<prefix>: <value>", with only the value in the given typeface; for example, value
    // "3" becomes the label, then ": ", then a bold "3".
    private fun concatenateText(prefixRes: Int, text: String, context: Context, typeface: Typeface): Spanny = Spanny(context.getString(prefixRes)).append(": ").append(
        text.dashIfBlank(),
        CustomTypefaceSpan(typeface)
    )

    // A blank value is shown as "-", so a visible line never ends right after the colon.
    private fun String.dashIfBlank(): String {
        return if (isBlank()) "-" else this
    }

    // Holds the generated binding so bind can reach the row's views directly.
    class DayAddressViewHolder(
        val binding: ItemSelectedDeliveryAddressBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
