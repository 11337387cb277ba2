/*
 * Adapter delegate for the add-address row. It claims only UiAddNewDeliveryAddress items, inflates
 * their layout, and colours the label and icon with the main style colour. A tap is reported
 * through the callback passed in.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAddNewDeliveryAddressBinding
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiAddNewDeliveryAddress
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiDeliveryMethodItem

/**
 * The add-new-address row, shown on the delivery tab.
 */
class AddNewDeliveryAddressDelegate(
    private val styleProvider: StyleProvider,
    private val addNewDeliveryAddressClicked: () -> Unit,
) : AdapterDelegate<UiDeliveryMethodItem> {

    override fun isForViewType(item: UiDeliveryMethodItem) = item is UiAddNewDeliveryAddress

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemAddNewDeliveryAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: UiDeliveryMethodItem, holder: RecyclerView.ViewHolder) {
        // Both casts rely on the list calling this delegate only for items isForViewType accepted
        // and with a holder this delegate created; otherwise they throw ClassCastException.
        item as UiAddNewDeliveryAddress
        val binding = (holder as ViewHolder).binding
        // GONE rather than INVISIBLE, so an unchecked row takes no space in the list.
        binding.root.visibility = if (item.isChecked) View.VISIBLE else View.GONE
        styleProvider.styleTextViewWithMainColor(binding.addNewAddress)
        styleProvider.styleDrawableWithMainColor(binding.addIcon)
        binding.root.setOnClickListener { addNewDeliveryAddressClicked() }
    }

    inner class ViewHolder(val binding: ItemAddNewDeliveryAddressBinding) : RecyclerView.ViewHolder(binding.root)
}
