/*
 * Runs the delivery-address form screen. A view-model state flow is drawn into a recycler of
 * dynamic address fields, fixed building and delivery inputs, two spinners, a Google map pin and
 * an optional user-data form. One-shot view-model events become dialogs, toasts, errors and
 * navigation. User edits go back to the view model through adapter callbacks, text watchers,
 * spinner listeners and marker drags, and the fragment builds the address model and the save
 * request itself. The mode is add or edit depending only on whether an address came in the
 * arguments, and having a session decides between saving the address and going on to the next
 * order step.
 */
package pl.garrofen.feature.deliveryaddress.ui.details

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.binaryfork.spanny.Spanny
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.webview.ProgressWebView
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentDeliveryAddressDetailsBinding
import pl.garrofen.databinding.ItemComboboxItemBinding
import pl.garrofen.databinding.ItemTextInputAutocompleteBinding
import pl.garrofen.databinding.ItemTextInputBinding
import pl.garrofen.databinding.LayoutUserExistsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressFragmentDirections
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.callingcode.CallingCodeAdapter
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeature
import pl.garrofen.feature.common.extensions.bitmapDescriptorFromVector
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.common.extensions.getInputText as getLayoutInputText
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.common.extensions.selectSpinnerItemByValue
import pl.garrofen.feature.common.extensions.setInputText
import pl.garrofen.feature.common.extensions.toast
import pl.garrofen.feature.common.getStyledMapAsync
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.deliveryaddress.ui.CustomSupportMapFragment
import pl.garrofen.feature.deliveryaddress.ui.adapter.AutoCompleteFieldType
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressComboBoxViewHolder
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressListAdapter
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressTextInputAutocompleteViewHolder
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressTextInputViewHolder
import pl.garrofen.feature.deliveryaddress.ui.adapter.TextInputAutoCompleteType
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsViewModel.DeliveryAddressDetailsEvent
import pl.garrofen.feature.deliveryaddress.ui.details.adapter.SpinnerDeliveryHourAdapter
import pl.garrofen.feature.deliveryaddress.ui.details.adapter.SpinnerDeliveryTypesAdapter
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryAddressRequest
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryArea
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.feature.orderdetails.ui.OrderDetailsActivity
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.adapter.arrayItemSelectedListener
import pl.garrofen.utils.afterTextChangedDebounce
import pl.garrofen.utils.connectInputEndToStartOfGuideline
import pl.garrofen.utils.connectInputStartToEndOfGuideline
import pl.garrofen.utils.connectInputToEndOfParent
import pl.garrofen.utils.connectInputToStartOfParent
import pl.garrofen.utils.connectToTopOfParent
import pl.garrofen.utils.getInputText
import pl.garrofen.utils.requireEditText
import pl.garrofen.utils.validator.FormValidation
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class DeliveryAddressDetailsFragment : Hilt_DeliveryAddressDetailsFragment(),
    ViewLifecycleOwner {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var deliveryAddressFeature: DeliveryAddressFeature

    @Inject
    lateinit var deliveryTypeFeature: DeliveryTypeFeature

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    /**
     * The binding is created by the delegate and handed out as the root view in onCreateView, so
     * every later binding access assumes the view exists.
     */
    private val binding: FragmentDeliveryAddressDetailsBinding by viewBinding(
        FragmentDeliveryAddressDetailsBinding::inflate
    )
    /**
     * The view model is scoped to this fragment, so its state and event flows outlive view
     * recreation while the collectors below are tied to the view lifecycle.
     */
    private val viewModel: DeliveryAddressDetailsViewModel by viewModels()
    /**
     * Read lazily from the navigation arguments. A null value means a new address is being added,
     * and this one value drives both fragmentContentMode and all the prefilling from arguments.
     */
    private val deliveryAddressArgs: UiDeliveryAddress? by lazy {
        DeliveryAddressDetailsFragmentArgs.fromBundle(requireArguments()).selectedDeliveryAddress
    }
    /**
     * Only ADD or EDIT is ever chosen here, and because it is lazy the mode is fixed for the life
     * of the fragment instance.
     */
    private val fragmentContentMode: DeliveryAddressContentMode by lazy {
        if (deliveryAddressArgs == null) {
            DeliveryAddressContentMode.ADD
        } else {
            DeliveryAddressContentMode.EDIT
        }
    }

    /**
     * The place spinner lists the delivery types the injected feature supplies, and
     * getDeliveryAddressFromInput casts its selected item straight to DeliveryType.
     */
    private val deliveryPlacesSpinnerAdapter: SpinnerDeliveryTypesAdapter by lazy {
        SpinnerDeliveryTypesAdapter(requireContext(), deliveryTypeFeature.deliveryTypes)
    }
    /**
     * Starts with a single placeholder hour so the spinner has an entry before the first state
     * emission, which clears the adapter and refills it from uiState.deliveryHoursList.
     */
    private val deliveryTimesSpinnerAdapter: SpinnerDeliveryHourAdapter by lazy {
        SpinnerDeliveryHourAdapter(requireContext(), mutableListOf(DEFAULT_DELIVERY_TIME))
    }
    /**
     * Created on the first autocomplete request. The Places SDK has to be initialized in the
     * process before createClient is called.
     */
    private val placesClient: PlacesClient by lazy {
        Places.createClient(requireContext())
    }
    /**
     * Maps each fixed building input enum to its layout. It is filled in setupInputs and then read
     * by the text watchers and by showInputsErrors, so setupInputs must run before either.
     */
    private lateinit var inputs: Map<DeliveryAddressInputs, TextInputLayout>
    private lateinit var recyclerViewAdapter: DeliveryAddressListAdapter
    /**
     * Holds the last map handed to the marker callback and is cleared in onDestroyView so the map
     * is not kept after the view is gone.
     */
    private var map: GoogleMap? = null
    /**
     * Checked first when an area is needed for the request. When it is null, the area is taken
     * from the city autocomplete item through getEnteredDeliveryArea.
     */
    private var selectedDeliveryArea: UiDeliveryArea? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view-binding delegate inflates the layout, so the inflater and container passed in
        // are not used here.
        return binding.root
    }

    /**
     * The order of calls matters: the recycler adapter and the inputs map are created before
     * observeUiState and observeEvents start collecting, because both collectors use them. The
     * mode is sent to the view model before the static visibility helpers read uiState.value, and
     * the delivery areas are fetched only after every listener is in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupSpinnersAdapter()
        setupInputs()
        observeUiState()
        observeEvents()
        viewModel.activateUiMode(fragmentContentMode)
        viewModel.setParentComponentsRootVisibility()
        styleViews()
        setupChangeDeliveryAddressListener()
        setupInputListeners()
        setupSaveButton()
        setupBottomInfo()
        setupValidateBasicAddressButton()
        setupDeliveryHours()
        setupSpinnerHeaders()
        setupContentModeSpecifics()
        setupStaticInputsVisibility()
        setupFeatureSpecifics()
        viewModel.getDeliveryAreaList()
        setupCallingCodesSpinner()
        setupUserDataForm()
    }

    override fun onDestroyView() {
        // Drops the map reference before the view is torn down. Any later marker rendering gets a
        // fresh map from the map fragment's async callback.
        map = null
        super.onDestroyView()
    }

    /**
     * Runs on every state emission for as long as the view lifecycle lasts, so everything here
     * must be safe to repeat. It re-sets visibilities, refills the hour spinner and triggers map
     * set-up each time.
     */
    private fun observeUiState() {
        viewModel.uiState.onEach { uiState ->
            recyclerViewAdapter.submitList(uiState.items)
            // Sends the basic-layout flag back to the view model on each emission, so whatever
            // that call changes must not produce an endless loop of new states.
            viewModel.handleBasicLayout(uiState.basicLayoutEnabled)
            binding.validateBasicAddressButton.apply {
                isVisible = uiState.basicLayoutEnabled
            }
            // The validate button can be tapped only while the state reports no field errors.
            binding.validateBasicAddressButton.isEnabled = uiState.areAllErrorsNull
            binding.changeDeliveryAddress.root.isVisible = uiState.detailsLayoutVisible
            // With a session only the regular save button appears. Without a session, the separate
            // save section, its divider and the separator appear instead.
            binding.saveButton.isVisible = uiState.detailsLayoutVisible && viewModel.hasSession()
            binding.saveAddressButtonNoSessionSection.isVisible =
                uiState.detailsLayoutVisible && !viewModel.hasSession()
            binding.bottomDivider.isVisible = uiState.detailsLayoutVisible && !viewModel.hasSession()
            binding.separator.isVisible = uiState.detailsLayoutVisible && !viewModel.hasSession()
            // With a session the inputs follow detailsLayoutVisible alone. Without one they also
            // need a navigation source other than ORDER_DIET, so a guest ordering a diet never
            // sees these inputs.
            val isDeliveryFormVisible = when {
                !viewModel.hasSession().not() -> uiState.detailsLayoutVisible
                uiState.detailsLayoutVisible
                        && viewModel.navigationSource != DeliveryMethodNavigationSource.ORDER_DIET -> true

                else -> false
            }
            binding.deliveryAddressInputs.root.isVisible = isDeliveryFormVisible
            binding.detailsLayoutBottomDivider.isVisible = isDeliveryFormVisible
            handleMapInit(uiState.detailsLayoutVisible)
            // The adapter is cleared and refilled on every emission, which removes the startup
            // placeholder. The selection is then restored by id: for hour ids [5, 7, 9] and a
            // selected id of 7, indexOf gives 1 and the spinner selects position 1. An id that is
            // not in the list gives -1 and leaves the selection alone.
            val adapter = deliveryTimesSpinnerAdapter
            adapter.clear()
            adapter.addAll(uiState.deliveryHoursList)
            uiState.selectedDeliveryHoursId?.let { hoursId ->
                val listOfIds = uiState.deliveryHoursList.map { it.deliveryHourId }
                val indexOfHoursId = listOfIds.indexOf(hoursId)
                if (indexOfHoursId != -1)
                    binding.deliveryAddressInputs.deliveryTimesSpinner.setSelection(indexOfHoursId)
            }
            // The read-only formatted address is shown only to users without a session who are
            // past the basic layout, when the recycler of address fields is hidden.
            binding.formattedAddressContainer.isVisible =
                viewModel.hasSession().not() && (uiState.basicLayoutEnabled.not())
            binding.formattedAddress.text = uiState.formattedAddress.orEmpty()
            binding.recyclerView.isVisible = viewModel.hasSession() || uiState.basicLayoutEnabled
            // Replaces the visibility set earlier in this block, so the change-address row appears
            // only when the details are visible and a session exists.
            binding.changeDeliveryAddress.root.isVisible =
                uiState.detailsLayoutVisible && viewModel.hasSession()
            // The user-data form stays hidden during the basic layout even when the state asks for
            // it. The company name and the second company field follow the checkbox state.
            binding.userDataLayout.root.isVisible =
                uiState.userDataLayoutVisible && !uiState.basicLayoutEnabled
            binding.userDataLayout.phoneNumberInput.hint =
                getString(deliveryAddressFeature.userPhoneText)
            binding.userDataLayout.phonePrefixInfo.isVisible =
                deliveryAddressFeature.isPhonePrefixInfoVisible()
            binding.userDataLayout.companyCheckBox.isChecked = uiState.companyCheckboxSelected
            binding.userDataLayout.companyNameInput.isVisible = uiState.companyCheckboxSelected
            binding.userDataLayout.nipNumberInput.isVisible = uiState.companyCheckboxSelected
            // Both view-model calls run on every emission with the current details flag, and the
            // info text comes back as a SetupInfoDeliveryAddress event.
            viewModel.setupInfoDeliveryAddress(uiState.detailsLayoutVisible)
            viewModel.setTabLayoutVisibility(uiState.detailsLayoutVisible)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Handles one-shot events from the view model on the view lifecycle scope. Each branch either
     * draws something, starts a Places query, shows a dialog or navigates, and several navigation
     * branches use the parent fragment's controller.
     */
    private fun observeEvents() {
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                is DeliveryAddressDetailsEvent.CompleteDeliveryAddressStateChange -> {
                    completeDeliveryAddressStateChange(
                        data = event.data,
                        mode = event.mode
                    )
                }

                is DeliveryAddressDetailsEvent.RenderValidations -> renderValidations(event.data)
                is DeliveryAddressDetailsViewModel.DeliveryAddressDetailsEvent.DisableButtonIfArgsEqualsInputs -> {
                    // Event the view model sends so that, in edit mode, the save button is checked
                    // again against the original address.
                    checkAndDisableSaveButton()
                }

                is DeliveryAddressDetailsEvent.RenderBottomInfoTimes -> renderBottomInfoTimes(event.infoDeliveryHours)
                is DeliveryAddressDetailsEvent.RenderBottomInfoPlace -> renderBottomInfoPlace(event.infoDeliveryPlace)
                is DeliveryAddressDetailsEvent.RenderMarker -> renderMarker(event.latitude, event.longitude)
                is DeliveryAddressDetailsEvent.RenderProgressBar -> renderProgressBar(
                    event.isVisible
                )

                is DeliveryAddressDetailsEvent.ShowError -> renderError(event.exception)
                is DeliveryAddressDetailsEvent.SetInputsFromArgs -> setInputsTextFromArgs()
                is DeliveryAddressDetailsEvent.SetupPlacesClientListeners -> setupPlacesClientListeners(
                    event.item,
                    event.typeOfPlaces,
                    event.countryCode
                )

                is DeliveryAddressDetailsEvent.SetupInfoDeliveryAddress -> setupDeliveryAddressInfo(event.infoDeliveryAddress)
                // The Show and Navigate branches without "is" match object events, while
                // data-carrying events are matched by type.
                DeliveryAddressDetailsEvent.ShowAccountExistsDialog -> showAccountExistsDialog()
                DeliveryAddressDetailsEvent.NavigateToLogin -> navigateToLogin()
                is DeliveryAddressDetailsEvent.RenderUserDataFormValidationErrors -> renderUserDataFormValidationErrors(
                    event.validationErrors
                )

                is DeliveryAddressDetailsEvent.MakeErrorStringRes -> errorHandler.makeError(event.cause)
                is DeliveryAddressDetailsEvent.MakeError -> errorHandler.makeError(event.cause)
                is DeliveryAddressDetailsEvent.NavigateToAddToCartConfirmation -> {
                    navigateToAddToCartConfirmation(event.orderDietId)
                }

                DeliveryAddressDetailsEvent.NavigateToDietConfiguration -> navigateToDietConfiguration()
                DeliveryAddressDetailsEvent.NavigateToAlaCarteSelection -> navigateToAlaCarteSelection()
                // Runs the same basic-address validation as the validate button. The localized
                // select label is passed here, as it is to every view-model call that builds or
                // reads the form items.
                DeliveryAddressDetailsEvent.ValidateDynamicForm -> viewModel.handleBasicAddressValidation(
                    getString(R.string.globalselect)
                )

                DeliveryAddressDetailsEvent.NavigateToChooseCaloric -> navigateToChooseCaloricFragment()
                DeliveryAddressDetailsEvent.NavigateUp -> {
                    navigateUp()
                }

                DeliveryAddressDetailsEvent.NavigateToOrderSummary -> navigateToOrderSummary()
                DeliveryAddressDetailsEvent.GoToNextStep -> {
                    // Runs the same save path as a tap on either save button, including its
                    // keyboard hiding and button disabling.
                    onSaveButtonClicked()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Applies the injected theme colors to every fixed view. The recycler items style themselves
     * through the styleProvider given to their view holders.
     */
    private fun styleViews() = with(binding) {
        with(styleProvider) {
            listOf(
                userDataLayout.firstNameInput,
                userDataLayout.lastNameInput,
                userDataLayout.emailInput,
                userDataLayout.phoneNumberInput,
                userDataLayout.companyNameInput,
                userDataLayout.nipNumberInput
            )
                .forEach { styleTextInputLayout(it) }
            styleCheckBox(userDataLayout.companyCheckBox)
            styleToolbar(toolbar)
            styleProgressBar(progressBar)
            styleButtonColorState(saveButton)
            styleButtonColorState(saveAddressButtonNoSession)
            styleTextInputLayout(deliveryAddressInputs.staircaseInput)
            styleTextInputLayout(deliveryAddressInputs.floorInput)
            styleTextInputLayout(deliveryAddressInputs.staircaseCodeInput)
            styleTextInputLayout(deliveryAddressInputs.gateCodeInput)
            styleTextInputLayout(deliveryAddressInputs.additionalInformationInput)
            styleDrawableWithMainColor(deliveryAddressInputs.deliveryTimesSpinnerIcon)
            styleDrawableWithMainColor(deliveryAddressInputs.deliveryPlacesSpinnerIcon)
            styleTextViewWithMainColor(deliveryAddressInputs.deliveryTimesSpinnerHeader)
            styleTextViewWithMainColor(deliveryAddressInputs.deliveryPlacesSpinnerHeader)
            styleSpinnerWhiteBackground(deliveryAddressInputs.deliveryPlacesSpinner)
            styleSpinnerWhiteBackground(deliveryAddressInputs.deliveryTimesSpinner)
            styleButtonColorState(validateBasicAddressButton)
            styleTextViewWithMainColor(changeDeliveryAddress.changeAddressTextView)
            styleDrawableWithMainColor(changeDeliveryAddress.changeAddressImageView)
            // Both info web views get the rounded, tinted background built by the extension at the
            // end of the class.
            mapInfo.styleWebViewBackgroundColor()
            infoDeliveryAddress.styleWebViewBackgroundColor()
            styleDrawableWithMainColor(pin)
            styleTextViewWithMainColor(deliveryRegionText)
            changeDeliveryAddressButton.setTextColor(mainColor)
            changeDeliveryAddressButton.strokeColor = ColorStateList.valueOf(mainColor)
        }
    }

    private fun setupRecyclerView() {
        // Each of the three item view-holder kinds sends user changes straight to a view-model
        // handler, so the recycler stays a pure renderer of uiState.items. The combo box callback
        // also passes the localized select label along with the chosen option.
        recyclerViewAdapter = DeliveryAddressListAdapter(
            textInputFactory = { parent ->
                DeliveryAddressTextInputViewHolder(
                    context = requireContext(),
                    binding = ItemTextInputBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    styleProvider = styleProvider,
                    onTextChanged = viewModel::handleTextInputTextChange
                )
            },
            textInputAutocompleteFactory = { parent ->
                DeliveryAddressTextInputAutocompleteViewHolder(
                    context = requireContext(),
                    binding = ItemTextInputAutocompleteBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    appPreferences = appPreferences,
                    styleProvider = styleProvider,
                    onTextChange = viewModel::handleTextInputAutocompleteTextChange,
                    textInputAutoCompleteType = TextInputAutoCompleteType.DELIVERY_ADDRESS,
                    onDeliveryAreaCitySelected = viewModel::handleDeliveryAreaCitySelected,
                )
            },
            comboBoxFactory = { parent ->
                DeliveryAddressComboBoxViewHolder(
                    context = requireContext(),
                    binding = ItemComboboxItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    styleProvider = styleProvider,
                    onOptionSelected = { viewModel.handleComboBoxChange(it, getString(R.string.globalselect)) }
                )
            }
        )
        binding.recyclerView.apply {
            adapter = recyclerViewAdapter
            // The list is resubmitted on every state emission, and with no animator the changed
            // rows are redrawn without animation.
            itemAnimator = null
        }
    }

    private fun setupSpinnersAdapter() {
        with(binding.deliveryAddressInputs) {
            deliveryPlacesSpinner.adapter = deliveryPlacesSpinnerAdapter
            deliveryTimesSpinner.adapter = deliveryTimesSpinnerAdapter
        }
    }

    private fun setupInputs() {
        with(binding.deliveryAddressInputs) {
            // associateWith over every enum value combined with an exhaustive when means that a
            // new DeliveryAddressInputs constant will not compile until it is mapped to a layout
            // here.
            inputs = DeliveryAddressInputs.values()
                .associateWith { input ->
                    when (input) {
                        DeliveryAddressInputs.STAIRCASE -> staircaseInput
                        DeliveryAddressInputs.FLOOR -> floorInput
                        DeliveryAddressInputs.STAIRCASE_CODE -> staircaseCodeInput
                        DeliveryAddressInputs.GATE_CODE -> gateCodeInput
                        DeliveryAddressInputs.ADDITIONAL_INFORMATION -> additionalInformationInput
                    }
                }
        }
    }

    /**
     * Both the row inside the details and the separate button start the same view-model
     * change-address flow.
     */
    private fun setupChangeDeliveryAddressListener() {
        binding.changeDeliveryAddress.root.setOnClickListener {
            viewModel.handleChangeDeliveryAddress()
        }

        binding.changeDeliveryAddressButton.setOnClickListener {
            viewModel.handleChangeDeliveryAddress()
        }
    }

    /**
     * Every change to a fixed building input is sent to the view model as the full current text.
     * Only afterTextChanged is used, and the other two callbacks exist because TextWatcher
     * requires them.
     */
    private fun setupInputListeners() = with(binding.deliveryAddressInputs) {
        inputs.forEach { entry ->
            entry.value.requireEditText().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // The view model gets the change first, and then edit mode compares the form
                    // with the original address to enable or disable saving.
                    viewModel.onInputFinished(entry.key, s.toString())
                    checkAndDisableSaveButton()
                }
            })
        }
        // A change of place affects only whether edit mode has changed anything. The place is read
        // back later from the spinner itself.
        deliveryPlacesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                checkAndDisableSaveButton()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // A change of hour both re-checks the save button and records the chosen UiDeliveryHour in
        // the view model, taken from the adapter at the selected position.
        deliveryTimesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                checkAndDisableSaveButton()
                viewModel.handleDeliveryHoursSelected(
                    deliveryTimesSpinnerAdapter.getItem(position)
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun setupSaveButton() {
        binding.saveButton.setOnClickListener {
            onSaveButtonClicked()
        }
        binding.saveAddressButtonNoSession.setOnClickListener {
            onSaveButtonClicked()
        }
    }

    /**
     * Builds the request from the form and sends it through one of two paths: with a session it
     * adds or edits the saved address, without one it moves the order forward with the address,
     * the typed user data and the delivery area.
     */
    private fun onSaveButtonClicked() {
        hideSoftKeyboard()
        // Both buttons are disabled before any check, so an early return below leaves them
        // disabled until renderValidations, renderProgressBar or a user-data text listener enables
        // them again.
        binding.saveButton.isEnabled = false
        binding.saveAddressButtonNoSession.isEnabled = false
        // Returns when no delivery area can be resolved. prepareDeliveryAddressRequest has already
        // shown a generic error by then.
        val address = prepareDeliveryAddressRequest() ?: return

        val userDataInputFields = getUserDataFormInputFields()

        // The view model validates the user-data layouts, and on failure it stops here.
        if (!viewModel.isUserDataFormValid(userDataInputFields)) return

        // Turns the layouts into a map from field to entered text, which is what goToNextOrderStep
        // takes.
        val userData = userDataInputFields.mapValues { (_, inputField) ->
            inputField.getInputText()
        }

        when (fragmentContentMode) {
            DeliveryAddressContentMode.ADD -> {
                if (viewModel.hasSession()) {
                    viewModel.addDeliveryAddress(address)
                } else {
                    viewModel.goToNextOrderStep(
                        address,
                        userData,
                        selectedDeliveryArea ?: getEnteredDeliveryArea()
                    )
                }
            }

            DeliveryAddressContentMode.DELETE -> null
            DeliveryAddressContentMode.EDIT -> {
                if (viewModel.hasSession()) {
                    viewModel.editDeliveryAddress(address)
                } else {
                    viewModel.goToNextOrderStep(
                        address,
                        userData,
                        selectedDeliveryArea ?: getEnteredDeliveryArea()
                    )
                }
            }
        }
    }

    /**
     * Both info web views start hidden. The view model then decides whether to send the
     * RenderBottomInfo events that show them with text.
     */
    private fun setupBottomInfo() = with(binding.deliveryAddressInputs) {
        bottomInfoDeliveryPlace.visibility = View.GONE
        bottomInfoDeliveryTimes.visibility = View.GONE
        viewModel.verifyAndDisplayBottomInfo()
    }

    private fun setupValidateBasicAddressButton() {
        binding.validateBasicAddressButton.setOnClickListener {
            hideSoftKeyboard()
            viewModel.handleBasicAddressValidation(getString(R.string.globalselect))
        }
    }

    /**
     * Only for an existing address while a session exists. The stored hour list goes to the view
     * model, and the selected hour is the entry whose id matches the address's deliveryHourId, or
     * null when no entry matches.
     */
    private fun setupDeliveryHours() {
        if (deliveryAddressArgs == null || !viewModel.hasSession()) return
        viewModel.setDeliveryHours(
            deliveryHourList = deliveryAddressArgs!!.deliveryHoursList,
            selectedHours = deliveryAddressArgs!!.deliveryHoursList.find { uiDeliveryHour ->
                uiDeliveryHour.deliveryHourId == deliveryAddressArgs!!.deliveryHourId
            }
        )
    }

    /**
     * required_template wraps each localized label, and the same template is used for the
     * user-data hints further down.
     */
    private fun setupSpinnerHeaders() = with(binding.deliveryAddressInputs) {
        deliveryTimesSpinnerHeader.text = getString(
            R.string.required_template, requireContext().getString(
                R.string.addresspreferredDeliveryHours
            )
        )
        deliveryPlacesSpinnerHeader.text = getString(
            R.string.required_template, requireContext().getString(
                R.string.addressplaceOfDelivery
            )
        )
    }

    /**
     * The toolbar is shown only with a session. The mode then sets its title, actions and save
     * label, and edit mode also preselects the spinners from the arguments.
     */
    private fun setupContentModeSpecifics() {
        binding.toolbar.isVisible = viewModel.hasSession()
        when (fragmentContentMode) {
            DeliveryAddressContentMode.ADD -> {
                setupAddDeliveryAddressToolbar()
                binding.saveButton.text = getString(R.string.globaladd)
            }

            DeliveryAddressContentMode.EDIT -> {
                setupEditDeliveryAddressToolbar()
                binding.saveButton.text = getString(R.string.globalsave)
                setSpinnerSelectedItem()
            }

            DeliveryAddressContentMode.DELETE -> {
                return
            }
        }
    }

    private fun setupAddDeliveryAddressToolbar() {
        binding.toolbar.apply {
            setToolbarTitle(getString(R.string.addressnewAddress))
            setRightActionIconAndSetVisible(R.drawable.ic_close)
            // In add mode the right-hand close action is the only way out of the toolbar.
            setOnRightActionClick(::hideKeyboardAndNavigateUp)
        }
    }

    private fun setupEditDeliveryAddressToolbar() {
        binding.toolbar.apply {
            setToolbarTitle(getString(R.string.addresseditAddress))
            setLeftActionIcon(R.drawable.ic_toolbar_back_filled)
            setOnLeftActionClick(::hideKeyboardAndNavigateUp)
            setRightActionIconAndSetVisible(R.drawable.ic_delete)
            // The delete action opens a confirmation first, and the address is deleted only from
            // the dialog's positive button.
            setOnRightActionClick {
                openConfirmDeleteDialog()
                hideSoftKeyboard()
            }
        }
    }

    private fun setSpinnerSelectedItem() = with(binding.deliveryAddressInputs) {
        // The hour spinner is refilled with the address's own stored list and then selected by a
        // UiDeliveryHour built from the address's id, times and day fields, so a match depends on
        // how UiDeliveryHour compares values.
        if (viewModel.hasSession()) deliveryAddressArgs?.let { // do not set time if there is no session
            deliveryTimesSpinnerAdapter.apply {
                clear()
                addAll(it.deliveryHoursList)
            }
            deliveryTimesSpinner.selectSpinnerItemByValue(
                value = UiDeliveryHour(
                    it.deliveryHourId,
                    it.deliveryTimes,
                    it.deliveryDay,
                )
            )
        }
        // The place is preselected whether or not a session exists.
        deliveryAddressArgs?.let {
            deliveryPlacesSpinner.selectSpinnerItemByValue(it.deliveryPlace)
        }
    }

    /**
     * The feature object gets all five delivery-time views and may change them further after the
     * visibility pass. The view model then logs the form events.
     */
    private fun setupFeatureSpecifics() {
        deliveryAddressFeature.handleDeliveryTimesSpinnerUi(
            binding.deliveryAddressInputs.deliveryTimesDivider,
            binding.deliveryAddressInputs.deliveryTimesSpinnerIcon,
            binding.deliveryAddressInputs.deliveryTimesSpinnerHeader,
            binding.deliveryAddressInputs.deliveryTimesSpinner,
            binding.deliveryAddressInputs.bottomInfoDeliveryTimes
        )
        viewModel.logAddressFormEvents()
    }

    /**
     * These helpers read uiState.value once, when the view is created, so later changes to the
     * show flags do not reapply this visibility.
     */
    private fun setupStaticInputsVisibility() {
        handleBuildingDataInputsVisibility()
        handleDeliveryHoursVisibility()
        handleDeliveryPlaceVisibility()
        handleAdditionalInfoVisibility()
    }

    private fun handleBuildingDataInputsVisibility() {
        binding.deliveryAddressInputs.apply {
            staircaseInput.isVisible = viewModel.uiState.value.showStaircaseOnAddressForm
            floorInput.isVisible = viewModel.uiState.value.showFloorOnAddressForm
            staircaseCodeInput.isVisible = viewModel.uiState.value.showStaircaseCodeOnAddressForm
            gateCodeInput.isVisible = viewModel.uiState.value.showGateCodeOnAddressForm
        }
        handleBuildingDataInputsLayoutChanges()
    }

    /**
     * Re-anchors building inputs in buildingInputs for certain mixes of the four show flags.
     * Staircase and staircase code are only ever stretched to the parent's end, and floor and gate
     * code to its start. When only floor is shown, floor is tied to the parent's start. When
     * staircase, floor and staircase code are shown, staircase code is tied to the parent's end.
     * Any combination not matched below keeps the constraints from the layout file.
     */
    private fun handleBuildingDataInputsLayoutChanges() {
        val deliveryAddressInputs = binding.deliveryAddressInputs
        val uiState = viewModel.uiState.value
        // Cases with exactly one visible input come first: staircase and staircase code are
        // stretched toward the end, and floor and gate code toward the start.
        if (uiState.showStaircaseOnAddressForm &&
            !uiState.showFloorOnAddressForm &&
            !uiState.showStaircaseCodeOnAddressForm &&
            !uiState.showGateCodeOnAddressForm
        ) {
            deliveryAddressInputs.staircaseInput.connectInputToEndOfParent(deliveryAddressInputs.buildingInputs)
        }
        if (!uiState.showStaircaseOnAddressForm &&
            uiState.showFloorOnAddressForm &&
            !uiState.showStaircaseCodeOnAddressForm &&
            !uiState.showGateCodeOnAddressForm
        ) {
            deliveryAddressInputs.floorInput.connectInputToStartOfParent(deliveryAddressInputs.buildingInputs)
        }
        if (!uiState.showStaircaseOnAddressForm &&
            !uiState.showFloorOnAddressForm &&
            uiState.showStaircaseCodeOnAddressForm &&
            !uiState.showGateCodeOnAddressForm
        ) {
            deliveryAddressInputs.staircaseCodeInput.connectInputToEndOfParent(deliveryAddressInputs.buildingInputs)
        }
        if (!uiState.showStaircaseOnAddressForm &&
            !uiState.showFloorOnAddressForm &&
            !uiState.showStaircaseCodeOnAddressForm &&
            uiState.showGateCodeOnAddressForm
        ) {
            deliveryAddressInputs.gateCodeInput.connectInputToStartOfParent(deliveryAddressInputs.buildingInputs)
        }
        // Cases with three visible inputs follow. The input among the three that is missing its
        // usual neighbour is stretched across the row it is in.
        if (uiState.showStaircaseOnAddressForm &&
            uiState.showFloorOnAddressForm &&
            uiState.showStaircaseCodeOnAddressForm &&
            !uiState.showGateCodeOnAddressForm
        ) {
            deliveryAddressInputs.staircaseCodeInput.connectInputToEndOfParent(deliveryAddressInputs.buildingInputs)
        }
        if (uiState.showStaircaseOnAddressForm &&
            uiState.showFloorOnAddressForm &&
            !uiState.showStaircaseCodeOnAddressForm &&
            uiState.showGateCodeOnAddressForm
        ) {
            deliveryAddressInputs.gateCodeInput.connectInputToStartOfParent(deliveryAddressInputs.buildingInputs)
        }
        if (uiState.showStaircaseOnAddressForm &&
            !uiState.showFloorOnAddressForm &&
            uiState.showStaircaseCodeOnAddressForm &&
            uiState.showGateCodeOnAddressForm
        ) {
            deliveryAddressInputs.staircaseCodeInput.connectInputToEndOfParent(deliveryAddressInputs.buildingInputs)
        }
        if (!uiState.showStaircaseOnAddressForm &&
            uiState.showFloorOnAddressForm &&
            uiState.showStaircaseCodeOnAddressForm &&
            uiState.showGateCodeOnAddressForm
        ) {
            deliveryAddressInputs.gateCodeInput.connectInputToStartOfParent(deliveryAddressInputs.buildingInputs)
        }
        // With only staircase and staircase code shown, staircase code moves to the top of the
        // container and spans from the guideline to the parent's end.
        if (uiState.showStaircaseOnAddressForm &&
            !uiState.showFloorOnAddressForm &&
            uiState.showStaircaseCodeOnAddressForm &&
            !uiState.showGateCodeOnAddressForm
        ) {
            deliveryAddressInputs.staircaseCodeInput.connectInputStartToEndOfGuideline(
                begin = deliveryAddressInputs.guideline,
                parent = deliveryAddressInputs.buildingInputs
            )
            deliveryAddressInputs.staircaseCodeInput.connectInputToEndOfParent(deliveryAddressInputs.buildingInputs)
            deliveryAddressInputs.staircaseCodeInput.connectToTopOfParent(deliveryAddressInputs.buildingInputs)
        }
        // With only floor and gate code shown, gate code moves to the top of the container and
        // spans from the parent's start to the guideline.
        if (!uiState.showStaircaseOnAddressForm &&
            uiState.showFloorOnAddressForm &&
            !uiState.showStaircaseCodeOnAddressForm &&
            uiState.showGateCodeOnAddressForm
        ) {
            deliveryAddressInputs.gateCodeInput.connectInputToStartOfParent(deliveryAddressInputs.buildingInputs)
            deliveryAddressInputs.gateCodeInput.connectToTopOfParent(deliveryAddressInputs.buildingInputs)
            deliveryAddressInputs.gateCodeInput.connectInputEndToStartOfGuideline(
                end = deliveryAddressInputs.guideline,
                parent = deliveryAddressInputs.buildingInputs
            )
        }
    }

    private fun handleDeliveryHoursVisibility() {
        binding.deliveryAddressInputs.apply {
            val uiState = viewModel.uiState
            deliveryTimesSpinnerHeader.isVisible = uiState.value.showDeliveryHoursOnAddressForm
            deliveryTimesSpinner.isVisible = uiState.value.showDeliveryHoursOnAddressForm
            deliveryTimesSpinnerIcon.isVisible = uiState.value.showDeliveryHoursOnAddressForm
            deliveryTimesDivider.isVisible = uiState.value.showDeliveryHoursOnAddressForm
            // The info under the hours spinner needs both the show flag and non-blank info text.
            // For example, an empty string keeps it hidden even when hours are shown.
            bottomInfoDeliveryTimes.isVisible = uiState.value.run {
                showDeliveryHoursOnAddressForm && infoDeliveryHours.isNotBlank()
            }
        }
    }

    private fun handleDeliveryPlaceVisibility() {
        binding.deliveryAddressInputs.apply {
            val uiState = viewModel.uiState
            deliveryPlacesSpinnerHeader.isVisible =
                uiState.value.showPlaceOfDeliveryOnAddressForm
            deliveryPlacesSpinner.isVisible = uiState.value.showPlaceOfDeliveryOnAddressForm
            deliveryPlacesSpinnerIcon.isVisible =
                uiState.value.showPlaceOfDeliveryOnAddressForm
            deliveryPlacesDivider.isVisible = uiState.value.showPlaceOfDeliveryOnAddressForm
            bottomInfoDeliveryPlace.isVisible = uiState.value.run {
                showPlaceOfDeliveryOnAddressForm && infoDeliveryPlace.isNotBlank()
            }
        }
    }

    /**
     * The note input's visibility follows its flag, and its hint text comes from a string resource
     * the feature object picks.
     */
    private fun handleAdditionalInfoVisibility() = with(binding.deliveryAddressInputs) {
        additionalInformationInput.isVisible = viewModel.uiState.value.showNoteOnAddressForm
        additionalInformationInput.hint =
            getString(deliveryAddressFeature.additionalInformationText)
    }

    /**
     * Runs on every state emission. The map child fragment is looked up each time and shown only
     * for manual location when the details are visible, and it is hidden in every other case. A
     * null map fragment makes every step here do nothing.
     */
    private fun handleMapInit(detailsLayoutVisible: Boolean) {
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as CustomSupportMapFragment?

        val view = mapFragment?.view

        val manualDeliveryAddressLocation = viewModel.uiState.value.manualDeliveryAddressLocation
        if (manualDeliveryAddressLocation && detailsLayoutVisible) {
            view?.isVisible = true
            // A touch listener is set again each time the styled map is delivered. It makes
            // contentLayout stop intercepting the gesture so the map can be dragged instead of the
            // page scrolling.
            mapFragment?.getStyledMapAsync { _ ->
                // Keeps the scrolling container from taking over touches made on the map
                val mapWrapperLayout = childFragmentManager
                    .findFragmentById(R.id.map) as CustomSupportMapFragment?

                mapWrapperLayout?.setOnTouchListener(object : CustomSupportMapFragment.OnTouchListener {
                    override fun onTouch() {
                        binding.contentLayout.requestDisallowInterceptTouchEvent(true)
                    }
                })
            }
        } else {
            view?.isVisible = false
        }
        binding.mapInfo.apply {
            // The map hint appears for manual location with the details visible, always in add
            // mode, and in edit mode only when shouldDisplayMapInfoInEditMode is set.
            visibility = if (viewModel.uiState.value.manualDeliveryAddressLocation &&
                ((fragmentContentMode == DeliveryAddressContentMode.ADD) ||
                        (fragmentContentMode == DeliveryAddressContentMode.EDIT &&
                                viewModel.uiState.value.shouldDisplayMapInfoInEditMode)) &&
                detailsLayoutVisible
            ) {
                View.VISIBLE
            } else View.GONE
            // The hint text is written and the web view's loading indicator stopped on every call,
            // even when the hint ends up hidden.
            setContentCenter(context.getString(deliveryAddressFeature.dragAddressMarkerInfo))
            stopLoading()
        }
    }

    /**
     * Ends an add, delete or edit action the view model reported. Add and delete show a toast and
     * leave the screen. Edit shows a dialog built from the returned text, but a null value makes
     * it do nothing, so the screen stays open.
     */
    private fun completeDeliveryAddressStateChange(
        data: String?,
        mode: DeliveryAddressContentMode
    ) {
        when (mode) {
            DeliveryAddressContentMode.ADD -> {
                makeSuccessToastAndNavigateUp(R.string.addressdeliveryAddressAdded)
            }

            DeliveryAddressContentMode.DELETE -> {
                makeSuccessToastAndNavigateUp(R.string.addressdeleteDeliveryAddressSuccess)
            }

            DeliveryAddressContentMode.EDIT -> {
                data?.let {
                    makeSuccessDialogAndNavigateUp(data)
                }
            }
        }
    }

    /**
     * Shows each field error, then enables the save buttons. Add mode and edit without a session
     * need no errors at all. Edit with a session also needs the form to differ from the original
     * address.
     */
    private fun renderValidations(validations: List<FormValidation<DeliveryAddressInputs>>) {
        showInputsErrors(validations)

        when (fragmentContentMode) {
            DeliveryAddressContentMode.ADD -> {
                // none over an empty list is true, so with no validations at all the buttons are
                // enabled.
                binding.saveButton.isEnabled = validations.none { it.errorRes != null }
                binding.saveAddressButtonNoSession.isEnabled = validations.none { it.errorRes != null }
            }

            DeliveryAddressContentMode.DELETE -> {
                binding.saveButton.isEnabled = false
                binding.saveAddressButtonNoSession.isEnabled = false
            }

            DeliveryAddressContentMode.EDIT -> {
                if (!viewModel.hasSession()) {
                    binding.saveButton.isEnabled = validations.none { it.errorRes != null }
                    binding.saveAddressButtonNoSession.isEnabled = validations.none { it.errorRes != null }
                } else {
                    val isSaveEnabled =
                        validations.none { it.errorRes != null } && !getDeliveryAddressFromInput().isContentTheSame(
                            deliveryAddressArgs
                        )
                    binding.saveButton.isEnabled = isSaveEnabled
                    binding.saveAddressButtonNoSession.isEnabled = isSaveEnabled
                }
            }
        }
    }

    /**
     * Applies only in edit mode. The session save button is enabled unless isContentTheSame says
     * the form still matches the original address, while the no-session button is always enabled
     * here.
     */
    private fun checkAndDisableSaveButton() {
        if (fragmentContentMode == DeliveryAddressContentMode.EDIT) {
            binding.saveButton.isEnabled =
                !getDeliveryAddressFromInput().isContentTheSame(deliveryAddressArgs)
            binding.saveAddressButtonNoSession.isEnabled = true
        }
    }

    /**
     * The web view is filled even with blank text, and blank text then hides it. The feature
     * helper sets the background each time.
     */
    private fun renderBottomInfoTimes(infoDeliveryHours: String) = with(binding) {
        deliveryAddressInputs.bottomInfoDeliveryTimes.apply {
            setContentCenter(infoDeliveryHours)
            isVisible = infoDeliveryHours.isNotBlank()
            webViewHelperFeature.setBottomInfoBackground(view = this)
            stopLoading()
        }
    }

    private fun renderBottomInfoPlace(infoDeliveryPlace: String) = with(binding) {
        deliveryAddressInputs.bottomInfoDeliveryPlace.apply {
            setContentCenter(infoDeliveryPlace)
            isVisible = infoDeliveryPlace.isNotBlank()
            webViewHelperFeature.setBottomInfoBackground(view = this)
            stopLoading()
        }
    }

    /**
     * Coordinates that are partly or fully null are ignored. Otherwise they are stored in the view
     * model first, so a later getDeliveryAddressFromInput prefers them over the ones in the
     * arguments, and only then is the map drawn.
     */
    private fun renderMarker(latitude: Double?, longitude: Double?) {
        if (latitude != null && longitude != null) {
            // Store coordinates whenever they are rendered
            viewModel.updateMarkerCoordinates(latitude, longitude)

            // Then proceed with map rendering
            val supportMapFragment: CustomSupportMapFragment? =
                (childFragmentManager.findFragmentById(R.id.map) as CustomSupportMapFragment?)

            // The pin bitmap is built once per call, tinted with the theme color, before the async
            // map callback uses it.
            val pinIcon: BitmapDescriptor =
                requireContext().bitmapDescriptorFromVector(
                    R.drawable.ic_pin,
                    styleProvider.mainColor
                )

            // Once the styled map is ready, the map is remembered, the old marker is replaced,
            // drag handling is attached and the camera is centred on the new point.
            supportMapFragment?.getStyledMapAsync { it: GoogleMap ->
                this.map = it
                val latLng = LatLng(latitude, longitude)
                clearAndAddMarker(it, latLng, pinIcon)
                setupMarkerDragListener(it)
                moveCameraToMarker(it, latLng)
            }
        }
    }

    /**
     * Clears the map first, so each render leaves exactly one marker. Whether the marker can be
     * dragged is read from the current state when it is added.
     */
    private fun clearAndAddMarker(
        it: GoogleMap,
        latLng: LatLng,
        pinIcon: BitmapDescriptor,
    ) {
        it.clear()
        val markerOptions = MarkerOptions().position(latLng)
            .draggable(viewModel.uiState.value.isMapMarkerDraggable)
            .icon(pinIcon)
        it.addMarker(markerOptions)
    }

    /**
     * Only the end of a drag matters: the final position becomes the stored coordinates, and edit
     * mode then re-checks whether saving is allowed.
     */
    private fun setupMarkerDragListener(googleMap: GoogleMap) {
        googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDrag(marker: Marker) {
                // Not required but mandatory to implement
            }

            override fun onMarkerDragEnd(marker: Marker) {
                viewModel.updateMarkerCoordinates(
                    marker.position.latitude,
                    marker.position.longitude
                )
                checkAndDisableSaveButton()
            }

            override fun onMarkerDragStart(marker: Marker) {// Not required but mandatory to implement
            }
        })
    }

    /**
     * Centres on the point at DEFAULT_ZOOM without animation.
     */
    private fun moveCameraToMarker(googleMap: GoogleMap, latLng: LatLng) {
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(latLng,
                DEFAULT_ZOOM
            ))
    }

    /**
     * While the progress bar is visible both save buttons are disabled and cannot be clicked.
     * Hiding it enables both again whatever the validation state, and it also reveals
     * contentLayout.
     */
    private fun renderProgressBar(isVisible: Boolean) {
        binding.progressBar.isVisible = isVisible
        binding.saveButton.isClickable = !isVisible
        binding.saveButton.isEnabled = !isVisible
        binding.saveAddressButtonNoSession.isClickable = !isVisible
        binding.saveAddressButtonNoSession.isEnabled = !isVisible

        if (!isVisible) binding.contentLayout.isVisible = true
    }

    /**
     * Only the cause is passed to the error handler, so an ApiException without a cause shows
     * nothing.
     */
    private fun renderError(exception: ApiException) {
        exception.cause?.let { cause ->
            errorHandler.makeError(cause)
        }
    }

    /**
     * The view model builds the recycler items from the arguments, which are null in add mode. The
     * fixed building inputs and the user-data inputs are then filled from the same address, and
     * missing user data becomes empty text.
     */
    private fun setInputsTextFromArgs() = with(binding.deliveryAddressInputs) {
        viewModel.createUiItems(deliveryAddressArgs, requireContext().getString(R.string.globalselect))
        deliveryAddressArgs?.run {
            staircaseInput.setInputText(staircase)
            floorInput.setInputText(floor)
            staircaseCodeInput.setInputText(staircaseCode)
            gateCodeInput.setInputText(gateCode)
            additionalInformationInput.setInputText(additionalInformation)
        }
        with(binding.userDataLayout) {
            deliveryAddressArgs?.run {
                firstNameInput.setInputText(userData?.firstName.orEmpty())
                lastNameInput.setInputText(userData?.lastName.orEmpty())
                emailInput.setInputText(userData?.email.orEmpty())
                phoneNumberInput.setInputText(userData?.phoneNumber.orEmpty())
                companyNameInput.setInputText(userData?.companyName.orEmpty())
                nipNumberInput.setInputText(userData?.nipNumber.orEmpty())
            }
        }
    }

    /**
     * Sends the typed text of one autocomplete item to Places, limited to one country and one
     * place type. The distinct primary texts go back to the view model paired with that item, so
     * two predictions that both read "Main Street" produce one suggestion. Failures are only
     * logged, so the field simply gets no suggestions.
     */
    private fun setupPlacesClientListeners(
        item: DeliveryAddressFormItem.TextInputAutocomplete,
        typeOfPlaces: TypeFilter,
        countryCode: String
    ) {
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(item.inputText)
            .setCountry(countryCode)
            .setTypeFilter(typeOfPlaces)
            .build()
        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                val streets = response.autocompletePredictions
                    .map { it.getPrimaryText(null).toString() }
                    .distinct()
                viewModel.handleFetchedStreets(
                    streets to item
                )
            }.addOnFailureListener { exception ->
                Timber.e(exception)
            }
    }

    /**
     * Each validation becomes a layout error. A non-null message resource turns the error on with
     * its text. A null message clears the text and turns the error off, so a field fixed since the
     * last run loses its old error.
     */
    private fun showInputsErrors(
        validations: List<FormValidation<DeliveryAddressInputs>>,
    ) {
        validations.forEach { (input, errorMessage) ->
            inputs[input]?.run {
                errorMessage?.let {
                    isErrorEnabled = true
                    error = getString(errorMessage)
                } ?: let {
                    error = null
                    isErrorEnabled = false
                }
            }
        }
    }

    /**
     * Combines the form address with the resolved delivery area and the selected hour. When no
     * area can be found it shows a generic error and returns null, and the save path then stops.
     */
    private fun prepareDeliveryAddressRequest(): UiDeliveryAddressRequest? {
        val newDeliveryAddress = getDeliveryAddressFromInput()
        val selectedDeliveryArea = selectedDeliveryArea ?: getEnteredDeliveryArea() ?: run {
            errorHandler.makeError(getString(R.string.globalerrorsunexpected))
            return null
        }
        return with(newDeliveryAddress) {
            UiDeliveryAddressRequest(
                id = id,
                deliveryAreaId = selectedDeliveryArea.deliveryAreaId,
                deliveryAreaPlaceId = selectedDeliveryArea.deliveryAreaPlaceId,
                deliveryHourId = with(binding.deliveryAddressInputs) {
                    // When the feature finds no selected hour in the current list, the request
                    // gets EMPTY_DELIVERY_HOUR (-1) instead of an id.
                    deliveryAddressFeature.getUiDeliveryHour(
                        deliveryTimesSpinner,
                        viewModel.uiState.value.deliveryHoursList
                    )?.deliveryHourId ?: EMPTY_DELIVERY_HOUR
                },
                regionId = null,
                street = street,
                buildingNumber = buildingNumber,
                apartmentNumber = apartmentNumber,
                postcode = postcode,
                city = city,
                staircase = staircase,
                floor = floor,
                staircaseCode = staircaseCode,
                gateCode = gateCode,
                deliveryPlace = deliveryPlace,
                additionalInformation = additionalInformation,
                administrativeAreaLevel1 = administrativeAreaLevel1,
                administrativeAreaLevel2 = administrativeAreaLevel2,
                administrativeAreaLevel3 = administrativeAreaLevel3,
                subLocality = subLocality,
                addressLine1 = addressLine1,
                addressLine2 = addressLine2,
                addressLine3 = addressLine3,
                addressLine4 = addressLine4,
                country = country,
                latitude = latitude,
                longitude = longitude,
            )
        }
    }

    /**
     * Looks for the city autocomplete item in the current state and returns the area from its list
     * that matches both the selected area id and the selected place id. It returns null when there
     * is no such item, when either id is missing, or when no area matches both.
     */
    private fun getEnteredDeliveryArea(): UiDeliveryArea? {
        val autocompleteCityItem =
            viewModel.uiState.value.items.filterIsInstance<DeliveryAddressFormItem.TextInputAutocomplete>()
                .find { it.nameField == AutoCompleteFieldType.CITY.type }
        val autocompleteCityId = autocompleteCityItem?.selectedDeliveryAreaId
        val autocompleteCityPlaceId = autocompleteCityItem?.selectedDeliveryAreaPlaceId
        return autocompleteCityItem?.deliveryAreas?.firstOrNull {
            autocompleteCityId != null && it.deliveryAreaId == autocompleteCityId && autocompleteCityPlaceId != null && it.deliveryAreaPlaceId == autocompleteCityPlaceId
        }
    }

    /**
     * Builds a full address from the view model's field model, the fixed inputs, both spinners and
     * the stored marker. Add mode, with no arguments, gets 0 ids and an empty formatted address.
     * The map marker's coordinates win over the ones in the arguments. User data is always left
     * null here, so the edit-mode comparison covers only address content.
     */
    private fun getDeliveryAddressFromInput(): UiDeliveryAddress {
        val addressModel = viewModel.getAddressModel(getString(R.string.globalselect))
        // The hour is resolved once and used for the times text, the one-item hour list, the id
        // (-1 when missing) and the day.
        var uiDeliveryHour = with(binding.deliveryAddressInputs) {
            deliveryAddressFeature.getUiDeliveryHour(
                deliveryTimesSpinner,
                viewModel.uiState.value.deliveryHoursList
            )
        }
        return with(binding.deliveryAddressInputs) {
            UiDeliveryAddress(
                id = deliveryAddressArgs?.id ?: 0L,
                areaId = deliveryAddressArgs?.areaId ?: 0L,
                areaPlaceId = deliveryAddressArgs?.areaPlaceId ?: 0L,
                regionId = deliveryAddressArgs?.regionId ?: 0L,
                street = addressModel.street.orEmpty(),
                buildingNumber = addressModel.buildingNumber.orEmpty(),
                apartmentNumber = addressModel.apartmentNumber.orEmpty(),
                postcode = addressModel.postcode.orEmpty(),
                city = addressModel.city.orEmpty(),
                staircase = staircaseInput.getLayoutInputText(),
                floor = floorInput.getLayoutInputText(),
                staircaseCode = staircaseCodeInput.getLayoutInputText(),
                gateCode = gateCodeInput.getLayoutInputText(),
                deliveryTimes = uiDeliveryHour?.deliveryHours.orEmpty(),
                deliveryPlace = deliveryPlacesSpinner.selectedItem as DeliveryType,
                additionalInformation = additionalInformationInput.getLayoutInputText(),
                deliveryHoursList = listOfNotNull(uiDeliveryHour),
                deliveryHourId = uiDeliveryHour?.deliveryHourId ?: EMPTY_DELIVERY_HOUR,
                deliveryDay = uiDeliveryHour?.deliveryDay,
                latitude = viewModel.uiState.value.markerCoordinates?.latitude ?: deliveryAddressArgs?.latitude,
                longitude = viewModel.uiState.value.markerCoordinates?.longitude ?: deliveryAddressArgs?.longitude,
                administrativeAreaLevel1 = addressModel.administrativeAreaLevel1.orEmpty(),
                administrativeAreaLevel2 = addressModel.administrativeAreaLevel2.orEmpty(),
                administrativeAreaLevel3 = addressModel.administrativeAreaLevel3.orEmpty(),
                subLocality = addressModel.subLocality.orEmpty(),
                addressLine1 = addressModel.addressLine1.orEmpty(),
                addressLine2 = addressModel.addressLine2.orEmpty(),
                addressLine3 = addressModel.addressLine3.orEmpty(),
                addressLine4 = addressModel.addressLine4.orEmpty(),
                country = addressModel.country.orEmpty(),
                formattedAddress = deliveryAddressArgs?.formattedAddress.orEmpty(),
                showStaircaseOnAddressForm = viewModel.uiState.value.showStaircaseOnAddressForm,
                showFloorOnAddressForm = viewModel.uiState.value.showFloorOnAddressForm,
                showStaircaseCodeOnAddressForm = viewModel.uiState.value.showStaircaseCodeOnAddressForm,
                showGateCodeOnAddressForm = viewModel.uiState.value.showGateCodeOnAddressForm,
                showNoteOnAddressForm = viewModel.uiState.value.showNoteOnAddressForm,
                showPlaceOfDeliveryOnAddressForm = viewModel.uiState.value.showPlaceOfDeliveryOnAddressForm,
                showDeliveryHoursOnAddressForm = viewModel.uiState.value.showDeliveryHoursOnAddressForm,
                userData = null,
            )
        }
    }

    /**
     * Reachable only from the edit toolbar, where the arguments hold an address. Confirming
     * deletes it by id through the view model, and cancel only closes the dialog.
     */
    private fun openConfirmDeleteDialog() {
        with(
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.addressdeleteAddress)
                .setMessage(R.string.addressdeliveryAddressDeleteConfirmation)
                .setPositiveButton(R.string.globaldelete) { _, _ ->
                    viewModel.deleteDeliveryAddress(deliveryAddressArgs!!.id)
                }
                .setNegativeButton(R.string.globalcancel, null)
                .create()
        ) {
            show()
            styleProvider.styleAlertDialog(this)
        }
    }

    /**
     * An empty text skips the dialog. Either way the screen is left at once, so the dialog is
     * shown over the screen below. The message is the localized notice, a space and the returned
     * text.
     */
    private fun makeSuccessDialogAndNavigateUp(date: String) {
        if (date.isNotEmpty()) {
            AppDialog.makeConfirmationDialog(
                context = requireContext(),
                title = requireContext().getString(R.string.addresschangeDeliveryAddress),
                message = Spanny(requireContext().getText(R.string.addressaddressNotificationMessage))
                    .append(" ")
                    .append(date)
                    .toString(),
                buttonTextColor = styleProvider.mainColor,
            ) { }
        }
        findNavController().navigateUp()
    }

    private fun makeSuccessToastAndNavigateUp(@StringRes textRes: Int) {
        // The toast is shown after navigation is requested, so it is seen on the destination
        // screen.
        findNavController().navigateUp()
        toast(textRes)
    }

    private fun hideKeyboardAndNavigateUp() {
        hideSoftKeyboard()
        findNavController().navigateUp()
    }

    /**
     * mutate() gives this web view its own copy of the drawable, so the tint and the 8dp corner
     * radius do not spread to other users of the same resource. The cast assumes the resource is a
     * GradientDrawable.
     */
    private fun ProgressWebView.styleWebViewBackgroundColor() {
        ContextCompat.getDrawable(requireContext(), R.drawable.progress_web_view_background_round_corners)?.mutate()?.let { drawable ->
            drawable.setTint(styleProvider.disclaimerColor)
            (drawable as GradientDrawable).cornerRadius = 8f.dp
            background = drawable
        }
    }

    /**
     * Blank info hides the web view. Otherwise the text is written and the loading indicator
     * stopped.
     */
    private fun setupDeliveryAddressInfo(infoDeliveryAddress: String) = with(binding) {
        if (infoDeliveryAddress.isNotBlank()) {
            this.infoDeliveryAddress.isVisible = true
            this.infoDeliveryAddress.setContentCenter(infoDeliveryAddress)
            this.infoDeliveryAddress.stopLoading()
        } else {
            this.infoDeliveryAddress.isVisible = false
        }
    }

    /**
     * Sets the required-field hints, sends checkbox clicks to the view model and configures the
     * company-number field by country. Live validation is attached only for users without a
     * session who did not come from ORDER_DIET.
     */
    private fun setupUserDataForm() = with(binding.userDataLayout) {
        firstNameInput.hint =
            getString(R.string.required_template, getString(R.string.userfirstName))
        lastNameInput.hint =
            getString(R.string.required_template, getString(R.string.userlastName))
        emailInput.hint = getString(R.string.required_template, getString(R.string.useremail))
        phoneNumberInput.hint =
            getString(R.string.required_template, getString(R.string.userphone))
        companyNameInput.hint =
            getString(R.string.required_template, getString(R.string.usercompanyName))
        nipNumberInput.hint = getString(R.string.required_template, getString(R.string.usernip))
        companyCheckBox.setOnClickListener {
            viewModel.companyCheckboxClicked()
        }

        // A country code other than "pl" allows free text up to 50 characters. For "pl" it allows
        // digits only, up to 10.
        if (viewModel.countryCode != "pl") {
            val type = 1 // InputType.TYPE_CLASS_TEXT
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))

            nipNumberEditText.inputType = type
            nipNumberEditText.filters = filters
        } else {
            val type = 2 // InputType.TYPE_CLASS_NUMBER
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))

            nipNumberEditText.inputType = type
            nipNumberEditText.filters = filters
        }

        if (!viewModel.hasSession() && viewModel.navigationSource != DeliveryMethodNavigationSource.ORDER_DIET) {
            // Every user-data field is checked again as it changes. Any field that passes enables
            // both save buttons, whatever the other fields hold.
            getUserDataFormInputFields().forEach { (key, value) ->
                if (key == UserDataInputFields.EMAIL) {
                    // Email is checked only after 1000 ms without typing. A valid address also
                    // asks the view model whether an account already exists, and that can lead to
                    // the account-exists dialog.
                    value.requireEditText().afterTextChangedDebounce(
                        coroutineScope = viewLifecycleOwner.lifecycleScope,
                        delayMillis = 1000L
                    ) { _ ->
                        val errorRes = viewModel.validateUserFormField(
                            userDataInputField = key,
                            input = value
                        )

                        // A failed check shows its message resource. A pass clears the error,
                        // since the run block evaluates to null.
                        value.error = errorRes?.let {
                            getString(it)
                        } ?: run {
                            binding.saveButton.isEnabled = true
                            binding.saveAddressButtonNoSession.isEnabled = true
                            viewModel.checkIfUserExists(value.getInputText())
                            null
                        }
                    }
                } else {
                    value.requireEditText().addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                        }

                        // Fields other than email are checked after every edit, with no debounce.
                        override fun afterTextChanged(s: Editable?) {
                            val errorRes = viewModel.validateUserFormField(
                                userDataInputField = key,
                                input = value
                            )

                            value.error = errorRes?.let {
                                getString(it)
                            } ?: run {
                                binding.saveButton.isEnabled = true
                                binding.saveAddressButtonNoSession.isEnabled = true
                                null
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Builds a new map from each UserDataInputFields entry to its layout on each call. The
     * exhaustive when means a new entry will not compile until it is mapped.
     */
    private fun getUserDataFormInputFields(): Map<UserDataInputFields, TextInputLayout> {
        return UserDataInputFields.entries.associateWith {
            when (it) {
                UserDataInputFields.FIRST_NAME -> binding.userDataLayout.firstNameInput
                UserDataInputFields.LAST_NAME -> binding.userDataLayout.lastNameInput
                UserDataInputFields.EMAIL -> binding.userDataLayout.emailInput
                UserDataInputFields.PHONE_NUMBER -> binding.userDataLayout.phoneNumberInput
                UserDataInputFields.COMPANY_NAME -> binding.userDataLayout.companyNameInput
                UserDataInputFields.COMPANY_NIP_NUMBER -> binding.userDataLayout.nipNumberInput
            }
        }
    }

    /**
     * Prefers the stored calling code and otherwise the first code in the list. An empty list
     * returns before the spinner gets an adapter or a listener.
     */
    private fun setupCallingCodesSpinner() {
        with(binding.userDataLayout) {
            val callingCodes = appPreferences.companyStorage.countryCallingCodes
            val userCallingCode = appPreferences.companyStorage.countryCallingCode

            val selectedItem =
                callingCodes.find { it.countryCallingCode == userCallingCode } ?: callingCodes.firstOrNull() ?: return

            callingCodeSpinner.apply {
                adapter = CallingCodeAdapter(requireContext(), callingCodes)
                // Each selection is passed to the view model, and that includes the selection made
                // just below.
                onItemSelectedListener = arrayItemSelectedListener(viewModel::onCallingCodeSelected)
                selectSpinnerItemByValue(selectedItem)
            }
        }
    }

    private fun showAccountExistsDialog() {
        // A detached fragment has no context, so the event is dropped instead of crashing.
        val context = context ?: return
        val dialogBinding = LayoutUserExistsBinding.inflate(LayoutInflater.from(context))
        val dialog = MaterialAlertDialogBuilder(context)
            .setView(dialogBinding.root)
            .show()
        dialogBinding.infoUserAlreadyExists.text = getString(
            R.string.useraccountAlreadyExists,
            appPreferences.companyStorage.companyName
        )
        styleProvider.styleDrawableWithMainColor(dialogBinding.closeButton)
        styleProvider.styleButtonColor(dialogBinding.goToLoginButton)
        dialogBinding.continueButton.apply {
            setTextColor(styleProvider.mainColor)
            strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
        }
        // Close and continue only dismiss the dialog. Login goes through the view model, which
        // sends NavigateToLogin back to this fragment.
        dialogBinding.closeButton.setOnClickListener { dialog.dismiss() }
        dialogBinding.continueButton.setOnClickListener { dialog.dismiss() }
        dialogBinding.goToLoginButton.setOnClickListener { viewModel.navigateToLogin() }
    }

    /**
     * Ends the hosting activity with the login result code, leaving the caller to open login. It
     * does nothing when the fragment is not attached.
     */
    private fun navigateToLogin() {
        activity?.let {
            it.setResult(OrderDetailsActivity.RESULT_NAVIGATE_TO_LOGIN)
            it.finish()
        }
    }

    /**
     * Each pair sets the error on its matching layout. For [(EMAIL, r)] only the email layout gets
     * the text of r. Errors on fields that are not listed are left as they were.
     */
    private fun renderUserDataFormValidationErrors(validationErrors: List<Pair<UserDataInputFields, Int>>) {
        getUserDataFormInputFields().forEach { (inputField, inputFieldLayout) ->
            validationErrors.forEach { (validationErrorField, validationErrorStringRes) ->
                if (inputField == validationErrorField) {
                    inputFieldLayout.error = getString(validationErrorStringRes)
                }
            }
        }
    }

    /**
     * These directions belong to ChooseADeliveryAddressFragment, so they go through the parent's
     * navigation controller. requireParentFragment throws when this fragment is not a child of
     * another fragment.
     */
    private fun navigateToDietConfiguration() {
        requireParentFragment().findNavController().safeNavigate(
            ChooseADeliveryAddressFragmentDirections.actionChooseADeliveryAddressFragmentToDietConfigurationFragment()
        )
    }

    private fun navigateToAlaCarteSelection() {
        requireParentFragment().findNavController().safeNavigate(
            ChooseADeliveryAddressFragmentDirections.actionChooseADeliveryAddressFragmentToAlaCarteSelectionFragment()
        )
    }

    private fun navigateToAddToCartConfirmation(orderDietId: Long) {
        requireParentFragment().findNavController()
            .safeNavigate(
                ChooseADeliveryAddressFragmentDirections
                    .actionChooseADeliveryAddressFragmentToAddToCartConfirmationFragment(
                        orderDietId
                    )
            )
    }

    /**
     * Goes up on the parent's controller, while the toolbar and success paths call
     * findNavController from this fragment.
     */
    private fun navigateUp() {
        requireParentFragment().findNavController().navigateUp()
    }

    private fun navigateToChooseCaloricFragment() {
        requireParentFragment().findNavController().safeNavigate(
            ChooseADeliveryAddressFragmentDirections.actionChooseADeliveryAddressFragmentToChooseCaloricFragment())
    }

    private fun navigateToOrderSummary() {
        requireParentFragment().findNavController().safeNavigate(
            ChooseADeliveryAddressFragmentDirections.actionChooseADeliveryAddressFragmentToOrderSummaryFragment()
            )
    }

    companion object {

        /**
         * newInstance stores the address under this key, and the other public keys name the bundle
         * entries for navigation source, diet id and menu type.
         */
        private const val SELECTED_DELIVERY_ADDRESS_KEY = "selectedDeliveryAddress"
        const val ORDER_DIET_ID = "orderDietId"
        const val MENU_TYPE = "menuType"
        const val NAVIGATION_SOURCE = "navigationSource"

        /**
         * Zoom level used each time the camera centres on the marker.
         */
        private const val DEFAULT_ZOOM: Float = 15f
        /**
         * Placeholder shown in the hour spinner until the first state emission replaces the
         * adapter's contents.
         */
        private val DEFAULT_DELIVERY_TIME = UiDeliveryHour(0, "", null)
        /**
         * Hour id used when no delivery hour is selected, in both the request and the address
         * built from the form.
         */
        private const val EMPTY_DELIVERY_HOUR = -1L

        /**
         * Puts the address, navigation source, diet id and menu type in a bundle. A null address
         * leads to add mode once the fragment reads its arguments.
         */
        fun newInstance(
            address: UiDeliveryAddress? = null,
            navigationSource: DeliveryMethodNavigationSource,
            orderDietId: Long?,
            menuType: String?
        ): DeliveryAddressDetailsFragment {
            return DeliveryAddressDetailsFragment().apply {
                arguments = bundleOf(
                    SELECTED_DELIVERY_ADDRESS_KEY to address,
                    NAVIGATION_SOURCE to navigationSource,
                    ORDER_DIET_ID to orderDietId,
                    MENU_TYPE to menuType
                )
            }
        }
    }
}
