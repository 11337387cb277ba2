/*
 * Draws the navigation menu button row. It claims UiMenuButton items and inflates
 * ItemButtonNextBinding for them. On bind, it styles the button through StyleProvider, sets the
 * label from the navigationmenu string resource and wires clicks to onButtonClicked with the bound
 * item.
 */
package pl.garrofen.feature.choosecaloric.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemButtonNextBinding
import pl.garrofen.feature.choosecaloric.ui.model.UiChooseCaloricItem
import pl.garrofen.feature.choosecaloric.ui.model.UiMenuButton

class MenuButtonDelegate(
    private val styleProvider: StyleProvider,
    private val onButtonClicked: (UiMenuButton) -> Unit,
) : AdapterDelegate<UiChooseCaloricItem> {

    override fun isForViewType(item: UiChooseCaloricItem): Boolean {
        return item is UiMenuButton
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemButtonNextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: UiChooseCaloricItem, holder: RecyclerView.ViewHolder) {
        // This cast holds only for items that passed isForViewType; any other item throws
        // ClassCastException here.
        item as UiMenuButton
        (holder as ViewHolder).binding.run {
            styleProvider.styleButtonColor(buttonNext)
            buttonNext.text = root.context.getText(R.string.navigationmenu)
            // Setting the listener on every bind replaces the previous one, so a recycled holder
            // reports the item it now shows.
            buttonNext.setOnClickListener { onButtonClicked(item) }
        }
    }

    inner class ViewHolder(
        val binding: ItemButtonNextBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
