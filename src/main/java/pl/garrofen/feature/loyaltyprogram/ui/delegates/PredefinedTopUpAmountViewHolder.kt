/*
 * Renders one top-up option as a card. A fixed amount reports card clicks, while the input-type
 * item shows a text field whose edits are reported as raw strings. bind picks fill, text and
 * stroke colors from isSelected and isInputType, then, for the input item, refills the field and
 * attaches a new watcher. prepareInput must run before handleTextWatcher: the old watcher is
 * removed before setText, so programmatic refills never reach onTextChanged.
 */
package pl.garrofen.feature.loyaltyprogram.ui.delegates

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.util.Locale
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemTopUpAmountBinding
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyPredefinedAmount
import pl.garrofen.utils.hideSoftKeyboard

class PredefinedTopUpAmountViewHolder(
    private val binding: ItemTopUpAmountBinding,
    private val styleProvider: StyleProvider,
    private val onAmountClicked: (UiLoyaltyPredefinedAmount) -> Unit,
    private val onTextChanged: (String) -> Unit,
    private val onTextInputClicked: (UiLoyaltyPredefinedAmount) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds only the most recently added watcher; it is removed on the next bind so a recycled
     * holder never stacks listeners.
     */
    private var textWatcher: TextWatcher? = null

    fun bind(item: UiLoyaltyPredefinedAmount) = with(binding) {
        // Only a selected fixed amount gets the main-color fill with white text; the input item
        // keeps the component background even when selected.
        val (bgColor, textColor) = if (item.isSelected && !item.isInputType) {
            Pair(
                ColorStateList.valueOf(styleProvider.mainColor),
                ContextCompat.getColor(root.context, R.color.white)
            )
        } else {
            val componentBgColor = ContextCompat.getColor(root.context, R.color.componentBackground)
            Pair(
                ColorStateList.valueOf(componentBgColor),
                ContextCompat.getColor(root.context, R.color.defaultTextColor)
            )
        }

        val strokeColor = when {
            // The stroke takes the main color only when the item is both selected and the input
            // type, which is how the input item shows its selection.
            !item.isSelected || !item.isInputType -> {
                ColorStateList.valueOf(root.context.getColor(R.color.card_stroke_color))
            }
            else -> {
                ColorStateList.valueOf(styleProvider.mainColor)
            }
        }

        amountInput.isVisible = item.isInputType
        if (item.isInputType) {
            prepareInput(item)
            handleTextWatcher()
        }

        amount.run {
            text = item.formattedAmount
            setTextColor(textColor)
            isGone = item.isInputType
        }

        cardView.run {
            setCardBackgroundColor(bgColor)
            setStrokeColor(strokeColor)
            // Every card gets a listener, but input items ignore clicks and report through focus
            // on the field instead.
            setOnClickListener { if (!item.isInputType) onAmountClicked(item) }
        }

        if (item.isInputType) {
            amountInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    onTextInputClicked(item)
                }
            }

            // If another option became selected while the field had focus, focus and the keyboard
            // are dropped so the field no longer looks active.
            if (amountInput.hasFocus() && !item.isSelected) {
                amountInput.clearFocus()
                amountInput.hideSoftKeyboard()
            }
        }

    }

    private fun prepareInput(item: UiLoyaltyPredefinedAmount) = with(binding) {
        if (textWatcher != null) {
            amountInput.removeTextChangedListener(textWatcher)
        }

        // The string is the BigDecimal's own text. For example, 25.50 gives "25.50" with the
        // cursor placed at its end, while zero or a negative amount leaves the field empty.
        val amount = String.format(Locale.US, "${item.amount}")
        if (item.amount > BigDecimal.ZERO && amount.isNotBlank()) {
            amountInput.setText(amount)
            amountInput.setSelection(amount.length)
        } else {
            amountInput.setText("")
        }

        amountInput.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // Done hides the keyboard and clears focus, and returning true consumes the
                // action; every other action falls through to default handling.
                EditorInfo.IME_ACTION_DONE -> {
                    v.hideSoftKeyboard()
                    v.clearFocus()
                    true
                }
                else -> false
            }
        }

    }

    private fun handleTextWatcher() {
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // no op
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // no op
            }

            override fun afterTextChanged(editable: Editable?) {
                // A null Editable is reported as an empty string, so the callback always receives
                // a non-null value.
                val charText = editable?.toString() ?: ""
                onTextChanged(charText)
            }

        }
        binding.amountInput.addTextChangedListener(textWatcher)
    }

}
