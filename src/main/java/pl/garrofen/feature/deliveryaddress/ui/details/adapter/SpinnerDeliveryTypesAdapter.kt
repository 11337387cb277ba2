/*
 * Shows each DeliveryType in a spinner as the text of its string resource. The selected view and
 * the drop-down rows are built the same way, and a recycled row is rebound instead of inflating a
 * new one.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import pl.garrofen.databinding.ItemSpinnerInputBinding
import pl.garrofen.feature.common.deliveryaddress.DeliveryType

class SpinnerDeliveryTypesAdapter(
    context: Context,
    deliveryTypes: Array<DeliveryType>
) : ArrayAdapter<DeliveryType>(context, 0, deliveryTypes) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { ItemSpinnerInputBinding.bind(it) } ?: ItemSpinnerInputBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        // getItem can return null, so the text is set only when an item exists at this position.
        val deliveryTypeItem: DeliveryType? = getItem(position)
        deliveryTypeItem?.let {
            binding.spinnerContent.text = context.getString(it.typeRes)
        }

        return binding.root
    }
}
