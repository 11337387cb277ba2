/*
 * Hosts the home screen: a bottom navigation bar whose tabs each own a navigation graph, a side
 * drawer, and a popup container for overlays. onCreate wires everything in a fixed order. First
 * the drawer and bottom bar are built from stored company settings and from whether an access
 * token exists. Then LiveData and flows from the injected view models and stores drive tab
 * selection, drawer state, night mode and overlays. Tab changes requested elsewhere go through
 * bottomNavigationViewModel.navigate, which observeNavigation applies to the bar, and results from
 * started activities feed back into the same path.
 */
package pl.garrofen.feature.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.binaryfork.spanny.Spanny
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import hotchemi.android.rate.AppRate
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.setupWithNavController
import pl.garrofen.base.ui.BuildConfigExtensions
import pl.garrofen.base.ui.data.NightMode
import pl.garrofen.base.ui.data.NightModeDataStore
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.ActivityHomeBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.informationclause.ui.InformationClauseFragment
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.loyaltyprogram.ui.LoyaltyProgramActivity
import pl.garrofen.feature.loyaltyprogram.ui.model.LoyaltyProgramActivityStartDestination
import pl.garrofen.feature.mealdetails.model.UiMealDetails
import pl.garrofen.feature.mealdetails.ui.MealDetailsFragment
import pl.garrofen.feature.menu.ui.model.UiMealCategory
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.mydiet.ui.home.HomeStore
import pl.garrofen.feature.mydiet.ui.home.MyDietActivityBoundViewModel
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.navigation.NAVGRAPH_LOGIN
import pl.garrofen.feature.navigation.NavigationGraphs
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.orderdetails.ui.OrderDetailsActivity
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ratefood.ui.RateFoodFragment
import pl.garrofen.feature.reminders.RemindersPermissionHelper
import pl.garrofen.feature.selectdeliverymeals.ui.PickAMenuMealFragment
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.navigation.BottomNavigationActivityViewModel
import pl.garrofen.utils.navigation.NavigationHelper

@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity(), ViewLifecycleOwner {

    companion object {
        /**
         * Edge the drawer is attached to; every open and close call in this class uses it, so it
         * has to match the drawer's gravity in the layout.
         */
        const val DRAWER_GRAVITY = Gravity.END
    }

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var myDietActivityBoundViewModel: MyDietActivityBoundViewModel

    @Inject
    lateinit var homeFeature: HomeFeature

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var userPanelStorage: UserPanelStorage

    @Inject
    lateinit var myDietRefreshStateStore: MyDietRefreshStateStore

    @Inject
    lateinit var orderStore: OrderStore

    @Inject
    lateinit var bottomNavigationViewModel: BottomNavigationActivityViewModel

    @Inject
    lateinit var homeStore: HomeStore

    @Inject
    lateinit var nightModeDataStore: NightModeDataStore

    /**
     * Controller of the currently selected tab, replaced each time setupBottomNavigationView runs;
     * only onSupportNavigateUp reads it, and it treats null as nothing to navigate up.
     */
    private var currentNavController: LiveData<NavController>? = null

    /**
     * Inflated lazily by the delegate; setContentView(binding.root) in onCreate runs before any
     * other view access.
     */
    private val binding: ActivityHomeBinding by viewBinding(bindingProducer = ActivityHomeBinding::inflate)

    private val homeActivityViewModel: HomeActivityViewModel by viewModels()

    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * is started. On RESULT_OK it selects the my diet tab and flags both the diet and the last
     * order for refresh; any other result code is ignored.
     */
    private val orderActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            selectBottomNavigationItem(R.id.my_diet)
            myDietRefreshStateStore.refreshMyDiet(true)
            myDietRefreshStateStore.refreshLastOrder(true)
        }
    }

    /**
     * Created and initialised with this activity during construction, ahead of onCreate;
     * observeEvents later calls requestNotificationPermission on it.
     */
    private val remindersPermissionHelper: RemindersPermissionHelper = RemindersPermissionHelper().apply { init(this@HomeActivity) }

    /**
     * Satisfies ViewLifecycleOwner with the activity itself, so observers tied to a view lifecycle
     * live as long as the activity.
     */
    override fun getViewLifecycleOwner(): LifecycleOwner = this

    /**
     * The order matters. The content view is set before any binding use, and the drawer and bottom
     * bar menus are trimmed before the observers start. The order store is cleared on every
     * creation, including the recreation that a night mode change causes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupRateApp()
        setupDrawerLayout()
        setupBottomNavigationView()
        observeNavigation()
        observeState()
        styleViews()
        observeEvents()
        clearOrderStore()
        observeHomeEvents()
    }

    /**
     * Wraps the base context before anything reads resources, so strings resolve through the
     * localisation library's context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    /**
     * Runs the bottom bar setup a second time after restore, which also requests the initial
     * selection again. removeItem on an id that is already gone does nothing, and the more item is
     * only added when it is missing.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigationView()
    }

    /**
     * Results are matched by request and result codes. RESULT_NAVIGATE_TO_LOGIN and
     * RESULT_OPEN_START_ACTIVITY act whatever the request code was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1111 && resultCode == OrderActivity.RESULT_NAVIGATE_TO_ORDER_FRAGMENT) {
            bottomNavigationViewModel.navigate(R.id.order_diet)
        }

        if (requestCode == 1111 && resultCode == OrderDetailsActivity.RESULT_NAVIGATE_TO_MY_DIET) {
            bottomNavigationViewModel.navigate(R.id.my_diet)
        }

        if (resultCode == OrderDetailsActivity.RESULT_NAVIGATE_TO_LOGIN) {
            bottomNavigationViewModel.navigate(R.id.login)
        }

        if (resultCode == OrderActivity.RESULT_OPEN_START_ACTIVITY) {
            val intent = Intent(this, StartActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes this activity and the rest of the task, so
            // the start screen becomes the only activity left.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    private fun observeState(){
        lifecycleScope.launch {
            // Collection is cancelled when the activity leaves RESUMED and restarts on resume, so
            // the current state is applied again each time the screen returns; a null nightMode is
            // skipped.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                homeActivityViewModel.state.collect {
                   it.nightMode?.let { nightMode ->
                        handleNightMode(nightMode)
                    }
                }
            }
        }
    }

    /**
     * Maps the stored mode to its AppCompat constant and calls setDefaultNightMode only when it
     * differs from the current default. For example, a stored NIGHT while the default is
     * MODE_NIGHT_NO sets MODE_NIGHT_YES, while a stored DAY in that same case does nothing.
     */
    private fun handleNightMode(nightMode: NightMode) {
        val isAlreadyCorrectMode = AppCompatDelegate.getDefaultNightMode() == when(nightMode) {
            NightMode.NIGHT -> AppCompatDelegate.MODE_NIGHT_YES
            NightMode.DAY -> AppCompatDelegate.MODE_NIGHT_NO
            NightMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }

        if (!isAlreadyCorrectMode) {
            AppCompatDelegate.setDefaultNightMode(when (nightMode) {
                NightMode.NIGHT -> AppCompatDelegate.MODE_NIGHT_YES
                NightMode.DAY -> AppCompatDelegate.MODE_NIGHT_NO
                NightMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            })
        }
    }

    /**
     * The prompt becomes eligible 3 days after install and after 6 launches, and after "later" it
     * reminds again every 2 days. monitor() records this launch; the dialog then shows only when
     * all conditions are met.
     */
    private fun setupRateApp() {
        AppRate
                .with(this)
                .setInstallDays(3)
                .setLaunchTimes(6)
                .setRemindInterval(2)
                .setMessage(R.string.globalrateApp)
                .setShowLaterButton(true)
                .setDebug(false)
                .monitor()
        AppRate.showRateDialogIfMeetsConditions(this)
    }

    private fun setupDrawerLayout() {
        binding.apply {
            // Drawer items are removed according to company storage: exclusions when they are
            // disabled, loyalty program when it is disabled, and payment methods unless the
            // operator is STRIPE.
            with(slideNavView) {
            val companyStorage = appPreferences.companyStorage
            if (!companyStorage.exclusionsEnabled) {
                menu.removeItem(R.id.drawerExclusions)
            }
            if (!companyStorage.loyaltyProgram.isLoyaltyProgramEnabled) {
                menu.removeItem(R.id.loyaltyProgram)
            }
            if (companyStorage.paymentOperator != OnlinePaymentOperator.STRIPE) {
                menu.removeItem(R.id.drawerPaymentMethods)
            }
                // Every selection is handed to the view model and closes the drawer; returning
                // true marks the item as handled.
                setNavigationItemSelectedListener { menuItem ->
                    myDietActivityBoundViewModel.onDrawerItemClick(menuItem)
                    binding.drawerLayout.closeDrawer(DRAWER_GRAVITY)
                    true
                }

            }

            myDietActivityBoundViewModel.apply {
                // Any emission opens the drawer, whatever its value.
                shouldOpenDrawer.observe(this@HomeActivity) {
                    binding.drawerLayout.openDrawer(DRAWER_GRAVITY)
                }

                // true locks the drawer closed so a swipe cannot open it; false unlocks it again.
                lockDrawer.observe(this@HomeActivity) {
                    if (it) {
                        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    } else {
                        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    }
                }

                userName.observe(this@HomeActivity) {
                    this@HomeActivity.setUserName(it.firstName, it.lastName)
                }
            }

            homeFeature.handleBottomLogo(logo, userPanelStorage.logo)
            val headerView = binding.slideNavView.getHeaderView(0)
            homeFeature.setupHeader(userPanelStorage.logo, headerView)
            appVersion.text = Spanny("v").append("3.5.0")
        }
    }

    private fun setUserName(firstname: String, lastname: String) {
        // The header's userName view is force-unwrapped, so the header at index 0 has to contain
        // it. In MealPlanFactory builds the name takes the style's main color before homeFeature
        // fills in the text.
        val userNameTextView = binding.slideNavView.getHeaderView(0).findViewById<TextView>(R.id.userName)!!
        if (BuildConfigExtensions.isMealPlanFactory) {
            userNameTextView.setTextColor(styleProvider.mainColor)
        }
        homeFeature.setUserName(userNameTextView, firstname, lastname, this)
    }

    /**
     * Two paths depend on the access token. With a token, the login tab is removed and the session
     * graphs are used. Without one, the my diet, orders and loyalty referrals tabs are removed and
     * the graphs without a session are used. Company flags then drop the news and order tabs.
     */
    private fun setupBottomNavigationView() {
        binding.apply {
            val navGraphsItems =
                if (appPreferences.accessToken != null) {
                    bottomNavigation.menu.removeItem(R.id.login)
                    NavigationGraphs.getBottomNavgraphsIdsWithSession()
                } else {
                    bottomNavigation.menu.removeItem(R.id.my_diet)
                    bottomNavigation.menu.removeItem(R.id.orders)
                    bottomNavigation.menu.removeItem(R.id.loyalty_referrals)
                    NavigationGraphs.getBottomNavgraphsIdsWithoutSession()
                }

            if (bottomNavigation.menu.findItem(R.id.more) == null) {
                // Added in group 0 at order 5; the null check keeps the second run from
                // onRestoreInstanceState from adding a duplicate.
                bottomNavigation.menu.add(
                    0,
                    R.id.more,
                    5,
                    getString(R.string.navigationmore)
                ).setIcon(R.drawable.ic_more)
            }

            val companyStorage = appPreferences.companyStorage

            if (!companyStorage.customerAppNewsAvailable) {
                bottomNavigation.menu.removeItem(R.id.news)
            }

            if (!companyStorage.customerAppOrdersAvailable) {
                bottomNavigation.menu.removeItem(R.id.order_diet)
            }

            // Args are parsed only when the intent has extras, and kept only if they carry
            // deeplinkData; otherwise receivedData is null and the graph list passes through
            // unchanged.
            val receivedData = this@HomeActivity.intent.extras?.let { HomeActivityArgs.fromBundle(it) }.takeIf { it?.deeplinkData != null }

            // Pass the deep link data on to the login graph
            val navGraphsItems1 = if(receivedData != null) {
                // Only the login graph's entry is copied with the new argument bundle; every other
                // entry is kept as it is.
                navGraphsItems.map { navGraphsItems ->
                    if (navGraphsItems.graphId == NAVGRAPH_LOGIN) {
                        navGraphsItems.copy(arg = bundleOf("deeplinkData" to receivedData.deeplinkData))
                    } else {
                        navGraphsItems
                    }
                }
            } else {
                navGraphsItems
            }


            // Returns LiveData of the selected tab's controller. overrideItemClicks lets
            // homeFeature intercept bottom item taps, and it is given navigateToReferrals as the
            // action.
            currentNavController = bottomNavigation.setupWithNavController(
                navGraphIds = navGraphsItems1,
                fragmentManager = supportFragmentManager,
                containerId = R.id.nav_host_container,
                intent = intent,
                overrideItemClicks = homeFeature.setupBottomNavigationOrderItem(::navigateToReferrals)
            )
            // Asks the view model for the starting tab; the answer comes back as the
            // SetInitialBottomNavigationSelection event that observeEvents handles.
            homeActivityViewModel.setInitialBottomNavigationSelection()
        }


    }

    /**
     * Opens the loyalty program at its referrals destination through the result launcher, so a
     * RESULT_OK on return lands on my diet and triggers both refreshes.
     */
    private fun navigateToReferrals() {
        val intent = Intent(this@HomeActivity, LoyaltyProgramActivity::class.java)
        intent.putExtra(
            "startDestination",
            LoyaltyProgramActivityStartDestination.REFERRALS
        )
        orderActivityResultLauncher.launch(intent)
    }

    private fun observeEvents() {
        // Collected in lifecycleScope without lifecycle gating, so events are handled from
        // onCreate until destruction, even while the activity is stopped.
        homeActivityViewModel.eventsFlow.onEach { event ->
            when (event) {
                HomeActivityViewModel.HomeEvent.AskNotificationPermission -> remindersPermissionHelper.requestNotificationPermission(
                    this,
                    styleProvider,
                )

                is HomeActivityViewModel.HomeEvent.SetInitialBottomNavigationSelection -> {
                    setInitialBottomNavigationSelection(event.destination)
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Routed through the shared view model instead of setting the bar directly, so the single
     * observer in observeNavigation applies it.
     */
    private fun setInitialBottomNavigationSelection(destination: Int) {
        bottomNavigationViewModel.navigate(destination)
    }

    private fun styleViews() {
        with(binding) {
            homeFeature.styleNavigationViews(bottomNavigation = bottomNavigation, slideNavigation = slideNavView)
        }
    }

    /**
     * Runs on every onCreate, so any state held in the order store is discarded whenever this
     * screen is created.
     */
    private fun clearOrderStore() {
        orderStore.clearState()
    }

    private fun observeHomeEvents() {
        // Each menu event replaces whatever is in popupFragmentContainer, so only one overlay is
        // shown at a time.
        homeStore.fromMenuEvents.onEach {
            when(it) {
                is HomeStore.FromMenuMergedEvent.OpenMealDetails -> {
                    openMealDetailsOverlay(it.mealDetails)
                }
                is HomeStore.FromMenuMergedEvent.OpenPickAMeal -> {
                    openPickAMealOverlay(it.mealCategory)
                }
                is HomeStore.FromMenuMergedEvent.OpenRateFood -> {
                    openRateMealOverlay(it.dietMenu, it.mealDish)
                }
                is HomeStore.FromMenuMergedEvent.OpenLoyaltyProgramRegulations -> {
                    openLoyaltyProgramRegulationsOverlay(it.htmlContent, it.isPdf)
                }
            }
        }.launchIn(lifecycleScope)
    }

    private fun openMealDetailsOverlay(mealDetails: UiMealDetails) {
        // commitAllowingStateLoss lets an overlay open even when the event arrives after state was
        // saved, which can happen because collection is not lifecycle gated. Such a transaction
        // may be missing after a restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.popupFragmentContainer, MealDetailsFragment.newInstance(mealDetails))
            .commitAllowingStateLoss()
    }

    private fun openRateMealOverlay(dietMenu: UiMenuPageDayData, mealDish: UiMealDish) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.popupFragmentContainer, RateFoodFragment.newInstance(dietMenu, mealDish))
            .commitAllowingStateLoss()
    }

    private fun openPickAMealOverlay(mealCategory: UiMealCategory) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.popupFragmentContainer, PickAMenuMealFragment.newInstance(mealCategory))
            .commitAllowingStateLoss()
    }

    private fun openLoyaltyProgramRegulationsOverlay(htmlContent: String, isPdf: Boolean) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.popupFragmentContainer, InformationClauseFragment.newInstance(htmlContent, isPdf))
            .commitAllowingStateLoss()
    }

    private fun observeNavigation() {
        // Observed with the activity as owner, so a selection sent while stopped is applied on the
        // next start. Setting selectedItemId runs the bar's normal selection handling.
        bottomNavigationViewModel.navigate.observe(this) {
            binding.bottomNavigation.selectedItemId = it
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Delegates to the current tab's controller and returns false while no controller or value
        // is set.
        return currentNavController?.value?.navigateUp() ?: false
    }

    override fun onBackPressed() {
        // When any of the three held argument sets is present, it returns to the my diet tab if
        // that was the start destination and clears the helper. In every case it then falls
        // through to the default back handling.
        if (NavigationHelper.orderDetailsFragmentArgs != null ||
            NavigationHelper.changeDailyDeliveryAddressFragmentArgs != null ||
            NavigationHelper.cancelDeliveryFragmentArgs != null
        ) {
            if (NavigationHelper.startDestination == R.id.my_diet) {
                binding.bottomNavigation.selectedItemId = R.id.my_diet
            }
            NavigationHelper.clear()
        }

        super.onBackPressed()
    }

    /**
     * Selects a tab directly, bypassing the view model's navigate stream; the result launcher uses
     * it.
     */
    fun selectBottomNavigationItem(@IdRes id: Int) {
        binding.bottomNavigation.selectedItemId = id
    }
}
