/*
 * Binds the selected-pickup-point row of the order summary list to its views. The adapter routes
 * items here through isForViewType, inflates the row in onCreateViewHolder, and fills it in
 * onBindViewHolder. Binding sets the user contact lines, the invoice checkbox, a tappable name
 * with an info icon, the formatted address and the edit button. Clicks are forwarded to the
 * constructor callbacks, and styleProvider supplies the main colour and the checkbox style.
 * hasSession and invoiceCheckboxVisible are fixed for the delegate instance, so every row bound by
 * it shares them.
 */
package pl.garrofen.feature.ordersummary.ui.delegates

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemOrderSummarySelectedPickupPointBinding
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint
import pl.garrofen.utils.CenteredImageSpan
import pl.garrofen.utils.CustomTypefaceSpan

class SelectedPickupPointDelegate(
    private val styleProvider: StyleProvider,
    private val onEditDeliveryAddressClicked: (pickupPointId: Long?, containerId: Long?) -> Unit,
    private val pickupPointNameClicked: (UiSelectedPickupPoint) -> Unit,
    private val hasSession: Boolean,
    private val onInvoiceCheckboxClicked: () -> Unit,
    private val invoiceCheckboxVisible: Boolean,
    private val orderSummaryFeature: OrderSummaryFeature,
) : AdapterDelegate<UiOrderSummaryItem> {

    companion object {
        /**
         * Joins city and address, e.g. "Krakow" and "Main 1" give "Krakow, Main 1".
         */
        private const val ADDRESS_TEMPLATE = "%s, %s"
    }

    override fun isForViewType(item: UiOrderSummaryItem): Boolean {
        return item is UiSelectedPickupPoint
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemOrderSummarySelectedPickupPointBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: UiOrderSummaryItem,
        holder: RecyclerView.ViewHolder,
    ) {
        // The cast depends on isForViewType sending only UiSelectedPickupPoint items here; any
        // other item would throw ClassCastException.
        item as UiSelectedPickupPoint
        with((holder as ViewHolder).binding) {
            populateUserData(this, item)
            setupInvoiceCheckbox(
                invoiceCheckBox = invoiceCheckBox,
                isCheckboxChecked = item.invoiceSelected,
                hasSession = hasSession,
                invoiceCheckBoxVisible = invoiceCheckboxVisible,
            )
            // The name is followed by the whitespace string and an ic_info image span tinted with
            // the main colour.
            name.text = root.context.run {
                Spanny(item.name)
                    .append(getString(R.string.whiteSpace))
                    .append(
                        "",
                        CenteredImageSpan(
                            this,
                            R.drawable.ic_info,
                            mainColor = styleProvider.mainColor
                        ),
                    )
            }
            // The whole name view, icon included, reports the tapped item.
            name.setOnClickListener { pickupPointNameClicked(item) }
            address.text = getPickupPointAddress(item.city, item.address)
            setViewsVisibility(this, item)
            // The edit button is hidden in order-more-meals mode but still styled and given a
            // listener.
            editDeliveryAddress.visibility = if (!item.isOrderMoreMealsMode) View.VISIBLE else View.GONE
            editDeliveryAddress.setTextColor(styleProvider.mainColor)
            editDeliveryAddress.strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
            editDeliveryAddress.setOnClickListener {
                // The first argument is always null and the item's pickupPointId goes in the
                // second position.
                onEditDeliveryAddressClicked(null, item.pickupPointId)
            }
        }
    }

    /**
     * The name is hidden when blank; the address is hidden only when both address and city are
     * blank.
     */
    private fun setViewsVisibility(
        binding: ItemOrderSummarySelectedPickupPointBinding,
        item: UiSelectedPickupPoint
    ) {
        with(binding) {
            name.visibility = if (item.name.isNotBlank()) View.VISIBLE else View.GONE
            address.visibility =
                if (!(item.address.isBlank() && item.city.isBlank())) View.VISIBLE else View.GONE
        }
    }

    /**
     * If either part is blank, the other is returned alone, e.g. city "" and address "Main 1" give
     * "Main 1". If both are blank, ifBlank turns whitespace-only input into "".
     */
    private fun getPickupPointAddress(city: String, address: String): String {
        return when {
            city.isBlank() || address.isBlank() -> city.ifBlank { address }.ifBlank { "" }
            else -> String.format(ADDRESS_TEMPLATE, city, address)
        }
    }

    /**
     * Each contact line is shown only when its field is non-blank, so a null userData hides them
     * all. The name line needs both first and last name.
     */
    private fun populateUserData(
        binding: ItemOrderSummarySelectedPickupPointBinding,
        item: UiSelectedPickupPoint
    ) {
        with(binding) {
            userName.text = root.context.run {
                getString(R.string.textWithSpace, item.userData?.firstName ?: "" , item.userData?.lastName ?: "")
            }
            userName.visibility =
                if (!item.userData?.firstName.isNullOrBlank() && !item.userData?.lastName.isNullOrBlank()) View.VISIBLE else View.GONE
            setVisibilityAndText(
                textView = userEmail,
                context = root.context,
                isVisible = !item.userData?.email.isNullOrBlank(),
                prefixRes = R.string.useremail,
                text = item.userData?.email ?: "",
            )
            setVisibilityAndText(
                textView = userPhone,
                context = root.context,
                isVisible = !item.userData?.phoneNumber.isNullOrBlank(),
                prefixRes = orderSummaryFeature.getUserPhoneText(),
                text = root.context.getString(
                    R.string.textWithSpace,
                    "+" + " " + (item.userData?.callingCode?.countryCallingCode ?: ""),
                    item.userData?.phoneNumber ?: ""
                ),
            )
            setVisibilityAndText(
                textView = userCompanyName,
                context = root.context,
                isVisible = !item.userData?.companyName.isNullOrBlank(),
                prefixRes = R.string.usercompanyName,
                text = item.userData?.companyName ?: "",
            )
            setVisibilityAndText(
                textView = userCompanyNip,
                context = root.context,
                isVisible = !item.userData?.nipNumber.isNullOrBlank(),
                prefixRes = R.string.usernip,
                text = item.userData?.nipNumber ?: "",
            )
        }
    }

    /**
     * The checkbox shows only when there is no session and the delegate flag allows it. Its
     * checked state comes from the item, and clicks report no state.
     */
    private fun setupInvoiceCheckbox(
        invoiceCheckBox: CheckBox,
        isCheckboxChecked: Boolean,
        hasSession: Boolean,
        invoiceCheckBoxVisible: Boolean,
    ) {
        styleProvider.styleCheckBox(invoiceCheckBox)
        invoiceCheckBox.visibility =
            if (!hasSession && invoiceCheckBoxVisible) View.VISIBLE else View.GONE
        invoiceCheckBox.isChecked = isCheckboxChecked
        // Each bind replaces the listener, so a recycled holder does not keep an earlier one.
        invoiceCheckBox.setOnClickListener { onInvoiceCheckboxClicked() }
    }

    /**
     * Text is set only when the view is visible, so a hidden view keeps whatever text it had
     * before. The !! throws if the font resource cannot be loaded.
     */
    private fun setVisibilityAndText(
        textView: TextView,
        context: Context,
        isVisible: Boolean,
        @StringRes prefixRes: Int,
        text: String,
        @FontRes fontRes: Int = R.font.bold,
    ) {
        textView.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            textView.text = concatenateText(
                prefixRes = prefixRes,
                text = text,
                context = context,
                typeface = ResourcesCompat
                    .getFont(context, fontRes)!!,
            )
        }
    }

    /**
     * Builds "prefix: value" with only the value in the given typeface. A blank value shows as a
     * dash, e.g. prefix "Email" and text "" give "Email: -".
     */
    private fun concatenateText(
        @StringRes prefixRes: Int,
        text: String,
        context: Context,
        typeface: Typeface,
    ) = Spanny(context.getString(prefixRes)).append(": ")
        .append(text.dashIfBlank(), CustomTypefaceSpan(typeface))

    private fun String.dashIfBlank(): String {
        return if (isBlank()) "-" else this
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the views after casting the holder.
     */
    inner class ViewHolder(val binding: ItemOrderSummarySelectedPickupPointBinding) : RecyclerView.ViewHolder(binding.root)
}
