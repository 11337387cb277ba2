/*
 * Renders a diet configuration screen from DietConfigurationViewModel and sends user input back to
 * it. Each uiState emission redraws every section: variants, portion sizes, meal types, order
 * periods, calendar, discounts, diet owner, exclusions and the bottom price bar. One-shot
 * eventFlow items trigger navigation, dialogs, calendar setup and error messages. Clicks in the
 * lists, checkboxes, calendar, buttons and exclusions field go straight to view-model methods, so
 * the fragment keeps no configuration state beyond cached information texts. onViewCreated
 * attaches adapters and resets that cache before both flows start being collected in the view
 * lifecycle scope. Results come back from the cart preview activity and from the add-diet-owner
 * screen.
 */
package pl.garrofen.feature.dietconfiguration.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.binaryfork.spanny.Spanny
import com.kizitonwose.calendar.core.yearMonth
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.time.DayOfWeek
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.navigateUpWithActivityHandling
import pl.garrofen.base.ui.BuildConfigExtensions
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.view.webview.ProgressWebView
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentDietConfigurationBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.adddietowner.ui.model.AddDietOwnerArgs
import pl.garrofen.feature.cartpreview.ui.CartPreviewActivity
import pl.garrofen.feature.cartpreview.ui.CartPreviewFragment
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.company.model.ExclusionsSelection
import pl.garrofen.feature.common.extensions.getDp
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.dietconfiguration.DietConfigurationFeature
import pl.garrofen.feature.dietconfiguration.ui.adapter.DietCaloricVariantsAdapter
import pl.garrofen.feature.dietconfiguration.ui.adapter.DietOwnerSpinnerAdapter
import pl.garrofen.feature.dietconfiguration.ui.adapter.DietVariantsListAdapter
import pl.garrofen.feature.dietconfiguration.ui.adapter.ExclusionsListAdapter
import pl.garrofen.feature.dietconfiguration.ui.adapter.MealListAdapter
import pl.garrofen.feature.dietconfiguration.ui.adapter.OrderPeriodCategoriesAdapter
import pl.garrofen.feature.dietconfiguration.ui.adapter.OrderPeriodsAdapter
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarConfiguration
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarValidationResult
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigDetails
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigNextStepButtonContext
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.NumberOfMealsValidationResult
import pl.garrofen.feature.dietconfiguration.ui.model.SelectedMealsValidationResult
import pl.garrofen.feature.dietconfiguration.ui.model.UiDiscount
import pl.garrofen.feature.dietconfiguration.ui.model.UiExclusion
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.utils.CenteredImageSpan
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.afterTextChangedDebounce
import pl.garrofen.utils.getColor
import pl.garrofen.utils.getString
import pl.garrofen.utils.requireEditText
import pl.garrofen.utils.setInputText

/**
 * Hilt injects the lateinit fields below through the generated Hilt_DietConfigurationFragment base
 * class. Any injected field read before injection has happened throws, which is why the adapters
 * that need styleProvider are created lazily.
 */
@AndroidEntryPoint(Fragment::class)
class DietConfigurationFragment : Hilt_DietConfigurationFragment(), ViewLifecycleOwner {

    /**
     * The binding's root becomes the fragment's view in onCreateView. Every render and listener
     * method below reads its views through this property.
     */
    private val binding by viewBinding(FragmentDietConfigurationBinding::inflate)
    /**
     * The view model is scoped to this fragment. It outlives view recreation, so the uiState and
     * eventFlow collected here keep their values while the view is destroyed and rebuilt.
     */
    private val viewModel: DietConfigurationViewModel by viewModels()

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var dietConfigurationFeature: DietConfigurationFeature

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment reaches the created state. openCartPreviewActivity launches it
     * later with an explicit intent. Result codes other than RESULT_GO_TO_ORDER_SUMMARY are
     * ignored.
     */
    private val cartPreviewActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Result code returned by the cart preview when the order summary should be opened
            if (result.resultCode == CartPreviewFragment.RESULT_GO_TO_ORDER_SUMMARY) {
                // Order-summary navigation goes through the view model, not straight to
                // navigateToOrderSummary. The navigation itself arrives later as a
                // NavigateToOrderSummary event.
                viewModel.navigateToOrderSummary()
            }
        }

    /**
     * These eight fields cache the last text given to each information web view.
     * setupInformationBoxes compares each new text with its cache and reloads a web view only when
     * the text has changed. calendarBottomInfo holds a string resource id rather than text, and
     * null means the box is hidden.
     */
    private var variantTopInfo = ""
    private var variantBottomInfo = ""
    private var calendarTopInfo = ""
    private var calendarBottomInfo: Int? = null
    private var infoPortionSize = ""
    private var infoMealTypes = ""
    private var dietOwnerInfo = ""
    private var exclusionsInfo = ""

    /**
     * Each adapter is lazy because its constructor needs the injected styleProvider, which is not
     * set when the fragment object is built. It is first touched in setupRecycler. Method
     * references send row clicks straight to the view model, which then emits a new uiState that
     * updates these adapters again.
     */
    private val dietVariantsListAdapter by lazy {
        DietVariantsListAdapter(styleProvider, viewModel::dietVariantClicked)
    }
    private val dietCaloricVariantsAdapter by lazy {
        DietCaloricVariantsAdapter(styleProvider, viewModel::dietCaloricValueClicked)
    }
    /**
     * The meal list adapter gets four callbacks: selection, increment, decrement and the view
     * model's currency formatter. Price text inside the rows is therefore formatted by the view
     * model, not by the adapter.
     */
    private val dietVariantMealsAdapter by lazy {
        MealListAdapter(
            styleProvider,
            viewModel::variantMealClicked,
            viewModel::onIncrementClicked,
            viewModel::onDecrementClicked,
            viewModel::formatCurrency
        )
    }

    private val orderPeriodCategoriesAdapter by lazy {
        OrderPeriodCategoriesAdapter(
            styleProvider,
            viewModel::orderPeriodCategorySelected
        )
    }

    private val orderPeriodsAdapter by lazy {
        OrderPeriodsAdapter(
            styleProvider,
            viewModel::orderPeriodSelected
        )
    }

    /**
     * The exclusions adapter shares formatCurrency with the meal adapter, so prices in both lists
     * come from the same formatter.
     */
    private val exclusionsListAdapter by lazy {
        ExclusionsListAdapter(
            styleProvider,
            viewModel::onExclusionClicked,
            viewModel::formatCurrency
        )
    }

    /**
     * The layout is inflated through the viewBinding delegate rather than with the inflater and
     * container passed in here.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * The order of these calls matters. The text cache is reset and the adapters are attached
     * before the flows are collected, so the first uiState already finds empty caches and attached
     * recyclers. Listeners are wired after collection starts, and the fragment result listener is
     * registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetInformationTexts()
        setupRecycler()
        observeEvents()
        observeUiState()
        initToolbar()
        styleViews()
        setupListeners()
        setupSectionTitles()
        observeAddDietOwnerResult()
    }

    /**
     * Forwarded on every resume, including the return from screens this fragment navigated to, so
     * the view model can refresh its data then.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * A new view creates new, empty information web views, but these fields survive on the
     * fragment instance. Clearing them makes the first state emission after onViewCreated load
     * every non-blank text into the new views. Without the reset, any text unchanged since the old
     * view would never be loaded.
     */
    private fun resetInformationTexts() {
        variantTopInfo = ""
        variantBottomInfo = ""
        calendarTopInfo = ""
        calendarBottomInfo = null
        infoPortionSize = ""
        infoMealTypes = ""
        dietOwnerInfo = ""
        exclusionsInfo = ""
    }

    private fun observeEvents() {
        // launchIn ties collection to the view's lifecycle scope. Events emitted while no view
        // exists are not handled here. Each branch maps one event type to a navigation, dialog,
        // error or view update.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is DietConfigurationEvent.MakeError -> errorHandler.makeError(event.message)
                // The navigate-up helper receives this fragment so it can handle the case where
                // navigating up has to close the activity.
                DietConfigurationEvent.NavigateUp -> findNavController().navigateUpWithActivityHandling(
                    this
                )

                // Each plain event object maps to a navigation helper near the end of the class.
                // Every one of those helpers goes through safeNavigate.
                DietConfigurationEvent.NavigateToBmrCalculator -> navigateToBmrCalculator()
                is DietConfigurationEvent.SetCalendarSectionVisibility -> setCalendarSectionVisibility(
                    event.isVisible
                )

                is DietConfigurationEvent.SetCalendarRanges -> setCalendarRanges(
                    event.fromDate,
                    event.toDate,
                    event.firstDayOfWeek
                )

                is DietConfigurationEvent.MakeErrorFromStringRes -> errorHandler.makeError((event.message))
                is DietConfigurationEvent.ShowDietConfigDetailsDialog -> navigateToDietConfigDetails(
                    event.dietConfigDetails
                )

                is DietConfigurationEvent.ShowCloseOnlyPopup -> showCloseOnlyPopup(event.validationResult)
                // The next-step flow can end in one of three screens. Which of these three events
                // arrives is decided by the view model after onNextStepClicked.
                DietConfigurationEvent.NavigateToChooseAdditions -> navigateToChooseAdditions()
                DietConfigurationEvent.NavigateToSelectDeliveryMeals -> navigateToSelectDeliveryMeals()
                // This event is also produced after the cart preview returns
                // RESULT_GO_TO_ORDER_SUMMARY, through viewModel.navigateToOrderSummary.
                DietConfigurationEvent.NavigateToOrderSummary -> navigateToOrderSummary()
                is DietConfigurationEvent.RenderMealsValidationError -> handleMealsValidationErrorView(
                    event.mealTypesValidationResult,
                    event.numberOfMealsValidationResult,
                    true
                )

                // The event variant sets showAsSnackbar to true, so each failing check also shows
                // an error through errorHandler. The state-driven call in observeUiState leaves
                // that flag false and only updates the inline texts.
                DietConfigurationEvent.OpenCartPreviewActivity -> openCartPreviewActivity()
                is DietConfigurationEvent.NavigateToAddToCartConfirmation -> navigateToAddToCartConfirmation(event.orderDietId)
                // The remove-info event carries every possible click argument.
                // showSelectedMealsRemoveInfo holds them until the user confirms in a dialog.
                DietConfigurationEvent.NavigateToChooseDeliveryMethod -> navigateToChooseDeliveryMethod()
                is DietConfigurationEvent.NavigateToAddDietOwner -> navigateToAddDietOwner(event.args)
                is DietConfigurationEvent.SetupDietOwnerExclusions -> binding.exclusionsInput.setInputText(event.exclusionsText)
                is DietConfigurationEvent.ShowSelectedMealsRemoveInfo -> showSelectedMealsRemoveInfo(
                    event.dietVariantId,
                    event.dietCaloricVariantId,
                    event.dietVariantMealId,
                    event.incrementDietVariantMeal,
                    event.decrementDietVariantMeal,
                    event.orderPeriodCategoryId,
                    event.orderPeriodId,
                    event.clickedDay,
                    event.addWeekClicked,
                    event.clearAllClicked
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeUiState() {
        // Every emission re-renders all sections from the full state, so each render method must
        // be idempotent. Most of them set visibility explicitly in both branches, so a section
        // hidden earlier reappears when the state allows it again.
        viewModel.uiState.onEach { uiState ->
            setProgressBarVisibility(uiState.isProgressBarVisible)
            // The error view replaces both the content and the bottom bar. The calls after it
            // still update the hidden views.
            updateErrorView(uiState.errorViewMessage)
            updateMealTypesHeader(uiState.mealTypesHeaderCalories)
            updateVariantConfigurationUi(
                uiState.uiDietConfigurationVariantsList, uiState.caloriesDemandCalculatorVisible
            )
            // Only changed texts reach the web views. See the cache fields and
            // setupInformationBoxes.
            setupInformationBoxes(
                uiState.variantTopInfo,
                uiState.variantBottomInfo,
                uiState.calendarTopInfo,
                uiState.calendarBottomInfo,
                uiState.infoPortionSize,
                uiState.infoMealTypes,
                uiState.dietOwnerInfo,
                uiState.exclusionsInfo
            )
            // A null calendarConfiguration makes all three arguments null. The first-order-day
            // layout then hides and the calendar container stays visible.
            setupFirstOrderDayInfoView(
                uiState.calendarConfiguration?.hideCalendar,
                uiState.calendarConfiguration?.firstOrderDayInfoViewVisible,
                uiState.calendarConfiguration?.selectedDates?.firstOrNull()
            )
            // This call shows or hides the calendar section on each emission. That overrides any
            // earlier SetCalendarSectionVisibility event.
            updateOrderPeriodLists(uiState.calendarConfiguration)
            updateCalendar(uiState.calendarConfiguration)
            setupBottomBar(
                uiState.dietName,
                uiState.discountedPrice,
                uiState.pricePerDay,
                uiState.isPricePerDayVisible,
                uiState.discountedPriceVisible,
                uiState.nextButtonText,
                uiState.buildMenuLaterButtonVisible
            )
            // numberOfSelectedDays falls back to 0 when there is no calendar configuration. The
            // discount bar is then updated as if no days were selected.
            initDiscountRangesView(
                uiState.shouldInitRangesView,
                uiState.isDiscountsRangesViewVisible,
                uiState.uiDiscounts,
                uiState.deliveryMethod,
                uiState.normalPricePerDay,
                uiState.calendarConfiguration?.selectedDates?.size ?: 0
            )
            handleMealsValidationErrorView(
                uiState.mealTypesValidationResult,
                uiState.numberOfMealsValidationResult
            )
            updateNumberOfDiets(uiState.dietsInShoppingCart)
            // The spinner adapter is rebuilt on every emission while the owner list is not empty.
            setupDietOwnerSpinner(uiState.dietOwnerList, uiState.selectedDietOwnerName)
            setupExclusionsListSection(
                uiState.exclusionsList,
                uiState.isExclusionsSectionVisible,
                uiState.isProgressBarVisible,
                uiState.exclusionsSelectionType
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun initToolbar() {
        // The left toolbar action goes to the view model, which answers with a NavigateUp event or
        // another event.
        binding.toolbar.onLeftActionClick = {
            viewModel.toolbarLeftActionClicked()
        }
    }

    /**
     * Styles views with the injected brand color. Inside with(styleProvider), the style calls
     * resolve to StyleProvider members. The clear-all and add-diet-owner buttons get their text
     * and stroke colors set directly from mainColor.
     */
    private fun styleViews() {
        with(binding) {
            with(styleProvider) {
                styleToolbar(toolbar)
                styleProgressBar(progressBar)
                styleDrawableWithMainColor(caloriesDemandIcon)
                styleTextViewWithMainColor(caloriesDemandTitle)
                styleWebViewBackgroundColor(variantInfoTop)
                styleWebViewBackgroundColor(variantInfoBottom)
                styleWebViewBackgroundColor(calendarInfoTop)
                styleWebViewBackgroundColor(calendarInfoBottom)
                styleWebViewBackgroundColor(portionSizeInfo)
                styleWebViewBackgroundColor(mealTypesInfo)
                styleWebViewBackgroundColor(dietOwnerInfoTop)
                styleWebViewBackgroundColor(exclusionsInfoTop)
                styleButtonColor(addWeek)
                styleCheckBox(fridays)
                styleCheckBox(saturdays)
                styleCheckBox(sundays)
                styleButtonColorState(nextStepLayout.buttonNext)
                styleTextViewWithMainColor(nextStepLayout.discountedPrice)
                styleTextViewWithMainColor(nextStepLayout.pricePerDay)
                with(clearAll) {
                    setTextColor(styleProvider.mainColor)
                    strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
                }
                // The spinner arrow is tinted with a fixed black resource instead of the main
                // color.
                styleDrawableWithColor(dietOwnerSpinnerArrow, ContextCompat.getColor(requireContext(), R.color.black))
                with(addDietOwnerButton) {
                    setTextColor(styleProvider.mainColor)
                    strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
                }
                styleTextInputLayout(exclusionsInput)
                // The skip button is styled only when BuildConfigExtensions.isMealPlanFactory
                // returns true.
                if (BuildConfigExtensions.isMealPlanFactory) {
                    nextStepLayout.buttonSkip.apply {
                        strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
                        setTextColor(styleProvider.mainColor)
                    }
                }
            }
        }
    }

    /**
     * Nearly every listener is a plain forward to the view model. None of them change views
     * directly, except hideSoftKeyboard before the next-step and skip actions.
     */
    private fun setupListeners() {
        with(binding) {
            caloriesDemandCalculator.setOnClickListener {
                viewModel.bmrCalculatorCLicked()
            }
            fridays.setOnClickListener { viewModel.fridaysCheckboxClicked() }
            saturdays.setOnClickListener { viewModel.saturdaysCheckboxClicked() }
            sundays.setOnClickListener { viewModel.sundaysCheckboxClicked() }
            // The calendar reports the clicked day. The view model may answer with a
            // ShowSelectedMealsRemoveInfo event instead of applying the click at once.
            calendarView.setCalendarDayClicked { clickedDay ->
                viewModel.onCalendarClicked(clickedDay)
            }
            addWeek.setOnClickListener { viewModel.onAddWeekClicked() }
            clearAll.setOnClickListener { viewModel.onClearAllClicked() }
            nextStepLayout.dietName.setOnClickListener {
                viewModel.onDietNameClicked()
            }
            // Both buttons call the same view-model method. The DietConfigNextStepButtonContext
            // value tells a normal next step apart from skipping meal selection.
            nextStepLayout.buttonNext.setOnClickListener {
                hideSoftKeyboard()
                viewModel.onNextStepClicked(DietConfigNextStepButtonContext.NEXT_STEP)
            }
            nextStepLayout.buttonSkip.setOnClickListener {
                hideSoftKeyboard()
                viewModel.onNextStepClicked(DietConfigNextStepButtonContext.SKIP_MEAL_SELECTION)
            }
            binding.toolbar.onRightActionClick = {
                viewModel.openCartPreviewActivity()
            }
            binding.addDietOwnerButton.setOnClickListener {
                viewModel.onAddDietOwnerClicked()
            }
            // Exclusion text is passed through afterTextChangedDebounce with an 800 ms delay in
            // the view lifecycle scope. The view model receives text through this path only, not
            // on each keystroke.
            binding.exclusionsInput.requireEditText().afterTextChangedDebounce(
                coroutineScope = viewLifecycleOwner.lifecycleScope,
                delayMillis = 800L
            ) { text ->
                viewModel.onExclusionsTextChanged(text)
            }
        }
    }

    private fun setupSectionTitles() {
        // Section titles are set by the injected feature object. context may be null here, and how
        // that is handled is up to the feature.
        dietConfigurationFeature.setupSectionTitles(context, binding)
    }

    /**
     * Each adapter instance is created here on first access to its lazy property and reused by the
     * recyclers of later views.
     */
    private fun setupRecycler() {
        binding.dietVariantsRecycler.adapter = dietVariantsListAdapter
        binding.caloricValuesRecycler.adapter = dietCaloricVariantsAdapter
        binding.dietVariantMealsRecycler.adapter = dietVariantMealsAdapter
        binding.orderPeriodCategoriesRecycler.adapter = orderPeriodCategoriesAdapter
        binding.orderPeriodsRecycler.adapter = orderPeriodsAdapter
        binding.exclusionsRecycler.adapter = exclusionsListAdapter
    }

    /**
     * An empty owner list hides the whole owner section and returns early. The spinner is then
     * left untouched.
     */
    private fun setupDietOwnerSpinner(
        dietOwnerList: List<UiDietOwner>,
        selectedDietOwnerName: String?
    ) = with(binding) {
        if (dietOwnerList.isEmpty()) {
            dietOwnerContainer.isVisible = false
            return@with
        }
        dietOwnerContainer.isVisible = true
        // A new listener object is built on every call. A null or non-UiDietOwner item is passed
        // on as null.
        val spinnerSelectedItemListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedItem = parent?.getItemAtPosition(position) as? UiDietOwner
                viewModel.dietOwnerSpinnerItemSelected(selectedItem)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // The listener is detached while the adapter is replaced and the selection is restored
        // from state, then attached again. If no owner's name equals selectedDietOwnerName,
        // indexOfFirst gives -1 and no selection is set. Example: owners named A and B with
        // selected name B give index 1.
        dietOwnerSpinner.apply {
            onItemSelectedListener = null
            adapter = DietOwnerSpinnerAdapter(requireContext(), dietOwnerList)
            val index = dietOwnerList.indexOfFirst { it.name == selectedDietOwnerName }
            if (index != -1) {
                binding.dietOwnerSpinner.setSelection(index)
            }
            onItemSelectedListener = spinnerSelectedItemListener
        }
    }

    /**
     * The section shows only when it is enabled and no loading is in progress. Inside it, the
     * selection type decides the parts. DESCRIPTIVE_EXCLUSIONS shows only the text input.
     * EXCLUSION_GROUPS shows only the list, and only if it has items. BOTH shows the input and,
     * when the list is not empty, the list.
     */
    private fun setupExclusionsListSection(
        exclusionsList: List<UiExclusion>,
        isExclusionsSectionVisible: Boolean,
        isProgressBarVisible: Boolean,
        exclusionsSelectionType: ExclusionsSelection
    ) = with(binding) {
        if (isExclusionsSectionVisible && !isProgressBarVisible) {
            exclusionsContainer.isVisible = true
            binding.exclusionsInput.isVisible = exclusionsSelectionType == ExclusionsSelection.DESCRIPTIVE_EXCLUSIONS || exclusionsSelectionType == ExclusionsSelection.BOTH
            if (exclusionsList.isNotEmpty() && (exclusionsSelectionType == ExclusionsSelection.EXCLUSION_GROUPS || exclusionsSelectionType == ExclusionsSelection.BOTH)) {
                binding.exclusionsRecycler.isVisible = true
                exclusionsListAdapter.updateItems(exclusionsList)
            } else {
                binding.exclusionsRecycler.isVisible = false
            }
        } else {
            exclusionsContainer.isVisible = false
        }
    }

    private fun setProgressBarVisibility(isVisible: Boolean) {
        binding.progressBar.isVisible = isVisible
    }

    /**
     * A non-null resource id shows the error view and hides the main content and the bottom bar.
     * null does the reverse, and the message is only set on the error view when it is non-null.
     */
    private fun updateErrorView(errorMessage: Int?) = with(binding) {
        errorView.isVisible = errorMessage != null
        parentLayout.isVisible = errorMessage == null
        nextStepLayout.root.isVisible = errorMessage == null
        errorMessage?.let { errorView.setMessage(it, ErrorViewIcon.ERROR) }
    }

    /**
     * null and 0 both hide the header. Otherwise the header reads the approx string and the
     * calculator result string, space-separated inside parentheses, with the calorie value placed
     * into the result string as text.
     */
    private fun updateMealTypesHeader(calories: Int?) = with(binding) {
        if (calories == null || calories == 0) {
            binding.mealsHeaderCalories.isVisible = false
        } else {
            val headerText = String.format(
                MEAL_TYPES_CALORIES_FORMATTER,
                getString(R.string.globalapprox),
                getString(R.string.calculatorbmrResult, calories.toString())
            )
            mealsHeaderCalories.isVisible = true
            mealsHeaderCalories.text = headerText
        }
    }

    /**
     * Only the first variant with isSelected is used for the caloric and meal sections. With no
     * selected variant, all three sections get a null variant and hide.
     */
    private fun updateVariantConfigurationUi(
        variantConfiguration: List<UiDietVariant>,
        caloriesDemandCalculatorVisible: Boolean
    ) {
        val selectedVariant: UiDietVariant? =
            variantConfiguration.find { uiVariant -> uiVariant.isSelected }
        updateDietVariantsSection(variantConfiguration, selectedVariant)
        updateCaloricValuesSection(selectedVariant, caloriesDemandCalculatorVisible)
        updateDietVariantMealsSection(selectedVariant)
    }

    private fun updateDietVariantsSection(
        variantConfiguration: List<UiDietVariant>, selectedVariant: UiDietVariant?
    ) {
        // The variants container shows only when a selected variant exists and its
        // showDietVariantSelection is true. The adapter is still refreshed while the container is
        // hidden.
        binding.variantsContainer.isVisible = selectedVariant?.showDietVariantSelection == true
        dietVariantsListAdapter.updateItems(variantConfiguration)
        val selectedPosition = variantConfiguration.indexOfFirst { it.isSelected }
        if (selectedPosition != -1) {
            // The scroll is posted so it runs on the UI thread after this render pass, once the
            // recycler has taken the new items. It scrolls to the selected row. Example: selection
            // at index 3 scrolls to position 3, and no selection (-1) skips scrolling.
            binding.dietVariantsRecycler.post {
                binding.dietVariantsRecycler.smoothScrollToPosition(selectedPosition)
            }
        }
    }

    private fun updateCaloricValuesSection(
        selectedVariant: UiDietVariant?, caloriesDemandCalculatorVisible: Boolean
    ) {
        val caloricValues = selectedVariant?.valueOfCaloric
        // The portion section hides when the selected variant has no caloric values or when
        // showPortionSizeSelection is false. A null flag counts as shown. The calories-demand
        // calculator link is controlled separately by state.
        binding.caloricValuesContainer.isGone =
            caloricValues.isNullOrEmpty() || selectedVariant?.showPortionSizeSelection == false
        binding.caloriesDemandCalculator.isVisible = caloriesDemandCalculatorVisible
        if (!caloricValues.isNullOrEmpty()) {
            dietCaloricVariantsAdapter.updateItems(caloricValues)
            val selectedPosition = caloricValues.indexOfFirst { it.isSelected }
            if (selectedPosition != -1) {
                binding.caloricValuesRecycler.post {
                    binding.caloricValuesRecycler.smoothScrollToPosition(selectedPosition)
                }
            }
        }
    }

    /**
     * A null showMealTypeSelection counts as shown, so only an explicit false hides the meals. An
     * empty or missing meal list also hides the container and leaves the adapter with its previous
     * items.
     */
    private fun updateDietVariantMealsSection(selectedVariant: UiDietVariant?) {
        val dietVariantMeals = selectedVariant?.dietVariantMeals
        val showMealTypesSelection = selectedVariant?.showMealTypeSelection
        binding.mealsContainer.isVisible =
            showMealTypesSelection != false && !dietVariantMeals.isNullOrEmpty()
        if (!dietVariantMeals.isNullOrEmpty() && showMealTypesSelection != false) {
            dietVariantMealsAdapter.updateItems(dietVariantMeals)
        }

    }

    /**
     * Each box follows the same steps. The web view is reloaded only when its text differs from
     * the cached copy, its visibility follows whether the text is blank, and stopLoading is called
     * on every emission. Example: if only infoMealTypes changes between two states, only
     * mealTypesInfo gets setContentCenter.
     */
    private fun setupInformationBoxes(
        variantTopInfo: String,
        variantBottomInfo: String,
        calendarTopInfo: String,
        calendarBottomInfo: Int?,
        infoPortionSize: String,
        infoMealTypes: String,
        dietOwnerInfo: String,
        exclusionsInfo: String
    ) = with(binding) {
        if (variantTopInfo != this@DietConfigurationFragment.variantTopInfo) {
            this@DietConfigurationFragment.variantTopInfo = variantTopInfo
            variantInfoTop.setContentCenter(variantTopInfo)
        }
        variantInfoTop.isVisible = variantTopInfo.isNotBlank()
        variantInfoTop.stopLoading()
        if (variantBottomInfo != this@DietConfigurationFragment.variantBottomInfo) {
            this@DietConfigurationFragment.variantBottomInfo = variantBottomInfo
            variantInfoBottom.setContentCenter(variantBottomInfo)
        }
        variantInfoBottom.isVisible = variantBottomInfo.isNotBlank()
        variantInfoBottom.stopLoading()
        if (calendarTopInfo != this@DietConfigurationFragment.calendarTopInfo) {
            this@DietConfigurationFragment.calendarTopInfo = calendarTopInfo
            calendarInfoTop.setContentCenter(calendarTopInfo)
        }
        calendarInfoTop.isVisible = calendarTopInfo.isNotBlank()
        calendarInfoTop.stopLoading()
        // The bottom calendar box takes a string resource id. Its text is resolved with getString
        // only when the id changes and is not null. A null id hides the box but keeps the last
        // loaded content.
        if (calendarBottomInfo != this@DietConfigurationFragment.calendarBottomInfo) {
            this@DietConfigurationFragment.calendarBottomInfo = calendarBottomInfo
            if (calendarBottomInfo != null) {
                calendarInfoBottom.setContentCenter(getString(calendarBottomInfo))
            }
        }
        calendarInfoBottom.isVisible = calendarBottomInfo != null
        calendarInfoBottom.stopLoading()
        if (infoPortionSize != this@DietConfigurationFragment.infoPortionSize) {
            this@DietConfigurationFragment.infoPortionSize = infoPortionSize
            portionSizeInfo.setContentCenter(infoPortionSize)
        }
        portionSizeInfo.isVisible = infoPortionSize.isNotBlank()
        portionSizeInfo.stopLoading()
        if (infoMealTypes != this@DietConfigurationFragment.infoMealTypes) {
            this@DietConfigurationFragment.infoMealTypes = infoMealTypes
            mealTypesInfo.setContentCenter(infoMealTypes)
        }
        mealTypesInfo.isVisible = infoMealTypes.isNotBlank()
        mealTypesInfo.stopLoading()
        if (dietOwnerInfo != this@DietConfigurationFragment.dietOwnerInfo) {
            this@DietConfigurationFragment.dietOwnerInfo = dietOwnerInfo
            dietOwnerInfoTop.setContentCenter(dietOwnerInfo)
        }
        dietOwnerInfoTop.isVisible = dietOwnerInfo.isNotBlank()
        dietOwnerInfoTop.stopLoading()
        if (exclusionsInfo != this@DietConfigurationFragment.exclusionsInfo) {
            this@DietConfigurationFragment.exclusionsInfo = exclusionsInfo
            exclusionsInfoTop.setContentCenter(exclusionsInfo)
        }
        exclusionsInfoTop.isVisible = exclusionsInfo.isNotBlank()
        exclusionsInfoTop.stopLoading()
    }

    private fun setCalendarSectionVisibility(isVisible: Boolean) {
        binding.calendarContainer.isVisible = isVisible
    }

    /**
     * A non-null configuration always shows the calendar section, and null hides it through the
     * elvis branch. The category row is shown only with at least two categories. A single category
     * leaves the row hidden and its adapter not updated, while the period list always gets the new
     * items.
     */
    private fun updateOrderPeriodLists(calendarConfiguration: CalendarConfiguration?) {
        calendarConfiguration?.let { uiCalendarConfiguration ->
            setCalendarSectionVisibility(true)
            if (uiCalendarConfiguration.orderPeriodsCategoriesList.size > 1) {
                binding.orderPeriodCategoriesRecycler.isVisible = true
                orderPeriodCategoriesAdapter.updateItems(uiCalendarConfiguration.orderPeriodsCategoriesList)
                val selectedPosition =
                    uiCalendarConfiguration.orderPeriodsCategoriesList.indexOfFirst { it.isSelected }
                if (selectedPosition != -1) {
                    binding.orderPeriodCategoriesRecycler.post {
                        binding.orderPeriodCategoriesRecycler.smoothScrollToPosition(
                            selectedPosition
                        )
                    }
                }
            } else {
                binding.orderPeriodCategoriesRecycler.isVisible = false
            }
            orderPeriodsAdapter.updateItems(uiCalendarConfiguration.orderPeriodList)
            val selectedPeriodPosition =
                uiCalendarConfiguration.orderPeriodList.indexOfFirst { it.isSelected }
            if (selectedPeriodPosition != -1) {
                binding.orderPeriodsRecycler.post {
                    binding.orderPeriodsRecycler.smoothScrollToPosition(
                        selectedPeriodPosition
                    )
                }
            }
        } ?: setCalendarSectionVisibility(false)
    }

    /**
     * Weekend checkboxes and the add-week button hide while interaction is blocked, even if their
     * visible flags are true. The checked states are applied either way.
     */
    private fun updateCalendarBottomSettings(calendarConfig: CalendarConfiguration?) {
        calendarConfig ?: return
        binding.run {
            fridays.isVisible =
                calendarConfig.fridaysCheckboxVisible && !calendarConfig.interactionBlocked
            saturdays.isVisible =
                calendarConfig.saturdaysCheckboxVisible && !calendarConfig.interactionBlocked
            sundays.isVisible =
                calendarConfig.sundaysCheckboxVisible && !calendarConfig.interactionBlocked
            fridays.isChecked = calendarConfig.fridaysIsSelected
            saturdays.isChecked = calendarConfig.saturdaysIsSelected
            sundays.isChecked = calendarConfig.sundaysIsSelected
            val showAddWeek =
                calendarConfig.addWeekButtonVisible && !calendarConfig.interactionBlocked
            addWeek.isVisible = showAddWeek
            (clearAll.layoutParams as LinearLayout.LayoutParams).apply {
                weight = if (showAddWeek) {
                    1f
                } else {
                    0.33f
                }
                clearAll.layoutParams = this
            }
            // clearAll shows only when some order period in the configuration is selected.
            clearAll.isVisible = calendarConfig.orderPeriodList.find { it.isSelected } != null
        }
    }

    /**
     * Does nothing for a null configuration. Otherwise it passes every date set and flag to the
     * calendar view, moves it to the month of currentMonth, and then updates the checkbox and
     * button row below it.
     */
    private fun updateCalendar(calendarConfiguration: CalendarConfiguration?) {
        calendarConfiguration ?: return
        binding.calendarView.updateCalendar(
            selectedDates = calendarConfiguration.selectedDates,
            deliveryDaysOfWeek = calendarConfiguration.deliveryDaysOfWeek,
            subscriptionContinuationDays = calendarConfiguration.subscriptionContinuationDays,
            excludedDays = calendarConfiguration.excludedDays,
            disabledDaysOfWeek = calendarConfiguration.disabledDaysOfWeek,
            blockInteraction = calendarConfiguration.interactionBlocked,
            showFirstOrderDayAvailableIcon = calendarConfiguration.showCarIcon,
            firstOrderDayAvailableDates = calendarConfiguration.firstOrderDayAvailableDates
        )
        binding.calendarView.setCurrentMonth(calendarConfiguration.currentMonth.yearMonth)
        updateCalendarBottomSettings(calendarConfiguration)
    }

    /**
     * buttonText is a string resource id. The bottom-button constraints depend on whether the
     * build-menu-later button shows, and the feature object sets them. The diet name gets a space
     * and an info icon span appended, in the main color, next to the clickable name.
     */
    private fun setupBottomBar(
        dietName: String,
        discountedPrice: String,
        pricePerDay: String,
        pricePerDayVisible: Boolean,
        discountedPriceVisible: Boolean,
        buttonText: Int,
        buildMenuLaterButtonVisible: Boolean
    ) = with(binding.nextStepLayout) {
        buttonNext.text = getString(buttonText)
        dietConfigurationFeature.setupBottomButtonsConstraints(this, buildMenuLaterButtonVisible)
        this.dietName.text = Spanny(dietName)
            .append(root.context.getString(R.string.whiteSpace))
            .append(
                "",
                CenteredImageSpan(
                    context = requireContext(),
                    drawableRes = R.drawable.ic_info,
                    mainColor = styleProvider.mainColor
                )
            )
        this.discountedPrice.isVisible = discountedPriceVisible
        this.discountedPrice.text = discountedPrice
        this.pricePerDay.isVisible = pricePerDayVisible
        // The per-day label is appended after the price, separated by a space. Example: price text
        // 30.00 followed by the label gives "30.00 " plus the label.
        this.pricePerDay.text = String.format(
            PRICE_PER_DAY_FORMATTER,
            pricePerDay,
            this.pricePerDay.getString(R.string.globalperDay)
        )
    }

    /**
     * When the view is hidden, both discount views hide and neither feature call runs. The full
     * initialisation runs only when the state asks for it. The bar is updated with the selected
     * day count on every visible emission.
     */
    private fun initDiscountRangesView(
        shouldInitRangesView: Boolean,
        discountsRangesViewVisible: Boolean,
        uiDiscounts: List<UiDiscount>,
        deliveryMethod: DeliveryMethod,
        normalPrice: BigDecimal,
        numberOfSelectedDays: Int
    ) = with(binding) {
        if (!discountsRangesViewVisible) {
            binding.discountsRangesView.isVisible = false
            binding.discountCounting.isVisible = false
            return@with
        }
        if (shouldInitRangesView) {
            dietConfigurationFeature.initDiscountsRangesView(
                discountsList = uiDiscounts,
                normalPrice = normalPrice,
                discountsRangesView = binding.discountsRangesView,
                deliveryMethod = deliveryMethod,
                discountCountingViews = binding.discountCounting
            )
        }
        dietConfigurationFeature.updateDiscountsRangesBar(
            context = context,
            numberOfSelectedDays = numberOfSelectedDays,
            discountsList = uiDiscounts,
            normalPrice = normalPrice,
            discountsRangesView = binding.discountsRangesView,
            deliveryMethod = deliveryMethod,
            discountCountingViews = binding.discountCounting
        )
    }

    /**
     * Both checks are independent, so both messages can show at once. Each inline text view shows
     * when its check returns a message and hides otherwise. The errorHandler call is added only
     * when showAsSnackbar is true.
     */
    private fun handleMealsValidationErrorView(
        mealTypesValidationResult: SelectedMealsValidationResult,
        numberOfMealsValidationResult: NumberOfMealsValidationResult,
        showAsSnackbar: Boolean = false
    ) = with(binding) {
        val mealTypesErrorMessage = getMealTypesValidationErrorMessage(mealTypesValidationResult)
        if (mealTypesErrorMessage != null) {
            binding.selectedMealTypesErrorMessage.isVisible = true
            binding.selectedMealTypesErrorMessage.text = mealTypesErrorMessage
            if (showAsSnackbar) {
                errorHandler.makeError(mealTypesErrorMessage)
            }
        } else {
            binding.selectedMealTypesErrorMessage.isVisible = false
        }
        val numberOfMealsErrorMessage =
            getNumberOfMealsValidationErrorMessage(numberOfMealsValidationResult)
        if (numberOfMealsErrorMessage != null) {
            binding.numberOfMealsErrorMessage.isVisible = true
            binding.numberOfMealsErrorMessage.text = numberOfMealsErrorMessage
            if (showAsSnackbar) {
                errorHandler.makeError(numberOfMealsErrorMessage)
            }
        } else {
            binding.numberOfMealsErrorMessage.isVisible = false
        }
    }

    /**
     * An explicit intent is used. Its result comes back through cartPreviewActivityResultLauncher.
     */
    private fun openCartPreviewActivity() {
        val intent = Intent(requireContext(), CartPreviewActivity::class.java)
        cartPreviewActivityResultLauncher.launch(intent)
    }

    /**
     * A count above zero shows the cart icon, the badge background and the number. Zero or a
     * negative count hides all three.
     */
    private fun updateNumberOfDiets(dietsInShoppingCart: Int) = with(binding) {
        if (dietsInShoppingCart > 0) {
            toolbar.getRightActionIcon().isVisible = true
            shield.isVisible = true
            numbersOfOrders.isVisible = true
            numbersOfOrders.text = dietsInShoppingCart.toString()
        } else {
            toolbar.getRightActionIcon().isVisible = false
            shield.isVisible = false
            numbersOfOrders.isVisible = false
        }
    }

    private fun navigateToAddToCartConfirmation(orderDietId: Long) {
        val action =
            DietConfigurationFragmentDirections.actionDietConfigurationFragmentToAddToCartConfirmationFragment(
                orderDietId
            )
        findNavController().safeNavigate(action)
    }

    private fun navigateToChooseDeliveryMethod() {
        val action =
            DietConfigurationFragmentDirections.actionDietConfigurationFragmentToChooseADeliveryAddressFragment()
        findNavController().safeNavigate(action)
    }

    private fun navigateToAddDietOwner(args: AddDietOwnerArgs) {
        val action = DietConfigurationFragmentDirections.actionDietConfigurationFragmentToAddDietOwnerFragment(
            false,
            args
        )
        findNavController().safeNavigate(action)
    }

    /**
     * An error with minMealTypeCount set gives the min-max message. Otherwise the max-only message
     * is used. Example: min 2 and max 4 fill the min-max template with the meal-types label, then
     * "2", then "4".
     */
    private fun getMealTypesValidationErrorMessage(mealTypesValidationResult: SelectedMealsValidationResult): String? =
        when (mealTypesValidationResult) {
            SelectedMealsValidationResult.Valid -> null
            is SelectedMealsValidationResult.Error -> {
                if (mealTypesValidationResult.minMealTypeCount != null) getString(
                    R.string.chooseMealTypesValidationMinMaxError,
                    getString(R.string.dietchooseDietVariantMeals),
                    mealTypesValidationResult.minMealTypeCount.toString(),
                    mealTypesValidationResult.maxMealTypeCount.toString()
                ) else getString(
                    R.string.chooseMealTypesValidationError,
                    getString(R.string.dietchooseDietVariantMeals),
                    mealTypesValidationResult.maxMealTypeCount.toString()
                )
            }
        }

    /**
     * The message is chosen by which limits are present. Only min set gives the min message, only
     * max set gives the max message, and both set give the min-max message. Example: min 3 and max
     * null give the min template with "3".
     */
    private fun getNumberOfMealsValidationErrorMessage(numberOfMealsValidationResult: NumberOfMealsValidationResult): String? =
        when (numberOfMealsValidationResult) {
            NumberOfMealsValidationResult.Valid -> null
            is NumberOfMealsValidationResult.Error -> {
                when {
                    numberOfMealsValidationResult.minDishesCount != null && numberOfMealsValidationResult.maxDishesCount == null -> getString(
                        R.string.numberOfMealsValidationMinError,
                        getString(R.string.mealselectMeals),
                        numberOfMealsValidationResult.minDishesCount.toString()
                    )

                    numberOfMealsValidationResult.minDishesCount == null && numberOfMealsValidationResult.maxDishesCount != null -> getString(
                        R.string.numberOfMealsValidationError,
                        getString(R.string.mealselectMeals),
                        numberOfMealsValidationResult.maxDishesCount.toString()
                    )

                    numberOfMealsValidationResult.minDishesCount != null && numberOfMealsValidationResult.maxDishesCount != null -> getString(
                        R.string.numberOfMealsValidationMinMaxError,
                        getString(R.string.mealselectMeals),
                        numberOfMealsValidationResult.minDishesCount.toString(),
                        numberOfMealsValidationResult.maxDishesCount.toString()
                    )

                    else -> {
                        ""
                    }
                }
            }
        }

    /**
     * Called from the SetCalendarRanges event, not from state. The calendar gets its date range,
     * first weekday and main color once, and the feature object decides whether today's date is
     * styled.
     */
    private fun setCalendarRanges(fromDate: LocalDate?, toDate: LocalDate, firstDayOfWeek: DayOfWeek) =
        binding.calendarView.initCalendar(
            fromDate = fromDate,
            toDate = toDate,
            firstDayOfWeek = firstDayOfWeek,
            calendarColor = styleProvider.mainColor,
            shouldStyleCurrentDay = dietConfigurationFeature.shouldStyleCurrentDay()
        )

    /**
     * The first-order-day layout shows only when its flag is true, a first selected date exists
     * and the calendar is not hidden. The calendar container hides when that flag is true or the
     * calendar is hidden. A null flag still initialises the layout if a date exists, and the
     * change action asks the view model to reset the calendar data.
     */
    private fun setupFirstOrderDayInfoView(
        hideCalendar: Boolean?,
        firstOrderDayInfoViewVisible: Boolean?,
        fistOrderDay: LocalDate?
    ) {
        with(binding) {
            firstOrderDateLayout.isVisible =
                firstOrderDayInfoViewVisible == true && fistOrderDay != null && hideCalendar != true
            calendarViewContainer.isGone =
                firstOrderDayInfoViewVisible == true || hideCalendar == true
            if (fistOrderDay != null && firstOrderDayInfoViewVisible != false) {
                binding.firstOrderDateLayout.initView(fistOrderDay)
                binding.firstOrderDateLayout.setOnChangeClick {
                    viewModel.resetCalendarData()
                }
            }
        }
    }

    /**
     * Maps each failing calendar check to a title and message and shows a single-button popup.
     * Valid returns before any dialog is built. Some results leave the title or the message as an
     * empty string.
     */
    private fun showCloseOnlyPopup(validationResult: CalendarValidationResult) {
        val (title, message) = when (validationResult) {
            is CalendarValidationResult.FirstOrderDayNotValid -> getString(R.string.orderorderFirstDay) to
                    getString(
                        R.string.ordererrorsfirstDay, validationResult.startOrderDays.map {
                            // Each allowed start day is a string resource id, joined with the
                            // localized "or" word with spaces around it. Example: three ids give
                            // "A or B or C" in the current language.
                            getString(it)
                        }.joinToString(separator = " ${getString(R.string.globalor)} ")
                    )

            is CalendarValidationResult.MaxOrderDaysNotValid -> {
                getString(R.string.ordererrorsinvalidNumberOfDays) to getString(R.string.ordererrorsdaysExceeded)
            }

            is CalendarValidationResult.MinOrderDaysNotValid -> {
                getString(R.string.ordererrorsinvalidNumberOfDays) to getString(
                    R.string.textWithSpace,
                    getString(R.string.ordererrorsminDays),
                    validationResult.minOrderDays.toString()
                )
            }

            CalendarValidationResult.NoOrderPeriodSelected -> {
                getString(R.string.ordererrorsnoOrderPeriodSelected) to getString(R.string.ordererrorsnoOrderPeriodSelectedMessage)
            }

            CalendarValidationResult.OrderGapsNotValid -> {
                getString(R.string.orderorderGapsAllowed) to getString(R.string.ordererrorsnoGaps)
            }

            is CalendarValidationResult.MaxTestDietsNotValid -> {
                getString(R.string.dieterrorsinvalidNumberOfOrders) to getString(
                    R.string.ordererrorsmaxTestDietsExceeded,
                    validationResult.maxTestDiets.toString()
                )
            }

            CalendarValidationResult.PriceListNotValid -> {
                getString(R.string.priceListerrorsnoPriceList) to ""
            }

            is CalendarValidationResult.MinOrderValuePerDayNotValid -> {
                "" to getString(
                    R.string.mealerrorsminOrderValuePerDay,
                    validationResult.minOrderValuePerDay
                )
            }

            CalendarValidationResult.Valid -> return
        }

        AppDialog.closeOnlyPopup(
            requireContext(), title, message, styleProvider.mainColor
        )
    }

    /**
     * mutate gives this view its own drawable state, so the tint and corner radius do not change
     * other users of the same resource. The drawable is cast to GradientDrawable, given an 8 dp
     * radius, and set as the web view background.
     */
    private fun ProgressWebView.styleWebViewBackgroundColor() {
        val testBackgroundDrawable = ContextCompat.getDrawable(
            requireContext(), R.drawable.progress_web_view_background_round_corners
        )
        testBackgroundDrawable?.let { testBackgroundDrawable ->
            val mutatedDrawable = testBackgroundDrawable.mutate()
            mutatedDrawable.setTint(styleProvider.disclaimerColor)
            (mutatedDrawable as GradientDrawable).cornerRadius = getDp(8f)
            background = mutatedDrawable
        }
    }

    private fun navigateToBmrCalculator() = findNavController().safeNavigate(DietConfigurationFragmentDirections.actionDietConfigurationFragmentToBmrCalculatorActivity())

    private fun navigateToChooseAdditions() = findNavController().safeNavigate(DietConfigurationFragmentDirections.actionDietConfigurationFragmentToChooseAdditionsFragment())

    private fun navigateToSelectDeliveryMeals() = findNavController().safeNavigate(DietConfigurationFragmentDirections.actionDietConfigurationFragmentToSelectDeliveryMealsFragment())

    private fun navigateToOrderSummary() = findNavController().safeNavigate(DietConfigurationFragmentDirections.actionDietConfigurationFragmentToOrderSummaryFragment())

    private fun navigateToDietConfigDetails(dietConfigDetails: DietConfigDetails) = findNavController().safeNavigate(DietConfigurationFragmentDirections.actionDietConfigurationFragmentToDietConfigurationDetailsFragment(dietConfigDetails))

    private fun observeAddDietOwnerResult() {
        // Listens for the result the add-owner screen sets under this key. The parcelable may be
        // null when the key is missing, and onDietOwnerAdded receives it as is.
        setFragmentResultListener("AddDietOwnerFragment_ResultKey") { _, bundle ->
            val result =
                bundle.getParcelable<UiDietOwner>("AddDietOwnerFragment_ResultDietOwnerKey")
            viewModel.onDietOwnerAdded(result)
        }
    }

    /**
     * Asks for confirmation before a click that would clear the menu configuration. Nothing goes
     * to the view model unless positiveAction runs. In that case every captured argument is passed
     * unchanged to executeUserClick, so the view model can repeat the click that was held back.
     */
    private fun showSelectedMealsRemoveInfo(
        dietVariantId: Long?,
        dietCaloricVariantId: Long?,
        dietVariantMealId: Long?,
        incrementDietVariantMeal: UiDietVariantMeal?,
        decrementDietVariantMeal: UiDietVariantMeal?,
        orderPeriodCategoryId: Long?,
        orderPeriodId: Long?,
        clickedDay: LocalDate?,
        addWeekClicked: Boolean,
        clearAllClicked: Boolean
    ) {
        AppDialog.makeDialog(
            context = requireContext(),
            title = "",
            message = getString(R.string.menuclearMenuConfirmation),
            positiveButtonTextColor = styleProvider.mainColor,
            positiveAction = {
                viewModel.executeUserClick(
                    dietVariantId = dietVariantId,
                    dietCaloricVariantId = dietCaloricVariantId,
                    dietVariantMealId = dietVariantMealId,
                    incrementDietVariantMeal = incrementDietVariantMeal,
                    decrementDietVariantMeal = decrementDietVariantMeal,
                    orderPeriodCategoryId = orderPeriodCategoryId,
                    orderPeriodId = orderPeriodId,
                    clickedDay = clickedDay,
                    addWeekClicked = addWeekClicked,
                    clearAllClicked = clearAllClicked
                )
            })
    }

    /**
     * Formatting templates for the meal-types header and the price-per-day label.
     */
    companion object {
        private const val MEAL_TYPES_CALORIES_FORMATTER = "(%s %s)"
        private const val PRICE_PER_DAY_FORMATTER = "%s %s"
    }
}
