/*
 * Binds one combo box row of the delivery address form to a Spinner. Each bind rebuilds the header
 * from the label resource plus an asterisk for required items, sets enabled state and alpha,
 * installs a fresh adapter over the item's options and restores the stored selection. The listener
 * is detached before the adapter and selection change and attached again afterwards; it writes the
 * picked option back into the item before calling onOptionSelected.
 */
package pl.garrofen.feature.deliveryaddress.ui.adapter

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemComboboxItemBinding

class DeliveryAddressComboBoxViewHolder(
    private val context: Context,
    private val binding: ItemComboboxItemBinding,
    private val styleProvider: StyleProvider,
    private val onOptionSelected: (DeliveryAddressFormItem.ComboBox) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: DeliveryAddressFormItem.ComboBox) = with(binding) {
        deliveryPlacesSpinnerHeader.text = buildSpinnerHeader(item)
        deliveryPlacesSpinner.isEnabled = item.isEnabled
        deliveryPlacesSpinner.alpha = if (item.isEnabled) ENABLED_SPINNER_ALPHA else DISABLED_SPINNER_ALPHA
        deliveryPlacesSpinnerHeader.setTextColor(styleProvider.mainColor)
        val adapter = SpinnerDynamicFieldAdapter(
            context = context,
            items = item.selectionOptions
        )
        val position = adapter.getPosition(item.selectedOption)
        // Detaching first keeps selection events raised by swapping the adapter away from the
        // listener of a previous bind, which still refers to the previously bound item.
        deliveryPlacesSpinner.onItemSelectedListener = null
        deliveryPlacesSpinner.adapter = adapter
        deliveryPlacesSpinner.setSelection(position)
        setOnDeliveryPlaceSelectedListener(item, deliveryPlacesSpinner)
        handleError(item, divider, comboBoxErrorText)
    }

    private fun buildSpinnerHeader(item: DeliveryAddressFormItem.ComboBox): String = context.getString(item.label) + if (item.required) "*" else ""

    private fun setOnDeliveryPlaceSelectedListener(item: DeliveryAddressFormItem.ComboBox, deliveryPlacesSpinner: Spinner) {
        deliveryPlacesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Mutates the bound item in place, so a later bind finds this option again through
                // getPosition.
                item.selectedOption = item.selectionOptions[position]
                onOptionSelected.invoke(item)
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) = Unit
        }
    }

    private fun handleError(item: DeliveryAddressFormItem.ComboBox, divider: android.view.View, comboBoxErrorText: TextView) {
        // Only ComboBoxError.Required shows the message and error-colored divider; any other value
        // resets both, so a recycled row loses stale error styling.
        if (item.error == ComboBoxError.Required) {
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.error))
            comboBoxErrorText.isVisible = true
            comboBoxErrorText.text = context.getString(R.string.globalerrorsinputRequired)
        } else {
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.contentDividerColorDark))
            comboBoxErrorText.isVisible = false
        }
    }

    companion object {
        private const val DISABLED_SPINNER_ALPHA = 0.5F
        private const val ENABLED_SPINNER_ALPHA = 1F
    }
}
