/*
 * Hosts the order-details navigation graph and picks its first screen from launch arguments.
 * onCreate turns off autofill and sets the layout, then reads the ids from the intent extras, sets
 * the graph's start destination and default arguments, and hands the graph to the nav controller.
 * Back presses go first to the shown child fragment, and OK or navigate-to-order results from the
 * order activity are passed up before finishing.
 */
package pl.garrofen.feature.orderdetails.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavArgument
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.databinding.ActivityOrderDetailsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.orderdetails.OrderDetailsActivityOrderIds
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsActivityFragmentType
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFeature
import pl.garrofen.utils.OnFragmentInteractionListener

@AndroidEntryPoint(AppCompatActivity::class)
class OrderDetailsActivity : Hilt_OrderDetailsActivity() {
  @Inject
  lateinit var orderDetailsFeature: OrderDetailsFeature

  private val binding by viewBinding(ActivityOrderDetailsBinding::inflate)

  /**
   * Lazy, so the controller is looked up on first use in setStartDestination, after setContentView
   * has put the nav host in the view tree.
   */
  private val navController by lazy { findNavController(R.id.navHostFragment) }

  companion object {
    const val RESULT_NAVIGATE_TO_LOGIN = 5555
    const val RESULT_NAVIGATE_TO_MY_DIET = 3333
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    disableAutoFill()
    setContentView(binding.root)
    // Must follow setContentView because it finds the NavHostFragment by id; with no extras or no
    // orderIds it returns without setting a graph.
    changeNavGraphStartDestination()
  }

  /**
   * Wraps the incoming context with the Lokalise wrapper before the base activity attaches it, so
   * resources resolve through that wrapper.
   */
  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
  }

  private fun changeNavGraphStartDestination() {
    val bundle = intent?.extras ?: return

    val args = OrderDetailsActivityArgs.fromBundle(bundle)

    val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    val navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.order_details)

    args.orderIds?.also {
      setStartDestination(navGraph, it, it.orderDetailsActivityFragmentType)
    }
  }

  private fun setStartDestination(
    navGraph: NavGraph,
    args: OrderDetailsActivityOrderIds,
    orderDetailsActivityFragmentType: OrderDetailsActivityFragmentType
  ) {
    // CANCEL_DELIVERY takes its id from the injected feature instead of a fixed resource; for
    // example, DIET_DETAILS starts on dietDetailsFragment.
    val destination = when (orderDetailsActivityFragmentType) {
      OrderDetailsActivityFragmentType.ORDER_DETAILS -> {
        R.id.orderDetailsFragment
      }
      OrderDetailsActivityFragmentType.CHANGE_DAILY_DELIVERY_ADDRESS -> {
        R.id.changeDailyDeliveryAddressFragment
      }
      OrderDetailsActivityFragmentType.CANCEL_DELIVERY -> {
        orderDetailsFeature.cancelDeliveryDestination
      }
      OrderDetailsActivityFragmentType.DIET_DETAILS -> {
        R.id.dietDetailsFragment
      }
    }

    navGraph.setStartDestination(destination)
    // Each value becomes a graph-level argument default, so the start screen reads it without a
    // separate bundle; a null owner name goes through orEmpty, and the three flags are the same
    // for every fragment type.
    navGraph.addArgument("orderId", buildArgument(args.orderId))
    navGraph.addArgument("dietOwnerName", buildArgument(args.dietOwnerName.orEmpty()))
    navGraph.addArgument("companyOrderId", buildArgument(args.companyOrderId))
    navGraph.addArgument("selectedOrderDayId", buildArgument(args.selectedOrderDayId))
    navGraph.addArgument("selectedOrderDietId", buildArgument(args.selectedOrderDietId))
    navGraph.addArgument("shouldNavigate", buildArgument(true))
    navGraph.addArgument("isFromOrderDetails", buildArgument(false))
    navGraph.addArgument("isFromMyDiet", buildArgument(true))
    // Set last so the graph carries the chosen start destination and all the arguments added
    // above.
    navController.setGraph(navGraph)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Pass the result of the order activity on and close when it is OK or RESULT_NAVIGATE_TO_ORDER_FRAGMENT
    if (requestCode == OrderActivity.ORDER_ACTIVITY_REQUEST_CODE) {
      // Any other result code leaves this activity open.
      when (resultCode) {
        Activity.RESULT_OK -> {
          setResult(resultCode)
          finish()
        }
        OrderActivity.RESULT_NAVIGATE_TO_ORDER_FRAGMENT -> {
          setResult(resultCode)
          finish()
        }
      }
    }
  }

  override fun onBackPressed() {
    val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)?.childFragmentManager
    // The nav host's first child fragment is taken as the screen currently shown.
    val fragment = navHostFragment?.fragments?.first()

    // Closes when there is no fragment or it is not a listener; otherwise its backPressed() result
    // decides, and false keeps the activity open.
    val shouldClose = fragment?.let {
      if (it is OnFragmentInteractionListener) {
        it.backPressed()
      } else {
        true
      }
    } ?: true

    if (shouldClose) {
      super.onBackPressed()
    }
  }

  private fun disableAutoFill() {
    // importantForAutofill exists from API 26; this flag excludes the decor view and every
    // descendant from autofill.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }
  }

  /**
   * The overloads choose the NavType from the Kotlin parameter type and store the value as the
   * argument's default.
   */
  private fun buildArgument(arg: Long): NavArgument =
    NavArgument.Builder()
      .setType(NavType.LongType)
      .setDefaultValue(arg)
      .build()

  private fun buildArgument(arg: Boolean): NavArgument =
    NavArgument.Builder()
      .setType(NavType.BoolType)
      .setDefaultValue(arg)
      .build()

  private fun buildArgument(arg: String): NavArgument =
    NavArgument.Builder()
      .setType(NavType.StringType)
      .setDefaultValue(arg)
      .build()
}
