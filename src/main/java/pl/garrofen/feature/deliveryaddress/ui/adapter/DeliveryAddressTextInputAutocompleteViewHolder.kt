/*
 * Binds one autocomplete text field of a delivery-address form in a RecyclerView row: it styles
 * the layout, fills the dropdown, writes the item's text, reports edits and shows the hint and
 * error. The suggestion source comes from the constructor's textInputAutoCompleteType and, for
 * DELIVERY_ADDRESS, from the item's nameField. It is either a plain string adapter of city names
 * or SpinnerPlacesListAdapter, whose clicked entries go to onDeliveryAreaCitySelected. The
 * previous text watcher is detached before the bound text is written and a new one attached after,
 * so only later edits reach onTextChange, each as a copy of the item with the new text.
 */
package pl.garrofen.feature.deliveryaddress.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemTextInputAutocompleteBinding
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAreaPlacesItem
import pl.garrofen.feature.common.extensions.setInputText
import pl.garrofen.feature.deliveryaddress.ui.details.adapter.SpinnerPlacesListAdapter
import pl.garrofen.feature.sharedpreferences.AppPreferences

class DeliveryAddressTextInputAutocompleteViewHolder(
    private val context: Context,
    private val binding: ItemTextInputAutocompleteBinding,
    private val appPreferences: AppPreferences,
    private val styleProvider: StyleProvider,
    private val onTextChange: (item: DeliveryAddressFormItem.TextInputAutocomplete) -> Unit,
    private val textInputAutoCompleteType: TextInputAutoCompleteType,
    private val onDeliveryAreaCitySelected: (item: NetworkDeliveryAreaPlacesItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The watcher attached by the latest bind, kept so the next bind of this recycled holder can
     * detach it before a new item is shown.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * Lazy, so it is only built once the zoned-address path or the STREET path first needs it;
     * both paths refill this same adapter.
     */
    private val cityInputAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(
            context,
            android.R.layout.simple_list_item_1,
        )
    }

    /**
     * Starts with an empty list and is refilled from suggestionsFromDeliveryArea on every CITY
     * binding.
     */
    private val deliveryAreasSpinnerAdapter: SpinnerPlacesListAdapter by lazy {
        SpinnerPlacesListAdapter(
            context,
            arrayListOf(),
            appPreferences,
        )
    }

    fun bind(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        styleProvider.styleTextInputLayout(binding.textInputLayout)
        binding.textInputLayout.isEnabled = item.isEnabled

        when (textInputAutoCompleteType) {
            TextInputAutoCompleteType.DELIVERY_ZONED_ADDRESS -> bindDeliveryZonedAddress(item)
            TextInputAutoCompleteType.DELIVERY_ADDRESS -> bindDeliveryAddress(item)
        }

        // Detaching here, before prepareInput writes text, keeps that write from reaching
        // onTextChange through the watcher bound to the previous item.
        textWatcher?.let { binding.textInputAutocomplete.removeTextChangedListener(it) }
        prepareInput(item)
        handleTextWatcher(item)
        binding.textInputLayout.hint = buildHint(item)
        handleError(item)
    }

    /**
     * Replaces the dropdown contents with item.cityFromPlaces. Filtering with an empty prefix
     * makes ArrayAdapter show the whole new list again instead of a subset left over from earlier
     * typing.
     */
    private fun bindDeliveryZonedAddress(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        binding.textInputAutocomplete.setAdapter(cityInputAdapter)
        cityInputAdapter.clear()
        cityInputAdapter.addAll(item.cityFromPlaces)
        cityInputAdapter.notifyDataSetChanged()
        cityInputAdapter.filter.filter("")
    }

    /**
     * If nameField matches neither type string, nothing here changes, so the adapter and click
     * listener from an earlier binding of this holder stay in place.
     */
    private fun bindDeliveryAddress(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        when (item.nameField) {
            AutoCompleteFieldType.CITY.type -> {
                setShowDropDownToCityInput()
                binding.textInputAutocomplete.setAdapter(deliveryAreasSpinnerAdapter)
                deliveryAreasSpinnerAdapter.clear()
                deliveryAreasSpinnerAdapter.addAll(item.suggestionsFromDeliveryArea)
                // A click maps the dropdown position back to its NetworkDeliveryAreaPlacesItem; if
                // getItem returns null, the callback is skipped.
                binding.textInputAutocomplete.setOnItemClickListener { _, _, position, _ ->
                    deliveryAreasSpinnerAdapter.getItem(
                        position,
                    )?.let {
                        onDeliveryAreaCitySelected(
                            it,
                        )
                    }
                }
            }

            AutoCompleteFieldType.STREET.type -> {
                // Clears the city-selection click listener that an earlier CITY binding of this
                // recycled holder may have set.
                binding.textInputAutocomplete.setOnItemClickListener(null)
                binding.textInputAutocomplete.setAdapter(cityInputAdapter)
                cityInputAdapter.clear()
                cityInputAdapter.addAll(item.cityFromPlaces)
                cityInputAdapter.notifyDataSetChanged()
                cityInputAdapter.filter.filter("")
            }
        }
    }

    /**
     * Opens the dropdown on any touch. Returning false leaves the touch unconsumed, so the field
     * still gets its usual focus and cursor handling.
     */
    private fun setShowDropDownToCityInput() {
        binding.textInputAutocomplete.setOnTouchListener { _, _ ->
            binding.textInputAutocomplete.showDropDown()
            false
        }
    }

    /**
     * The field is written only when its text differs from the item's, so a matching value leaves
     * the user's cursor alone. After a write, the cursor moves to the end. A null inputText clears
     * the field.
     */
    private fun prepareInput(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        item.inputText?.let {
            if (binding.textInputLayout.editText?.text?.toString().orEmpty() != it) {
                binding.textInputLayout.setInputText(it)
                binding.textInputAutocomplete.setSelection(binding.textInputAutocomplete.text.length)
            }
        } ?: run {
            binding.textInputLayout.setInputText("")
        }
    }

    /**
     * The watcher captures this bind's item, so every copy it reports keeps that item's other
     * fields and changes only inputText.
     */
    private fun handleTextWatcher(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        textWatcher?.let { watcher ->
            binding.textInputAutocomplete.removeTextChangedListener(watcher)
        }

        // Reports every edit of the field back with the updated input text
        val newTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                onTextChange(item.copy(inputText = s?.toString()))
            }
        }
        textWatcher = newTextWatcher
        binding.textInputAutocomplete.addTextChangedListener(newTextWatcher)
    }

    /**
     * Appends an asterisk for required fields; a required label "City" becomes "City*".
     */
    private fun buildHint(item: DeliveryAddressFormItem.TextInputAutocomplete): String {
        return context.getString(item.label) + if (item.required) "*" else ""
    }

    /**
     * Any other error value, null included, turns error display off and clears the message.
     */
    private fun handleError(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        when (item.error) {
            TextInputAutocompleteError.InvalidInput -> setErrorInfo(true, context.getString(R.string.globalerrorserrorInvalidData))
            TextInputAutocompleteError.Required -> setErrorInfo(true, context.getString(R.string.globalerrorsinputRequired))
            TextInputAutocompleteError.SelectFromList -> setErrorInfo(true, context.getString(R.string.globalerrorsselectCity))
            else -> setErrorInfo(false, "")
        }
    }

    private fun setErrorInfo(isErrorEnabled: Boolean, errorMessage: String) {
        binding.textInputLayout.isErrorEnabled = isErrorEnabled
        binding.textInputLayout.error = errorMessage
    }
}
