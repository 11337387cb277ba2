/*
 * Runs the home screen for a signed-in user: a swipeable card per purchased diet, a day-by-day
 * menu pager with sticky day tabs, a macro summary panel, discounts, loyalty points and drawer
 * navigation. A diet info success is rendered by loading the diet list on the IO dispatcher,
 * building the diet cards and selecting the first one. The view model then answers with a
 * SetupViewPager event, and initViewPager builds the menu pages and reveals the content through
 * onEverythingLoaded. The flags lastDietInfoSuccess, shouldRegisterTabChanges, isLastDayObserved
 * and scrollHidesTabberOverlay are shared by these steps and reset on each start. onStop and
 * onDestroyView take the menu pager down again.
 */
package pl.garrofen.feature.mydiet.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnticipateOvershootInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.ConfigurationCompat
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.bugfender.sdk.Bugfender
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.garrofen.R
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.CustomToolbarFeature
import pl.garrofen.base.ui.view.WrapContentViewPager
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentMyDietMergePocBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.userprofile.UserProfileUpdater
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.disabled.OrderDisabledBottomSheet
import pl.garrofen.feature.loyaltyprogram.ui.model.LoyaltyProgramActivityStartDestination
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.menu.MenuFeature
import pl.garrofen.feature.menu.ui.model.UiDietMenu
import pl.garrofen.feature.menu.ui.model.UiMealCategory
import pl.garrofen.feature.menu.ui.model.UiMealDishDescription
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType.MULTI_SELECT
import pl.garrofen.feature.menu.ui.pager.DietMenuResult
import pl.garrofen.feature.menu.ui.pager.MenuPagerFragment
import pl.garrofen.feature.menu.ui.pager.MenuPagerStore
import pl.garrofen.feature.menu.ui.parent.adapter.MenuPagerAdapter
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs
import pl.garrofen.feature.mydiet.MyDietFeature
import pl.garrofen.feature.mydiet.ui.dietinfo.DietInfoFragment
import pl.garrofen.feature.mydiet.ui.dietinfo.DietInfoPagerAdapter
import pl.garrofen.feature.mydiet.ui.dietinfo.DietInfoProvider
import pl.garrofen.feature.mydiet.ui.dietinfo.UiDietInfo
import pl.garrofen.feature.mydiet.ui.dietinfo.mapper.DietInfoMapper
import pl.garrofen.feature.mydiet.ui.dietinfo.model.DietInfoArgs
import pl.garrofen.feature.mydiet.ui.discountinfo.DiscountInfoFragment
import pl.garrofen.feature.mydiet.ui.home.model.MyDietViewModelV2
import pl.garrofen.feature.mydiet.ui.home.model.MyDietViewModelV2.MyDietEvent
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.feature.mydiet.ui.home.model.withoutAgreements
import pl.garrofen.feature.newsdetails.ui.model.UiNewsDetails
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination
import pl.garrofen.feature.order.ui.model.UiChooseADiet
import pl.garrofen.feature.orderdetails.OrderDetailsActivityOrderIds
import pl.garrofen.feature.orderdetails.ui.OrderDetailsActivity
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsProvider
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiAddressAndAdditions
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsActivityFragmentType
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse
import pl.garrofen.feature.pushnotifications.ui.NotificationViewModel
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode.DAY_OF_WEEK_DATE
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode.DELIVERY_NO
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode.DELIVERY_NO_DATE
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode.DELIVERY_NO_DATE_NUMBER_OF_DAYS
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode.DELIVERY_NO_NUMBER_OF_DAYS
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode.ORDER_DAY_NO
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiUserProfile
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.AppDateUtils.formatStringDateWithLocale
import pl.garrofen.utils.StringUtils
import pl.garrofen.utils.TabLayoutHelperFeature
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.formatWithGroupSeparators
import pl.garrofen.utils.navigation.BottomNavigationActivityViewModel
import timber.log.Timber
import java.time.LocalDate
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
internal class MyDietFragmentV2 : Hilt_MyDietFragmentV2(), ViewLifecycleOwner {

    /**
     * The binding root is what onCreateView returns. Every view used below is reached through this
     * binding or found by id under its root.
     */
    internal val binding by viewBinding(FragmentMyDietMergePocBinding::inflate)

    /**
     * All three view models are scoped to this fragment, so they outlive a destroyed view and keep
     * their state, such as lastScrollPosition, across view recreation.
     */
    private val userPanelViewModel by viewModels<UserPanelViewModel>()

    internal val myDietViewModel by viewModels<MyDietViewModelV2>()

    private val notificationViewModel by viewModels<NotificationViewModel>()

    /**
     * Used to switch the bottom navigation to the order tab and handed to myDietFeature for the
     * drawer's orders entry.
     */
    @Inject
    lateinit var bottomNavigationViewModel: BottomNavigationActivityViewModel

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var myDietFeature: MyDietFeature

    /**
     * Asked to refresh with true after an order activity returns RESULT_OK, and with false on a
     * swipe refresh.
     */
    @Inject
    lateinit var myDietRefreshStateStore: MyDietRefreshStateStore

    /**
     * Carries drawer clicks, the drawer-open request and the user's name between this fragment and
     * its host, and is told about fragment start and pause.
     */
    @Inject
    lateinit var activityBoundViewModel: MyDietActivityBoundViewModel

    @Inject
    lateinit var dietInfoMapper: DietInfoMapper

    @Inject
    lateinit var customToolbarFeature: CustomToolbarFeature

    @Inject
    lateinit var userProfileUpdater: UserProfileUpdater

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Its state lists each menu page's meals; observeCurrentPageMeals copies the current page's
     * entry into pagerDataMap for the macro panel.
     */
    @Inject
    lateinit var menuDishStore: MenuPagerStore

    @Inject
    lateinit var menuFeature: MenuFeature

    @Inject
    lateinit var dietInfoProvider: DietInfoProvider

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var tabLayoutHelperFeature: TabLayoutHelperFeature

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    @Inject
    lateinit var stringUtils: StringUtils

    /**
     * Filled only after the IO fetch in renderDietsInfoFetchState. reselectLastDiet reads it, so
     * reading it before the first successful fetch throws UninitializedPropertyAccessException.
     */
    private lateinit var fetchedDietInfoList: List<UiDietInfo>

    /**
     * Stays false until onEverythingLoaded has waited its second. Until then the two day tab
     * layouts do not mirror each other's selection, and setupTabLayout does not select the
     * starting tab.
     */
    private var shouldRegisterTabChanges = false
    /**
     * Set on the first start of a view, so later starts do not attach its observers and listeners
     * again; onDestroyView clears it.
     */
    private var isViewObserved = false
    /**
     * Kept so that the old listener can be removed before setupDietInfoViewPager adds a new one,
     * and again in onDestroyView. Without this, every rebuild would stack another listener.
     */
    private var dietsViewPagerOnChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Set by initViewPager and removed from the detached pager in destroyViewPager.
     */
    private var menuViewPagerOnChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Holds the loyalty points subscription. onDestroyView clears it, which disposes every
     * subscription it holds.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Lets a repeated toolbar setup drop the previous points subscription before subscribing
     * again, so only one stays active.
     */
    private var pointsDisposable: Disposable? = null
    /**
     * Remembered so that setupTabLayout can unregister it from the tab strip's ViewTreeObserver
     * before registering a new one.
     */
    private var tabScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * One-shot guard: the first tap on a discount turns it off, so repeated taps open only one
     * screen. onStart turns it back on.
     */
    private var shouldNavigateToDiscountActivity = true
    /**
     * Shared by the diet details, cancel delivery and change address navigations, so only one of
     * them can open until the next onStart.
     */
    private var shouldNavigateToOrderDetailsActivity = true
    /**
     * Written by showBottomInfo. While it is true, both onEverythingLoaded and
     * updateOverlayVisibility keep the overlay tabber hidden, whatever the scroll.
     */
    internal var emptyDietList = true
    /**
     * True while the scroll offset is above the sticky tabber's top edge, meaning the in-content
     * tabber is still on screen and the overlay copy is not needed.
     */
    private var scrollHidesTabberOverlay = true

    /**
     * Registered as a field, so it exists before the fragment is created, as
     * registerForActivityResult requires. Any result other than RESULT_OK is ignored.
     */
    private val orderActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    (activity as? HomeActivity)?.selectBottomNavigationItem(R.id.my_diet)
                    // Both stores are asked to refresh with true. This differs from the false a
                    // swipe refresh passes in refreshData.
                    myDietRefreshStateStore.refreshMyDiet(true)
                    myDietRefreshStateStore.refreshLastOrder(true)
                }
            }

    /**
     * Only inflation happens here. Listeners, observers and data loading all start in onStart, so
     * they run again each time the fragment becomes visible.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    /**
     * todayMenu is null when no menu day is today. Nothing is selected if the diet maps to no
     * days.
     */
    internal fun onDietSelected(selectedItem: UiDietInfo) {
        // With DAY mode every day becomes an entry. With DELIVERY mode only days that have a
        // matching delivery entry do, so this list can be shorter than the diet's days.
        val dietMenu = mapDaysToDietMenu(selectedItem)
        // Each day string is parsed and compared with LocalDate.now() in the device's default
        // zone. If several entries share today's date, the first one wins.
        val todayMenu = dietMenu.find {
            AppDateUtils.parseLocalDateFromString(it.day).isEqual(LocalDate.now())
        }
        Timber.tag("onDietSelected").d(todayMenu?.day.toString())
        // Today's day may be null here; the first mapped day is passed alongside it, so the view
        // model always gets a concrete day whenever the call is made.
        myDietViewModel.onDietSelected(
            selectedItem,
            dietMenu,
            selectedItem.orderId,
            selectedItem.orderDietId,
            todayMenu?.day,
            dietMenu.firstOrNull()?.day ?: return,
        )
    }

    /**
     * Each start resets the cached fetch results, the tab-sync flag and the lastDay flag, then
     * hides content behind the progress bar until onEverythingLoaded. Observers and listeners are
     * attached on the view's first start only, as they live as long as the view.
     */
    override fun onStart() {
        super.onStart()
        // The whole start sequence runs in one coroutine on the main thread, so delay(200L) below
        // suspends without blocking and every later step runs at least 200 ms after the earlier
        // ones.
        viewLifecycleOwner.lifecycleScope.launch {
            val attachObservers = !isViewObserved
            isViewObserved = true
            // With both cleared, the next diet info success compares against null and is rendered
            // in full, even if the data equals what the previous start showed.
            lastDietInfoSuccess = null
            lastDietInfoSuccessReadyForUse = null
            shouldRegisterTabChanges = false
            // Lets observeLastDay move the menu pager to the last-viewed day once more during this
            // start.
            isLastDayObserved = false
            binding.swipeContent.isInvisible = true
            binding.progressBar.isVisible = true
            // setOnScrollChangeListener replaces any earlier listener, so calling this on every
            // start leaves exactly one.
            initScrollViewListener()

            // Runs updateMacroDialog once the view lifecycle reaches RESUMED. At that point the
            // menu pager may still be missing, and the method then stops at its pager lookup.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                updateMacroDialog()
            }

            if (attachObservers) observeUiState()
            setupToolbar()
            if (attachObservers) setupPageIndicator()
            setupPlaceOrderButton()
            setupNewAppVersionLayout()
            if (attachObservers) initTabLayoutListeners()
            styleViews()
            // The drawer, logout and fetch state observers and the view model's onViewCreated all
            // start after this pause, once the toolbar, buttons and styling are in place.
            delay(200L)
            if (attachObservers) observeDrawerClicks()
            if (attachObservers) observeLogout()
            if (attachObservers) observeNotificationFetchState()
            setupRefreshLayout()
            initMacroView()
            if (attachObservers) observeEvents()
            myDietViewModel.logMyDietEvents()
            if (attachObservers) observeDietDetailsResult()
            if (attachObservers) observeCurrentPageMeals()
            myDietViewModel.logMenuEvents()
            // Called on every start, not only on the first one, so whatever it begins in the view
            // model repeats each time the fragment becomes visible.
            myDietViewModel.onViewCreated()
            if (attachObservers) observeDietsInfoFetchState()
            activityBoundViewModel.onFragmentStart()
            myDietViewModel.onUserPanelObserved()
            // The navigation guards open again here, so returning from a screen they opened allows
            // the next tap to navigate.
            shouldNavigateToDiscountActivity = true
            shouldNavigateToOrderDetailsActivity = true
            if (attachObservers) observeUserProfileFetchState()
        }
    }

    override fun onPause() {
        super.onPause()
        // The pause is forwarded without any other work; onStop is what tears down the menu pager.
        activityBoundViewModel.onFragmentPause()
    }

    override fun onDestroyView() {
        // Resetting isViewObserved makes the next view's first onStart attach all observers and
        // listeners again, since the old ones ended with this view's lifecycle.
        scrollHidesTabberOverlay = true
        isViewObserved = false
        // clear() disposes the points subscription but keeps the CompositeDisposable usable, so
        // the next view can add to it.
        compositeDisposable.clear()
        destroyViewPager()
        dietsViewPagerOnChangeListener?.let {
            binding.hasDietsLayout.dietsViewPager.removeOnPageChangeListener(it)
        }
        dietsViewPagerOnChangeListener = null
        super.onDestroyView()
    }

    override fun onStop() {
        // The menu pager is dropped on every stop. Only initViewPager creates it again, once a
        // later SetupViewPager event arrives.
        destroyViewPager()
        super.onStop()
    }

    /**
     * Acts only when the menu container's first child is a WrapContentViewPager; otherwise it
     * returns without touching child fragments or listeners.
     */
    private fun destroyViewPager() {
        val container = binding.fragmentMenu.menuFragmentLayout
        val viewPager = container.children.firstOrNull() as? WrapContentViewPager ?: return
        // The adapter is detached before the views are removed, so the pager stops managing its
        // pages before they go.
        viewPager.adapter = null
        container.removeAllViews()
        val fragmentManager = childFragmentManager
        // These are all of childFragmentManager's fragments. They include the diet and discount
        // card pages created with the same manager, not only the menu pages.
        val fragments = fragmentManager.fragments
        if (fragments.isNotEmpty()) {
            fragmentManager.beginTransaction().apply {
                fragments.forEach { fragment ->
                    if (fragment != null) {
                        remove(fragment)
                    }
                }
            }.commitAllowingStateLoss()
        }
        // The listener is removed from the pager that was just detached, and the field is cleared
        // so initViewPager starts without a stale reference.
        menuViewPagerOnChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        menuViewPagerOnChangeListener = null
    }

    private fun observeUiState() {
        // onEach handles states one at a time, so a state waiting in setProgressVisibility holds
        // back the next one and the progress bar changes keep their order.
        myDietViewModel.uiState.onEach { state ->
            setProgressVisibility(state.isProgressBarVisible)
            setVisibilityForViewsUnderMenu(state.viewsUnderMenuVisible)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A hide waits one second before it applies, but a show applies at once. For example, false
     * then true leaves the bar visible, with the hide landing one second before the show.
     */
    private suspend fun setProgressVisibility(progressBarVisible: Boolean) {
        if (!progressBarVisible) {
            delay(1000)
        }
        binding.progressBar.isVisible = progressBarVisible
    }

    /**
     * Runs once the view is RESUMED. Children are handled in turn: with three children, hiding
     * takes 600 ms in all, and hideMacrosDialog and animateMacroViewVisibility are called once per
     * child.
     */
    private fun setVisibilityForViewsUnderMenu(visible: Boolean) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            binding.listOfViewsUnderMenu.children.forEach { view ->
                if (visible) {
                    view.isInvisible = false
                    animateMacroViewVisibility(myDietViewModel.isMacroDialogAvailable())
                } else {
                    delay(200L)
                    view.isInvisible = true
                    hideMacrosDialog()
                }
            }
        }
    }

    /**
     * A pull-to-refresh does the same as a RefreshData event from the view model; both end in
     * refreshData.
     */
    private fun setupRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener { refreshData() }
    }

    /**
     * Clearing the cached success makes the refreshed data render fully even if it is unchanged.
     * MyDietEvent.RefreshDone later turns the refresh spinner off.
     */
    private fun refreshData() {
        myDietRefreshStateStore.refreshMyDiet(false)
        lastDietInfoSuccess = null
        lastDietInfoSuccessReadyForUse = null
        myDietViewModel.swipeRefresh()
    }

    private fun observeDietsInfoFetchState() {
        with(viewLifecycleOwner) {
            // observeBy is called from a coroutine that starts once the view lifecycle reaches
            // STARTED, and it is called only once per view because onStart guards it.
            lifecycleScope.launchWhenStarted {
                myDietViewModel.dietsInfoFetchState.observeBy { renderDietsInfoFetchState(it) }
            }
        }
    }

    /**
     * Each drawer item the host reports is routed through renderDrawerClicks.
     */
    private fun observeDrawerClicks() = activityBoundViewModel.clickedDrawerItemId.observeBy {
        renderDrawerClicks(it)
    }

    private fun observeNotificationFetchState() =
        notificationViewModel.requestFetchState.observeBy { renderNotificationsFetchState(it) }

    /**
     * On logout, the device leaves the company's push topic and the panel storage is cleared. Then
     * the host activity finishes and the start screen opens.
     */
    private fun observeLogout() = myDietViewModel.shouldLogout.observeBy { shouldLogout ->
        if (shouldLogout) {
            unsubscribeFromCompanyNotificationTopic()
            userPanelViewModel.clearPreferencesPanelStorage()
            closeCurrentAndOpenStartActivity()
        }
    }

    internal fun renderNotificationsFetchState(
        state: FetchState<NotificationsDeviceDataResponse>,
    ) {
        // Each state is only logged here; the check below decides whether the logout goes on.
        when (state) {
            is FetchState.Error -> Timber.e("Notification: error:: ${state.cause}")
            is FetchState.Progress -> Timber.d("Notification: progress")
            is FetchState.Success -> Timber.d("Notification: success")
        }
        // Only the logout sends device data here: whatever the answer, the logout goes on.
        if (state !is FetchState.Progress) myDietViewModel.logoutClicked()
    }

    /**
     * The last success that was rendered. A new success is compared with it, agreements left out,
     * to decide whether to render again.
     */
    var lastDietInfoSuccess: FetchState.Success<UiUserPanel>? = null
    /**
     * Set only after the diet list has been fetched and shown, and cleared on each start and
     * refresh together with lastDietInfoSuccess.
     */
    var lastDietInfoSuccessReadyForUse: FetchState.Success<UiUserPanel>? = null

    /**
     * Success renders new data or only reveals the content when it is unchanged. Error reports the
     * cause and leaves for the start screen. Progress hides the content and shows the progress
     * bar.
     */
    internal fun renderDietsInfoFetchState(status: FetchState<UiUserPanel>) {
        when (status) {
            is FetchState.Success -> {
                val newData = status.result.withoutAgreements()
                // Agreements are left out of the comparison, so a success that differs only in its
                // agreements takes the else branch and just reveals the content.
                if (lastDietInfoSuccess?.result?.withoutAgreements() != newData) {
                    val dietsInfo = status.result
                    // Stored before the IO fetch finishes, so an equal success arriving during the
                    // fetch already goes to the else branch and does not start a second fetch.
                    lastDietInfoSuccess = status
                    userPanelViewModel.onUserPanelDataFetched(dietsInfo)
                    activityBoundViewModel.setUserName(dietsInfo.firstName, dietsInfo.lastName)
                    setBugfenderDeviceString(dietsInfo)
                    viewLifecycleOwner.lifecycleScope.launch {
                        // getDietInfo runs on the IO dispatcher; the rest of the coroutine returns
                        // to the main thread to build views.
                        fetchedDietInfoList = withContext(Dispatchers.IO) {
                            dietInfoProvider.getDietInfo()
                        }
                        showProperView(fetchedDietInfoList)
                        // Tells the view model that this load is over, which ends a running swipe
                        // refresh among other things.
                        myDietViewModel.refreshDone()
                        val container = binding.fragmentMenu.menuFragmentLayout
                        val viewPager = container.children.firstOrNull() as? WrapContentViewPager
                        // The content is revealed here if a menu pager with an adapter already
                        // exists. Otherwise initViewPager reveals it once it has set the pager's
                        // adapter, or showBottomInfo does for an empty list.
                        if (viewPager?.adapter != null) {
                            onEverythingLoaded()
                        }
                        lastDietInfoSuccessReadyForUse = status
                    }
                } else {
                    onEverythingLoaded()
                }
            }
            is FetchState.Error -> {
                // The content is shown and the error reported, but
                // closeCurrentAndOpenStartActivity then finishes the activity anyway.
                binding.swipeContent.isVisible = true
                myDietViewModel.setProgressBarVisibility(false)
                errorHandler.makeError(status.cause)
                myDietViewModel.refreshDone()
                // Any failure to load diet info ends the session on this screen: the start
                // activity opens and the host activity finishes.
                closeCurrentAndOpenStartActivity()
            }
            is FetchState.Progress -> {
                // isInvisible keeps the content's layout space, so the screen does not jump when
                // it is revealed again.
                binding.swipeContent.isInvisible = true
                myDietViewModel.setProgressBarVisibility(true)
            }
        }
    }

    /**
     * One-shot flag: the first lastDay emission after each start moves the menu pager, and every
     * later one is ignored.
     */
    internal var isLastDayObserved = false

    /**
     * Can run several times per load, for example from showBottomInfo and initViewPager. Each call
     * waits its own second before restoring the scroll and turning on tab sync.
     */
    internal fun onEverythingLoaded() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.swipeContent.isVisible = true
            myDietViewModel.setProgressBarVisibility(false)

            // The second of waiting lets the layout settle before the saved scroll is restored and
            // before tab selections start mirroring between the two tab layouts.
            delay(1000L)
            shouldRegisterTabChanges = true
            binding.scrollView.scrollTo(0, myDietViewModel.lastScrollPosition)

            // Found by id on each call, and the !! throws if the layout has no view with that id.
            val tabber = binding.root.findViewById<View>(R.id.stickyDayTabber)!!
            val overlayWrapper =
                    binding.root.findViewById<View>(R.id.stickyDayTabberOverlayWrapper)!!

            // Example: with lastScrollPosition 800 and the tabber's top at 600, the flag becomes
            // false, so the overlay shows if there are diets; at 300 it stays hidden.
            scrollHidesTabberOverlay = myDietViewModel.lastScrollPosition < tabber.top

            overlayWrapper.isVisible = !scrollHidesTabberOverlay && !emptyDietList
        }
    }

    /**
     * The logo and bottom info come first; showBottomInfo also decides between the no-diets and
     * has-diets layouts. Discounts are handled separately.
     */
    private fun showProperView(dietsInfo: List<UiDietInfo>) {
        showCompanyLogo()
        showBottomInfo(
            dietsInfo.isEmpty(),
            dietsInfo,
        )
        showDiscounts(
            myDietViewModel.companyStorage.discountList.isEmpty(),
            myDietViewModel.companyStorage.discountList
        )
    }

    /**
     * Both bottom info web views are hidden first. Then only the one matching the list state is
     * shown, and only when the company's infoDesktop text is present and not blank.
     */
    private fun showBottomInfo(emptyDietList: Boolean, dietsInfo: List<UiDietInfo>) {
        this.emptyDietList = emptyDietList
        with(binding) {
            with(noDietPurchasedLayout.bottomInfoNoPurchased) {
                isVisible = false
            }
            with(hasDietsLayout.bottomInfo) {
                isVisible = false
            }
            if (emptyDietList) {
                with(noDietPurchasedLayout.bottomInfoNoPurchased) {
                    myDietViewModel.companyStorage.companyInfo.infoDesktop?.let { data ->
                        if (data.isNotBlank()) {
                            data.let {
                                setContentCenter(it)
                            }
                            isVisible = true
                            webViewHelperFeature.setBottomInfoBackground(this)
                            stopLoading()
                        }
                    }
                }
                // The place order button follows customerAppOrdersAvailable, so it stays hidden
                // for companies without customer app orders.
                noDietPurchasedLayout.root.isVisible = true
                noDietPurchasedLayout.placeOrder.isVisible =
                        myDietViewModel.companyStorage.customerAppOrdersAvailable
                hasDietsLayout.root.isVisible = false
                menuContainer.isVisible = false
                stickyDayTabber.isVisible = false
                stickyDayTabberOverlayWrapper.isVisible = false
                view2.isVisible = false
                // No menu pager is built without diets, so the content is revealed here instead of
                // in initViewPager.
                onEverythingLoaded()
            } else {
                // Builds the diet cards and selects the first diet, which starts the menu flow
                // through the view model.
                setupDietInfoViewPager(dietsInfo)
                with(hasDietsLayout.bottomInfo) {
                    myDietViewModel.companyStorage.companyInfo.infoDesktop?.let { data ->
                        if (data.isNotBlank()) {
                            setContentCenter(data)
                            isVisible = true
                            webViewHelperFeature.setBottomInfoBackground(this)
                            stopLoading()
                        }
                    }
                }
                hasDietsLayout.root.isVisible = true
                noDietPurchasedLayout.root.isVisible = false
                menuContainer.isVisible = true
                stickyDayTabber.isVisible = true
                view2.isVisible = true
                // The overlay follows the last scroll state at once. onEverythingLoaded later
                // corrects it from the restored scroll position.
                stickyDayTabberOverlayWrapper.isVisible = !scrollHidesTabberOverlay
            }
        }
    }

    /**
     * Only discounts whose displayOnTheHomeScreen is true are shown; null counts as false. For
     * example, three discounts with one marked true give a one-page pager.
     */
    private fun showDiscounts(emptyDiscountListList: Boolean, discountsInfo: List<UiNewsDetails>) {
        if (!emptyDiscountListList && discountsInfo.any { it.displayOnTheHomeScreen == true }) {
            binding.discountLayout.isVisible = true
            setupDiscountInfoViewPager(discountsInfo.filter { it.displayOnTheHomeScreen == true })
        } else {
            binding.discountLayout.isVisible = false
        }
    }

    private fun showCompanyLogo() {
        // The same placeholder is used while loading and on failure, so a missing or broken logo
        // never leaves the view empty.
        Glide.with(binding.logo)
            .load(userPanelViewModel.getCompanyLogo())
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .into(binding.logo)
    }

    /**
     * Item ids not listed here are ignored.
     */
    internal fun renderDrawerClicks(clickedItem: MenuItem) {
        when (clickedItem.itemId) {
            R.id.userData -> findNavController().safeNavigate(
                MyDietFragmentV2Directions.actionMyDietFragmentV2ToUserDataActivity()
            )
            R.id.deliveryAddress -> findNavController().safeNavigate(
                MyDietFragmentV2Directions.actionMyDietFragmentV2ToDeliveryAddressActivity()
            )
            R.id.drawerExclusions -> findNavController().safeNavigate(
                MyDietFragmentV2Directions.actionMyDietFragmentV2ToExclusionsActivity()
            )
            // How the orders entry navigates is left to myDietFeature, which gets the bottom
            // navigation view model and a lambda that opens the orders screen.
            R.id.orders -> myDietFeature.handleOrdersNavigation(bottomNavigationViewModel) {
                findNavController().safeNavigate(MyDietFragmentV2Directions.actionMyDietFragmentV2ToOrdersActivity())
            }
            R.id.loyaltyProgram -> navigateToLoyaltyProgram()
            R.id.logout -> {
                // Device data goes to the notification view model only when a device id exists;
                // the logout then starts once it has its answer (renderNotificationsFetchState), so
                // the device is switched off with the session's token, before the logout clears it.
                val data = getDeviceData()
                data.uniqueDeviceId?.let { notificationViewModel.setDeviceData(data) } ?: myDietViewModel.logoutClicked()
            }
            R.id.changePassword -> findNavController().safeNavigate(
                MyDietFragmentV2Directions.actionMyDietFragmentV2ToChangePasswordActivity()
            )
            R.id.drawerPaymentMethods -> findNavController().safeNavigate(
                MyDietFragmentV2Directions.actionMyDietFragmentV2ToStripePaymentMethodsActivity()
            )
        }
    }

    private fun setupPageIndicator() {
        // Attached once per view, since onStart guards it; the adapter set later by
        // setupDietInfoViewPager is on that same pager.
        binding.hasDietsLayout.pageIndicator.attachToViewPager(binding.hasDietsLayout.dietsViewPager)
    }

    private fun setupPlaceOrderButton() {
        binding.noDietPurchasedLayout.placeOrder.setOnClickListener { openOrderActivityIfPossible() }
    }

    /**
     * Shared by the place order and extend order buttons. When orders are blocked for the company,
     * a bottom sheet appears instead of switching to the order tab.
     */
    private fun openOrderActivityIfPossible() {
        if (myDietViewModel.companyStorage.continueOrdersDisabled) {
            OrderDisabledBottomSheet.showNewInstance(parentFragmentManager)
        } else {
            bottomNavigationViewModel.navigate(R.id.order_diet)
        }
    }

    private fun setupNewAppVersionLayout() {
        // With an empty minimum version, the update layout keeps its XML visibility and the
        // install button gets no click listener.
        if (myDietViewModel.companyStorage.minVersionANDROID.isNotEmpty()) {
            // Parts that are not numbers become 0. For example, a minimum of "3.6" gives [3, 6],
            // and against [3, 5, 0] the second part decides: 6 > 5, so the layout shows.
            val minVersionParts = myDietViewModel.companyStorage.minVersionANDROID
                    .split(".")
                    .map { it.toIntOrNull() ?: 0 }
            val appVersionParts = "3.5.0".split(".").map { it.toIntOrNull() ?: 0 }
            // Versions are compared number by number, so that e.g. 3.10.0 counts as newer than 3.5.0
            val versionComparison = (0 until maxOf(minVersionParts.size, appVersionParts.size))
                    .map { minVersionParts.getOrElse(it) { 0 }.compareTo(appVersionParts.getOrElse(it) { 0 }) }
                    .firstOrNull { it != 0 } ?: 0
            binding.newAppVersionLayout.isVisible = versionComparison > 0

            // Opens the store listing with an ACTION_VIEW intent, leaving it to the system to pick
            // an app that can handle it.
            binding.installNewVersionButton.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.dietapp")
                    )
                )
            }
        }
    }

    /**
     * Runs on every start and on every user profile success. When the loyalty program is off, the
     * toolbar title is left as it was.
     */
    private fun setupToolbar() {
        with(binding.toolbar) {
            setOnRightActionClick {
                activityBoundViewModel.openDrawer()
            }
        }
        if (myDietViewModel.companyStorage.loyaltyProgram.isLoyaltyProgramEnabled) {
            // The starting value comes from the stored user profile; later changes arrive through
            // the pointsChanges subscription.
            showLoyaltyPointsOnToolbar(appPreferences.userProfile.loyaltyPoints)
        }
    }

    private fun showLoyaltyPointsOnToolbar(points: Int) {
        // The loyalty points view takes the title's place in the toolbar.
        binding.toolbar.isTitleVisible = false
        binding.toolbarLoyaltyPointsLayout.isVisible = true
        setLoyaltyPointsOnToolbar(points)
        // Point changes arrive on the main thread and stay subscribed until the next setup replaces
        // them or onDestroyView clears compositeDisposable.
        pointsDisposable?.let { compositeDisposable.remove(it) }
        pointsDisposable = userProfileUpdater.pointsChanges
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setLoyaltyPointsOnToolbar(it) }
                .also { compositeDisposable.add(it) }

        binding.toolbarLoyaltyPointsLayout.setOnClickListener {
            navigateToLoyaltyProgram()
        }
    }

    /**
     * The points are formatted with group separators according to appPreferences and put into a
     * localized string resource.
     */
    internal fun setLoyaltyPointsOnToolbar(points: Int) {
        binding.toolbarLoyaltyPoints.text =
                getString(
                        R.string.loyaltyProgrampointsAbbreviation,
                        points.formatWithGroupSeparators(appPreferences),
                )
    }

    /**
     * Every call builds a new adapter and new fragments and replaces the old page listener. The
     * first diet is then selected, since swapping the adapter this way does not fire
     * onPageSelected for page 0.
     */
    private fun setupDietInfoViewPager(dietsInfo: List<UiDietInfo>) {
        val argsList: List<DietInfoArgs> = dietInfoMapper.mapToDietInfoArgs(dietsInfo)
        // Each card gets a callback that opens its diet details, guarded by
        // shouldNavigateToOrderDetailsActivity.
        val fragments = argsList.map { args: DietInfoArgs ->
            DietInfoFragment.getInstance(
                args,
            ) { orderId: Long, orderDietId: Long, dietOwnerName: String ->
                navigateToDietDetails(
                    orderId = orderId,
                    orderDietId = orderDietId,
                    dietOwnerName = dietOwnerName,
                )
            }
        }.toMutableList()
        binding.hasDietsLayout.dietsViewPager.adapter =
                DietInfoPagerAdapter(childFragmentManager, fragments)
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Indexes into the list captured when this listener was made, which is the
                    // same list the cards were built from.
                    onDietSelected(dietsInfo[position])
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Intentionally left empty
            }

        }
        dietsViewPagerOnChangeListener?.let {
            binding.hasDietsLayout.dietsViewPager.removeOnPageChangeListener(it)
        }
        binding.hasDietsLayout.dietsViewPager.addOnPageChangeListener(listener)
        dietsViewPagerOnChangeListener = listener
        viewLifecycleOwner.lifecycleScope.launch {
            // Only called from the non-empty branch of showBottomInfo, so first() has an element
            // to return.
            onDietSelected(dietsInfo.first())
        }
    }

    private fun setupDiscountInfoViewPager(discountsInfo: List<UiNewsDetails>) {
        val fragments = discountsInfo.map { discountInfo ->
            DiscountInfoFragment.getInstance(
                discountInfo,
            ) { id -> navigateToDiscountsActivity(id) }
        }.toMutableList()
        // DietInfoPagerAdapter serves the discount pages too, and the indicator is attached again
        // to the pager that just got its new adapter.
        binding.discountsViewPager.adapter = DietInfoPagerAdapter(childFragmentManager, fragments)
        binding.discountsPageIndicator.attachToViewPager(binding.discountsViewPager)
    }

    /**
     * Opened through the host activity's startActivityForResult, so the result goes to the
     * activity, not to orderActivityResultLauncher.
     */
    private fun navigateToDietDetails(orderId: Long, orderDietId: Long, dietOwnerName: String) {
        if (shouldNavigateToOrderDetailsActivity) {
            shouldNavigateToOrderDetailsActivity = false
            val i = Intent(requireContext(), OrderDetailsActivity::class.java)
            i.putExtra(
                ORDER_DETAILS_ACTIVITY_ARGS,
                OrderDetailsActivityOrderIds(
                    orderId = orderId,
                    dietOwnerName = dietOwnerName,
                    selectedOrderDayId = -1L,
                    companyOrderId = -1L,
                    selectedOrderDietId = orderDietId,
                    orderDetailsActivityFragmentType = OrderDetailsActivityFragmentType.DIET_DETAILS,
                )
            )
            activity?.startActivityForResult(i, 1111)
        }
    }

    private fun navigateToCancelDelivery() {
        if (shouldNavigateToOrderDetailsActivity) {
            shouldNavigateToOrderDetailsActivity = false
            val dietToShow = fetchedDietInfoList[binding.hasDietsLayout.dietsViewPager.currentItem]
            findNavController().safeNavigate(
                MyDietFragmentV2Directions.actionMyDietFragmentV2ToOrderDetailsActivity().setOrderIds(
                    OrderDetailsActivityOrderIds(
                        orderId = dietToShow.orderId,
                        dietOwnerName = dietToShow.dietOwnerName,
                        selectedOrderDayId = -1L,
                        companyOrderId = -1L,
                        selectedOrderDietId = dietToShow.orderDietId,
                        orderDetailsActivityFragmentType = OrderDetailsActivityFragmentType.CANCEL_DELIVERY,
                    )
                )
            )
        }
    }

    private fun navigateToChangeDailyDeliveryAddress() {
        if (shouldNavigateToOrderDetailsActivity) {
            shouldNavigateToOrderDetailsActivity = false
            val dietToShow = fetchedDietInfoList[binding.hasDietsLayout.dietsViewPager.currentItem]
            findNavController().safeNavigate(
                MyDietFragmentV2Directions.actionMyDietFragmentV2ToOrderDetailsActivity().setOrderIds(
                    OrderDetailsActivityOrderIds(
                        orderId = dietToShow.orderId,
                        dietOwnerName = dietToShow.dietOwnerName,
                        selectedOrderDayId = -1L,
                        companyOrderId = -1L,
                        selectedOrderDietId = dietToShow.orderDietId,
                        orderDetailsActivityFragmentType = OrderDetailsActivityFragmentType.CHANGE_DAILY_DELIVERY_ADDRESS,
                    )
                )
            )
        }
    }

    private fun navigateToLoyaltyProgram() {
        findNavController().safeNavigate(
            MyDietFragmentV2Directions.actionMyDietFragmentV2ToLoyaltyProgramActivity()
        )
    }

    private fun navigateToLoyaltyRewards() {
        findNavController().safeNavigate(
            MyDietFragmentV2Directions.actionMyDietFragmentV2ToLoyaltyProgramActivity().setStartDestination(
                LoyaltyProgramActivityStartDestination.REWARDS
            )
        )
    }

    private fun navigateToLoyaltyReferrals() {
        findNavController().safeNavigate(
            MyDietFragmentV2Directions.actionMyDietFragmentV2ToLoyaltyProgramActivity().setStartDestination(
                LoyaltyProgramActivityStartDestination.REFERRALS
            )
        )
    }

    /**
     * Both the start screen navigation and finish() run, so this screen's activity is gone after a
     * diet info error or a logout.
     */
    private fun closeCurrentAndOpenStartActivity() {
        findNavController().safeNavigate(
            MyDietFragmentV2Directions.actionMyDietFragmentV2ToStartActivity()
        )
        requireActivity().finish()
    }

    private fun setBugfenderDeviceString(dietsInfo: UiUserPanel) {
        // Tags this device's logs in Bugfender with the user's login under the "user.login" key.
        Bugfender.setDeviceString("user.login", dietsInfo.login)
    }

    /**
     * Opens the discounts screen for the tapped item; guarded so that repeated taps open it only
     * once until the next onStart.
     */
    private fun navigateToDiscountsActivity(newsId: Long) {
        if (shouldNavigateToDiscountActivity) {
            shouldNavigateToDiscountActivity = false
            findNavController().safeNavigate(
                MyDietFragmentV2Directions.actionMyDietFragmentV2ToDiscountsActivity(newsId)
            )
        }
    }

    /**
     * The in-content tab controls and their overlay copies get the same styles, so the overlay
     * looks identical when it covers the tabber.
     */
    private fun styleViews() {
        with(binding) {
            styleProvider.stylePageIndicator(hasDietsLayout.pageIndicator)
            styleProvider.stylePageIndicator(discountsPageIndicator)
            styleProvider.styleToolbar(toolbar)
            styleProvider.styleLargeIcon(noDietPurchasedLayout.noDietPurchasedIconBackground)
            styleProvider.styleButtonColor(noDietPurchasedLayout.placeOrder)
            styleProvider.styleProgressBar(progressBar)

            tabLayoutHelperFeature.styleTabIcons(leftImageButton, rightImageButton)
            tabLayoutHelperFeature.styleTabIcons(leftImageButtonOverlay, rightImageButtonOverlay)

            styleProvider.styleTabLayout(daysTabLayout)
            styleProvider.styleTabLayout(daysTabLayoutOverlay)
            styleProvider.styleButtonColor(extendOrderButton)
            styleProvider.styleBackgroundTint(promotionsIcon.root)
        }
    }

    /**
     * enable = false asks for notifications to be switched off for this device. uniqueDeviceId may
     * be null, which renderDrawerClicks checks before sending.
     */
    private fun getDeviceData(): NotificationsDeviceDataRequest = NotificationsDeviceDataRequest(
        userId = userPanelViewModel.getUserId(),
        osVersion = Build.VERSION.RELEASE,
        appVersion = "3.5.0",
        model = Build.MODEL,
        uniqueDeviceId = myDietViewModel.getDeviceId(),
        deviceLanguage = Locale.getDefault().language,
        enable = false,
        appPackage = "com.example.dietapp"
    )

    private fun unsubscribeFromCompanyNotificationTopic() {
        // The topic name is the company code, matching the company-wide push topic the device
        // leaves on logout.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(userPanelViewModel.getCompanyCode())
    }

    /**
     * Collected on the view lifecycle scope and attached once per view. Each event maps to one
     * handler; RefreshDone only stops the swipe refresh spinner.
     */
    fun observeEvents() {
        myDietViewModel.eventsFlow.onEach { event ->
            when (event) {
                is MyDietEvent.SetupViewPager -> initViewPager(
                    event.dietDays,
                    event.day,
                    event.dietDetails,
                    event.customerAppMoveDeliveryDateAvailable,
                    event.customerAppChangeDeliveryAddressAvailable,
                    event.mealsMultipleChoiceView,
                    event.mealSelectionView
                )
                is MyDietEvent.ReselectLastDiet -> reselectLastDiet(event.selectedItem)
                is MyDietEvent.DietDetailsFetched -> dietDetailsFetched(event.dietDetailsResult)
                is MyDietEvent.RefreshData -> refreshData()
                is MyDietEvent.NavigateToAlaCarteSelection -> openOrderAdditionalMealsFlow(event.args)
                is MyDietEvent.RefreshDone -> binding.refreshLayout.isRefreshing = false
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Each vertical scroll change feeds updateOverlayVisibility with the new offset.
     */
    private fun initScrollViewListener() {
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            updateOverlayVisibility(scrollY)
        }
    }

    /**
     * The offset is stored in the view model so onEverythingLoaded can restore it after a reload.
     * For example, scrollY 650 with the tabber's top at 600 shows the overlay when there are
     * diets.
     */
    internal fun updateOverlayVisibility(scrollY: Int) {
        val tabber = binding.root.findViewById<View>(R.id.stickyDayTabber)!!
        val overlayWrapper = binding.root.findViewById<View>(R.id.stickyDayTabberOverlayWrapper)!!

        myDietViewModel.lastScrollPosition = scrollY

        scrollHidesTabberOverlay = scrollY < tabber.top

        overlayWrapper.isVisible = !scrollHidesTabberOverlay && !emptyDietList
    }

    /**
     * Called for each new menu pager. It replaces the tab-strip scroll listener, links the two tab
     * layouts to each other and to the pager, and selects the starting tab only when tab sync is
     * on.
     */
    internal suspend fun setupTabLayout(selectedPosition: Int, viewPager: ViewPager) {
        tabScrollChangedListener?.let {
            binding.daysTabLayout.getChildAt(0)?.viewTreeObserver?.removeOnScrollChangedListener(it)
        }
        // Fires on any scroll change in that view tree and copies daysTabLayout's horizontal
        // offset onto the overlay, so both tab strips show the same tabs.
        val scrollListener = ViewTreeObserver.OnScrollChangedListener {
            binding.daysTabLayoutOverlay.scrollTo(binding.daysTabLayout.scrollX, 0)
        }
        binding.daysTabLayout.getChildAt(0)?.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
        tabScrollChangedListener = scrollListener
        binding.daysTabLayout.setSyncedTabLayout(binding.daysTabLayoutOverlay)
        binding.daysTabLayoutOverlay.setSyncedTabLayout(binding.daysTabLayout)
        binding.daysTabLayoutOverlay.setupWithViewPager(viewPager)
        binding.daysTabLayout.setupWithViewPager(viewPager)
        // While a page is being dragged, swipe refresh is off, so a sideways drag with a vertical
        // part does not start a refresh; it turns back on for idle and settling.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state != ViewPager.SCROLL_STATE_DRAGGING) {
                    binding.refreshLayout.isEnabled = true
                } else {
                    binding.refreshLayout.isEnabled = false
                }
            }
        })
        // On the first build after a start the flag is still false, so no tab is selected here;
        // observeLastDay moves the pager instead.
        if (shouldRegisterTabChanges) {
            delay(200L)
            binding.daysTabLayout.selectTab(binding.daysTabLayout.getTabAt(selectedPosition))
        }
    }

    /**
     * Wraps around: with five tabs and the last one, index 4, selected, index 5 is not below 5, so
     * the first tab is selected.
     */
    private fun onRightButtonClicked() {
        with(binding) {
            val index = daysTabLayout.selectedTabPosition + 1
            val newIndex =
                    if (index >= daysTabLayout.tabCount) 0 else daysTabLayout.selectedTabPosition + 1
            daysTabLayout.selectTab(daysTabLayout.getTabAt(newIndex))
        }
    }

    /**
     * Does not wrap: from tab 0 the index is -1 and tab 0 stays selected; from tab 3 it goes to
     * tab 2.
     */
    private fun onLeftButtonClicked() {
        with(binding) {
            val index = daysTabLayout.selectedTabPosition - 1
            val newIndex = if (index <= 0) 0 else daysTabLayout.selectedTabPosition - 1
            daysTabLayout.selectTab(daysTabLayout.getTabAt(newIndex))
        }
    }

    /**
     * Both arrow pairs do the same thing, so the in-content tabber and its overlay copy behave
     * alike.
     */
    private fun initTabLayoutListeners() = with(binding) {
        rightImageButton.setOnClickListener { onRightButtonClicked() }

        leftImageButton.setOnClickListener { onLeftButtonClicked() }

        rightImageButtonOverlay.setOnClickListener { onRightButtonClicked() }

        leftImageButtonOverlay.setOnClickListener { onLeftButtonClicked() }

        // Selecting the tab that is already selected in the other layout calls onTabReselected,
        // not onTabSelected, so the two listeners do not call each other without end.
        daysTabLayoutOverlay.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (shouldRegisterTabChanges) {
                    tab?.position?.let {
                        daysTabLayout.selectTab(daysTabLayout.getTabAt(it))
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

        })

        daysTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (shouldRegisterTabChanges) {
                    tab?.position?.let { daysTabLayoutOverlay.selectTab(daysTabLayoutOverlay.getTabAt(it)) }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

        })

        // The extend order button follows the same blocked-orders check as the place order button.
        binding.extendOrderButton.setOnClickListener { openOrderActivityIfPossible() }
    }

    private fun initMacroView() {
        // Numbers in the macro panel use the same group separators as the loyalty points.
        binding.macroView.setNumberFormatter {
            it.formatWithGroupSeparators(appPreferences)
        }
    }

    /**
     * Shown: the macro panel is pinned to the bottom and the refresh layout ends at its top.
     * Hidden: the panel loses its bottom anchor and the refresh layout reaches the bottom.
     */
    private fun animateMacroViewVisibility(visible: Boolean) {
        val constraints = ConstraintSet()
        constraints.clone(binding.myDietFragmentLayout)

        if (visible) {
            constraints.connect(R.id.macroView, ConstraintSet.BOTTOM, binding.myDietFragmentLayout.id, ConstraintSet.BOTTOM)
            constraints.connect(R.id.refreshLayout, ConstraintSet.BOTTOM, R.id.macroView, ConstraintSet.TOP)
        } else {
            constraints.clear(R.id.macroView, ConstraintSet.BOTTOM)
            constraints.connect(R.id.refreshLayout, ConstraintSet.BOTTOM, binding.myDietFragmentLayout.id, ConstraintSet.BOTTOM)
        }

        // beginDelayedTransition has to come before applyTo so the constraint change is animated:
        // a 500 ms bounds change with an overshoot of tension 1.0.
        TransitionManager.beginDelayedTransition(
            binding.myDietFragmentLayout,
            ChangeBounds().apply {
                interpolator = AnticipateOvershootInterpolator(1.0f)
                duration = 500L
            }
        )

        constraints.applyTo(binding.myDietFragmentLayout)
    }

    private fun observeDietDetailsResult() {
        myDietViewModel.dietDetailsResult.observeBy(::renderDietDetailsState)
    }

    /**
     * Error replaces the menu with an empty-list message; Progress only shows the bar. Success
     * hands the details to the view model to work out the order period.
     */
    internal fun renderDietDetailsState(
        dietDetails: FetchState<DietDetailsProvider.DietAndUi>
    ) {
        when (dietDetails) {
            is FetchState.Error -> {
                myDietViewModel.setProgressBarVisibility(false)
                binding.fragmentMenu.menuFragmentLayout.isVisible = false
                binding.fragmentMenu.menuErrorView.isVisible = true
                binding.fragmentMenu.menuErrorView.setMessage(
                    R.string.dieterrorsnoBoughtDiets,
                    ErrorViewIcon.EMPTY_LIST
                )
            }
            is FetchState.Progress -> {
                myDietViewModel.setProgressBarVisibility(true)
                binding.fragmentMenu.menuErrorView.isVisible = false
            }
            is FetchState.Success -> {
                myDietViewModel.getOrderPeriodDetails(dietDetails.result)
            }
        }
    }

    /**
     * The one-shot flag is set before the null check, so a null first day uses up the jump without
     * moving the pager. The jump has no animation.
     */
    internal fun observeLastDay(viewPager: ViewPager) {
        myDietViewModel.lastDay.observeBy { day ->
            viewLifecycleOwner.lifecycleScope.launch {
                if (!isLastDayObserved) {
                    isLastDayObserved = true
                    // getPagerFragmentPosition reads pagerAdapter, which initViewPager assigned
                    // before calling this method.
                    viewPager.setCurrentItem(getPagerFragmentPosition(day ?: return@launch), false)
                }
            }
        }
    }

    /**
     * Rebuilds the menu pager from scratch on every SetupViewPager event, with one page per menu
     * day that has address data, each titled according to the day's tab mode.
     */
    private fun initViewPager(
        menuList: List<UiDietMenu>,
        day: String,
        dietAndUi: DietDetailsProvider.DietAndUi,
        customerAppMoveDeliveryDateAvailable: Boolean,
        customerAppChangeDeliveryAddressAvailable: Boolean,
        mealsMultipleChoiceView: String,
        mealSelectionView: String
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            val container = binding.fragmentMenu.menuFragmentLayout
            // The requestLayout lets the container measure again once the old pager is gone.
            container.removeAllViews()
            container.requestLayout()
            val viewPager = WrapContentViewPager(requireContext()).apply {
                // The fixed id lets updateMacroDialog find the pager. Turning off state saving
                // keeps a restored pager state from overriding the fresh adapter.
                id = R.id.myDietViewPagerId
                isSaveEnabled = false
            }
            container.addView(viewPager)
            // Replaces the shared adapter that getPagerFragmentDay and getPagerFragmentPosition
            // read.
            pagerAdapter = MenuPagerAdapter(childFragmentManager)
            // Days without address data are skipped, but position still counts them. For example,
            // with three days where the second lacks data, the pages are days one and three, and
            // the last is titled with number 3.
            menuList.forEachIndexed { position, menu ->
                val addressAndAdditions: UiAddressAndAdditions =
                        dietAndUi.addressAndAdditionsList.find { it.dayAsString == menu.day } ?: return@forEachIndexed
                val daysData = UiMenuPageDayData(
                    orderId = dietAndUi.dietData.orderId,
                    orderDietId = menu.orderDietId,
                    dietOwnerName = dietAndUi.dietData.dietOwnerName,
                    firstAvailableDateForAddressChange = dietAndUi.dietData.firstAvailableDateForAddressChange,
                    firstAvailableDateForDeliveryCancel = dietAndUi.dietData.firstAvailableDateForDeliveryCancel,
                    orderDayId = addressAndAdditions.orderDayId,
                    address = addressAndAdditions.address,
                    additions = addressAndAdditions.additions,
                    deliveryMethod = addressAndAdditions.deliveryMethod,
                    pickupPoint = addressAndAdditions.pickupPoint,
                    day = addressAndAdditions.dayAsString,
                    menuType = dietAndUi.dietData.menuType,
                    isSubscription = dietAndUi.dietData.subscriptionDetails != null,
                    numberOfOrderPeriodDays = dietAndUi.dietData.numberOfDays,
                    customerAppMoveDeliveryDateAvailable = customerAppMoveDeliveryDateAvailable,
                    customerAppChangeDeliveryAddressAvailable = customerAppChangeDeliveryAddressAvailable,
                    mealsMultipleChoiceView = mealsMultipleChoiceView,
                    mealSelectionView = mealSelectionView,
                    locale = myDietViewModel.locale,
                    loyaltyProgramEnabled = myDietViewModel.isLoyaltyProgramEnabled()
                )
                val companyLocale = myDietViewModel.companyStorage.localizationSettings.locale
                // If the configuration has no first locale, the day gets no page at all, since
                // adding the page happens inside this block.
                ConfigurationCompat.getLocales(resources.configuration).get(0)?.let { deviceLocale ->
                     val tabText = when (menu.tabUiMode) {
                        DAY_OF_WEEK_DATE -> {
                            // The weekday uses the device locale, with dots removed and the first
                            // letter uppercased, so an abbreviation like "mon." becomes "Mon". The
                            // dd.MM date below uses the company locale.
                            val day = formatStringDateWithLocale(menu.day, deviceLocale, "EEE")
                                .replace(".", "")
                                .replaceFirstChar { it.uppercase() }
                            val date = formatStringDateWithLocale(menu.day, companyLocale, "dd.MM")
                            stringUtils.spanTabLayoutText(day, date)
                        }
                        DELIVERY_NO -> {
                            val deliveryString = requireContext().getString(R.string.globaldelivery)
                                    .replaceFirstChar { it.uppercase() }
                            // The tab is numbered from 1 by list position, so skipped days leave
                            // gaps in the numbering.
                            stringUtils.spanTabLayoutText("$deliveryString ${position + 1}")
                        }
                        DELIVERY_NO_DATE -> {
                            val deliveryString = requireContext().getString(R.string.globaldelivery)
                                    .replaceFirstChar { it.uppercase() }
                            val uiDeliveryDay = menu.deliveryDay
                            val date = uiDeliveryDay?.deliveryDate?.let { date ->
                                formatStringDateWithLocale(date, companyLocale, "dd.MM")
                            }
                            stringUtils.spanTabLayoutText("$deliveryString ${position + 1}", date.toString())
                        }
                        DELIVERY_NO_NUMBER_OF_DAYS -> {
                            val deliveryString = requireContext().getString(R.string.globaldelivery)
                                    .replaceFirstChar { it.uppercase() }
                            val uiDeliveryDay = menu.deliveryDay
                            // Without a delivery day the count is 1, and the plural form of the
                            // days word is chosen for that count.
                            val deliveryDatesCount = uiDeliveryDay?.deliveryDaysCount ?: 1
                            val days = requireContext().resources
                                    .getQuantityString(R.plurals.daysPlural, deliveryDatesCount)
                                    .replaceFirstChar { it.uppercase() }
                            stringUtils.spanTabLayoutText("$deliveryString ${position + 1}", "$deliveryDatesCount $days")
                        }
                        DELIVERY_NO_DATE_NUMBER_OF_DAYS -> {
                            val deliveryString = requireContext().getString(R.string.globaldelivery)
                                    .replaceFirstChar { it.uppercase() }
                            val uiDeliveryDay = menu.deliveryDay
                            val deliveryDatesCount = uiDeliveryDay?.deliveryDaysCount ?: 1
                            val days = requireContext().resources
                                    .getQuantityString(R.plurals.daysPlural, deliveryDatesCount)
                                    .replaceFirstChar { it.uppercase() }
                            val date = uiDeliveryDay?.deliveryDate?.let { date ->
                                formatStringDateWithLocale(date, companyLocale, "dd.MM")
                            }
                            // Combines the delivery number, the delivery date and the day count,
                            // for example "<delivery> 2" above "<date> (3 <days>)".
                            stringUtils.spanTabLayoutText("$deliveryString ${position + 1}", "$date ($deliveryDatesCount $days)")
                        }
                        ORDER_DAY_NO -> {
                            val dayString = requireContext().getString(R.string.globalday)
                                    .replaceFirstChar { it.uppercase() }
                            stringUtils.spanTabLayoutText("$dayString ${position + 1}")
                        }
                    }
                    pagerAdapter.addFragment(
                        fragment = MenuPagerFragment.newInstance(
                            index = position,
                            menuPageDayData = daysData
                        ),
                        title = tabText
                    )
                }
            }
            menuViewPagerOnChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
            // The content is revealed right after the adapter is set, which is the case
            // renderDietsInfoFetchState waits for when no pager exists yet.
            viewPager.adapter = pagerAdapter
            onEverythingLoaded()
            // Keeps up to 999 pages on each side of the current one, so in practice every day's
            // page stays created while the user swipes.
            viewPager.offscreenPageLimit = 999
            // Every page change recomputes the macro panel for the newly shown day.
            val listener = object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    updateMacroDialog()
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewPager.addOnPageChangeListener(listener)
            }
            menuViewPagerOnChangeListener = listener
            viewLifecycleOwner.lifecycleScope.launch {
                updateMacroDialog()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs in order in one coroutine: the tab setup, including its optional 200 ms
                // wait, finishes before the last-day observer is attached.
                setupTabLayout(getPagerFragmentPosition(day), viewPager)
                observeLastDay(viewPager)
            }
        }
    }

    /**
     * Looks up the diet by order, diet and order diet ids. If it is no longer in the list,
     * indexOfFirst gives -1 and the current card stays.
     */
    private fun reselectLastDiet(selectedItem: UiDietInfo) {
        binding.hasDietsLayout.dietsViewPager.setCurrentItem(
            fetchedDietInfoList.indexOfFirst {
                it.orderId == selectedItem.orderId && it.dietId == selectedItem.dietId && it.orderDietId == selectedItem.orderDietId
            }.takeIf { it != -1 } ?: return
        )
    }

    /**
     * Assigned only in initViewPager; the getPagerFragment methods throw if they run before the
     * first pager is built.
     */
    internal lateinit var pagerAdapter: MenuPagerAdapter

    /**
     * A multi-select dish counts once per selection, and any other dish counts once if selected.
     * For example, a multi-select dish picked twice plus one selected dish gives three entries.
     */
    private fun renderMacrosDialog(meals: List<UiMealCategory>) {
        val mealDescriptions = meals.asSequence()
                .flatMap { category -> category.dishes.asSequence() }
                .fold(mutableListOf<UiMealDishDescription>()) { list, dish ->
                    when (dish.selectionType) {
                        MULTI_SELECT ->
                            list.also { repeat(dish.selectionCount) { _ -> list.add(dish.dish) } }
                        else ->
                            list.also { if (dish.selected) list.add(dish.dish) }
                    }
                }
                .toList()
        viewLifecycleOwner.lifecycleScope.launch { updateMacroView(mealDescriptions) }
    }

    /**
     * An empty list collapses the panel through updateMacroView.
     */
    private fun hideMacrosDialog() {
        viewLifecycleOwner.lifecycleScope.launch { updateMacroView(emptyList()) }
    }

    private fun updateMacroView(meals: List<UiMealDishDescription>) {
        // The panel is animated only when setMeals returns true; a non-empty list shows it and an
        // empty list hides it.
        if (binding.macroView.setMeals(meals)) {
            animateMacroViewVisibility(meals.isNotEmpty())
        }
    }

    private fun mapDaysToDietMenu(dietInfo: UiDietInfo): List<UiDietMenu> {
        // The device's first configured locale is preferred; the company locale is used only when
        // the device has none.
        val companyLocale = ConfigurationCompat.getLocales(resources.configuration).get(0)
                ?: myDietViewModel.companyStorage.localizationSettings.locale
        return dietInfo.deliveryDaysData.let {
            when (dietInfo.mode) {
                DeliveryDayDisplayMode.DAY -> {
                    // DAY mode keeps every day and pairs each with no delivery entry.
                    dietInfo.daysData.map { it to (null as DeliveryListEntry?) }
                }
                DeliveryDayDisplayMode.DELIVERY -> {
                    // DELIVERY mode follows the order of the delivery entries. A delivery entry
                    // whose orderDayId matches no day is dropped.
                    buildList {
                        dietInfo.deliveryDaysData.forEach { deliveryDayData ->
                            val orderDay =
                                    dietInfo.daysData.find { it.orderDayId == deliveryDayData.orderDayId }
                            orderDay?.let { add(it to deliveryDayData) }
                        }
                    }
                }
            }
        }.map { (day, deliveryDay) ->
            UiDietMenu(
                dietId = dietInfo.dietId,
                dietVariantId = dietInfo.dietVariantId,
                orderDietId = dietInfo.orderDietId,
                day = day.dayAsString,
                dateZone = dietInfo.dateZone,
                dayOfWeek = formatStringDateWithLocale(
                    day.dayAsString,
                    companyLocale,
                    "EEE"
                )
                        .replace(".", "")
                        .replaceFirstChar { it.uppercase() },
                dayOfMonth = formatStringDateWithLocale(
                    day.dayAsString,
                    companyLocale,
                    "d MMMM"
                ),
                orderDayId = day.orderDayId,
                deliveryDay = deliveryDay,
                mode = dietInfo.mode,
                tabUiMode = dietInfo.tabUiMode
            )
        }
    }

    /**
     * Reads the day string from the page's arguments. The cast fails if a page is not a
     * MenuPagerFragment, and !! throws if the argument is missing.
     */
    internal fun getPagerFragmentDay(position: Int): String =
            (pagerAdapter.getItem(position) as MenuPagerFragment)
                    .requireArguments()
                    .getParcelable<UiMenuPageDayData>(
                        "MenuPagerFragment_menuPageDayData"
                    )!!.day

    /**
     * Returns -1 when no page has that day. For example, with pages for days A, B and C, day B
     * gives 1.
     */
    internal fun getPagerFragmentPosition(day: String): Int =
            (0 until pagerAdapter.count).indexOfFirst { position ->
                (pagerAdapter.getItem(position) as MenuPagerFragment)
                        .requireArguments()
                        .getParcelable<UiMenuPageDayData>(
                            "MenuPagerFragment_menuPageDayData"
                        )!!.day == day
            }

    /**
     * Maps a menu page index to the meal result last seen for it; updateMacroDialog reads the
     * entry for the pager's current item.
     */
    private val pagerDataMap: MutableMap<Int, DietMenuResult?> = mutableMapOf()

    private fun observeCurrentPageMeals() {
        // When the company turns the macro chart off, no meal data is collected, so pagerDataMap
        // stays empty and the panel is never filled.
        if (!myDietViewModel.companyStorage.showMacrosChartInMenu) return
        menuDishStore.state
                .onEach { state ->
                    state.pages.toList()
                            .find { (_, data) -> data.pagerPosition == state.currentPage }
                            ?.second
                            ?.let { data -> pagerDataMap[state.currentPage] = data.mealCategoryList }
                    updateMacroDialog()
                }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Waits 100 ms, then checks again that the view still exists, since it may be gone by then.
     * When there is no pager or no data yet for the current page, the panel is left as it is.
     */
    internal fun updateMacroDialog() {
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            delay(100L)
            if (view == null) return@launchWhenStarted
            if (!myDietViewModel.isMacroDialogAvailable()) {
                hideMacrosDialog()
                return@launchWhenStarted
            }
            val pager = binding.fragmentMenu.menuFragmentLayout
                    .findViewById<ViewPager>(R.id.myDietViewPagerId)
                    ?: return@launchWhenStarted
            val pagerMeals = pagerDataMap[pager.currentItem] ?: return@launchWhenStarted
            if (pagerMeals is DietMenuResult.Error) {
                hideMacrosDialog()
            } else {
                val data = (pagerMeals as DietMenuResult.Success).data
                // A dish counts only if it has calories, is chosen, and has at least one non-zero
                // macro. A chosen dish with 0 kcal is ignored, so a day of only such dishes hides
                // the panel.
                val areAnyNutritionFieldsAvailable = data
                        .asSequence()
                        .flatMap { category -> category.dishes.asSequence() }
                        .any { dish ->
                            dish.dish.caloriesKcal != 0f
                                    && (dish.selected || dish.selectionCount > 0)
                                    && (dish.dish.carbohydrates != 0f
                                    || dish.dish.fat != 0f
                                    || dish.dish.protein != 0f)
                        }
                if (areAnyNutritionFieldsAvailable) {
                    renderMacrosDialog(pagerMeals.data)
                } else {
                    hideMacrosDialog()
                }
            }
        }
    }

    /**
     * Each successful profile fetch runs setupToolbar again, so the loyalty points shown follow
     * the refreshed profile.
     */
    private fun observeUserProfileFetchState() {
        myDietViewModel.userProfileFetchState.observeBy(::renderUserProfileFetchState)
    }

    /**
     * Progress and Error do nothing; only Success has an effect.
     */
    internal fun renderUserProfileFetchState(status: FetchState<UiUserProfile>) = with(binding) {
        when (status) {
            is FetchState.Progress -> {
            }
            is FetchState.Success -> setupToolbar()
            is FetchState.Error -> {
            }
        }
    }

    /**
     * Passes continueOrdersDisabled as false, so this flow is never blocked by the bottom sheet.
     */
    private fun openOrderAdditionalMealsFlow(args: DietConfigurationFragmentArgs) =
            openOrderActivity(
                continueOrdersDisabled = false,
                dietConfigArgs = args
            )

    /**
     * Every argument is put into the intent, null ones included, and autoPayData is always null.
     * Launching through orderActivityResultLauncher means a RESULT_OK result refreshes this
     * screen.
     */
    private fun openOrderActivity(
        continueOrdersDisabled: Boolean,
        dietConfigArgs: DietConfigurationFragmentArgs? = null,
        orderSummaryArgs: OrderSummaryFragmentArgs? = null,
        menuPreviewArgs: MenuPreviewFragmentArgs? = null,
        chooseDeliveryMethodArgs: ChooseADeliveryAddressArgs? = null,
        chooseCaloricArgs: DietVariantNavigationDestination? = null,
        dietDetailsArgs: UiChooseADiet? = null,
    ) {
        if (continueOrdersDisabled) {
            OrderDisabledBottomSheet.showNewInstance(parentFragmentManager)
        } else {
            val intent = Intent(requireContext(), OrderActivity::class.java)
            intent.putExtra("dietConfigurationFragmentArgs", dietConfigArgs)
            intent.putExtra("orderSummaryFragmentArgs", orderSummaryArgs)
            intent.putExtra("autoPayData", null as Parcelable?)
            intent.putExtra("menuPreviewFragmentArgs", menuPreviewArgs)
            intent.putExtra("chooseADeliveryAddressArgs", chooseDeliveryMethodArgs)
            intent.putExtra("chooseCaloricArgs", chooseCaloricArgs)
            intent.putExtra("dietDetailsArgs", dietDetailsArgs)
            orderActivityResultLauncher.launch(intent)
        }
    }

    /**
     * Shows the menu container and hides the error view before the view model gets the details,
     * undoing an earlier error state.
     */
    private fun dietDetailsFetched(dietDetailsResult: DietDetailsProvider.DietAndUi) {
        binding.fragmentMenu.menuErrorView.isVisible = false
        binding.fragmentMenu.menuFragmentLayout.isVisible = true
        myDietViewModel.setProgressBarVisibility(false)
        myDietViewModel.onDietDetailsFetched(dietDetailsResult)
    }

    companion object {
        /**
         * The intent extra key under which navigateToDietDetails passes the order ids to
         * OrderDetailsActivity.
         */
        private const val ORDER_DETAILS_ACTIVITY_ARGS = "orderIds"
    }

}
