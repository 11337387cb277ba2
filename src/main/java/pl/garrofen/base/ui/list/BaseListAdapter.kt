/*
 * ListAdapter for BaseDelegateItem lists, diffed with DefaultDelegateDiff. It forwards view type,
 * holder creation and binding to an AdapterDelegateManager filled with the constructor's
 * delegates.
 */
package pl.garrofen.base.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter(vararg delegates: AdapterDelegate<BaseDelegateItem>) :
    ListAdapter<BaseDelegateItem, RecyclerView.ViewHolder>(DefaultDelegateDiff) {

    private val delegateManager = AdapterDelegateManager<BaseDelegateItem>()

    init {
        // Order matters: a delegate's position becomes its view type, and earlier delegates win
        // when several accept an item.
        delegates.forEach {
            delegateManager.addDelegate(it)
        }
    }

    override fun getItemViewType(position: Int): Int =
        delegateManager.getViewType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateManager.onBindViewHolder(getItem(position), holder)
    }

    override fun submitList(list: MutableList<BaseDelegateItem>?) {
        // ListAdapter ignores a list that is the same instance as the current one, so submitting a
        // copy makes a resubmitted, edited list get diffed.
        super.submitList(list?.let { ArrayList(it) })
    }
}
