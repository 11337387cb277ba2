/*
 * Drives the two places where a user manages the persons they order for. The drawer's exclusions
 * screen saves an exclusion for a picked person, and the order summary's owner chooser lets the
 * user pick or add a person. Each outcome is checked both in the backend store's persons and in
 * the profile kept in preferences, where every owner carries a daily exclusion price.
 */
package pl.garrofen.feature.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.garrofen.R
import pl.garrofen.backendstub.objects
import pl.garrofen.backendstub.str
import pl.garrofen.feature.exclusions.ui.ExclusionsActivity
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.order.OrderActivityArgs
import pl.garrofen.feature.summary.SummaryBackend.Companion.days
import pl.garrofen.feature.summary.SummaryBackend.Companion.pickupCart

/** The people a user orders diets for: their exclusions from the drawer, and who a diet of the cart is for. */
@RunWith(RobolectricTestRunner::class)
class DietOwnersTest {
    private val app = AccountApp()

    /**
     * Matches the name exactly; first throws when no such person exists.
     */
    private fun person(login: String, name: String) = app.user(login).objects("persons").first { it.str("name") == name }

    private fun ExclusionsActivity.save(exclusions: String) {
        awaitDestination(R.id.editExclusionsFragment)
        type(R.id.exclusionsInput, exclusions)
        tap(R.id.save)
        // Saving closes the activity, so finishing marks the save as done.
        waitUntil { isFinishing }
    }

    @Test
    fun thePickedPersonsExclusionsAreSaved() {
        val screen = app.fromDrawer<ExclusionsActivity>(R.id.drawerExclusions)
        screen.findViewById<RecyclerView>(R.id.dietOwnersRecycler)!!.tapRow("Piotr")
        screen.save("gluten")

        assertEquals("gluten", person("anna@example.com", "Piotr").str("exclusion"))
        val piotr = app.preferences.userProfile.dietOwners.first { it.name == "Piotr" }
        assertEquals("gluten", piotr.exclusion)
        // An exclusion costs the catering's 5,00 a day.
        assertEquals(BigDecimal("5.00"), piotr.exclusionPricePerDay.setScale(2))
    }

    /** Anna signed in, her cart of one diet opened at the order summary as the order tab opens it, and its diet's person tapped. */
    private fun ownerChooser(): OrderActivity {
        // Waits for the launcher to hand on, so the panel and profile are stored before the order
        // opens; the home screen itself is never launched.
        app.signIn().handOn()
        val args = OrderActivityArgs.Builder(null, null, pickupCart(days(5)), null, null, null, null).build()
        val order = app.launch<OrderActivity>(Intent(app.context, OrderActivity::class.java).putExtras(args.toBundle()))
        // Comparing isShown with true also covers the view not existing yet, when findViewById
        // gives null.
        waitUntil { order.findViewById<View>(R.id.dietOwner)?.isShown == true }
        order.tap(R.id.dietOwner)
        order.awaitDestination(R.id.selectDietOwnerFragment)
        return order
    }

    private fun OrderActivity.choose(name: String) {
        findViewById<RecyclerView>(R.id.usersRecycler)!!.tapRow(name)
        awaitDestination(R.id.orderSummaryFragment)
        // Picking a row returns to the summary, which then shows the chosen name in dietOwner.
        waitUntil { findViewById<TextView>(R.id.dietOwner)?.text?.toString() == name }
    }

    private fun OrderActivity.add(name: String, exclusions: String) {
        tap(R.id.rightActionIcon)
        awaitDestination(R.id.addDietOwnerFragment)
        type(R.id.userNameInput, name)
        type(R.id.exclusionsInput, exclusions)
        tap(R.id.add)
    }

    @Test
    fun theChosenPersonOwnsTheDiet() {
        // The check is choose's own wait for the summary to show Piotr.
        ownerChooser().choose("Piotr")
    }

    @Test
    fun anAddedPersonIsStoredForTheUserAndOffered() {
        val order = ownerChooser()
        order.add("Kasia", "laktoza")
        order.awaitDestination(R.id.selectDietOwnerFragment)
        order.choose("Kasia")

        assertEquals("laktoza", person("anna@example.com", "Kasia").str("exclusion"))
        // single demands exactly one Kasia. setScale(2) matters because BigDecimal equality counts
        // scale, so 5 and 5.00 differ; it throws rather than rounds if digits would be lost.
        assertEquals(BigDecimal("5.00"), app.preferences.userProfile.dietOwners.single { it.name == "Kasia" }.exclusionPricePerDay.setScale(2))
    }

    @Test
    fun aNameInUseIsRefused() {
        val order = ownerChooser()
        // Lower-case piotr is still refused as the existing Piotr, so the name check ignores case.
        order.add("piotr", "")

        assertTrue(order.snackbar().isNotBlank())
        order.awaitDestination(R.id.addDietOwnerFragment)
        // The refused add leaves the user's two persons unchanged.
        assertEquals(2, app.user("anna@example.com").objects("persons").size)
    }
}
