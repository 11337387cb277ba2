package pl.garrofen.feature.selectdeliverymeals

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.binaryfork.spanny.Spanny
import com.google.android.material.button.MaterialButton
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.CustomToolbar
import pl.garrofen.databinding.FragmentSelectDeliveryMealsBinding
import pl.garrofen.databinding.ItemSelectMealsMealGridItemBinding
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.UiMealItem
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.CenteredImageSpan

/**
 * The main flavor switches between list and grid with the controls above the meals, shows the
 * company's meal selection info as the disclaimer, and labels the next button "Next day" until
 * the last delivery day.
 */
class SelectDeliveryMealsFeatureMain(
    private val styleProvider: StyleProvider,
    private val appPreferences: AppPreferences
) : SelectDeliveryMealsFeature {

    override fun setMealName(context: Context, name: TextView, dishName: String, tags: List<Int>) {
        val nameSpanny = Spanny(dishName)
        tags.forEach { tag ->
            // Hot and cold icons keep their own height; every other tag is drawn at 22dp by 22dp.
            val iconHeight = if (tag == R.drawable.ic_eat_hot || tag == R.drawable.ic_eat_cold) null else 22.dp
            nameSpanny.append(" ")
            nameSpanny.append("", CenteredImageSpan(context, tag, customHeight = iconHeight, customWidth = 22.dp))
        }
        name.text = nameSpanny
    }

    override fun setPhotoTagsVisibility(textView: TextView, dishPhotoAvailable: Boolean, informationButton: ImageView?) {
        textView.visibility = View.GONE
        informationButton?.visibility = View.GONE
    }

    override fun setupSingleSelectItemUi(
        binding: ItemSelectMealsMealGridItemBinding,
        meal: UiMealItem,
        itemSelectedListener: (UiMealItem) -> Unit
    ) {
        binding.selectedContainerFMSeparator.visibility = View.GONE
        binding.selectedContainerFM.visibility = View.GONE
        styleProvider.styleButtonColorState(binding.selectedText)
        binding.selectText.strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
        binding.selectText.setTextColor(styleProvider.mainColor)
        // An unselected card has no stroke, so only the chosen meal of the category is outlined.
        binding.gridItemCard.strokeWidth = if (meal.isSelected) 1.dp else 0.dp
        binding.gridItemCard.strokeColor = styleProvider.mainColor
        binding.selectText.visibility = if (meal.isSelected) View.GONE else View.VISIBLE
        binding.selectedText.visibility = if (meal.isSelected) View.VISIBLE else View.GONE
        binding.selectedCheckBox.visibility = if (meal.isSelected) View.VISIBLE else View.GONE
    }

    override fun gridListControlsHidden() = false

    override fun handleBottomButtonsListeners(
        next: MaterialButton,
        skip: MaterialButton,
        clickListenerNext: () -> Unit,
        clickListenerSkip: () -> Unit
    ) {
        next.setOnClickListener { clickListenerNext() }
        skip.setOnClickListener { clickListenerSkip() }
    }

    override fun getDisclaimerMessage(context: Context, isLastPagerFragmentSelected: Boolean): String =
        appPreferences.companyStorage.companyInfo.infoMealsSelection.orEmpty()

    override fun shouldMacroBeVisible(dataConsumed: Boolean) = dataConsumed

    override fun handleButtonsAppearance(
        context: Context,
        binding: FragmentSelectDeliveryMealsBinding,
        isLastPagerFragmentSelected: Boolean,
        isAdditionsListEmpty: Boolean
    ) {
        binding.buttonNext.text = context.getString(
            if (isLastPagerFragmentSelected) R.string.globalnext else R.string.menunextDay
        )
    }

    /**
     * The main flavor has no view mode switch in the toolbar.
     */
    override fun handleRecyclerViewToggleButton(
        toolbar: CustomToolbar,
        viewMode: RecyclerItemsViewMode,
        toggleListener: () -> Unit
    ) = Unit
}
