/*
 * Renders each UiAdditionCounter as a list row with a day label and a counter view. The adapter
 * builds one AdditionCounterViewHolder per row through the factory, then calls bind each time an
 * item is attached. bind fills the label and counter, wires the plus and minus taps to the
 * optional events listener, and ends with styleViews. The item's enabled flag both blocks the
 * buttons and picks the colours.
 */
package pl.garrofen.base.ui.adapter.delegates.additioncounter

import android.content.res.Resources
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.recyclerview.widget.RecyclerView
import pl.garrofen.R
import pl.garrofen.base.ui.list.TypeBoundAdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemAdditionCounterBinding
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils

class AdditionCounterDelegate(
    private val styleProvider: StyleProvider,
    private val additionCounterDelegateEvents: AdditionCounterDelegateEvents?,
    private val appPreferences: AppPreferences,
    private val resources: Resources,
) : TypeBoundAdapterDelegate<UiAdditionCounter, AdditionCounterDelegate.AdditionCounterViewHolder>(
    type = UiAdditionCounter::class,
    viewHolderFactory = { layoutInflater, viewGroup ->
        AdditionCounterViewHolder(
            binding = ItemAdditionCounterBinding.inflate(layoutInflater, viewGroup, false)
        )
    }
) {

    override fun bind(item: UiAdditionCounter, holder: AdditionCounterViewHolder) {
        val binding = holder.binding

        // get(0) returns null when the configuration's locale list is empty; the company
        // localization setting is then used for formatting.
        val currentLocale =
            ConfigurationCompat.getLocales(resources.configuration).get(0)
                ?: appPreferences.companyStorage.localizationSettings.locale

        // Items without a concrete day show the resolved dateName text instead. Otherwise the day
        // is formatted as weekday, day of month and full month name in the chosen locale.
        binding.dayInfo.text =
            if (item.dayAsString == null) item.dateName.get(binding.root.context) else AppDateUtils.formatStringDateWithLocale(
                item.dayAsString,
                currentLocale,
                "EEEE, d MMMM"
            )


        binding.counterView.apply {
            // A null maxMultiplier means no upper limit, so it maps to Int.MAX_VALUE.
            setMaxValue(item.maxMultiplier ?: Int.MAX_VALUE)
            setNumber(item.multiplier)

            // INVISIBLE keeps the number's layout space, so rows with and without a day stay
            // aligned.
            if (item.dayAsString == null) {
                setNumberTextVisibility(View.INVISIBLE)
            } else {
                setNumberTextVisibility(View.VISIBLE)
            }

            // The listeners are replaced on every bind, so a recycled holder reports the item it
            // currently shows. Taps do nothing when no events listener was given.
            setOnDecrementListener { additionCounterDelegateEvents?.onMultiplierDecrement(item) }
            setOnIncrementListener { additionCounterDelegateEvents?.onMultiplierIncrement(item) }

            // A disabled item blocks both buttons; styleViews greys them out to match.
            setDecrementBlock(!item.isEnabled)
            setIncrementBlock(!item.isEnabled)
        }

        styleViews(binding, item)

    }

    private fun styleViews(
        binding: ItemAdditionCounterBinding,
        item: UiAdditionCounter
    ) {
        // Both branches set all three colours so a recycled row never keeps the previous item's
        // styling. Enabled rows use the provider's main colour for the icons, and disabled rows
        // use disabledViewTextColor everywhere.
        if (item.isEnabled) {
            binding.counterView.apply {
                setIncrementIconColor(styleProvider.mainColor)
                setDecrementIconColor(styleProvider.mainColor)
            }
            binding.dayInfo.setTextColor(binding.root.resources.getColor(R.color.defaultTextColor))
        } else {
            binding.counterView.apply {
                setDecrementIconColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.disabledViewTextColor
                    )
                )
                setIncrementIconColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.disabledViewTextColor
                    )
                )
            }
            binding.dayInfo.setTextColor(binding.root.resources.getColor(R.color.disabledViewTextColor))
        }

    }

    class AdditionCounterViewHolder(
        val binding: ItemAdditionCounterBinding
    ) : RecyclerView.ViewHolder(binding.root)

    // Receives the bound item when its minus or plus button is tapped.
    interface AdditionCounterDelegateEvents {
        fun onMultiplierDecrement(item: UiAdditionCounter)
        fun onMultiplierIncrement(item: UiAdditionCounter)
    }

}
