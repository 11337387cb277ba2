/*
 * Backs a loyalty-points screen. It loads a header of top-up amounts and payment choices, exposes
 * a paged activity history, and runs a points top-up through to payment or confirmation. Loading
 * goes from getLoyaltyHeader through topContentDataFetched and setupStripePaymentCards, and ends
 * in one header written into _uiState. Each user action (amount, typed text, payment method, card)
 * reads the current header from _uiState and writes back a copy with changed selection flags.
 * One-off effects go out through the conflated eventChannel, and Stripe authentication results
 * come back through handleActivityResult.
 */
package pl.garrofen.feature.loyaltyprogram.ui

import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.StripeIntent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import pl.garrofen.R
import pl.garrofen.base.ui.data.DocumentType
import pl.garrofen.base.ui.string.toRString
import pl.garrofen.feature.common.loyalty.LoyaltyPointsMathConst
import pl.garrofen.feature.common.model.PagedFetchState
import pl.garrofen.feature.common.model.PagedResponse
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyActivity
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyPredefinedAmount
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyProgramHeader
import pl.garrofen.feature.mydiet.ui.home.model.UiLoyaltyProgram
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.OrderSummaryProvider
import pl.garrofen.feature.ordersummary.ui.StripePaymentCardsResult
import pl.garrofen.feature.ordersummary.ui.mapper.OrderSummaryOrderResultMapper
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.PaymentCardOption
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.formatWithGroupSeparators
import pl.garrofen.utils.generator.RandomGenerator
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * All screen state lives in one StateFlow of immutable UiState, replaced only through copy. Every
 * handler that needs a header returns without change while headerItem is still null, which is the
 * case until the first successful header load.
 */
@HiltViewModel
class LoyaltyProgramViewModel @Inject constructor(
  private val loyaltyActivityProvider: LoyaltyActivityProvider,
  private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
  internal val appPreferences: AppPreferences,
  private val orderSummaryProvider: OrderSummaryProvider,
  private val orderResultMapper: OrderSummaryOrderResultMapper,
) : ViewModel() {

  companion object {
    /**
     * Seed for the id of the custom-input amount entry. That entry is rebuilt on every header
     * load, and topContentDataFetched restores the previous selection by matching ids.
     */
    private const val TOP_UP_INPUT_ID = 99
  }

  /**
   * These values are read from companyStorage once, at construction, so later changes to storage
   * do not reach them. This field must stay declared above _uiState, because the visibility checks
   * in its initializer read it, and property initializers run in declaration order.
   */
  private val defaultDeliveryAreaId: Long? = appPreferences.companyStorage.defaultDeliveryArea?.deliveryAreaId
  private val currencyCode: String = appPreferences.companyStorage.localizationSettings.currencyCode
  private val locale: Locale = appPreferences.companyStorage.localizationSettings.locale
  private val loyaltyConfig: UiLoyaltyProgram = appPreferences.companyStorage.loyaltyProgram
  /**
   * A missing minimum falls back to zero and a missing maximum to 1,000,000. Both only travel into
   * UiState; this class never checks an amount against them.
   */
  private val topUpMinAmount: BigDecimal = loyaltyConfig.topUpMinAmount ?: BigDecimal.ZERO
  private val topUpMaxAmount: BigDecimal = loyaltyConfig.topUpMaxAmount ?: BigDecimal(1_000_000)

  /**
   * Visibility flags are computed here from the default delivery area; headerItem starts null.
   */
  private val _uiState = MutableStateFlow(
    UiState(
      onlinePaymentVisible = onlinePaymentVisible(),
      wirePaymentVisible = wirePaymentVisible(),
      locale = locale,
      currencyCode = currencyCode,
      topUpMinAmount = topUpMinAmount,
      topUpMaxAmount = topUpMaxAmount,
    ),
  )
  val uiState: StateFlow<UiState> = _uiState.asStateFlow()

  /**
   * With a conflated channel, send never suspends, and a new event replaces one the collector has
   * not taken yet. receiveAsFlow hands each event to only one collector.
   */
  internal val eventChannel: Channel<LoyaltyProgramEvent> = Channel(Channel.CONFLATED)
  val eventsFlow: Flow<LoyaltyProgramEvent> = eventChannel.receiveAsFlow()
  /**
   * The paged source is created once per view model; refreshPageData reuses it through refresh()
   * instead of building a new one.
   */
  private val pagedLoyaltyActivitiesResult: PagedResponse<UiLoyaltyActivity> = loyaltyActivityProvider.getPointsActivity()
  val pagedLoyaltyActivities: LiveData<PagedList<UiLoyaltyActivity>> = pagedLoyaltyActivitiesResult.pagedList
  /**
   * Repeated equal fetch states are dropped, so observers react only to real changes.
   */
  val pageDataFetchState: LiveData<PagedFetchState> = pagedLoyaltyActivitiesResult.fetchState.distinctUntilChanged()

  init {
    // init runs after all the property initializers above, so _uiState already exists when the
    // header load touches it.
    getLoyaltyHeader()
  }

  /**
   * Reloads the header and the activity list; the two requests run independently of each other.
   */
  fun refreshPageData() {
    getLoyaltyHeader()
    pagedLoyaltyActivitiesResult.refresh()
  }

  override fun onCleared() {
    loyaltyActivityProvider.dispose()
  }

  /**
   * The spinner is turned on, then the header is requested with online visibility recomputed from
   * current storage. On error, a message and a MakeApiError event are produced. On success, the
   * error is cleared and the header goes on to processing. apiDataFetched turns the spinner off
   * before the card fetch may turn it on again.
   */
  private fun getLoyaltyHeader() {
    viewModelScope.launch {
      setIsRefreshing(true)
      when (val result = loyaltyActivityProvider.getHeaderV2(onlinePaymentVisible())) {
        is LoyaltyActivityProvider.LoyaltyProgramHeaderResult.Error -> {
          apiDataFetched(errorMessage = R.string.globalerrorsdataFetchFailed, exception = result.exception)
        }
        is LoyaltyActivityProvider.LoyaltyProgramHeaderResult.Success -> {
          apiDataFetched(null, null)
          topContentDataFetched(result.header)
        }
      }
    }
  }

  /**
   * Hides the spinner and sets or clears the error text in a single update. An exception is sent
   * as an event only when one is given, so (null, null) just clears the error.
   */
  fun apiDataFetched(@StringRes errorMessage: Int?, exception: Throwable?) {
    viewModelScope.launch {
      _uiState.update { it.copy(isRefreshing = false, errorMessage = errorMessage) }
      exception?.let { eventChannel.send(LoyaltyProgramEvent.MakeApiError(it)) }
    }
  }

  fun logLoyaltyProgramEvents() {
    googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.LOYALTY_PROGRAM)
    googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.LOYALTY_PROGRAM)
  }

  /**
   * When top-ups are not enabled (null counts as not enabled), the header is stored with no
   * amounts and card setup is skipped. Otherwise a custom-input entry is appended and the previous
   * selection is restored.
   */
  private fun topContentDataFetched(headerItem: UiLoyaltyProgramHeader?) = viewModelScope.launch {
    if (appPreferences.companyStorage.loyaltyProgram.topUpPointsEnabled != true) {
      _uiState.update { it.copy(headerItem = headerItem?.copy(predefinedAmountsList = emptyList())) }

      return@launch
    }

    val customInputItem = UiLoyaltyPredefinedAmount(
      id = UiLoyaltyPredefinedAmount.generateId(TOP_UP_INPUT_ID),
      formattedAmount = "",
      amount = BigDecimal.ZERO,
      isSelected = false,
      isInputType = true,
    )

    // The previous selection is read from the state before it is replaced, so a refresh keeps the
    // user's choice. A restored custom entry keeps the typed amount and text, for example 25. A
    // restored predefined entry keeps the server's amount and text.
    val previousSelected = _uiState.value.headerItem?.predefinedAmountsList?.firstOrNull { it.isSelected }
    val baseList = (headerItem?.predefinedAmountsList.orEmpty()) + customInputItem

    val updatedList = baseList.map { amount ->
      when {
        previousSelected != null && amount.id == previousSelected.id -> amount.copy(
          formattedAmount = previousSelected.formattedAmount.takeIf { amount.isInputType } ?: amount.formattedAmount,
          amount = previousSelected.amount.takeIf { amount.isInputType } ?: amount.amount,
          isSelected = true,
        )

        else -> amount.copy(isSelected = false)
      }
    }

    // If nothing matched (on the first load, or when the chosen id is gone), the first item is
    // selected. With an empty server list, the custom entry is at index 0 and becomes selected.
    val finalList = updatedList.takeIf { it.any { item -> item.isSelected } } ?: updatedList.mapIndexed { index, item ->
      item.copy(isSelected = index == 0)
    }

    // This path writes the header only through card setup; it does not update _uiState itself.
    setupStripePaymentCards(headerItem = headerItem?.copy(predefinedAmountsList = finalList))
  }

  /**
   * The input-type branch is checked first, so the custom entry always ends up zeroed and
   * unselected here, whatever item was passed. Predefined entries are selected by id.
   */
  fun onAmountClicked(item: UiLoyaltyPredefinedAmount) {
    val currentHeader = _uiState.value.headerItem ?: return
    val newItems = currentHeader.predefinedAmountsList.map { amount ->
      when {
        amount.isInputType -> amount.copy(
          formattedAmount = BigDecimal.ZERO.formatCurrency(currencyCode, locale),
          amount = BigDecimal.ZERO,
          isSelected = false,
        )
        else -> amount.copy(isSelected = item.id == amount.id)
      }
    }
    val updatedHeader = currentHeader.copy(predefinedAmountsList = newItems)
    _uiState.update { it.copy(headerItem = updatedHeader) }
  }

  /**
   * Each keystroke selects the custom entry and deselects every other entry. The display text is
   * formatted from the parsed value, not from the raw input.
   */
  fun onTextChanged(inputText: String) {
    val currentHeader = _uiState.value.headerItem ?: return
    // Blank text, or text not yet readable as a plain decimal (such as "." or "12,5"), counts as zero.
    val amount = inputText.toBigDecimalOrNull() ?: BigDecimal.ZERO
    val newItems = currentHeader.predefinedAmountsList.map { amountItem ->
      when {
        amountItem.isInputType -> amountItem.copy(
          amount = amount,
          formattedAmount = amount.formatCurrency(currencyCode, locale),
          isSelected = true,
        )
        else -> amountItem.copy(isSelected = false)
      }
    }
    val updatedHeader = currentHeader.copy(predefinedAmountsList = newItems)
    _uiState.update { it.copy(headerItem = updatedHeader) }
  }

  /**
   * These two flags later decide the online and wire arguments of the top-up call and which result
   * branch it takes.
   */
  fun onPaymentMethodClicked(paymentMethodId: Long) {
    val currentHeader = _uiState.value.headerItem ?: return
    // id 0 selects online payment, id 2 selects wire transfer
    val updatedHeader = currentHeader.copy(
      onlinePayment = paymentMethodId == 0L,
      wirePayment = paymentMethodId == 2L,
    )
    _uiState.update { it.copy(headerItem = updatedHeader) }
  }

  /**
   * Marks as selected the card option whose method id matches, and writes state only when the
   * selection actually changed.
   */
  fun onOnlinePaymentSpinnerItemSelected(paymentOption: UiOnlinePaymentOption) {
    val currentHeader = _uiState.value.headerItem ?: return
    val updatedStripePaymentCards = currentHeader.stripePaymentCards.map { stripePaymentCard ->
      stripePaymentCard.copy(isSelected = stripePaymentCard.paymentMethodId == paymentOption.paymentMethodId)
    }
    val updatedCurrentHeaderItem = currentHeader.copy(stripePaymentCards = updatedStripePaymentCards)

    if (currentHeader != updatedCurrentHeaderItem) {
      _uiState.update { it.copy(headerItem = updatedCurrentHeaderItem) }
    }
  }

  /**
   * For operators other than Stripe, the header is stored with an empty card list. For Stripe,
   * saved cards are fetched. A failed fetch leaves only the generic options, and saved cards
   * arrive unselected; updateStripePaymentCards decides which option is selected.
   */
  private suspend fun setupStripePaymentCards(headerItem: UiLoyaltyProgramHeader?) {
    if (appPreferences.companyStorage.paymentOperator != OnlinePaymentOperator.STRIPE) {
      _uiState.update { it.copy(headerItem = headerItem?.copy(stripePaymentCards = emptyList())) }
    } else {
      setIsRefreshing(true)
      when (val result = orderSummaryProvider.getStripePaymentCards()) {
        is StripePaymentCardsResult.Error -> {
          updateStripePaymentCards(emptyList(), headerItem)
          setIsRefreshing(false)
        }

        is StripePaymentCardsResult.Success -> {
          val stripeCardsList: List<UiOnlinePaymentOption> = result.data.map {
            UiOnlinePaymentOption(
              paymentName = it.paymentCard.toRString(),
              paymentMethodId = it.paymentMethodId,
              isSelected = false,
              paymentOption = OnlinePaymentOption.MULTIPLE_CARD_PAYMENT,
              isSavedCard = true,
            )
          }
          updateStripePaymentCards(stripeCardsList, headerItem)
          setIsRefreshing(false)
        }
      }
    }
  }

  /**
   * Public, so the screen can also drive the spinner.
   */
  fun setIsRefreshing(isRefreshing: Boolean) {
    _uiState.update { it.copy(isRefreshing = isRefreshing) }
  }

  /**
   * Each generic option is included only if the company's paymentOptions contains it. Saved cards
   * go first, and when any exist only index 0 is selected. Example: two saved cards plus both
   * generic options give four items, and only the first saved card is selected. With no saved
   * cards and only one-time payment enabled, the single item keeps isSelected false.
   */
  private fun updateStripePaymentCards(
    stripeCardsList: List<UiOnlinePaymentOption>,
    headerItem: UiLoyaltyProgramHeader?,
  ) {
    val paymentOptions: List<OnlinePaymentOption> = appPreferences.companyStorage.paymentOptions.orEmpty()
    // Generic options get a freshly generated id on every call. They are never sent as
    // paymentMethodId, because only saved cards pass their id on.
    val multipleCardPaymentUiOption = UiOnlinePaymentOption(
      paymentName = PaymentCardOption.PAY_BY_CARD_AND_SAVE_DETAILS.paymentType.toRString(),
      paymentMethodId = RandomGenerator.generateRandomLong(10).toString(),
      isSelected = true,
      paymentOption = OnlinePaymentOption.MULTIPLE_CARD_PAYMENT,
      isSavedCard = false,
    ).takeIf { paymentOptions.contains(it.paymentOption) }

    val oneTimePaymentUiOption = UiOnlinePaymentOption(
      paymentName = PaymentCardOption.ONE_TIME_PAYMENT.paymentType.toRString(),
      paymentMethodId = RandomGenerator.generateRandomLong(10).toString(),
      isSelected = false,
      paymentOption = OnlinePaymentOption.ONE_TIME_PAYMENT,
      isSavedCard = false,
    ).takeIf { paymentOptions.contains(it.paymentOption) }

    val finalCards = listOfNotNull(multipleCardPaymentUiOption, oneTimePaymentUiOption).let { defaults ->
      val savedCards = stripeCardsList
      if (savedCards.isNotEmpty()) (savedCards + defaults).mapIndexed { i, c ->
        c.copy(
          isSelected = i == 0,
        )
      }
      else defaults
    }

    val headerItemCopy = headerItem?.copy(stripePaymentCards = finalCards)
    _uiState.update { it.copy(headerItem = headerItemCopy) }
  }

  /**
   * The spinner reset in invokeOnCompletion runs on every exit, including the early returns for a
   * missing header or a missing selected amount.
   */
  fun topUpLoyaltyPoints() {
    viewModelScope.launch {
      setIsRefreshing(true)

      val currentHeader = _uiState.value.headerItem ?: return@launch
      val isPaidWithStripe = appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.STRIPE

      val topUpAmount = currentHeader.predefinedAmountsList.firstOrNull { it.isSelected }?.amount
        ?: return@launch

      // Card choice counts only with Stripe. For other operators, paymentOption and
      // paymentMethodId are both null. A method id is sent only when the selected option is a
      // saved card.
      val checkedPriceOption = currentHeader.stripePaymentCards.firstOrNull { it.isSelected }
      val isSavedCard = checkedPriceOption?.isSavedCard == true
      val paymentOption = if (isPaidWithStripe) checkedPriceOption?.paymentOption else null
      val paymentMethodId = if (isPaidWithStripe && isSavedCard) {
        checkedPriceOption?.paymentMethodId
      } else {
        null
      }

      when (
        val result = loyaltyActivityProvider.topUpLoyaltyPoints(
          topUpAmount = topUpAmount,
          paymentOption = paymentOption,
          paymentMethodId = paymentMethodId,
          onlinePayment = currentHeader.onlinePayment == true,
          wirePayment = currentHeader.wirePayment == true,
        )
      ) {
        is LoyaltyActivityProvider.TopUpLoyaltyPointsResult.Error -> eventChannel.send(LoyaltyProgramEvent.MakeApiError(result.exception))

        is LoyaltyActivityProvider.TopUpLoyaltyPointsResult.Success -> {
          // This 3DS event is sent before the onlinePayment branch below, and that branch still
          // runs afterwards.
          if (isPaidWithStripe && paymentOption == OnlinePaymentOption.MULTIPLE_CARD_PAYMENT) {
            eventChannel.send(LoyaltyProgramEvent.HandleStripe3Ds(result.orderResult, isSavedCard))
          }
          // A null or false onlinePayment takes the confirmation path. The mapper gets no diets,
          // no promo code, zero delivery cost and all payment flags off, so only the order result
          // and the user's name shape the result.
          when (currentHeader.onlinePayment) {
            true -> resolvePaymentType(result.orderResult, isSavedCard)
            else -> {
              val userProfile = appPreferences.userProfile
              val mappedResult = orderResultMapper.mapFromNetwork(
                response = result.orderResult,
                allPaidWithPoints = false,
                isPaidWithSavedCard = false,
                isAllPaidWithPromoCode = false,
                diets = emptyList(),
                promoCode = "",
                deliveryCost = BigDecimal.ZERO,
                firstName = userProfile.firstName,
                lastName = userProfile.lastName,
                createUser = false,
                password = null,
              )
              eventChannel.send(LoyaltyProgramEvent.NavigateToConfirmation(uiOrderResult = mappedResult))
            }
          }
        }
      }
    }.invokeOnCompletion { setIsRefreshing(false) }
  }

  fun logPaymentRedirectEvents() {
    googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.PAYMENT_REDIRECT)
    googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.PAYMENT_REDIRECT)
  }

  fun logStripePaymentAuthenticationEvents() {
    googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.STRIPE_PAYMENT_AUTHENTICATION)
    googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.STRIPE_PAYMENT_AUTHENTICATION)
  }

  /**
   * A null result intent is reported as a failed payment. Otherwise Stripe decodes the result for
   * this request code and calls back into the handler.
   */
  fun handleActivityResult(requestCode: Int, data: Intent?, stripe: Stripe) {
    data?.let {
      onStripePaymentResult(requestCode, it, stripe)
    } ?: sendError(cause = R.string.ordererrorspaymentFailed)
  }

  private fun onStripePaymentResult(requestCode: Int, data: Intent, stripe: Stripe) {
    stripe.onPaymentResult(
      requestCode,
      data,
      object : ApiResultCallback<PaymentIntentResult> {
        override fun onSuccess(result: PaymentIntentResult) {
          // Only Succeeded counts as paid. Every other intent status, and any callback error, is
          // reported as a payment failure.
          when (result.intent.status) {
            StripeIntent.Status.Succeeded -> {
              showSuccessToast(R.string.globalerrorspaymentOperationSuccess)
              // Each event is sent from its own coroutine, so the toast and EndActivity are
              // independent sends on the conflated channel.
              viewModelScope.launch { eventChannel.send(LoyaltyProgramEvent.EndActivity) }
            }

            else -> sendError(cause = R.string.ordererrorspaymentFailed)
          }
        }

        override fun onError(e: Exception) = sendError(cause = R.string.ordererrorspaymentFailed)
      },
    )
  }

  private fun showSuccessToast(@StringRes message: Int) {
    viewModelScope.launch {
      eventChannel.send(LoyaltyProgramEvent.MakeToast(message = message))
    }
  }

  private fun sendError(@StringRes cause: Int) {
    viewModelScope.launch {
      eventChannel.send(LoyaltyProgramEvent.MakeError(cause))
    }
  }

  /**
   * Returns false when there is no default area or no area matches it. Unlike the cached fields,
   * deliveryAreas is read again on each call.
   */
  private fun onlinePaymentVisible(): Boolean {
    return appPreferences.companyStorage.deliveryAreas.firstOrNull {
      it.deliveryAreaId == defaultDeliveryAreaId
    }?.onlinePaymentsAvailable == true
  }

  private fun wirePaymentVisible(): Boolean {
    return appPreferences.companyStorage.deliveryAreas.firstOrNull {
      it.deliveryAreaId == defaultDeliveryAreaId
    }?.wireTransferAvailable == true
  }

  /**
   * Formats with the company locale read at construction.
   */
  fun formatWithGroupSeparators(number: Int): String {
    return number.formatWithGroupSeparators(locale)
  }

  fun getPaymentOperator(): OnlinePaymentOperator? = appPreferences.companyStorage.paymentOperator

  /**
   * Returns an empty string when storage holds no loyalty-program document.
   */
  fun getLoyaltyProgramRegulations(): String = appPreferences.companyStorage.documents.firstOrNull {
    it.code == DocumentType.LOYALTY_PROGRAM
  }?.document ?: ""

  /**
   * Builds the confirmation preview. Points are the amount times the exchange rate, rounded to two
   * places, then cut to an integer. Example: 12.50 at rate 10 gives 125.00, so 125 points. A rate
   * of 0, or no selected amount, gives 0 points. With no selection, the display text is empty.
   */
  fun topUpLoyaltyPointsClicked() {
    viewModelScope.launch {
      val uiState = _uiState.value.headerItem ?: return@launch

      val amount = uiState.predefinedAmountsList.firstOrNull { it.isSelected }?.amount ?: BigDecimal.ZERO
      val amountToDisplay = uiState.predefinedAmountsList.firstOrNull { it.isSelected }?.formattedAmount ?: ""
      val pointsToAdd = if (uiState.payByPointsExchangeRate != 0) {
        amount.multiply(BigDecimal(uiState.payByPointsExchangeRate)).setScale(2, LoyaltyPointsMathConst.ROUNDING_MODE)
      } else {
        BigDecimal.ZERO
      }.toInt()

      eventChannel.send(
        LoyaltyProgramEvent.ConfirmPurchase(
          formattedAmount = amountToDisplay,
          pointsAmount = pointsToAdd,
        ),
      )
    }
  }

  /**
   * Selects exactly the item with a matching id, which can be any entry. Stored amounts are left
   * as they are, unlike onAmountClicked, which zeroes the custom entry.
   */
  fun onTextInputClicked(item: UiLoyaltyPredefinedAmount) {
    val currentState = _uiState.value
    val currentHeader = currentState.headerItem ?: return

    val newItems = currentHeader.predefinedAmountsList.map { amount ->
      when {
        item.id == amount.id -> amount.copy(isSelected = true)
        else -> amount.copy(isSelected = false)
      }
    }

    val updatedHeader = currentHeader.copy(predefinedAmountsList = newItems)

    _uiState.update { it.copy(headerItem = updatedHeader) }
  }

  fun formatCurrency(amount: BigDecimal): String = amount.formatCurrency(currencyCode, locale)

  /**
   * locale, currencyCode and both limits have no defaults, so every construction must supply them.
   * uiLoyaltyActivityList is filled only through updatePagedLoyaltyActivities, separately from the
   * pagedLoyaltyActivities LiveData.
   */
  data class UiState(
    val headerItem: UiLoyaltyProgramHeader? = null,
    val isRefreshing: Boolean = false,
    @StringRes val errorMessage: Int? = null,
    val onlinePaymentVisible: Boolean = false,
    val wirePaymentVisible: Boolean = false,
    val locale: Locale,
    val currencyCode: String,
    val uiLoyaltyActivityList: PagedList<UiLoyaltyActivity>? = null,
    val topUpMinAmount: BigDecimal,
    val topUpMaxAmount: BigDecimal,
  )

  fun updatePagedLoyaltyActivities(uiLoyaltyActivityList: PagedList<UiLoyaltyActivity>) {
    _uiState.update { it.copy(uiLoyaltyActivityList = uiLoyaltyActivityList) }
  }

  /**
   * One-shot effects, delivered through eventChannel rather than kept in UiState.
   */
  sealed class LoyaltyProgramEvent {
    data class MakeToast(@StringRes val message: Int) : LoyaltyProgramEvent()
    data class MakeError(@StringRes val cause: Int) : LoyaltyProgramEvent()
    data object EndActivity : LoyaltyProgramEvent()
    data object RenderErrorDialog : LoyaltyProgramEvent()
    data class MakeApiError(val cause: Throwable) : LoyaltyProgramEvent()
    data class OpenBrowser(
      val onlineUrl: String?,
      val paymentOperator: OnlinePaymentOperator?,
    ) : LoyaltyProgramEvent()

    data class NavigateToStripePayment(
      val orderResult: NetworkOrderResult,
      val firstName: String,
      val lastName: String,
    ) : LoyaltyProgramEvent()

    data class NavigateToConfirmation(val uiOrderResult: UiOrderResult) : LoyaltyProgramEvent()
    data class NavigateToAutoPay(val orderResult: NetworkOrderResult) : LoyaltyProgramEvent()
    data class HandleStripe3Ds(
      val orderResult: NetworkOrderResult,
      val isPaidWithSavedCard: Boolean,
    ) : LoyaltyProgramEvent()

    data class ShowSuccessToastAndRefresh(val pointsAdded: Int) : LoyaltyProgramEvent()
    /**
     * pointsAmount comes from the exchange-rate calculation in topUpLoyaltyPointsClicked.
     */
    data class ConfirmPurchase(
      val formattedAmount: String,
      val pointsAmount: Int,
    ) : LoyaltyProgramEvent()
  }
}
