/*
 * Shows a tabbed meal picker for each delivery day and mirrors a view model's state and one-off
 * events onto it. onViewCreated wires listeners and starts collecting uiState and eventsFlow in
 * the view lifecycle scope. Each state emission refreshes visibility, the cart badge and the macro
 * summary, and builds the pager once arguments and tab data exist. The pager is created in code
 * inside menuViewPagerWrapper, so every helper finds it as that wrapper's first child. Two tab
 * layouts, one in the content and one overlay shown after scrolling, both drive that same pager.
 */
package pl.garrofen.feature.selectdeliverymeals.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.ConfigurationCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.BuildConfigExtensions
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.CustomToolbarFeature
import pl.garrofen.base.ui.view.WrapContentViewPager
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentSelectDeliveryMealsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.cartpreview.ui.CartPreviewActivity
import pl.garrofen.feature.cartpreview.ui.CartPreviewFragment
import pl.garrofen.feature.dietconfiguration.ui.model.MealPrice
import pl.garrofen.feature.mealdetails.model.UiMealDetails
import pl.garrofen.feature.mealdetails.ui.MealDetailsFragment
import pl.garrofen.feature.menu.ui.model.UiMealDishDescription
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeature
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealCategory
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SelectMealsPagerAdapter
import pl.garrofen.feature.selectdeliverymeals.ui.model.MealTabData
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.UiSelectMeal
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.StringUtils
import pl.garrofen.utils.TabLayoutHelperFeature
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.formatWithGroupSeparators

@AndroidEntryPoint(Fragment::class)
class SelectDeliveryMealsFragment : Hilt_SelectDeliveryMealsFragment(), ViewLifecycleOwner {

    /**
     * Scoped to this fragment, so the state survives view recreation while the pager and tabs are
     * rebuilt from it.
     */
    private val viewModel by viewModels<SelectDeliveryMealsViewModel>()
    private val binding by viewBinding(FragmentSelectDeliveryMealsBinding::inflate)

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var tabLayoutHelperFeature: TabLayoutHelperFeature

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var stringUtils: StringUtils

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var customToolbarFeature: CustomToolbarFeature

    @Inject
    lateinit var selectDeliveryMealsFeature: SelectDeliveryMealsFeature

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    /**
     * Registered at construction because activity result launchers must be registered before the
     * fragment is created. Only the order-summary result code is handled; any other result is
     * ignored.
     */
    private val cartPreviewActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // Result code returned by the cart preview when the order summary should be opened
        if (result.resultCode == CartPreviewFragment.RESULT_GO_TO_ORDER_SUMMARY) {
            viewModel.navigateToOrderSummary()
        }
    }

    /**
     * True while the scroll position is above the top of toolbarWrapper, which is when the overlay
     * tab bar stays hidden. Only the scroll listener writes it.
     */
    private var scrollHidesTabberOverlay: Boolean = true

    /**
     * The view comes from the binding delegate, so the inflater and container arguments go unused.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    /**
     * setupViewPager must run before observeUiState, because initPager calls children.first() on
     * the wrapper and would throw on an empty wrapper. setupMealsDisclaimer reads uiState.value,
     * so it runs once collection has been started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViewPager()
        initListeners()
        initScrollViewListener()
        styleViews()
        observeEvents()
        observeUiState()
        initMacroView()
        setupMealsDisclaimer()
        viewModel.sendPageViewOrderMenuEvent()
        viewModel.sendOrderMenuEvents()
    }

    private fun styleViews() {
        tabLayoutHelperFeature.styleTabIcons(binding.leftImageButton, binding.rightImageButton)
        tabLayoutHelperFeature.styleTabIcons(binding.leftImageButtonOverlay, binding.rightImageButtonOverlay)
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleTabLayout(binding.daysTabLayout)
        styleProvider.styleTabLayout(binding.daysTabLayoutOverlay)
        styleProvider.styleButtonColorState(binding.buttonNext)
        styleProvider.styleProgressBar(binding.progressBar)
        // Only in this build configuration does the skip button take the main color for both its
        // outline and its text.
        if (BuildConfigExtensions.isMealPlanFactory) {
            binding.buttonSkipMealSelection.strokeColor =
                ColorStateList.valueOf(styleProvider.mainColor)
            binding.buttonSkipMealSelection.setTextColor(styleProvider.mainColor)
        }
    }

    private fun setupViewPager() {
        // The pager gets a fixed id and does not save its own state, so after recreation it starts
        // empty and is filled again from view model state.
        val viewPager = WrapContentViewPager(requireContext()).apply {
            id = R.id.selectMealsViewPagerId
            isSaveEnabled = false
        }

        // Clearing the wrapper first keeps exactly one pager in it, which the first-child lookups
        // rely on.
        binding.menuViewPagerWrapper.removeAllViews()
        binding.menuViewPagerWrapper.addView(viewPager)
    }

    /**
     * Detaches the adapter, then folds every child fragment into one transaction of removals. This
     * removes the pager pages and any open popup overlay alike. commitAllowingStateLoss lets this
     * commit even after state has been saved. The wrapper is emptied last, so the next
     * onViewCreated adds a fresh pager.
     */
    override fun onDestroyView() {
        (binding.menuViewPagerWrapper.children.firstOrNull() as? WrapContentViewPager)?.adapter = null
        childFragmentManager.fragments.fold(childFragmentManager.beginTransaction()) { acc, fragment ->
            acc.remove(fragment)
        }.commitAllowingStateLoss()

        binding.menuViewPagerWrapper.removeAllViews()

        super.onDestroyView()
    }

    private fun initListeners() {
        binding.toolbar.onLeftActionClick = {
            viewModel.onBackPressed()
        }
        // Next calls onNextClicked and skip calls handleDeliveryMealsSelection; how the two
        // buttons are shown is left to the feature object.
        binding.buttonNext.let {
            selectDeliveryMealsFeature.handleBottomButtonsListeners(
                next = it,
                skip = binding.buttonSkipMealSelection,
                clickListenerNext = viewModel::onNextClicked,
                clickListenerSkip = viewModel::handleDeliveryMealsSelection
            )
        }
        // Closing the disclaimer and tapping the info icon only flip a view model flag; the actual
        // visibility is applied in observeUiState.
        binding.selectMealsDisclaimer.onCloseActionClick = {
            viewModel.setInfoVisibility(false)
        }
        binding.toolbar.onRightSecondaryActionClick = {
            viewModel.setInfoVisibility(true)
        }
        binding.toolbar.onRightActionClick = {
            viewModel.openCartPreviewActivity()
        }
    }

    /**
     * Builds one page per MealTabData entry, titles each tab according to its tabUiMode, and seeds
     * each page with the meals already stored for this diet in the shopping cart.
     */
    private fun initViewPager(
        dietId: Long,
        dietVariantId: Long,
        dietVariantCaloriesId: Long,
        mealType: List<MealTabData>,
        orderDietId: Long,
        viewModelInstanceId: Long,
        minAllMealTypesCount: Int,
        minUniqueMealTypesCount: Int,
        maxAllMealTypesCount: Int,
        maxUniqueMealTypesCount: Int,
        mealPrices: List<MealPrice>
    ) {
        // Returns quietly when the view is gone, since the binding is needed below.
        view ?: return
        val viewPager =
            binding.menuViewPagerWrapper.children.firstOrNull() as? WrapContentViewPager
                ?: return
        // Pages are child fragments of this fragment, which is why onDestroyView removes them
        // through childFragmentManager.
        val pagerAdapter = SelectMealsPagerAdapter(childFragmentManager)

        mealType.forEachIndexed { index, day ->
            val locale = appPreferences.companyStorage.localizationSettings.locale
            // With no device locale the day gets no page, but later tabs keep their original index
            // + 1 numbering, so the numbers can skip.
            val deviceLocale = ConfigurationCompat.getLocales(resources.configuration).get(0)
                ?: return@forEachIndexed
            pagerAdapter.addPage(
                UiSelectMeal(
                    dietId,
                    dietVariantId,
                    dietVariantCaloriesId,
                    day,
                    viewModelInstanceId,
                    minAllMealTypesCount,
                    minUniqueMealTypesCount,
                    mealPrices,
                    maxAllMealTypesCount,
                    maxUniqueMealTypesCount
                ),
                when (day.tabUiMode) {
                    // Weekday name from pattern EEE with dots stripped and first letter
                    // capitalized, plus a dd.MM date. For example a Tuesday 5 March in an English
                    // device locale gives Tue and 05.03.
                    MenuPeriodTabMode.DAY_OF_WEEK_DATE -> {
                        val polishDayName = AppDateUtils.formatStringDateWithLocale(
                            day.date,
                            locale = deviceLocale,
                            "EEE"
                        ).replace(".", "").capitalize()
                        val polishDate = AppDateUtils.formatStringDateWithLocale(
                            day.date,
                            locale = locale,
                            "dd.MM"
                        )
                        stringUtils.spanTabLayoutText(polishDayName, polishDate)
                    }
                    // Numbered by position only: the third entry, index 2, is labeled with the
                    // capitalized day string and 3.
                    MenuPeriodTabMode.ORDER_DAY_NO -> stringUtils.spanTabLayoutText(
                        requireContext().getString(R.string.globalday).capitalize() + " ${index + 1}"
                    )
                    MenuPeriodTabMode.DELIVERY_NO -> stringUtils.spanTabLayoutText(
                        requireContext().getString(R.string.globaldelivery).capitalize() + " ${index + 1}"
                    )
                    // Uses the delivery entry's own deliveryDate rather than day.date for the
                    // dd.MM part.
                    MenuPeriodTabMode.DELIVERY_NO_DATE -> {
                        val deliveryNo =
                            requireContext().getString(R.string.globaldelivery).capitalize() +
                                    " ${index + 1}"
                        val polishDate =
                            AppDateUtils.formatStringDateWithLocale(
                                day.deliveryListEntry.deliveryDate,
                                locale = locale,
                                "dd.MM"
                            )
                        stringUtils.spanTabLayoutText(
                            deliveryNo,
                            polishDate
                        )
                    }
                    // The plural form is chosen by the day count. For example a count of 3 yields
                    // 3 followed by the plural form for 3, capitalized.
                    MenuPeriodTabMode.DELIVERY_NO_NUMBER_OF_DAYS -> {
                        val deliveryNo =
                            requireContext().getString(R.string.globaldelivery).capitalize() +
                                    " ${index + 1}"
                        val deliveryDatesCountNumeric = day.deliveryListEntry.deliveryDaysCount
                        val deliveryDatesCountPlural = requireContext()
                            .resources
                            .getQuantityString(
                                R.plurals.daysPlural,
                                deliveryDatesCountNumeric
                            )
                            .capitalize()
                        stringUtils.spanTabLayoutText(
                            deliveryNo,
                            "$deliveryDatesCountNumeric $deliveryDatesCountPlural"
                        )
                    }
                    // Combines both: the second line reads as the date followed by the day count
                    // in parentheses, for example 05.03 (3 and the plural form).
                    MenuPeriodTabMode.DELIVERY_NO_DATE_NUMBER_OF_DAYS -> {
                        val deliveryNo =
                            requireContext().getString(R.string.globaldelivery).capitalize() +
                                    " ${index + 1}"
                        val deliveryDatesCountNumeric = day.deliveryListEntry.deliveryDaysCount
                        val deliveryDatesCountPlural = requireContext()
                            .resources
                            .getQuantityString(
                                R.plurals.daysPlural,
                                deliveryDatesCountNumeric
                            )
                            .capitalize()
                        val polishDate =
                            AppDateUtils.formatStringDateWithLocale(
                                day.deliveryListEntry.deliveryDate,
                                locale = locale,
                                "dd.MM"
                            )
                        stringUtils.spanTabLayoutText(
                            deliveryNo,
                            "$polishDate ($deliveryDatesCountNumeric $deliveryDatesCountPlural)"
                        )
                    }
                },
                viewModel.getSelectDeliveryMealsArgs()
                    ?.additionsFragmentArgs
                    ?.shoppingCart
                    ?.find {
                        // All four ids must match. find takes the first matching cart entry, and
                        // with no match or no arguments the page starts with an empty list of
                        // meals.
                        it.dietId == dietId &&
                                it.dietVariantId == dietVariantId &&
                                it.dietCaloricVariantId == dietVariantCaloriesId &&
                                it.orderDietId == orderDietId
                    }
                    ?.dietVariantMeals
                    .orEmpty()
            )
        }

        viewPager.adapter = pagerAdapter
        // Keeps up to 999 pages on each side of the current one, so in practice no day page is
        // destroyed when it is swiped away.
        viewPager.offscreenPageLimit = 999

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The view model is told about the new day, the page count and the position before
            // uiState.value is read for the disclaimer, so the disclaimer sees whatever
            // onCurrentDayChanged stored.
            override fun onPageSelected(position: Int) {
                val currentDay = getPagerFragmentDay(position)
                viewModel.onCurrentDayChanged(currentDay, pagerAdapter.count, position)
                selectTabByDay(currentDay)
                viewModel.setDisclaimerMessage(
                    selectDeliveryMealsFeature.getDisclaimerMessage(
                        requireContext(),
                        viewModel.uiState.value.isLastPagerFragmentSelected
                    )
                )
            }
        })

        // Neither tab layout saves its own state; the selection is restored from the pager and
        // view model instead.
        binding.daysTabLayout.isSaveEnabled = false
        binding.daysTabLayoutOverlay.isSaveEnabled = false
        // The overlay starts hidden; the scroll listener shows it again once the content scrolls
        // past toolbarWrapper.
        binding.toolbarWrapperOverlay.visibility = View.GONE
        binding.daysTabLayout.setSyncedTabLayout(binding.daysTabLayoutOverlay)
        binding.daysTabLayoutOverlay.setSyncedTabLayout(binding.daysTabLayout)
        binding.daysTabLayoutOverlay.setupWithViewPager(viewPager)
        // Both tab layouts are attached to the same pager, so either one can change the page.
        binding.daysTabLayout.setupWithViewPager(viewPager)

        initImageButtonClickListeners()
        // Selects the first day's tab. first() throws on an empty list, so mealType must have at
        // least one entry here.
        selectTabByDay(mealType.first())
    }

    /**
     * The overlay bar becomes visible once scrollY reaches toolbarWrapper's top. With that top at
     * 240 px, scrollY 239 keeps it hidden and 240 shows it. The !! calls throw if either view is
     * missing from the layout.
     */
    private fun initScrollViewListener() {
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val tabLayoutTopBoundary =
                binding.root.findViewById<View>(R.id.toolbarWrapper)!!.top
            val tabberOverlay = binding.root.findViewById<View>(R.id.toolbarWrapperOverlay)!!
            scrollHidesTabberOverlay = scrollY < tabLayoutTopBoundary
            tabberOverlay.visibility = if (scrollHidesTabberOverlay) View.GONE else View.VISIBLE
        }
    }

    /**
     * Reads the UiSelectMeal stored in the page's arguments and returns its tabData. The casts
     * fail unless initViewPager has already set a SelectMealsPagerAdapter. The key string must
     * match the one the page's arguments were stored under.
     */
    private fun getPagerFragmentDay(index: Int): MealTabData {
        val viewPager =
            binding.menuViewPagerWrapper.children.first() as WrapContentViewPager
        val pagerAdapter = viewPager.adapter as SelectMealsPagerAdapter
        val pagerFragment =
            pagerAdapter.getItem(index) as SelectMealsPagerFragment
        val fragmentDay =
            pagerFragment.requireArguments().getParcelable<UiSelectMeal>("SelectMealsPagerFragment_menu")!!
        return fragmentDay.tabData
    }

    /**
     * Silently does nothing when no page matches the day. Otherwise it selects the tab at that
     * page's adapter position in daysTabLayout.
     */
    private fun selectTabByDay(currentDay: MealTabData) {
        val viewPager =
            binding.menuViewPagerWrapper.children.first() as WrapContentViewPager
        val pagerAdapter = viewPager.adapter as SelectMealsPagerAdapter
        val tabLayout = binding.daysTabLayout
        val pagerFragment = pagerAdapter.findPageByDay(currentDay) ?: return

        tabLayout.selectTab(tabLayout.getTabAt(pagerAdapter.position(pagerFragment)))
    }

    /**
     * Runs on every state emission but builds the pager only once: while the adapter is still null
     * and both args and mealTabData are present.
     */
    private fun initPager(uiState: SelectDeliveryMealsViewModel.UiState) {
        val viewPager =
            binding.menuViewPagerWrapper.children.first() as WrapContentViewPager
        if (viewPager.adapter == null && uiState.args != null && uiState.mealTabData != null) {
            initViewPager(
                uiState.args.dietId,
                uiState.args.dietVariantId,
                uiState.args.dietVariantCaloriesId,
                uiState.mealTabData,
                uiState.args.orderDietId,
                viewModel.instanceId,
                uiState.minAllMealTypesCount,
                uiState.minUniqueMealTypesCount,
                uiState.maxAllMealTypesCount,
                uiState.maxUniqueMealTypesCount,
                uiState.mealPrices
            )
            // Reports the first page as the current day. The count passed is the number of
            // selected days from the arguments, not the pager's page count.
            viewModel.onCurrentDayChanged(
                getPagerFragmentDay(0),
                uiState.args.additionsFragmentArgs.selectedDaysAsString.size,
                viewPager.currentItem
            )
        }
    }

    /**
     * The initial disclaimer depends on whether the last page is selected. A non-blank text has
     * its close action hidden. A blank text sets the info flag off, so observeUiState keeps the
     * disclaimer and its toolbar icon hidden.
     */
    private fun setupMealsDisclaimer() {
        val disclaimer = selectDeliveryMealsFeature.getDisclaimerMessage(
            requireContext(),
            viewModel.uiState.value.isLastPagerFragmentSelected
        )
        viewModel.setInitialDisclaimerMessage(disclaimer)

        val webView = binding.selectMealsDisclaimer

        webViewHelperFeature.setBottomInfoBackground(webView)

        if (disclaimer.isNotBlank()) {
            binding.selectMealsDisclaimer.setCloseVisibility(false)
        } else {
            viewModel.setInfoVisibility(false)
        }
    }

    /**
     * The secondary action opens the disclaimer and the main action opens the cart, as wired in
     * initListeners.
     */
    private fun setupToolbar() {
        binding.toolbar.setRightSecondaryActionIcon(R.drawable.ic_info)
        binding.toolbar.setRightActionIcon(R.drawable.ic_cart)
    }

    private fun initMacroView() {
        // Macro numbers are formatted with group separators according to the app preferences.
        binding.macroView.setNumberFormatter { it.formatWithGroupSeparators(appPreferences) }
    }

    /**
     * Hides the macro view at once when it is unavailable. Otherwise it recomputes the summary in
     * a coroutine tied to the view lifecycle. That coroutine suspends while the view is below
     * STARTED. Each state emission starts its own coroutine.
     */
    private fun updateMacroDialog(
        availableMeals: Map<MealTabData, List<MealCategory>>,
        currentDay: MealTabData?,
        macroDialogAvailable: Boolean
    ) {
        view ?: return

        if (!macroDialogAvailable) {
            binding.macroView.visibility = View.GONE
            return
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Waits briefly before reading the current day's selected meals
            delay(100)
            // The view may have been destroyed during the delay, so it is checked again before
            // touching the binding.
            view ?: return@launchWhenStarted
            // Without a current day, or without meals for that day, the macro view is left
            // unchanged.
            val categoryMealDish = availableMeals[currentDay ?: return@launchWhenStarted] ?: return@launchWhenStarted
            // Multi-select meals count once per selected portion, single-select meals count once
            // when selected, and others not at all. For example a multi-select meal with
            // selectedCount 2 plus one selected single meal gives three entries.
            val summaryDish = categoryMealDish.flatMap { mealCategory ->
                mealCategory.meals.flatMap { meal ->
                    when {
                        meal.selectionType == UiMealSelectionType.MULTI_SELECT -> {
                            (0 until meal.selectedCount).map { meal.description }
                        }
                        meal.isSelected -> {
                            listOf(meal.description)
                        }
                        else -> {
                            listOf()
                        }
                    }
                }
            }.toList()

            // A dish counts only with non-zero calories and at least one non-zero macro. For
            // example 0 kcal with 10 g protein does not count, and 250 kcal with 3 g fat does.
            val dataConsumed = summaryDish.any {
                it.caloriesKcal != 0.0F &&
                        (it.carbohydrates != 0.0F || it.fat != 0.0F || it.protein != 0.0F)
            }

            if (selectDeliveryMealsFeature.shouldMacroBeVisible(dataConsumed)) {
                renderMacrosDialog(summaryDish)
            } else {
                hideMacrosDialog()
            }
        }

    }

    /**
     * The slide-in animation runs only when setMeals returns true.
     */
    private fun renderMacrosDialog(summaryDish: List<UiMealDishDescription>) {
        val animate = binding.macroView.setMeals(summaryDish)
        if (animate) {
            animateMacroViewVisibility(true)
        }
    }

    /**
     * Empties the macro view and animates it out only when setMeals reports that it should.
     */
    private fun hideMacrosDialog() {
        val animate = binding.macroView.setMeals(listOf())
        if (animate) {
            animateMacroViewVisibility(false)
        }
    }

    /**
     * Showing pins the macro view's bottom to the top of the button wrapper and stacks
     * menuViewPager above it. Hiding moves the macro view below contentLayout's bottom and lets
     * the pager reach the buttons again. Each branch clears the opposite vertical edge first, so
     * the view is not constrained from both sides.
     */
    private fun animateMacroViewVisibility(visible: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.contentLayout)
        if (visible) {
            constraintSet.clear(R.id.macroView, ConstraintSet.TOP)
            constraintSet.connect(
                R.id.macroView,
                ConstraintSet.BOTTOM,
                binding.nextButtonWrapper.id,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                R.id.menuViewPager,
                ConstraintSet.BOTTOM,
                R.id.macroView,
                ConstraintSet.TOP
            )
        } else {
            constraintSet.clear(R.id.macroView, ConstraintSet.BOTTOM)
            constraintSet.connect(
                R.id.macroView,
                ConstraintSet.TOP,
                binding.contentLayout.id,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                R.id.menuViewPager,
                ConstraintSet.BOTTOM,
                binding.nextButtonWrapper.id,
                ConstraintSet.TOP
            )
        }

        // The transition must begin before applyTo so the constraint change animates: bounds
        // change over 500 ms with an anticipate-overshoot curve of tension 1.0.
        TransitionManager.beginDelayedTransition(
            binding.contentLayout,
            ChangeBounds().apply {
                interpolator = AnticipateOvershootInterpolator(1.0f)
                duration = 500
            }
        )
        constraintSet.applyTo(binding.contentLayout)
    }

    /**
     * The arrows in both the inline and the overlay bars act on daysTabLayout, and the page
     * follows from there.
     */
    private fun initImageButtonClickListeners() {
        binding.rightImageButton.setOnClickListener { onRightButtonClicked() }
        binding.leftImageButton.setOnClickListener { onLeftButtonClicked() }
        binding.rightImageButtonOverlay.setOnClickListener { onRightButtonClicked() }
        binding.leftImageButtonOverlay.setOnClickListener { onLeftButtonClicked() }
    }

    /**
     * replace leaves at most one popup in popupFragmentContainer, so opening meal details closes a
     * pick-a-meal popup and vice versa.
     */
    private fun openPickAMealOverlay(mealCategory: MealCategory) {
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.popupFragmentContainer,
                PickAMealFragment.newInstance(mealCategory)
            )
            .commitAllowingStateLoss()
    }

    private fun openMealDetailsOverlay(mealDetails: UiMealDetails) {
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.popupFragmentContainer,
                MealDetailsFragment.newInstance(mealDetails)
            )
            .commitAllowingStateLoss()
    }

    /**
     * Wraps around: with 5 tabs, stepping right from position 4 selects 0.
     */
    private fun onRightButtonClicked() {
        val tabLayout = binding.daysTabLayout

        val nextTabIndex =
            if (tabLayout.selectedTabPosition + 1 >= tabLayout.tabCount) {
                0
            } else {
                tabLayout.selectedTabPosition + 1
            }

        tabLayout.selectTab(tabLayout.getTabAt(nextTabIndex))
    }

    /**
     * Does not wrap and stops at the first tab. From 3 it goes to 2, and from 1 or 0 it selects 0.
     */
    private fun onLeftButtonClicked() {
        val tabLayout = binding.daysTabLayout

        val nextTabIndex =
            if (tabLayout.selectedTabPosition - 1 <= 0) {
                0
            } else {
                tabLayout.selectedTabPosition - 1
            }

        tabLayout.selectTab(tabLayout.getTabAt(nextTabIndex))
    }

    /**
     * Collected in the view lifecycle scope, so events stop being handled once the view is
     * destroyed.
     */
    private fun observeEvents() {
        viewModel.eventsFlow
            .onEach { event ->
                when (event) {
                    SelectDeliveryMealsViewModel.Event.NavigateUp -> {
                        findNavController().navigateUp()
                    }
                    SelectDeliveryMealsViewModel.Event.NavigateToChooseAdditions -> {
                        navigateToChooseAdditions()
                    }
                    SelectDeliveryMealsViewModel.Event.NavigateToOrderSummary -> {
                        navigateToOrderSummary()
                    }
                    // Reuses the right-arrow logic, so moving past the last day wraps to the
                    // first.
                    SelectDeliveryMealsViewModel.Event.SelectNextDay -> {
                        onRightButtonClicked()
                    }
                    is SelectDeliveryMealsViewModel.Event.SetDisclaimerMessage -> {
                        // A blank message keeps whatever text was shown before, but loading is
                        // stopped either way.
                        with(binding.selectMealsDisclaimer) {
                            if (event.message.isNotBlank()) {
                                setContentCenter(event.message)
                            }
                            stopLoading()
                        }
                    }
                    is SelectDeliveryMealsViewModel.Event.OpenPickAMealOverlay -> {
                        openPickAMealOverlay(event.mealCategory)
                    }
                    is SelectDeliveryMealsViewModel.Event.OpenMealDetailsOverlay -> {
                        openMealDetailsOverlay(event.mealDetails)
                    }
                    is SelectDeliveryMealsViewModel.Event.NavigateToAddToCartConfirmation -> {
                        navigateToAddToCartConfirmation(event.orderDietId)
                    }
                    SelectDeliveryMealsViewModel.Event.OpenCartPreviewActivity -> {
                        openCartPreviewActivity()
                    }
                    SelectDeliveryMealsViewModel.Event.NavigateToChooseDeliveryMethod -> {
                        navigateToChooseDeliveryMethod()
                    }
                    is SelectDeliveryMealsViewModel.Event.ShowError -> {
                        errorHandler.makeError(event.ex)
                    }
                    is SelectDeliveryMealsViewModel.Event.ShowPriceValidationError -> {
                        showPriceValidationError(event.date, event.minOrderValue)
                    }
                    is SelectDeliveryMealsViewModel.Event.ShowMealsValidationError -> {
                        showMealsValidationError(
                            event.date,
                            event.mealName,
                            event.minDishesCount
                        )
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Each emission reapplies the whole screen: macro summary, loading state, disclaimer, buttons,
     * cart badge, then the one-time pager build and the view-mode toggle.
     */
    private fun observeUiState() {
        viewModel.uiState
            .onEach { uiState ->
                updateMacroDialog(uiState.availableMeals, uiState.currentDay, uiState.macroDialogAvailable)

                binding.contentLayout.isVisible = uiState.isContentLayoutVisible
                binding.progressBar.isVisible = uiState.isContentLayoutVisible.not()
                // Disclaimer, info icon and divider follow two inputs. Info on with a text shows
                // the disclaimer and hides icon and divider. Info off with a text shows icon and
                // divider. A blank text hides disclaimer and icon and shows the divider.
                if (uiState.isInfoVisible && uiState.disclaimerMessage.isNotBlank()) {
                    binding.selectMealsDisclaimer.visibility = View.VISIBLE
                } else {
                    binding.selectMealsDisclaimer.visibility = View.GONE
                }
                binding.toolbar.setRightSecondaryActionVisibility(
                    uiState.isInfoVisible.not() && uiState.disclaimerMessage.isNotBlank()
                )
                if (uiState.isInfoVisible.not() || uiState.disclaimerMessage.isBlank()) {
                    binding.divider.visibility = View.VISIBLE
                } else {
                    binding.divider.visibility = View.GONE
                }

                selectDeliveryMealsFeature.handleButtonsAppearance(
                    requireContext(),
                    binding,
                    uiState.isLastPagerFragmentSelected,
                    uiState.isAdditionsListEmpty
                )

                updateNumberOfDiets(uiState.dietsInShoppingCart)

                // Called after the views are updated. The first emission carrying args and tab
                // data builds the pager and selects the first day.
                initPager(uiState)
                selectDeliveryMealsFeature.handleRecyclerViewToggleButton(
                    binding.toolbar,
                    uiState.viewMode,
                    viewModel::toggleRecyclerViewViewMode
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A count of zero or below hides the cart icon, shield and counter. The counter text is
     * updated only for positive counts, so a hidden badge keeps its last number.
     */
    private fun updateNumberOfDiets(dietsInShoppingCart: Int) {

        val visibility = if (dietsInShoppingCart > 0) View.VISIBLE else View.GONE

        binding.toolbar.getRightActionIcon().isVisible = visibility == View.VISIBLE
        binding.shield.isVisible = visibility == View.VISIBLE
        binding.numbersOfOrders.isVisible = visibility == View.VISIBLE

        if (dietsInShoppingCart > 0) {
            binding.numbersOfOrders.text = dietsInShoppingCart.toString()
        }
    }

    private fun showPriceValidationError(date: String, minOrderValue: String) {
        val message =
            getString(R.string.mealerrorsminOrderValuePerDayOnDate, date, minOrderValue)
        errorHandler.makeError(message = message)
    }

    private fun showMealsValidationError(date: String, mealName: String, minDishesCount: Int) {
        // Arguments fill the string in the order minimum dish count, meal name, then date.
        val message = getString(
            R.string.mealerrorsminNumberOfMealsLimitExceededOnDateForMealType,
            minDishesCount,
            mealName,
            date
        )
        errorHandler.makeError(message = message)
    }

    private fun navigateToChooseAdditions() {
        val direction = SelectDeliveryMealsFragmentDirections
            .actionSelectDeliveryMealsFragmentToChooseAdditionsFragment()
        findNavController().safeNavigate(direction)
    }

    private fun navigateToOrderSummary() {
        val direction =
            SelectDeliveryMealsFragmentDirections
                .actionSelectDeliveryMealsFragmentToOrderSummaryFragment()
        findNavController().safeNavigate(direction)
    }

    private fun navigateToAddToCartConfirmation(orderDietId: Long) {
        findNavController().safeNavigate(
            SelectDeliveryMealsFragmentDirections
                .actionSelectDeliveryMealsFragmentToAddToCartConfirmationFragment(orderDietId)
        )
    }

    private fun openCartPreviewActivity() {
        val intent = Intent(requireContext(), CartPreviewActivity::class.java)
        // Launched through the registered launcher so the cart preview's result code reaches the
        // callback that can open the order summary.
        cartPreviewActivityResultLauncher.launch(intent)
    }

    private fun navigateToChooseDeliveryMethod() {
        findNavController().safeNavigate(
            SelectDeliveryMealsFragmentDirections
                .actionSelectDeliveryMealsFragmentToChooseADeliveryAddressFragment()
        )
    }
}
