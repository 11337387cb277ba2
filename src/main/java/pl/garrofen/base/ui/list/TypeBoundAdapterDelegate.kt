/*
 * Routes list items to a delegate by their runtime class, passing the view holder factory on to
 * BaseAdapterDelegate.
 */
package pl.garrofen.base.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/**
 * A delegate that takes every item of the given type.
 */
abstract class TypeBoundAdapterDelegate<T : BaseDelegateItem, VH : RecyclerView.ViewHolder>(
    private val type: KClass<T>,
    viewHolderFactory: (LayoutInflater, ViewGroup) -> VH
) : BaseAdapterDelegate<T, VH>(viewHolderFactory) {

    /**
     * Instances of subclasses of type match too, not only the exact class.
     */
    override fun isForViewType(item: BaseDelegateItem): Boolean = type.isInstance(item)
}
