/*
 * Spinner adapter that draws both the selected option and the drop-down rows with one layout,
 * ItemSpinnerInputBinding.
 */
package pl.garrofen.feature.deliveryaddress.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import pl.garrofen.databinding.ItemSpinnerInputBinding

/**
 * The options of a combo-box field of the address form, in the order of the field's options.
 */
class SpinnerDynamicFieldAdapter(
    context: Context,
    items: List<String>
) : ArrayAdapter<String>(context, 0, items) {

    /**
     * Both views share initView, so the closed spinner looks like the rows of its list.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is rebound instead of inflated. A new row is inflated without being
        // attached, because the spinner attaches it itself.
        val binding = convertView?.let { ItemSpinnerInputBinding.bind(it) } ?: ItemSpinnerInputBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        // Resource id 0 in the constructor is never used, since each row is built here from
        // getItem.
        binding.spinnerContent.text = getItem(position)
        return binding.root
    }
}
