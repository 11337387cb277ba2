/*
 * Backs the calorie-choice list with a ListAdapter of mixed UiChooseCaloricItem rows. Construction
 * registers five delegates with an AdapterDelegateManager and gives each the callbacks and
 * StyleProvider it needs. RecyclerView asks getItemViewType for a type, onCreateViewHolder to
 * build a holder and onBindViewHolder to fill it. Each of these calls is forwarded to the manager,
 * using the item read from currentList. New lists arrive through submitList and are diffed with
 * CHOOSE_CALORIC_DIFF_CALLBACK.
 */
package pl.garrofen.feature.choosecaloric.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.base.ui.adapter.AdapterDelegateManager
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.choosecaloric.ui.model.UiChooseCaloricItem
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant
import pl.garrofen.feature.choosecaloric.ui.model.UiMenuButton
import pl.garrofen.utils.WebViewHelperFeature

class ChooseCaloricRecyclerViewAdapter(
    chooseButtonClickListener: ChooseButtonClickListener,
    styleProvider: StyleProvider,
    onButtonClicked: (UiMenuButton) -> Unit,
    webViewHelperFeature: WebViewHelperFeature,
    onDietVariantClicked: (UiDietVariant) -> Unit,
) : ListAdapter<UiChooseCaloricItem, RecyclerView.ViewHolder>(CHOOSE_CALORIC_DIFF_CALLBACK) {

    /**
     * All three overrides share this one manager, so a view type returned by getItemViewType has
     * to be one its onCreateViewHolder can turn into a holder.
     */
    private val recyclerViewManager = AdapterDelegateManager<UiChooseCaloricItem>()

    init {
        recyclerViewManager.apply {
            addDelegate(DietVariantGroupDelegate(styleProvider, onDietVariantClicked))
            addDelegate(SeparatorDelegate())
            addDelegate(SelectButtonDelegate(chooseButtonClickListener, styleProvider))
            addDelegate(BottomInfoDelegate(styleProvider, webViewHelperFeature))
            addDelegate(MenuButtonDelegate(styleProvider, onButtonClicked))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return recyclerViewManager.onCreateViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].let {
            recyclerViewManager.getViewType(it)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        currentList[position].let { item ->
            recyclerViewManager.onBindViewHolder(item, holder)
        }
    }

    interface ChooseButtonClickListener {
        fun onChooseButtonClicked()
    }

    companion object {
        private val CHOOSE_CALORIC_DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiChooseCaloricItem>() {
            override fun areItemsTheSame(oldItem: UiChooseCaloricItem, newItem: UiChooseCaloricItem): Boolean {
                // Identity comes from generateId. Two items with equal ids count as the same row,
                // so a change elsewhere in them produces a rebind of that row rather than a
                // removal and an insertion.
                return oldItem.generateId() == newItem.generateId()
            }

            override fun areContentsTheSame(
                oldItem: UiChooseCaloricItem,
                newItem: UiChooseCaloricItem,
            ): Boolean {
                // Whatever equals reports as different triggers onBindViewHolder for that row. If
                // the item type only compares references, every newly built instance counts as
                // changed.
                return oldItem == newItem
            }
        }
    }
}
