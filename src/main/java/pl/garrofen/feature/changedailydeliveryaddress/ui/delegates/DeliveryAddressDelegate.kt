/*
 * Adapter delegate for saved-address rows. It binds the check state, the formatted address and a
 * block of labelled details, and sends the address id to the listener on tap. Each detail joins
 * its label through StringUtils and appears only when present; text details must also be
 * non-blank, and hours must also pass DeliveryAddressFeature.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDailyDeliveryAddressBinding
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiCheckedDeliveryAddress
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiDeliveryMethodItem
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.utils.StringUtils

/**
 * A saved address to deliver the day to, with the details the company's address form shows; a tap
 * checks it.
 */
class DeliveryAddressDelegate(
    private val stringUtils: StringUtils,
    private val styleProvider: StyleProvider,
    private val itemSelectedListener: (Long) -> Unit,
    private val deliveryAddressFeature: DeliveryAddressFeature,
) : AdapterDelegate<UiDeliveryMethodItem> {

    override fun isForViewType(item: UiDeliveryMethodItem) = item is UiCheckedDeliveryAddress

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemDailyDeliveryAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: UiDeliveryMethodItem, holder: RecyclerView.ViewHolder) {
        item as UiCheckedDeliveryAddress
        val binding = (holder as ViewHolder).binding
        val context = binding.root.context
        // isVisible defaults to false, so a row stays hidden unless it was built with isVisible
        // set to true.
        binding.root.visibility = if (item.isVisible) View.VISIBLE else View.GONE
        binding.checkBox.isChecked = item.isChecked
        styleProvider.styleCheckBox(binding.checkBox)
        binding.formattedAddress.text = item.formattedAddress
        // listOfNotNull drops each detail whose chain ended in null and keeps the rest in a fixed
        // order: staircase, floor, staircase code, gate code, hours, place, note.
        val details = listOfNotNull(
            item.staircase?.takeIf { it.isNotBlank() }?.let { stringUtils.concatenateText(context.getString(R.string.addressstaircase), it) },
            item.floor?.takeIf { it.isNotBlank() }?.let { stringUtils.concatenateText(context.getString(R.string.addressfloor), it) },
            item.staircaseCode?.takeIf { it.isNotBlank() }?.let { stringUtils.concatenateText(context.getString(R.string.addressstaircaseCode), it) },
            item.gateCode?.takeIf { it.isNotBlank() }?.let { stringUtils.concatenateText(context.getString(R.string.addressgateCode), it) },
            item.deliveryHours?.takeIf { deliveryAddressFeature.isDeliveryTimesVisible(true, it.isNotBlank()) }?.let {
                // Hours are kept only when isDeliveryTimesVisible accepts them, given whether the
                // text is blank. If a delivery day is set, its label is added in parentheses after
                // the hours.
                stringUtils.concatenateText(
                    context.getString(R.string.addressdeliveryHours),
                    it + (item.deliveryDay?.let { day -> " (" + context.getString(day.typeRes) + ")" } ?: "")
                )
            },
            item.placeOfDelivery?.let { stringUtils.concatenateText(context.getString(R.string.addressplaceOfDelivery), context.getString(it.typeRes)) },
            item.note?.takeIf { it.isNotBlank() }?.let {
                // The note's label resource comes from the feature rather than a fixed string.
                stringUtils.concatenateText(context.getString(deliveryAddressFeature.additionalInformationText), it)
            },
        )
        // Hidden when no detail survived, so an address with only its formatted line shows no
        // empty block.
        binding.addressDetails.visibility = if (details.isEmpty()) View.GONE else View.VISIBLE
        // A newline goes before every detail except the first, so three details give three lines
        // with no trailing break.
        binding.addressDetails.text = details.fold(Spanny()) { text, detail ->
            if (text.isEmpty()) text.append(detail) else text.append("\n").append(detail)
        }
        // Reports the address id rather than the adapter position, so the callback does not depend
        // on row order.
        binding.root.setOnClickListener { itemSelectedListener(item.id) }
    }

    inner class ViewHolder(val binding: ItemDailyDeliveryAddressBinding) : RecyclerView.ViewHolder(binding.root)
}
