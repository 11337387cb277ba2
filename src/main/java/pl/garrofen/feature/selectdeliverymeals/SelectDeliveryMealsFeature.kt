package pl.garrofen.feature.selectdeliverymeals

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import pl.garrofen.base.ui.view.CustomToolbar
import pl.garrofen.databinding.FragmentSelectDeliveryMealsBinding
import pl.garrofen.databinding.ItemSelectMealsMealGridItemBinding
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.UiMealItem

/**
 * The meal selection screen's flavor parts: its bottom buttons, disclaimer and view mode controls,
 * and how a meal is shown.
 */
interface SelectDeliveryMealsFeature {
    fun setMealName(context: Context, name: TextView, dishName: String, tags: List<Int>)

    fun setPhotoTagsVisibility(textView: TextView, dishPhotoAvailable: Boolean, informationButton: ImageView?)

    /**
     * Shows the selection state of a single-choice meal card; the card's taps are already wired.
     */
    fun setupSingleSelectItemUi(
        binding: ItemSelectMealsMealGridItemBinding,
        meal: UiMealItem,
        itemSelectedListener: (UiMealItem) -> Unit
    )

    /**
     * Whether the list/grid and expand controls above the meals are hidden.
     */
    fun gridListControlsHidden(): Boolean

    fun handleBottomButtonsListeners(
        next: MaterialButton,
        skip: MaterialButton,
        clickListenerNext: () -> Unit,
        clickListenerSkip: () -> Unit
    )

    /**
     * The text shown above the meals; blank means none. isLastPagerFragmentSelected tells whether
     * the last delivery day is shown.
     */
    fun getDisclaimerMessage(context: Context, isLastPagerFragmentSelected: Boolean): String

    fun shouldMacroBeVisible(dataConsumed: Boolean): Boolean

    fun handleButtonsAppearance(
        context: Context,
        binding: FragmentSelectDeliveryMealsBinding,
        isLastPagerFragmentSelected: Boolean,
        isAdditionsListEmpty: Boolean
    )

    /**
     * A toolbar switch between the list and grid of meals, for flavors that have one.
     */
    fun handleRecyclerViewToggleButton(
        toolbar: CustomToolbar,
        viewMode: RecyclerItemsViewMode,
        toggleListener: () -> Unit
    )
}
