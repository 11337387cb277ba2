/*
 * Shows the a la carte order summary as a full-height bottom sheet that lists, for each delivery
 * day, the chosen meals, additions and packaging with their prices, and lets the user remove
 * items. Hilt injects the preferences and the style provider. Every emission of the view model's
 * uiState goes through updateUi, which fills the header fields and then rebuilds the whole day
 * list. Remove taps, the close action and the regulations link are passed to the view model. Its
 * eventsFlow answers either by removing this fragment or by navigating to the information clause
 * screen, and both flows are collected in the view lifecycle scope.
 */
package pl.garrofen.feature.alacarte.selection.ui.summary

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.ConfigurationCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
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
import pl.garrofen.databinding.FragmentAlaCarteSelectionSummaryBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionFragmentDirections
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.CenteredImageSpan
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.formatWithGroupSeparators
import pl.garrofen.utils.getString

/**
 * The generated superclass Hilt_AlaCarteSelectionSummaryFragment stands in for the
 * BottomSheetDialogFragment named in the annotation, so injection happens before the fields below
 * are read.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
internal class AlaCarteSelectionSummaryFragment :
    Hilt_AlaCarteSelectionSummaryFragment(),
    ViewLifecycleOwner {

    /**
     * Supplies the company locale for day labels and the currency formatting of every price in the
     * day list.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Supplies the main and text colours and the styled drawables applied to the toolbar, prices
     * and icons.
     */
    @Inject
    lateinit var styleProvider: StyleProvider

    /**
     * onCreateView returns this binding's root instead of inflating with the inflater it is given.
     */
    private val binding by viewBinding(FragmentAlaCarteSelectionSummaryBinding::inflate)
    /**
     * Scoped to this fragment; it provides uiState and eventsFlow and receives every user action
     * from the sheet.
     */
    internal val viewModel by viewModels<AlaCarteSelectionSummaryViewModel>()

    companion object {
        const val ALA_CARTE_DETAILS_SELECTION_KEY = "ALA_CARTE_DETAILS_SELECTION_KEY"
        const val TAG = "AlaCarteSelectionSummaryFragment"

        // bundleOf throws IllegalArgumentException if the details' type cannot be stored in a
        // Bundle.
        fun newInstance(
            selectionDetails: AlaCarteSelectionDetails
        ): AlaCarteSelectionSummaryFragment {
            return AlaCarteSelectionSummaryFragment().apply {
                arguments = bundleOf(
                    ALA_CARTE_DETAILS_SELECTION_KEY to selectionDetails
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet is resized only when the dialog is shown, through this listener.
        dialog.setOnShowListener {
            // The cast holds because BottomSheetDialogFragment builds its dialog as a
            // BottomSheetDialog.
            val bottomSheet = it as BottomSheetDialog
            setupFullHeight(bottomSheet)
        }
        return dialog
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Without this the sheet would open in its collapsed peek height; it makes the Material sheet
     * frame fill the parent and forces the expanded state. The !! throws if the frame is not
     * found.
     */
    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams = bottomSheet.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the params back requests a new layout, so the MATCH_PARENT height takes
        // effect.
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back removes this fragment directly with commitAllowingStateLoss, the same step as the
        // NavigateUp event. The callback is bound to the view lifecycle, so it is dropped together
        // with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.beginTransaction().remove(this@AlaCarteSelectionSummaryFragment).commitAllowingStateLoss()
            }
        })
        setupListeners()
        setupToolbar()
        observeUiState()
        observeEvents()
    }

    private fun setupListeners() {
        binding.loyaltyProgramRegulations.setOnClickListener {
            viewModel.onLoyaltyProgramRegulationsClicked()
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            styleProvider.styleToolbar(this)
            // Closing is routed through the view model rather than removing the fragment here.
            onRightActionClick = {
                viewModel.closeButtonClicked()
            }
        }
    }

    /**
     * Each uiState emission redraws the whole sheet, with no diffing against the previous state.
     */
    private fun observeUiState() = viewModel
        .uiState
        .onEach {
            updateUi(
                it.selectedMeals,
                it.selectedAdditions,
                it.configDetails,
                it.currencyCode,
                it.locale,
                it.loyaltyProgramEnabled,
                it.customerAppMenuAvailable
            )
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    /**
     * NavigateUp removes the fragment from the parent manager; the clause event forwards its PDF
     * flag and HTML content to the navigation helper.
     */
    private fun observeEvents() = viewModel.eventsFlow
        .onEach { event ->
            when (event) {
                AlaCarteSelectionSummaryViewModel.AlaCarteSummaryEvent.NavigateUp -> {
                    parentFragmentManager.beginTransaction().remove(this@AlaCarteSelectionSummaryFragment).commitAllowingStateLoss()
                }
                is AlaCarteSelectionSummaryViewModel.AlaCarteSummaryEvent.NavigateToInformationClauseFragment -> {
                    navigateToInformationClauseFragment(
                        event.isPdf,
                        event.htmlContent
                    )
                }
            }
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    /**
     * The header total is formatted with the currency code and locale from the state, while the
     * day list below formats its prices through appPreferences.
     */
    private fun updateUi(
        selectedMeals: Map<AlaCarteTabData, List<AlaCarteSelectionStore.AlaCarteSelectedMeal>>,
        selectedAdditions: Map<AlaCarteTabData, List<AlaCarteSelectionStore.AlaCarteSelectedAddition>>,
        dialogData: AlaCarteSelectionDetails,
        currency: String,
        locale: Locale,
        loyaltyProgramEnabled: Boolean,
        isMenuButtonVisible: Boolean,
    ) {
        with(binding) {
            // When the image URL is blank the view is hidden, but Glide still runs; it shows the
            // placeholder drawable on load and on error, and rounds the corners by the
            // image_corner_radius dimension.
            dietImage.isVisible = dialogData.dietImage.isNotBlank()
            Glide.with(dietImage)
                .load(dialogData.dietImage)
                .placeholder(R.drawable.placeholder_news_list)
                .fitCenter()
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
            dietDescription.isVisible = dialogData.dietDescription.isNotBlank()
            dietDescription.text = dialogData.dietDescription
            discountedPrice.isVisible = false
            discountedPrice.isVisible = true
            discountedPrice.text = dialogData.totalPrice.formatCurrency(currency, locale)
            styleProvider.styleTextViewWithMainColor(discountedPrice)
            // The standard price is always hidden, so only the total in discountedPrice is shown.
            standardPrice.isVisible = false
            // Shown only when the program is enabled and the points are positive; with 0 points it
            // stays hidden even when the program is on.
            loyaltyProgram.isVisible = loyaltyProgramEnabled && dialogData.loyaltyPoints > 0
            loyaltyPointsAmount.apply {
                styleProvider.styleTextViewWithMainColor(this)
                text = getString(
                    R.string.loyaltyProgramplusPointsAbbreviation,
                    dialogData.loyaltyPoints.formatWithGroupSeparators(locale)
                )
            }
            loyaltyPointsIcon.setImageDrawable(
                styleProvider.styledDrawable(R.drawable.ic_rewards)
            )
            // The regulations text is main-coloured and underlined; the tap is handled by the
            // listener from setupListeners.
            loyaltyProgramRegulations.text = Spanny(
                getString(R.string.loyaltyPrograminLoyaltyProgram),
                ForegroundColorSpan(styleProvider.mainColor),
                UnderlineSpan()
            )
            // The day list comes last and uses the package size and the per-package price from the
            // dialog data.
            createDayDishList(
                selectedMeals,
                selectedAdditions,
                dialogData.packageSize,
                dialogData.pricePerPackage
            )
        }
    }

    /**
     * For each date it adds a header row with the day total, then one row per meal, one per
     * addition and an optional packaging row, in that order, all into selectedMealsContainer.
     */
    private fun createDayDishList(
        selectedMeals: Map<AlaCarteTabData, List<AlaCarteSelectionStore.AlaCarteSelectedMeal>>,
        selectedAdditions: Map<AlaCarteTabData, List<AlaCarteSelectionStore.AlaCarteSelectedAddition>>,
        packageSize: Int,
        pricePerPackage: BigDecimal,
    ) {
        // Clearing first keeps repeated uiState emissions from stacking duplicate rows.
        binding.selectedMealsContainer.removeAllViews()

        // Get all unique dates from both meals and additions
        val allDates = (selectedMeals.keys.map { it.date } + selectedAdditions.keys.map { it.date })
            .toSet()
            .sortedBy { it }

        // The index only sets the top margin: every row of the first day gets 0, and every row of
        // later days gets 8dp.
        allDates.forEachIndexed { index, date ->
            // Get meals and additions for this date
            val mealsForDate = selectedMeals.entries.find { it.key.date == date }?.value ?: emptyList()
            // find takes the first key with a matching date, so if two keys share a date only that
            // key's list is shown.
            val additionsForDate = selectedAdditions.entries.find { it.key.date == date }?.value ?: emptyList()

            // Days are skipped when the device has no locale to format them with
            val deviceLocale = ConfigurationCompat.getLocales(resources.configuration)[0]
            // The label is the weekday (pattern EEE in the device locale, with dots stripped and
            // the first letter capitalised), a space, then day and month (pattern dd.MM in the
            // company locale).
            val dayLabel = deviceLocale?.let {
                val companyLocale = appPreferences.companyStorage.localizationSettings.locale
                AppDateUtils.formatStringDateWithLocale(
                    date = date,
                    locale = it,
                    pattern = "EEE"
                ).replace(".", "").capitalize() + " " + AppDateUtils.formatStringDateWithLocale(
                    date = date,
                    locale = companyLocale,
                    pattern = "dd.MM"
                )
            } ?: return@forEachIndexed

            // Calculate total count for this date
            val portionsCount = mealsForDate.sumOf { it.count }

            // Calculate packaging cost for this date
            val packages = if (packageSize > 0 && mealsForDate.isNotEmpty()) {
                // Packages are rounded up: 7 portions with packageSize 3 give ceil(7 / 3) = 3
                // packages.
                kotlin.math.ceil(portionsCount.toDouble() / packageSize).toInt()
            } else {
                0
            }
            // Packaging is charged only when packageSize is positive and the day has meals; a day
            // with only additions gets no packaging.
            val packagingPrice = if (packageSize > 0 && mealsForDate.isNotEmpty()) {
                // For example, 3 packages at a pricePerPackage of 1.50 give 4.50.
                BigDecimal.valueOf(packages.toLong()).multiply(pricePerPackage)
            } else {
                BigDecimal.ZERO
            }
            // The same scaled value is used both in the day total and in the packaging row, so the
            // two agree.
            val packagingPriceFormatted = packagingPrice.defaultPriceScale()

            // The DELIVERY and DIGITAL_PRODUCT methods use price and PICKUP uses pickupPrice. The
            // chosen value is turned into a BigDecimal through its string form and multiplied by
            // the count.
            val totalPrice = mealsForDate.fold(BigDecimal.valueOf(0L)) { acc, mealModel ->
                acc + BigDecimal(when(mealModel.portionSize.deliveryMethod){
                    DeliveryMethod.DELIVERY,
                    DeliveryMethod.DIGITAL_PRODUCT -> mealModel.portionSize.price
                    DeliveryMethod.PICKUP -> mealModel.portionSize.pickupPrice
                }.toString()).multiply(BigDecimal.valueOf(mealModel.count.toLong()))
            }
            val additionsTotal = additionsForDate.fold(BigDecimal.valueOf(0L)) { acc, addition ->
                acc + addition.addition.price.multiply(BigDecimal.valueOf(addition.count.toLong()))
            }
            val totalWithAdditions = totalPrice + additionsTotal
            // Example: two meals at 10.00, one addition at 3.00 and packaging of 1.50 give 20.00 +
            // 3.00 + 1.50 = 24.50 in the header.
            val totalWithPackaging = totalWithAdditions + packagingPriceFormatted
            // This goes through appPreferences, unlike the header total, which uses the currency
            // from uiState.
            val totalPriceFormatted = totalWithPackaging.formatCurrency(appPreferences)
            
            // Create day header
            LayoutInflater.from(requireContext()).inflate(
                R.layout.item_ala_carte_summary_day,
                binding.selectedMealsContainer,
                false
            ).apply {
                // These !! throw if the day layout lacks any of the three ids.
                val cartIcon = findViewById<ImageView>(R.id.cartIcon)!!
                val dayText = findViewById<TextView>(R.id.dayText)!!
                val priceText = findViewById<TextView>(R.id.priceText)!!
                // The cart icon is tinted with the text colour and the day total with the main
                // colour.
                styleProvider.styleDrawableWithColor(cartIcon, styleProvider.textColor)
                styleProvider.styleTextViewWithMainColor(priceText)

                dayText.text = dayLabel
                priceText.text = totalPriceFormatted

                // Set layout params
                val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                layoutParams.topMargin = if (index > 0) 8.dp else 0
                this.layoutParams = layoutParams

                binding.selectedMealsContainer.addView(this)
            }

            // Add each dish count for this date
            mealsForDate.forEach {
                val count = it.count
                val baseName = it.description
                // The portion name is appended only when displayTitle is set, e.g. "2 x Soup -
                // Large" or "2 x Soup".
                val dishName = if (it.portionSize.displayTitle) " - ${it.portionSize.name}" else ""
                val displayName = "$count x $baseName$dishName"
                // The "---" text is covered by the centred delete icon span and made clickable, so
                // tapping the icon removes this meal.
                val dishNameSpannable = Spanny(displayName).append(" ").append(
                    "---",
                    CenteredImageSpan(requireContext(), R.drawable.ic_delete_red),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The tab key is looked up at click time in the captured map, and the
                            // click is ignored if no meal key has this date. Inside firstOrNull,
                            // it is the key; in the next line it is again the meal row.
                            val alaCarteTabData = selectedMeals.keys.firstOrNull { it.date == date } ?: return
                            viewModel.onMealRemoveClicked(alaCarteTabData, it.mealId, it.mealName,it)
                        }
                    }
                )
                val mealPrice = when (it.portionSize.deliveryMethod) {
                    DeliveryMethod.DELIVERY,
                    DeliveryMethod.DIGITAL_PRODUCT -> it.portionSize.price
                    DeliveryMethod.PICKUP -> it.portionSize.pickupPrice
                }
                // The row price follows the same delivery-method rule as the day total, so the
                // meal rows add up to the meal part of the header.
                val priceText = BigDecimal(mealPrice.toString()).multiply(BigDecimal.valueOf(it.count.toLong())).formatCurrency(appPreferences)
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.item_ala_carte_summary_dish,
                    binding.selectedMealsContainer,
                    false
                ).apply {
                    val dishText = findViewById<TextView>(R.id.dishText)!!
                    val itemPriceText = findViewById<TextView>(R.id.priceText)!!

                    dishText.text = dishNameSpannable
                    // LinkMovementMethod is what lets the ClickableSpan receive taps; the
                    // transparent highlight hides the tap flash on the text.
                    dishText.movementMethod = LinkMovementMethod.getInstance()
                    dishText.highlightColor = Color.TRANSPARENT
                    itemPriceText.text = priceText

                    // Set layout params
                    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    layoutParams.topMargin = if (index > 0) 8.dp else 0
                    this.layoutParams = layoutParams
                    styleProvider.styleTextViewWithMainColor(itemPriceText)

                    binding.selectedMealsContainer.addView(this)
                }
            }

            // Add each addition count for this date
            additionsForDate.forEach {
                // Addition rows use only addition.price times count, with no delivery-method
                // choice and no portion suffix.
                val dishNameSpannable = Spanny("${it.count} x ${it.addition.name}").append(" ").append(
                    "---",
                    CenteredImageSpan(requireContext(), R.drawable.ic_delete_red),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The key is looked up in the additions map, so removing an addition
                            // works even on a day without meals.
                            val alaCarteTabData = selectedAdditions.keys.firstOrNull { it.date == date } ?: return
                            viewModel.onAdditionRemoveClicked(alaCarteTabData, it.additionId,it)
                        }
                    }
                )
                val priceText = it.addition.price.multiply(BigDecimal.valueOf(it.count.toLong())).formatCurrency(appPreferences)
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.item_ala_carte_summary_dish,
                    binding.selectedMealsContainer,
                    false
                ).apply {
                    val dishText = findViewById<TextView>(R.id.dishText)!!
                    val itemPriceText = findViewById<TextView>(R.id.priceText)!!

                    dishText.text = dishNameSpannable
                    dishText.movementMethod = LinkMovementMethod.getInstance()
                    dishText.highlightColor = Color.TRANSPARENT
                    itemPriceText.text = priceText

                    // Set layout params
                    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    layoutParams.topMargin = if (index > 0) 8.dp else 0
                    this.layoutParams = layoutParams
                    styleProvider.styleTextViewWithMainColor(itemPriceText)

                    binding.selectedMealsContainer.addView(this)
                }
            }

            // Add a row for packaging cost when packages are charged
            if (packages > 0 && pricePerPackage > BigDecimal.ZERO) {
                // For example, "3 x " followed by the package-cost string, priced with the scaled
                // packaging total.
                val packageLabel = "$packages x ${getString(R.string.orderpackageCost)}"
                val packageTotalFormatted = packagingPriceFormatted.formatCurrency(appPreferences)
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.item_ala_carte_summary_dish,
                    binding.selectedMealsContainer,
                    false
                ).apply {
                    val dishText = findViewById<TextView>(R.id.dishText)!!
                    val itemPriceText = findViewById<TextView>(R.id.priceText)!!
                    dishText.text = packageLabel
                    itemPriceText.text = packageTotalFormatted
                    // Set layout params
                    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    layoutParams.topMargin = if (index > 0) 8.dp else 0
                    this.layoutParams = layoutParams
                    styleProvider.styleTextViewWithMainColor(itemPriceText)
                    binding.selectedMealsContainer.addView(this)
                }
            }
        }
    }

    /**
     * Navigation goes through the parent fragment's nav controller; when there is no parent
     * fragment, the safe calls make this do nothing.
     */
    private fun navigateToInformationClauseFragment(
        isPdf: Boolean,
        htmlContent: String
    ) {
        parentFragment?.findNavController()?.safeNavigate(
            AlaCarteSelectionFragmentDirections.actionAlaCarteSelectionFragmentToInformationClauseFragment(
                htmlContent,
                isPdf
            )
        )
    }
}
