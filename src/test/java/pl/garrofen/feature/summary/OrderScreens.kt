package pl.garrofen.feature.summary

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.garrofen.R
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.account.tap
import pl.garrofen.feature.account.tapRow
import pl.garrofen.feature.addresses.shown
import pl.garrofen.feature.addresses.wait
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.orderdetails.ui.OrderDetailsActivity
import pl.garrofen.feature.selectdeliveryaddress.ui.SelectDeliveryAddressFragment
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointFragment

/*
 * Ordering as a user does it from the launcher: the order tab of the home screen [StartActivity] hands on to, a diet's
 * Select there, its first variant and the first day it may start on (OrderActivity), then from the diet's last step,
 * the additions, through the delivery method screen and the add-to-cart confirmation to the order summary.
 */

/** [diet]'s Select tapped on the order tab of [home]: the order screen it opens. */
fun AccountApp.selectOnTheOrderTab(home: HomeActivity, diet: String): OrderActivity {
    home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.order_diet
    waitUntil { home.findViewById<RecyclerView>(R.id.dietListRecycler) != null }
    val diets = home.findViewById<RecyclerView>(R.id.dietListRecycler)!!
    waitUntil { (0 until diets.childCount).any { texts(diets.getChildAt(it)).contains(diet) } }
    (0 until diets.childCount).map(diets::getChildAt).first { texts(it).contains(diet) }.findViewById<View>(R.id.selectButton)!!.performClick()
    return follow(home.handOn())
}

/**
 * [diet] picked on the order tab of the home screen [start] hands on to and configured, up to its additions (or the
 * step [next] a diet goes on to from its configuration, e.g. its meal selection).
 */
fun AccountApp.dietFromTheOrderTab(
    start: StartActivity, diet: String = "Standard", next: Int = R.id.chooseAdditionsFragment, period: Pair<String, String>? = null,
    exclusion: String? = null,
): OrderActivity = dietFromTheOrderTab(follow<HomeActivity>(start.handOn()), diet, next, period, exclusion)

/**
 * [diet] picked on the order tab of [home] and configured, up to its additions (or the step [next]): in its default
 * order period, or the [period] (category to period) tapped, and with a guest's [exclusion] group ticked.
 */
fun AccountApp.dietFromTheOrderTab(
    home: HomeActivity, diet: String = "Standard", next: Int = R.id.chooseAdditionsFragment, period: Pair<String, String>? = null,
    exclusion: String? = null,
): OrderActivity {
    val order = selectOnTheOrderTab(home, diet)
    order.wait<View>(R.id.viewButtonSelect).performClick()
    order.awaitDestination(R.id.dietConfigurationFragment)
    // Next asks for the order period (a popup, closed) and opens its calendar, whose mark shows the first day the diet
    // may start on (maybe next month); a period tapped opens it too.
    order.wait<View>(R.id.dietVariantMealsRecycler)
    if (period == null) {
        order.tap(R.id.buttonNext)
        order.dialog()
        ShadowDialog.getLatestDialog().dismiss()
    } else {
        order.wait<RecyclerView>(R.id.orderPeriodCategoriesRecycler).tapRow(period.first)
        order.wait<RecyclerView>(R.id.orderPeriodsRecycler).tapRow(period.second)
    }
    order.wait<View>(R.id.pricePerDay)
    fun days() = views(order.findViewById(R.id.dietConfigCalendar)!!)
    fun firstDay() = days().firstOrNull { it.id == R.id.deliveryIcon && it.isShown }
    waitUntil { days().any { it.id == R.id.dayTextView && it.isShown } }
    if (firstDay() == null) order.tap(R.id.clickNextMonth)
    waitUntil { firstDay() != null }
    (firstDay()!!.parent as View).performClick()
    order.wait<View>(R.id.discountedPrice)
    exclusion?.let { group ->
        val groups = order.wait<RecyclerView>(R.id.exclusionsRecycler)
        fun row() = (0 until groups.childCount).map(groups::getChildAt).firstOrNull { texts(it).any { text -> text.startsWith(group) } }
        waitUntil { row() != null }
        row()!!.findViewById<View>(R.id.clickContainer)!!.performClick()
    }
    order.tap(R.id.buttonNext)
    order.awaitDestination(next)
    return order
}

/** From the diet's last step (its additions) on, the delivery chosen by [deliver]: the diet is confirmed added to the cart. */
fun OrderActivity.lastStep(deliver: OrderActivity.() -> Unit) {
    wait<View>(R.id.buttonNext).performClick()
    awaitDestination(R.id.chooseADeliveryAddressFragment)
    deliver()
}

/** [lastStep], and the confirmation goes on to the order summary. */
fun OrderActivity.lastStepToSummary(deliver: OrderActivity.() -> Unit) {
    lastStep(deliver)
    confirmationToSummary()
}

/** The addition [name] ticked on the diet's additions step. */
fun OrderActivity.takeAddition(name: String) {
    val rows = wait<RecyclerView>(R.id.recyclerView)
    fun checkBox() = (0 until rows.childCount).map(rows::getChildAt).firstOrNull { row -> texts(row).any { it.startsWith(name) } }
        ?.findViewById<CheckBox>(R.id.checkBox)
    waitUntil { checkBox() != null }
    checkBox()!!.performClick()
    waitUntil { checkBox()!!.isChecked }
}

/** The add-to-cart confirmation's "Continue shopping": the order screen closes on the diets of the order tab. */
fun OrderActivity.keepShopping() {
    awaitDestination(R.id.addToCartConfirmationFragment)
    wait<View>(R.id.buttonContinueShopping).performClick()
    waitUntil { isFinishing }
}

/**
 * From the add-to-cart confirmation to the order summary, once priced: its progress overlay, shown until the first
 * price calculation answers, is gone, and the price is no longer the 0,00 shown before that answer (the delivery cost
 * call running beside it may hide the overlay first). The overlay holds off a user's taps; a tap made under it (the
 * points tick) gets no calculation of its own, as the one running was asked without it.
 */
fun OrderActivity.confirmationToSummary() {
    awaitDestination(R.id.addToCartConfirmationFragment)
    wait<View>(R.id.buttonGoToSummary).performClick()
    awaitDestination(R.id.orderSummaryFragment)
    waitUntil { findViewById<View>(R.id.buttonSendOrder) != null && priced() }
}

/** A signed-in user's delivery page: the saved [address] ticked, then Next. */
fun OrderActivity.deliverTo(address: String) {
    val page = shown(SelectDeliveryAddressFragment::class.java).requireView()
    val rows = page.findViewById<RecyclerView>(R.id.deliveryAddressRecycler)!!
    rows.tapRow(address)
    waitUntil { (0 until rows.childCount).map(rows::getChildAt).first { texts(it).contains(address) }.findViewById<CheckBox>(R.id.checkBox)!!.isChecked }
    page.findViewById<View>(R.id.buttonNext)!!.performClick()
}

/** A guest's pickup page: Punkt Centrum picked, then Next and the contact data asked for, then Next again. */
fun OrderActivity.pickUpAtTheCentre(firstName: String, lastName: String, email: String, phone: String) {
    findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(DeliveryMethod.PICKUP.ordinal)!!.select()
    val page = shown(SelectPickupPointFragment::class.java).requireView()
    page.findViewById<RecyclerView>(R.id.pickupPointsRecycler)!!.tapRow("Punkt Centrum")
    val next = page.findViewById<View>(R.id.buttonNext)!!
    waitUntil { next.isEnabled }
    next.performClick()
    waitUntil { page.findViewById<View>(R.id.userDataLayout)!!.isShown }
    page.findViewById<EditText>(R.id.firstNameEditText)!!.setText(firstName)
    page.findViewById<EditText>(R.id.lastNameEditText)!!.setText(lastName)
    page.findViewById<EditText>(R.id.emailEditText)!!.setText(email)
    page.findViewById<EditText>(R.id.phoneNumberEditText)!!.setText(phone)
    next.performClick()
}

/** A guest's summary: the new account's password typed twice (read once the typing pauses) and the required consents ticked. */
fun OrderActivity.createAccount(password: String) {
    findViewById<EditText>(R.id.passwordEditText)!!.setText(password)
    findViewById<EditText>(R.id.repeatPasswordEditText)!!.setText(password)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val consents = findViewById<RecyclerView>(R.id.consentsRecyclerView)!!
    (0 until consents.childCount).map(consents::getChildAt).filter { row -> texts(row).any { it.endsWith("(required)") } }
        .forEach { it.findViewById<View>(R.id.checkBox)!!.performClick() }
}

/**
 * The summary's diet (the first, or the [diet]th from 0) given to [person], picked on the screen of the user's people,
 * and the summary priced anew: the list it rebuilds shows 0,00 until its price calculation answers, and the progress
 * overlay may be hidden before that by the delivery cost call that runs beside it (both slow on a loaded machine).
 */
fun OrderActivity.dietFor(person: String, diet: Int = 0) {
    fun owner() = views(window.decorView).filter { it.id == R.id.dietOwner }.getOrNull(diet) as TextView?
    waitUntil { owner() != null }
    owner()!!.performClick()
    awaitDestination(R.id.selectDietOwnerFragment)
    findViewById<RecyclerView>(R.id.usersRecycler)!!.tapRow(person)
    awaitDestination(R.id.orderSummaryFragment)
    waitUntil(30_000) { owner()?.text?.toString() == person && priced() }
}

/** The newest order tapped on the orders tab of [home]: the order details screen it opens. */
fun AccountApp.orderDetailsFromTheOrdersTab(home: HomeActivity): OrderDetailsActivity {
    home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.orders
    val orders = home.wait<RecyclerView>(R.id.ordersRecycler)
    waitUntil { orders.childCount > 0 }
    orders.getChildAt(0).performClick()
    return follow(home.handOn())
}

/** The summary's progress overlay gone and its price to pay no longer the 0,00 shown before its price calculation answers. */
private fun OrderActivity.priced() = findViewById<View>(R.id.progressBarOverlay)?.isShown == false && !priceToPay().startsWith("0,00")

/**
 * The online payment (the summary's, or a loyalty top-up's) paid by the way named [option], picked in the payment option
 * spinner until the screen shows it picked (it renders the spinner anew with each change of its items, a late price
 * among them).
 */
fun FragmentActivity.payOnlineBy(option: String) {
    val spinner = wait<Spinner>(R.id.spinner)
    fun position() = (0 until spinner.adapter.count).firstOrNull { texts(spinner.adapter.getView(it, null, spinner)).contains(option) }
    waitUntil { position() != null }
    val shown = spinner.adapter
    waitUntil {
        if (spinner.selectedItemPosition != position()) spinner.setSelection(position()!!)
        spinner.adapter !== shown && spinner.selectedItemPosition == position()
    }
}

/** The button showing [text] tapped, once the screen shows it. */
fun Activity.tapButton(text: String) {
    fun button() = views(window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
    waitUntil { button() != null }
    button()!!.performClick()
}

/** The price to pay the summary shows at its send button. */
fun OrderActivity.priceToPay(): String = findViewById<TextView>(R.id.discountedPrice)!!.text.toString()

/** The title and message of the dialog the screen shows, once it shows one. */
fun Activity.dialog(): List<String> {
    waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    val dialog: Dialog = ShadowDialog.getLatestDialog()
    return listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message).map { dialog.findViewById<TextView>(it)!!.text.toString() }
}

private fun views(root: View): List<View> =
    listOf(root) + if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
