/*
 * Renders each UiAddition as a RecyclerView row through ItemAdditionBinding, using the
 * TypeBoundAdapterDelegate base to pair that type with AdditionViewHolder. For each row, bind
 * first hides the optional views, then fills the name, image and counter limits. It then picks a
 * price format and the controls to show from the item's AdditionType, attaches click listeners and
 * applies the theme last. Every listener only passes the bound item to the optional
 * AdditionDelegateEvents, so bind never changes the item and state changes come back as a new
 * bind.
 */
package pl.garrofen.base.ui.adapter.delegates.addition

import android.text.style.ImageSpan
import androidx.core.view.isVisible
import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.list.TypeBoundAdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAdditionBinding
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.getDimen

class AdditionDelegate(
    private val styleProvider: StyleProvider,
    private val appPreferences: AppPreferences,
    private val additionDelegateEvents: AdditionDelegateEvents?,
) : TypeBoundAdapterDelegate<UiAddition, AdditionDelegate.AdditionViewHolder>(
    type = UiAddition::class,
    viewHolderFactory = { layoutInflater, container ->
        AdditionViewHolder(
            ItemAdditionBinding.inflate(layoutInflater, container, false),
        )
    },
) {
    override fun bind(
        item: UiAddition,
        holder: AdditionViewHolder,
    ) {
        holder.binding.apply {
            cardView.isVisible = item.isVisible
            // Rows are recycled, so this reset must run before loadImage and the type branches;
            // otherwise a row that once showed the image, counter or edit layout would keep
            // showing it.
            hideViews(this)
            displayName(this, item)
            loadImage(this, item)
            // counter view
            counterView.setMinValue(1)
            // A null maxMultiplier leaves the counter with no practical upper limit.
            counterView.setMaxValue(item.maxMultiplier ?: Int.MAX_VALUE)
            counterView.setNumber(item.multiplier)

            // DIET_MULTIPLE and DIET get the per-day price suffix, while CUSTOM_SCHEDULE and ORDER
            // show the bare price; DIET shows neither the counter nor the edit layout.
            when (item.additionType) {
                AdditionType.DIET_MULTIPLE -> {
                    counterView.isVisible = item.isChecked
                    displayPrice(this, item, false)
                }

                AdditionType.DIET -> {
                    displayPrice(this, item, false)
                }

                AdditionType.CUSTOM_SCHEDULE -> {
                    editLayout.isVisible = item.isChecked
                    displayPrice(this, item, true)
                    // Adds up the multipliers of days with a positive multiplier only, so days
                    // with multipliers 2, 0 and 1 give 3.
                    val daysNumber =
                        item.customScheduleSelectedDays.filter { it.multiplier > 0 }.sumOf {
                            it.multiplier
                        }
                    numberOfSelectedDays.text = "$daysNumber"
                    editLayout.setOnClickListener {
                        additionDelegateEvents?.onCustomScheduleClicked(item)
                    }
                }

                AdditionType.ORDER -> {
                    counterView.isVisible = item.isChecked
                    displayPrice(this, item, true)
                }
            }

            // The checkbox and the whole row report the same selection event.
            checkBox.isChecked = item.isChecked
            checkBox.setOnClickListener { additionDelegateEvents?.onAdditionSelected(item) }

            root.setOnClickListener { additionDelegateEvents?.onAdditionSelected(item) }

            // The counter only reports the tap; the number it shows is reset from item.multiplier
            // on the next bind.
            counterView.setOnDecrementListener {
                additionDelegateEvents?.onMultiplierDecrement(item)
            }

            counterView.setOnIncrementListener {
                additionDelegateEvents?.onMultiplierIncrement(item)
            }

            styleViews(this)
        }
    }

    private fun displayName(
        binding: ItemAdditionBinding,
        item: UiAddition,
    ) {
        // display info icon
        if (!item.description.isNullOrBlank()) {
            // A Drawable's bounds start empty, so they are set here to a square of info_icon_size;
            // without them the ImageSpan would draw nothing.
            val drawable =
                styleProvider.styledDrawable(R.drawable.ic_info).apply {
                    setBounds(
                        0,
                        0,
                        binding.root.getDimen(R.dimen.info_icon_size).toInt(),
                        binding.root.getDimen(R.dimen.info_icon_size).toInt(),
                    )
                }
            // Appends two spaces and an ImageSpan holding the info icon after the name.
            binding.additionName.text =
                Spanny(item.name)
                    .append("  ")
                    .append("", ImageSpan(drawable, ImageSpan.ALIGN_BASELINE))
            styleProvider.styleTextViewWithMainColor(binding.additionName)
            // Tapping the name opens the description only when the info icon is present; the else
            // branch removes the listener.
            binding.additionName.setOnClickListener {
                additionDelegateEvents?.onInfoIconClicked(item)
            }
        } else {
            binding.additionName.text = item.name
            // Resets the colour, because the info branch styles the name with the main colour and
            // a recycled view would keep it.
            binding.additionName.setTextColor(
                binding.root.resources.getColor(R.color.defaultTextColor),
            )
            // a recycled view may still carry the info icon listener
            binding.additionName.setOnClickListener(null)
            binding.additionName.isClickable = false
        }
    }

    // When onlyPrice is true, the formatted price is shown alone; otherwise " / " and the
    // R.string.globalday text follow it.
    private fun displayPrice(
        binding: ItemAdditionBinding,
        item: UiAddition,
        onlyPrice: Boolean,
    ) {
        if (onlyPrice) {
            binding.price.text = item.price.formatCurrency(appPreferences)
        } else {
            binding.price.text =
                Spanny(item.price.formatCurrency(appPreferences))
                    .append(" / ")
                    .append(
                        binding.root.context.getString(R.string.globalday),
                    )
        }
    }

    private fun loadImage(
        binding: ItemAdditionBinding,
        item: UiAddition,
    ) {
        // With no smallImage the container stays hidden from hideViews; Glide shows the same
        // placeholder while loading and on error.
        if (item.smallImage != null) {
            binding.imageContainer.isVisible = true
            Glide
                .with(binding.additionImage)
                .load(item.smallImage)
                .placeholder(R.drawable.placeholder_news_list)
                .error(R.drawable.placeholder_news_list)
                .into(binding.additionImage)
        }
    }

    private fun hideViews(binding: ItemAdditionBinding) {
        binding.apply {
            imageContainer.isVisible = false
            counterView.isVisible = false
            editLayout.isVisible = false
        }
    }

    // Runs at the end of every bind, so the checkbox, edit layout and counter icons always take
    // the StyleProvider colours.
    private fun styleViews(binding: ItemAdditionBinding) {
        styleProvider.apply {
            styleCheckBox(binding.checkBox)
            styleTextViewWithTextColor(binding.edit)
            styleTextViewWithTextColor(binding.numberOfSelectedDays)
            binding.editLayout.background = styledDrawable(R.drawable.rounded_background)
            styleDrawableWithTextColor(binding.calendarImage)
            binding.counterView.setIncrementIconColor(mainColor)
            binding.counterView.setDecrementIconColor(mainColor)
        }
    }

    // Holds the binding so bind can reach the row's views without looking them up again.
    class AdditionViewHolder(
        val binding: ItemAdditionBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    // Each callback gets the UiAddition of the row that was bound; because the delegate's
    // reference is nullable, taps do nothing when no listener is given.
    interface AdditionDelegateEvents {
        fun onAdditionSelected(item: UiAddition)

        fun onCustomScheduleClicked(item: UiAddition)

        fun onInfoIconClicked(item: UiAddition)

        fun onMultiplierIncrement(item: UiAddition)

        fun onMultiplierDecrement(item: UiAddition)
    }
}
