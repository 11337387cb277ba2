/*
 * Renders the bottom information row of the calorie-choice list. It claims UiBottomInfo items and
 * inflates ItemBottomInfoBinding for them. On bind, it hands the item's description to the
 * bottomInfo view, then applies webViewHelperFeature's background and calls stopLoading on that
 * view.
 */
package pl.garrofen.feature.choosecaloric.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemBottomInfoBinding
import pl.garrofen.feature.choosecaloric.ui.model.UiBottomInfo
import pl.garrofen.feature.choosecaloric.ui.model.UiChooseCaloricItem
import pl.garrofen.utils.WebViewHelperFeature

class BottomInfoDelegate(
    private val styleProvider: StyleProvider,
    private val webViewHelperFeature: WebViewHelperFeature,
) : AdapterDelegate<UiChooseCaloricItem> {

    override fun isForViewType(item: UiChooseCaloricItem): Boolean {
        return item is UiBottomInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemBottomInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: UiChooseCaloricItem, holder: RecyclerView.ViewHolder) {
        // This cast holds only if the delegate is handed items that passed isForViewType; any
        // other item throws ClassCastException here.
        item as UiBottomInfo
        (holder as ViewHolder).binding.run {
            // Content is set first, and the background and stopLoading are applied afterwards to
            // the same view, in that order.
            bottomInfo.setContentCenter(item.description)
            webViewHelperFeature.setBottomInfoBackground(bottomInfo)
            bottomInfo.stopLoading()
        }
    }

    inner class ViewHolder(
        val binding: ItemBottomInfoBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
