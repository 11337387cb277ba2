/*
 * Shows a list of delivery areas in a RecyclerView with a single view type, where every row shares
 * the StyleProvider and click callback. Callers replace the whole list through updateItems, and a
 * click sends the area's id back through onDeliveryAreaClicked.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDeliveryAreaBinding
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.delegates.DeliveryAreaViewHolder
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.model.UiPickerDeliveryArea

class DeliveryAreasListAdapter(
    private val styleProvider: StyleProvider,
    private val onDeliveryAreaClicked: (deliveryAreaId: Long) -> Unit
) : RecyclerView.Adapter<DeliveryAreaViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until updateItems is first called.
     */
    private var itemsList : List<UiPickerDeliveryArea> = listOf()

    fun updateItems(list: List<UiPickerDeliveryArea>) {
        itemsList = list
        // With no diff computed, every visible row is redrawn, so a changed selection shows up on
        // all rows at once.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryAreaViewHolder {
        val view = ItemDeliveryAreaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeliveryAreaViewHolder(view, styleProvider, onDeliveryAreaClicked)
    }

    override fun onBindViewHolder(holder: DeliveryAreaViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    private fun getItem(position: Int): UiPickerDeliveryArea {
        return itemsList[position]
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
