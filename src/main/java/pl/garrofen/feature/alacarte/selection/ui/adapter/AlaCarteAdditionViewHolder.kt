/*
 * Binds one à la carte addition row from a UiAlaCarteAddition: the price, the name (with an info
 * icon and a description callback when a description exists), an optional image, and a quantity
 * counter. The counter's minus and plus buttons pass the bound addition to the two callbacks, and
 * their icon colours show whether a change is allowed. Each bind sets or resets every listener,
 * colour and margin, so a recycled holder carries no state over from the previous item.
 */
package pl.garrofen.feature.alacarte.selection.ui.adapter

import android.content.Context
import android.text.style.ImageSpan
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide

import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAlaCarteAdditionCounterBinding
import pl.garrofen.feature.common.extensions.getDp
import pl.garrofen.utils.getDimen

class AlaCarteAdditionViewHolder(
    private val context: Context,
    private val binding: ItemAlaCarteAdditionCounterBinding,
    private val styleProvider: StyleProvider,
    private val onDecrementAddition: (UiAlaCarteAddition) -> Unit,
    private val onIncrementAddition: (UiAlaCarteAddition) -> Unit,
    private val onInfoIconClicked: (UiAlaCarteAddition) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(addition: UiAlaCarteAddition) {
        // Wyświetl cenę
        binding.priceText.text = addition.formattedPrice
        styleProvider.styleTextViewWithMainColor(binding.priceText)
        // Ustaw nazwę z ikoną info (jeśli description istnieje)
        if (!addition.description.isNullOrBlank()) {
            val infoDrawable = styleProvider.styledDrawable(R.drawable.ic_info)
            // An ImageSpan draws the drawable within its bounds, so the icon must be given a size
            // (info_icon_size on both sides) before it is placed in the text.
            infoDrawable.setBounds(
                0, 0,
                binding.root.getDimen(R.dimen.info_icon_size).toInt(),
                binding.root.getDimen(R.dimen.info_icon_size).toInt()
            )
            // Two spaces keep the icon apart from the name; the icon is added as an ImageSpan on
            // the baseline.
            val spanned = Spanny(addition.name)
                .append("  ")
                .append("", ImageSpan(infoDrawable, ImageSpan.ALIGN_BASELINE))
            binding.additionName.text = spanned
            styleProvider.styleTextViewWithMainColor(binding.additionName)
            // Clicking the name (with the info icon) shows the description
            binding.additionName.setOnClickListener {
                onInfoIconClicked.invoke(addition)
            }
        } else {
            // The text colour is set back explicitly because a recycled view may still have the
            // main colour from the branch above.
            binding.additionName.text = addition.name
            binding.additionName.setTextColor(
                binding.root.resources.getColor(R.color.defaultTextColor)
            )
            // An empty listener replaces any info click left from the previous item, so tapping a
            // plain name does nothing.
            binding.additionName.setOnClickListener { }
        }
        loadImage(binding, addition)
        // Styl karty
        binding.gridItemCard.strokeWidth = 0.getDp()
        binding.gridItemCard.strokeColor = styleProvider.mainColor
        // Licznik
        val mealCounterView = binding.mealCounterView
        mealCounterView.setMinValue(0)
        // The counter view itself is not capped; the maxCount limit only affects the plus icon
        // colour below.
        mealCounterView.setMaxValue(Int.MAX_VALUE)
        mealCounterView.setNumber(addition.selectedCount)
        // The flag only picks the icon colour; the decrement listener is attached in both cases.
        val isDecrementEnabled = addition.selectedCount > 0
        mealCounterView.setOnDecrementListener {
            onDecrementAddition.invoke(addition)
        }
        if (isDecrementEnabled) {
            mealCounterView.setDecrementIconColor(styleProvider.mainColor)
        } else {
            mealCounterView.setDecrementIconColor(
                ContextCompat.getColor(
                    mealCounterView.binding.root.context,
                    R.color.disabledViewTextColor
                )
            )
        }
        // For example, selectedCount 2 with maxCount 2 gives false, so the plus icon gets the
        // disabled colour.
        val isIncrementEnabled = addition.selectedCount < addition.maxCount

        mealCounterView.setOnIncrementListener {
            onIncrementAddition.invoke(addition)
        }
        if (isIncrementEnabled) {
            mealCounterView.setIncrementIconColor(styleProvider.mainColor)
        } else {
            mealCounterView.setIncrementIconColor(
                ContextCompat.getColor(
                    mealCounterView.binding.root.context,
                    R.color.disabledViewTextColor
                )
            )
        }
    }

    /**
     * Both branches set the name's start margin (12dp with an image, 0 without) so a recycled row
     * never keeps the other case's spacing.
     */
    private fun loadImage(
        binding: ItemAlaCarteAdditionCounterBinding,
        item: UiAlaCarteAddition
    ) {
        val imageUrl = item.image?.squareImage
        if (imageUrl != null) {
            binding.imageContainer.visibility = View.VISIBLE
            binding.additionName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = 12.getDp()
            }
            binding.additionName.requestLayout()
            // The same placeholder drawable is shown while the image loads and when loading fails.
            Glide.with(binding.additionImage)
                .load(imageUrl)
                .placeholder(R.drawable.placeholder_news_list)
                .error(R.drawable.placeholder_news_list)
                .into(binding.additionImage)
        } else {
            binding.imageContainer.visibility = View.GONE
            binding.additionName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = 0.getDp()
            }
            binding.additionName.requestLayout()
        }
    }
}
