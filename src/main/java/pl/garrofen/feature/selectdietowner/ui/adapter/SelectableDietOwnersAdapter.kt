/*
 * Shows diet owners as rows in a ListAdapter. The view model submits lists of
 * UiSelectableDietOwner, and DiffUtil compares them by owner id and by full equality. Each bound
 * row shows the name and the check mark, and forwards a tap to onClick with that row's item.
 */
package pl.garrofen.feature.selectdietowner.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemSelectableDietOwnerBinding
import pl.garrofen.feature.selectdietowner.ui.model.UiSelectableDietOwner

/**
 * Diet owners to choose from; the selected one shows a check mark in the main colour.
 */
class SelectableDietOwnersAdapter(
    private val styleProvider: StyleProvider,
    private val onClick: (item: UiSelectableDietOwner) -> Unit,
) : ListAdapter<UiSelectableDietOwner, SelectableDietOwnersAdapter.DietOwnerViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DietOwnerViewHolder(
        ItemSelectableDietOwnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: DietOwnerViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            name.text = item.dietOwner.name
            // INVISIBLE rather than GONE keeps the icon's space, so names line up whether or not a
            // row is selected.
            selectedIcon.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
            styleProvider.styleDrawableWithMainColor(selectedIcon)
            // The listener captures the item bound now, and each rebind replaces it, so a recycled
            // row reports its current owner.
            root.setOnClickListener { onClick(item) }
        }
    }

    class DietOwnerViewHolder(val binding: ItemSelectableDietOwnerBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiSelectableDietOwner>() {
            // Rows match by owner id, so a change of selection counts as a content change of the
            // same row, not as a removal and insert.
            override fun areItemsTheSame(oldItem: UiSelectableDietOwner, newItem: UiSelectableDietOwner) =
                oldItem.dietOwner.id == newItem.dietOwner.id

            override fun areContentsTheSame(oldItem: UiSelectableDietOwner, newItem: UiSelectableDietOwner) =
                oldItem == newItem
        }
    }
}
