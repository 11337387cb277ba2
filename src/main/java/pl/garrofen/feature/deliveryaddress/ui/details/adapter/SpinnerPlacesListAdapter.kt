/*
 * Lists delivery area places in a spinner or drop-down, showing each name with an optional
 * extra-cost label and a second line of administrative areas. The filter ignores the typed text:
 * each filtering pass refills the adapter from a snapshot of the places it was constructed with.
 * convertResultToString turns a chosen place into its bare name.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.core.view.isVisible
import pl.garrofen.R
import pl.garrofen.databinding.ItemSpinnerInputBinding
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAreaPlacesItem
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency
import java.math.BigDecimal

class SpinnerPlacesListAdapter(
    context: Context,
    deliveryAreaPlacesList: List<NetworkDeliveryAreaPlacesItem>,
    private val appPreferences: AppPreferences
) : ArrayAdapter<NetworkDeliveryAreaPlacesItem>(context, 0, deliveryAreaPlacesList) {

    /**
     * Copy of the starting places. It is first read in performFiltering, which runs before the
     * clear() in publishResults, so later clears of the adapter's list do not reach it.
     */
    private val currentDeliveryTypeList by lazy { arrayListOf(*deliveryAreaPlacesList.toTypedArray()) }

    /**
     * Built once, so every getFilter call returns this same Filter instance.
     */
    private val deliveryAreaFilter: Filter = createDeliveryAreaFilter()


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getFilter(): Filter {
        return deliveryAreaFilter
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { ItemSpinnerInputBinding.bind(it) } ?: ItemSpinnerInputBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        val deliveryRegionItem: NetworkDeliveryAreaPlacesItem? = getItem(position)
        deliveryRegionItem?.let {
            binding.spinnerContent.text = prepareSpinnerContentText(context, it)
            // The second line is hidden when administrativeAreaLevels is null, empty or only
            // whitespace.
            binding.spinnerContentBottom.isVisible = !it.administrativeAreaLevels.isNullOrBlank()
            binding.spinnerContentBottom.text = it.administrativeAreaLevels
        }

        return binding.root
    }

    private fun prepareSpinnerContentText(context: Context, item: NetworkDeliveryAreaPlacesItem): String? {
        // A cost label is added only for a positive cost; a null, zero or negative cost shows the
        // bare name.
        return if (item.extraDeliveryCost != null && item.extraDeliveryCost > BigDecimal.ZERO) {
            val extraDeliveryCostWithSymbol = item.extraDeliveryCost.formatCurrency(appPreferences)
            context.getString(R.string.extra_delivery_cost_template, item.name, extraDeliveryCostWithSymbol)
        } else {
            item.name
        }

    }

    private fun createDeliveryAreaFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val filterList = arrayListOf<NetworkDeliveryAreaPlacesItem>()
            // The constraint is never read, so every result holds all starting places, whatever
            // was typed.
            filterList.addAll(currentDeliveryTypeList)

            results.values = filterList
            results.count = filterList.size

            return results
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
            // Clear the previous results...
            clear()

            // And add back filtered results...
            val filterResultList = filterResults.values as List<*>
            // filterIsInstance drops entries that are not places and also yields a typed list
            // without an unchecked cast.
            val areaPlacesList = filterResultList.filterIsInstance<NetworkDeliveryAreaPlacesItem>()
            if (areaPlacesList.isNotEmpty()) {
                addAll(areaPlacesList)
                notifyDataSetChanged()
            }
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            // Any value that is not a place becomes an empty string.
            return (resultValue as? NetworkDeliveryAreaPlacesItem)?.name ?: ""
        }
    }
}
