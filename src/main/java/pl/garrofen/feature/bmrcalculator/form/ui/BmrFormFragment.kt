/*
 * Drives a BMR calculator form in which weight and height can each be typed in one of three units,
 * along with age, gender, activity and goal. Each weight or height field gets its own watcher,
 * which converts the typed number into the sibling unit fields through BmrHelper. The kilogram,
 * centimeter and age fields are the required inputs: their text is sent to InputViewModel, whose
 * validations set field errors and enable the calculate button. The calls in onViewCreated must
 * run in order: inputs are mapped before listeners, restore and validation read them, and the
 * watcher maps are built before they are attached.
 */
package pl.garrofen.feature.bmrcalculator.form.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.bmrcalculator.BmrHelper
import pl.garrofen.feature.bmrcalculator.form.ui.model.BmrHeightUnit
import pl.garrofen.feature.bmrcalculator.form.ui.model.BmrWeightUnit
import pl.garrofen.feature.bmrcalculator.form.ui.model.GenderItem
import pl.garrofen.feature.bmrcalculator.form.ui.model.GoalItem
import pl.garrofen.feature.bmrcalculator.form.ui.model.PhysicalActivityItem
import pl.garrofen.feature.bmrcalculator.form.ui.model.UiBmrRequestForm
import pl.garrofen.feature.bmrcalculator.form.ui.model.input.BmrRequiredInputs
import pl.garrofen.feature.bmrcalculator.form.ui.model.input.BmrUnit
import pl.garrofen.feature.bmrcalculator.ui.form.adapter.BmrSpinnerAdapter
import pl.garrofen.feature.common.extensions.getInputText
import pl.garrofen.feature.common.extensions.requireEditText
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.setInputText
import pl.garrofen.utils.validator.FormValidation
import pl.garrofen.databinding.FragmentBmrFormBinding

@AndroidEntryPoint(Fragment::class)
class BmrFormFragment : Hilt_BmrFormFragment(), ViewLifecycleOwner {

    private val binding by viewBinding(FragmentBmrFormBinding::inflate)

    private val viewModel by viewModels<InputViewModel>()

    /**
     * Filled by mapInputs with one layout per required input; it is lateinit, so any read before
     * mapInputs runs throws.
     */
    private lateinit var inputs: Map<BmrRequiredInputs, TextInputLayout>
    /**
     * Keyed by layout, the watcher instances are kept so the very same objects can be removed
     * later; until buildInputMaps runs, both maps are empty and attaching or removing is a no-op.
     */
    private var weightInputList: Map<TextInputLayout, TextWatcher> = emptyMap()
    private var heightInputList: Map<TextInputLayout, TextWatcher> = emptyMap()

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    @Inject
    lateinit var errorHandler: ErrorHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * restoreInputs runs after setupInputsListeners but before addTextWatchers, so restored values
     * reach the view model while the unit conversion watchers are not yet attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapInputs()
        initSpinners()
        setupToolbar()
        setupInputsListeners()
        styleViews()
        observeValidation()
        initSendButtonClick()
        restoreInputs()
        viewModel.logCaloriesCalculatorEvents()
        createInputHints()
        buildInputMaps()
        addTextWatchers()
        setInputsVisibility()
    }

    /**
     * Kilogram and centimeter hints use the resource text unchanged; the other hints swap every
     * parenthesised part for the unit in parentheses, matched lazily so two groups in one string
     * are replaced separately.
     */
    private fun createInputHints() {
        val weightString = getString(R.string.calculatorweight)
        val heightString = getString(R.string.calculatorheight)

        binding.weightInputKg.hint = weightString.uppercase()
        binding.weightInputSt.hint = weightString.replace(
            REPLACE_UNIT_REGEX.toRegex(),
            "(${BmrWeightUnit.STONE_UNIT.unit})"
        ).uppercase()
        binding.weightInputLb.hint = weightString.replace(
            REPLACE_UNIT_REGEX.toRegex(),
            "(${BmrWeightUnit.POUND_UNIT.unit})"
        ).uppercase()
        binding.heightInputCm.hint = heightString.uppercase()
        binding.heightInputFt.hint = heightString.replace(
            REPLACE_UNIT_REGEX.toRegex(),
            "(${BmrHeightUnit.FOOT_UNIT.unit})"
        ).uppercase()
        binding.heightInputIn.hint = heightString.replace(
            REPLACE_UNIT_REGEX.toRegex(),
            "(${BmrHeightUnit.INCH_UNIT.unit})"
        ).uppercase()
        binding.ageInput.hint = with(requireContext()) { getString(R.string.calculatorage).uppercase() }
    }

    /**
     * Each layout gets a watcher bound to its own unit, so the watcher knows which field the user
     * typed in without looking at the view.
     */
    private fun buildInputMaps() {
        weightInputList = buildMap {
            put(
                binding.weightInputKg,
                createTextWatcher(BmrWeightUnit.KILOGRAM_UNIT)
            )
            put(
                binding.weightInputSt,
                createTextWatcher(BmrWeightUnit.STONE_UNIT)
            )
            put(
                binding.weightInputLb,
                createTextWatcher(BmrWeightUnit.POUND_UNIT)
            )
        }
        heightInputList = buildMap {
            put(
                binding.heightInputCm,
                createTextWatcher(BmrHeightUnit.CENTIMETER_UNIT)
            )
            put(
                binding.heightInputIn,
                createTextWatcher(BmrHeightUnit.INCH_UNIT)
            )
            put(
                binding.heightInputFt,
                createTextWatcher(BmrHeightUnit.FOOT_UNIT)
            )
        }
    }

    /**
     * Attaching is not idempotent, so every call must follow a matching removeTextWatchers; the
     * recalculate methods keep that pairing on both their return paths.
     */
    private fun addTextWatchers() {
        weightInputList.forEach { (input, textWatcher) ->
            input.requireEditText().addTextChangedListener(textWatcher)
        }
        heightInputList.forEach { (input, textWatcher) ->
            input.requireEditText().addTextChangedListener(textWatcher)
        }
    }

    /**
     * Both sides are lowercased, so the comparison ignores case; for example "CA" matches
     * Locale.CANADA's "CA" and shows pounds, inches and feet, while stones are shown only for the
     * five UK codes, and kilograms and centimeters always stay visible.
     */
    private fun setInputsVisibility() {
        val currentCountryCode = viewModel.getCountryCode().lowercase()
        val ukCodes = listOf(
            Locale.US.country,
            Locale.CANADA.country,
            UNITED_KINGDOM,
            WALES,
            ENGLAND,
            NORTHERN_IRELAND,
            SCOTLAND,
        ).map { it.lowercase() }
        val ukNonImperialMetricCodes = listOf(
            UNITED_KINGDOM,
            WALES,
            ENGLAND,
            NORTHERN_IRELAND,
            SCOTLAND,
        ).map { it.lowercase() }
        binding.weightInputSt.isVisible = currentCountryCode in ukNonImperialMetricCodes
        binding.weightInputLb.isVisible = currentCountryCode in ukCodes
        binding.heightInputIn.isVisible = currentCountryCode in ukCodes
        binding.heightInputFt.isVisible = currentCountryCode in ukCodes
    }

    private fun removeTextWatchers() {
        weightInputList.forEach { (input, textWatcher) ->
            input.requireEditText().removeTextChangedListener(textWatcher)
        }
        heightInputList.forEach { (input, textWatcher) ->
            input.requireEditText().removeTextChangedListener(textWatcher)
        }
    }

    /**
     * Only afterTextChanged acts; a null Editable is treated as an empty string and therefore
     * clears the sibling fields, and a unit of any other BmrUnit type is ignored.
     */
    private fun createTextWatcher(entry: BmrUnit): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                if (entry is BmrWeightUnit) {
                    recalculateWeightUnits(text, entry)
                } else if (entry is BmrHeightUnit) {
                    recalculateHeightUnits(text, entry)
                }
            }
        }
    }

    private fun recalculateWeightUnits(text: String, entry: BmrWeightUnit) {
        // Watchers are detached while the other unit fields are updated, so the updates don't trigger each other
        removeTextWatchers()
        // Text that is no number yet (blank, or "." before its digits) counts as none: it clears
        // the other weight fields and stays as typed, for the validator to mark.
        val number = text.toDoubleOrNull()
        // For example, clearing the pound field empties kilograms and stones, and because the
        // required-input listener on the kilogram field stays attached, the view model also sees
        // the emptied weight.
        if (number == null) {
            if (entry != BmrWeightUnit.KILOGRAM_UNIT) binding.weightInputKg.setInputText("")
            if (entry != BmrWeightUnit.POUND_UNIT) binding.weightInputLb.setInputText("")
            if (entry != BmrWeightUnit.STONE_UNIT) binding.weightInputSt.setInputText("")
            addTextWatchers()
            return
        }

        // The typed field is never written back, so the cursor and the user's text stay as they
        // are; the stone field is updated even while it is hidden.
        when (entry) {
            // Writes into the kilogram field pass through the listener from setupInputsListeners,
            // which is not detached, so a weight typed in stones or pounds still reaches
            // validation as kilograms.
            BmrWeightUnit.KILOGRAM_UNIT -> {
                binding.weightInputLb.setInputText(BmrHelper.kgToPound(number))
                binding.weightInputSt.setInputText(BmrHelper.kgToStone(number))
            }

            BmrWeightUnit.STONE_UNIT -> {
                binding.weightInputKg.setInputText(BmrHelper.stoneToKg(number))
                binding.weightInputLb.setInputText(BmrHelper.stoneToPound(number))
            }

            BmrWeightUnit.POUND_UNIT -> {
                binding.weightInputKg.setInputText(BmrHelper.poundToKg(number))
                binding.weightInputSt.setInputText(BmrHelper.poundToStone(number))
            }
        }
        addTextWatchers()
    }

    /**
     * Only the centimeter value is validated and sent, so inches and feet reach the result only by
     * being converted into that field.
     */
    private fun recalculateHeightUnits(text: String, entry: BmrHeightUnit) {
        removeTextWatchers()
        // As with weight, watchers stay detached while the sibling fields are written, and text
        // that is no number yet clears the other two.
        val number = text.toDoubleOrNull()
        if (number == null) {
            if (entry != BmrHeightUnit.CENTIMETER_UNIT) binding.heightInputCm.setInputText("")
            if (entry != BmrHeightUnit.INCH_UNIT) binding.heightInputIn.setInputText("")
            if (entry != BmrHeightUnit.FOOT_UNIT) binding.heightInputFt.setInputText("")
            addTextWatchers()
            return
        }
        // Every BmrHeightUnit constant needs a branch, because the when is used exhaustively over
        // the enum.
        when (entry) {
            BmrHeightUnit.CENTIMETER_UNIT -> {
                binding.heightInputIn.setInputText(BmrHelper.cmToInch(number))
                binding.heightInputFt.setInputText(BmrHelper.cmToFoot(number))
            }

            BmrHeightUnit.INCH_UNIT -> {
                binding.heightInputCm.setInputText(BmrHelper.inchToCm(number))
                binding.heightInputFt.setInputText(BmrHelper.inchToFoot(number))
            }

            BmrHeightUnit.FOOT_UNIT -> {
                binding.heightInputCm.setInputText(BmrHelper.footToCm(number))
                binding.heightInputIn.setInputText(BmrHelper.footToInch(number))
            }
        }
        addTextWatchers()
    }

    private fun observeValidation() {
        // Each emitted list re-renders every field error and the button state from scratch.
        viewModel.validations.observeBy { validations ->
            renderValidation(validations)
        }
    }

    private fun initSpinners() {
        binding.physicalActivitySpinner.adapter = BmrSpinnerAdapter(
            requireContext(),
            BmrSpinnersDataSource.getActivityList()
        )
        binding.plansSpinner.adapter = BmrSpinnerAdapter(
            requireContext(),
            BmrSpinnersDataSource.getGoalsList()
        )
    }

    /**
     * The button needs both conditions: no validation carrying an error, and all three required
     * fields filled, since the validation list alone may leave a field unchecked.
     */
    private fun renderValidation(validations: List<FormValidation<BmrRequiredInputs>>) {
        showInputsErrors(validations)
        val errors = validations.filter { it.errorRes != null }
        binding.calculateButton.isEnabled = errors.isEmpty() && areFieldEntered()
    }

    /**
     * A validation whose input has no mapped layout is skipped; otherwise the error is shown when
     * errorRes is set and cleared when it is null.
     */
    private fun showInputsErrors(validations: List<FormValidation<BmrRequiredInputs>>) {
        validations.forEach { validation ->
            inputs[validation.input]?.let { input ->
                validation.errorRes?.let { errorRes ->
                    input.isErrorEnabled = true
                    // Error display is enabled before the text is set, and the text is cleared
                    // before it is disabled.
                    input.error = getString(errorRes)
                } ?: kotlin.run {
                    input.error = null
                    input.isErrorEnabled = false
                }
            }
        }
    }

    // The height has no validation of its own, so a height not yet readable as a number (".")
    // counts as not entered.
    private fun areFieldEntered(): Boolean {
        // Weight and age only need non-blank text here; whether they hold a valid number is left
        // to the validator.
        return binding.weightInputKg.getInputText().isNotBlank() &&
                binding.heightInputCm.getInputText().toDoubleOrNull() != null &&
                binding.ageInput.getInputText().isNotBlank()
    }

    /**
     * Only the kilogram, centimeter and age layouts stand for the required inputs, so the other
     * unit fields are neither validated nor saved.
     */
    private fun mapInputs() {
        inputs =
            BmrRequiredInputs.values().associateWith { input ->
                when (input) {
                    BmrRequiredInputs.WEIGHT -> binding.weightInputKg
                    BmrRequiredInputs.HEIGHT -> binding.heightInputCm
                    BmrRequiredInputs.AGE -> binding.ageInput
                }
            }
    }

    /**
     * These listeners report every text change with its input type, not only finished edits, and
     * they stay attached for the whole view lifetime.
     */
    private fun setupInputsListeners() {
        inputs.forEach { (inputType, editText) ->
            editText.requireEditText().addTextChangedListener(afterTextChanged = { text ->
                viewModel.onInputFinished(inputType, text.toString())
            })
        }
    }

    /**
     * Navigation uses the current field values before clear() resets the view model's data.
     */
    private fun initSendButtonClick() {
        binding.calculateButton.setOnClickListener {
            navigateToResultFragment(getDataFromInputs())
            viewModel.clear()
        }
    }

    private fun navigateToResultFragment(uiBmrRequestForm: UiBmrRequestForm) {
        findNavController().safeNavigate(
            BmrFormFragmentDirections.actionBmrFormFragmentToBmrResultFragment(uiBmrRequestForm)
        )
    }

    /**
     * Weight, height and age are parsed directly from the kilogram, centimeter and age fields, so
     * this is reached only through the button that renderValidation enables; a checked id other
     * than the male button, including none, gives FEMALE.
     */
    private fun getDataFromInputs(): UiBmrRequestForm =
        UiBmrRequestForm(
            gender = if (binding.genderRadioGroup.checkedRadioButtonId == binding.genderMale.id) GenderItem.MALE else GenderItem.FEMALE,
            weight = binding.weightInputKg.requireEditText().text.toString().toDouble(),
            height = binding.heightInputCm.requireEditText().text.toString().toDouble(),
            age = binding.ageInput.requireEditText().text.toString().toInt(),
            activity = binding.physicalActivitySpinner.selectedItem as PhysicalActivityItem,
            goals = binding.plansSpinner.selectedItem as GoalItem
        )

    /**
     * Each required field is filled from the saved model through its modelProperty; the other unit
     * fields start empty because the conversion watchers are attached only later.
     */
    private fun restoreInputs() {
        val savedInputs = viewModel.getDataModel()
        inputs.forEach { (input, editText) ->
            editText.requireEditText().setText(input.modelProperty.get(savedInputs))
        }
    }

    /**
     * All seven input layouts are styled whether or not setInputsVisibility later hides them.
     */
    private fun styleViews() {
        val mainButton = binding.calculateButton
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleButtonColorState(mainButton)
        styleProvider.styleTextInputLayout(binding.weightInputKg)
        styleProvider.styleTextInputLayout(binding.weightInputSt)
        styleProvider.styleTextInputLayout(binding.weightInputLb)
        styleProvider.styleTextInputLayout(binding.heightInputCm)
        styleProvider.styleTextInputLayout(binding.heightInputFt)
        styleProvider.styleTextInputLayout(binding.heightInputIn)
        styleProvider.styleTextInputLayout(binding.ageInput)
        styleProvider.styleRadioButton(binding.genderMale)
        styleProvider.styleRadioButton(binding.genderFemale)
        webViewHelperFeature.setBottomInfoBackground(binding.infoTextView)
        styleProvider.styleTextViewWithMainColor(binding.genderHeader)
        styleProvider.styleTextViewWithMainColor(binding.activityHeader)
        styleProvider.styleTextViewWithMainColor(binding.plansHeader)
        binding.imageOpenActivitySpinner.setImageDrawable(
            styleProvider.styledDrawable(R.drawable.ic_open_spinner)
        )
        binding.imageOpenPlansSpinner.setImageDrawable(
            styleProvider.styledDrawable(R.drawable.ic_open_spinner)
        )
    }

    private fun setupToolbar() {
        binding.toolbar.setOnLeftActionClick {
            navigationUp()
        }
    }

    /**
     * The left toolbar action finishes the whole activity rather than popping this fragment off
     * the navigation stack.
     */
    private fun navigationUp() {
        requireActivity().finish()
    }

    companion object {
        /**
         * The lazy match stops each group at its first closing parenthesis.
         */
        private const val REPLACE_UNIT_REGEX = "\\(.*?\\)"
        private const val UNITED_KINGDOM = "UK"
        private const val WALES = "GB-WLS"
        private const val ENGLAND = "GB-ENG"
        private const val NORTHERN_IRELAND = "GB-NIR"
        private const val SCOTLAND = "GB-SCT"
    }
}
