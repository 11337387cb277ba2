/*
 * Shows the delivery address form as a list of three item kinds, each with its own view holder
 * built by a supplied factory. getItemViewType maps an item's subtype to a constant,
 * onCreateViewHolder picks the factory for that constant, and onBindViewHolder casts the item to
 * what the holder expects.
 */
package pl.garrofen.feature.deliveryaddress.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class DeliveryAddressListAdapter(
    private val textInputFactory: (ViewGroup) -> DeliveryAddressTextInputViewHolder,
    private val textInputAutocompleteFactory: (ViewGroup) -> DeliveryAddressTextInputAutocompleteViewHolder,
    private val comboBoxFactory: (ViewGroup) -> DeliveryAddressComboBoxViewHolder
): ListAdapter<DeliveryAddressFormItem, RecyclerView.ViewHolder>(DeliveryAddressFormListDiffCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than the three constants throws IllegalStateException.
        return when (viewType) {
            ITEM_TEXT_INPUT -> textInputFactory(parent)
            ITEM_TEXT_INPUT_AUTOCOMPLETE -> textInputAutocompleteFactory(parent)
            ITEM_COMBO_BOX -> comboBoxFactory(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With no else branch this when compiles only because these three subtypes cover every
        // DeliveryAddressFormItem, so a new subtype needs a constant, factory and bind case.
        return when (currentList[position]) {
            is DeliveryAddressFormItem.TextInput -> ITEM_TEXT_INPUT
            is DeliveryAddressFormItem.TextInputAutocomplete -> ITEM_TEXT_INPUT_AUTOCOMPLETE
            is DeliveryAddressFormItem.ComboBox -> ITEM_COMBO_BOX
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Holder and item types agree because both follow getItemViewType for the same position; a
        // mismatch would fail the cast.
        when (holder) {
            is DeliveryAddressTextInputViewHolder -> holder.bind(currentList[position] as DeliveryAddressFormItem.TextInput)
            is DeliveryAddressTextInputAutocompleteViewHolder -> holder.bind(currentList[position] as DeliveryAddressFormItem.TextInputAutocomplete)
            is DeliveryAddressComboBoxViewHolder -> holder.bind(currentList[position] as DeliveryAddressFormItem.ComboBox)
        }
    }

    companion object {
        private const val ITEM_TEXT_INPUT = 0
        private const val ITEM_TEXT_INPUT_AUTOCOMPLETE = 1
        private const val ITEM_COMBO_BOX = 2
    }
}
