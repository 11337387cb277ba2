/*
 * Runs the home screen of the diet feature. It loads the user panel, then the diet and discount
 * lists, and shows either a pager of bought diets with a grid menu or a no-diet layout with an
 * order button. Fetch states from several view models are observed and rendered, and a user panel
 * success is what starts observing the diet list; that list's success stores the diets that menu
 * actions later index by the pager's current page. Drawer, menu and toolbar clicks mostly lead to
 * navigation through safeNavigate. Two flags, reset in onStart, keep the order-details and
 * discounts screens from opening twice per start. Logout first sends disabled device data when a
 * device id exists, and the answer to that request starts the real logout.
 */
package pl.garrofen.feature.mydiet.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bugfender.sdk.Bugfender
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentMyDietBinding
import pl.garrofen.feature.common.extensions.disableScrolling
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.disabled.OrderDisabledBottomSheet
import pl.garrofen.feature.loyaltyprogram.ui.model.LoyaltyProgramActivityStartDestination
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.mydiet.MyDietFeature
import pl.garrofen.feature.mydiet.ui.dietinfo.DietInfoFragment
import pl.garrofen.feature.mydiet.ui.dietinfo.DietInfoPagerAdapter
import pl.garrofen.feature.mydiet.ui.dietinfo.UiDietInfo
import pl.garrofen.feature.mydiet.ui.dietinfo.mapper.DietInfoMapper
import pl.garrofen.feature.mydiet.ui.discountinfo.DiscountInfoFragment
import pl.garrofen.feature.mydiet.ui.home.model.MyDietViewModel
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.feature.newsdetails.ui.model.UiNewsDetails
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.orderdetails.OrderDetailsActivityOrderIds
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsActivityFragmentType
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse
import pl.garrofen.feature.pushnotifications.ui.NotificationViewModel
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.decorator.GridSpacingItemDecoration
import pl.garrofen.utils.formatWithGroupSeparators
import pl.garrofen.utils.getDimenPixel
import pl.garrofen.utils.navigation.BottomNavigationActivityViewModel
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.extensions.viewBinding
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

/**
 * Hosts the home screen, acts as the click listener for the grid menu adapter, and takes part in
 * observeBy through the project's ViewLifecycleOwner interface.
 */
@AndroidEntryPoint(Fragment::class)
@Suppress("TooManyFunctions", "TooGenericExceptionCaught")
class MyDietFragment : Hilt_MyDietFragment(), HomeMenuAdapter.MenuItemClickListener, ViewLifecycleOwner {
    @Inject
    lateinit var dietInfoMapper: DietInfoMapper

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var userProfileUpdater: UserProfileUpdater

    @Inject
    lateinit var myDietFeature: MyDietFeature

    @Inject
    lateinit var activityBoundViewModel: MyDietActivityBoundViewModel

    @Inject
    lateinit var bottomNavigationViewModel: BottomNavigationActivityViewModel

    @Inject
    lateinit var myDietRefreshStateStore: MyDietRefreshStateStore

    @Inject
    lateinit var styleProvider: StyleProvider

    /**
     * Set only when the diet info fetch succeeds. The cancel-delivery and change-address menu
     * actions index it by the diets pager's current page, so they need that success first; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fetchedDietInfoList: List<UiDietInfo>

    private val binding: FragmentMyDietBinding by viewBinding(FragmentMyDietBinding::inflate)

    private val userPanelViewModel: UserPanelViewModel by viewModels()

    private val myDietViewModel: MyDietViewModel by viewModels()

    private val notificationViewModel: NotificationViewModel by viewModels()

    /**
     * Holds the loyalty points subscription. It is cleared in onDestroyView rather than disposed,
     * so the same instance can take a new subscription when the view is created again.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Lazy so requireArguments runs only on first use, after the fragment's arguments are
     * attached; it is first read in onViewCreated.
     */
    private val myDietFragmentArgs: MyDietFragmentArgs by lazy {
        MyDietFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * Guards against opening the discounts screen twice from quick repeated taps or a notification
     * plus a tap. navigateToDiscountsActivity sets it to false, and onStart sets it back to true.
     */
    private var shouldNavigateToDiscountActivity = true

    /**
     * Shared by diet details, cancel delivery and change address. The first of these to run turns
     * it off until the next onStart, so only one order-details screen opens per visit.
     */
    private var shouldNavigateToOrderDetailsActivity = true

    /**
     * Set once the notification arguments have been handled, so a recreated view does not handle
     * them again.
     */
    private var notificationArgsHandled = false

    /**
     * Registered at field initialisation because AndroidX requires result launchers to be
     * registered before the fragment is created. Only RESULT_OK is acted on; any other result code
     * leaves the screen unchanged.
     */
    private val orderActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val currentActivity = requireActivity()
                // The tab is switched only when the host is HomeActivity; other hosts just get the
                // refresh flags.
                if (currentActivity is HomeActivity) {
                    currentActivity.selectBottomNavigationItem(R.id.my_diet)
                }
                // Both refresh flags are raised with true after an order, unlike a swipe refresh,
                // which passes false for the diet only.
                myDietRefreshStateStore.refreshMyDiet(true)
                myDietRefreshStateStore.refreshLastOrder(true)
            }
        }

    /**
     * Called when the fragment is first created.
     * Refreshes the user panel data to ensure the latest user information is available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than on each view creation, so going back to this
        // screen does not reload the panel by itself.
        userPanelViewModel.refresh()
    }

    /**
     * Called when the fragment should create its UI view hierarchy.
     * Inflates the binding layout for the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    /**
     * Called immediately after the view is created.
     * Sets up all UI components, observers, and initial data loading.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // savedInstanceState being null rules out a restore after configuration change or process
        // death. The flag rules out a view recreated from the back stack, where savedInstanceState
        // is also null. Together they handle the notification arguments once.
        if (savedInstanceState == null && !notificationArgsHandled) {
            notificationArgsHandled = true
            // The notification's newsId is turned into a Long and goes through the same guarded
            // path as a tap on a discount page.
            myDietFragmentArgs.myDietFragmentNotificationArgs?.let { args ->
                navigateToDiscountsActivity(args.newsId.toLong())
            }
        }
        setupToolbar()
        setupPageIndicator()
        setupPlaceOrderButton()
        setupNewAppVersionLayout()
        setupMenuRecycler()
        // Observing the user panel also starts, on its first success, the diet info observation in
        // renderUserPanelFetchState; the diet list is never observed directly here.
        observeUserPanelFetchState()
        observeDrawerClicks()
        observeLogout()
        observeNotificationFetchState()
        styleViews()
        setupRefreshLayout()
        observeEvents()
        myDietViewModel.logMyDietEvents()
    }

    /**
     * Called when the fragment becomes visible and active.
     * Initializes activity-bound view models and resets navigation-related state.
     */
    override fun onStart() {
        super.onStart()
        // Both hooks run on every start, including a return from another activity.
        activityBoundViewModel.onFragmentStart()
        userPanelViewModel.onFragmentStart()
        // Reopens both navigation guards, so after returning from a screen the next tap can
        // navigate again.
        shouldNavigateToDiscountActivity = true
        shouldNavigateToOrderDetailsActivity = true
    }

    /**
     * Called when the fragment is about to pause.
     * Notifies the activity-bound view model that the fragment is pausing.
     */
    override fun onPause() {
        super.onPause()
        activityBoundViewModel.onFragmentPause()
    }

    /**
     * Called when the fragment's view is being destroyed.
     * Cleans up all disposables and subscriptions to prevent memory leaks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops toolbar point updates once the view is gone, so the subscription never writes to a
        // destroyed binding.
        compositeDisposable.clear()
    }

    /**
     * Callback method for when a menu item is clicked.
     * @param destination HomeScreenDestinations parameter.
     */
    override fun onMenuItemClicked(destination: HomeScreenDestinations) {
        // Each menu entry maps to one navigation route. Order again goes through the bottom
        // navigation view model instead of the nav controller.
        when (destination) {
            HomeScreenDestinations.ORDER_AGAIN -> {
                bottomNavigationViewModel.navigate(R.id.order_diet)
            }

            HomeScreenDestinations.RATE_MEALS -> {
                findNavController().safeNavigate(MyDietFragmentDirections.actionMyDietFragmentToMyDietFragmentV2())
            }

            HomeScreenDestinations.CHANGE_DELIVERY_ADDRESS -> {
                // Uses the diet on the pager's current page, so it needs fetchedDietInfoList to be
                // set.
                navigateToChangeDailyDeliveryAddress()
            }

            HomeScreenDestinations.CANCEL_DELIVERY -> {
                navigateToCancelDelivery()
            }

            HomeScreenDestinations.ADD_EXCLUSION -> {
                val navigationAction = MyDietFragmentDirections.actionMyDietFragmentToExclusionsActivity()
                findNavController().safeNavigate(navigationAction)
            }

            HomeScreenDestinations.CONTACT_SUPPORT -> {
                val navigationAction = MyDietFragmentDirections.actionMyDietFragmentToContactActivity()
                findNavController().safeNavigate(navigationAction)
            }

            HomeScreenDestinations.LOYALTY_REWARDS -> {
                navigateToLoyaltyRewards()
            }

            HomeScreenDestinations.LOYALTY_REFERRALS -> {
                navigateToLoyaltyReferrals()
            }

            HomeScreenDestinations.CONTACT_WHATSAPP -> {
                myDietViewModel.logContactWhatsappEvent()
                // The address is passed through startViewActivity, which opens it in a
                // browser-capable activity.
                startViewActivity(
                    url = "",
                )
            }

            HomeScreenDestinations.PAUSE_MEAL_PLAN -> {
                myDietViewModel.logContactWhatsappEvent()
                startViewActivity(
                    url = "",
                )
            }
        }
    }

    private fun setupRefreshLayout() {
        // A swipe triggers the same path as a RefreshData event from the view model; the spinner
        // is stopped by the RefreshDone event in observeEvents.
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    private fun refreshData() {
        // Raises the diet refresh flag with false, unlike the order result callback, which passes
        // true, and then starts the view model's swipe refresh.
        myDietRefreshStateStore.refreshMyDiet(false)
        myDietViewModel.swipeRefresh()
    }

    private fun observeUserPanelFetchState() {
        observeBy(userPanelViewModel.userPanelFetchState, ::renderUserPanelFetchState)
    }

    private fun observeDietsInfoFetchState() {
        observeBy(myDietViewModel.dietsInfoFetchState, ::renderDietsInfoFetchState)
    }

    private fun observeDrawerClicks() {
        observeBy(activityBoundViewModel.clickedDrawerItemId, ::renderDrawerClicks)
    }

    private fun observeNotificationFetchState() {
        observeBy(notificationViewModel.requestFetchState, ::renderNotificationsFetchState)
    }

    private fun observeLogout() {
        // Reached at the end of the logout chain started from the drawer. It drops the company
        // topic subscription, clears the stored panel and leaves the screen.
        observeBy(myDietViewModel.shouldLogout) { shouldLogout ->
            if (shouldLogout) {
                unsubscribeFromCompanyNotificationTopic()
                userPanelViewModel.clearPreferencesPanelStorage()
                closeCurrentAndOpenStartActivity()
            }
        }
    }

    /**
     * Progress only shows the spinner. Success leaves it running, because the diet info render
     * that follows hides it.
     */
    private fun renderUserPanelFetchState(fetchState: FetchState<UiUserPanel>) {
        when (fetchState) {
            is FetchState.Progress -> binding.progressBar.isVisible = true
            is FetchState.Success -> {
                val data = fetchState.result
                // The view model and the activity-bound model get the fresh panel data, so the
                // drawer can show the user's name.
                userPanelViewModel.onUserPanelDataFetched(data)
                activityBoundViewModel.setUserName(data.firstName, data.lastName)
                setBugfenderDeviceString(data)
                // Diet data is observed only after a panel success. Each later success calls this
                // again through observeBy.
                observeDietsInfoFetchState()
                myDietViewModel.refreshDone()
            }
            is FetchState.Error -> {
                binding.progressBar.isVisible = false
                // A panel error is treated as a lost session: the start screen opens and this
                // activity finishes before the error is reported.
                closeCurrentAndOpenStartActivity()
                errorHandler.makeError(fetchState.cause)
                myDietViewModel.refreshDone()
            }
        }
    }

    private fun renderNotificationsFetchState(fetchState: FetchState<NotificationsDeviceDataResponse>) {
        when (fetchState) {
            is FetchState.Progress -> Timber.d("Notification: progress")
            is FetchState.Success -> Timber.d("Notification: success")
            is FetchState.Error -> Timber.e("Notification: error:: ${fetchState.cause}")
        }
        // Only the logout sends device data here: whatever the answer, the logout goes on.
        if (fetchState !is FetchState.Progress) myDietViewModel.logoutClicked()
    }

    /**
     * The pair carries the diet list together with a fetch state; only a Success state makes the
     * list be shown and stored.
     */
    private fun renderDietsInfoFetchState(dietsInfoWithCompanyInfoResult: Pair<List<UiDietInfo>, FetchState<UiUserPanel>>) {
        val (dietsInfo, fetchState) = dietsInfoWithCompanyInfoResult
        when (fetchState) {
            is FetchState.Progress -> binding.progressBar.isVisible = true
            is FetchState.Success -> {
                binding.progressBar.isVisible = false
                // Stored before showProperView so the menu actions that index it see the same list
                // the pager shows.
                fetchedDietInfoList = dietsInfo
                showProperView(dietsInfo)
                myDietViewModel.refreshDone()
            }
            is FetchState.Error -> {
                binding.progressBar.isVisible = false
                errorHandler.makeError(fetchState.cause)
                myDietViewModel.refreshDone()
            }
        }
    }

    private fun showProperView(dietsInfo: List<UiDietInfo>) {
        showCompanyLogo()
        showBottomInfo(dietsInfo.isEmpty(), dietsInfo)
        // Discounts come from stored company data, not from the fetched pair, so they show the
        // state saved in preferences at render time.
        showDiscounts(appPreferences.companyStorage.discountList.isEmpty(), appPreferences.companyStorage.discountList)
    }

    private fun showBottomInfo(
        emptyDietList: Boolean,
        dietsInfo: List<UiDietInfo>,
    ) {
        with(binding) {
            // Both bottom info views start hidden, so a blank info text leaves them hidden on both
            // branches.
            noDietPurchasedLayout.bottomInfoNoPurchased.isVisible = false
            hasDietsLayout.bottomInfo.isVisible = false
            // An empty list shows the no-diet layout; a non-empty one shows the diets pager. The
            // two roots are always set to opposite visibility.
            if (emptyDietList) {
                if (appPreferences
                        .companyStorage
                        .companyInfo
                        .infoDesktop
                        .isNullOrBlank()
                    .not()
                ) {
                    noDietPurchasedLayout.bottomInfoNoPurchased.apply {
                        // The elvis fallback only satisfies the nullable type; the check above
                        // already ensures a non-blank text.
                        setContentCenter(appPreferences.companyStorage.companyInfo.infoDesktop ?: "")
                        isVisible = true
                        webViewHelperFeature.setBottomInfoBackground(noDietPurchasedLayout.bottomInfoNoPurchased)
                        stopLoading()
                    }
                }
                noDietPurchasedLayout.root.isVisible = true
                // The order button shows only when the company allows ordering from the app.
                noDietPurchasedLayout.placeOrder.isVisible =
                    appPreferences.companyStorage.customerAppOrdersAvailable
                hasDietsLayout.root.isVisible = false
            } else {
                // The pager is rebuilt with fresh child fragments on each successful diet fetch.
                setupDietInfoViewPager(
                    dietsInfo = dietsInfo,
                )
                if (appPreferences
                        .companyStorage
                        .companyInfo
                        .infoDesktop
                        .isNullOrBlank()
                    .not()
                ) {
                    hasDietsLayout.bottomInfo.apply {
                        setContentCenter(appPreferences.companyStorage.companyInfo.infoDesktop ?: "")
                        isVisible = true
                        webViewHelperFeature.setBottomInfoBackground(hasDietsLayout.bottomInfo)
                        stopLoading()
                    }
                }
                hasDietsLayout.root.isVisible = true
                noDietPurchasedLayout.root.isVisible = false
            }
        }
    }

    private fun showDiscounts(
        emptyDiscountListList: Boolean,
        discountsInfo: List<UiNewsDetails>,
    ) {
        // Only entries whose flag is exactly true count, so a null flag hides an entry. For
        // example, three discounts flagged true, null and false show the container with one page.
        if (!emptyDiscountListList && discountsInfo.any { it.displayOnTheHomeScreen == true }) {
            binding.discountContainer.isVisible = true
            setupDiscountInfoViewPager(
                discountsInfo = discountsInfo.filter { it.displayOnTheHomeScreen == true },
            )
        } else {
            binding.discountContainer.isVisible = false
        }
    }

    private fun showCompanyLogo() {
        // The same placeholder stands in both while loading and when the logo fails to load.
        Glide
            .with(binding.logo)
            .load(userPanelViewModel.getCompanyLogo())
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .into(binding.logo)
    }

    private fun renderDrawerClicks(clickedItem: MenuItem) {
        // Item ids not listed here are ignored.
        when (clickedItem.itemId) {
            R.id.userData -> {
                val userDataNavDirections =
                    MyDietFragmentDirections.actionMyDietFragmentToUserDataActivity()
                findNavController().safeNavigate(userDataNavDirections)
            }
            R.id.deliveryAddress -> {
                val shippingAddressNavDirections =
                    MyDietFragmentDirections.actionMyDietFragmentToDeliveryAddressActivity()
                findNavController().safeNavigate(shippingAddressNavDirections)
            }
            R.id.drawerExclusions -> {
                val navDirection = MyDietFragmentDirections.actionMyDietFragmentToExclusionsActivity()
                findNavController().safeNavigate(navDirection)
            }
            R.id.orders -> {
                // The feature decides how orders open, possibly through bottom navigation. The
                // lambda is the nav-controller route it can fall back to.
                myDietFeature.handleOrdersNavigation(bottomNavigationViewModel) {
                    findNavController().safeNavigate(MyDietFragmentDirections.actionMyDietFragmentToOrdersActivity())
                }
            }
            R.id.loyaltyProgram -> {
                navigateToLoyaltyProgram()
            }
            R.id.logout -> {
                // Device data is sent only when a unique device id exists. The logout then starts
                // once the request has its answer (renderNotificationsFetchState), so the device is
                // switched off with the session's token, before the logout clears it.
                val deviceData = getDeviceData()
                // With no device id there is nothing to disable, so the logout starts at once
                // instead of waiting for the device request.
                if (deviceData.uniqueDeviceId != null) {
                    notificationViewModel.setDeviceData(deviceData)
                } else {
                    myDietViewModel.logoutClicked()
                }
            }
            R.id.changePassword -> {
                val changePasswordNavDirections =
                    MyDietFragmentDirections.actionMyDietFragmentToChangePasswordActivity()
                findNavController().safeNavigate(changePasswordNavDirections)
            }
            R.id.drawerPaymentMethods -> {
                val shippingAddressNavDirections =
                    MyDietFragmentDirections.actionMyDietFragmentToStripePaymentMethodsActivity()
                findNavController().safeNavigate(shippingAddressNavDirections)
            }
        }
    }

    private fun setupPageIndicator() {
        binding.hasDietsLayout.pageIndicator.attachToViewPager(binding.hasDietsLayout.dietsViewPager)
    }

    private fun setupPlaceOrderButton() {
        binding.noDietPurchasedLayout.placeOrder.setOnClickListener {
            openOrderActivityIfPossible()
        }
    }

    private fun openOrderActivityIfPossible() {
        // When continued orders are disabled, only the bottom sheet shows and no activity starts.
        if (appPreferences.companyStorage.continueOrdersDisabled) {
            OrderDisabledBottomSheet.showNewInstance(parentFragmentManager)
        } else {
            val intent = Intent(requireContext(), OrderActivity::class.java)
            // Started through the launcher so that a RESULT_OK comes back to the callback above
            // and triggers the refreshes.
            orderActivityResultLauncher.launch(intent)
        }
    }

    private fun setupNewAppVersionLayout() {
        // An empty minimum version skips the check completely, so the layout keeps its inflated
        // visibility and the install button gets no listener.
        if (appPreferences.companyStorage.minVersionANDROID.isNotEmpty()) {
            // Versions are compared number by number (a part that is not a number counts as 0), so
            // that e.g. 3.10.0 counts as newer than 3.5.0.
            val minVersionParts = appPreferences.companyStorage.minVersionANDROID.split(".").map { it.toIntOrNull() ?: 0 }
            val appVersionParts = "3.5.0".split(".").map { it.toIntOrNull() ?: 0 }
            // Parts are compared pairwise up to the longer list, with missing parts taken as 0,
            // and the first non-zero result wins. For example, a minimum of 1.2 against 1.1.9
            // compares 1 with 1 for 0, then 2 with 1 for 1, so the layout shows. Equal versions
            // give 0 and hide it.
            val versionComparison = (0 until maxOf(minVersionParts.size, appVersionParts.size))
                .map { minVersionParts.getOrElse(it) { 0 }.compareTo(appVersionParts.getOrElse(it) { 0 }) }
                .firstOrNull { it != 0 } ?: 0
            binding.newAppVersionLayout.visibility =
                if (versionComparison > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Opens the store page with an ACTION_VIEW intent from this fragment's context.
            binding.installNewVersionButton.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.dietapp"),
                    ),
                )
            }
        }
    }

    private fun setupToolbar() {
        // The right action opens the drawer, whose clicks return through clickedDrawerItemId into
        // renderDrawerClicks.
        binding.toolbar.setOnRightActionClick {
            activityBoundViewModel.openDrawer()
        }
        binding.toolbar.setOnLeftActionClick {
            val myDietNavDirections = MyDietFragmentDirections.actionMyDietFragmentToMyDietFragmentV2()
            // Uses safeNavigate, like the other destinations here.
            findNavController().safeNavigate(myDietNavDirections)
        }

        // Points replace the title only when the company has the loyalty program on; otherwise the
        // title stays.
        if (appPreferences
                .companyStorage
                .loyaltyProgram
                .isLoyaltyProgramEnabled
        ) {
            showLoyaltyPointsOnToolbar(appPreferences.userProfile.loyaltyPoints)
        }
    }

    /**
     * Shows the stored points at once, then follows later changes from the profile updater.
     */
    private fun showLoyaltyPointsOnToolbar(points: Int) {
        binding.toolbar.isTitleVisible = false
        binding.toolbarLoyaltyPointsLayout.isVisible = true
        setLoyaltyPointsOnToolbar(points)
        val disposable =
            userProfileUpdater.pointsChanges
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updatedPoints -> setLoyaltyPointsOnToolbar(updatedPoints) }
        // Added to the composite so onDestroyView ends the subscription.
        compositeDisposable += disposable
        binding.toolbarLoyaltyPointsLayout.setOnClickListener { navigateToLoyaltyProgram() }
    }

    internal fun setLoyaltyPointsOnToolbar(points: Int) {
        // The points are grouped with separators based on appPreferences before being put into the
        // abbreviation string.
        binding.toolbarLoyaltyPoints.text =
            getString(
                R.string.loyaltyProgrampointsAbbreviation,
                points.formatWithGroupSeparators(appPreferences),
            )
    }

    private fun setupMenuRecycler() {
        val menuRecycler = binding.hasDietsLayout.menuRecycler
        // Three columns. The spacing decoration below is also given 3, so both must change
        // together.
        menuRecycler.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        val companyStorage = appPreferences.companyStorage
        val loyaltyProgramAvailable = companyStorage.loyaltyProgram.isLoyaltyProgramEnabled
        val baseItems =
            HomeMenuItemsSource.getMenuItems(
                extendOrderVisible = companyStorage.customerAppOrdersAvailable,
                changeDeliveryAddressVisible = companyStorage.customerAppChangeDeliveryAddressAvailable,
                changeDeliveryDateVisible = companyStorage.customerAppMoveDeliveryDateAvailable,
                exclusionsVisible = companyStorage.exclusionsEnabled,
                contactVisible = companyStorage.customerAppContactAvailable,
                loyaltyRewardsVisible = loyaltyProgramAvailable && companyStorage.loyaltyProgram.areRewardsEnabled,
                loyaltyReferralsVisible = loyaltyProgramAvailable && companyStorage.loyaltyProgram.areReferralsEnabled,
            )
        // The flavour-specific feature may add, drop or reorder the base items before they reach
        // the adapter.
        val menuItems = myDietFeature.transformFlavorMenuItems(baseItems)
        // Passes this fragment as the click listener, so taps arrive in onMenuItemClicked.
        menuRecycler.adapter = HomeMenuAdapter(requireContext(), styleProvider, menuItems, this)
        menuRecycler.disableScrolling()

        val spacing = menuRecycler.getDimenPixel(R.dimen.my_diet_menu_spacing)
        val itemDecoration = GridSpacingItemDecoration(3, spacing, true)
        menuRecycler.addItemDecoration(itemDecoration)
    }

    private fun setupDietInfoViewPager(dietsInfo: List<UiDietInfo>) {
        val dietInfoFragments =
            dietInfoMapper.mapToDietInfoArgs(dietsInfo).map {
                DietInfoFragment.getInstance(it) { orderId, orderDietId, dietOwnerName ->
                    navigateToDietDetails(orderId, orderDietId, dietOwnerName)
                }
            }
        binding.hasDietsLayout.dietsViewPager.adapter =
            DietInfoPagerAdapter(childFragmentManager, dietInfoFragments.toMutableList())
    }

    private fun setupDiscountInfoViewPager(discountsInfo: List<UiNewsDetails>) {
        val discountInfoFragments =
            discountsInfo.map {
                DiscountInfoFragment.getInstance(it) { newsId ->
                    navigateToDiscountsActivity(newsId)
                }
            }
        binding.discountsViewPager.adapter =
            DietInfoPagerAdapter(childFragmentManager, discountInfoFragments.toMutableList())
        binding.discountsPageIndicator.attachToViewPager(binding.discountsViewPager)
    }

    private fun navigateToDietDetails(
        orderId: Long,
        orderDietId: Long,
        dietOwnerName: String,
    ) {
        // Only the first tap per start navigates; later taps are dropped until onStart reopens the
        // guard.
        if (shouldNavigateToOrderDetailsActivity) {
            shouldNavigateToOrderDetailsActivity = false
            val dietDetailsNavDirection =
                MyDietFragmentDirections.actionMyDietFragmentToOrderDetailsActivity()
                    .setOrderIds(
                        OrderDetailsActivityOrderIds(
                            orderId = orderId,
                            dietOwnerName = dietOwnerName,
                            companyOrderId = -1,
                            selectedOrderDayId = -1,
                            selectedOrderDietId = orderDietId,
                            orderDetailsActivityFragmentType = OrderDetailsActivityFragmentType.DIET_DETAILS,
                        ),
                    )
            findNavController().safeNavigate(dietDetailsNavDirection)
        }
    }

    private fun navigateToCancelDelivery() {
        if (shouldNavigateToOrderDetailsActivity) {
            shouldNavigateToOrderDetailsActivity = false
            // The selected diet is the one on the visible page. An index outside the list throws
            // IndexOutOfBoundsException.
            val selectedDiet = fetchedDietInfoList[binding.hasDietsLayout.dietsViewPager.currentItem]
            val cancelDeliveryNavDirections =
                MyDietFragmentDirections.actionMyDietFragmentToOrderDetailsActivity()
                    .setOrderIds(
                        OrderDetailsActivityOrderIds(
                            orderId = selectedDiet.orderId,
                            dietOwnerName = selectedDiet.dietOwnerName,
                            companyOrderId = -1,
                            selectedOrderDayId = -1,
                            selectedOrderDietId = selectedDiet.orderDietId,
                            orderDetailsActivityFragmentType = OrderDetailsActivityFragmentType.CANCEL_DELIVERY,
                        ),
                    )
            findNavController().safeNavigate(cancelDeliveryNavDirections)
        }
    }

    private fun navigateToChangeDailyDeliveryAddress() {
        if (shouldNavigateToOrderDetailsActivity) {
            shouldNavigateToOrderDetailsActivity = false
            // Same selection as cancel delivery; only the fragment type sent to the order-details
            // screen differs.
            val selectedDiet = fetchedDietInfoList[binding.hasDietsLayout.dietsViewPager.currentItem]
            val cancelDeliveryNavDirections =
                MyDietFragmentDirections.actionMyDietFragmentToOrderDetailsActivity()
                    .setOrderIds(
                        OrderDetailsActivityOrderIds(
                            orderId = selectedDiet.orderId,
                            dietOwnerName = selectedDiet.dietOwnerName,
                            companyOrderId = -1,
                            selectedOrderDayId = -1,
                            selectedOrderDietId = selectedDiet.orderDietId,
                            orderDetailsActivityFragmentType = OrderDetailsActivityFragmentType.CHANGE_DAILY_DELIVERY_ADDRESS,
                        ),
                    )
            findNavController().safeNavigate(cancelDeliveryNavDirections)
        }
    }

    private fun navigateToLoyaltyProgram() {
        // With no start destination set, the loyalty activity opens on its default screen; rewards
        // and referrals below pass an explicit one.
        findNavController().safeNavigate(MyDietFragmentDirections.actionMyDietFragmentToLoyaltyProgramActivity())
    }

    private fun navigateToLoyaltyRewards() {
        findNavController().safeNavigate(
            MyDietFragmentDirections
                .actionMyDietFragmentToLoyaltyProgramActivity()
                .setStartDestination(LoyaltyProgramActivityStartDestination.REWARDS),
        )
    }

    private fun navigateToLoyaltyReferrals() {
        findNavController().safeNavigate(
            MyDietFragmentDirections
                .actionMyDietFragmentToLoyaltyProgramActivity()
                .setStartDestination(LoyaltyProgramActivityStartDestination.REFERRALS),
        )
    }

    private fun closeCurrentAndOpenStartActivity() {
        // The start screen is opened first, then the host activity is finished, so back does not
        // return to this screen.
        findNavController().safeNavigate(MyDietFragmentDirections.actionMyDietFragmentToStartActivity())
        requireActivity().finish()
    }

    private fun setBugfenderDeviceString(result: UiUserPanel) {
        // Tags remote logs with the user's login under a fixed key.
        Bugfender.setDeviceString("user.login", result.login)
    }

    private fun navigateToDiscountsActivity(newsId: Long) {
        // Shares its guard with the notification path in onViewCreated, so a notification and a
        // tap in the same start open only one screen.
        if (shouldNavigateToDiscountActivity) {
            shouldNavigateToDiscountActivity = false
            findNavController().safeNavigate(
                MyDietFragmentDirections.actionMyDietFragmentToDiscountsActivity(
                    newsId,
                ),
            )
        }
    }

    private fun styleViews() {
        with(binding) {
            styleProvider.stylePageIndicator(hasDietsLayout.pageIndicator)
            styleProvider.stylePageIndicator(discountsPageIndicator)
            styleProvider.styleToolbar(toolbar)
            styleProvider.styleLargeIcon(noDietPurchasedLayout.noDietPurchasedIconBackground)
            styleProvider.styleButtonColor(noDietPurchasedLayout.placeOrder)
            styleProvider.styleProgressBar(progressBar)
            styleProvider.styleBackgroundTint(promotionsIcon.root)
        }
    }

    private fun getDeviceData(): NotificationsDeviceDataRequest {
        // The id comes from the stored user panel, so the panel should be loaded before logout.
        val userId: Long = userPanelViewModel.getUserId()

        // enable is false, so the request switches notifications off for this device. The device
        // id may be null, which renderDrawerClicks checks before sending.
        return NotificationsDeviceDataRequest(
            userId = userId,
            osVersion = Build.VERSION.RELEASE,
            appVersion = "3.5.0",
            model = Build.MODEL,
            uniqueDeviceId = myDietViewModel.getDeviceId(),
            deviceLanguage = Locale.getDefault().language,
            enable = false,
            appPackage = "com.example.dietapp",
        )
    }

    private fun unsubscribeFromCompanyNotificationTopic() {
        // The topic name is the company code, so a logged-out device stops getting company
        // broadcasts.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(
            userPanelViewModel.getCompanyCode(),
        )
    }

    /**
     * Observes events from the view model's eventsFlow and handles refresh-related actions.
     * This function collects events from the view model and updates the UI based on the event type:
     * - RefreshDone: Stops the refresh layout animation
     * - RefreshData: Triggers a data refresh operation
     */
    fun observeEvents() {
        // launchIn with the view lifecycle scope cancels collection when the view is destroyed, so
        // events never reach a stale binding. Because it reads viewLifecycleOwner, it must be
        // called only while a view exists.
        myDietViewModel.eventsFlow.onEach { event ->
            when (event) {
                MyDietViewModel.MyDietEvent.RefreshDone -> {
                    binding.refreshLayout.isRefreshing = false
                }

                MyDietViewModel.MyDietEvent.RefreshData -> {
                    refreshData()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun startViewActivity(url: String) {
        // Does nothing when the fragment is detached and has no context.
        context?.let { safeContext ->
            val urlWithHost =
                if (url.startsWith("http://").not() && url.startsWith("https://").not()) {
                    "http://$url"
                } else {
                    url
                }
            val webpage: Uri = urlWithHost.toUri()
            val browserIntent = Intent(Intent.ACTION_VIEW, webpage)
            // No handler check is made, so startActivity throws ActivityNotFoundException when no
            // app can open the URI.
            safeContext.startActivity(browserIntent)
        }
    }
}
