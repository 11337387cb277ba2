package pl.garrofen.base.ui.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same row when generateId matches, and unchanged when the items are equal.
 */
object DefaultDelegateDiff : DiffUtil.ItemCallback<BaseDelegateItem>() {

    override fun areItemsTheSame(oldItem: BaseDelegateItem, newItem: BaseDelegateItem): Boolean =
        oldItem.generateId() == newItem.generateId()

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: BaseDelegateItem, newItem: BaseDelegateItem): Boolean =
        oldItem == newItem
}
