/*
 * Shows a summary of one diet configuration: its image, name, description, variant and meals,
 * prices, order period, additions and loyalty points, plus buttons for the loyalty rules and the
 * menu preview. When the view is created, the fragment wires click listeners and the toolbar, then
 * collects two view model flows. Each uiState emission rebinds every widget through updateUi, and
 * each item from eventsFlow becomes a navigation call. Clicks never navigate by themselves: they
 * call the view model, which answers through eventsFlow. Both flows are collected in the view
 * lifecycle scope, so collection ends with the view.
 */
package pl.garrofen.feature.dietconfigurationdetails.ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentDietConfigurationDetailsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigDetails
import pl.garrofen.feature.dietconfigurationdetails.ui.DietConfigurationDetailsViewModel.DietConfigurationDetailsEvent
import pl.garrofen.feature.dietconfigurationdetails.ui.DietConfigurationDetailsViewModel.DietConfigurationDetailsEvent.NavigateToInformationClauseFragment
import pl.garrofen.feature.dietconfigurationdetails.ui.DietConfigurationDetailsViewModel.DietConfigurationDetailsEvent.NavigateToMenuPreview
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.formatWithGroupSeparators
import pl.garrofen.utils.getString

@AndroidEntryPoint(Fragment::class)
class DietConfigurationDetailsFragment :
    Hilt_DietConfigurationDetailsFragment(), ViewLifecycleOwner {
    /**
     * onCreateView returns this binding's root, so every access to binding assumes the fragment's
     * view exists.
     */
    private val binding by viewBinding(FragmentDietConfigurationDetailsBinding::inflate)
    private val viewModel: DietConfigurationDetailsViewModel by viewModels()

    /**
     * Injected by Hilt. It supplies the main color and the styled drawables used throughout
     * updateUi.
     */
    @Inject
    lateinit var styleProvider: StyleProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Observation starts only after the listeners and the toolbar are set, so the first state
     * lands on a fully wired view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupToolbar()
        observeUiState()
        observeEvents()
    }

    private fun setupListeners() {
        binding.loyaltyProgramRegulations.setOnClickListener {
            viewModel.onLoyaltyProgramRegulationsClicked()
        }
        binding.navigateToMenuPreview.setOnClickListener { viewModel.navigateToMenuPreview() }
    }

    private fun setupToolbar() {
        styleProvider.styleToolbar(binding.toolbar)
        binding.toolbar.onRightActionClick = {
            viewModel.closeButtonClicked()
        }
    }

    /**
     * launchIn on viewLifecycleOwner's scope cancels the collector when the view is destroyed, so
     * updateUi never touches a binding without a view.
     */
    private fun observeUiState() {
        viewModel.uiState.onEach { state ->
            updateUi(
                state.configDetails,
                state.currencyCode,
                state.locale,
                state.loyaltyProgramEnabled,
                state.customerAppMenuAvailable
            )
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Rebinds every widget from scratch on each state. Visibility and text are set independently,
     * so hidden views still receive text.
     */
    private fun updateUi(
        dialogData: DietConfigDetails,
        currencyCode: String,
        locale: Locale,
        loyaltyProgramEnabled: Boolean,
        customerAppMenuAvailable: Boolean
    ) {
        with(binding) {
            // A blank image URL only hides the view. Glide is still asked to load it and falls
            // back to the placeholder.
            dietImage.isVisible = dialogData.dietImage.isNotBlank()
            Glide.with(dietImage).load(dialogData.dietImage)
                .placeholder(R.drawable.placeholder_news_list).fitCenter()
                .error(R.drawable.placeholder_news_list)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            root.context.resources.getDimension(R.dimen.image_corner_radius).toInt()
                        )
                    )
                )
                .into(dietImage)
            dietName.text = dialogData.dietName
            dietDescription.apply {
                isVisible = dialogData.dietDescription.isNotBlank()
                text = dialogData.dietDescription
            }
            // Meals appear only when the list is non-empty and selection is enabled. For example,
            // variant "Standard", meals [Breakfast, Lunch] and value 1500 give "Standard
            // (Breakfast, Lunch) - 1500". Otherwise the result is "Standard - 1500".
            variantDetails.text = if (dialogData.selectedMeals.isNotEmpty() &&
                dialogData.mealsSelectionEnabled
            ) {
                VARIANT_DETAILS_FORMATTER.format(
                    dialogData.dietVariantName,
                    dialogData.selectedMeals.joinToString(", "),
                    dialogData.selectedCaloricValue
                )
            } else {
                VARIANT_DETAILS_NO_MEALS_FORMATTER.format(
                    dialogData.dietVariantName, dialogData.selectedCaloricValue
                )
            }
            discountedPrice.apply {
                // The check uses a strict greater-than, so a zero or negative discounted price
                // hides the view.
                isVisible = dialogData.discountedPrice > BigDecimal.ZERO.defaultPriceScale()
                text =
                    dialogData.discountedPrice.formatCurrency(currencyCode, locale)
                styleProvider.styleTextViewWithMainColor(this)
            }
            standardPrice.apply {
                // Crossed-out regular price, shown only when a discount actually applies
                isVisible = dialogData.discountedPrice != dialogData.normalPrice
                        && dialogData.normalPrice != BigDecimal.ZERO.defaultPriceScale()
                        && dialogData.discountedPrice != BigDecimal.ZERO.defaultPriceScale()
                // The strikethrough span covers the whole formatted string, from index 0 to its
                // length.
                text =
                    Spanny(
                        dialogData.normalPrice
                            .formatCurrency(currencyCode, locale)
                    ).apply {
                        setSpan(
                            StrikethroughSpan(),
                            0,
                            this.toString().length,
                            0
                        )
                    }
            }

            priceInRange.apply {
                // The text is the formatted price and the per-day string joined by one space
                // through PER_DAY_FORMATTER.
                isVisible = dialogData.priceInRange != BigDecimal.ZERO.defaultPriceScale()
                text =
                    PER_DAY_FORMATTER.format(
                        dialogData.priceInRange.formatCurrency(currencyCode, locale),
                        getString(R.string.globalperDay)
                    )
                styleProvider.styleTextViewWithMainColor(this)
            }

            pricePerDay.apply {
                // This is the same rule as standardPrice, applied to daily prices. The
                // struck-through pricePerDay appears beside priceInRange only when the two differ
                // and neither is zero.
                isVisible = dialogData.pricePerDay != dialogData.priceInRange
                        && dialogData.pricePerDay != BigDecimal.ZERO.defaultPriceScale()
                        && dialogData.priceInRange != BigDecimal.ZERO.defaultPriceScale()
                text =
                    Spanny(
                        dialogData.pricePerDay
                            .formatCurrency(currencyCode, locale)
                    ).apply {
                        setSpan(
                            StrikethroughSpan(), 0,
                            this.toString().length, 0
                        )
                    }
            }

            numberOfDays.apply {
                isVisible = dialogData.numberOfDays > 0
                // Only the number is bold. For 20 days the text is "<label>: 20", and the bold
                // span starts at the first occurrence of "20" in that string.
                val textToBold = dialogData.numberOfDays.toString()
                val infoText =
                    TEXT_WITH_COLON.format(getString(R.string.ordernumberOfDays), textToBold)
                val start = infoText.indexOf(textToBold)
                val end = start + textToBold.length
                text =
                    Spanny(infoText).apply {
                        setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
                    }
            }
            fromToDate.apply {
                // Both dates must be non-blank. The joined "from - to" text is then located with
                // indexOf and made bold.
                isVisible =
                    dialogData.fromDate.isNotBlank() && dialogData.toDate.isNotBlank()
                val dateRangeText = "${dialogData.fromDate} - ${dialogData.toDate}"
                text =
                    TEXT_WITH_COLON.format(getString(R.string.orderperiod), dateRangeText)
                        .let { fullText ->
                            Spanny(fullText).apply {
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    fullText.indexOf(dateRangeText),
                                    fullText.indexOf(dateRangeText) + dateRangeText.length,
                                    0
                                )
                            }
                        }
            }

            additionsPrice.apply {
                isVisible =
                    dialogData.additionsPrice > BigDecimal.ZERO.defaultPriceScale()
                val formattedText =
                    dialogData.additionsPrice.formatCurrency(currencyCode, locale)
                // This local val shadows the TextView's text property, which is why the assignment
                // below uses this.text.
                val text = TEXT_WITH_COLON.format(
                    getString(R.string.additionadditions),
                    formattedText
                )
                val start = text.indexOf(formattedText)
                val end = start + formattedText.length
                this.text = Spanny(text).apply {
                    // Both spans cover the same range, so only the formatted amount is bold and
                    // tinted with the main color.
                    setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
                    setSpan(ForegroundColorSpan(styleProvider.mainColor), start, end, 0)
                }
            }
            // The section shows only when the program is enabled and the points are positive, but
            // the points text below is bound regardless.
            loyaltyProgram.isVisible =
                loyaltyProgramEnabled && dialogData.loyaltyPoints > 0

            styleProvider.styleTextViewWithMainColor(binding.loyaltyPointsAmount)
            // The string is resolved through the loyaltyProgram view, with the points formatted
            // using locale group separators.
            loyaltyPointsAmount.text =
                loyaltyProgram.getString(
                    R.string.loyaltyProgramplusPointsAbbreviation,
                    dialogData.loyaltyPoints.formatWithGroupSeparators(locale)
                )
            loyaltyPointsIcon.setImageDrawable(
                styleProvider.styledDrawable(R.drawable.ic_rewards)
            )
            // Spanny applies the color span and the underline span to the entire label.
            loyaltyProgramRegulations.text = Spanny(
                loyaltyProgram.getString(
                    R.string.loyaltyPrograminLoyaltyProgram
                ),
                ForegroundColorSpan(styleProvider.mainColor),
                UnderlineSpan()
            )
            // The button shows only when the menu is available. Its text and outline stroke both
            // take the main color.
            binding.navigateToMenuPreview.apply {
                isVisible = customerAppMenuAvailable
                setTextColor(styleProvider.mainColor)
                strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
            }
        }
    }

    private fun observeEvents() {
        // Each event type maps to exactly one navigation action. NavigateUp pops this fragment off
        // the back stack.
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                DietConfigurationDetailsEvent.NavigateUp -> findNavController().navigateUp()
                is NavigateToInformationClauseFragment -> navigateToInformationClauseFragment(
                    event.isPdf,
                    event.htmlContent
                )

                is NavigateToMenuPreview -> navigateToMenuPreview(
                    event.dietId, event.dietVariantId
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A null dietVariantId is passed through unchanged inside MenuPreviewFragmentArgs.
     */
    private fun navigateToMenuPreview(dietId: Long, dietVariantId: Long?) {
        findNavController().safeNavigate(
            DietConfigurationDetailsFragmentDirections.actionDietConfigurationDetailsFragmentToMenuPreviewFragment(
                MenuPreviewFragmentArgs(
                    dietId,
                    dietVariantId
                )
            )
        )
    }

    /**
     * The generated action takes htmlContent first and isPdf second, the reverse of this method's
     * parameter order.
     */
    private fun navigateToInformationClauseFragment(isPdf: Boolean, htmlContent: String) {
        findNavController().safeNavigate(
            DietConfigurationDetailsFragmentDirections.actionDietConfigurationDetailsFragmentToInformationClauseFragment(
                htmlContent, isPdf
            )
        )
    }

    /**
     * These are String.format templates built only from %s, so any argument type is rendered with
     * its string form.
     */
    companion object {
        private const val VARIANT_DETAILS_FORMATTER = "%s (%s) - %s"
        private const val VARIANT_DETAILS_NO_MEALS_FORMATTER = "%s - %s"
        private const val TEXT_WITH_COLON = "%s: %s"
        private const val PER_DAY_FORMATTER = "%s %s"
    }
}
