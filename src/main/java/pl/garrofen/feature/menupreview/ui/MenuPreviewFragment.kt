/*
 * onViewCreated connects the spinners and the arrow buttons to MenuPreviewViewModel. It starts
 * collecting the view model's state and events, then asks it to load the menu for the arguments.
 * Each uiState redraws the loading, error and content views, refills the three spinners and the
 * chosen diet's name. The day pager is built only once, the first time published days arrive.
 * Spinner taps go to the view model as positions, and its choice comes back through show, which
 * leaves an already matching spinner untouched. A dish's details open as a child fragment when the
 * view model sends OpenMealDetails.
 */
package pl.garrofen.feature.menupreview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.core.os.ConfigurationCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.CustomToolbarFeature
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.databinding.FragmentMenuPreviewBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.mealdetails.model.UiMealDetails
import pl.garrofen.feature.mealdetails.ui.MealDetailsFragment
import pl.garrofen.feature.menupreview.network.model.NetworkMenuSchedule
import pl.garrofen.feature.menupreview.ui.adapter.MenuPreviewPagerAdapter
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.DietInfoHelperFeature
import pl.garrofen.utils.SpinnerHelperFeature
import pl.garrofen.utils.StringUtils
import pl.garrofen.utils.TabLayoutHelperFeature

/**
 * Before ordering, a diet's menu day by day: the diet, variant and calorie level are chosen in the
 * spinners, the day in the tabs; a dish opens its details.
 */
@AndroidEntryPoint(Fragment::class)
class MenuPreviewFragment : Hilt_MenuPreviewFragment() {

    @Inject
    lateinit var stringUtils: StringUtils

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var spinnerHelperFeature: SpinnerHelperFeature

    @Inject
    lateinit var tabLayoutHelperFeature: TabLayoutHelperFeature

    @Inject
    lateinit var dietInfoHelperFeature: DietInfoHelperFeature

    @Inject
    lateinit var customToolbarFeature: CustomToolbarFeature

    /**
     * The binding inflates the whole layout, and onCreateView returns its root.
     */
    private val binding by viewBinding(FragmentMenuPreviewBinding::inflate)

    private val viewModel: MenuPreviewViewModel by viewModels()

    /**
     * The arguments are read on first use. They must hold a MenuPreviewFragmentArgs under
     * ARGS_KEY, otherwise the !! throws.
     */
    private val args: MenuPreviewFragmentArgs by lazy { requireArguments().getParcelable(ARGS_KEY)!! }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleViews()
        customToolbarFeature.setupLeftActionIcon(binding.toolbar) {
            // When the navigation controller has nothing to navigate up to, the whole activity is
            // finished instead.
            if (!findNavController().navigateUp()) requireActivity().finish()
        }
        // Each spinner reports the position the user picked; the view model maps it to a diet, a
        // variant or a calorie level.
        binding.dietSpinner.onSelected(viewModel::onDietSelected)
        binding.variantSpinner.onSelected(viewModel::onDietVariantSelected)
        binding.caloriesSpinner.onSelected(viewModel::onCaloricVariantSelected)
        // The arrows move the pager one day back or forward, the same as swiping.
        binding.leftImageButton.setOnClickListener { binding.viewPager.currentItem = binding.viewPager.currentItem - 1 }
        binding.rightImageButton.setOnClickListener { binding.viewPager.currentItem = binding.viewPager.currentItem + 1 }
        // Collection starts before loadMenu, so the loading state and any event it produces reach
        // the views.
        observeUiState()
        observeEvents()
        viewModel.loadMenu(args)
    }

    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleTabLayout(binding.daysTabLayout)
        styleProvider.styleProgressBar(binding.progressBar)
        tabLayoutHelperFeature.styleTabIcons(binding.leftImageButton, binding.rightImageButton)
        listOf(binding.dietSpinner, binding.variantSpinner, binding.caloriesSpinner).forEach {
            spinnerHelperFeature.styleSpinner(requireContext(), it)
        }
    }

    private fun observeUiState() {
        viewModel.uiState.onEach { uiState ->
            binding.progressBar.isVisible = uiState.isLoading
            binding.errorView.isVisible = uiState.isError
            // The error view always shows the no-menu message, whatever made the state an error.
            if (uiState.isError) binding.errorView.setMessage(R.string.menuerrorsnoMenuScheduleMeals, ErrorViewIcon.EMPTY_LIST)
            binding.contentLayout.isVisible = !uiState.isLoading && !uiState.isError
            // indexOf gives -1 when nothing is selected or the selection is not in the list, and
            // show then leaves the spinner's selection alone.
            binding.dietSpinner.show(uiState.diets.map { it.name }, uiState.diets.indexOf(uiState.selectedDiet))
            binding.variantSpinner.show(uiState.variants.map { it.name }, uiState.variants.indexOf(uiState.selectedVariant))
            binding.caloriesSpinner.show(
                uiState.caloricVariants.map { it.caloriesDisplayName },
                uiState.caloricVariants.indexOf(uiState.selectedCaloricVariant)
            )
            val diet = uiState.selectedDiet
            val variant = uiState.selectedVariant
            val calories = uiState.selectedCaloricVariant
            // The heading is only rewritten once all three levels are chosen; until then it keeps
            // its previous text.
            if (diet != null && variant != null && calories != null) {
                binding.selectedDietName.text = dietInfoHelperFeature.getDietName(
                    requireContext(), diet.name, true, variant.name, true, calories.caloriesDisplayName, null
                )
            }
            // The pager is built from the first non-empty list of days. Once the adapter is set,
            // later changes to menuSchedules do not rebuild it.
            if (binding.viewPager.adapter == null && uiState.menuSchedules.isNotEmpty()) {
                initPager(uiState.menuSchedules)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEvents() {
        // Error events go to the shared error handler; detail events open the dish over the
        // preview.
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                is MenuPreviewViewModel.Event.ShowError -> errorHandler.makeError(event.throwable)
                is MenuPreviewViewModel.Event.OpenMealDetails -> openMealDetails(event.mealDetails)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Tabs show the weekday in the device's language and the date in the company's.
     */
    private fun initPager(menuSchedules: List<NetworkMenuSchedule>) {
        // When the configuration reports no locale, the device locale falls back to the company's.
        val companyLocale = appPreferences.companyStorage.localizationSettings.locale
        val deviceLocale = ConfigurationCompat.getLocales(resources.configuration).get(0) ?: companyLocale
        // Each title is the weekday without dots and with its first letter in title case, plus day
        // and month in the company's format. For example, a weekday abbreviation of "pon." becomes
        // "Pon".
        val titles = menuSchedules.map { schedule ->
            stringUtils.spanTabLayoutText(
                AppDateUtils.formatStringDateWithLocale(schedule.menuDate, deviceLocale, "EEE")
                    .replace(".", "")
                    .replaceFirstChar { it.titlecase(deviceLocale) },
                AppDateUtils.formatStringDateWithLocale(schedule.menuDate, companyLocale, "dd.MM")
            )
        }
        // Each published day becomes one page. The pages are child fragments, so they live inside
        // this fragment.
        binding.viewPager.adapter = MenuPreviewPagerAdapter(childFragmentManager, menuSchedules, titles)
        // The tabs take their titles from the adapter and follow the pager in both directions.
        binding.daysTabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * commitAllowingStateLoss lets the details open even after the state has been saved, rather
     * than throwing; such a transaction may then be lost on restore.
     */
    private fun openMealDetails(mealDetails: UiMealDetails) {
        childFragmentManager.beginTransaction()
            .replace(R.id.popupFragmentContainer, MealDetailsFragment.newInstance(mealDetails))
            .commitAllowingStateLoss()
    }

    /**
     * Selecting a position the spinner already shows reports nothing, so the view model's choice
     * does not echo back.
     */
    private fun Spinner.onSelected(onSelected: (Int) -> Unit) {
        // Every reported position goes straight to the view model; losing the selection is
        // ignored.
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onSelected(position)
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    private fun Spinner.show(names: List<String>, selectedPosition: Int) {
        // A missing adapter, or one of another type, fails the cast and is treated as absent.
        @Suppress("UNCHECKED_CAST")
        val current = adapter as? ArrayAdapter<String>
        // The adapter is replaced only when the names differ. An equal list keeps the adapter and
        // its current selection; for example, the same diets emitted again do not reset the
        // spinner.
        if (current == null || (0 until current.count).map { current.getItem(it) } != names) {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, names).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }
        // A level with a single choice, or none, is hidden, because there is nothing to pick.
        isVisible = names.size > 1
        // A position of -1 or the one already shown is skipped. Otherwise the selection moves
        // without animation.
        if (selectedPosition >= 0 && selectedItemPosition != selectedPosition) setSelection(selectedPosition, false)
    }

    companion object {
        /**
         * The argument the ordering graph hands the preview under.
         */
        const val ARGS_KEY = "MenuPreviewFragmentArgs"
    }
}
