/*
 * Binds the per-order deposits row. It keeps only the deposits flagged isVisible, hides the whole
 * row when none remain, and lets DepositRows build one checkbox per deposit. Each click goes to
 * the injected callback with the deposit's new checked state.
 */
package pl.garrofen.feature.ordersummary.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemOrderDepositsBinding
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeposits
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiRefundableDeposit
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * The deposits charged once per order, each a checkbox; the row is hidden when none is visible.
 */
class OrderDepositsDelegate(
    private val styleProvider: StyleProvider,
    private val appPreferences: AppPreferences,
    private val onDepositItemClickListener: (UiRefundableDeposit) -> Unit,
) : AdapterDelegate<UiOrderSummaryItem> {

    override fun isForViewType(item: UiOrderSummaryItem): Boolean = item is UiOrderDeposits

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemOrderDepositsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: UiOrderSummaryItem, holder: RecyclerView.ViewHolder) {
        item as UiOrderDeposits
        (holder as ViewHolder).binding.run {
            val visibleDeposits = item.orderDepositsItems.filter { it.isVisible }
            // Hiding the root leaves the item in the list, but with no visible content.
            root.isVisible = visibleDeposits.isNotEmpty()
            styleProvider.styleTextViewWithMainColor(depositTitle)
            // This is called even with an empty list, so rows from a previously bound item are
            // removed.
            DepositRows.fill(depositsContainer, visibleDeposits, styleProvider, appPreferences, onDepositItemClickListener)
        }
    }

    inner class ViewHolder(val binding: ItemOrderDepositsBinding) : RecyclerView.ViewHolder(binding.root)
}
