/*
 * Adapter delegate that claims UiSelectButton entries in the choose-caloric list, inflates the
 * select-button row, themes it through StyleProvider and forwards taps to the chooser's click
 * listener. The host adapter asks isForViewType to pick this delegate, then calls
 * onCreateViewHolder and onBindViewHolder, which rely on that check for their casts.
 */
package pl.garrofen.feature.choosecaloric.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemButtonSelectBinding
import pl.garrofen.feature.choosecaloric.ui.model.UiChooseCaloricItem
import pl.garrofen.feature.choosecaloric.ui.model.UiSelectButton

class SelectButtonDelegate(
    private val chooseButtonClickListener: ChooseCaloricRecyclerViewAdapter.ChooseButtonClickListener,
    private val styleProvider: StyleProvider
) : AdapterDelegate<UiChooseCaloricItem> {

    override fun isForViewType(item: UiChooseCaloricItem) = item is UiSelectButton

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Passing false leaves attaching the row to RecyclerView, which adds it itself.
        val binding = ItemButtonSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: UiChooseCaloricItem, holder: RecyclerView.ViewHolder) {
        // Safe only because isForViewType accepted this item; any other type throws
        // ClassCastException.
        val uiSelectButton = item as UiSelectButton
        val binding = (holder as ViewHolder).binding

        styleProvider.run {
            styleViewBackgroundColor(binding.viewButtonSelect)
            styleTextViewWithTextColor(binding.selectText)
            styleDrawableWithTextColor(binding.arrowNext)
        }

        // The callback takes no item data, so every select-button row triggers the same action.
        binding.viewButtonSelect.setOnClickListener {
            chooseButtonClickListener.onChooseButtonClicked()
        }
    }

    inner class ViewHolder(val binding: ItemButtonSelectBinding) : RecyclerView.ViewHolder(binding.root)
}
