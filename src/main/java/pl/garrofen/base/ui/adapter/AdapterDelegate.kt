package pl.garrofen.base.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates and binds the rows of one item type of a list.
 */
interface AdapterDelegate<T> {

    fun isForViewType(item: T): Boolean

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindViewHolder(item: T, holder: RecyclerView.ViewHolder)
}
