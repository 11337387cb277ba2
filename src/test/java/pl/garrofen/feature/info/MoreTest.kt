/*
 * Drives the More tab's menu without its fragment. moreScreen inflates FragmentMoreBinding inside
 * a themed activity and lets MoreFeatureMain fill the RecyclerView from the style provider and
 * preferences. Each tapped destination goes into a list the test owns. Labels are compared as
 * resolved strings, in layout order, through texts. Which rows appear depends on whether InfoApp
 * signed in and on the company flags in preferences, which the second test clears before building
 * the screen.
 */
package pl.garrofen.feature.info

import android.app.Application
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.databinding.FragmentMoreBinding
import pl.garrofen.feature.more.ui.MoreFeatureMain
import pl.garrofen.feature.more.ui.MoreScreenDestinations

/**
 * more-menu: the More tab lists the secondary screens the company offers; the signed-in ones (reminders, surveys)
 * only with a session, and each row opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h1200dp") // tall enough for every row at once
class MoreTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    /** The More screen's rows as MoreFragment sets them up, and the destinations tapped. */
    private fun moreScreen(app: InfoApp, tapped: MutableList<MoreScreenDestinations>): FragmentMoreBinding {
        // lateinit because the binding is assigned inside the lambda, which show runs before it
        // returns.
        lateinit var binding: FragmentMoreBinding
        app.show { context ->
            binding = FragmentMoreBinding.inflate(LayoutInflater.from(context))
            // The click callback appends each destination, so tests can assert both which rows
            // were tapped and in what order.
            MoreFeatureMain(app.styleProvider, app.preferences).setupUi(binding, context) { tapped += it }
            binding.root
        }
        // Waits until the adapter has laid out at least one row.
        waitUntil { binding.moreRecyclerView.childCount > 0 }
        return binding
    }

    private fun label(app: InfoApp, id: Int) = app.context.getString(id)

    @Test
    fun theMenuListsTheCompanysScreensAndARowOpensItsScreen() {
        val app = InfoApp()
        val tapped = mutableListOf<MoreScreenDestinations>()
        val binding = moreScreen(app, tapped)
        // With a session and the seeded company's flags on, all nine rows appear in this order;
        // index 2 is surveys and index 7 the licence.
        val rows = listOf(
            R.string.notificationreminders, R.string.navigationcontact, R.string.surveysurveys, R.string.calculatorcaloriesDemandCalculator,
            R.string.navigationpickupPoints, R.string.agreementstatute, R.string.globalprivacyPolicy, R.string.globallicense, R.string.globalmoreSettings,
        ).map { label(app, it) }
        assertEquals(rows, texts(binding.moreRecyclerView))

        binding.moreRecyclerView.getChildAt(2).performClick()
        binding.moreRecyclerView.getChildAt(7).performClick()
        assertEquals(listOf(MoreScreenDestinations.SURVEYS, MoreScreenDestinations.LICENSE), tapped)
        // The licence row opens the company's licence document.
        assertEquals(app.url("documents/license"), app.preferences.companyStorage.clientAppLicense)
    }

    @Test
    fun aGuestGetsNoRemindersOrSurveysAndTheCompanysFlagsHideTheirScreens() {
        val guest = InfoApp(signedIn = false)
        // The guest's list starts at contact, because reminders and surveys are left out.
        val rows = texts(moreScreen(guest, mutableListOf()).moreRecyclerView)
        assertEquals(
            listOf(R.string.navigationcontact, R.string.calculatorcaloriesDemandCalculator, R.string.navigationpickupPoints).map { label(guest, it) },
            rows.take(3)
        )

        val app = InfoApp()
        // Flags are changed in preferences before moreScreen runs, so the rows are built from the
        // changed values.
        app.preferences.companyStorage = app.preferences.companyStorage.copy(
            customerAppPollsAvailable = false, customerAppContactAvailable = false, customerAppCaloriesCalculatorAvailable = false, showPickupPointsPage = false
        )
        // With surveys, contact, calculator and pickup points off, the statute row comes straight
        // after reminders.
        assertEquals(
            listOf(R.string.notificationreminders, R.string.agreementstatute).map { label(app, it) },
            texts(moreScreen(app, mutableListOf()).moreRecyclerView).take(2)
        )
    }
}
