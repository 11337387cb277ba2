/*
 * Shows one diet order: a header, a day calendar, a list of items and a pager with one page per
 * delivery day plus a tab strip with arrow buttons. Each emission of DietDetailsViewModel.uiState
 * redraws all of these parts, while eventsFlow delivers one-off commands: building the pager,
 * setting calendar ranges, navigating, showing dialogs and driving payments. Online payment state
 * comes from AutoPayViewModel and is passed back into DietDetailsViewModel. For Stripe 3-D Secure,
 * the Stripe instance that handle3DSecure creates is kept so onActivityResult can hand it to the
 * view model. Both flows are collected in viewLifecycleOwner.lifecycleScope, so collection ends
 * with the view, and onDestroyView releases the pager, the tab mediator and the page callback.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.net.toUri
import androidx.core.os.ConfigurationCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.binaryfork.spanny.Spanny
import com.google.android.material.tabs.TabLayoutMediator
import com.kizitonwose.calendar.core.yearMonth
import com.stripe.android.Stripe
import dagger.hilt.android.AndroidEntryPoint
import java.time.DayOfWeek
import java.time.LocalDate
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
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentDietDetailsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.autopay.ui.AutoPayViewModel
import pl.garrofen.feature.autopay.ui.model.AutoPayData
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeResponse
import pl.garrofen.feature.dietconfiguration.network.model.Periodicity
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsViewModel.DietDetailsEvent
import pl.garrofen.feature.orderdetails.ui.dietdetails.adapter.DietDetailsListAdapter
import pl.garrofen.feature.orderdetails.ui.dietdetails.adapter.DietDetailsPageViewPagerAdapter
import pl.garrofen.feature.orderdetails.ui.dietdetails.dietdetailspage.DietDetailsPageFragment
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDayState
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.SubscriptionDialogData
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiDeliveryDay
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.renewsubscription.ui.model.RenewSubscriptionArgs
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.CenteredImageSpan
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.StringUtils
import pl.garrofen.utils.TabLayoutHelperFeature

/**
 * Hilt injects the lateinit fields below through the generated Hilt_DietDetailsFragment base
 * class, so they are ready before onViewCreated uses them.
 */
@AndroidEntryPoint(Fragment::class)
class DietDetailsFragment : Hilt_DietDetailsFragment(), ViewLifecycleOwner {

  private val binding by viewBinding(FragmentDietDetailsBinding::inflate)

  /**
   * Both view models are scoped to this fragment. The auto-pay one only feeds payment URL fetch
   * state, which renderPaymentUrlDataFetchStatus forwards to the main one.
   */
  private val viewModel: DietDetailsViewModel by viewModels()
  private val autoPayViewModel: AutoPayViewModel by viewModels()

  @Inject
  lateinit var tabLayoutHelperFeature: TabLayoutHelperFeature

  @Inject
  lateinit var stringUtils: StringUtils

  @Inject
  lateinit var dietDetailsFeature: DietDetailsFeature

  @Inject
  lateinit var styleProvider: StyleProvider

  @Inject
  lateinit var errorHandler: ErrorHandler

  @Inject
  lateinit var dietDetailsDialogHelper: DietDetailsDialogHelper

  /**
   * Set in initRecyclerViewAdapter. The uiState collector calls submitList on it, so it must be
   * assigned before observeUiState starts collecting.
   */
  internal lateinit var dietDetailsListAdapter: DietDetailsListAdapter

  /**
   * Kept so the previous mediator can be detached whenever a SetupViewPager event rebuilds the
   * pager, and again in onDestroyView.
   */
  private var tabMediator: TabLayoutMediator? = null

  /**
   * Kept so the old callback is unregistered before a new one is registered. Otherwise repeated
   * setupViewPager calls would report each page selection once per callback.
   */
  private var pageChangeCallback: OnPageChangeCallback? = null
  /**
   * Null until handle3DSecure starts a Stripe next action, so activity results that arrive before
   * that are ignored.
   */
  private var stripe: Stripe? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Order matters: the adapter is created before observeUiState, and listeners and styling are
    // applied once the collectors are set up.
    setupToolbar()
    initRecyclerViewAdapter()
    observeUiState()
    observeEvents()
    observePaymentUrlDataFetchStatus()
    setupListeners()
    styleViews()
    viewModel.logDietDetailsEvents()
  }

  /**
   * Stripe's handleNextActionForPayment was started with this fragment, so its result arrives
   * here. The view model needs the same Stripe instance to read it.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    stripe?.let {
      viewModel.handleActivityResult(requestCode, data, it)
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, including the return from the external payment browser opened by
    // createActionViewIntent.
    viewModel.onResume()
  }

  private fun initRecyclerViewAdapter() {
    // The adapter receives only view-model method references, so list clicks and spinner choices
    // go straight to the view model without passing through the fragment.
    dietDetailsListAdapter = DietDetailsListAdapter(
      styleProvider,
      viewModel::onActionButtonClicked,
      viewModel::orderIdClicked,
      viewModel::onlinePaymentSpinnerItemSelected
    )
    binding.dietDetailsRecyclerView.adapter = dietDetailsListAdapter
  }

  private fun observeUiState() {
    with(binding) {
      // Every emission redraws the toolbar, header, calendar, list, tabs and error view, even when
      // only one field changed.
      viewModel.uiState
        .onEach { uiState ->
          progressBar.isVisible = uiState.isProgressBarVisible
          // The arguments map by position: variantName goes to clientName, caloricVariant to
          // mealVariant and dietOwner to client.
          setToolbarTitle(
            uiState.dietName,
            uiState.variantName,
            uiState.caloricVariant,
            uiState.dietOwner,
            uiState.menuType
          )
          setupDietDetailsHeaderText(uiState.orderType)
          setDeliveryNumber(uiState.deliveryNumber)
          setupCalendarData(
            uiState.dietDays,
            uiState.selectedDate,
            uiState.deliveryDaysOfWeek,
            uiState.subscriptionRenewDate
          )
          dietDetailsListAdapter.submitList(uiState.delegates)
          handleTabLayoutVisibility(uiState.isTabLayoutVisible)
          setSelectedTab(uiState.selectedTabIndex)
          // A null errorViewMessage hides the error view, so a later successful state clears an
          // earlier error.
          handleErrorView(uiState.errorViewMessage)
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)
    }
  }

  private fun observeEvents() {
    viewModel.eventsFlow.onEach { event ->
      when (event) {
        is DietDetailsEvent.SetupViewPager -> {
          setupViewPager(
            event.addressAndAdditionsList,
            event.companyLocale,
            event.dayDisplayMode
          )
        }
        is DietDetailsEvent.SetCalendarRanges -> {
          setCalendarRanges(
            event.fromDate,
            event.toDate,
            event.firstDayOfWeek
          )
        }
        is DietDetailsEvent.MakeError -> errorHandler.makeError(event.cause)
        is DietDetailsEvent.NavigateToCancelDelivery -> {
          navigateToCancelDelivery(
            event.orderId,
            event.orderDietId,
            event.orderDayId,
            event.companyOrderId,
            event.isFromOrderDetails
          )
        }
        is DietDetailsEvent.NavigateToChangeDeliveryAddress -> {
          navigateToChangeDeliveryAddress(
            event.orderId,
            event.orderDietId,
            event.orderDayId,
            event.companyOrderId,
            event.isFromOrderDetails
          )
        }
        is DietDetailsEvent.NavigateToOrderDetails -> {
          navigateToOrderDetails(event.orderId, event.companyOrderId)
        }
        is DietDetailsEvent.NavigateUp -> {
          navigateUp()
        }
        is DietDetailsEvent.NavigateToOrderFragment -> navigateToOrderFragment()
        is DietDetailsEvent.Handle3DSecure -> handle3DSecure(event.result)
        // These two cases match by equality rather than with is, because those events are objects
        // that carry no data.
        DietDetailsEvent.ShowConfirmationDialog -> showConfirmationDialog()
        is DietDetailsEvent.SetOrderId -> autoPayViewModel.setOrderId(event.orderId)
        DietDetailsEvent.RenderPaymentErrorDialog -> renderPaymentErrorDialog()
        is DietDetailsEvent.MakeStripeError -> errorHandler.makeError(event.cause)
        is DietDetailsEvent.OpenBrowserWithPaymentUrl -> tryOpenBrowserWithPaymentUrl(
          event.url,
          event.paymentOperator
        )
        is DietDetailsEvent.NavigateToAutoPay -> navigateToAutoPay(event.autoPayData)
        is DietDetailsEvent.ShowSubscriptionActionDialog -> {
          showSubscriptionActionDialog(event.dialogData)
        }
        is DietDetailsEvent.NavigateToRenewSubscription -> {
          navigateToRenewSubscription(event.args)
        }
      }
    }.launchIn(viewLifecycleOwner.lifecycleScope)
  }

  private fun observePaymentUrlDataFetchStatus() {
    // observeBy comes from the ViewLifecycleOwner interface this class implements and routes each
    // FetchState to the renderer below.
    observeBy(autoPayViewModel.paymentUrlDataFetchState, ::renderPaymentUrlDataFetchStatus)
  }

  /**
   * Progress shows the spinner. Success hides it and lets the view model check the payment
   * operator of the UiOrderResult. Error logs an ERROR event with no operator, reports the cause
   * and hides the spinner.
   */
  internal fun renderPaymentUrlDataFetchStatus(fetchState: FetchState<UiOrderResult>) {
    binding

    when (fetchState) {
      is FetchState.Progress -> {
        viewModel.setProgressVisibility(true)
        return
      }
      is FetchState.Success -> {
        viewModel.setProgressVisibility(false)
        viewModel.checkPaymentOperator(fetchState.result)
        return
      }
      is FetchState.Error -> {
        viewModel.logOrderPaymentEvent(FirebaseEventsResult.ERROR, null)
        errorHandler.makeError(fetchState.cause)
        viewModel.setProgressVisibility(false)
      }
    }
  }

  private fun setupListeners() {
    // Only forwards the clicked day. Nothing is drawn here; the calendar is redrawn from the next
    // uiState through setupCalendarData.
    binding.calendarView.setCalendarDayClicked {
      viewModel.onCalendarClicked(it)
    }
  }

  private fun setCalendarRanges(fromDate: LocalDate?, toDate: LocalDate?, firstDayOfWeek: DayOfWeek) {
    // Either end of the range may be null, and the calendar is tinted with the style provider's
    // main color.
    binding.calendarView.initCalendar(fromDate, toDate, firstDayOfWeek, styleProvider.mainColor)
  }

  /**
   * Takes a string resource id. Null hides the view; otherwise the message is shown with the error
   * icon.
   */
  internal fun handleErrorView(@StringRes errorRest: Int?) {
    errorRest?.let {
      binding.errorView.setMessage(it, ErrorViewIcon.ERROR)
      binding.errorView.visibility = View.VISIBLE
    } ?: run { binding.errorView.visibility = View.GONE }
  }

  private fun setupToolbar() {
    with(binding.toolbar) {
      setOnLeftActionClick {
        viewModel.onLeftToolbarActionClick()
      }
      // The title can join several names (see setToolbarTitle), so it is limited to one line and
      // cut with an ellipsis at the end.
      toolbarTitle.maxLines = 1
      toolbarTitle.ellipsize = TextUtils.TruncateAt.END
    }
  }

  private fun navigateUp() {
    requireActivity().onBackPressed()
  }

  /**
   * Null parts are dropped by listOfNotNull. For dietName "Keto", clientName "Standard",
   * mealVariant "1500 kcal", client "Owner" and a menu type other than ALA_CARTE, the title is
   * "Keto, Standard, 1500 kcal (Owner)". With ALA_CARTE it is "Keto (Owner)". When all parts are
   * null it is empty.
   */
  internal fun setToolbarTitle(
    dietName: String?,
    clientName: String?,
    mealVariant: String?,
    client: String?,
    menuType: String?
  ) {
    val clientLabel = client?.let { "($it)" }
    val title = listOfNotNull(
      dietName,
      clientName.takeIf { menuType != "ALA_CARTE" },
      mealVariant.takeIf { menuType != "ALA_CARTE" }
    ).joinToString(", ") + (clientLabel?.let { " $it" } ?: "")
    binding.toolbar.setToolbarTitle(title)
    // Uses widths from the last layout pass. Before the first layout all of them are 0, so the
    // comparison there is false and no padding is set.
    adjustToolbarTextWidth()
  }

  /**
   * Example: toolbar 400, icon 48, icon paddings 12 and 12. The threshold is 400 - (48 - 24) =
   * 376, and a title wider than that gets a left padding of 48 - 12 = 36. The padding is only ever
   * set here, never cleared.
   */
  private fun adjustToolbarTextWidth() {
    with(binding.toolbar) {
      val myWidth = width
      val leftIconWidth = leftActionIcon.width
      val leftIconPadding = leftActionIcon.paddingStart + leftActionIcon.paddingEnd
      if (toolbarTitle.width > (myWidth - (leftIconWidth - leftIconPadding))) {
        toolbarTitle.setPadding(leftIconWidth - leftActionIcon.paddingEnd, 0, 0, 0)
      }
    }
  }

  /**
   * The lists become sets, so duplicate day states or weekday numbers are dropped. ordersPeriod
   * receives deliveryDaysOfWeek and firstOrderDate receives subscriptionRenewDate from uiState.
   */
  internal fun setupCalendarData(
    calendarState: List<DietDayState>,
    selectedDateString: LocalDate?,
    ordersPeriod: List<Int>,
    firstOrderDate: LocalDate?
  ) {
    with(binding.calendarView) {
      updateCalendar(
        calendarState.toSet(),
        ordersPeriod.toSet(),
        selectedDateString,
        firstOrderDate
      )
      // Shows the month of the selected date, or passes null when nothing is selected.
      setCurrentMonth(selectedDateString?.yearMonth)
    }
  }

  private fun setupViewPager(
    deliveryDaysList: List<UiDeliveryDay>,
    companyLocale: Locale,
    dayDisplayMode: DeliveryDayDisplayMode
  ) {
    // The old adapter is detached first, so the pager releases pages built for the previous
    // delivery list before the new adapter is filled.
    binding.dietDetailsPager.adapter = null
    val adapter = DietDetailsPageViewPagerAdapter(this)
    binding.dietDetailsPager.apply {
      // Keeps one page on each side of the visible one created.
      offscreenPageLimit = 1
    }
    // Adds one page fragment per delivery day, in list order, so page position, tab position and
    // list index all match. Each page's address-change and cancel actions call the view model
    // directly.
    deliveryDaysList.forEach {
      adapter.addFragment(
        DietDetailsPageFragment.newInstance(
          it.addressAndAdditions,
          viewModel::navigateToChangeDeliveryAddressClicked,
          viewModel::navigateToCancelDeliveryClicked
        )
      )
    }
    binding.dietDetailsPager.adapter = adapter

    pageChangeCallback?.let {
      binding.dietDetailsPager.unregisterOnPageChangeCallback(it)
    }
    pageChangeCallback = object : OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        viewModel.onPageSelected(position)
      }
    }.also {
      binding.dietDetailsPager.registerOnPageChangeCallback(it)
    }

    // setOnClickListener replaces any earlier listener, so rebuilding the pager does not stack
    // arrow handlers.
    binding.rightImageButton.setOnClickListener {
      onRightButtonClicked()
    }
    binding.leftImageButton.setOnClickListener {
      onLeftButtonClicked()
    }

    styleProvider.styleTabLayout(binding.daysTabLayout)

    // Called last because TabLayoutMediator.attach throws when the ViewPager2 has no adapter yet.
    setupTabMediator(deliveryDaysList, companyLocale, dayDisplayMode)
  }

  private fun setupTabMediator(
    deliveryDaysList: List<UiDeliveryDay>,
    companyLocale: Locale,
    dayDisplayMode: DeliveryDayDisplayMode
  ) {
    // The old mediator is detached before a new one is created, so it no longer fills the tabs.
    tabMediator?.detach()
    tabMediator = null
    // If the configuration reports no locale at index 0, the method returns with no mediator, so
    // no tabs are created.
    val defaultLocal = ConfigurationCompat.getLocales(resources.configuration).get(0) ?: return
    tabMediator = TabLayoutMediator(binding.daysTabLayout, binding.dietDetailsPager) { tab, position ->
      val dayData = deliveryDaysList.getOrNull(position) ?: return@TabLayoutMediator
      // In DAY mode the tab uses the page's day string. Otherwise it prefers the delivery date and
      // falls back to that day string when there is no date.
      val day = if (dayDisplayMode == DeliveryDayDisplayMode.DAY) {
        dayData.addressAndAdditions.dayAsString
      } else {
        dayData.deliveryDay?.deliveryDate ?: dayData.addressAndAdditions.dayAsString
      }
      getTabTitle(dayData, companyLocale, day, defaultLocal).let { (dayOfTheWeek: String, dayOfTheMonth: String?) ->
        tab.text = if (dayOfTheMonth != null) {
          stringUtils.spanTabLayoutText(dayOfTheWeek, dayOfTheMonth)
        } else {
          stringUtils.spanTabLayoutText(dayOfTheWeek)
        }
      }
    }.apply { attach() }
  }

  /**
   * Returns the first and second parts of a tab label for the day's menuPeriodTabMode. The second
   * part is null only in the two modes that show just a number.
   */
  private fun getTabTitle(
    dayData: UiDeliveryDay,
    companyLocale: Locale,
    day: String,
    defaultLocal: Locale
  ): Pair<String, String?> {
    var dayOfTheWeek: String
    var dayOfTheMonth: String?

    when (dayData.menuPeriodTabMode) {
      MenuPeriodTabMode.DAY_OF_WEEK_DATE -> {
        // The weekday uses the device locale and the "EEE" pattern. Dots are removed and the first
        // letter is made upper case, so an abbreviation such as "pon." becomes "Pon". The date
        // part uses the company locale.
        dayOfTheWeek = AppDateUtils.formatStringDateWithLocale(
          day,
          defaultLocal,
          DAY_OF_WEEK_FORMAT_PATTERN
        ).replace(".", "").replaceFirstChar { it.uppercase() }
        dayOfTheMonth = AppDateUtils.formatStringDateWithLocale(day, companyLocale, "dd.MM")
      }
      MenuPeriodTabMode.ORDER_DAY_NO -> {
        // The capitalized label is then combined with deliveryDayNumber through
        // R.string.textWithSpace, which takes both as format arguments.
        dayOfTheWeek = getString(R.string.globalday).replaceFirstChar { it.uppercase() }
        dayOfTheWeek = getString(R.string.textWithSpace, dayOfTheWeek, dayData.deliveryDayNumber.toString())
        dayOfTheMonth = null
      }
      MenuPeriodTabMode.DELIVERY_NO -> {
        dayOfTheWeek = getString(R.string.globaldelivery).replaceFirstChar { it.uppercase() }
        dayOfTheWeek = getString(R.string.textWithSpace, dayOfTheWeek, dayData.deliveryDayNumber.toString())
        dayOfTheMonth = null
      }
      MenuPeriodTabMode.DELIVERY_NO_DATE -> {
        // A missing delivery date gives an empty string rather than null, so the two-part label is
        // still used with an empty second part.
        dayOfTheMonth = dayData.deliveryDay?.deliveryDate?.let { date ->
          AppDateUtils.formatStringDateWithLocale(date, companyLocale, "dd.MM")
        } ?: ""
        dayOfTheWeek = getString(R.string.globaldelivery).replaceFirstChar { it.uppercase() }
        dayOfTheWeek = getString(R.string.textWithSpace, dayOfTheWeek, dayData.deliveryDayNumber.toString())
      }
      MenuPeriodTabMode.DELIVERY_NO_NUMBER_OF_DAYS -> {
        // A missing day count is treated as 1, which also selects the plural form. For example, a
        // count of 3 gives "3" plus the plural word.
        val dayNumber = dayData.deliveryDay?.deliveryDaysCount ?: 1
        // This local day shadows the parameter, so the date string passed in is not used in this
        // branch or the next one.
        val day = resources.getQuantityString(R.plurals.daysPlural, dayNumber)

        dayOfTheWeek = getString(R.string.globaldelivery).replaceFirstChar { it.uppercase() }
        dayOfTheWeek = getString(R.string.textWithSpace, dayOfTheWeek, dayData.deliveryDayNumber.toString())
        dayOfTheMonth = getString(R.string.textWithSpace, dayNumber.toString(), day)
      }
      MenuPeriodTabMode.DELIVERY_NO_DATE_NUMBER_OF_DAYS -> {
        val dayNumber = dayData.deliveryDay?.deliveryDaysCount ?: 1
        val day = resources.getQuantityString(R.plurals.daysPlural, dayNumber)
        dayOfTheMonth = dayData.deliveryDay?.deliveryDate?.let {
          AppDateUtils.formatStringDateWithLocale(
            it,
            companyLocale,
            "dd.MM"
          )
        }

        dayOfTheWeek = getString(R.string.globaldelivery).replaceFirstChar { it.uppercase() }
        dayOfTheWeek = getString(R.string.textWithSpace, dayOfTheWeek, dayData.deliveryDayNumber.toString())
        // With a delivery date the second part is the date followed by this template text; without
        // one it is the template text alone.
        val daysCountText = getString(R.string.delivery_day_template, "$dayNumber $day")
        dayOfTheMonth = dayOfTheMonth?.let {
          getString(R.string.textWithSpace, it, daysCountText)
        } ?: daysCountText
      }
    }

    return dayOfTheWeek to dayOfTheMonth
  }

  override fun onDestroyView() {
    // The pager and tab resources are released before super.onDestroyView, while the binding's
    // views can still be reached.
    binding.dietDetailsPager.adapter = null
    tabMediator?.detach()
    tabMediator = null
    pageChangeCallback?.let {
      binding.dietDetailsPager.unregisterOnPageChangeCallback(it)
    }
    super.onDestroyView()
  }

  private fun onRightButtonClicked() {
    // Stays on the last tab. For example, with 5 tabs, position 4 stays 4 and position 2 moves to
    // 3.
    val newPosition = if (binding.daysTabLayout.selectedTabPosition + 1 >= binding.daysTabLayout.tabCount) {
      binding.daysTabLayout.selectedTabPosition
    } else {
      binding.daysTabLayout.selectedTabPosition + 1
    }
    binding.daysTabLayout.selectTab(binding.daysTabLayout.getTabAt(newPosition))
  }

  private fun onLeftButtonClicked() {
    // Stays on the first tab: position 0 maps to -1, which is raised back to 0.
    val newPosition = (binding.daysTabLayout.selectedTabPosition - 1).coerceAtLeast(0)
    binding.daysTabLayout.selectTab(binding.daysTabLayout.getTabAt(newPosition))
  }

  internal fun setSelectedTab(position: Int) {
    // When -1 is requested and no tab is selected, nothing happens. Otherwise getTabAt returns
    // null for -1 and selectTab(null) leaves no tab selected.
    if (position == -1) {
      if (binding.daysTabLayout.selectedTabPosition == position) return
    }
    binding.daysTabLayout.selectTab(binding.daysTabLayout.getTabAt(position))
  }

  internal fun setupDietDetailsHeaderText(orderType: Periodicity?) {
    // A null periodicity clears the header.
    binding.dietDetailsSectionHeader.text = when (orderType) {
      null -> ""
      Periodicity.ONE_TIME -> {
        getString(R.string.orderorder)
      }
      Periodicity.SUBSCRIPTION -> {
        getString(R.string.subscriptionsubscription)
      }
    }
  }

  internal fun setDeliveryNumber(deliveryNumber: String?) {
    if (deliveryNumber != null) {
      // Builds the text from an image span, a space resource and the delivery number. A null
      // number hides the view.
      binding.deliveryNumber.text = Spanny().append(
        "",
        CenteredImageSpan(
          requireContext(),
          R.drawable.ic_calendar_delivery_day
        )
      ).append(getString(R.string.whiteSpace)).append(deliveryNumber)
      binding.deliveryNumber.visibility = View.VISIBLE
    } else {
      binding.deliveryNumber.visibility = View.GONE
    }
  }

  internal fun handleTabLayoutVisibility(tabLayoutVisibility: Boolean) {
    // The tab strip, both arrow buttons and view2 are always shown or hidden together.
    binding.daysTabLayout.isVisible = tabLayoutVisibility
    binding.leftImageButton.isVisible = tabLayoutVisibility
    binding.rightImageButton.isVisible = tabLayoutVisibility
    binding.view2.isGone = !tabLayoutVisibility
  }

  private fun styleViews() {
    tabLayoutHelperFeature.styleTabIcons(
      binding.leftImageButton,
      binding.rightImageButton
    )
    styleProvider.styleToolbar(binding.toolbar)
    styleProvider.styleProgressBar(binding.progressBar)

    binding.toolbar.setTextTitleTextSize(14F)
  }

  private fun navigateToOrderDetails(orderId: Long, companyOrderId: Long) {
    findNavController().safeNavigate(
      DietDetailsFragmentDirections.actionDietDetailsFragmentToOrderDetailsFragment(
        orderId,
        companyOrderId
      )
    )
  }

  private fun navigateToChangeDeliveryAddress(
    orderId: Long,
    orderDietId: Long,
    orderDayId: Long,
    companyOrderId: Long,
    isFromOrderDetails: Boolean
  ) {
    findNavController().safeNavigate(
      DietDetailsFragmentDirections.actionDietDetailsFragmentToChangeDailyDeliveryAddressFragment(
        orderId,
        orderDietId,
        orderDayId,
        false,
        isFromOrderDetails,
        companyOrderId
      )
    )
  }

  private fun navigateToCancelDelivery(
    orderId: Long,
    orderDietId: Long,
    orderDayId: Long,
    companyOrderId: Long,
    isFromOrderDetails: Boolean
  ) {
    // The same arguments go to either the postpone screen or the cancel screen, depending on which
    // destination DietDetailsFeature reports.
    val direction = if (dietDetailsFeature.cancelDeliveryDestination == R.id.postponeDeliveryFragment) {
      DietDetailsFragmentDirections.actionDietDetailsFragmentToPostponeDeliveryFragment(
        orderId,
        orderDietId,
        orderDayId,
        false,
        isFromOrderDetails,
        companyOrderId,
        false
      )
    } else {
      DietDetailsFragmentDirections.actionDietDetailsFragmentToCancelDeliveryFragment(
        orderId,
        orderDietId,
        orderDayId,
        false,
        isFromOrderDetails,
        companyOrderId,
        false
      )
    }
    findNavController().safeNavigate(direction)
  }

  private fun navigateToOrderFragment() {
    // Sets the navigate-to-order result code on the host activity and finishes it. If the fragment
    // has no activity, nothing happens.
    with(activity) {
      this?.setResult(OrderActivity.RESULT_NAVIGATE_TO_ORDER_FRAGMENT)
      this?.finish()
    }
  }

  /**
   * A fresh Stripe client is created from the public key in the charge response and kept in the
   * field, so onActivityResult can pass it to the view model.
   */
  private fun handle3DSecure(stripeChargeResult: NetworkChargeStripeResponse?) {
    val stripePublicKey = stripeChargeResult?.stripePublicKey
    val clientSecret = stripeChargeResult?.clientSecret
    // Both the key and the client secret are required; if either is missing, a payment-failed
    // error is shown. A null context skips the flow without showing an error.
    if (stripePublicKey != null && clientSecret != null) {
      viewModel.logStripePaymentAuthenticationEvents()
      context?.let {
        stripe = Stripe(it, stripePublicKey)
        stripe?.handleNextActionForPayment(this, clientSecret)
      }
    } else {
      errorHandler.makeError(R.string.ordererrorspaymentFailed)
    }
  }

  private fun showConfirmationDialog() {
    context?.let { myContext ->
      AppDialog.makeConfirmationDialog(
        myContext,
        myContext.getString(R.string.orderpaymentConfirm),
        myContext.getString(R.string.orderpaymentConfirmMessage),
        styleProvider.mainColor
      ) { navigateUp() }
    }
  }

  private fun renderPaymentErrorDialog() {
    // Logs the ERROR payment event every time the dialog is shown, including when the payment URL
    // is null. The dialog's callback does nothing.
    viewModel.logOrderPaymentEvent(FirebaseEventsResult.ERROR, null)
    AppDialog.makeConfirmationDialog(
      requireContext(),
      requireContext().getString(R.string.globalattention),
      requireContext().getString(R.string.ordererrorspaymentFailed),
      styleProvider.mainColor
    ) {}
  }

  private fun tryOpenBrowserWithPaymentUrl(
    paymentUrl: String?,
    paymentOperator: OnlinePaymentOperator?
  ) {
    if (paymentUrl == null) {
      renderPaymentErrorDialog()
    } else {
      createActionViewIntent(paymentUrl, paymentOperator)
    }
  }

  private fun createActionViewIntent(paymentUrl: String, paymentOperator: OnlinePaymentOperator?) {
    // Both analytics events are logged before the external browser opens.
    viewModel.logOrderPaymentEvent(FirebaseEventsResult.OK, paymentOperator)
    viewModel.logPaymentRedirectEvents()
    startActivity(Intent(Intent.ACTION_VIEW, paymentUrl.toUri()))
  }

  private fun navigateToAutoPay(autoPayData: AutoPayData?) {
    // Opens OrderActivity with only the auto-pay data set; every other argument is null.
    findNavController().safeNavigate(
      DietDetailsFragmentDirections.actionDietDetailsFragmentToOrderActivity(
        null,
        autoPayData,
        null,
        null,
        null,
        null,
        null
      )
    )
  }

  private fun showSubscriptionActionDialog(dialogData: SubscriptionDialogData) {
    val context = requireContext()
    // The dialog gets the view's lifecycle scope and view-model callbacks, so cancelling or
    // pausing the subscription goes straight to the view model.
    dietDetailsDialogHelper.showSubscriptionActionDialog(
      context = context,
      lifecycleScope = viewLifecycleOwner.lifecycleScope,
      dialogData = dialogData,
      cancelSubscription = viewModel::cancelSubscription,
      pauseSubscription = viewModel::pauseSubscription
    )
  }

  private fun navigateToRenewSubscription(args: RenewSubscriptionArgs) {
    findNavController().safeNavigate(
      DietDetailsFragmentDirections.actionDietDetailsFragmentToRenewSubscriptionFragment(args)
    )
  }

  companion object {
    private const val DAY_OF_MONTH_FORMAT_PATTERN = "d MMMM"
    /**
     * "EEE" formats the abbreviated weekday name used by DAY_OF_WEEK_DATE tabs.
     */
    private const val DAY_OF_WEEK_FORMAT_PATTERN = "EEE"
  }
}
