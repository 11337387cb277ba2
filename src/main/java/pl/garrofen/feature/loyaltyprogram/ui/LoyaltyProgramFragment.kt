/*
 * Shows the loyalty points screen: the balance header, top-up amount chips, payment method cards,
 * a saved-card spinner, action buttons and the paged activity list. The fragment observes two
 * ViewModel flows on the view lifecycle scope. `uiState` is a full snapshot that re-renders the
 * whole screen on every emission, and `eventsFlow` carries one-off actions such as navigation,
 * dialogs, toasts, a browser redirect or a Stripe 3-D Secure step. User input flows the other way
 * through adapter callbacks and click listeners that call ViewModel methods, and the resulting
 * changes come back as a new `uiState`. The only state the fragment holds itself is the `stripe`
 * instance, which is created during a 3-D Secure step and read later in `onActivityResult`.
 */
package pl.garrofen.feature.loyaltyprogram.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.binaryfork.spanny.Spanny
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.firebase.analytics.FirebaseAnalytics
import com.stripe.android.Stripe
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.view.webview.UrlHelper
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentLoyaltyProgramBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.autopay.ui.model.AutoPayData
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.common.loyalty.LoyaltyPointsMathConst
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyPredefinedAmount
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyProgramHeader
import pl.garrofen.feature.loyaltyprogram.ui.LoyaltyProgramViewModel.LoyaltyProgramEvent
import pl.garrofen.feature.loyaltyprogram.ui.adapter.LoyaltyActivityListAdapter
import pl.garrofen.feature.loyaltyprogram.ui.adapter.TouUpRecyclerViewAdapter
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.adapter.SpinnerOnlinePaymentOptionsAdapter
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.PaymentType
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.stripepayment.model.StripeData
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.formatWithGroupSeparators
import pl.garrofen.utils.getColor

@AndroidEntryPoint(Fragment::class)
class LoyaltyProgramFragment :
    Hilt_LoyaltyProgramFragment(),
    ViewLifecycleOwner {
    @Inject
    lateinit var styleProvider: StyleProvider

    /**
     * Stays null until `handleStripe3DSecure` builds one, and each new 3-D Secure step replaces
     * it. `onActivityResult` forwards results to the ViewModel only while this is non-null.
     */
    private var stripe: Stripe? = null
    /**
     * `onCreateView` returns this binding's root, so every view access below goes through it.
     */
    private val binding: FragmentLoyaltyProgramBinding by viewBinding(FragmentLoyaltyProgramBinding::inflate)

    internal val viewModel: LoyaltyProgramViewModel by viewModels()

    /**
     * Both adapters are lazy, so `viewModel` and the injected `styleProvider` are read on first
     * use rather than at construction. They receive ViewModel method references, so taps and text
     * edits inside list items reach the ViewModel directly without passing through the fragment.
     */
    private val activityAdapter by lazy { LoyaltyActivityListAdapter(viewModel::formatWithGroupSeparators) }
    private val topUpAdapter by lazy { TouUpRecyclerViewAdapter(styleProvider, viewModel::onAmountClicked, viewModel::onTextChanged, viewModel::onTextInputClicked) }

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The observers are started before the recyclers get their adapters. Anything they render
        // goes through the lazy adapters, which are created on first access either way.
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeUiState()
        observeEvents()
        setupPointsActivityRecycler()
        setupSwipeRefresh()
        styleViews()
        observePageDataFetchState()
        // Runs on every view creation, so returning to this screen from the back stack logs the
        // events again.
        viewModel.logLoyaltyProgramEvents()
    }

    /**
     * Paged activity emissions are handed straight back to the ViewModel instead of to the
     * adapter. The adapter receives the list only through `uiState`.
     */
    private fun observePageDataFetchState() {
        observeBy(viewModel.pagedLoyaltyActivities) {
            viewModel.updatePagedLoyaltyActivities(it)
        }
        observeBy(viewModel.pageDataFetchState) { pageDataFetchState ->
            renderPageDateFetchState(pageDataFetchState)
        }
    }

    /**
     * Both failure kinds, initial and additional, report the same generic message together with
     * their cause. Both success kinds clear the error by passing nulls. In-progress states change
     * nothing, because the spinners are driven by `uiState`.
     */
    @Suppress("CyclomaticComplexMethod")
    internal fun renderPageDateFetchState(pageDataFetchState: PagedFetchState) {
        when (pageDataFetchState) {
            is PagedFetchState.AdditionalFetchError -> {
                viewModel.apiDataFetched(R.string.globalerrorsdataFetchFailed, pageDataFetchState.cause)
            }

            is PagedFetchState.InitialFetchFailed -> {
                viewModel.apiDataFetched(R.string.globalerrorsdataFetchFailed, pageDataFetchState.cause)
            }

            PagedFetchState.AdditionalFetchInProgress -> Unit
            is PagedFetchState.InitialFetchInProgress -> Unit
            PagedFetchState.AdditionalFetchSuccess -> {
                viewModel.apiDataFetched(null, null)
            }

            is PagedFetchState.InitialFetchSuccess -> {
                viewModel.apiDataFetched(null, null)
            }
        }
    }

    /**
     * A pull only asks the ViewModel to reload. The spinner's `isRefreshing` flag is set back from
     * `uiState` in `observeUiState`.
     */
    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refreshPageData()
        }
    }

    /**
     * The activity list scrolls vertically. The amount chips use Flexbox, which wraps them into
     * centred rows.
     */
    private fun setupPointsActivityRecycler() {
        binding.pageRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.pageRecycler.adapter = activityAdapter

        binding.points.topUpAmountRecycler.layoutManager =
            FlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
                flexWrap = FlexWrap.WRAP
            }
        binding.points.topUpAmountRecycler.adapter = topUpAdapter
        // With no item animator, resubmitting the chip list after a selection change redraws the
        // items without change animations.
        binding.points.topUpAmountRecycler.itemAnimator = null
    }

    private fun setupToolbar() {
        binding.toolbar.setOnLeftActionClick {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Content appears only once both the header and the activity list are non-null; until then the
     * progress bar shows. For example, if the header has loaded but the list is still null, the
     * spinner keeps showing. Every emission re-runs the whole header setup, including listener
     * registration.
     */
    private fun observeUiState() {
        with(binding) {
            viewModel.uiState
                .onEach { uiState ->
                    swipeRefresh.isVisible = uiState.headerItem != null && uiState.uiLoyaltyActivityList != null
                    progressBar.isGone = uiState.headerItem != null && uiState.uiLoyaltyActivityList != null

                    activityAdapter.submitList(uiState.uiLoyaltyActivityList)
                    setupHeaderSection(
                        uiState.headerItem,
                        uiState.onlinePaymentVisible,
                        uiState.wirePaymentVisible,
                        uiState.currencyCode,
                        uiState.locale,
                        uiState.topUpMinAmount,
                        uiState.topUpMaxAmount,
                    )

                    // Applied after the content, so the refresh spinner reflects the same
                    // snapshot.
                    swipeRefresh.isRefreshing = uiState.isRefreshing
                    // Runs last, so a non-null error hides the scroll view even though the content
                    // above was just rendered.
                    handleErrors(uiState.errorMessage)
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Maps each event type to exactly one fragment action. It is collected on the view lifecycle
     * scope, so collection stops when the view is destroyed.
     */
    private fun observeEvents() {
        viewModel.eventsFlow
            .onEach { event ->
                when (event) {
                    is LoyaltyProgramEvent.ShowSuccessToastAndRefresh ->
                        showSuccessToastAndRefresh(event.pointsAdded)
                    is LoyaltyProgramEvent.NavigateToConfirmation ->
                        navigateToConfirmationFragment(event.uiOrderResult)
                    is LoyaltyProgramEvent.ConfirmPurchase ->
                        showConfirmPurchaseDialog(event.pointsAmount, event.formattedAmount)
                    is LoyaltyProgramEvent.OpenBrowser ->
                        openBrowser(event.onlineUrl, event.paymentOperator)
                    LoyaltyProgramEvent.RenderErrorDialog ->
                        renderErrorDialog()
                    LoyaltyProgramEvent.EndActivity ->
                        endActivity()
                    is LoyaltyProgramEvent.MakeApiError ->
                        errorHandler.makeError(event.cause)
                    is LoyaltyProgramEvent.MakeToast ->
                        showToast(getString(event.message))
                    is LoyaltyProgramEvent.MakeError ->
                        errorHandler.makeError(event.cause)
                    is LoyaltyProgramEvent.NavigateToAutoPay ->
                        tryNavigateToAutoPayFragment(event.orderResult)
                    is LoyaltyProgramEvent.HandleStripe3Ds ->
                        handleStripe3DSecure(event.orderResult, event.isPaidWithSavedCard)
                    is LoyaltyProgramEvent.NavigateToStripePayment ->
                        tryNavigateToStripePaymentFragment(event.orderResult, event.firstName, event.lastName)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A non-null string resource swaps the scroll view for the error view with that message. A
     * null value restores the scroll view and hides the error view.
     */
    private fun handleErrors(errorMessage: Int?) {
        with(binding) {
            scrollView.isGone = errorMessage != null
            errorView.isVisible = errorMessage != null
            errorMessage?.let { errorView.setMessage(it, ErrorViewIcon.ERROR) }
        }
    }

    @Suppress("MagicNumber")
    private fun setupHeaderSection(
        item: UiLoyaltyProgramHeader?,
        onlinePaymentVisible: Boolean,
        wirePaymentVisible: Boolean,
        currencyCode: String,
        locale: Locale,
        topUpMinAmount: BigDecimal,
        topUpMaxAmount: BigDecimal,
    ): Unit = with(binding) {
        // A null header hides the section and returns early, leaving the chips, buttons and
        // spinner as they were last rendered.
        if (item == null) {
            headerSection.isGone = true
            return
        } else {
            headerSection.isVisible = true
        }

        // With pay-by-points enabled, the text shows points together with their money value,
        // computed as points / rate at two decimals using the shared rounding mode. For example,
        // 1250 points at a rate of 100 gives 12.50. A rate of 0 gives zero instead of letting
        // `BigDecimal.divide` throw.
        points.pointsAndAmount.text =
            if (item.isPayByPointsEnabled) {
                val amount =
                    if (item.payByPointsExchangeRate != 0) {
                        BigDecimal(item.points).divide(BigDecimal(item.payByPointsExchangeRate), 2, LoyaltyPointsMathConst.ROUNDING_MODE)
                    } else {
                        BigDecimal.ZERO
                    }
                getString(
                    R.string.loyaltyProgrampointsExchangeRate,
                    item.points.formatWithGroupSeparators(locale),
                    amount.formatCurrency(currencyCode, locale),
                )
            } else {
                getString(R.string.loyaltyProgrampointsAbbreviation, item.points.formatWithGroupSeparators(locale))
            }

        // Shows the rate as "rate points for `EXCHANGE_RATE_AMOUNT` currency unit", for example
        // "100" against one unit. It is visible only when pay-by-points is enabled.
        points.pointsExchangeRate.text =
            getString(
                R.string.loyaltyProgrampointsExchangeRate,
                item.payByPointsExchangeRate.formatWithGroupSeparators(locale),
                EXCHANGE_RATE_AMOUNT.formatCurrency(currencyCode, locale, false),
            )
        points.pointsExchangeRate.isVisible = item.isPayByPointsEnabled

        // Each of these helpers reads the same header snapshot, so together they stay consistent
        // with one state emission.
        setupPredefinedAmountsRecycler(item.predefinedAmountsList)
        setupPaymentMethodsView(item, onlinePaymentVisible, wirePaymentVisible)
        updatePaymentOptionsSpinner(item)
        setupBuyNowButton(item, topUpMinAmount, topUpMaxAmount)

        buttons.rewards.isVisible = item.isRewardsButtonVisible
        buttons.referrals.isVisible = item.isReferralsButtonVisible

        // These listeners are re-set on every emission. Each assignment replaces the previous one,
        // so they never stack.
        buttons.rewards.setOnClickListener {
            navigateToRewards()
        }
        buttons.referrals.setOnClickListener {
            navigateToReferrals()
        }
        buttons.regulations.setOnClickListener {
            navigateToRegulations()
        }
    }

    /**
     * An empty list only hides the recycler. No empty list is submitted, so the adapter keeps its
     * previous items.
     */
    private fun setupPredefinedAmountsRecycler(predefinedAmountsList: List<UiLoyaltyPredefinedAmount>) {
        with(binding) {
            if (predefinedAmountsList.isEmpty()) {
                points.topUpAmountRecycler.isVisible = false
            } else {
                points.topUpAmountRecycler.isVisible = true
                topUpAdapter.submitList(predefinedAmountsList)
            }
        }
    }

    /**
     * The payment method block appears only when there are amounts to buy. Each card reports its
     * own fixed id to the ViewModel when clicked.
     */
    private fun setupPaymentMethodsView(
        item: UiLoyaltyProgramHeader,
        onlinePaymentVisible: Boolean,
        wirePaymentVisible: Boolean,
    ) = with(binding) {
        points.paymentOptions.isVisible = item.predefinedAmountsList.isNotEmpty()
        points.onlinePayment.let { onlinePayment ->
            onlinePayment.isVisible = onlinePaymentVisible
            onlinePayment.setOnClickListener {
                viewModel.onPaymentMethodClicked(0L)
            }
        }
        points.bankTransferPayment.let { bankTransferPayment ->
            bankTransferPayment.isVisible = wirePaymentVisible
            bankTransferPayment.setOnClickListener {
                viewModel.onPaymentMethodClicked(2L)
            }
        }

        // The highlight comes from the header flags, not from the click: the selected method gets
        // a 2dp stroke in the main colour, and the other gets a 1dp black stroke.
        points.onlinePaymentCard.let { card ->
            if (item.onlinePayment) {
                card.strokeColor = styleProvider.mainColor
                card.strokeWidth = 2.dp
            } else {
                card.strokeColor = card.getColor(R.color.black)
                card.strokeWidth = 1.dp
            }
        }
        points.bankTransferCard.let { card ->
            if (item.wirePayment) {
                card.strokeColor = styleProvider.mainColor
                card.strokeWidth = 2.dp
            } else {
                card.strokeColor = card.getColor(R.color.black)
                card.strokeWidth = 1.dp
            }
        }
        // The `when` is used as an expression, so it must cover every operator, and adding an enum
        // constant will not compile until a logo is mapped. Both Przelewy24 variants share one
        // logo. A null operator leaves the current image unchanged.
        viewModel.getPaymentOperator()?.let { paymentOperator ->
            when (paymentOperator) {
                OnlinePaymentOperator.TPAY -> R.drawable.logo_tpay
                OnlinePaymentOperator.ADYEN -> R.drawable.logo_adyen
                OnlinePaymentOperator.STRIPE -> R.drawable.logo_stripe
                OnlinePaymentOperator.PRZELEWY24, OnlinePaymentOperator.PRZELEWY24MARKETPLACE -> R.drawable.logo_przelewy24
                OnlinePaymentOperator.MOLLIE -> R.drawable.logo_mollie
                OnlinePaymentOperator.BLUE_MEDIA -> R.drawable.logo_blue_media
                OnlinePaymentOperator.ALLINPAY -> R.drawable.logo_allinpay
                OnlinePaymentOperator.TAP -> R.drawable.logo_tap
                OnlinePaymentOperator.KEVIN -> R.drawable.logo_kevin
                OnlinePaymentOperator.PAYMENNT -> R.drawable.logo_paymennt
                OnlinePaymentOperator.THAWANI -> R.drawable.logo_thawani
                OnlinePaymentOperator.PAYMOB -> R.drawable.logo_paymob
                OnlinePaymentOperator.AREEBA -> R.drawable.logo_areeba
                OnlinePaymentOperator.VIPPS -> R.drawable.logo_vipps
                OnlinePaymentOperator.TELR -> R.drawable.logo_telr
                OnlinePaymentOperator.COMGATE -> R.drawable.logo_comgate
                OnlinePaymentOperator.VIVA -> R.drawable.logo_viva
                OnlinePaymentOperator.MONTONIO -> R.drawable.logo_montonio
                OnlinePaymentOperator.IMOJE -> R.drawable.logo_imoje
            }.let { drawable ->
                points.paymentOperatorLogo.setImageDrawable(ContextCompat.getDrawable(points.root.context, drawable))
            }
        }
    }

    /**
     * The spinner shows only when online payment is the chosen method and at least one saved card
     * exists.
     */
    private fun updatePaymentOptionsSpinner(item: UiLoyaltyProgramHeader): Unit = with(binding) {
        val isOnlineVisible =
            item.onlinePayment && item.stripePaymentCards.isNotEmpty()
        points.paymentOptionView.isVisible = isOnlineVisible
        if (!isOnlineVisible) {
            return
        }
        val stripePaymentCards = item.stripePaymentCards

        // The listener is detached while the adapter and selection are replaced. Together with the
        // check in `onItemSelected`, this keeps the restored selection from being reported back as
        // a new choice.
        points.spinner.onItemSelectedListener = null

        val spinnerAdapter = SpinnerOnlinePaymentOptionsAdapter(context = points.root.context, stripePaymentCards)
        // The open arrow appears only when there is more than one card to choose from.
        points.icOpenSpinnerImage.isVisible = stripePaymentCards.size > 1
        points.spinner.adapter = spinnerAdapter

        points.spinnerHeader.text =
            Spanny()
                .append(points.root.context.getString(R.string.orderpaymentOption))
                .append("*")
        styleProvider.styleTextViewWithMainColor(points.spinnerHeader)
        styleProvider.styleDrawableWithMainColor(points.icOpenSpinnerImage)
        // `indexOfFirst` returns -1 when no card is flagged as selected, in which case the spinner
        // stays at its default position.
        stripePaymentCards.indexOfFirst { it.isSelected }.takeIf { it != -1 }?.let { selectedIndex ->
            points.spinner.setSelection(selectedIndex)
        }

        points.spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    (parent?.getItemAtPosition(position) as? UiOnlinePaymentOption)?.let { selectedItem ->
                        val selectedCardItem = stripePaymentCards.firstOrNull { it.paymentMethodId == selectedItem.paymentMethodId }
                        // `!= true` forwards the choice when the card is unknown (null) or not yet
                        // selected. Re-selecting the already selected card, as happens when the
                        // selection is restored from state, is ignored.
                        if (selectedCardItem?.isSelected != true) {
                            viewModel.onOnlinePaymentSpinnerItemSelected(selectedItem)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // do nothing
                }
            }
    }

    /**
     * The button is hidden when there are no amounts. Otherwise its label is built from the
     * selected chip, falling back to zero when nothing is selected.
     */
    @Suppress("MagicNumber")
    private fun setupBuyNowButton(
        item: UiLoyaltyProgramHeader,
        topUpMinAmount: BigDecimal,
        topUpMaxAmount: BigDecimal,
    ): Unit = with(binding) {
        val isHidden = item.predefinedAmountsList.isEmpty()
        points.buyNowButton.isVisible = !isHidden
        if (isHidden) {
            return
        }
        val selectedUiAmount = item.predefinedAmountsList.firstOrNull { it.isSelected }
        val amount = selectedUiAmount?.amount ?: BigDecimal.ZERO
        val formattedSelectedAmount = item.predefinedAmountsList.firstOrNull { it.isSelected }?.formattedAmount
        // A blank or missing formatted amount falls back to the ViewModel's formatting of zero, so
        // the label never shows an empty price.
        val formattedAmount = if (formattedSelectedAmount.isNullOrBlank()) viewModel.formatCurrency(BigDecimal.ZERO) else formattedSelectedAmount

        // Points are amount × rate, kept at two decimals, and then `toInt` drops the fraction. For
        // example, 12.50 at a rate of 100 gives 1250.00, shown as 1250. A rate of 0 gives 0
        // points.
        val pointsAmount = if (item.payByPointsExchangeRate != 0) amount.multiply(BigDecimal(item.payByPointsExchangeRate)).setScale(2, LoyaltyPointsMathConst.ROUNDING_MODE) else BigDecimal.ZERO
        val formattedPointsAmount = pointsAmount.toInt()
        points.buyNowButton.let { button ->
            styleProvider.styleButtonColorState(button)
            // The button is enabled only when the selected amount passes the min/max check below.
            button.isEnabled = validateMinMaxValues(
                headerItem = item,
                topUpMinAmount = topUpMinAmount,
                topUpMaxAmount = topUpMaxAmount,
            )
            button.text =
                getString(
                    R.string.textWithNewLine,
                    getString(R.string.loyaltyProgramtopupLoyaltyPoints),
                    getString(R.string.loyaltyProgrammoneyToPointsExchangeRate, formattedAmount, formattedPointsAmount.toString()),
                )
            // The click only starts the flow. The ViewModel answers with a `ConfirmPurchase`
            // event, and the purchase itself runs from that dialog.
            button.setOnClickListener {
                viewModel.topUpLoyaltyPointsClicked()
            }
        }
    }

    /**
     * Returns false when nothing is selected or the amount is zero or negative. Otherwise both
     * bounds are inclusive: with a minimum of 10 and a maximum of 500, an amount of 10 or 500
     * passes and 501 fails.
     */
    private fun validateMinMaxValues(
        headerItem: UiLoyaltyProgramHeader,
        topUpMinAmount: BigDecimal,
        topUpMaxAmount: BigDecimal,
    ): Boolean {
        val amount = headerItem.predefinedAmountsList.firstOrNull { it.isSelected }?.amount
            ?: BigDecimal.ZERO
        if (amount <= BigDecimal.ZERO) {
            return false
        }
        return amount >= topUpMinAmount && amount <= topUpMaxAmount
    }

    /**
     * Auto-pay needs a non-blank token, acceptor id and service id, plus a price and an
     * environment. If any is missing, the error dialog is shown and no navigation happens.
     */
    private fun tryNavigateToAutoPayFragment(orderResult: NetworkOrderResult) {
        if (
            orderResult.token.isNullOrBlank() ||
            orderResult.acceptorId.isNullOrBlank() ||
            orderResult.serviceId.isNullOrBlank() ||
            orderResult.price == null ||
            orderResult.environmentEnum == null
        ) {
            renderErrorDialog()
        } else {
            // Inside this branch the null checks above smart-cast the fields, so they can be
            // passed as non-null values. Email and phone default to empty strings.
            val navAction =
                LoyaltyProgramFragmentDirections.actionLoyaltyProgramFragmentToAutoPayFragment(
                    AutoPayData(
                        token = orderResult.token,
                        serviceId = orderResult.serviceId,
                        acceptorId = orderResult.acceptorId,
                        environmentEnum = orderResult.environmentEnum,
                        amount = orderResult.price,
                        email = orderResult.email.orEmpty(),
                        phoneNumber = orderResult.phone.orEmpty(),
                        orderId = orderResult.orderId,
                        newAccountOrder = false,
                    ),
                )
            findNavController().safeNavigate(navAction)
        }
    }

    /**
     * Logs an ERROR payment event with no provider, then shows a confirmation dialog whose button
     * only dismisses it.
     */
    private fun renderErrorDialog() {
        logOrderPaymentEvent(FirebaseEventsResult.ERROR, null)
        AppDialog.makeConfirmationDialog(
            requireContext(),
            requireContext().getString(R.string.globalattention),
            requireContext().getString(R.string.ordererrorspaymentFailed),
            styleProvider.mainColor,
        ) { /* can ignore this click */ }
    }

    /**
     * The provider is logged as null when it is unknown, as it is for every error-dialog call.
     */
    private fun logOrderPaymentEvent(
        result: FirebaseEventsResult,
        provider: OnlinePaymentOperator?,
    ) {
        val bundle =
            bundleOf(
                "result" to result.name,
                "provider" to provider?.name,
            )
        firebaseAnalytics.logEvent(FirebaseEvents.ORDER_PAYMENT.value, bundle)
    }

    /**
     * The OK event and the redirect events are logged before the URL is checked, so a blank URL
     * logs OK and then ERROR.
     */
    private fun openBrowser(
        onlineUrl: String?,
        paymentOperator: OnlinePaymentOperator?,
    ) {
        logOrderPaymentEvent(FirebaseEventsResult.OK, paymentOperator)
        viewModel.logPaymentRedirectEvents()
        if (onlineUrl.isNullOrBlank()) {
            renderErrorDialog()
        } else {
            createActionViewIntent(onlineUrl)
        }

        // Runs whichever branch was taken, so the host activity finishes with `RESULT_OK` after a
        // redirect and also after the error dialog.
        endActivity()
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    private fun endActivity() {
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * `Uri.parse` does not validate the URL, so the string is handed as-is to whichever app
     * handles `ACTION_VIEW`.
     */
    private fun createActionViewIntent(onlineUrl: String) {
        val webPage = Uri.parse(onlineUrl)
        val intent = Intent(Intent.ACTION_VIEW, webPage)
        startActivity(intent)
    }

    private fun tryNavigateToStripePaymentFragment(
        orderResult: NetworkOrderResult,
        firstName: String?,
        lastName: String?,
    ) {
        // Stripe payment needs only price and environment. A missing first or last name goes on empty.
        if (orderResult.price == null || orderResult.environmentEnum == null) {
            renderErrorDialog()
        } else {
            val navAction =
                LoyaltyProgramFragmentDirections.actionLoyaltyProgramFragmentToStripePaymentFragment(
                    StripeData(
                        orderId = orderResult.orderId,
                        price = orderResult.price,
                        environmentEnum = orderResult.environmentEnum,
                        email = orderResult.email.orEmpty(),
                        firstName = firstName.orEmpty(),
                        lastName = lastName.orEmpty(),
                        phone = orderResult.phone.orEmpty(),
                        newAccountOrder = false,
                    ),
                )
            findNavController().safeNavigate(navAction)
        }
    }

    /**
     * 3-D Secure runs only for Stripe online payments made with a saved card whose option is not
     * one-time payment. Any other combination returns without doing anything. When supported, a
     * missing public key or client secret shows a payment error instead.
     */
    private fun handleStripe3DSecure(
        orderResult: NetworkOrderResult,
        isCardSaved: Boolean,
    ) {
        val isSupported = orderResult.paymentOperator == OnlinePaymentOperator.STRIPE &&
            orderResult.paymentType == PaymentType.ONLINE &&
            isCardSaved &&
            orderResult.paymentOption !== OnlinePaymentOption.ONE_TIME_PAYMENT
        val stripePublicKey = orderResult.stripePublicKey
        val clientSecret = orderResult.clientSecret
        if (isSupported) {
            if (stripePublicKey == null || clientSecret == null) {
                errorHandler.makeError(R.string.ordererrorspaymentFailed)
            } else {
                viewModel.logStripePaymentAuthenticationEvents()
                // The Stripe instance is created with this fragment's context and kept in
                // `stripe`, so `onActivityResult` can pass the authentication result to the
                // ViewModel together with the same instance.
                context?.let {
                    stripe = Stripe(it, stripePublicKey)
                    stripe?.handleNextActionForPayment(this, clientSecret)
                }
            }
        }
    }

    /**
     * Every result is forwarded whenever a Stripe instance exists; the request code is left to the
     * ViewModel to interpret.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        stripe?.let { nonNullStripe ->
            viewModel.handleActivityResult(requestCode, data, nonNullStripe)
        }
    }

    private fun navigateToRewards() {
        val navAction =
            LoyaltyProgramFragmentDirections.actionLoyaltyProgramFragmentToLoyaltyRewardsFragment()
        findNavController().safeNavigate(navAction)
    }

    private fun navigateToReferrals() {
        val navAction =
            LoyaltyProgramFragmentDirections.actionLoyaltyProgramFragmentToLoyaltyReferralsFragment()
        findNavController().safeNavigate(navAction)
    }

    /**
     * Navigates only when `UrlHelper` returns info for the regulations URL. Otherwise the tap does
     * nothing.
     */
    private fun navigateToRegulations() {
        val regulationsUrl = viewModel.getLoyaltyProgramRegulations()
        UrlHelper.getUrlInfo(regulationsUrl)?.let { loyaltyRegulationsUrlInfo ->
            findNavController().safeNavigate(
                LoyaltyProgramFragmentDirections.actionLoyaltyProgramFragmentToInformationClauseFragment(regulationsUrl, loyaltyRegulationsUrlInfo),
            )
        }
    }

    /**
     * After a successful top-up, shows the added points and reloads the page so the balance and
     * activity list update.
     */
    private fun showSuccessToastAndRefresh(pointsAdded: Int) {
        val message =
            getString(R.string.loyaltyProgramplusPointsAbbreviation, pointsAdded.toString())
        showToast(message)

        viewModel.refreshPageData()
    }

    private fun showToast(message: String) {
        Toast
            .makeText(
                requireContext(),
                message,
                Toast.LENGTH_SHORT,
            ).show()
    }

    /**
     * Styling is applied once per view creation. The buy button is styled separately on every
     * header render.
     */
    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)

        styleHeaderSection()
        styleProvider.styleProgressBar(binding.progressBar)
    }

    private fun styleHeaderSection() = with(binding) {
        styleProvider.styleTextViewWithMainColor(points.pointsAndAmount)

        styleProvider.styleCardRowButton(buttons.rewards)
        styleProvider.styleCardRowButton(buttons.referrals)
        styleProvider.styleCardRowButton(buttons.regulations)
    }

    /**
     * The dialog has an empty title. Only its positive action starts the purchase through
     * `topUpLoyaltyPoints`. If the fragment has no context, no dialog is shown.
     */
    private fun showConfirmPurchaseDialog(
        pointsAmount: Int,
        formattedAmount: String,
    ) {
        context?.let { ctx ->
            AppDialog.makeDialog(
                ctx,
                "",
                getString(
                    R.string.loyaltyProgramtopupLoyaltyPointsConfirmation,
                    formattedAmount,
                    pointsAmount,
                ),
                styleProvider.mainColor,
                {
                    viewModel.topUpLoyaltyPoints()
                },
            )
        }
    }

    /**
     * Hands the UI order result to the confirmation screen as a navigation argument.
     */
    private fun navigateToConfirmationFragment(orderResult: UiOrderResult) {
        findNavController().safeNavigate(
            LoyaltyProgramFragmentDirections.actionLoyaltyProgramFragmentToConfirmationFragment(orderResult),
        )
    }

    /**
     * The money side of the exchange-rate text, so that line always reads as "rate points per one
     * currency unit".
     */
    companion object {
        private const val EXCHANGE_RATE_AMOUNT = 1
    }
}
