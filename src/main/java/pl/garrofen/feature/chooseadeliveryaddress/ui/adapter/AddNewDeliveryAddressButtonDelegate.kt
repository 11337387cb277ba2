/*
 * Shows the "add new address" row in the delivery-address list. isForViewType claims only
 * UiAddNewDeliveryAddressButton items, and onCreateViewHolder inflates the text-button layout into
 * a ViewHolder. onBindViewHolder tints the text and icon with the main color, sets the label and
 * sends row clicks to the constructor callback.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemTextButtonSomethingNewInfoBinding
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiAddNewDeliveryAddressButton
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.UiChooseADeliveryAddressItem

internal class AddNewDeliveryAddressButtonDelegate(
    private val styleProvider: StyleProvider,
    private val onAddNewAddressEventClicked: () -> Unit,
) : AdapterDelegate<UiChooseADeliveryAddressItem> {

    override fun isForViewType(item: UiChooseADeliveryAddressItem): Boolean {
        return item is UiAddNewDeliveryAddressButton
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            binding = ItemTextButtonSomethingNewInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(
        item: UiChooseADeliveryAddressItem,
        holder: RecyclerView.ViewHolder,
    ) {
        // Both casts throw ClassCastException on a mismatched item or holder; when they succeed,
        // they smart-cast item and holder for the lines below.
        item as UiAddNewDeliveryAddressButton
        holder as ViewHolder

        holder.binding.run {
            with(styleProvider) {
                styleTextViewWithMainColor(textView)
                styleDrawableWithMainColor(imageView)
            }
            textView.text = root.context.getString(R.string.addressnewAddress)
            // The listener goes on the root view, so a tap anywhere on the row fires the callback,
            // and it is set again on each bind.
            root.setOnClickListener { onAddNewAddressEventClicked() }
        }
    }

    inner class ViewHolder(
        val binding: ItemTextButtonSomethingNewInfoBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
