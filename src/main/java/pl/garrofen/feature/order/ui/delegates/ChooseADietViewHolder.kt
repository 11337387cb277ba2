/*
 * Binds one diet into a list row: name, description, price, a rounded image, a select button, a
 * menu-preview button, and an expandable section opened by an arrow. bind runs four steps in
 * order: fill content, apply styles, attach listeners, then set the expandable state. styleViews
 * resets the arrow to the down icon, so handleExpandableLayout must run after it to switch the
 * icon when it changes the expansion. The expansion state comes from item.expanded, but arrow taps
 * change only the layout, not the item.
 */
package pl.garrofen.feature.order.ui.delegates

import android.content.res.ColorStateList

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemChooseADietBinding
import pl.garrofen.feature.common.ImageManager
import pl.garrofen.feature.common.extensions.getDp
import pl.garrofen.feature.common.image.Image
import pl.garrofen.feature.order.ui.model.UiChooseADiet

internal class ChooseADietViewHolder(
    private val binding: ItemChooseADietBinding,
    private val styleProvider: StyleProvider,
    private val onDietClicked: (Long, String, Image?, String, String) -> Unit,
    private val onNavigateToMenuPreviewClicked: (Long) -> Unit,
    private val customerAppMenuAvailable: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UiChooseADiet) {
        setupUi(item)
        styleViews()
        setupListeners(item)
        handleExpandableLayout(item)
    }

    private fun setupUi(item: UiChooseADiet) {
        with(binding) {
            dietName.text = item.name
            dietDescription.text = item.description
            // A blank description hides its text view, and it is also one of the inputs that
            // decides whether the expandable section appears.
            dietDescription.isVisible = item.description.isNotBlank()
            dietPrice.isVisible = item.price.isNotBlank()
            dietPrice.text = item.price
            // The preview button appears only when the app menu is enabled and menuType is not
            // "ALA_CARTE"; handleExpandableLayout repeats the same test.
            navigateToMenuPreview.isVisible = customerAppMenuAvailable && item.menuType != "ALA_CARTE"

            // The corner radius is read as a float dimension and truncated to whole pixels by
            // toInt before RoundedCorners uses it.
            Glide.with(binding.dietImage)
                .load(
                    ImageManager.mapSquareImageURL(
                        item.image?.squareImage,
                        item.image?.squareSizes?.lastOrNull()
                    ) ?: ""
                )
                .placeholder(R.drawable.placeholder_news_list)
                .error(R.drawable.placeholder_news_list)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            root.context.resources.getDimension(R.dimen.image_corner_radius).toInt()
                        )
                    )
                )
                .into(binding.dietImage)

        }
    }

    private fun styleViews() {
        with(binding) {
            styleProvider.styleTextViewBackgroundColor(selectButton)
            styleProvider.styleTextViewWithTextColor(selectButton)
            styleProvider.styleTextViewWithMainColor(dietPrice)
            // The arrow's border uses the main style color, with getDp(3) passed as the second
            // argument.
            styleProvider.setBorderColor(this.arrowIcon, getDp(3))
            arrowIcon.setImageDrawable(styleProvider.styledDrawable(R.drawable.ic_arrow_down))
            navigateToMenuPreview.setTextColor(styleProvider.mainColor)
            navigateToMenuPreview.strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
        }
    }

    private fun setupListeners(item: UiChooseADiet) {
        with(binding) {
            // Listeners are set again on every bind so that a recycled row reports its current
            // diet, not the one it showed before.
            selectButton.setOnClickListener {
                onDietClicked(item.dietId, item.name, item.image, item.description, item.menuType)
            }
            navigateToMenuPreview.setOnClickListener {
                onNavigateToMenuPreviewClicked(item.dietId)
            }
        }
    }

    private fun handleExpandableLayout(item: UiChooseADiet) {
        // Example: menu available, type "ALA_CARTE", description "Low carb" gives false || true,
        // so the section is shown. Menu unavailable with a blank description gives false || false,
        // so the section is hidden.
        val expandableCondition = (customerAppMenuAvailable && item.menuType != "ALA_CARTE") || item.description.isNotBlank()
        binding.expandableLayout.isVisible = expandableCondition
        binding.arrowIcon.isVisible = expandableCondition
        with(binding) {
            // When the section is hidden, the method returns before the arrow listener is set.
            if (!expandableCondition) return
            // setExpanded is called only when the layout differs from item.expanded. Because taps
            // never write back to the item, a rebind returns the row to the item's stored state.
            if (expandableLayout.isExpanded != item.expanded) {
                expandableLayout.setExpanded(item.expanded)
                updateArrowIcon(item.expanded)
            }
            arrowIcon.setOnClickListener {
                // isExpanded is read after toggle, so the icon matches the new state.
                expandableLayout.toggle()
                updateArrowIcon(expandableLayout.isExpanded)
            }
        }
    }

    private fun updateArrowIcon(expanded: Boolean) {
        // true maps to the up arrow and false to the down arrow, both tinted through
        // styleProvider.
        val drawableRes = when (expanded) {
            true -> R.drawable.ic_arrow_up
            false -> R.drawable.ic_arrow_down
        }
        binding.arrowIcon.setImageDrawable(styleProvider.styledDrawable(drawableRes))
    }
}
