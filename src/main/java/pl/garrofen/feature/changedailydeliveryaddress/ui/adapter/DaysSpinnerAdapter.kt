/*
 * Shows each NetworkDay in a spinner as a label plus a localized weekday-and-date line. The same
 * layout is used for the closed spinner and for its dropdown rows. Both view methods call
 * initView, which rebinds a recycled view or inflates a new one, fills it from the item, and then
 * styles both texts through SpinnerHelperFeature.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import java.util.Locale
import pl.garrofen.databinding.ItemSpinnerDayBinding
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkDay
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.SpinnerHelperFeature

/**
 * The base class gets resource id 0 because initView inflates its own binding; both view methods
 * are overridden, so ArrayAdapter never builds a view itself.
 */
class DaysSpinnerAdapter(
    context: Context,
    days: MutableList<NetworkDay>,
    private val labelRes: Int,
    private val spinnerHelperFeature: SpinnerHelperFeature,
    private val isLabelVisible: Boolean,
    private val locale: Locale,
) : ArrayAdapter<NetworkDay>(context, 0, days) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = (convertView?.let { ItemSpinnerDayBinding.bind(it) }
            ?: ItemSpinnerDayBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ))

        // When getItem returns null, the texts are left as they are, so a recycled view keeps its
        // earlier content.
        getItem(position)?.let { item ->
            binding.label.setText(labelRes)
            spinnerHelperFeature.handleLabelVisibility(binding = binding, isLabelVisible)
            // Two formatted parts of the same date are joined. The first uses the pattern "EEEE,
            // ", which gives the weekday name in the given locale followed by a comma and space,
            // for example "Monday, " in English. The second uses AppDateUtils' default pattern.
            // Each part has its first letter capitalized separately.
            binding.day.text = AppDateUtils.formatStringDateWithLocale(
                date = item.dayAsString,
                locale = locale,
                pattern = "EEEE, "
            ).capitalize() + AppDateUtils.formatStringDateWithLocale(
                date = item.dayAsString,
                locale = locale
            ).capitalize()
        }

        // Styling sits outside the let, so it runs on every call, even when the item is null.
        spinnerHelperFeature.styleTextInSpinner(context, binding.label)
        spinnerHelperFeature.styleTextInSpinner(context, binding.day)

        return binding.root
    }
}
