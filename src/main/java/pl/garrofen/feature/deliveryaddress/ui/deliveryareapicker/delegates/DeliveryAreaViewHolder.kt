/*
 * Fills one delivery-area row with a styled radio button for the name and selection state, and an
 * HTML-rendered description that is hidden when it is empty.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.delegates

import android.text.Html
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDeliveryAreaBinding
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.model.UiPickerDeliveryArea

class DeliveryAreaViewHolder(
    private val binding: ItemDeliveryAreaBinding,
    private val styleProvider: StyleProvider,
    private val onDeliveryAreaClicked: (id: Long) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiPickerDeliveryArea) {
        styleProvider.styleRadioButton(binding.radioButton)
        binding.radioButton.text = item.deliveryAreaName
        binding.radioButton.isChecked = item.isSelected
        // The listener is set again on each bind because holders are recycled, so a click reports
        // the id of the item bound last.
        binding.radioButton.setOnClickListener { onDeliveryAreaClicked(item.deliveryAreaId) }
        binding.description.text = Html.fromHtml(item.description)
        // GONE, so an empty description takes no space in the row.
        binding.description.visibility = if (item.description.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
