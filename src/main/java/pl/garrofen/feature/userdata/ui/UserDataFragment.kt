/*
 * Shows the signed-in user's profile in an editable form and sends the user's edits back through
 * the view model. Once the view exists, the fragment wires the input fields, toolbar, save button,
 * billing checkbox and calling-code spinner, and only then subscribes to the view model's fetch,
 * update and validation streams. A successful fetch fills the form and is stored as
 * fetchedUserProfile, the baseline against which later edits are compared. Every text change is
 * sent to the view model for validation, and the save button is enabled only when nothing is
 * invalid and the form differs from that baseline. A successful save shows a toast and finishes
 * the activity.
 */
package pl.garrofen.feature.userdata.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.binaryfork.spanny.Spanny
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentUserDataBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.callingcode.CallingCodeAdapter
import pl.garrofen.feature.common.callingcode.CallingCodesSorter
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.common.extensions.inputText
import pl.garrofen.feature.common.extensions.requireEditText
import pl.garrofen.feature.common.extensions.toast
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.userprofile.network.model.UserType
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiUpdateUserProfile
import pl.garrofen.feature.userdata.ui.model.UiUserProfile
import pl.garrofen.feature.userdata.ui.validator.UserProfileInputs
import pl.garrofen.feature.userdata.ui.validator.UserProfileModel
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.adapter.arrayItemSelectedListener
import pl.garrofen.utils.locale
import pl.garrofen.utils.validator.FormValidation

@AndroidEntryPoint(Fragment::class)
class UserDataFragment : Hilt_UserDataFragment(), ViewLifecycleOwner {
    private val binding by viewBinding(FragmentUserDataBinding::inflate)
    private val viewModel: UserDataViewModel by viewModels()

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var userDataFeature: UserDataFeature

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * The profile from the last successful fetch, reduced to the fields the form can edit. It
     * stays null until the first FetchState.Success, so before then any form content counts as
     * changed.
     */
    private var fetchedUserProfile: UserProfileModel? = null

    /**
     * Maps each validated input type to its on-screen layout. It is filled by mapInputs and must
     * be set before setupInputsListeners or showInputsErrors reads it.
     */
    private lateinit var inputs: Map<UserProfileInputs, TextInputLayout>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: inputs must be mapped before listeners are attached. The spinner
        // adapter is also set up here, before the observers, so the fetched profile is rendered
        // into views that are already configured.
        mapInputs()
        setupInputsListeners()
        setupToolbar()
        setupSaveButton()
        userDataFeature.setupBillingCheckBox(
            binding.billingCheckBox,
            binding.billingLayout.root,
            { refreshValidations() },
            viewModel.isInvoiceDataFormEnabled
        )

        setupCallingCodeSpinner()
        styleViews()

        observeUserProfileFetchState()
        observeUserProfileUpdateState()
        observeValidations()

        // setupNipInput runs last, after the billing views exist, and overrides the NIP field's
        // input type and filters.
        viewModel.sendMyDataEvents()
        setupNipInput()
    }

    /**
     * The change-login button gets a click listener only when it is shown. That listener passes
     * the fetched email, which may be null, as the argument of the navigation action.
     */
    private fun setupChangeLoginButton(changeLoginAvailable: Boolean) {
        if (changeLoginAvailable) {
            binding.basicUserDataLayout.buttonChangeLogin.isVisible = true
            binding.basicUserDataLayout.buttonChangeLogin.setOnClickListener {
                findNavController().safeNavigate(
                    UserDataFragmentDirections.actionUserDataFragmentToChangeLoginFragment(
                        fetchedUserProfile?.email
                    )
                )
            }
        } else {
            binding.basicUserDataLayout.buttonChangeLogin.isVisible = false
        }
    }

    private fun observeUserProfileFetchState() {
        observeBy(viewModel.userProfileFetchState) { renderUserProfileFetchState(it) }
    }

    private fun observeUserProfileUpdateState() {
        observeBy(viewModel.userProfileUpdateState) { renderUserProfileUpdateState(it) }
    }

    private fun observeValidations() {
        observeBy(viewModel.validations) { renderValidations(it) }
    }

    /**
     * fetchedUserProfile is assigned before the form is filled. Text watchers and the spinner
     * listener, if they fire during filling, then compare the form against the new profile. On
     * error, the form container is not made visible; the error view and the error handler receive
     * the failure instead.
     */
    fun renderUserProfileFetchState(status: FetchState<UiUserProfile>) {
        with(binding) {
            when (status) {
                is FetchState.Progress -> {
                    progressBar.isVisible = true
                }

                is FetchState.Success -> {
                    progressBar.isVisible = false
                    fetchedUserProfile = mapUserProfile(status.result)
                    renderUserProfile(status.result)
                    setupChangeLoginButton(status.result.changeLoginAvailable == true)
                }

                is FetchState.Error -> {
                    progressBar.isVisible = false
                    errorView.setMessage(R.string.globalerrorsdataFetchFailed, ErrorViewIcon.ERROR)
                    errorHandler.makeError(status.cause)
                }
            }
        }
    }

    /**
     * The save click has already disabled the button. Progress also makes it unclickable, Success
     * re-enables it just before the screen closes, and Error restores both flags so the user can
     * try again.
     */
    fun renderUserProfileUpdateState(status: FetchState<Unit>) {
        with(binding) {
            when (status) {
                is FetchState.Progress -> {
                    save.isClickable = false
                    progressBar.isVisible = true
                }

                is FetchState.Success -> {
                    progressBar.isVisible = false
                    save.isEnabled = true
                    logUserDataUpdateEvent(FirebaseEventsResult.OK)
                    makeSuccessToastAndNavigateUp()
                }

                is FetchState.Error -> {
                    save.isClickable = true
                    save.isEnabled = true
                    progressBar.isVisible = false
                    logUserDataUpdateEvent(FirebaseEventsResult.ERROR)
                }
            }
        }
    }

    /**
     * Records one analytics event per save attempt, with the result enum's name, such as OK or
     * ERROR, under the "result" key.
     */
    private fun logUserDataUpdateEvent(result: FirebaseEventsResult) {
        firebaseAnalytics.logEvent(
            FirebaseEvents.USER_DATA_UPDATE.value,
            bundleOf(
                "result" to result.name
            )
        )
    }

    /**
     * Each label is the localized text followed by ": ", for example the first-name string plus ":
     * ". Company fields are filled and their group shown only for UserType.COMPANY; this method
     * never hides that group. The billing checkbox and section appear only when the profile needs
     * an invoice and the invoice form is enabled, but the invoice inputs are filled either way.
     */
    private fun renderUserProfile(userProfile: UiUserProfile) {
        with(binding) {
            basicUserDataLayout.userLoginLabel.setText(
                Spanny(requireContext().getString(R.string.userusername)).append(
                    ": "
                )
            )
            basicUserDataLayout.userLogin.setText(userProfile.login)

            basicUserDataLayout.firstNameLabel.setText(
                Spanny(requireContext().getString(R.string.userfirstName)).append(
                    ": "
                )
            )
            basicUserDataLayout.firstName.setText(userProfile.firstName)

            basicUserDataLayout.lastNameLabel.setText(
                Spanny(requireContext().getString(R.string.userlastName)).append(
                    ": "
                )
            )
            basicUserDataLayout.lastName.setText(userProfile.lastName)

            basicUserDataLayout.emailInput.inputText = userProfile.email
            basicUserDataLayout.phoneNumberInput.hint =
                getString(userDataFeature.getUserPhoneText())
            basicUserDataLayout.phoneNumberInput.inputText = userProfile.phone

            if (userProfile.userType == UserType.COMPANY) {
                basicUserDataLayout.companyNameLabel.setText(
                    Spanny(requireContext().getString(R.string.usercompanyName)).append(
                        ": "
                    )
                )
                basicUserDataLayout.companyName.setText(userProfile.companyName)

                basicUserDataLayout.nipLabel.setText(
                    Spanny(requireContext().getString(R.string.usernip)).append(
                        ": "
                    )
                )
                basicUserDataLayout.nip.setText(userProfile.nip)

                basicUserDataLayout.companyGroup.isVisible = true
            }

            billingCheckBox.isChecked = userProfile.needsInvoice
                    && viewModel.isInvoiceDataFormEnabled
            billingLayout.root.isVisible = userProfile.needsInvoice
                    && viewModel.isInvoiceDataFormEnabled
            billingLayout.companyNameInput.inputText = userProfile.invoiceCompanyName
            billingLayout.nipInput.inputText = userProfile.invoiceNip
            billingLayout.addressInput.inputText = userProfile.invoiceAddress
            billingLayout.cityInput.inputText = userProfile.invoiceCity
            billingLayout.postcodeInput.inputText = userProfile.invoicePostcode

            // Setting the spinner selection can trigger its item-selected listener, which
            // re-evaluates the save button.
            val position = getPositionOfCountryCallingCode(userProfile.phonePrefix)
            basicUserDataLayout.spinner.setSelection(position)

            userDataLayout.isVisible = true
        }
    }

    /**
     * Finds the index of the profile's prefix in the same sorted list the spinner adapter was
     * built from. With codes sorted as [+48, +49], the prefix +49 gives 1, while a null or unknown
     * prefix falls back to the first entry and gives 0.
     */
    private fun getPositionOfCountryCallingCode(prefix: String?): Int {
        val sortedCodes = getSortedCallingCodes()
        val callingCode = sortedCodes.find { it.countryCallingCode == prefix }
            ?: sortedCodes.first()
        return sortedCodes.indexOf(callingCode)
    }

    /**
     * If the context has no locale, this returns an empty list, so the spinner then has no
     * entries.
     */
    private fun getSortedCallingCodes(): List<UiCallingCode> {
        val locale = requireContext().locale ?: return emptyList()
        return CallingCodesSorter.getSortedByLocale(
            appPreferences.companyStorage.countryCallingCodes,
            locale
        )
    }

    /**
     * The save button is enabled only when every validation has a null errorRes and the current
     * inputs are not equal to the fetched profile. Right after a fetch, with nothing edited, the
     * two models compare equal, so the button stays disabled.
     */
    fun renderValidations(validations: List<FormValidation<UserProfileInputs>>) {
        showInputsErrors(validations)
        val errors = validations.filter { it.errorRes != null }
        binding.save.isEnabled = errors.isEmpty()
                && getUserProfileFromInputs() != fetchedUserProfile
    }

    /**
     * Only inputs present in the map are updated. Error mode is switched on before the message is
     * set, and the message is cleared before error mode is switched off.
     */
    private fun showInputsErrors(validations: List<FormValidation<UserProfileInputs>>) {
        validations.forEach { validation ->
            inputs[validation.input]?.apply {
                val errorRes = validation.errorRes
                if (errorRes != null) {
                    isErrorEnabled = true
                    error = getString(errorRes)
                } else {
                    error = null
                    isErrorEnabled = false
                }
            }
        }
    }

    private fun makeSuccessToastAndNavigateUp() {
        toast(R.string.globalerrorsupdateUserProfileSuccess)
        navigateUp()
    }

    /**
     * The button is disabled first so a second tap cannot send another request. If
     * getUserProfileFromInput returns null, no request is made and the button stays disabled.
     */
    private fun setupSaveButton() {
        binding.save.setOnClickListener {
            hideSoftKeyboard()
            binding.save.isEnabled = false
            getUserProfileFromInput()?.let {
                viewModel.onSaveButtonClicked(it)
            }
        }
    }

    /**
     * Builds the update request, unlike getUserProfileFromInputs, which builds the comparison
     * model. The spinner's selected item is cast without a null check. When the billing checkbox
     * is checked, every invoice field is read from the billing inputs and needsInvoice is true.
     * When it is unchecked, the result is null if no profile has been fetched yet.
     */
    private fun getUserProfileFromInput(): UiUpdateUserProfile? {
        val uiCallingCode =
            (binding.basicUserDataLayout.spinner.selectedItem as UiCallingCode)
        val countryCallingCode = uiCallingCode.countryCallingCode

        return if (binding.billingCheckBox.isChecked) {
            UiUpdateUserProfile(
                email = binding.basicUserDataLayout.emailInput.inputText,
                phone = binding.basicUserDataLayout.phoneNumberInput.inputText,
                phonePrefix = countryCallingCode,
                invoiceCompanyName = binding.billingLayout.companyNameInput.inputText,
                invoiceNip = binding.billingLayout.nipInput.inputText,
                invoiceAddress = binding.billingLayout.addressInput.inputText,
                invoiceCity = binding.billingLayout.cityInput.inputText,
                invoicePostcode = binding.billingLayout.postcodeInput.inputText,
                needsInvoice = binding.billingCheckBox.isChecked
            )
        } else {
            // Without an invoice the previously fetched invoice data is sent back unchanged
            fetchedUserProfile?.let {
                UiUpdateUserProfile(
                    email = binding.basicUserDataLayout.emailInput.inputText,
                    phone = binding.basicUserDataLayout.phoneNumberInput.inputText,
                    phonePrefix = countryCallingCode,
                    invoiceCompanyName = it.invoiceCompanyName.orEmpty(),
                    invoiceAddress = it.invoiceAddress.orEmpty(),
                    invoiceNip = it.invoiceNip.orEmpty(),
                    invoiceCity = it.invoiceCity.orEmpty(),
                    invoicePostcode = it.invoicePostcode.orEmpty(),
                    needsInvoice = binding.billingCheckBox.isChecked
                )
            }
        }
    }

    /**
     * Each field's watcher reports its own input type and full text to the view model after every
     * change, then immediately re-checks the save button against the validations the view model
     * currently holds.
     */
    private fun setupInputsListeners() {
        inputs.forEach { (type, textLayout) ->
            textLayout.requireEditText().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onInputFinished(type, s.toString())
                    enableButtonWhenInputsChanged()
                }
            })
        }
    }

    /**
     * The adapter uses the same sorted list that getPositionOfCountryCallingCode indexes into. If
     * the two lists differed, the selected position would point to the wrong code.
     */
    private fun setupCallingCodeSpinner() {
        with(binding.basicUserDataLayout.spinner) {
            adapter = CallingCodeAdapter(
                requireContext(),
                getSortedCallingCodes()
            )
            onItemSelectedListener = arrayItemSelectedListener {
                enableButtonWhenInputsChanged()
            }
        }
    }

    /**
     * This reads the view model's current validations directly instead of waiting for the next
     * emission, and treats a missing value as no errors.
     */
    private fun enableButtonWhenInputsChanged() {
        // As in renderValidations: the inputs must differ from the fetched profile and carry no
        // validation error.
        binding.save.isEnabled = fetchedUserProfile != getUserProfileFromInputs()
                && viewModel.validations.value.orEmpty().none { it.errorRes != null }
    }

    /**
     * Reads the current form state for comparison with fetchedUserProfile. Unlike
     * getUserProfileFromInput, it reads the invoice inputs even when billing is unchecked. It uses
     * a safe cast, so with no spinner selection the prefix is null. It never returns null.
     */
    private fun getUserProfileFromInputs(): UserProfileModel {
        val phoneNumber = binding.basicUserDataLayout.phoneNumberInput.inputText
        val email = binding.basicUserDataLayout.emailInput.inputText
        val callingCode =
            (binding.basicUserDataLayout.spinner.selectedItem as? UiCallingCode)?.countryCallingCode
        return UserProfileModel(
            email = email,
            phone = phoneNumber,
            phonePrefix = callingCode,
            invoiceCompanyName = binding.billingLayout.companyNameInput.inputText,
            invoiceNip = binding.billingLayout.nipInput.inputText,
            invoiceAddress = binding.billingLayout.addressInput.inputText,
            invoiceCity = binding.billingLayout.cityInput.inputText,
            invoicePostcode = binding.billingLayout.postcodeInput.inputText,
            needsInvoice = binding.billingCheckBox.isChecked
        )
    }

    // Re-setting the email text fires the text watchers, which revalidates the form
    fun refreshValidations() {
        // The billing checkbox setup receives this as its callback, so toggling billing causes the
        // form to be revalidated.
        binding.basicUserDataLayout.emailInput.inputText =
            binding.basicUserDataLayout.emailInput.inputText
    }

    /**
     * The toolbar's left action closes the whole activity through navigateUp.
     */
    private fun setupToolbar() {
        binding.toolbar.setOnLeftActionClick { navigateUp() }
    }

    /**
     * This finishes the host activity rather than popping the navigation back stack, so any screen
     * before this one in the same activity closes too.
     */
    fun navigateUp() {
        requireActivity().finish()
    }

    /**
     * Copies only the editable fields. Login, names, company name and NIP are left out, so they
     * never affect change detection.
     */
    private fun mapUserProfile(fetchedData: UiUserProfile): UserProfileModel {
        return with(fetchedData) {
            UserProfileModel(
                email = email,
                phone = phone,
                phonePrefix = phonePrefix,
                needsInvoice = needsInvoice,
                invoiceCompanyName = invoiceCompanyName,
                invoiceNip = invoiceNip,
                invoiceAddress = invoiceAddress,
                invoiceCity = invoiceCity,
                invoicePostcode = invoicePostcode
            )
        }
    }

    /**
     * associateWith covers every enum constant, and the exhaustive when means that adding a
     * UserProfileInputs constant requires a matching layout branch here.
     */
    private fun mapInputs() {
        inputs = UserProfileInputs.values().associateWith {
            when (it) {
                UserProfileInputs.EMAIL -> binding.basicUserDataLayout.emailInput
                UserProfileInputs.PHONE -> binding.basicUserDataLayout.phoneNumberInput
                UserProfileInputs.INVOICE_COMPANY_NAME -> binding.billingLayout.companyNameInput
                UserProfileInputs.INVOICE_NIP -> binding.billingLayout.nipInput
                UserProfileInputs.INVOICE_ADDRESS -> binding.billingLayout.addressInput
                UserProfileInputs.INVOICE_CITY -> binding.billingLayout.cityInput
                UserProfileInputs.INVOICE_POSTCODE -> binding.billingLayout.postcodeInput
            }
        }
    }

    /**
     * Both the email and phone inputs and all five billing inputs are styled, along with the
     * toolbar, checkbox, progress bar and both buttons.
     */
    private fun styleViews() {
        with(binding) {
            styleProvider.styleToolbar(toolbar)
            styleProvider.styleTextInputLayout(billingLayout.companyNameInput)
            styleProvider.styleTextInputLayout(billingLayout.nipInput)
            styleProvider.styleTextInputLayout(billingLayout.addressInput)
            styleProvider.styleTextInputLayout(billingLayout.cityInput)
            styleProvider.styleTextInputLayout(billingLayout.postcodeInput)
            styleProvider.styleTextInputLayout(basicUserDataLayout.emailInput)
            styleProvider.styleTextInputLayout(basicUserDataLayout.phoneNumberInput)
            styleProvider.styleCheckBox(billingCheckBox)
            styleProvider.styleProgressBar(progressBar)
            styleProvider.styleButtonColorState(save)
            styleProvider.styleButtonColorState(basicUserDataLayout.buttonChangeLogin)
        }
    }

    // Polish NIP is numeric with at most 10 digits; other countries get free text
    private fun setupNipInput() {
        // Assigning a new filters array replaces every filter already on the NIP edit text. With
        // country code "pl", the field accepts digits up to 10 characters; for any other code, it
        // accepts text up to 50.
        val (type, filter) = if (viewModel.countryCode != "pl") {
            TYPE_CLASS_TEXT to arrayOf<InputFilter>(
                LengthFilter(50)
            )
        } else {
            TYPE_CLASS_NUMBER to arrayOf<InputFilter>(
                LengthFilter(10)
            )
        }
        binding.billingLayout.nipInputEditText.inputType = type
        binding.billingLayout.nipInputEditText.filters = filter
    }
}
