/*
 * Binds the selected delivery address row of the order details list from a
 * UiOrderDetailsDeliveryAddress item. The item pairs each optional address field with a show flag.
 * A field's TextView is visible only when its flag is set and its value is present, and it then
 * shows a localized prefix, a colon and the value in a bold typeface. The views for user, company
 * and invoice data in the same layout are hidden on every bind. DeliveryAddressFeature decides
 * whether delivery times are visible and supplies the label for the note field.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.databinding.ItemSelectedDeliveryAddressBinding
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsDeliveryAddress
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItem
import pl.garrofen.utils.CustomTypefaceSpan

class OrderDetailsDeliveryAddressDelegate(
    private val deliveryAddressFeature: DeliveryAddressFeature,
) : AdapterDelegate<UiOrderDetailsItem> {

    override fun isForViewType(item: UiOrderDetailsItem): Boolean {
        return item is UiOrderDetailsDeliveryAddress
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            binding = ItemSelectedDeliveryAddressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(item: UiOrderDetailsItem, holder: RecyclerView.ViewHolder) {
        // Smart-cast both arguments. A call with another item or holder type throws
        // ClassCastException.
        item as UiOrderDetailsDeliveryAddress
        holder as ViewHolder

        val binding = holder.binding
        // The shared layout also has user and invoice views, which this row never fills, so they
        // are set to GONE on each bind.
        hideNoSessionViews(binding)

        binding.formattedAddress.text = item.repeatOrderAddressData.formattedAddress

        binding.staircase.setVisibilityAndText(
            context = binding.root.context,
            isVisible = item.showStaircaseOnAddressForm && item.staircase.isNotBlank(),
            prefixRes = R.string.addressstaircase,
            text = item.staircase
        )

        binding.floor.setVisibilityAndText(
            context = binding.root.context,
            isVisible = item.showFloorOnAddressForm && item.floor.isNotBlank(),
            prefixRes = R.string.addressfloor,
            text = item.floor
        )

        binding.intercomCode.setVisibilityAndText(
            context = binding.root.context,
            isVisible = item.showStaircaseCodeOnAddressForm && item.staircaseCode.isNotBlank(),
            prefixRes = R.string.addressstaircaseCode,
            text = item.staircaseCode
        )

        binding.gateCode.setVisibilityAndText(
            context = binding.root.context,
            isVisible = item.showGateCodeOnAddressForm && item.gateCode.isNotBlank(),
            prefixRes = R.string.addressgateCode,
            text = item.gateCode
        )

        // Hours plus an optional localized day in parentheses. For example, hours "8:00-10:00" and
        // a day whose typeRes reads "X" give "8:00-10:00 (X)". With no day, an empty string is
        // appended. String + Spanny yields a plain String.
        binding.deliveryTimes.setVisibilityAndText(
            context = binding.root.context,
            isVisible = deliveryAddressFeature.isDeliveryTimesVisible(
                showDeliveryHoursOnAddressForm = item.showDeliveryHoursOnAddressForm,
                deliveryHoursIsNotBlank = item.deliveryHours.isNotBlank(),
            ),
            prefixRes = R.string.addressdeliveryHours,
            text = item.deliveryHours + (item.deliveryDay?.let { Spanny(" (").append(binding.root.context.getString(it.typeRes)).append(")") } ?: "")
        )

        // Visible only when the flag is set and placeOfDelivery is non-null. The text is its
        // resolved typeRes string, or empty when null.
        binding.deliveryPlace.setVisibilityAndText(
            context = binding.root.context,
            isVisible = item.showPlaceOfDeliveryOnAddressForm && item.placeOfDelivery?.typeRes != null,
            prefixRes = R.string.addressplaceOfDelivery,
            text = item.placeOfDelivery?.let { binding.root.context.getString(it.typeRes) }.orEmpty(),
        )

        binding.additionalInformation.setVisibilityAndText(
            context = binding.root.context,
            isVisible = item.showNoteOnAddressForm && item.note.isNotBlank(),
            prefixRes = deliveryAddressFeature.additionalInformationText,
            text = item.note,
        )
    }

    private fun hideNoSessionViews(binding: ItemSelectedDeliveryAddressBinding) {
        listOf(
            binding.userName,
            binding.userEmail,
            binding.userPhone,
            binding.userCompanyName,
            binding.userCompanyNip,
            binding.invoiceCheckBox,
        ).forEach { it.visibility = View.GONE }
    }

    /**
     * Sets visibility first and writes text only when visible. A hidden view keeps whatever text
     * an earlier bind gave it, but that text is never shown. fontRes defaults to bold for the
     * value part.
     */
    private fun TextView.setVisibilityAndText(
        context: Context,
        isVisible: Boolean,
        @StringRes prefixRes: Int,
        text: String,
        @FontRes fontRes: Int = R.font.bold,
    ) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            val font = ResourcesCompat.getFont(context, fontRes)!!
            this.text = concatenateText(
                prefixRes = prefixRes,
                text = text,
                context = context,
                typeface = font
            )
        }
    }

    /**
     * Builds "prefix: value", with only the value in a CustomTypefaceSpan. For example, a prefix
     * reading "Floor" with text "3" gives "Floor: 3", with "3" in the typeface. Blank text becomes
     * "-", which matters for fields whose visibility does not check blankness, such as delivery
     * times.
     */
    private fun concatenateText(
        @StringRes prefixRes: Int,
        text: String,
        context: Context,
        typeface: Typeface,
    ): Spanny {
        return Spanny(context.getString(prefixRes)).append(": ")
            .append(text.dashIfBlank(), CustomTypefaceSpan(typeface))
    }

    private fun concatenateText(
        text1: String,
        text2: String,
    ): Spanny = Spanny(text1).append(" ").append(text2)


    private fun String.dashIfBlank() = if (isBlank()) "-" else this

    /**
     * Inner so it belongs to this delegate. It keeps the binding so that onBindViewHolder can
     * reach the views without looking them up.
     */
    inner class ViewHolder(val binding: ItemSelectedDeliveryAddressBinding) : RecyclerView.ViewHolder(binding.root)

}
