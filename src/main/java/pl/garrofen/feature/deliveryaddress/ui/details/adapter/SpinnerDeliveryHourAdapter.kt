/*
 * Shows delivery hour options in a spinner, building the closed view and each drop-down row the
 * same way. Rows come from the adapter's own item list, which submitList replaces wholesale. The
 * one-argument constructor seeds a single placeholder entry, so the spinner has one item before
 * submitList supplies real data.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import pl.garrofen.R
import pl.garrofen.databinding.ItemSpinnerInputBinding
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour

class SpinnerDeliveryHourAdapter(
    context: Context,
    deliveryTypes: MutableList<UiDeliveryHour>,
) : ArrayAdapter<UiDeliveryHour>(context, 0, deliveryTypes) {


    constructor(context: Context) : this(context, mutableListOf(DEFAULT_DELIVERY_TYPE))


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(deliveryTypes: List<UiDeliveryHour>) {
        // Clearing first means the new list replaces the old entries rather than being appended to
        // them.
        clear()
        addAll(deliveryTypes)
        notifyDataSetChanged()
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is rebound rather than inflated again; a new row is inflated without
        // attaching it to the parent, because the spinner adds the returned view itself.
        val binding = convertView?.let { ItemSpinnerInputBinding.bind(it) } ?: ItemSpinnerInputBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        val deliveryRegionItem: UiDeliveryHour? = getItem(position)
        deliveryRegionItem?.let {
            binding.spinnerContent.text = prepareSpinnerContentText(context, it)
        }

        return binding.root
    }

    private fun prepareSpinnerContentText(context: Context, item: UiDeliveryHour): String {
        // The day part is an empty string when deliveryDay is null, so the row then shows only the
        // hours filled into the times template.
        val deliveryDay = item.deliveryDay?.let {
            context.getString(R.string.delivery_day_template, context.getString(it.typeRes))
        } ?: ""
        return context.getString(R.string.delivery_times_template, item.deliveryHours, deliveryDay)
    }

    companion object {
        /**
         * Placeholder with id 0, empty hours and no day; it renders as the times template filled
         * with two empty strings.
         */
        private val DEFAULT_DELIVERY_TYPE = UiDeliveryHour(
            deliveryHourId = 0L,
            deliveryHours = "",
            deliveryDay = null
        )
    }
}
