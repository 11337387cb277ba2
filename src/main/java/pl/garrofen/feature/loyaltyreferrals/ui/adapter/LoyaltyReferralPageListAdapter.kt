/*
 * Renders each referral data item as one page of a RecyclerView, showing the referral link, the
 * referral code, a referrer discount and a referral-order points section. onBindViewHolder hands
 * the item to bind, which runs a fixed sequence of steps. It writes the third section's
 * description, then sets up the link, button and code, then decides which sections are visible. It
 * then numbers the visible section indicators and places the dividers from that visibility, and
 * finally applies the style colours. Later steps read the visibility that earlier steps set, so
 * the sequence matters. Clicks go to the constructor callbacks, and list diffs compare items by id
 * and then by full equality.
 */
package pl.garrofen.feature.loyaltyreferrals.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemLoyaltyReferralsPageBinding
import pl.garrofen.databinding.LayoutLoyaltyReferralsInstructionBinding
import pl.garrofen.feature.common.loyalty.LoyaltyPointsMathConst
import pl.garrofen.feature.common.userpanel.model.ReferralOrderPointsConfig
import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferralsData
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.formatWithGroupSeparators
import pl.garrofen.utils.getString

/**
 * The three lambdas receive the page's clicks: opening the link, generating a link when there is
 * none, and sharing either a link or a code.
 */
class LoyaltyReferralPageListAdapter(
    private val styleProvider: StyleProvider,
    private val appPreferences: AppPreferences,
    private val onReferralLinkClicked: (String) -> Unit,
    private val onGenerateLinkClicked: () -> Unit,
    private val onShareLinkClicked: (String) -> Unit
) : ListAdapter<UiReferralsData, LoyaltyReferralPageListAdapter.LoyaltyReferralsPageViewHolder>(DIFF_CALLBACK) {

    class LoyaltyReferralsPageViewHolder(val binding: ItemLoyaltyReferralsPageBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Read once when the adapter is built, so a later change to this setting only shows up in a
     * new adapter instance.
     */
    private val payByPointsEnabled = appPreferences.companyStorage.loyaltyProgram.isPayByPointsEnabled

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyReferralsPageViewHolder {
        val binding = ItemLoyaltyReferralsPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoyaltyReferralsPageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LoyaltyReferralsPageViewHolder, position: Int) {
        // A null item returns early and leaves the holder showing whatever it was last bound to.
        bind(holder.binding, getItem(position) ?: return)
    }

    /**
     * Holders are recycled, so every step here sets each view's state explicitly rather than
     * relying on layout defaults.
     */
    private fun bind(binding: ItemLoyaltyReferralsPageBinding, data: UiReferralsData) {
        binding.apply {
            setThirdSectionText(binding, data.referralOrderPointsConfig)
            submitLink(binding, data)
            // Visibility must be settled before renumberSections and adjustDividersPosition,
            // because both read isVisible on the section indicators.
            setSectionsVisibility(binding, data)
            renumberSections(binding)
            adjustDividersPosition(binding)
            instructionLayout.styleViews(binding)
        }
    }

    /**
     * Tints the button and indicator backgrounds and colours the link, code, discount and rate
     * texts with the style provider's main colour.
     */
    private fun LayoutLoyaltyReferralsInstructionBinding.styleViews(
        binding: ItemLoyaltyReferralsPageBinding
    ) {
        styleProvider.styleBackgroundTint(generateAndShareLink)
        styleProvider.styleBackgroundTint(shareCode)
        styleProvider.styleBackgroundTint(firstSectionIndicator)
        styleProvider.styleBackgroundTint(secondSectionIndicator)
        styleProvider.styleBackgroundTint(thirdSectionIndicator)
        styleProvider.styleTextViewWithMainColor(referralLink)
        styleProvider.styleTextViewWithMainColor(referralCode)
        styleProvider.styleTextViewWithMainColor(percentDiscount)
        styleProvider.styleTextViewWithMainColor(firstOrderPointsExchangeRateTitle)
        styleProvider.styleTextViewWithMainColor(firstOrderPointsExchangeRate)
        styleProvider.styleTextViewWithMainColor(nextOrdersPointsExchangeRateTitle)
        styleProvider.styleTextViewWithMainColor(nextOrdersPointsExchangeRate)

    }

    private fun ItemLoyaltyReferralsPageBinding.setSectionsVisibility(
        binding: ItemLoyaltyReferralsPageBinding,
        data: UiReferralsData
    ) {
        // The discount section is shown only for a positive discountPercent.
        referralsPlaceholder.isVisible = data.isReferrersPlaceholderVisible
        instructionLayout.apply {
            if (data.discountPercent > 0) {
                // The value is treated as a fraction and turned into a whole percent through its
                // decimal string, so 0.15 becomes 15.00 and then 15. toInt truncates, so 0.125
                // shows as 12.
                val discount = BigDecimal(data.discountPercent.toString()).multiply(BigDecimal(100)).toInt()
                secondSectionGroup.isVisible = true
                percentDiscount.text = root.getString(
                    R.string.loyaltyProgramdiscountForReferrers,
                    discount
                )
            } else {
                secondSectionGroup.isVisible = false
            }

            // Referral Order
            if (data.isReferralOrderPointsEnabled &&
                (data.orderPointsExchangeRate > 0 || data.referralOrderFixedPoints > 0.0)
            ) {
                // Showing the whole group first resets every rate line to visible, so
                // setupThirdSection only has to hide the lines that do not apply.
                setThirdGroupVisibility(binding, true)
                setupThirdSection(binding, data)
            } else {
                setThirdGroupVisibility(binding, false)
            }
        }
    }

    private fun setupThirdSection(
        binding: ItemLoyaltyReferralsPageBinding,
        data: UiReferralsData,
    ) {
        binding.instructionLayout.apply {
            when (data.referralOrderPointsConfig) {
                // With no config there is nothing to describe, so the group is hidden again even
                // though the enabling condition passed.
                null -> binding.setThirdGroupVisibility(binding, false)
                ReferralOrderPointsConfig.ORDER_VALUE -> {
                    // Exchange Rate for First Order
                    if (data.orderPointsExchangeRate > 0.0) {
                        // The text pairs an amount of 1 in currency, with no fraction digits, with
                        // the points rate formatted with group separators.
                        firstOrderPointsExchangeRate.text = root.getString(
                            R.string.loyaltyProgrammoneyToPointsExchangeRate,
                            EXCHANGE_RATE_AMOUNT.formatCurrency(appPreferences, fractionDigitsVisible = false),
                            data.orderPointsExchangeRate.formatWithGroupSeparators(appPreferences)
                        )
                    } else {
                        firstOrderPointsExchangeRateTitle.isVisible = false
                        firstOrderPointsExchangeRate.isVisible = false
                    }
                    // Exchange Rate for Next Order
                    if (data.referralSubsequentOrderPointsExchangeRate > 0.0) {
                        nextOrdersPointsExchangeRate.text = root.getString(
                            R.string.loyaltyProgrammoneyToPointsExchangeRate,
                            EXCHANGE_RATE_AMOUNT.formatCurrency(appPreferences, fractionDigitsVisible = false),
                            data.referralSubsequentOrderPointsExchangeRate.formatWithGroupSeparators(appPreferences)
                        )
                    } else {
                        nextOrdersPointsExchangeRateTitle.isVisible = false
                        nextOrdersPointsExchangeRate.isVisible = false
                    }

                    // Exchange Rates are same
                    if (data.orderPointsExchangeRate == data.referralSubsequentOrderPointsExchangeRate) {
                        firstOrderPointsExchangeRateTitle.isVisible = false
                        nextOrdersPointsExchangeRateTitle.isVisible = false
                        nextOrdersPointsExchangeRate.isVisible = false
                    }
                }
                ReferralOrderPointsConfig.FIXED_AMOUNT -> {
                    // Exchange Rate for First Order
                    if (data.referralOrderFixedPoints > 0.0) {
                        // Fixed points show the points count, plus a cash equivalent when
                        // pay-by-points applies.
                        setPointsExchangeRate(binding, data.referralOrderFixedPoints, firstOrderPointsExchangeRate)
                    } else {
                        firstOrderPointsExchangeRateTitle.isVisible = false
                        firstOrderPointsExchangeRate.isVisible = false
                    }
                    // Exchange Rate for Next Order
                    if (data.referralSubsequentOrderFixedPoints > 0.0) {
                        setPointsExchangeRate(
                            binding, data.referralSubsequentOrderFixedPoints, nextOrdersPointsExchangeRate
                        )
                    } else {
                        nextOrdersPointsExchangeRateTitle.isVisible = false
                        nextOrdersPointsExchangeRate.isVisible = false
                    }

                    // Exchange Rates are same
                    if (data.referralOrderFixedPoints == data.referralSubsequentOrderFixedPoints) {
                        firstOrderPointsExchangeRateTitle.isVisible = false
                        nextOrdersPointsExchangeRateTitle.isVisible = false
                        nextOrdersPointsExchangeRate.isVisible = false
                    }
                }
            }
        }
    }

    private fun setPointsExchangeRate(
        binding: ItemLoyaltyReferralsPageBinding,
        points: Double,
        exchangeRateTextView: TextView,
    ) {
        // points with the points abbreviation
        val pointsAndAbbreviation = binding.root.getString(
            R.string.loyaltyProgrampointsAbbreviation,
            points.formatWithGroupSeparators(appPreferences)
        )
        // real cash and currency
        val realCashValue = pointsAsRealCurrency(points).takeIf { it.isNotEmpty() }?.let { "($it)" }
        // Produces the abbreviated points, followed by the cash value in parentheses only when
        // pay-by-points is enabled and a rate is set, joined by one space.
        exchangeRateTextView.text = listOfNotNull(
            pointsAndAbbreviation, realCashValue?.takeIf { payByPointsEnabled }
        ).joinToString(" ")
    }

    /**
     * Numbers only the visible indicators in order, so a hidden second section makes the third
     * indicator read as two.
     */
    private fun ItemLoyaltyReferralsPageBinding.renumberSections(binding: ItemLoyaltyReferralsPageBinding) {
        with(instructionLayout) {
            val visibleSectionIndicators = listOf(
                firstSectionIndicator, secondSectionIndicator, thirdSectionIndicator
            ).filter { it.isVisible }

            // At most three indicators exist, so the error branch cannot be reached from this
            // list.
            visibleSectionIndicators.forEachIndexed { index, view ->
                view.text = when (index) {
                    0 -> root.getString(R.string.globaldigitOne)
                    1 -> root.getString(R.string.globaldigitTwo)
                    2 -> root.getString(R.string.globaldigitThree)
                    else -> error("Invalid section index $index")
                }
            }
        }
    }

    private fun ItemLoyaltyReferralsPageBinding.adjustDividersPosition(binding: ItemLoyaltyReferralsPageBinding) {
        // Reset both dividers before adjusting them to the visible sections
        with(instructionLayout) {
            firstAndSecondSectionDivider.isVisible = true
            secondAndThirdSectionDivider.isVisible = true
            // Both flags come from the indicator visibility that setSectionsVisibility has just
            // set.
            val isSecondSectionVisible = secondSectionIndicator.isVisible
            val isThirdSectionVisible = thirdSectionIndicator.isVisible
            when {
                isSecondSectionVisible && !isThirdSectionVisible -> {
                    // Show only the divider between the first and second sections
                    secondAndThirdSectionDivider.isVisible = false
                }
                !isSecondSectionVisible && isThirdSectionVisible -> {
                    // Attach the first divider to the third section
                    firstAndSecondSectionDivider.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        // With the second section hidden, the first divider's bottom is pinned to
                        // the third indicator so it spans the gap.
                        bottomToTop = thirdSectionIndicator.id
                    }
                }
                !isSecondSectionVisible && !isThirdSectionVisible -> {
                    // Hide both dividers
                    firstAndSecondSectionDivider.isVisible = false
                    secondAndThirdSectionDivider.isVisible = false
                }
                isSecondSectionVisible && isThirdSectionVisible -> {
                    // Show both dividers
                    firstAndSecondSectionDivider.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        // Puts back the bottom constraint that an earlier bind may have moved to
                        // the third indicator on a recycled view.
                        bottomToTop = secondSectionIndicator.id
                    }
                }
            }
        }
    }

    private fun ItemLoyaltyReferralsPageBinding.submitLink(
        binding: ItemLoyaltyReferralsPageBinding,
        item: UiReferralsData
    ) {
        // Only partners get their link shown. For any other user the link is treated as absent,
        // which hides it and makes the button generate one.
        val refLink = if (item.isPartner) item.refLink else null
        setupReferralLink(binding, refLink)
        setupGenerateAndShareLinkButton(binding, refLink)
        setupReferralCode(binding, item.code)
    }

    private fun ItemLoyaltyReferralsPageBinding.setupReferralLink(
        binding: ItemLoyaltyReferralsPageBinding,
        referralLink: String?
    ) {
        instructionLayout.referralLink.apply {
            text = referralLink
            isVisible = referralLink != null
            // When the link is null the view is hidden and no new listener is attached.
            referralLink?.let { link -> setOnClickListener { onReferralLinkClicked(link) } }
        }
    }

    private fun ItemLoyaltyReferralsPageBinding.setupGenerateAndShareLinkButton(
        binding: ItemLoyaltyReferralsPageBinding,
        referralLink: String?
    ) {
        // The button label follows the same null check as the click handler below, reading
        // generate without a link and share with one.
        val buttonTextId = when (referralLink) {
            null -> R.string.loyaltyProgramreferrersgeneratelinkcodeButton
            else -> R.string.globalshare
        }
        instructionLayout.generateAndShareButtonText.text = instructionLayout.root.getString(buttonTextId)
        // The handler captures this bind's link, so a click shares that link or, when it is null,
        // requests a new one.
        instructionLayout.generateAndShareLink.setOnClickListener {
            referralLink?.let { link ->
                onShareLinkClicked(link)
            } ?: onGenerateLinkClicked()
        }
    }

    private fun ItemLoyaltyReferralsPageBinding.setupReferralCode(
        binding: ItemLoyaltyReferralsPageBinding,
        code: String
    ) {
        instructionLayout.referralCode.apply {
            // A blank code hides both the code and its share button. The share button passes the
            // code to the same callback used for sharing links.
            isVisible = code.isNotBlank()
            text = code
        }
        instructionLayout.shareCode.apply {
            isVisible = code.isNotBlank()
            setOnClickListener { onShareLinkClicked(code) }
        }
    }

    // Converts points to money using the pay-by-points exchange rate, empty when no rate is set
    private fun pointsAsRealCurrency(points: Double): String {
        val exchangeRate = appPreferences.companyStorage.loyaltyProgram.payByPointsExchangeRate
            .takeIf { it > 0 } ?: return ""
        // Divides the points by the rate and keeps two decimal places using the shared rounding
        // mode, so 250 points at a rate of 100 gives 2.50 before currency formatting.
        val value = BigDecimal(points)
            .divide(BigDecimal(exchangeRate), 2, LoyaltyPointsMathConst.ROUNDING_MODE)
        return value.formatCurrency(appPreferences)
    }

    companion object {
        /**
         * The fixed left-hand amount of every money-to-points rate text, shown as one unit of
         * currency.
         */
        private const val EXCHANGE_RATE_AMOUNT: Int = 1

        /**
         * Items count as the same page when their ids match, and they are redrawn only when any
         * field differs under data equality.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UiReferralsData>() {
            override fun areItemsTheSame(oldItem: UiReferralsData, newItem: UiReferralsData): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: UiReferralsData, newItem: UiReferralsData): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * For ORDER_VALUE the description joins the referrer-order text and the by-order-value text
     * through the new-line format string. Any other config, including null, shows only the first
     * text.
     */
    private fun setThirdSectionText(
        binding: ItemLoyaltyReferralsPageBinding,
        referralOrderPointsConfig: ReferralOrderPointsConfig?,
    ) {
        binding.instructionLayout.apply {
            thirdSectionDescription.text = when (referralOrderPointsConfig) {
                ReferralOrderPointsConfig.ORDER_VALUE ->
                    root.getString(
                        R.string.textWithNewLine,
                        root.getString(R.string.loyaltyProgramreferrersreferrerOrderPoints),
                        root.getString(R.string.loyaltyProgramreferrerspointsByOrderValue)
                    )
                else -> root.getString(
                    R.string.loyaltyProgramreferrersreferrerOrderPoints,
                )
            }
        }
    }


    /**
     * Toggles the indicator, description and all four rate views together. This serves both as a
     * full hide and as the reset before single rate lines are hidden.
     */
    private fun ItemLoyaltyReferralsPageBinding.setThirdGroupVisibility(
        binding: ItemLoyaltyReferralsPageBinding,
        isVisible: Boolean,
    ) {
        instructionLayout.apply {
            thirdSectionIndicator.isVisible = isVisible
            thirdSectionDescription.isVisible = isVisible
            firstOrderPointsExchangeRateTitle.isVisible = isVisible
            firstOrderPointsExchangeRate.isVisible = isVisible
            nextOrdersPointsExchangeRateTitle.isVisible = isVisible
            nextOrdersPointsExchangeRate.isVisible = isVisible
        }
    }
}
