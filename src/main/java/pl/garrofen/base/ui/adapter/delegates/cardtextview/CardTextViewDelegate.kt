/*
 * Shows a UiCardTextView as a card row whose only bound content is the item's title. The base
 * class builds the holder from the inflated binding, and bind sets the text again each time a
 * holder is reused.
 */
package pl.garrofen.base.ui.adapter.delegates.cardtextview

import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.list.TypeBoundAdapterDelegate
import pl.garrofen.databinding.ItemCardTextViewBinding

class CardTextViewDelegate : TypeBoundAdapterDelegate<UiCardTextView, CardTextViewDelegate.CardTextViewViewHolder>
    (UiCardTextView::class, { inflater, container ->
        val binding = ItemCardTextViewBinding.inflate(inflater, container, false)
        CardTextViewViewHolder(binding)
    }) {

    override fun bind(item: UiCardTextView, holder: CardTextViewViewHolder) : Unit = with(holder.binding) {
        textView.text = item.title
    }

    class CardTextViewViewHolder(val binding: ItemCardTextViewBinding) : RecyclerView.ViewHolder(binding.root)
}
