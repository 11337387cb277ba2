/*
 * Shows the form for adding or editing a zoned delivery address: a RecyclerView of dynamic address
 * fields, five fixed building inputs, delivery hour and place spinners, an optional map with a
 * marker, and a user-data form for guests. The view model owns the state. Each uiState emission is
 * redrawn in full in observeUiState, and each one-shot eventsFlow item is sent by observeEvents to
 * a rendering, navigation, dialog or Places helper. Data flows back through listeners and
 * view-holder callbacks that call view model methods, while formManager holds the static inputs
 * between setupForm and onDestroyView. onViewCreated creates the adapters and registers the form
 * before the collectors start, and starts them before onScreenStarted is called with the
 * navigation mode. Saving gathers the dynamic form, static inputs, spinner choices, marker data
 * and user data in onSaveButtonClicked and prepareDataAndSaveAddress.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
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
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.error.resolveErrorMessage
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.webview.ProgressWebView
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentDeliveryZonedAddressDetailsBinding
import pl.garrofen.databinding.ItemComboboxItemBinding
import pl.garrofen.databinding.ItemTextInputAutocompleteBinding
import pl.garrofen.databinding.ItemTextInputBinding
import pl.garrofen.databinding.LayoutUserExistsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressFragmentDirections
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.common.getStyledMapAsync
import pl.garrofen.feature.common.callingcode.CallingCodeAdapter
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.deliveryaddress.DeliveryTypeFeature
import pl.garrofen.feature.common.extensions.bitmapDescriptorFromVector
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.common.extensions.getInputText
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.common.extensions.selectSpinnerItemByValue
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.deliveryaddress.ui.CustomSupportMapFragment
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressComboBoxViewHolder
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressListAdapter
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressTextInputAutocompleteViewHolder
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressTextInputViewHolder
import pl.garrofen.feature.deliveryaddress.ui.adapter.TextInputAutoCompleteType
import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.DeliveryAreaPickerBottomSheetFragment
import pl.garrofen.feature.deliveryaddress.ui.details.adapter.SpinnerDeliveryHourAdapter
import pl.garrofen.feature.deliveryaddress.ui.details.adapter.SpinnerDeliveryTypesAdapter
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.DeliveryZonedAddressDetailsViewModel.DeliveryZonedAddressDetailsEvent
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea
import pl.garrofen.feature.orderdetails.ui.OrderDetailsActivity
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.afterTextChangedDebounce
import pl.garrofen.utils.adapter.arrayItemSelectedListener
import pl.garrofen.utils.connectInputStartToEndOfGuideline
import pl.garrofen.utils.connectInputEndToStartOfGuideline
import pl.garrofen.utils.connectInputToEndOfParent
import pl.garrofen.utils.connectInputToStartOfParent
import pl.garrofen.utils.connectToTopOfParent
import pl.garrofen.utils.getInputText as getViewInputText
import pl.garrofen.utils.requireEditText
import pl.garrofen.utils.setInputText
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class DeliveryZonedAddressDetailsFragment : Hilt_DeliveryZonedAddressDetailsFragment(), ViewLifecycleOwner {

    /**
     * Supplies companyStorage, which holds the calling-code list for the phone spinner and the
     * company name for the account-exists dialog; it is also passed to the autocomplete view
     * holders.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Its deliveryTypes list backs the place-of-delivery spinner, and the selected DeliveryType is
     * read back when saving or comparing edits.
     */
    @Inject
    lateinit var deliveryTypeFeature: DeliveryTypeFeature

    /**
     * Per-flavor text resources and visibility decisions, such as the delivery-time info flag,
     * phone hint, marker-drag info text, and how the selected delivery hour is read from its
     * spinner.
     */
    @Inject
    lateinit var deliveryAddressFeature: DeliveryAddressFeature

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    /**
     * onCreateView only returns binding.root, so the fragment's view is created through this
     * delegate.
     */
    private val binding by viewBinding(FragmentDeliveryZonedAddressDetailsBinding::inflate)

    /**
     * Scoped to the fragment instance rather than its view, so state survives view recreation and
     * configuration changes while this fragment stays alive.
     */
    private val viewModel by viewModels<DeliveryZonedAddressDetailsViewModel>()

    /**
     * Supplies mode (Adding or Editing) and navigationSource; both are read again in many places,
     * including after the view is drawn, to decide visibility and toolbar actions.
     */
    private val deliveryZonedAddressArgs by navArgs<DeliveryZonedAddressDetailsFragmentArgs>()
    /**
     * Assigned in setupRecyclerView. onViewCreated calls that first, before observeUiState starts
     * submitting lists to it; any earlier access would throw UninitializedPropertyAccessException.
     */
    private lateinit var recyclerViewAdapter: DeliveryAddressListAdapter

    /**
     * Created on first access and kept for the fragment's lifetime, so a recreated view reuses the
     * same adapter instance. requireContext means it must not be touched before the fragment is
     * attached.
     */
    private val deliveryPlacesAdapter by lazy {
        SpinnerDeliveryTypesAdapter(
            requireContext(),
            deliveryTypeFeature.deliveryTypes
        )
    }
    /**
     * Gets a fresh deliveryHours list on every uiState emission; its positions are what the hour
     * spinner's selection and renderSelectDelivery's hourIndex refer to.
     */
    private val deliveryTimesAdapter by lazy {
        SpinnerDeliveryHourAdapter(requireContext())
    }

    /**
     * Lives as long as the fragment. It is initialised with the current view's inputs in every
     * onViewCreated (setupForm) and cleared in onDestroyView and onDestroy.
     */
    private val formManager = DeliveryZonedAddressFormManager()

    /**
     * Built only when the first SetupPlacesClientListeners event arrives, then reused for every
     * later autocomplete query.
     */
    private val placesClient: PlacesClient by lazy {
        Places.createClient(requireContext())
    }

    /**
     * Set when renderMarker receives the GoogleMap and cleared in onDestroyView, so no map from a
     * destroyed view is kept.
     */
    private var map: GoogleMap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before observeUiState, whose collector calls recyclerViewAdapter.submitList on
        // the first emission.
        setupRecyclerView()
        setupSpinnerAdapters()
        // Registers this view's static inputs with formManager before the event collector can
        // deliver RenderValidations or SelectDelivery, both of which write into those inputs.
        setupForm()
        observeUiState()
        observeEvents()
        styleViews()
        setupToolbar()
        setupListeners()
        setupInputListeners()
        setupSpinnerHeaders()
        // The view model's logging hook is started before onScreenStarted, so it is already
        // running when the screen-start call happens.
        viewModel.logAddressFormEvents()
        // Passes the navigation mode and the globalselect string; the same string is passed to
        // every view model call that validates or builds the address model.
        viewModel.onScreenStarted(deliveryZonedAddressArgs.mode, getString(R.string.globalselect))
        // Reads the show flags from uiState.value once, at this moment; later emissions do not
        // re-run it, except deliveryTimeInfo and deliveryPlaceInfo, whose visibility
        // observeUiState sets again each time.
        setupStaticInputsVisibility()
        // Runs after setupStaticInputsVisibility, so the feature's own changes to the
        // delivery-times views are applied last at setup time.
        setupFeatureSpecifics()
        setupCallingCodesSpinner()
        setupUserDataForm()
    }

    /**
     * Drops view-bound references: the GoogleMap and the input layouts formManager holds. super is
     * called last, as Android expects for this callback.
     */
    override fun onDestroyView() {
        map = null
        formManager.clear()
        super.onDestroyView()
    }

    /**
     * Also cleared with the fragment, matching where formManager is created.
     */
    override fun onDestroy() {
        formManager.clear()
        super.onDestroy()
    }

    /**
     * Collected in the view's lifecycleScope, so collection ends when the view is destroyed and
     * restarts with the new view. Each emission re-applies every binding below, so no view state
     * depends on the previous emission.
     */
    private fun observeUiState() {
        viewModel.uiState
            .onEach { state ->
                recyclerViewAdapter.submitList(state.items)
                deliveryTimesAdapter.submitList(state.deliveryHours)

                // Finds the spinner position of the selected hour by deliveryHourId. With hours
                // whose ids are 5, 7 and 9 and a selected id of 7, the index is 1. A null
                // selectedDeliveryHour makes the predicate false for every item, so the result is
                // -1.
                val selectedDeliveryHourIndex = state.deliveryHours
                    .indexOfFirst { item ->
                        state.selectedDeliveryHour?.let { selectedItem ->
                            item.deliveryHourId == selectedItem.deliveryHourId
                        } ?: false
                    }
                // On -1 the spinner keeps its current position instead of being reset.
                if (selectedDeliveryHourIndex != -1) {
                    binding.detailsLayout.deliveryTimesSpinner.setSelection(selectedDeliveryHourIndex)
                }

                // Re-checks the edit-mode save button against the latest hour list; in Adding mode
                // it returns at once.
                disableButtonIfArgsEqualsInputs()
                binding.validateBasicAddressButton.isEnabled = state.areAllErrorsNull
                binding.validateBasicAddressButton.isVisible = state.basicLayoutEnabled
                // The change-address row appears only for signed-in users once the details section
                // is open.
                binding.changeDeliveryAddress.root.isVisible =
                    state.detailsLayoutVisible && state.hasSession
                // With a session the details follow detailsLayoutVisible. Without one they are
                // also hidden when navigationSource is ORDER_DIET; for example, a guest coming
                // from ORDER_DIET with details visible sees false.
                binding.detailsLayout.root.isVisible = state.detailsLayoutVisible
                    .let {
                        if (state.hasSession) {
                            it
                        } else {
                            it && deliveryZonedAddressArgs.navigationSource != DeliveryMethodNavigationSource.ORDER_DIET
                        }
                    }
                // Uses the same rule as detailsLayout above, so the divider never shows without
                // the section it separates.
                binding.detailsLayoutBottomDivider.isVisible = state.detailsLayoutVisible
                    .let {
                        if (state.hasSession) {
                            it
                        } else {
                            it && deliveryZonedAddressArgs.navigationSource != DeliveryMethodNavigationSource.ORDER_DIET
                        }
                    }
                // Exactly one save area can show once details are visible: the plain button with a
                // session, or the no-session section with its divider and separator for guests.
                binding.saveAddressButton.isVisible = state.detailsLayoutVisible && state.hasSession
                binding.saveAddressButtonNoSessionSection.isVisible = state.detailsLayoutVisible && !state.hasSession
                binding.bottomDivider.isVisible = state.detailsLayoutVisible && !state.hasSession
                binding.separator.isVisible = state.detailsLayoutVisible && !state.hasSession
                binding.detailsLayout.deliveryTimeInfo.apply {
                    // Needs three things: non-blank info text, the hours flag from state, and the
                    // flavor-level switch from deliveryAddressFeature. Missing any one hides it.
                    isVisible =
                        state.deliveryTimeInfo.isNotBlank() && state.showDeliveryHoursOnAddressForm && deliveryAddressFeature.deliveryTimeInfoFlavorVisibility
                    // Fills the info web view with the text and then calls stopLoading; the same
                    // pair is used for the other info views in this class.
                    setContentCenter(state.deliveryTimeInfo)
                    stopLoading()
                }
                binding.detailsLayout.deliveryPlaceInfo.apply {
                    isVisible =
                        state.deliveryPlaceInfo.isNotBlank() && state.showPlaceOfDeliveryOnAddressForm
                    setContentCenter(state.deliveryPlaceInfo)
                    stopLoading()
                }
                // Called on every emission; while the map is shown it asks for the styled map
                // again each time and re-registers the touch listener.
                handleMapInit(state.detailsLayoutVisible)
                // The formatted-address block and the recycler are exact opposites. The block
                // shows only for a guest outside the basic layout, while the recycler shows with a
                // session or in the basic layout.
                binding.formattedAddressContainer.isVisible = !state.hasSession && !state.basicLayoutEnabled
                binding.formattedAddress.text = state.formattedAddress ?: ""
                binding.recyclerView.isVisible = state.hasSession || state.basicLayoutEnabled
                // The user-data form shows only outside the basic layout; the company name and NIP
                // inputs follow the checkbox state that the view model keeps.
                binding.userDataLayout.root.isVisible = state.userDataLayoutVisible && !state.basicLayoutEnabled
                binding.userDataLayout.phoneNumberInput.hint = getString(deliveryAddressFeature.userPhoneText)
                binding.userDataLayout.phonePrefixInfo.isVisible = deliveryAddressFeature.isPhonePrefixInfoVisible()
                binding.userDataLayout.companyCheckBox.isChecked = state.companyCheckboxSelected
                binding.userDataLayout.companyNameInput.isVisible = state.companyCheckboxSelected
                binding.userDataLayout.nipNumberInput.isVisible = state.companyCheckboxSelected

                // These run on every emission and feed detailsLayoutVisible back to the view
                // model, which uses it for the info text and the tab layout.
                viewModel.setupInfoDeliveryAddress(state.detailsLayoutVisible)
                viewModel.setTabLayoutVisibility(state.detailsLayoutVisible)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * One-shot events from the view model, collected in the same view lifecycleScope as uiState;
     * each branch passes the event's payload straight to one helper.
     */
    private fun observeEvents() {
        viewModel.eventsFlow
            .onEach { event ->
                when (event) {
                    is DeliveryZonedAddressDetailsEvent.RenderProgressBar -> renderProgressBar(event.isVisible)
                    is DeliveryZonedAddressDetailsEvent.RenderValidations -> formManager.showInputsErrors(
                        requireContext(),
                        event.validations
                    )
                    is DeliveryZonedAddressDetailsEvent.SelectDelivery -> renderSelectDelivery(
                        event.hourIndex,
                        event.placeIndex,
                        event.address
                    )
                    is DeliveryZonedAddressDetailsEvent.RenderMarker -> renderMarker(event.latitude, event.longitude)
                    is DeliveryZonedAddressDetailsEvent.CompleteAddAddress -> completeAddAddress(event.messageId)
                    is DeliveryZonedAddressDetailsEvent.CompleteEditAddress -> completeEditAddress(event.message)
                    is DeliveryZonedAddressDetailsEvent.CompleteDeleteAddress -> completeDeleteAddress(event.messageId)
                    is DeliveryZonedAddressDetailsEvent.RenderValidationError -> renderValidationError(event.error)
                    is DeliveryZonedAddressDetailsEvent.RenderAddressStateChangeError -> renderAddressStateChangeError(event.error)
                    // A marker dropped outside the delivery area; the helper also blocks saving
                    // through a placeholder delivery hour.
                    DeliveryZonedAddressDetailsEvent.RenderNewMarkerLocationError -> renderNewMarkerLocationError()
                    // Uses this fragment's own NavController, while NavigateUp below goes through
                    // the parent fragment's.
                    DeliveryZonedAddressDetailsEvent.NavigateBack -> findNavController().navigateUp()
                    DeliveryZonedAddressDetailsEvent.NavigateToDietConfiguration -> navigateToDietConfiguration()
                    DeliveryZonedAddressDetailsEvent.NavigateToAlaCarteSelection -> navigateToAlaCarteSelection()
                    is DeliveryZonedAddressDetailsEvent.SetupPlacesClientListeners -> setupPlacesClientListeners(
                        event.item,
                        event.typeOfPlaces,
                        event.countryCode
                    )
                    is DeliveryZonedAddressDetailsEvent.ValidateDynamicForm -> viewModel.handleValidation(
                        getString(R.string.globalselect),
                        event.latitude,
                        event.longitude,
                        event.editedAddressAreaId
                    )
                    is DeliveryZonedAddressDetailsEvent.NavigateToAddToCartConfirmation -> {
                        // The order diet id is passed on as the navigation argument of the
                        // add-to-cart confirmation screen.
                        navigateToAddToCartConfirmation(event.orderDietId)
                    }
                    is DeliveryZonedAddressDetailsEvent.RenderUserDataFormValidationErrors -> renderUserDataFormValidationErrors(
                        event.validationErrors
                    )
                    is DeliveryZonedAddressDetailsEvent.SetupInfoDeliveryAddress -> setupDeliveryAddressInfo(event.infoDeliveryAddress)
                    // Offers login or continuing as a guest when the email typed in the user-data
                    // form belongs to an existing account.
                    DeliveryZonedAddressDetailsEvent.ShowAccountExistsDialog -> showAccountExistsDialog()
                    // Leaves the whole activity with a result code instead of navigating inside
                    // this graph.
                    DeliveryZonedAddressDetailsEvent.NavigateToLogin -> navigateToLogin()
                    is DeliveryZonedAddressDetailsEvent.PopulateUserDataFields -> populateUserDataForm(event.address)
                    DeliveryZonedAddressDetailsEvent.NavigateToChooseCaloric -> navigateToChooseCaloricFragment()
                    // Pops the parent fragment's back stack, unlike NavigateBack, which pops this
                    // fragment's.
                    DeliveryZonedAddressDetailsEvent.NavigateUp -> navigateUp()
                    DeliveryZonedAddressDetailsEvent.NavigateToOrderSummary -> navigateToOrderSummary()
                    is DeliveryZonedAddressDetailsEvent.MakeError -> errorHandler.makeError(event.cause)
                    is DeliveryZonedAddressDetailsEvent.MakeErrorStringRes -> errorHandler.makeError(event.cause)
                    // Runs the same checks and save path as a tap on either save button.
                    DeliveryZonedAddressDetailsEvent.GoToNextStep -> onSaveButtonClicked()
                    is DeliveryZonedAddressDetailsEvent.ShowDeliveryAreaPicker -> showDeliveryAreaPicker(
                        event.deliveryAreasList,
                        event.longitude,
                        event.latitude,
                    )
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Applies the company styling once per view creation; the buttons use styleButtonColorState,
     * so their colors follow the enabled state set elsewhere.
     */
    private fun styleViews() {
        with(binding) {
            // The building-detail inputs share one text-input style.
            listOf(
                detailsLayout.staircaseInput,
                detailsLayout.floorInput,
                detailsLayout.staircaseCodeInput,
                detailsLayout.gateCodeInput,
                detailsLayout.additionalInformationInput
            ).forEach { styleProvider.styleTextInputLayout(it) }
            // The six user-data inputs get the same style as the building inputs.
            listOf(
                userDataLayout.firstNameInput,
                userDataLayout.lastNameInput,
                userDataLayout.emailInput,
                userDataLayout.phoneNumberInput,
                userDataLayout.companyNameInput,
                userDataLayout.nipNumberInput,
            ).forEach { styleProvider.styleTextInputLayout(it) }
            styleProvider.styleCheckBox(userDataLayout.companyCheckBox)
            styleProvider.styleToolbar(toolbar)
            styleProvider.styleButtonColorState(validateBasicAddressButton)
            styleProvider.styleButtonColorState(saveAddressButton)
            styleProvider.styleButtonColorState(saveAddressButtonNoSession)
            styleProvider.styleProgressBar(progressBar.innerProgressBar)
            styleProvider.styleTextViewWithMainColor(changeDeliveryAddress.changeAddressTextView)
            styleProvider.styleDrawableWithMainColor(changeDeliveryAddress.changeAddressImageView)
            styleProvider.styleTextViewWithMainColor(detailsLayout.deliveryTimesSpinnerHeader)
            styleProvider.styleTextViewWithMainColor(detailsLayout.deliveryPlacesSpinnerHeader)
            styleProvider.styleSpinnerWhiteBackground(detailsLayout.deliveryPlacesSpinner)
            styleProvider.styleSpinnerWhiteBackground(detailsLayout.deliveryTimesSpinner)
            styleProvider.styleDrawableWithMainColor(detailsLayout.deliveryTimesSpinnerIcon)
            styleProvider.styleDrawableWithMainColor(detailsLayout.deliveryPlacesSpinnerIcon)
            styleProvider.styleDrawableWithMainColor(pin)
            styleProvider.styleTextViewWithMainColor(deliveryRegionText)
            // Outlined button colored by hand: both the text and the stroke take the main color,
            // since no StyleProvider call for it is used here.
            changeDeliveryAddressButton.setTextColor(styleProvider.mainColor)
            changeDeliveryAddressButton.strokeColor = ColorStateList.valueOf(styleProvider.mainColor)

            // The two spinner info web views get their background from the helper feature, while
            // the map and address info views use the rounded tinted drawable built in
            // styleWebViewBackgroundColor.
            webViewHelperFeature.setBottomInfoBackground(detailsLayout.deliveryTimeInfo)
            webViewHelperFeature.setBottomInfoBackground(detailsLayout.deliveryPlaceInfo)
            mapInfo.styleWebViewBackgroundColor()
            infoDeliveryAddress.styleWebViewBackgroundColor()
        }
    }

    /**
     * One adapter serves three item kinds, each built by its own factory. Every view holder
     * reports edits back to the view model, which rebuilds the items and sends them back through
     * uiState.
     */
    private fun setupRecyclerView() {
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
                    onTextChanged = { item ->
                        viewModel.handleTextInputTextChange(item)
                    }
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
                    onTextChange = { item ->
                        viewModel.handleTextInputAutocompleteTextChange(item)
                    },
                    textInputAutoCompleteType = TextInputAutoCompleteType.DELIVERY_ZONED_ADDRESS,
                    onDeliveryAreaCitySelected = {}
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
                    onOptionSelected = { item -> viewModel.handleComboBoxChange(item, getString(R.string.globalselect)) }
                )
            }
        )
        // Attached once per view; the adapter instance is replaced each time the view is
        // recreated.
        binding.recyclerView.adapter = recyclerViewAdapter
        // Without an item animator, each submitList from uiState rebinds the changed rows without
        // change animations.
        binding.recyclerView.itemAnimator = null
    }

    /**
     * Reuses the fragment-scoped lazy adapters, so the first call here is what creates them.
     */
    private fun setupSpinnerAdapters() {
        binding.detailsLayout.deliveryPlacesSpinner.adapter = deliveryPlacesAdapter
        binding.detailsLayout.deliveryTimesSpinner.adapter = deliveryTimesAdapter
    }

    /**
     * Maps every DeliveryAddressInputs entry to its layout. Because the when has no else branch, a
     * new enum entry will not compile until it is given an input here.
     */
    private fun setupForm() {
        val inputToFieldMap = DeliveryAddressInputs.entries.associateWith {
            when (it) {
                DeliveryAddressInputs.STAIRCASE -> binding.detailsLayout.staircaseInput
                DeliveryAddressInputs.FLOOR -> binding.detailsLayout.floorInput
                DeliveryAddressInputs.STAIRCASE_CODE -> binding.detailsLayout.staircaseCodeInput
                DeliveryAddressInputs.GATE_CODE -> binding.detailsLayout.gateCodeInput
                DeliveryAddressInputs.ADDITIONAL_INFORMATION -> binding.detailsLayout.additionalInformationInput
            }
        }
        // formManager keeps these layouts and calls onInputFinished on the view model; it must be
        // re-initialised for each new view, which is why this runs in onViewCreated.
        formManager.init(inputToFieldMap, viewModel::onInputFinished)
    }

    /**
     * Guests get no toolbar at all. With a session, the title and icons come from the mode, and
     * the click actions depend on the mode.
     */
    private fun setupToolbar() {
        binding.toolbar.apply {
            if (viewModel.hasSession()) {
                setToolbarTitle(deliveryZonedAddressArgs.mode.toolbarTitle)
                setLeftActionIcon(deliveryZonedAddressArgs.mode.leftToolbarIcon)
                setRightActionIconAndSetVisible(deliveryZonedAddressArgs.mode.rightToolbarIcon)
                setOnLeftActionClick {
                    // Left action: nothing in Adding mode, back in Editing mode.
                    when (deliveryZonedAddressArgs.mode) {
                        DeliveryZonedAddressDetailsMode.Adding -> {}
                        is DeliveryZonedAddressDetailsMode.Editing -> findNavController().navigateUp()
                    }
                }
                setOnRightActionClick {
                    // Right action: back in Adding mode, delete confirmation in Editing mode, so
                    // the same icon slot means close or delete.
                    when (deliveryZonedAddressArgs.mode) {
                        is DeliveryZonedAddressDetailsMode.Adding -> findNavController().navigateUp()
                        is DeliveryZonedAddressDetailsMode.Editing -> showConfirmDeleteDialog()
                    }
                }
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }

    /**
     * The basic-layout validate button passes no coordinates or area id, unlike the
     * ValidateDynamicForm event, which passes the marker position and the edited area id.
     */
    private fun setupListeners() {
        val deliveryRegionErrorMessage = requireContext().getString(R.string.globalselect)
        binding.validateBasicAddressButton.setOnClickListener {
            hideSoftKeyboard()
            viewModel.handleValidation(deliveryRegionErrorMessage, null, null, null)
        }
        // Both save buttons share one handler; only one is visible at a time, depending on the
        // session.
        binding.saveAddressButton.setOnClickListener { onSaveButtonClicked() }
        binding.saveAddressButtonNoSession.setOnClickListener { onSaveButtonClicked() }
        binding.changeDeliveryAddress.root.setOnClickListener {
            viewModel.onChangeAddressClicked()
        }
        binding.changeDeliveryAddressButton.setOnClickListener { viewModel.onChangeAddressClicked() }
    }

    /**
     * Four checks joined with &&, so evaluation stops at the first failure and later checks are
     * skipped. The hour check passes when no hour is read (null) and fails only on the placeholder
     * id -1 set by renderNewMarkerLocationError.
     */
    private fun onSaveButtonClicked() {
        val deliveryRegionErrorMessage = requireContext().getString(R.string.globalselect)
        hideSoftKeyboard()
        val uiDeliveryHour = deliveryAddressFeature.getUiDeliveryHour(
            binding.detailsLayout.deliveryTimesSpinner,
            viewModel.uiState.value.deliveryHours
        )
        val userDataFormInputFields = getUserDataFormInputFields()
        if (viewModel.validateDynamicForm(getString(R.string.globalselect)) &&
            formManager.isStaticFormValid() &&
            (uiDeliveryHour == null || uiDeliveryHour.deliveryHourId != EMPTY_DELIVERY_HOUR_ID) &&
            viewModel.isUserDataFormValid(userDataFormInputFields)
        ) {
            // Turns each user-data layout into its current text, keyed by field, so the view model
            // receives plain strings.
            val userData = userDataFormInputFields.mapValues { it.value.getViewInputText() }
            prepareDataAndSaveAddress(
                deliveryRegionErrorMessage,
                uiDeliveryHour,
                userData
            )
        } else {
            // One generic message covers every failed check, whichever of the four it was.
            errorHandler.makeError(R.string.globalerrorsfillAllRequiredFields)
        }
    }

    /**
     * Shows the area list in a bottom sheet and waits for its fragment result. The listener is
     * tied to the view lifecycle, and registering again for the same key replaces the earlier
     * listener.
     */
    private fun showDeliveryAreaPicker(
        areasList: List<UiDeliveryZonedAddressArea>,
        longitude: Double?,
        latitude: Double?
    ) {
        DeliveryAreaPickerBottomSheetFragment.showNewInstance(
            childFragmentManager,
            areasList
        )
        // Registered on childFragmentManager, the same manager the sheet is shown with, so the
        // result key resolves to this screen.
        childFragmentManager.setFragmentResultListener(
            DeliveryAreaPickerBottomSheetFragment.RESULT_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            val selectedArea =
                bundle.getParcelable<UiDeliveryZonedAddressArea>(DeliveryAreaPickerBottomSheetFragment.RESULT)
            // Dismissing without a choice gives a null area, and nothing happens. A chosen area is
            // sent with the coordinates captured when the picker was opened.
            if (selectedArea != null) viewModel.handleValidationResult(
                selectedArea,
                latitude,
                longitude
            )
        }
    }

    /**
     * Builds the final address from three sources: the view model's address model, administrative
     * levels from the marker's reverse-geocoded data when present, and the static inputs from
     * formManager. It then hands everything to handleAddressSave.
     */
    private fun prepareDataAndSaveAddress(
        selectOption: String,
        deliveryHour: UiDeliveryHour?,
        userData: Map<UserDataInputFields, String>
    ) {
        // The places spinner must have a DeliveryType selected at this point; the cast has no
        // fallback.
        val selectedDeliveryPlaceType =
            binding.detailsLayout.deliveryPlacesSpinner.selectedItem as DeliveryType
        val dynamicDeliveryModel = viewModel.uiState.value.markerPositionData
        val addressModel = viewModel.getAddressModel(selectOption)
        // Each level is replaced independently. If the marker data has level1 but a null level2,
        // level1 comes from the marker and level2 stays as in the address model.
        val addressWithAdministrativeData = addressModel.copy(
            administrativeAreaLevel1 = dynamicDeliveryModel?.administrativeAreaLevel1
                ?: addressModel.administrativeAreaLevel1,
            administrativeAreaLevel2 = dynamicDeliveryModel?.administrativeAreaLevel2
                ?: addressModel.administrativeAreaLevel2,
            administrativeAreaLevel3 = dynamicDeliveryModel?.administrativeAreaLevel3
                ?: addressModel.administrativeAreaLevel3
        )
        // The static inputs and the chosen place type are written last, so they win over the
        // address model's values.
        val addressWithAdditionalInfo = formManager.getInputModel().let { model ->
            addressWithAdministrativeData.copy(
                staircase = model.staircase,
                floor = model.floor,
                staircaseCode = model.staircaseCode,
                gateCode = model.gateCode,
                deliveryPlaceType = selectedDeliveryPlaceType.name,
                additionalInformation = model.additionalInformation
            )
        }
        viewModel.handleAddressSave(
            addressWithAdditionalInfo,
            selectedDeliveryPlaceType,
            deliveryHour,
            deliveryZonedAddressArgs.navigationSource,
            userData,
        )
    }

    /**
     * Every change to a static input or either spinner re-runs the edit-mode comparison, so the
     * save button tracks whether anything differs from the address being edited.
     */
    private fun setupInputListeners() = with(binding.detailsLayout) {
        listOf(
            staircaseInput,
            floorInput,
            staircaseCodeInput,
            gateCodeInput,
            additionalInformationInput
        ).forEach {
            it.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(text: Editable?) {
                    disableButtonIfArgsEqualsInputs()
                }
            })
        }
        // A spinner also reports its initial selection after layout, so this check runs once when
        // the view first appears.
        deliveryTimesSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                disableButtonIfArgsEqualsInputs()
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                disableButtonIfArgsEqualsInputs()
            }
        }
        deliveryPlacesSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                disableButtonIfArgsEqualsInputs()
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                disableButtonIfArgsEqualsInputs()
            }
        }
    }

    /**
     * Both headers use the required template around their label, matching the required-field hints
     * in the user-data form.
     */
    private fun setupSpinnerHeaders() = with(binding.detailsLayout) {
        deliveryPlacesSpinnerHeader.text =
            getString(
                R.string.required_template,
                requireContext().getString(R.string.addressplaceOfDelivery)
            )
        deliveryTimesSpinnerHeader.text =
            getString(
                R.string.required_template,
                requireContext().getString(R.string.addresspreferredDeliveryHours)
            )
    }

    /**
     * Lets the flavor feature adjust the delivery-times views beyond the show flag; observeUiState
     * later overrides deliveryTimeInfo's visibility on each emission.
     */
    private fun setupFeatureSpecifics() = with(binding.detailsLayout) {
        deliveryAddressFeature.handleDeliveryTimesSpinnerUi(
            deliveryTimesDivider = deliveryTimesDivider,
            deliveryTimesSpinnerIcon = deliveryTimesSpinnerIcon,
            deliveryTimesSpinnerHeader = deliveryTimesSpinnerHeader,
            deliveryTimesSpinner = deliveryTimesSpinner,
            deliveryTimeInfo = deliveryTimeInfo
        )
    }

    /**
     * Selects the company's stored calling code, or the first code in the list if it isn't found.
     * An empty list returns from the whole function through the inline apply, leaving the spinner
     * without an adapter.
     */
    private fun setupCallingCodesSpinner() {
        binding.userDataLayout.callingCodeSpinner.apply {
            appPreferences.companyStorage.apply {
                val callingCodes = countryCallingCodes
                val callingCode = countryCallingCodes.firstOrNull { it.countryCallingCode == countryCallingCode }
                    ?: countryCallingCodes.firstOrNull() ?: return
                adapter = CallingCodeAdapter(requireContext(), callingCodes)
                // Attached before the default is selected, so the initial selection can reach
                // onCallingCodeSelected.
                onItemSelectedListener = arrayItemSelectedListener(viewModel::onCallingCodeSelected)
                selectSpinnerItemByValue(callingCode)
            }
        }
    }

    /**
     * Sets the required hints and the NIP input rules, and adds per-field validation only for
     * guests not coming from ORDER_DIET; signed-in users get no live validation here.
     */
    private fun setupUserDataForm() {
        binding.userDataLayout.apply {
            firstNameInput.hint = getString(
                R.string.required_template,
                getString(R.string.userfirstName)
            )
            lastNameInput.hint = getString(
                R.string.required_template,
                getString(R.string.userlastName)
            )
            emailInput.hint = getString(
                R.string.required_template,
                getString(R.string.useremail)
            )
            phoneNumberInput.hint = getString(
                R.string.required_template,
                getString(R.string.userphone)
            )
            companyNameInput.hint = getString(
                R.string.required_template,
                getString(R.string.usercompanyName)
            )
            nipNumberInput.hint = getString(
                R.string.required_template,
                getString(R.string.usernip)
            )
            // Only notifies the view model; the checkbox's checked state and the company fields'
            // visibility are set back from uiState.
            companyCheckBox.setOnClickListener {
                viewModel.companyCheckboxClicked()
            }

            // Country code "pl" gives a numeric NIP field limited to 10 characters; any other code
            // gives a text field limited to 50.
            val (inputType, filters) = if (viewModel.countryCode == "pl") {
                InputType.TYPE_CLASS_NUMBER to arrayOf(InputFilter.LengthFilter(10))
            } else {
                InputType.TYPE_CLASS_TEXT to arrayOf(InputFilter.LengthFilter(50))
            }
            nipNumberEditText.apply {
                this.inputType = inputType
                this.filters = filters
            }

            if (!viewModel.hasSession() &&
                deliveryZonedAddressArgs.navigationSource != DeliveryMethodNavigationSource.ORDER_DIET
            ) {
                // Fields are matched by UserDataInputFields entry, with EMAIL handled separately
                // from the other five.
                getUserDataFormInputFields().forEach { (field, inputLayout) ->
                    if (field == UserDataInputFields.EMAIL) {
                        // Waits 1000 ms after typing stops. If local validation returns an error
                        // id, that message is shown; otherwise the error is cleared and the view
                        // model checks whether an account with this email exists.
                        inputLayout.requireEditText().afterTextChangedDebounce(
                            viewLifecycleOwner.lifecycleScope,
                            delayMillis = 1000L
                        ) {
                            inputLayout.error = viewModel.validateUserFormField(field, inputLayout)
                                ?.let { getString(it) }
                                ?: run {
                                    viewModel.checkIfUserExists(inputLayout.getViewInputText())
                                    null
                                }
                        }
                    } else {
                        // Other fields validate on every change; a null result from
                        // validateUserFormField clears the error.
                        inputLayout.requireEditText().addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                            override fun afterTextChanged(text: Editable?) {
                                inputLayout.error = viewModel.validateUserFormField(field, inputLayout)
                                    ?.let { getString(it) }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Runs once per view, after onScreenStarted, using whatever show flags uiState holds at that
     * time.
     */
    private fun setupStaticInputsVisibility() {
        handleBuildingDataInputsVisibility()
        handleDeliveryHoursVisibility()
        handleDeliveryPlaceVisibility()
        handleAdditionalInfoVisibility()
    }

    /**
     * Each building input follows its own flag, and then the remaining inputs are re-anchored to
     * fill the row.
     */
    private fun handleBuildingDataInputsVisibility() = with(binding.detailsLayout) {
        staircaseInput.isVisible = viewModel.uiState.value.showStaircaseOnAddressForm
        floorInput.isVisible = viewModel.uiState.value.showFloorOnAddressForm
        staircaseCodeInput.isVisible = viewModel.uiState.value.showStaircaseCodeOnAddressForm
        gateCodeInput.isVisible = viewModel.uiState.value.showGateCodeOnAddressForm
        handleBuildingDataInputsLayoutChanges()
    }

    /**
     * Re-anchors the shown building inputs for 10 of the 16 flag combinations; the other 6,
     * including all four shown or none shown, keep the layout's own constraints. Staircase and
     * staircaseCode only ever stretch to the parent's end, and floor and gateCode only to its
     * start. Constraints are only added, never removed, so this is meant to run once per view.
     */
    private fun handleBuildingDataInputsLayoutChanges() = with(binding.detailsLayout) {
        if (viewModel.uiState.value.showStaircaseOnAddressForm && !viewModel.uiState.value.showFloorOnAddressForm && !viewModel.uiState.value.showStaircaseCodeOnAddressForm && !viewModel.uiState.value.showGateCodeOnAddressForm) {
            // Only staircase shown: it stretches to the end of buildingInputs.
            staircaseInput.connectInputToEndOfParent(buildingInputs)
        }
        // Only floor shown: it stretches to the start.
        if (!viewModel.uiState.value.showStaircaseOnAddressForm && viewModel.uiState.value.showFloorOnAddressForm && !viewModel.uiState.value.showStaircaseCodeOnAddressForm && !viewModel.uiState.value.showGateCodeOnAddressForm) {
            floorInput.connectInputToStartOfParent(buildingInputs)
        }
        if (!viewModel.uiState.value.showStaircaseOnAddressForm && !viewModel.uiState.value.showFloorOnAddressForm && viewModel.uiState.value.showStaircaseCodeOnAddressForm && !viewModel.uiState.value.showGateCodeOnAddressForm) {
            staircaseCodeInput.connectInputToEndOfParent(buildingInputs)
        }
        if (!viewModel.uiState.value.showStaircaseOnAddressForm && !viewModel.uiState.value.showFloorOnAddressForm && !viewModel.uiState.value.showStaircaseCodeOnAddressForm && viewModel.uiState.value.showGateCodeOnAddressForm) {
            gateCodeInput.connectInputToStartOfParent(buildingInputs)
        }
        // Three shown, with gate code hidden: staircase code stretches to the end. The next three
        // blocks handle the other three-input cases in the same way.
        if (viewModel.uiState.value.showStaircaseOnAddressForm && viewModel.uiState.value.showFloorOnAddressForm && viewModel.uiState.value.showStaircaseCodeOnAddressForm && !viewModel.uiState.value.showGateCodeOnAddressForm) {
            staircaseCodeInput.connectInputToEndOfParent(buildingInputs)
        }
        if (viewModel.uiState.value.showStaircaseOnAddressForm && viewModel.uiState.value.showFloorOnAddressForm && !viewModel.uiState.value.showStaircaseCodeOnAddressForm && viewModel.uiState.value.showGateCodeOnAddressForm) {
            gateCodeInput.connectInputToStartOfParent(buildingInputs)
        }
        if (viewModel.uiState.value.showStaircaseOnAddressForm && !viewModel.uiState.value.showFloorOnAddressForm && viewModel.uiState.value.showStaircaseCodeOnAddressForm && viewModel.uiState.value.showGateCodeOnAddressForm) {
            staircaseCodeInput.connectInputToEndOfParent(buildingInputs)
        }
        if (!viewModel.uiState.value.showStaircaseOnAddressForm && viewModel.uiState.value.showFloorOnAddressForm && viewModel.uiState.value.showStaircaseCodeOnAddressForm && viewModel.uiState.value.showGateCodeOnAddressForm) {
            gateCodeInput.connectInputToStartOfParent(buildingInputs)
        }
        // Only staircase and staircase code shown: staircase code moves up to the top row, right
        // of the guideline, and fills to the end.
        if (viewModel.uiState.value.showStaircaseOnAddressForm && !viewModel.uiState.value.showFloorOnAddressForm && viewModel.uiState.value.showStaircaseCodeOnAddressForm && !viewModel.uiState.value.showGateCodeOnAddressForm) {
            staircaseCodeInput.connectInputStartToEndOfGuideline(guideline, buildingInputs)
            staircaseCodeInput.connectInputToEndOfParent(buildingInputs)
            staircaseCodeInput.connectToTopOfParent(buildingInputs)
        }
        // Only floor and gate code shown: gate code moves up to the top row, left of the
        // guideline, and fills from the start.
        if (!viewModel.uiState.value.showStaircaseOnAddressForm && viewModel.uiState.value.showFloorOnAddressForm && !viewModel.uiState.value.showStaircaseCodeOnAddressForm && viewModel.uiState.value.showGateCodeOnAddressForm) {
            gateCodeInput.connectInputToStartOfParent(buildingInputs)
            gateCodeInput.connectToTopOfParent(buildingInputs)
            gateCodeInput.connectInputEndToStartOfGuideline(guideline, buildingInputs)
        }
    }

    /**
     * The header, spinner, icon and divider all follow the hours flag; the info view also needs
     * non-blank text.
     */
    private fun handleDeliveryHoursVisibility() = with(binding.detailsLayout) {
        val isVisible = viewModel.uiState.value.showDeliveryHoursOnAddressForm
        deliveryTimesSpinnerHeader.isVisible = isVisible
        deliveryTimesSpinner.isVisible = isVisible
        deliveryTimesSpinnerIcon.isVisible = isVisible
        deliveryTimesDivider.isVisible = isVisible
        deliveryTimeInfo.isVisible = isVisible && viewModel.uiState.value.deliveryTimeInfo.isNotBlank()
    }

    /**
     * Same rule as the hours block, applied to the place-of-delivery views.
     */
    private fun handleDeliveryPlaceVisibility() = with(binding.detailsLayout) {
        val isVisible = viewModel.uiState.value.showPlaceOfDeliveryOnAddressForm
        deliveryPlacesSpinnerHeader.isVisible = isVisible
        deliveryPlacesSpinner.isVisible = isVisible
        deliveryPlacesSpinnerIcon.isVisible = isVisible
        deliveryPlacesDivider.isVisible = isVisible
        deliveryPlaceInfo.isVisible = isVisible && viewModel.uiState.value.deliveryPlaceInfo.isNotBlank()
    }

    /**
     * The hint comes from the flavor feature rather than a fixed string.
     */
    private fun handleAdditionalInfoVisibility() = with(binding.detailsLayout) {
        val isVisible = viewModel.uiState.value.showNoteOnAddressForm
        additionalInformationInput.isVisible = isVisible
        additionalInformationInput.hint = getString(deliveryAddressFeature.additionalInformationText)
    }

    /**
     * The map shows only when manual location is enabled and the details are visible. While it
     * shows, touches on the map control whether the enclosing NestedScrollView may intercept them.
     */
    private fun handleMapInit(detailsLayoutVisible: Boolean) {
        (childFragmentManager.findFragmentById(R.id.map) as CustomSupportMapFragment?)?.let { mapFragment ->
            if (viewModel.uiState.value.manualDeliveryAddressLocation && detailsLayoutVisible) {
                mapFragment.view?.isVisible = true
                mapFragment.getStyledMapAsync { map ->
                    val customMapFragment = childFragmentManager.findFragmentById(R.id.map) as CustomSupportMapFragment?
                    customMapFragment?.setOnTouchListener {
                        // Keep the scroll view from taking over gestures while the map is being dragged
                        val requestDisallowInterceptTouchEvent: Boolean = when (it.action) {
                            // ACTION_DOWN and any other action (move, cancel) keep the parent from
                            // intercepting; only ACTION_UP releases it.
                            MotionEvent.ACTION_DOWN -> true
                            MotionEvent.ACTION_UP -> false
                            else -> true
                        }
                        binding.nestedScrollView.requestDisallowInterceptTouchEvent(requestDisallowInterceptTouchEvent)
                    }
                }
            } else {
                mapFragment.view?.isVisible = false
            }
        }
        binding.mapInfo.apply {
            // && binds tighter than ||, so this reads Adding or (Editing and
            // shouldDisplayMapInfoInEditMode). For example, in Editing mode with that flag false
            // the info is hidden, even with manual location enabled and the details visible.
            isVisible = viewModel.uiState.value.manualDeliveryAddressLocation &&
                    (
                            deliveryZonedAddressArgs.mode is DeliveryZonedAddressDetailsMode.Adding ||
                                    deliveryZonedAddressArgs.mode is DeliveryZonedAddressDetailsMode.Editing
                                    && viewModel.uiState.value.shouldDisplayMapInfoInEditMode
                            ) && detailsLayoutVisible
            // The text is a resource chosen by the flavor feature.
            setContentCenter(context.getString(deliveryAddressFeature.dragAddressMarkerInfo))
            stopLoading()
        }
    }

    /**
     * While the progress bar shows, both save buttons are disabled. Hiding it re-enables them and
     * makes the scroll view visible; nothing here hides the scroll view.
     */
    private fun renderProgressBar(isProgressBarVisible: Boolean) {
        with(binding.progressBar) {
            root.isVisible = isProgressBarVisible
            binding.saveAddressButton.isEnabled = isProgressBarVisible.not()
            binding.saveAddressButtonNoSession.isEnabled = isProgressBarVisible.not()
            if (!isProgressBarVisible) {
                binding.nestedScrollView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Positions come from the view model and refer to the adapters' current lists. setSelection
     * triggers the spinner listeners, so the edit comparison runs again.
     */
    private fun renderSelectDelivery(
        hourIndex: Int,
        placeIndex: Int,
        address: UiDeliveryAddress
    ) {
        binding.detailsLayout.deliveryTimesSpinner.setSelection(hourIndex)
        binding.detailsLayout.deliveryPlacesSpinner.setSelection(placeIndex)
        // Fills staircase, floor, codes and note from the given address through the layouts
        // registered in setupForm.
        formManager.populateStaticInputs(address)
    }

    /**
     * Both coordinates are required; if either is null the map is left untouched.
     */
    private fun renderMarker(latitude: Double?, longitude: Double?) {
        if (latitude != null && longitude != null) {
            val mapFragment = childFragmentManager.findFragmentById(R.id.map) as CustomSupportMapFragment?
            val customMarkerBitmapDescriptor = bitmapDescriptorFromVector(
                requireContext(),
                R.drawable.ic_pin,
                styleProvider.mainColor
            )
            // The icon is built before the async call, and the callback also keeps the GoogleMap
            // in the map field.
            mapFragment?.getStyledMapAsync {
                map = it
                with(LatLng(latitude, longitude)) {
                    // clear comes first, so each call leaves exactly one marker; drag handling and
                    // camera follow the new position.
                    clearAndAddMarker(it, this, customMarkerBitmapDescriptor)
                    setupMarkerDragListener(it)
                    moveCameraToMarker(it, this)
                }
            }
        }
    }

    private fun clearAndAddMarker(
        map: GoogleMap,
        position: LatLng,
        customMarkerBitmapDescriptor: BitmapDescriptor?
    ) {
        map.clear()
        // Whether the marker can be dragged is read from uiState when it is added; later state
        // changes take effect only on the next renderMarker.
        map.addMarker(
            MarkerOptions()
                .position(position)
                .draggable(viewModel.uiState.value.isMapMarkerDraggable)
                .icon(customMarkerBitmapDescriptor)
        )
    }

    /**
     * Only the end of a drag is reported, so the view model checks the location once per drag
     * rather than for every intermediate position.
     */
    private fun setupMarkerDragListener(map: GoogleMap) {
        map.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {}

            override fun onMarkerDrag(marker: Marker) {}

            override fun onMarkerDragEnd(marker: Marker) {
                viewModel.checkNewLocation(marker)
            }

        })
    }

    /**
     * Jumps straight to the marker at DEFAULT_ZOOM; moveCamera does not animate.
     */
    private fun moveCameraToMarker(map: GoogleMap, position: LatLng) {
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                position,
                DEFAULT_ZOOM
            )
        )
    }

    /**
     * Pops this fragment first, then shows a short snackbar with the view model's message id.
     */
    private fun completeAddAddress(messageId: Int) {
        findNavController().navigateUp()
        Snackbar.make(
            requireView(),
            messageId,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    private fun completeEditAddress(message: String) {
        // The edit message is the fixed notification text, a space, then the view model's text,
        // for example "<notification> <message>".
        val fullMessage = getString(R.string.addressaddressNotificationMessage) + " " + message
        findNavController().navigateUp()
        // A Toast isn't attached to this view, so it stays on screen after navigateUp.
        Toast.makeText(
            requireContext(),
            fullMessage,
            Toast.LENGTH_LONG
        ).show()
    }

    private fun completeDeleteAddress(messageId: Int) {
        findNavController().navigateUp()
        Snackbar.make(
            requireView(),
            messageId,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * The Throwable is turned into readable text and shown in a dialog that only has a close
     * button.
     */
    private fun renderValidationError(error: Throwable) {
        val errorMessage = resolveErrorMessage(requireContext(), error)
        showErrorMessageDialog(errorMessage)
    }

    private fun renderAddressStateChangeError(error: Throwable) {
        errorHandler.makeError(error)
    }

    /**
     * Besides the error, this blocks saving: both save buttons are disabled, and the hour list is
     * replaced by one placeholder with id -1, labelled with the preferred-hours text. If that
     * placeholder is what gets read later, the hour check in onSaveButtonClicked fails.
     */
    private fun renderNewMarkerLocationError() {
        errorHandler.makeError(requireContext().getString(R.string.addresserrorsoutsideDeliveryArea))

        binding.saveAddressButton.isEnabled = false
        binding.saveAddressButtonNoSession.isEnabled = false

        val deliveryHour = UiDeliveryHour(
            deliveryHourId = EMPTY_DELIVERY_HOUR_ID,
            deliveryHours = requireContext().getString(R.string.addresspreferredDeliveryHours),
            deliveryDay = null
        )
        viewModel.updateDeliveryHours(
            deliveryHoursList = listOf(deliveryHour)
        )
    }

    /**
     * Queries Places autocomplete with the item's current text, restricted to one country and one
     * place type, and sends the result to the view model together with the item that asked.
     */
    private fun setupPlacesClientListeners(
        item: DeliveryAddressFormItem.TextInputAutocomplete,
        typeOfPlaces: TypeFilter,
        countryCode: String
    ) {
        val request = FindAutocompletePredictionsRequest
            .builder()
            .setQuery(item.inputText)
            .setCountry(countryCode)
            .setTypeFilter(typeOfPlaces)
            .build()
        placesClient
            .findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                val places = response.autocompletePredictions.map {
                    it.getPrimaryText(null).toString()
                }.distinct()
                viewModel.handleCitiesFetched(places to item)
            }
            .addOnFailureListener { exception ->
                Timber.e(exception)
            }
    }

    /**
     * Uses directions from the choose-address fragment and the parent's NavController, because
     * this screen is shown inside that fragment.
     */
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
            ChooseADeliveryAddressFragmentDirections.actionChooseADeliveryAddressFragmentToAddToCartConfirmationFragment(
                orderDietId
            )
        )
    }

    /**
     * Shows each listed error on its matching layout. Fields not in the list keep whatever error
     * they already had.
     */
    private fun renderUserDataFormValidationErrors(validationErrors: List<Pair<UserDataInputFields, Int>>) {
        val userDataFormInputFields = getUserDataFormInputFields()
        validationErrors.forEach { (field, stringId) ->
            val error = getString(stringId)
            userDataFormInputFields.forEach { (inputField, inputLayout) ->
                if (field == inputField) {
                    inputLayout.error = error
                }
            }
        }
    }

    /**
     * Blank text hides the info view; otherwise it is shown and filled.
     */
    private fun setupDeliveryAddressInfo(deliveryAddressInfo: String) {
        binding.apply {
            if (deliveryAddressInfo.isNotBlank()) {
                infoDeliveryAddress.isVisible = true
                infoDeliveryAddress.setContentCenter(deliveryAddressInfo)
                infoDeliveryAddress.stopLoading()
            } else {
                infoDeliveryAddress.isVisible = false
            }
        }
    }

    /**
     * Only acts in Editing mode. The signed-in save button needs a built address that
     * isContentTheSame says differs from the edited one: changing the floor from "2" to "3"
     * enables it, and changing it back disables it. The guest button only needs a built address.
     * Both also override any earlier disabling on the next change.
     */
    private fun disableButtonIfArgsEqualsInputs() {
        val editArgs = deliveryZonedAddressArgs.mode as? DeliveryZonedAddressDetailsMode.Editing
            ?: return
        val addressFromInput = getDeliveryAddressFromInput()
        binding.saveAddressButton.isEnabled = addressFromInput?.isContentTheSame(editArgs.address) != true && addressFromInput != null
        binding.saveAddressButtonNoSession.isEnabled = addressFromInput != null
    }

    /**
     * Rebuilds the edited address from the current inputs for comparison. Ids, area data and the
     * formatted address come from the latest validation result, or else from the original address.
     * Coordinates come from the marker, then the validation result, then the original. Returns
     * null outside Editing mode or when no DeliveryType is selected.
     */
    private fun getDeliveryAddressFromInput(): UiDeliveryAddress? {
        val deliveryRegionErrorMessage = requireContext().getString(R.string.globalselect)
        val addressModel = viewModel.getAddressModel(deliveryRegionErrorMessage)
        // This local binding refers to the details layout and shadows the fragment's binding for
        // the rest of the method.
        val binding = binding.detailsLayout
        val addressArgs = deliveryZonedAddressArgs.mode as? DeliveryZonedAddressDetailsMode.Editing
            ?: return null
        val validationArea = viewModel.addressValidation.value

        val id = addressArgs.address.id
        val areaId = validationArea?.deliveryAreaId ?: addressArgs.address.areaId
        val areaPlaceId = validationArea?.deliveryAreaPlaceId ?: addressArgs.address.areaPlaceId
        val regionId = validationArea?.regionId ?: addressArgs.address.regionId

        val latitude =
            viewModel.uiState.value.markerPositionData?.latitude ?: validationArea?.latitude
            ?: addressArgs.address.latitude
        val longitude =
            viewModel.uiState.value.markerPositionData?.longitude ?: validationArea?.longitude
            ?: addressArgs.address.longitude
        val formattedAddress =
            validationArea?.formattedAddress ?: addressArgs.address.formattedAddress

        val deliveryPlaceType = binding.deliveryPlacesSpinner.selectedItem as? DeliveryType
            ?: return null
        // No readable hour gives id -1, empty delivery times and an empty list, the same
        // placeholder id that renderNewMarkerLocationError uses.
        val uiDeliveryHour = deliveryAddressFeature.getUiDeliveryHour(
            binding.deliveryTimesSpinner,
            viewModel.uiState.value.deliveryHours
        )
        val staircase = binding.staircaseInput.getInputText()
        val floor = binding.floorInput.getInputText()
        val staircaseCode = binding.staircaseCodeInput.getInputText()
        val gateCode = binding.gateCodeInput.getInputText()
        val additionalInformation = binding.additionalInformationInput.getInputText()

        return UiDeliveryAddress(
            id = id,
            areaId = areaId,
            areaPlaceId = areaPlaceId,
            regionId = regionId,
            street = addressModel.street.orEmpty(),
            buildingNumber = addressModel.buildingNumber.orEmpty(),
            apartmentNumber = addressModel.apartmentNumber.orEmpty(),
            postcode = addressModel.postcode.orEmpty(),
            city = addressModel.city.orEmpty(),
            staircase = staircase,
            floor = floor,
            staircaseCode = staircaseCode,
            gateCode = gateCode,
            deliveryTimes = uiDeliveryHour?.deliveryHours.orEmpty(),
            deliveryPlace = deliveryPlaceType,
            additionalInformation = additionalInformation,
            deliveryHourId = uiDeliveryHour?.deliveryHourId ?: EMPTY_DELIVERY_HOUR_ID,
            deliveryHoursList = listOfNotNull(uiDeliveryHour),
            deliveryDay = uiDeliveryHour?.deliveryDay,
            latitude = latitude,
            longitude = longitude,
            administrativeAreaLevel1 = addressModel.administrativeAreaLevel1.orEmpty(),
            administrativeAreaLevel2 = addressModel.administrativeAreaLevel2.orEmpty(),
            administrativeAreaLevel3 = addressModel.administrativeAreaLevel3.orEmpty(),
            subLocality = addressModel.subLocality.orEmpty(),
            addressLine1 = addressModel.addressLine1.orEmpty(),
            addressLine2 = addressModel.addressLine2.orEmpty(),
            addressLine3 = addressModel.addressLine3.orEmpty(),
            addressLine4 = addressModel.addressLine4.orEmpty(),
            country = addressModel.country.orEmpty(),
            formattedAddress = formattedAddress,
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

    /**
     * A close-only popup whose button takes the company's main color.
     */
    private fun showErrorMessageDialog(message: String) {
        AppDialog.closeOnlyPopup(
            context = requireContext(),
            title = null,
            message = message,
            buttonBackgroundColor = styleProvider.mainColor
        )
    }

    /**
     * The positive button deletes only when the current mode carries an address id; the negative
     * button just lets the dialog close.
     */
    private fun showConfirmDeleteDialog() {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.addressdeleteAddress)
            .setMessage(R.string.addressdeliveryAddressDeleteConfirmation)
            .setPositiveButton(R.string.globaldelete) { _, _ ->
                viewModel.uiState.value.mode.addressId?.let {
                    viewModel.deleteDeliveryAddress(it)
                }
            }
            .setNegativeButton(R.string.globalcancel) { _, _ ->
            }
            .create()

        dialog.show()
        // Styled after show(), because an AlertDialog creates its button views only when it is
        // shown.
        styleProvider.styleAlertDialog(dialog)
    }

    /**
     * mutate gives this view its own drawable state, so the tint and corner radius don't change
     * other users of the same resource. The cast requires the resource to be a GradientDrawable;
     * the radius is 8 dp.
     */
    private fun ProgressWebView.styleWebViewBackgroundColor() {
        val progressWebViewBackground = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.progress_web_view_background_round_corners
        )?.mutate()
        progressWebViewBackground?.apply {
            setTint(styleProvider.disclaimerColor)
            (progressWebViewBackground as GradientDrawable).cornerRadius = 8F.dp
            background = this
        }
    }

    /**
     * Maps every UserDataInputFields entry to its layout; the when has no else, so a new entry
     * must be given a layout here before it compiles.
     */
    private fun getUserDataFormInputFields(): Map<UserDataInputFields, TextInputLayout> {
        return binding.userDataLayout.let { binding ->
            UserDataInputFields.entries.associateWith { inputField ->
                when (inputField) {
                    UserDataInputFields.FIRST_NAME -> binding.firstNameInput
                    UserDataInputFields.LAST_NAME -> binding.lastNameInput
                    UserDataInputFields.EMAIL -> binding.emailInput
                    UserDataInputFields.PHONE_NUMBER -> binding.phoneNumberInput
                    UserDataInputFields.COMPANY_NAME -> binding.companyNameInput
                    UserDataInputFields.COMPANY_NIP_NUMBER -> binding.nipNumberInput
                }
            }
        }
    }

    /**
     * Returns quietly if the fragment is no longer attached. Close and continue just dismiss the
     * dialog; the login button goes through the view model, and observeEvents turns
     * NavigateToLogin into navigateToLogin.
     */
    private fun showAccountExistsDialog() {
        val context = context ?: return
        val binding = LayoutUserExistsBinding.inflate(LayoutInflater.from(context))
        val dialog = MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .show()

        binding.apply {
            infoUserAlreadyExists.text = getString(
                R.string.useraccountAlreadyExists,
                appPreferences.companyStorage.companyName
            )
            styleProvider.styleDrawableWithMainColor(closeButton)
            styleProvider.styleButtonColor(goToLoginButton)
            continueButton.setTextColor(styleProvider.mainColor)
            continueButton.strokeColor = ColorStateList.valueOf(styleProvider.mainColor)
            closeButton.setOnClickListener {
                dialog.dismiss()
            }
            continueButton.setOnClickListener {
                dialog.dismiss()
            }
            goToLoginButton.setOnClickListener {
                viewModel.navigateToLogin()
            }
        }
    }

    private fun navigateToLogin() {
        activity?.apply {
            // Result code that makes the hosting activity open the login screen
            setResult(OrderDetailsActivity.RESULT_NAVIGATE_TO_LOGIN)
            finish()
        }
    }

    /**
     * A missing userData clears all six fields to empty text; setting the text fires any guest
     * validation watchers set up in setupUserDataForm.
     */
    private fun populateUserDataForm(address: UiDeliveryAddress) {
        val userDataFormInputFields = getUserDataFormInputFields()
        userDataFormInputFields.forEach { (field, inputLayout) ->
            val text = when (field) {
                UserDataInputFields.FIRST_NAME -> address.userData?.firstName
                UserDataInputFields.LAST_NAME -> address.userData?.lastName
                UserDataInputFields.EMAIL -> address.userData?.email
                UserDataInputFields.PHONE_NUMBER -> address.userData?.phoneNumber
                UserDataInputFields.COMPANY_NAME -> address.userData?.companyName
                UserDataInputFields.COMPANY_NIP_NUMBER -> address.userData?.nipNumber
            }
            inputLayout.setInputText(text ?: "")
        }
    }

    /**
     * Pops the parent fragment's back stack, since this screen lives inside it.
     */
    private fun navigateUp() {
        requireParentFragment().findNavController().navigateUp()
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
     * The bundle keys newInstance writes; MODE and NAVIGATION_SOURCE are the names navArgs reads
     * as mode and navigationSource.
     */
    companion object {
        const val MODE = "mode"
        const val NAVIGATION_SOURCE = "navigationSource"
        const val ORDER_DIET_ID = "orderDietId"
        const val MENU_TYPE = "menuType"
        /**
         * Zoom level used each time the camera jumps to the marker.
         */
        private const val DEFAULT_ZOOM = 15f
        /**
         * Marks the delivery hour as empty or invalid: save refuses it, and it fills in when no
         * hour is read during edit comparison.
         */
        private const val EMPTY_DELIVERY_HOUR_ID = -1L
        fun newInstance(
            mode: DeliveryZonedAddressDetailsMode,
            navigationSource: DeliveryMethodNavigationSource,
            orderDietId: Long?,
            menuType: String?
        ): DeliveryZonedAddressDetailsFragment =
            DeliveryZonedAddressDetailsFragment().apply {
                // bundleOf stores mode and navigationSource by their Parcelable or Serializable
                // type and throws on any other type; the nullable id and menu type are stored even
                // when null.
                arguments = bundleOf(
                    MODE to mode,
                    NAVIGATION_SOURCE to navigationSource,
                    ORDER_DIET_ID to orderDietId,
                    MENU_TYPE to menuType
                )
            }
    }
}
