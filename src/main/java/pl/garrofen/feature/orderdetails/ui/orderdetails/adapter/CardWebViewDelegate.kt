/*
 * Shows UiCardWebView items of the order-details list. isForViewType claims only that type, and
 * onCreateViewHolder inflates the card layout. onBindViewHolder casts the item and holder back and
 * hands the item's content to the web view, which works because the adapter only binds items this
 * delegate claimed.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.databinding.ItemCardWebViewBinding
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiCardWebView
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItem

class CardWebViewDelegate : AdapterDelegate<UiOrderDetailsItem> {
    override fun isForViewType(item: UiOrderDetailsItem): Boolean {
        return item is UiCardWebView
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemCardWebViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(item: UiOrderDetailsItem, holder: RecyclerView.ViewHolder) {
        item as UiCardWebView
        holder as ViewHolder
        holder.binding.webView.setContent(item.content)
    }

    inner class ViewHolder(val binding: ItemCardWebViewBinding) : RecyclerView.ViewHolder(binding.root)
}
