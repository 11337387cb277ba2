/*
 * Hosts the new-order navigation flow and decides, from the launching Intent's extras, which
 * screen of that graph opens first. onCreate sets the layout and then rebuilds the graph. The
 * first non-null field in OrderActivityArgs picks the start destination. Its data is handed over
 * either through the injected OrderStore or as a graph argument carrying the value as its default.
 * Every setter chooses the start destination before it assigns the graph to the NavController,
 * because the assignment is what opens the start screen. Activity results are forwarded to the nav
 * host's first child fragment.
 */
package pl.garrofen.feature.order

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment

import com.lokalise.sdk.LokaliseContextWrapper

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import pl.garrofen.R
import pl.garrofen.databinding.ActivityOrderBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.autopay.ui.model.AutoPayData
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination
import pl.garrofen.feature.order.ui.model.UiChooseADiet
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs

/**
 * Hilt generates Hilt_OrderActivity as the base class, and it performs the field injection, so
 * orderStore is filled by the time super.onCreate returns.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class OrderActivity : Hilt_OrderActivity() {

    /**
     * Receives the start arguments for the order summary, diet configuration, a la carte and
     * delivery address destinations, which are not placed on the graph.
     */
    @Inject
    lateinit var orderStore: OrderStore

    private val binding: ActivityOrderBinding by viewBinding(ActivityOrderBinding::inflate)
    /**
     * Lazy because the NavController can only be found once setContentView has attached the layout
     * that contains navHostFragment.
     */
    private val navController: NavController by lazy { findNavController(R.id.navHostFragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableAutoFill()
        setContentView(binding.root)
        // Must follow setContentView, because the nav host fragment is looked up in
        // supportFragmentManager and only exists after the layout is inflated.
        changeNavGraphStartDestination()
    }

    /**
     * Wraps the base context with LokaliseContextWrapper before the activity uses it, so the
     * activity's context is the wrapped one.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    /**
     * Delegates Up to the NavController, whose Boolean result tells the framework whether Up was
     * handled.
     */
    override fun onSupportNavigateUp() = navController.navigateUp()

    private fun changeNavGraphStartDestination() {
        // Without extras nothing in this block runs, so this method assigns no graph.
        intent.extras?.let {
            val args = OrderActivityArgs.fromBundle(it)
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            val inflater = navHostFragment.navController.navInflater
            // A fresh copy of the new_order graph is inflated so its start destination and
            // arguments can be changed before it is handed to the NavController.
            val graph = inflater.inflate(R.navigation.new_order)

            val autoPayData = args.autoPayData
            val orderFragmentArgs = args.orderSummaryFragmentArgs
            val dietConfigurationArgs = args.dietConfigurationFragmentArgs
            val menuPreviewArgs = args.menuPreviewFragmentArgs
            val chooseADeliveryAddressArgs = args.chooseADeliveryAddressArgs
            val chooseCaloricArgs = args.chooseCaloricArgs
            val dietDetailsArgs = args.dietDetailsArgs

            // Branches are checked from top to bottom and only the first non-null argument is
            // used. For example, extras holding both orderSummaryFragmentArgs and dietDetailsArgs
            // open the order summary. The when has no else branch, so with every argument null
            // none of the setters runs.
            when {
                orderFragmentArgs != null -> {
                    setStartDestinationAsOrderSummaryFragment(graph, orderFragmentArgs)
                }
                autoPayData != null -> {
                    setStartDestinationAutoPayFragmentFragment(graph, autoPayData)
                }
                dietConfigurationArgs != null -> {
                    // A menuType of exactly "ALA_CARTE" opens the a la carte selection screen, and
                    // any other value opens diet configuration. Both branches store the same args
                    // in orderStore.
                    if (dietConfigurationArgs.menuType == "ALA_CARTE") {
                        setStartDestinationAsAlaCarteSelectionFragment(graph, dietConfigurationArgs)
                    } else {
                        setStartDestinationAsDietConfigurationFragment(graph, dietConfigurationArgs)
                    }
                }
                menuPreviewArgs != null -> {
                    setStartDestinationAsMenuPreviewFragment(graph, menuPreviewArgs)
                }
                chooseADeliveryAddressArgs != null -> {
                    setStartDestinationAsChooseDeliveryMethodFragment(
                        graph,
                        chooseADeliveryAddressArgs
                    )
                }
                chooseCaloricArgs != null -> {
                    setStartDestinationAsChooseCaloricFragment(graph, chooseCaloricArgs)
                }
                dietDetailsArgs != null -> {
                    setStartDestinationAsDietDetailsFragment(graph, dietDetailsArgs)
                }
            }
        }
    }

    private fun setStartDestinationAsDietConfigurationFragment(
        graph: NavGraph,
        dietConfigurationFragmentArgs: DietConfigurationFragmentArgs
    ) {
        // Stored before the graph is assigned, so the value is already in orderStore when the
        // start destination is created.
        orderStore.updateDietConfigurationFragmentArgs(dietConfigurationFragmentArgs)
        graph.setStartDestination(R.id.dietConfigurationFragment)

        // Assigning the graph navigates to its start destination, so it has to come last, after
        // the start destination is set.
        navController.graph = graph
    }

    private fun setStartDestinationAsAlaCarteSelectionFragment(
        graph: NavGraph,
        dietConfigurationFragmentArgs: DietConfigurationFragmentArgs
    ) {
        orderStore.updateDietConfigurationFragmentArgs(dietConfigurationFragmentArgs)
        graph.setStartDestination(R.id.alaCarteSelectionFragment)

        navController.graph = graph
    }

    private fun setStartDestinationAsOrderSummaryFragment(
        graph: NavGraph,
        orderSummaryFragmentArgs: OrderSummaryFragmentArgs
    ) {
        orderStore.updateOrderSummaryFragmentArgs(orderSummaryFragmentArgs)
        graph.setStartDestination(R.id.orderSummaryFragment)

        navController.graph = graph
    }

    private fun setStartDestinationAutoPayFragmentFragment(
        graph: NavGraph,
        autoPayData: AutoPayData
    ) {
        graph.setStartDestination(R.id.autoPayFragment)
        // The value is registered on the graph as the default of a Parcelable argument, so it is
        // supplied without a navigate call. The key string is the name under which it is read.
        graph.addArgument("AutoPayData", buildArgument(autoPayData))

        navController.graph = graph
    }

    private fun setStartDestinationAsMenuPreviewFragment(
        graph: NavGraph,
        args: MenuPreviewFragmentArgs
    ) {
        graph.setStartDestination(R.id.menuPreviewFragment)
        graph.addArgument("MenuPreviewFragmentArgs", buildArgument(args))

        navController.graph = graph
    }

    private fun setStartDestinationAsChooseDeliveryMethodFragment(
        graph: NavGraph,
        args: ChooseADeliveryAddressArgs
    ) {
        orderStore.updateChooseADeliveryAddressArgs(args)
        graph.setStartDestination(R.id.chooseADeliveryAddressFragment)

        navController.graph = graph
    }

    private fun setStartDestinationAsChooseCaloricFragment(
        graph: NavGraph,
        chooseCaloricArgs: DietVariantNavigationDestination
    ) {
        graph.setStartDestination(R.id.chooseCaloricFragment)
        graph.addArgument("ChoooseCaloricFragmentArgs", buildArgument(chooseCaloricArgs))

        navController.graph = graph
    }

    private fun setStartDestinationAsDietDetailsFragment(
        graph: NavGraph,
        dietDetailsArgs: UiChooseADiet
    ) {
        graph.setStartDestination(R.id.chooseADietDetailsFragment)
        graph.addArgument("diet", buildArgument(dietDetailsArgs))

        navController.graph = graph
    }

    /**
     * Results delivered to the activity are passed on to the first fragment in the nav host's
     * child fragment manager. The safe calls skip forwarding when the host fragment or its
     * fragment list is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager
            .findFragmentById(R.id.navHostFragment)
            ?.childFragmentManager
            ?.fragments
            ?.get(0)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    private fun disableAutoFill() {
        // importantForAutofill exists only from API 26 (O), hence the version check.
        // NO_EXCLUDE_DESCENDANTS turns autofill off for the decor view and every view under it.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }

    /**
     * There is one overload per argument type, and each wraps the value in a ParcelableType
     * NavArgument whose default is that value. Kotlin picks the overload by the static type at the
     * call site.
     */
    private fun buildArgument(arg: AutoPayData): NavArgument {
        return NavArgument.Builder()
            .setType(NavType.ParcelableType(AutoPayData::class.java))
            .setDefaultValue(arg)
            .build()
    }

    private fun buildArgument(arg: MenuPreviewFragmentArgs): NavArgument {
        return NavArgument.Builder()
            .setType(NavType.ParcelableType(MenuPreviewFragmentArgs::class.java))
            .setDefaultValue(arg)
            .build()
    }

    private fun buildArgument(arg: ChooseADeliveryAddressArgs): NavArgument {
        return NavArgument.Builder()
            .setType(NavType.ParcelableType(ChooseADeliveryAddressArgs::class.java))
            .setDefaultValue(arg)
            .build()
    }

    private fun buildArgument(arg: DietVariantNavigationDestination): NavArgument {
        return NavArgument.Builder()
            .setType(NavType.ParcelableType(DietVariantNavigationDestination::class.java))
            .setDefaultValue(arg)
            .build()
    }

    private fun buildArgument(arg: UiChooseADiet): NavArgument {
        return NavArgument.Builder()
            .setType(NavType.ParcelableType(UiChooseADiet::class.java))
            .setDefaultValue(arg)
            .build()
    }

    /**
     * Codes that callers compare requestCode and resultCode against, and each of the three values
     * is distinct.
     */
    companion object {
        const val ORDER_ACTIVITY_REQUEST_CODE = 1111
        const val RESULT_OPEN_START_ACTIVITY = 6666
        const val RESULT_NAVIGATE_TO_ORDER_FRAGMENT = 2222
    }
}
