/*
 * Feeds a RecyclerView with the order periods of one category. updateItems swaps in a whole new
 * list and redraws every row. The inner view holder reads the adapter's style and callback
 * directly. It colours each chip from the item's isSelected flag and reports the period's id on
 * click.
 */
package pl.garrofen.feature.dietconfiguration.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantBinding
import pl.garrofen.feature.dietconfiguration.ui.model.UiCalendarOrderPeriod

/**
 * The order period chips of the chosen category, coloured like the variant chips; a click reports
 * the period's id.
 */
internal class OrderPeriodsAdapter(
    private val styleProvider: StyleProvider,
    private val onOrderPeriodSelected: (Long) -> Unit,
) : RecyclerView.Adapter<OrderPeriodsAdapter.OrderPeriodViewHolder>() {

    private var items: List<UiCalendarOrderPeriod> = emptyList()

    fun updateItems(list: List<UiCalendarOrderPeriod>) {
        items = list
        // Every row is rebound, so the selected chip and the previously selected chip both update.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OrderPeriodViewHolder(
        ItemDietVariantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: OrderPeriodViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    /**
     * The holder is inner so that bind can use styleProvider and onOrderPeriodSelected from the
     * enclosing adapter.
     */
    inner class OrderPeriodViewHolder(
        private val binding: ItemDietVariantBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: UiCalendarOrderPeriod) = with(binding) {
            // The name is resolved against the view's context before it is shown.
            name.text = item.name.get(root.context)
            // The stroke is set on every bind, so selected and unselected chips both keep the main
            // colour outline.
            root.setStrokeColor(ColorStateList.valueOf(styleProvider.mainColor))
            // Both branches set the fill and the text colour. A recycled holder therefore never
            // keeps colours from the item it showed before.
            if (item.isSelected) {
                root.backgroundTintList = ColorStateList.valueOf(styleProvider.mainColor)
                name.setTextColor(ContextCompat.getColor(root.context, R.color.white))
            } else {
                root.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.windowBackground))
                name.setTextColor(styleProvider.mainColor)
            }
            // The listener is replaced on each bind, so a recycled chip reports the id of the item
            // it now shows.
            root.setOnClickListener { onOrderPeriodSelected(item.itemId) }
        }
    }
}
