/*
 * Renders one labelled row of the order details list, where the label is the order data type's
 * message followed by a colon. The row shows either a colour-tinted status badge or a plain text
 * value. The delegate matches UiOrderData items, and onBindViewHolder casts the holder and item,
 * relying on the host adapter to pair them.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemOrderDataBinding
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderData
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItem

class OrderDataDelegate(
    private val styleProvider: StyleProvider,
) : AdapterDelegate<UiOrderDetailsItem> {
    override fun isForViewType(item: UiOrderDetailsItem): Boolean {
        return item is UiOrderData
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemOrderDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: UiOrderDetailsItem, holder: RecyclerView.ViewHolder) {
        holder as ViewHolder
        val data = item as UiOrderData

        styleProvider.styleTextViewWithMainColor(holder.binding.value)

        holder.binding.description.text =
            Spanny(holder.binding.root.context.getText(data.orderDataType.message)).append(":")

        // An order state takes priority over a payment state, and the plain value is used only
        // when both are null. Each branch sets the visibility of both views, so a recycled row
        // never keeps the badge or value from an earlier item. The badge tint and text come from
        // the state's colour and message resources.
        data.orderState?.let {
            holder.binding.value.visibility = View.GONE
            holder.binding.status.visibility = View.VISIBLE
            holder.binding.status.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(holder.binding.status.context, it.color)
            )
            holder.binding.status.text = holder.binding.status.context.getText(it.message)
        } ?: data.paymentState?.let {
            holder.binding.value.visibility = View.GONE
            holder.binding.status.visibility = View.VISIBLE
            holder.binding.status.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(holder.binding.status.context, it.color)
            )
            holder.binding.status.text = holder.binding.status.context.getText(it.message)
        } ?: run {
            holder.binding.status.visibility = View.GONE
            holder.binding.value.visibility = View.VISIBLE
            holder.binding.value.text = data.value
        }
    }

    inner class ViewHolder(val binding: ItemOrderDataBinding) : RecyclerView.ViewHolder(binding.root)
}
