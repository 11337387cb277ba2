/*
 * Shows a searchable list of pickup points, lets the user pick one, and then switches to a details
 * view with a user-data form before moving on. Every emission of the view model's uiState
 * re-renders the whole screen. One-shot events from eventsFlow drive navigation, errors, dialogs
 * and form filling. User input flows back the other way through view model calls. All navigation
 * goes through the parent fragment's navigation controller, using the
 * ChooseADeliveryAddressFragment actions. Listeners and collectors are set up before
 * viewModel.onViewCreated is called.
 */
package pl.garrofen.feature.selectpickuppoint.ui

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.binaryfork.spanny.Spanny
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.view.webview.ProgressWebView
import pl.garrofen.databinding.FragmentSelectPickupPointBinding
import pl.garrofen.databinding.LayoutUserExistsBinding
import pl.garrofen.extensions.listAdapter
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressFragmentDirections
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.callingcode.CallingCodeAdapter
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.common.extensions.selectSpinnerItemByValue
import pl.garrofen.feature.common.order.UserData
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.feature.orderdetails.ui.OrderDetailsActivity
import pl.garrofen.feature.pickuppointsmap.ui.model.PickupPointsMapArgs
import pl.garrofen.feature.selectpickuppoint.ui.adapter.PickupPointsListAdapter
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.utils.CenteredImageSpan
import pl.garrofen.utils.afterTextChangedDebounce
import pl.garrofen.utils.hideSoftKeyboard
import pl.garrofen.utils.inputText
import pl.garrofen.utils.requireEditText
import pl.garrofen.utils.adapter.arrayItemSelectedListener

/**
 * The Hilt-generated base class Hilt_SelectPickupPointFragment injects the lateinit fields below
 * when the fragment attaches, so they must not be read before onAttach.
 */
@AndroidEntryPoint(Fragment::class)
class SelectPickupPointFragment : Hilt_SelectPickupPointFragment() {

    @Inject
    lateinit var chooseDeliveryAddressStore: ChooseDeliveryAddressStore

    /**
     * Supplies the phone-number hint resource and decides whether the phone prefix info is shown;
     * both are re-read on every uiState emission.
     */
    @Inject
    lateinit var deliveryAddressFeature: DeliveryAddressFeature

    /**
     * Receives every reported error: ShowError, MakeError and MakeErrorStringRes events all end in
     * makeError.
     */
    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Supplies the colours used to tint views, the web view background and the account-exists
     * dialog.
     */
    @Inject
    lateinit var styleProvider: StyleProvider

    /**
     * Inflated through the viewBinding delegate; onCreateView returns its root, so the layout
     * exists before onViewCreated runs.
     */
    private val binding by viewBinding(FragmentSelectPickupPointBinding::inflate)
    private val viewModel: SelectPickupPointViewModel by viewModels()

    /**
     * Created lazily by the listAdapter delegate. Both item callbacks are method references into
     * the view model, so taps on a row or its info element are handled there, not here.
     */
    private val pickupPointsListAdapter: PickupPointsListAdapter by listAdapter {
        PickupPointsListAdapter(
            styleProvider,
            viewModel::onPickupPointClicked,
            viewModel::onPickupPointInfoClicked,
            true,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    /**
     * The order matters. The adapter is attached before the first submitList, both flows are
     * collected before viewModel.onViewCreated triggers any work, and the user-data form is
     * configured last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        observeUiState()
        observeEvents()
        setupSearchBar()
        setupListeners()
        styleViews()
        viewModel.onViewCreated()
        setupUserDataForm()
    }

    private fun setupRecyclerView() = with(binding) {
        pickupPointsRecycler.adapter = pickupPointsListAdapter
    }

    private fun observeUiState() {
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and no stale binding is touched.
        viewModel.uiState.onEach { uiState ->
            with(binding) {
                progressBar.visibility = if (uiState.isProgressBarVisible) View.VISIBLE else View.GONE

                pickupPointsListAdapter.submitList(uiState.pickupPointsList)

                // The button needs a point that is both selected and visible. A selected point
                // whose isVisible is false leaves Next disabled.
                buttonNext.isEnabled = uiState.pickupPointsList.any { it.isSelected && it.isVisible }

                // userDataLayoutVisible swaps between two modes. When true, the list and search
                // bar are hidden and the details section is shown; when false, the reverse.
                pickupPointsRecycler.visibility =
                    if (uiState.userDataLayoutVisible) View.GONE else View.VISIBLE
                searchBar.root.visibility =
                    if (uiState.userDataLayoutVisible) View.GONE else View.VISIBLE
                detailsSection.visibility =
                    if (uiState.userDataLayoutVisible) View.VISIBLE else View.GONE

                // pickup point details
                val selectedPickupPoint = uiState.pickupPointsList.firstOrNull { it.isSelected }
                // With no selected point this returns early, so the details views keep whatever
                // text they last had.
                updatePickupPointDetailsUi(selectedPickupPoint)
                with(uiState) {
                    setupDeliveryAddressInfo(infoDeliveryAddress, userDataLayoutVisible)
                    userDataLayout.phoneNumberInput.hint = getString(deliveryAddressFeature.userPhoneText)
                    userDataLayout.phonePrefixInfo.isVisible =
                        deliveryAddressFeature.isPhonePrefixInfoVisible()
                    userDataLayout.companyCheckBox.isChecked = companyCheckboxSelected
                    userDataLayout.companyNameInput.isVisible = companyCheckboxSelected
                    userDataLayout.nipNumberInput.isVisible = companyCheckboxSelected
                    // Reports the mode back to the view model on every emission, not only when it
                    // changes.
                    viewModel.setTabLayoutVisibility(userDataLayoutVisible)
                    setPickupPointsMapVisibility(pickupPointsList, userDataLayoutVisible)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEvents() {
        // Each event is handled once as it arrives. Navigation events run through the parent's nav
        // controller; the form and dialog events operate on this fragment's views.
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                is SelectPickupPointViewModel.SelectPickupPointEvent.ShowError -> {
                    showError(event.exception)
                }
                is SelectPickupPointViewModel.SelectPickupPointEvent.NavigateToPickupPointDetails -> {
                    navigateToPickupPointDetails(event.args)
                }
                SelectPickupPointViewModel.SelectPickupPointEvent.NavigateUp -> {
                    navigateUp()
                }
                is SelectPickupPointViewModel.SelectPickupPointEvent.MakeError -> {
                    errorHandler.makeError(event.cause)
                }
                is SelectPickupPointViewModel.SelectPickupPointEvent.MakeErrorStringRes -> {
                    errorHandler.makeError(event.cause)
                }
                SelectPickupPointViewModel.SelectPickupPointEvent.NavigateToDietConfiguration -> {
                    navigateToDietConfiguration()
                }
                SelectPickupPointViewModel.SelectPickupPointEvent.NavigateToAlaCarteSelection -> {
                    navigateToAlaCarteSelection()
                }
                is SelectPickupPointViewModel.SelectPickupPointEvent.NavigateToAddToCartConfirmation -> {
                    navigateToAddToCartConfirmation(event.orderDietId)
                }
                SelectPickupPointViewModel.SelectPickupPointEvent.NavigateToChooseCaloric -> {
                    navigateToChooseCaloricFragment()
                }
                is SelectPickupPointViewModel.SelectPickupPointEvent.SetupCallingCodesSpinner -> {
                    // The spinner is only built when the view model sends its calling codes, not
                    // during onViewCreated.
                    setupCallingCodesSpinner(
                        countryCallingCodes = event.callingCodesList,
                        defaultCallingCode = event.defaultCallingCode
                    )
                }
                is SelectPickupPointViewModel.SelectPickupPointEvent.ShowAccountExistsDialog -> {
                    showAccountExistsDialog(event.companyName)
                }
                SelectPickupPointViewModel.SelectPickupPointEvent.NavigateToLogin -> {
                    navigateToLogin()
                }
                is SelectPickupPointViewModel.SelectPickupPointEvent.RenderUserDataFormValidationErrors -> {
                    renderUserDataFormValidationErrors(event.validationErrors)
                }
                is SelectPickupPointViewModel.SelectPickupPointEvent.PopulateUserDataForm -> {
                    populateUserDataForm(event.userData)
                }
                SelectPickupPointViewModel.SelectPickupPointEvent.NavigateToOrderSummary -> {
                    navigateToOrderSummary()
                }
                is SelectPickupPointViewModel.SelectPickupPointEvent.OpenPickupPointsMapFragment -> {
                    openPickupPointsMapFragment(event.args)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupSearchBar() {
        with(binding.searchBar.searchQuery) {
            // Every text change goes to the view model immediately, without debounce; a null
            // Editable is sent as an empty string.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.searchQueryChanged(s?.toString() ?: "")
                }
            })
            // On the search IME action, focus is cleared and the keyboard hidden. The listener
            // returns true for every action id, so all editor actions are consumed, not only
            // search.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    v.clearFocus()
                    clearFocus()
                    hideSoftKeyboard()
                }

                true
            }
        }
    }

    private fun setupListeners() {
        with(binding) {
            buttonNext.setOnClickListener {
                // Passes a freshly built map of the form's input layouts, so the view model can
                // read and validate the current field contents when Next is pressed.
                viewModel.nextButtonClicked(userDataFormInputFields)
            }
            changeDeliveryAddressButton.setOnClickListener {
                viewModel.onChangePickupPointClicked()
            }
            // The name text carries the info icon span, so tapping anywhere on the name is
            // reported to the view model.
            pickupPointName.setOnClickListener {
                viewModel.onPickupPointNameClicked()
            }
            pickupPointsMapButton.setOnClickListener {
                viewModel.onPickupPointsMapButtonClicked()
            }
        }
    }

    private fun styleViews() = with(binding) {
        styleProvider.styleProgressBar(progressBar)

        styleProvider.styleButtonColorState(buttonNext)
        styleProvider.styleTextViewWithMainColor(showOnMapText)
        styleProvider.styleDrawableWithMainColor(pin)
        // Applies the rounded, tinted background defined by the extension below this method.
        infoDeliveryAddress.styleWebViewBackgroundColor()
        changeDeliveryAddressButton.apply {
            setTextColor(styleProvider.mainColor)
            strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
        }

        styleProvider.styleCheckBox(userDataLayout.companyCheckBox)
        listOf(
            userDataLayout.firstNameInput,
            userDataLayout.lastNameInput,
            userDataLayout.emailInput,
            userDataLayout.phoneNumberInput,
            userDataLayout.companyNameInput,
            userDataLayout.nipNumberInput,
        ).forEach { styleProvider.styleTextInputLayout(it) }
    }

    /**
     * Besides reporting through the handler, shows a fixed "fetch failed" message with the error
     * icon in the error view.
     */
    private fun showError(exception: ApiException) {
        errorHandler.makeError(exception)
        binding.errorView.setMessage(R.string.addresserrorslistFetchFailed, ErrorViewIcon.ERROR)
    }

    private fun navigateToPickupPointDetails(args: UiPickupPoint) {
        // Uses requireParentFragment, so this throws IllegalStateException if the fragment is not
        // nested in a parent. The action ids belong to the parent's destination.
        requireParentFragment().findNavController().safeNavigate(
            ChooseADeliveryAddressFragmentDirections
                .actionChooseADeliveryAddressFragmentToPickupPointDetailsFragment(args)
        )
    }

    private fun navigateToDietConfiguration() {
        requireParentFragment().findNavController().safeNavigate(
            ChooseADeliveryAddressFragmentDirections
                .actionChooseADeliveryAddressFragmentToDietConfigurationFragment()
        )
    }

    private fun navigateToAlaCarteSelection() {
        requireParentFragment().findNavController().safeNavigate(
            ChooseADeliveryAddressFragmentDirections
                .actionChooseADeliveryAddressFragmentToAlaCarteSelectionFragment()
        )
    }

    private fun navigateToAddToCartConfirmation(orderDietId: Long) {
        requireParentFragment().findNavController().safeNavigate(
            ChooseADeliveryAddressFragmentDirections
                .actionChooseADeliveryAddressFragmentToAddToCartConfirmationFragment(orderDietId)
        )
    }

    private fun navigateToChooseCaloricFragment() {
        requireParentFragment().findNavController().safeNavigate(
            ChooseADeliveryAddressFragmentDirections
                .actionChooseADeliveryAddressFragmentToChooseCaloricFragment()
        )
    }

    private fun navigateToOrderSummary() {
        requireParentFragment().findNavController().safeNavigate(
            ChooseADeliveryAddressFragmentDirections
                .actionChooseADeliveryAddressFragmentToOrderSummaryFragment()
        )
    }

    /**
     * Pops the parent's back stack rather than this fragment's own.
     */
    private fun navigateUp() = requireParentFragment().findNavController().navigateUp()

    private fun updatePickupPointDetailsUi(selectedPickupPoint: UiPickupPoint?) {
        selectedPickupPoint ?: return

        with(binding) {
            // The name is followed by a whitespace string and an empty-text span. That span
            // carries the info icon, tinted with the main colour.
            pickupPointName.text = Spanny(selectedPickupPoint.name)
                .append(root.context.getString(R.string.whiteSpace))
                .append(
                    "",
                    CenteredImageSpan(
                        context = root.context,
                        drawableRes = R.drawable.ic_info,
                        mainColor = styleProvider.mainColor,
                    ),
                )

            formattedAddress.text = getPickupPointAddress(
                city = selectedPickupPoint.city,
                address = selectedPickupPoint.address,
            )
        }
    }

    /**
     * Joins the non-blank parts. For example, city "Gdańsk" and address "Długa 5" give "Gdańsk,
     * Długa 5", a blank city gives "Długa 5", and both blank give "".
     */
    private fun getPickupPointAddress(city: String, address: String) = when {
        city.isNotBlank() && address.isNotBlank() -> "%s, %s".format(city, address)
        city.isNotBlank() -> city
        address.isNotBlank() -> address
        else -> ""
    }

    private fun setupDeliveryAddressInfo(deliveryAddressInfo: String, userDataLayoutVisible: Boolean) = with(binding) {
        when {
            // The info web view only appears in user-data mode and only when there is non-blank
            // content. In every other case it is GONE.
            deliveryAddressInfo.isBlank() || !userDataLayoutVisible -> {
                infoDeliveryAddress.visibility = View.GONE
            }

            else -> {
                infoDeliveryAddress.visibility = View.VISIBLE
                // Content is set through setContentCenter, then stopLoading is called right after
                // it.
                infoDeliveryAddress.setContentCenter(deliveryAddressInfo)
                infoDeliveryAddress.stopLoading()
            }
        }
    }

    /**
     * mutate gives this view its own drawable state, so the tint and the 8dp corner radius do not
     * change other users of the same resource. The resource must inflate to a GradientDrawable, or
     * the cast throws. If getDrawable returns null, the background is left unchanged.
     */
    private fun ProgressWebView.styleWebViewBackgroundColor() {
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.progress_web_view_background_round_corners,
        )?.mutate()
            ?.apply {
                setTint(styleProvider.disclaimerColor)
                (this as GradientDrawable).cornerRadius = 8f.dp
            }
        if (drawable != null) {
            setBackground(drawable)
        }
    }

    private fun setupCallingCodesSpinner(
        countryCallingCodes: List<UiCallingCode>,
        defaultCallingCode: String,
    ) {
        // Picks the entry matching the default code, falls back to the first entry, and returns
        // early on an empty list. For example, codes [+48, +49] with default "+49" select +49,
        // while default "+1" selects +48.
        val uiCallingCode =
            countryCallingCodes.firstOrNull { it.countryCallingCode == defaultCallingCode }
                ?: countryCallingCodes.firstOrNull() ?: return

        with(binding.userDataLayout) {
            callingCodeSpinner.apply {
                adapter = CallingCodeAdapter(requireContext(), countryCallingCodes)
                // The listener is set before the programmatic selection, so the default item can
                // reach onCallingCodeSelected like a user choice.
                onItemSelectedListener = arrayItemSelectedListener(viewModel::onCallingCodeSelected)
                selectSpinnerItemByValue(value = uiCallingCode)
            }
        }
    }

    /**
     * Rebuilt on every read. associateWith keeps the enum's declaration order, and the exhaustive
     * when means a new UserDataInputFields constant will not compile until it is mapped here.
     */
    private val userDataFormInputFields: Map<UserDataInputFields, TextInputLayout>
        get() = with(binding.userDataLayout) {
            UserDataInputFields.entries.associateWith {
                when (it) {
                    UserDataInputFields.FIRST_NAME -> firstNameInput
                    UserDataInputFields.LAST_NAME -> lastNameInput
                    UserDataInputFields.EMAIL -> emailInput
                    UserDataInputFields.PHONE_NUMBER -> phoneNumberInput
                    UserDataInputFields.COMPANY_NAME -> companyNameInput
                    UserDataInputFields.COMPANY_NIP_NUMBER -> nipNumberInput
                }
            }
        }

    private fun setupUserDataForm() = with(binding.userDataLayout) {
        // Every hint, including the company fields, is wrapped in the required_template string.
        firstNameInput.hint = getString(R.string.required_template, getString(R.string.userfirstName))
        lastNameInput.hint = getString(R.string.required_template, getString(R.string.userlastName))
        emailInput.hint = getString(R.string.required_template, getString(R.string.useremail))
        phoneNumberInput.hint = getString(R.string.required_template, getString(R.string.userphone))
        companyNameInput.hint = getString(R.string.required_template, getString(R.string.usercompanyName))
        nipNumberInput.hint = getString(R.string.required_template, getString(R.string.usernip))

        // The checkbox only notifies the view model. Its checked state and the company fields'
        // visibility are then set from uiState.companyCheckboxSelected.
        companyCheckBox.setOnClickListener {
            viewModel.companyCheckboxClicked()
        }

        // For country code "pl", the NIP field accepts digits only, up to 10. Any other code
        // allows free text up to 50 characters. Assigning filters replaces any filters the
        // EditText already had.
        val (nipNumberInputType, nipNumberInputFilters) = when {
            viewModel.getCountryCode() != "pl" -> InputType.TYPE_CLASS_TEXT to arrayOf(InputFilter.LengthFilter(50))
            else -> InputType.TYPE_CLASS_NUMBER to arrayOf(InputFilter.LengthFilter(10))
        }

        with(nipNumberEditText) {
            inputType = nipNumberInputType
            filters = nipNumberInputFilters
        }

        // Checking if the user already exists in the app for non-logged-in customers
        if (viewModel.hasSession().not() && viewModel.navigationSource != DeliveryMethodNavigationSource.ORDER_DIET) {
            userDataFormInputFields.forEach { (inputField, inputLayout) ->
                when (inputField) {
                    UserDataInputFields.EMAIL -> {
                        // Email is checked 1000 ms after typing stops. A validation error resource
                        // is shown; a valid address clears the error and asks the view model
                        // whether a user with that email exists.
                        inputLayout.requireEditText().afterTextChangedDebounce(
                            coroutineScope = viewLifecycleOwner.lifecycleScope,
                            delayMillis = 1000,
                        ) {
                            inputLayout.error = viewModel.validateUserFormField(inputField, inputLayout)?.let(::getString) ?: run {
                                viewModel.checkIfUserExists(inputLayout.inputText)
                                null
                            }
                        }
                    }

                    else -> {
                        // Every non-email field is revalidated on each change. A null result from
                        // validateUserFormField clears the error.
                        inputLayout.requireEditText().addTextChangedListener(
                            object : TextWatcher {
                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                    // no-op
                                }

                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                    // no-op
                                }

                                override fun afterTextChanged(s: Editable?) {
                                    inputLayout.error =
                                        viewModel.validateUserFormField(inputField, inputLayout)
                                            ?.let(::getString)
                                }
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the fragment has no context. The local binding shadows the fragment's
     * binding and belongs to the dialog only.
     */
    private fun showAccountExistsDialog(companyName: String) {
        context?.let { context ->
            val binding = LayoutUserExistsBinding.inflate(LayoutInflater.from(context))
            val dialog = MaterialAlertDialogBuilder(context)
                .setView(binding.root)
                .show()

            binding.apply {
                infoUserAlreadyExists.text = getString(R.string.useraccountAlreadyExists, companyName)

                styleProvider.styleDrawableWithMainColor(closeButton)
                styleProvider.styleButtonColor(goToLoginButton)
                continueButton.apply {
                    setTextColor(styleProvider.mainColor)
                    strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
                }

                // Close and Continue both just dismiss the dialog. Going to login is routed
                // through the view model, which can then emit the NavigateToLogin event.
                closeButton.setOnClickListener { dialog.dismiss() }
                continueButton.setOnClickListener { dialog.dismiss() }
                goToLoginButton.setOnClickListener { viewModel.navigateToLogin() }
            }
        }
    }

    /**
     * Finishes the hosting activity with the result code RESULT_NAVIGATE_TO_LOGIN instead of
     * navigating inside it. Nothing happens when the fragment is detached.
     */
    private fun navigateToLogin() {
        activity?.apply {
            // Result code telling the host activity's caller to open the login screen
            setResult(OrderDetailsActivity.RESULT_NAVIGATE_TO_LOGIN)
            finish()
        }
    }

    /**
     * Only fields named in the list get an error. The others keep their current error text. For
     * example, [(EMAIL, res)] sets just the email layout's error. The map is built once and reused
     * for every error.
     */
    private fun renderUserDataFormValidationErrors(validationErrors: List<Pair<UserDataInputFields, Int>>) {
        val inputFields = userDataFormInputFields
        validationErrors.forEach { (validationField, errorRes) ->
            val error = getString(errorRes)
            inputFields.forEach { (inputField, inputLayout) ->
                if (validationField == inputField) {
                    inputLayout.error = error
                }
            }
        }
    }

    private fun populateUserDataForm(userData: UserData) {
        // Overwrites all six fields with the given user data. Where live validation is attached,
        // these writes also trigger it.
        userDataFormInputFields.forEach { (inputField, inputLayout) ->
            when (inputField) {
                UserDataInputFields.FIRST_NAME -> inputLayout.inputText = userData.firstName
                UserDataInputFields.LAST_NAME -> inputLayout.inputText = userData.lastName
                UserDataInputFields.EMAIL -> inputLayout.inputText = userData.email
                UserDataInputFields.PHONE_NUMBER -> inputLayout.inputText = userData.phoneNumber
                UserDataInputFields.COMPANY_NAME -> inputLayout.inputText = userData.companyName
                UserDataInputFields.COMPANY_NIP_NUMBER -> inputLayout.inputText = userData.nipNumber
            }
        }
    }

    private fun openPickupPointsMapFragment(args: PickupPointsMapArgs) {
        requireParentFragment().findNavController().safeNavigate(
            ChooseADeliveryAddressFragmentDirections
                .actionChooseADeliveryAddressFragmentToPickupPointsMapFragment(args)
        )
    }

    /**
     * The map button is shown only in list mode and only when at least one point has both a
     * latitude and a longitude. A point missing either one does not count.
     */
    private fun setPickupPointsMapVisibility(
        pickupPointsList: List<UiPickupPoint>,
        userDataLayoutVisible: Boolean,
    ) {
        with(binding.pickupPointsMapButton) {
            this.isVisible = userDataLayoutVisible.not() && pickupPointsList.any {
                it.location?.lat != null && it.location?.lng != null
            }
        }
    }

    /**
     * These constants are the argument bundle keys written by newInstance.
     */
    companion object {

        const val SELECT_PICKUP_POINT_KEY = "SelectPickupPointArgs"
        const val NAVIGATION_SOURCE = "NavigationSource"
        const val ORDER_DIET_ID = "OrderDietId"
        const val USER_DATA = "UserData"
        const val MENU_TYPE = "MenuType"

        /**
         * Nullable values are stored as null entries. bundleOf throws IllegalArgumentException for
         * any value type it cannot store, so UserData must be Parcelable or Serializable.
         */
        fun newInstance(
            selectedPickupPoint: Long?,
            navigationSource: DeliveryMethodNavigationSource,
            orderDietId: Long?,
            userData: UserData?,
            menuType: String?,
        ) = SelectPickupPointFragment().apply {
            arguments = bundleOf(
                SELECT_PICKUP_POINT_KEY to selectedPickupPoint,
                NAVIGATION_SOURCE to navigationSource,
                ORDER_DIET_ID to orderDietId,
                USER_DATA to userData,
                MENU_TYPE to menuType
            )
        }
    }
}
