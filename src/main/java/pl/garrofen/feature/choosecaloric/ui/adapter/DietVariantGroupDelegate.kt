/*
 * Draws one diet-variant group row: a name, an optional most-popular marker and a nested
 * RecyclerView holding the group's variants. onBindViewHolder casts the item, fills the labels
 * through setupUi and then rebuilds the nested list through setupRecyclerView. The nested list
 * lays its variants out with a FlexboxLayoutManager and feeds them to a
 * DietVariantGroupRecyclerViewAdapter. A click on any variant goes straight to the
 * onDietVariantClicked callback given at construction.
 */
package pl.garrofen.feature.choosecaloric.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDietVariantGroupBinding
import pl.garrofen.feature.choosecaloric.ui.model.UiChooseCaloricItem
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantGroup

class DietVariantGroupDelegate(
    private val styleProvider: StyleProvider,
    private val onDietVariantClicked: (UiDietVariant) -> Unit,
) : AdapterDelegate<UiChooseCaloricItem> {

    override fun isForViewType(item: UiChooseCaloricItem): Boolean {
        return item is UiDietVariantGroup
    }

    override fun onCreateViewHolder(parent: ViewGroup): DietVariantGroupViewHolder {
        val binding = ItemDietVariantGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return DietVariantGroupViewHolder(binding)
    }

    override fun onBindViewHolder(item: UiChooseCaloricItem, holder: RecyclerView.ViewHolder) {
        // This cast holds only for items that passed isForViewType; any other item throws
        // ClassCastException here.
        item as UiDietVariantGroup
        (holder as DietVariantGroupViewHolder).binding.run {
            setupUi(
                binding = this,
                groupName = item.groupName,
                isMostPopularVisible = item.isMostPopularVisible,
            )
            setupRecyclerView(
                binding = this,
                dietVariantList = item.dietVariantList,
                onDietVariantClicked = onDietVariantClicked,
            )
        }
    }

    private fun setupUi(
        binding: ItemDietVariantGroupBinding,
        groupName: String,
        isMostPopularVisible: Boolean,
    ) {
        // Both branches assign visibility, so a recycled holder that last showed a popular group
        // hides the marker again. GONE also frees the space the marker took.
        binding.mostPopular.visibility = if (isMostPopularVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.name.text = groupName
    }

    private fun setupRecyclerView(
        binding: ItemDietVariantGroupBinding,
        dietVariantList: List<UiDietVariant>,
        onDietVariantClicked: (UiDietVariant) -> Unit,
    ) {
        // Every bind installs a new layout manager and a new adapter. As a result, nothing from
        // the group this holder showed before stays in the nested list.
        binding.recyclerView.apply {
            val layoutManager = FlexboxLayoutManager(binding.root.context).apply {
                // ROW with FLEX_START places variants left to right from the start of each line.
                // Each variant then stretches through flexGrow, set in DietVariantViewHolder, to
                // fill the leftover space.
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
            this.layoutManager = layoutManager
            this.adapter =
                DietVariantGroupRecyclerViewAdapter(onDietVariantClicked, styleProvider).apply {
                    submitList(dietVariantList)
                }
        }
    }

    inner class DietVariantGroupViewHolder(
        val binding: ItemDietVariantGroupBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
