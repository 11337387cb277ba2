package pl.garrofen.feature.consents.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import pl.garrofen.feature.consents.ui.model.ConsentItem

/**
 * Agreements are the same item when their ids match; the logo and the button are single items.
 */
class ConsentsListDiffCallback : DiffUtil.ItemCallback<ConsentItem>() {

    override fun areItemsTheSame(oldItem: ConsentItem, newItem: ConsentItem): Boolean =
        when {
            oldItem is ConsentItem.UiAgreement && newItem is ConsentItem.UiAgreement ->
                oldItem.itemId == newItem.itemId && oldItem.name == newItem.name
            else -> oldItem::class == newItem::class
        }

    override fun areContentsTheSame(oldItem: ConsentItem, newItem: ConsentItem): Boolean =
        oldItem == newItem
}
