/*
 * Renders the order's price breakdown in a bottom sheet. Once the view exists, it collects
 * OrderSummaryStore's state through the ViewModel and redraws every line whenever
 * summaryBottomSheetData is non-null. Each line is a TextView that showLine fills with label and
 * value, and shows or hides by its own condition, mostly a positive amount or a present code.
 * Currency formatting and the loyalty switch come from the ViewModel, and the amount-due label
 * comes from OrderSummaryFeature. showNewInstance opens the sheet under a fixed tag.
 */
package pl.garrofen.feature.ordersummary.ui.bottomsheet

import android.os.Bundle
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.binaryfork.spanny.Spanny
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentOrderSummaryBottomSheetBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.network.model.DiscountType
import pl.garrofen.feature.ordersummary.ui.model.UiSummaryBottomSheetData
import pl.garrofen.utils.WebViewHelperFeature

/**
 * The price breakdown of the order summary: what the diets, the delivery and the deposits cost,
 * each discount, the points the order earns and the amount due. It shows what the order summary
 * last stored in OrderSummaryStore and follows later changes.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class OrderSummaryBottomSheetFragment : Hilt_OrderSummaryBottomSheetFragment() {

    /**
     * Hilt fills these fields when the fragment attaches, so they are usable from onViewCreated
     * on.
     */
    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var orderSummaryFeature: OrderSummaryFeature

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    private val binding by viewBinding(FragmentOrderSummaryBottomSheetBinding::inflate)
    /**
     * The ViewModel is scoped to this fragment, so it lives as long as the sheet does.
     */
    private val viewModel: OrderSummaryBottomSheetViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    /**
     * Collection is tied to the view lifecycle and stops when the view is destroyed. Because
     * storeState is a StateFlow, its current value arrives at once, so the sheet renders
     * immediately if data is already stored. A null summaryBottomSheetData skips rendering and
     * keeps what is already shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        styleProvider.styleButtonColor(binding.closeButton)
        styleProvider.styleTextViewWithMainColor(binding.paymentDue)
        binding.closeButton.setOnClickListener { dismiss() }
        viewModel.storeState
            .onEach { state -> state.summaryBottomSheetData?.let { render(it) } }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun render(data: UiSummaryBottomSheetData) = with(binding) {
        orderValue.showLine(R.string.orderorderValue, viewModel.formatCurrency(data.orderValue))
        deliveryCost.showLine(R.string.deliverydeliveryCost, viewModel.formatCurrency(data.deliveryCost))
        // The deposits line appears only for a positive total.
        depositsCost.showLine(R.string.orderdeposit, viewModel.formatCurrency(data.depositsCost), data.depositsCost > BigDecimal.ZERO)

        val discountCodeData = data.uiDiscountCodeData
        val discountCodeValue = discountCodeData?.discount
        // A percent code "ABC" with discount 10.50 reads "ABC: -10.5%". AMOUNT_DISCOUNT puts a
        // minus before the formatted amount, and FIXED_AMOUNT shows the formatted amount with no
        // sign. The line needs both a discount type and a non-empty code.
        discountCode.showLine(
            R.string.discountpromoCode,
            when (discountCodeData?.discountType) {
                DiscountType.PERCENT_DISCOUNT -> "${discountCodeData.promoCode}: -${discountCodeValue?.stripTrailingZeros()?.toPlainString()}%"
                DiscountType.AMOUNT_DISCOUNT -> "${discountCodeData.promoCode}: -${viewModel.formatCurrency(discountCodeValue ?: BigDecimal.ZERO)}"
                DiscountType.FIXED_AMOUNT -> "${discountCodeData.promoCode}: ${viewModel.formatCurrency(discountCodeValue ?: BigDecimal.ZERO)}"
                null -> ""
            },
            discountCodeData?.discountType != null && discountCodeData.promoCode.isNotEmpty(),
        )
        val userPercentDiscount = data.userPercentDiscount
        // This line shows only when the percentage user discount has a positive computed value. It
        // shares its label with the amount discount below.
        userDiscount.showLine(
            R.string.discountdiscount,
            "-" + viewModel.formatCurrency(userPercentDiscount?.userDiscountValue ?: BigDecimal.ZERO),
            userPercentDiscount != null && userPercentDiscount.userDiscountValue > BigDecimal.ZERO,
        )
        val userDiscountAmountValue = data.userDiscount?.userDiscountAmountValue
        userDiscountAmount.showLine(
            R.string.discountdiscount,
            "-" + viewModel.formatCurrency(userDiscountAmountValue ?: BigDecimal.ZERO),
            userDiscountAmountValue != null && userDiscountAmountValue > BigDecimal.ZERO,
        )
        val refCodeData = data.refCodeData
        // discountPercent is a Double. For 5.0, BigDecimal.valueOf gives "5.0" and
        // stripTrailingZeros gives "5", so the line reads "REF: -5%". The line needs a non-blank
        // code and a positive percent.
        referralDiscount.showLine(
            R.string.loyaltyProgramreferrals,
            "${refCodeData?.refCode}: -${BigDecimal.valueOf(refCodeData?.discountPercent ?: 0.0).stripTrailingZeros().toPlainString()}%",
            refCodeData != null && refCodeData.refCode.isNotBlank() && refCodeData.discountPercent > 0.0,
        )
        // The points text is set even while the view is hidden.
        loyaltyPoints.isVisible = viewModel.isLoyaltyProgramEnabled() && data.loyaltyPoints > 0
        loyaltyPoints.text = getString(
            R.string.loyaltyProgramplusPointsAbbreviation,
            data.loyaltyPoints.toString(),
        )

        // The undiscounted total shows only when it is present, with a strikethrough span across
        // its whole text; when it is null, the text becomes null as well.
        paymentDueWithoutDiscount.isVisible = data.paymentDueWithoutDiscount != null
        paymentDueWithoutDiscount.text = data.paymentDueWithoutDiscount?.let { originalPrice ->
            val text = viewModel.formatCurrency(originalPrice)
            Spanny(text).apply { setSpan(StrikethroughSpan(), 0, text.length, 0) }
        }
        paymentDue.showLine(orderSummaryFeature.getAmountDueText(), viewModel.formatCurrency(data.paymentDue))
    }

    /**
     * Shows "label: value", or hides the line.
     */
    private fun TextView.showLine(labelRes: Int, value: String, visible: Boolean = true) {
        isVisible = visible
        // The label is wrapped by R.string.textWithColon, followed by a space and the value. The
        // text is set even when the line is hidden.
        text = getString(R.string.textWithColon, getString(labelRes)) + " " + value
    }

    companion object {
        private const val TAG = "OrderSummaryBottomSheetFragment_TAG"

        /**
         * Each call creates and shows a new instance under the same tag.
         */
        fun showNewInstance(fragmentManager: FragmentManager) {
            OrderSummaryBottomSheetFragment().show(fragmentManager, TAG)
        }
    }
}
