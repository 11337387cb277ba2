/*
 * Renders one delivery-address row of the choose-a-delivery-address list and reports taps back to
 * the caller. The adapter routes UiDeliveryAddress items here through isForViewType,
 * onCreateViewHolder inflates the item binding, and onBindViewHolder fills it. Each optional
 * detail line appears only when its form flag allows it and it has content, written as "Label:
 * value" with the value in a bold span. Taps on the row or its checkbox pass userAddressId to
 * onDeliveryAddressClicked.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemChooseADeliveryAddressBinding
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiChooseADeliveryAddressItem
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.utils.CustomTypefaceSpan

class DeliveryAddressDelegate(
    private val styleProvider: StyleProvider,
    private val onDeliveryAddressClicked: (Long) -> Unit,
    private val formatCurrency: (Number) -> String,
    private val deliveryAddressFeature: DeliveryAddressFeature
) : AdapterDelegate<UiChooseADeliveryAddressItem> {
    override fun isForViewType(item: UiChooseADeliveryAddressItem): Boolean {
        return item is UiDeliveryAddress
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ItemChooseADeliveryAddressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(item: UiChooseADeliveryAddressItem, holder: RecyclerView.ViewHolder) {
        // The cast relies on isForViewType routing only UiDeliveryAddress items here; any other
        // item type throws ClassCastException.
        item as UiDeliveryAddress
        val binding = (holder as ViewHolder).binding
        binding.formattedAddress.text = item.formattedAddress

        binding.staircase.setVisibilityAndText(
            binding.root.context,
            item.showStaircaseOnAddressForm && item.staircase.isNotBlank(),
            R.string.addressstaircase,
            item.staircase
        )
        binding.floor.setVisibilityAndText(
            binding.root.context,
            item.showFloorOnAddressForm && item.floor.isNotBlank(),
            R.string.addressfloor,
            item.floor
        )
        binding.intercomCode.setVisibilityAndText(
            binding.root.context,
            item.showStaircaseCodeOnAddressForm && item.staircaseCode.isNotBlank(),
            R.string.addressstaircaseCode,
            item.staircaseCode
        )
        binding.gateCode.setVisibilityAndText(
            binding.root.context,
            item.showGateCodeOnAddressForm && item.gateCode.isNotBlank(),
            R.string.addressgateCode,
            item.gateCode
        )
        // String plus a Spanny keeps only the Spanny's characters, so hours "8-10" with a day
        // whose string is "Mon" become "8-10 (Mon)"; with no day the hours stand alone. Whether
        // the line shows is left to isDeliveryTimesVisible.
        binding.deliveryTimes.setVisibilityAndText(
            binding.root.context,
            deliveryAddressFeature.isDeliveryTimesVisible(
                item.showDeliveryHoursOnAddressForm,
                item.deliveryHours.isNotBlank()
            ),
            R.string.addressdeliveryHours,
            item.deliveryHours +
                    if (item.deliveryDay != null) Spanny(" (").append(binding.root.context.getString(item.deliveryDay.typeRes)).append(")")
                    else ""
        )
        // Visible only when the flag is set and a place of delivery with a typeRes is present, and
        // the value is that resource's string. The empty fallback never reaches the view, since a
        // hidden view gets no new text.
        binding.deliveryPlace.setVisibilityAndText(
            binding.root.context,
            item.showPlaceOfDeliveryOnAddressForm && item.placeOfDelivery?.typeRes != null,
            R.string.addressplaceOfDelivery,
            item.placeOfDelivery?.let { binding.root.context.getString(it.typeRes) } ?: ""
        )
        binding.additionalInformation.setVisibilityAndText(
            binding.root.context,
            item.showNoteOnAddressForm && item.note.isNotBlank(),
            deliveryAddressFeature.additionalInformationText,
            item.note
        )

        // Unlike the optional lines, the cost line is always shown; the bold font resource must
        // resolve, since !! throws otherwise.
        binding.deliveryCost.text = concatenateText(
            R.string.deliverydeliveryCost,
            formatCurrency(item.deliveryCost),
            binding.root.context,
            ResourcesCompat.getFont(binding.root.context, R.font.bold)!!
        )

        // Listeners are replaced on every bind so a recycled holder reports the address it now
        // shows, not an earlier one.
        binding.checkBox.setOnClickListener {
            onDeliveryAddressClicked(item.userAddressId)
        }

        binding.root.setOnClickListener {
            onDeliveryAddressClicked(item.userAddressId)
        }

        // The check mark is reset from item.isSelected on each bind, so the toggle a tap causes
        // lasts only until the next rebind.
        binding.checkBox.isChecked = item.isSelected
        styleProvider.styleCheckBox(binding.checkBox)
    }

    inner class ViewHolder(
        val binding: ItemChooseADeliveryAddressBinding
    ) : RecyclerView.ViewHolder(binding.root)

    private fun TextView.setVisibilityAndText(
        context: Context,
        condition: Boolean,
        textResId: Int,
        text: String,
        resId: Int = R.font.bold
    ) {
        /**
         * When hidden, the text is left untouched, so a recycled view may still hold an earlier
         * item's text while GONE.
         */
        visibility = if (condition) View.VISIBLE else View.GONE
        if (condition) {
            val typeface = ResourcesCompat.getFont(context, resId)!!
            this.text = concatenateText(
                textResId, text, context, typeface
            )
        }
    }

    private fun concatenateText(
        textResId: Int,
        text: String,
        context: Context,
        typeface: Typeface
    ): Spanny {
        // Only the value carries the typeface span, not the label; for a label L and blank text
        // the result is "L: -" by way of dashIfBlank.
        return Spanny(context.getString(textResId))
            .append(": ")
            .append(text.dashIfBlank(), CustomTypefaceSpan(typeface))
    }

    private fun String.dashIfBlank(): String = ifBlank { "-" }
}
