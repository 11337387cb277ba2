/*
 * Binds the promo code row from a UiDiscountCode. An accepted promo code (a non-empty code with a
 * discount type) wins over a referral code with a non-blank code and a positive percent. Whichever
 * applies fills and locks the field, swaps the add button for the clear button, and shows the
 * discount text. With neither, the field stays editable and the add button sends its trimmed text
 * to the listener.
 */
package pl.garrofen.feature.ordersummary.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import pl.garrofen.base.ui.adapter.AdapterDelegate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemDiscountBinding
import pl.garrofen.feature.ordersummary.network.model.DiscountType
import pl.garrofen.feature.ordersummary.ui.adapter.OrderSummaryRecyclerViewAdapter
import pl.garrofen.feature.ordersummary.ui.model.UiDiscountCode
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.utils.getInputText

/**
 * The promo code row. Before a code is accepted it offers the field and the add button; once the
 * code (or a guest's referral code) gives a discount, it shows the discount and a button that
 * removes it.
 */
class DiscountCodeDelegate(
    private val styleProvider: StyleProvider,
    private val addDiscountCodeClickListener: OrderSummaryRecyclerViewAdapter.AddDiscountCodeClickListener,
    private val onClearDiscountCodeClicked: (Boolean) -> Unit,
    private val formatCurrency: (BigDecimal) -> String,
) : AdapterDelegate<UiOrderSummaryItem> {

    override fun isForViewType(item: UiOrderSummaryItem): Boolean = item is UiDiscountCode

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemDiscountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: UiOrderSummaryItem, holder: RecyclerView.ViewHolder) {
        item as UiDiscountCode
        (holder as ViewHolder).binding.run {
            // Only the section's visibility follows this flag; everything below is bound
            // regardless.
            discountCodeSection.isVisible = item.isPromoCodeSectionVisible
            styleProvider.styleTextInputLayout(discountCodeInput)
            styleProvider.styleButtonColor(addDiscountCodeButton)
            styleProvider.styleTextViewWithMainColor(discountValueInfo)

            // A referral with a blank code or a zero percent counts as none.
            val refCodeData = item.refCodeData?.takeIf { it.refCode.isNotBlank() && it.discountPercent > 0.0 }
            val promoCodeAccepted = item.promoCode.isNotEmpty() && item.discountType != null
            val code = if (promoCodeAccepted) item.promoCode else refCodeData?.refCode
            // The text is replaced only when it differs, so rebinding with the same code does not
            // reset the cursor or fire text watchers again. With no code, the field keeps what the
            // user typed.
            if (code != null && discountCodeEditText.text?.toString() != code) {
                discountCodeEditText.setText(code)
            }
            discountCodeInput.isEnabled = code == null
            addDiscountCodeButton.isVisible = code == null
            clearDiscountCodeButton.isVisible = code != null
            discountValueInfo.isVisible = code != null
            discountValueInfo.text = when {
                // discountType is non-null here because promoCodeAccepted requires it. A percent
                // type with discount 15.00 reads as the type label, then ": " and "-15%".
                promoCodeAccepted -> root.context.getString(item.discountType!!.typeRes) + ": " +
                    discountText(item.discountType!!, item.discount ?: BigDecimal.ZERO)
                // Referral discounts are always labelled as a percent discount; 7.5 gives "-7.5%".
                refCodeData != null -> root.context.getString(DiscountType.PERCENT_DISCOUNT.typeRes) + ": -" +
                    BigDecimal.valueOf(refCodeData.discountPercent).stripTrailingZeros().toPlainString() + "%"
                else -> ""
            }

            addDiscountCodeButton.setOnClickListener {
                // The code is trimmed but may still be empty; nothing here checks it.
                addDiscountCodeClickListener.onAddDiscountCodeEventClicked(discountCodeInput.getInputText().trim())
            }
            clearDiscountCodeButton.setOnClickListener {
                // The field is emptied before the callback runs, and the callback always receives
                // true.
                discountCodeEditText.setText("")
                onClearDiscountCodeClicked(true)
            }
        }
    }

    /**
     * A percent discount reads "-10%", an amount "-20.00 zł" and a fixed price "49.00 zł".
     */
    private fun discountText(discountType: DiscountType, discount: BigDecimal): String = when (discountType) {
        // toPlainString keeps 20.00 from turning into 2E+1 after stripping, so it reads "-20%".
        DiscountType.PERCENT_DISCOUNT -> "-" + discount.stripTrailingZeros().toPlainString() + "%"
        DiscountType.AMOUNT_DISCOUNT -> "-" + formatCurrency(discount)
        DiscountType.FIXED_AMOUNT -> formatCurrency(discount)
    }

    inner class ViewHolder(val binding: ItemDiscountBinding) : RecyclerView.ViewHolder(binding.root)
}
