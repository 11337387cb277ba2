/*
 * Lists delivery areas in an autocomplete drop-down. Each row shows the area's name and, when the
 * area has a positive extra cost, that cost with a comma decimal separator and the company's
 * currency symbol. Typing runs the filter, which keeps the starting areas whose name passes
 * startsWithUnaccented against the typed text. publishResults then replaces the adapter's contents
 * with those matches.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import pl.garrofen.R
import pl.garrofen.base.ui.data.CompanyLocalizationsStorage
import pl.garrofen.databinding.ItemSpinnerInputBinding
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryArea
import pl.garrofen.utils.startsWithUnaccented
import java.math.BigDecimal
import java.util.Locale

class SpinnerTextAdapter(
    context: Context,
    deliveryTypes: List<UiDeliveryArea>,
    private val companyStorage: CompanyLocalizationsStorage
) : ArrayAdapter<UiDeliveryArea>(context, 0, deliveryTypes) {

    /**
     * Snapshot of the starting areas. Filtering always searches this copy, not the adapter's
     * current contents, so widening a search after narrowing it brings back areas that were
     * removed.
     */
    private val currentDeliveryTypeList by lazy { arrayListOf(*deliveryTypes.toTypedArray()) }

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

        val deliveryRegionItem: UiDeliveryArea? = getItem(position)
        deliveryRegionItem?.let {
            binding.spinnerContent.text = prepareSpinnerContentText(context, it)
        }

        return binding.root
    }

    private fun prepareSpinnerContentText(context: Context, item: UiDeliveryArea): String? {
        return if (item.extraDeliveryCost != null && item.extraDeliveryCost > BigDecimal.ZERO) {
            // setScale(2) fixes two decimals and the dot becomes a comma; for example, a cost of
            // 5.5 is shown as 5,50.
            val extraDeliveryCostWithSymbol = item.extraDeliveryCost.setScale(2).toString().replace(".", ",")
            context.getString(
                R.string.extra_delivery_cost_with_symbol_template,
                item.name,
                extraDeliveryCostWithSymbol,
                companyStorage.currencySymbol
            )
        } else {
            item.name
        }

    }


    private fun createDeliveryAreaFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val filterList = arrayListOf<UiDeliveryArea>()

            // A null or empty constraint, such as a cleared field, returns every starting area.
            if (constraint.isNullOrEmpty()) {
                filterList.addAll(currentDeliveryTypeList)
            } else {
                // Lowercasing with Locale.ROOT avoids locale-specific case rules, and trimming
                // means ' Ab ' is searched as 'ab'.
                val filterPattern = constraint.toString().lowercase(Locale.ROOT).trim()
                currentDeliveryTypeList.forEach {
                    if (it.name.startsWithUnaccented(filterPattern, true)) {
                        filterList.add(it)
                    }
                }
            }

            // These values are read back in publishResults, which runs on the UI thread after this
            // background filtering pass.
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
            // filterIsInstance keeps only UiDeliveryArea entries, which gives a typed list without
            // an unchecked cast.
            val deliveryAreaList = filterResultList.filterIsInstance<UiDeliveryArea>()
            if (deliveryAreaList.isNotEmpty()) {
                addAll(deliveryAreaList)
                notifyDataSetChanged()
            }
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            // The text field shows this string after an area is picked; any value that is not an
            // area gives an empty string.
            return (resultValue as? UiDeliveryArea)?.name ?: ""
        }
    }
}
