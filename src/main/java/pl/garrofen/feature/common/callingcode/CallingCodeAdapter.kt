/*
 * Spinner adapter for calling codes. The closed view shows a flag and the code, and dropdown rows
 * add the country name. Each view binds a recycled view or else inflates its own layout, then
 * fills it from the item at the position.
 */
package pl.garrofen.feature.common.callingcode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.blongho.country_data.World

import pl.garrofen.R
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.databinding.ItemSpinnerCallingBinding
import pl.garrofen.databinding.ItemSpinnerCallingDropdownBinding
import pl.garrofen.utils.getString

class CallingCodeAdapter(context: Context, callingCodes: List<UiCallingCode>) :
    ArrayAdapter<UiCallingCode>(context, 0, callingCodes) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is bound directly, so it must come from this layout. Inflating with
        // attachToParent false lets the spinner add the returned root itself.
        val binding = convertView?.let { ItemSpinnerCallingBinding.bind(it) } ?: ItemSpinnerCallingBinding.inflate(LayoutInflater.from(context), parent, false)
        val currentItem = getItem(position)

        // A null item leaves a reused view's previous flag and text in place.
        currentItem?.let {
            binding.flag.setImageResource(World.getFlagOf(it.countryCode))
            binding.number.text = binding.root.getString(R.string.globalcallingCode , it.countryCallingCode)
        }

        return binding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { ItemSpinnerCallingDropdownBinding.bind(it) } ?: ItemSpinnerCallingDropdownBinding.inflate(LayoutInflater.from(context), parent, false)
        val currentItem = getItem(position)

        currentItem?.let {
            binding.dropdownFlag.setImageResource(World.getFlagOf(it.countryCode))
            // The dropdown format takes the country name and the code, while the closed view's
            // format takes only the code.
            binding.dropdownNumber.text = binding.root.getString(R.string.globalcallingCodeWithName , it.country , it.countryCallingCode )
        }

        return binding.root
    }
}
