/*
 * Binds the company's closing information into the bottomInfo view. On every bind it restyles the
 * view's background and sets item.description as centred content.
 */
package pl.garrofen.feature.ordersummary.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemBottomInfoBinding
import pl.garrofen.feature.ordersummary.ui.model.UiBottomInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem

/**
 * The company's information text under the order summary.
 */
class BottomInfoDelegate(
    private val styleProvider: StyleProvider,
) : AdapterDelegate<UiOrderSummaryItem> {

    override fun isForViewType(item: UiOrderSummaryItem): Boolean = item is UiBottomInfo

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemBottomInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: UiOrderSummaryItem, holder: RecyclerView.ViewHolder) {
        item as UiBottomInfo
        (holder as ViewHolder).binding.run {
            // Content is set even when the view is hidden, so item.isVisible alone decides whether
            // it shows. stopLoading follows setContentCenter on every bind.
            bottomInfo.isVisible = item.isVisible
            styleProvider.styleWebViewBackgroundColor(bottomInfo)
            bottomInfo.setContentCenter(item.description)
            bottomInfo.stopLoading()
        }
    }

    inner class ViewHolder(val binding: ItemBottomInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
