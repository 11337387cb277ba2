/*
 * PagedListAdapter version of the same delegate routing, for paged lists in which some positions
 * may not be loaded yet.
 */
package pl.garrofen.base.ui.list

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BasePagedListAdapter(
    vararg delegates: AdapterDelegate<BaseDelegateItem>
) : PagedListAdapter<BaseDelegateItem, RecyclerView.ViewHolder>(DefaultDelegateDiff) {

    private val delegateManager = AdapterDelegateManager<BaseDelegateItem>()

    init {
        delegates.forEach {
            delegateManager.addDelegate(it)
        }
    }

    override fun getItemViewType(position: Int): Int =
        getItem(position)?.let { delegateManager.getViewType(it) } ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholders are not bound; the holder keeps its old content until the item loads and is
        // bound again.
        getItem(position)?.let {
            delegateManager.onBindViewHolder(it, holder)
        }
    }
}
