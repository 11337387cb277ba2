/*
 * Draws a UiButton entry of the order details list as one styled button and passes its button type
 * to ButtonClickListener on click. The host adapter chooses this delegate through isForViewType,
 * then calls onCreateViewHolder and onBindViewHolder.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemButtonNextBinding
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiButton
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItem

class ButtonDelegate(
    private val styleProvider: StyleProvider,
    private val buttonClickListener: OrderDetailsAdapter.ButtonClickListener,
) : AdapterDelegate<UiOrderDetailsItem> {
    override fun isForViewType(item: UiOrderDetailsItem): Boolean {
        return item is UiButton
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ItemButtonNextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(item: UiOrderDetailsItem, holder: RecyclerView.ViewHolder) {
        // Both casts throw ClassCastException unless the host binds only UiButton items, to
        // holders this delegate created.
        item as UiButton
        holder as ViewHolder
        // The margins are set on every bind, so a recycled button always gets the outer top margin
        // and no bottom margin.
        with(holder.binding.buttonNext) {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                context.resources.getDimensionPixelOffset(R.dimen.outer_margin)
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            text = item.name
            styleProvider.styleButtonColor(this)
            // The listener reads the button type from the item bound at that time, so a recycled
            // view reports its current item.
            setOnClickListener { buttonClickListener.buttonEventClicked((item).buttonType) }
        }
    }

    inner class ViewHolder(val binding: ItemButtonNextBinding) :
        RecyclerView.ViewHolder(binding.root)
}
