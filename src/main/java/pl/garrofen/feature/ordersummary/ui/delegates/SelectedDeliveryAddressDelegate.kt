/*
 * Renders the order-summary row for the chosen delivery address: the address lines, the user's
 * contact and company details, an edit button and an invoice checkbox. The adapter routes
 * UiSelectedDeliveryAddress items here through isForViewType, and onCreateViewHolder inflates the
 * binding. onBindViewHolder then fills it through four helpers in a fixed order. Most detail rows
 * go through setVisibilityAndText, which hides a row when its condition is false and otherwise
 * writes "prefix: value" with the value in a custom typeface span. Clicks are passed on to the
 * constructor callbacks, and the hasSession and invoiceCheckboxVisible flags stay fixed for the
 * delegate's lifetime.
 */
package pl.garrofen.feature.ordersummary.ui.delegates

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import com.google.android.material.button.MaterialButton
import kotlin.Unit
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemOrderSummarySelectedDeliveryAddressBinding
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedDeliveryAddress
import pl.garrofen.utils.CustomTypefaceSpan

/**
 * The delegate holds no per-item state, so one instance can bind any number of rows; each bind
 * fully rewrites every view it touches.
 */
class SelectedDeliveryAddressDelegate(
    private val styleProvider: StyleProvider,
    private val onEditDeliveryAddressClicked: (Long, Long?) -> Unit,
    private val onInvoiceCheckboxClicked: () -> Unit,
    private val hasSession: Boolean,
    private val invoiceCheckboxVisible: Boolean,
    private val orderSummaryFeature: OrderSummaryFeature,
) : AdapterDelegate<UiOrderSummaryItem> {

    override fun isForViewType(item: UiOrderSummaryItem) = item is UiSelectedDeliveryAddress

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ItemOrderSummarySelectedDeliveryAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ViewHolder(it) }

    /**
     * Both casts are unchecked, so this relies on the adapter pairing only items accepted by
     * isForViewType with holders made by onCreateViewHolder; any other pairing throws
     * ClassCastException.
     */
    override fun onBindViewHolder(item: UiOrderSummaryItem, holder: RecyclerView.ViewHolder) {
        (item as UiSelectedDeliveryAddress)
        (holder as ViewHolder).binding.apply {
            populateAddressData(this, item)
            setupEditDeliveryAddressButton(item, editDeliveryAddress)
            populateUserData(this, item)
            setupInvoiceCheckbox(
                invoiceCheckBox,
                item.invoiceSelected,
                hasSession,
                invoiceCheckboxVisible,
            )
        }
    }

    private fun populateAddressData(
        binding: ItemOrderSummarySelectedDeliveryAddressBinding,
        item: UiSelectedDeliveryAddress
    ) {
        binding.apply {
            formattedAddress.text = item.formattedAddress
            // Each optional row below is shown only when its form flag is on and its value is
            // non-blank, so a flag alone never produces an empty row.
            staircase.setVisibilityAndText(
                root.context,
                item.showStaircaseOnAddressForm && !item.staircase.isNullOrBlank(),
                R.string.addressstaircase,
                item.staircase,
            )
            floor.setVisibilityAndText(
                root.context,
                item.showFloorOnAddressForm && !item.floor.isNullOrBlank(),
                R.string.addressfloor,
                item.floor,
            )
            intercomCode.setVisibilityAndText(
                root.context,
                item.showStaircaseCodeOnAddressForm && !item.staircaseCode.isNullOrBlank(),
                R.string.addressstaircaseCode,
                item.staircaseCode,
            )
            gateCode.setVisibilityAndText(
                root.context,
                item.showGateCodeOnAddressForm && !item.gateCode.isNullOrBlank(),
                R.string.addressgateCode,
                item.gateCode,
            )
            // The text concatenates the hours with the feature's day text and is built even when
            // the row stays hidden. Visibility checks only deliveryHours, so a null hours value
            // never reaches the screen.
            deliveryTimes.setVisibilityAndText(
                root.context,
                item.showDeliveryHoursOnAddressForm && !item.deliveryHours.isNullOrBlank(),
                orderSummaryFeature.getDeliveryTimesPrefixRes(),
                item.deliveryHours + orderSummaryFeature.getDeliveryHoursText(
                    root.context,
                    item.deliveryDay,
                ),
            )
            // The displayed value is the string resource named by the place type's typeRes. The
            // empty fallback is used only when the row is hidden.
            deliveryPlace.setVisibilityAndText(
                root.context,
                item.showPlaceOfDeliveryOnAddressForm && item.placeOfDelivery != null,
                R.string.addressplaceOfDelivery,
                item.placeOfDelivery?.let { root.context.getString(it.typeRes) } ?: "",
            )

            additionalInformation.setVisibilityAndText(
                root.context,
                item.showNoteOnAddressForm && !item.note.isNullOrBlank(),
                orderSummaryFeature.getAdditionalInformationText(),
                item.note,
            )
        }
    }

    private fun setupEditDeliveryAddressButton(
        item: UiSelectedDeliveryAddress,
        editDeliveryAddress: MaterialButton
    ) = editDeliveryAddress.apply {
        // The button is hidden in order-more-meals mode. Its click always reports the address id
        // with null as the second argument.
        isVisible = !item.isOrderMoreMealsMode
        setTextColor(styleProvider.mainColor)
        strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
        setOnClickListener { onEditDeliveryAddressClicked.invoke(item.userAddressId, null) }
    }

    private fun populateUserData(
        binding: ItemOrderSummarySelectedDeliveryAddressBinding,
        item: UiSelectedDeliveryAddress
    ) {
        binding.apply {
            // The full name is formatted from first and last name, with missing parts turned into
            // empty strings. The next statement shows it only when both parts are non-blank, so a
            // half-filled name is never displayed.
            userName.text = root.context.getString(
                R.string.textWithSpace,
                "${item.userData?.firstName ?: ""}",
                "${item.userData?.lastName ?: ""}",
            )

            userName.isVisible =
                !item.userData?.firstName.isNullOrBlank() && !item.userData?.lastName.isNullOrBlank()

            userEmail.setVisibilityAndText(
                root.context,
                !item.userData?.email.isNullOrBlank(),
                R.string.useremail,
                "${item.userData?.email ?: ""}",
            )

            // The value is the calling code after "+ ", then the number. If the calling code is
            // missing, the text still begins with "+ ".
            userPhone.setVisibilityAndText(
                root.context,
                !item.userData?.phoneNumber.isNullOrBlank(),
                orderSummaryFeature.getUserPhoneText(),
                root.context.getString(
                    R.string.textWithSpace,
                    "+ ${item.userData?.callingCode?.countryCallingCode ?: ""}",
                    "${item.userData?.phoneNumber ?: ""}",
                )
            )

            userCompanyName.setVisibilityAndText(
                root.context,
                !item.userData?.companyName.isNullOrBlank(),
                R.string.usercompanyName,
                "${item.userData?.companyName ?: ""}",
            )

            userCompanyNip.setVisibilityAndText(
                root.context,
                !item.userData?.nipNumber.isNullOrBlank(),
                R.string.usernip,
                "${item.userData?.nipNumber ?: ""}",
            )
        }
    }

    private fun setupInvoiceCheckbox(
        invoiceCheckBox: CheckBox,
        isCheckboxChecked: Boolean,
        hasSession: Boolean,
        invoiceCheckBoxVisible: Boolean
    ) = invoiceCheckBox.apply {
        styleProvider.styleCheckBox(this)
        // A session always hides the checkbox; without one, the constructor flag decides.
        isVisible = when {
            hasSession -> false
            else -> invoiceCheckBoxVisible
        }
        // The checked state is set before the listener is attached. Setting isChecked does not
        // fire an OnClickListener, so rebinding never calls onInvoiceCheckboxClicked.
        isChecked = isCheckboxChecked
        setOnClickListener { onInvoiceCheckboxClicked() }
    }

    /**
     * The prefix font defaults to R.font.bold unless a caller passes another font resource.
     */
    private fun TextView.setVisibilityAndText(
        context: Context,
        isVisible: Boolean,
        @StringRes prefixRes: Int,
        text: String?,
        @FontRes fontRes: Int = R.font.bold,
    ) {
        this.isVisible = isVisible
        // The font is loaded only for visible rows, and the !! throws if the font resource cannot
        // be resolved. A hidden row keeps whatever text it had before.
        if (isVisible) {
            val typeface = ResourcesCompat.getFont(context, fontRes)!!
            setText(context.concatenateText(prefixRes, text, typeface))
        }
    }

    /**
     * For example, if the prefix resource reads "Floor" and the text is "3", the result is "Floor:
     * 3" with only "3" carrying the typeface span.
     */
    private fun Context.concatenateText(
        @StringRes prefixRes: Int,
        text: String?,
        typeface: Typeface,
    ): Spanny =
        Spanny(getString(prefixRes))
            .append(": ")
            .append(
                dashIfBlank(text),
                CustomTypefaceSpan(typeface),
            )

    /**
     * Null, empty and whitespace-only input all become "-", so a row never ends right after the
     * colon.
     */
    private fun dashIfBlank(text: String?) = if (text.isNullOrBlank()) "-" else text

    /**
     * Keeping the binding lets onBindViewHolder reach every view directly instead of looking views
     * up on each bind.
     */
    inner class ViewHolder(
        val binding: ItemOrderSummarySelectedDeliveryAddressBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
