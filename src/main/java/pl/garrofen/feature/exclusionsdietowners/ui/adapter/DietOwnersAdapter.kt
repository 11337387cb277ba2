/*
 * Shows a clickable list of diet owners, one name per row, and passes the tapped owner to the
 * callback supplied by the caller. The list is diffed with an item callback that matches rows by
 * id and redraws a row only when its owner value differs.
 */
package pl.garrofen.feature.exclusionsdietowners.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.databinding.ItemExclusionsDietOwnerBinding
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

class DietOwnersAdapter(
    private val onUserClicked: (item: UiDietOwner) -> Unit
) : ListAdapter<UiDietOwner, RecyclerView.ViewHolder>(NEWS_DIFF_CALLBACK) {

    companion object {
        /**
         * Two owners with the same id are treated as one row that moves or updates. The row is
         * rebound only when the whole values are unequal, so a changed name with an unchanged id
         * updates in place.
         */
        private val NEWS_DIFF_CALLBACK: DiffUtil.ItemCallback<UiDietOwner> =
            object : DiffUtil.ItemCallback<UiDietOwner>() {
                override fun areItemsTheSame(oldItem: UiDietOwner, newItem: UiDietOwner): Boolean =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: UiDietOwner, newItem: UiDietOwner): Boolean =
                    oldItem == newItem
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DietOwnerViewHolder(ItemExclusionsDietOwnerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = getItem(position) ?: return
        (holder as DietOwnerViewHolder).binding.apply {
            name.setText(current.name)
            // The listener is set again on every bind, so a recycled row reports the owner it now
            // shows and not the one it showed before.
            root.setOnClickListener {
                onUserClicked.invoke(current)
            }
        }
    }

    inner class DietOwnerViewHolder(val binding: ItemExclusionsDietOwnerBinding) :
        RecyclerView.ViewHolder(binding.root)
}
