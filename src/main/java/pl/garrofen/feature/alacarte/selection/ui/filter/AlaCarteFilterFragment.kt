/*
 * Shows dish-filter checkboxes in a bottom-sheet dialog that opens at full height, mirrors the
 * view model's filter state into the views and sends user input back to it. onViewCreated sets
 * things up in a fixed order: back-press handling, styling, listeners, then two flow collectors.
 * uiState drives the toolbar icon and every checkbox, and eventFlow's NavigateUp removes the
 * fragment. Checkbox toggles, clear, save and the toolbar's right action all call into the view
 * model, and the fragment keeps no copy of the filter. Both collectors run in viewLifecycleOwner's
 * lifecycleScope, so they stop when the view is destroyed.
 */
package pl.garrofen.feature.alacarte.selection.ui.filter

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentAlaCarteFilterBinding
import pl.garrofen.extensions.viewBinding

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class AlaCarteFilterFragment : Hilt_AlaCarteFilterFragment() {

    /**
     * Hilt injects fragment fields during onAttach, so this is set before styleViews runs in
     * onViewCreated.
     */
    @Inject
    lateinit var styleProvider: StyleProvider

    /**
     * Scoped to this fragment, so it survives configuration changes but not removal of the
     * fragment.
     */
    private val viewModel: AlaCarteFilterViewModel by viewModels()
    private val binding by viewBinding(FragmentAlaCarteFilterBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding's root becomes the dialog's content, and every view access below goes
        // through this binding.
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // For BottomSheetDialogFragment this is a BottomSheetDialog. The sizing waits for the show
        // listener because the sheet container is only laid out once the dialog is shown.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            setupFullHeight(it as BottomSheetDialog)
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        // Material's own container id for the sheet; the cast throws if the dialog has no such
        // view.
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        // MATCH_PARENT stretches the sheet to the window height, and STATE_EXPANDED opens it fully
        // instead of at the peek height.
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is dropped with the view. Because it
        // is created enabled, back presses reach it before the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // commitAllowingStateLoss avoids the IllegalStateException a plain commit
                    // throws after state is saved, but the removal may then not survive a restore.
                    parentFragmentManager
                        .beginTransaction()
                        .remove(this@AlaCarteFilterFragment)
                        .commitAllowingStateLoss()
                }
            }
        )
        // Listeners are registered before observeUiState, so when a state emission changes a
        // checkbox, that box's listener fires and reports the value just applied back to the view
        // model.
        styleViews()
        setupListeners()
        observeEvents()
        observeUiState()
    }

    private fun observeUiState() {
        viewModel.uiState.onEach { state ->
            state.filter?.also {
                binding.toolbar.setLeftActionIcon(
                    when (it.isActive) {
                        true -> R.drawable.ic_filter_on
                        false -> R.drawable.ic_filter_off
                    }
                )
                // CompoundButton notifies only on an actual change. For example, eatCold = true on
                // an unchecked box fires onCheckboxClicked(true, EAT_COLD), while the same value
                // on an already checked box does nothing.
                binding.checkboxEatCold.isChecked = it.eatCold
                binding.checkboxEatHot.isChecked = it.eatHot
                binding.checkboxSweet.isChecked = it.sweet
                binding.checkboxSpicy.isChecked = it.spicy
                binding.checkboxFish.isChecked = it.fish
                binding.checkboxMeat.isChecked = it.meat
                binding.checkboxGlutenFree.isChecked = it.glutenFree
                binding.checkboxDairyFree.isChecked = it.dairyFree
                binding.checkboxVegetarian.isChecked = it.vegetarian
                binding.checkboxVegan.isChecked = it.vegan
                binding.checkboxChefSpecial.isChecked = it.chefSpecial
                binding.checkboxHighProtein.isChecked = it.highProtein
                binding.checkboxEasilyDigestible.isChecked = it.easilyDigestible
                binding.checkboxForKids.isChecked = it.forKids
                binding.checkboxNoSalt.isChecked = it.noSalt
                binding.checkboxLowGi.isChecked = it.lowGi
                binding.checkboxKeto.isChecked = it.keto
                binding.checkboxBestseller.isChecked = it.bestseller
                binding.checkboxLactoseFree.isChecked = it.lactoseFree
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEvents() {
        viewModel.eventFlow.onEach { event ->
            when (event) {
                // Removes the sheet the same way the back-press callback does, with the same
                // state-loss trade-off.
                AlaCarteFilterViewModel.Event.NavigateUp -> {
                    parentFragmentManager
                        .beginTransaction()
                        .remove(this)
                        .commitAllowingStateLoss()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A checkbox added to the layout needs a matching line here, a listener in setupListeners and
     * an assignment in observeUiState, or it stays unstyled, silent or out of sync.
     */
    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleCheckBox(binding.checkboxEatCold)
        styleProvider.styleCheckBox(binding.checkboxEatHot)
        styleProvider.styleCheckBox(binding.checkboxSweet)
        styleProvider.styleCheckBox(binding.checkboxSpicy)
        styleProvider.styleCheckBox(binding.checkboxFish)
        styleProvider.styleCheckBox(binding.checkboxMeat)
        styleProvider.styleCheckBox(binding.checkboxGlutenFree)
        styleProvider.styleCheckBox(binding.checkboxDairyFree)
        styleProvider.styleCheckBox(binding.checkboxVegetarian)
        styleProvider.styleCheckBox(binding.checkboxVegan)
        styleProvider.styleCheckBox(binding.checkboxChefSpecial)
        styleProvider.styleCheckBox(binding.checkboxHighProtein)
        styleProvider.styleCheckBox(binding.checkboxEasilyDigestible)
        styleProvider.styleCheckBox(binding.checkboxForKids)
        styleProvider.styleCheckBox(binding.checkboxNoSalt)
        styleProvider.styleCheckBox(binding.checkboxLowGi)
        styleProvider.styleCheckBox(binding.checkboxKeto)
        styleProvider.styleCheckBox(binding.checkboxBestseller)
        styleProvider.styleCheckBox(binding.checkboxLactoseFree)
        styleProvider.styleButtonColor(binding.saveButton)
        // The clear button is coloured by hand rather than through a styleProvider helper, so its
        // text and outline take mainColor directly.
        binding.clearButton.setTextColor(styleProvider.mainColor)
        binding.clearButton.strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
    }

    private fun setupListeners() {
        // Each listener pairs one checkbox with one DishFilter constant, and it ignores the button
        // argument. A wrong constant here would toggle a different filter than the one shown.
        binding.checkboxEatCold.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.EAT_COLD)
        }
        binding.checkboxEatHot.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.EAT_HOT)
        }
        binding.checkboxSweet.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.SWEET)
        }
        binding.checkboxSpicy.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.SPICY)
        }
        binding.checkboxFish.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.FISH)
        }
        binding.checkboxMeat.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.MEAT)
        }
        binding.checkboxGlutenFree.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.GLUTEN_FREE)
        }
        binding.checkboxDairyFree.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.DAIRY_FREE)
        }
        binding.checkboxVegetarian.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.VEGETARIAN)
        }
        binding.checkboxVegan.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.VEGAN)
        }
        binding.checkboxChefSpecial.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.CHEF_SPECIAL)
        }
        binding.checkboxHighProtein.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.HIGH_PROTEIN)
        }
        binding.checkboxEasilyDigestible.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.EASILY_DIGESTIBLE)
        }
        binding.checkboxForKids.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.FOR_KIDS)
        }
        binding.checkboxNoSalt.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.NO_SALT)
        }
        binding.checkboxLowGi.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.LOW_GI)
        }
        binding.checkboxKeto.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.KETO)
        }
        binding.checkboxBestseller.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.BESTSELLER)
        }
        binding.checkboxLactoseFree.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckboxClicked(isChecked, DishFilter.LACTOSE_FREE)
        }


        // These handlers touch no views, so any visible result has to arrive back through uiState
        // or eventFlow.
        binding.clearButton.setOnClickListener { viewModel.onClearClicked() }
        binding.saveButton.setOnClickListener { viewModel.onSaveClicked() }
        binding.toolbar.onRightActionClick = {
            viewModel.onCloseClicked()
        }
    }

    companion object {
        /**
         * A fixed string that callers can pass as the fragment-manager tag for this sheet.
         */
        const val TAG = "AlaCarteFilterFragment"

        /**
         * Builds the fragment with no arguments bundle, so it starts from the default constructor
         * both here and when the system recreates it.
         */
        fun newInstance(): AlaCarteFilterFragment {
            return AlaCarteFilterFragment()
        }
    }
}
