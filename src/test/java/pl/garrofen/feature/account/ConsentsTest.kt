/*
 * Signs in jan.nowak, whose agreements are not yet accepted, and drives the consents list shown
 * inside StartActivity. Rows are found by a fragment of their text and ticked through their
 * checkbox. The confirm button is itself part of the list and is enabled only while both required
 * agreements are ticked. Confirming records the flags in the backend store and hands on to the
 * home screen.
 */
package pl.garrofen.feature.account

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.bool
import pl.garrofen.backendstub.obj
import pl.garrofen.feature.consents.ui.adapter.ConsentsListAdapter
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.main.HomeActivity

/**
 * accept-consents and read-documents: a user who has not accepted the required agreements is shown them after the
 * start has loaded the panel, before the home screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // every agreement and the confirm button on screen at once
class ConsentsTest {
    private val app = AccountApp()
    private val start: StartActivity = app.signIn("jan.nowak").also { it.awaitDestination(R.id.consentsFragment) }
    /**
     * A getter, so each use finds the view in the current hierarchy.
     */
    private val list get() = start.findViewById<RecyclerView>(R.id.recyclerView)!!

    /** The row of the agreement whose text holds [text]. */
    private fun row(text: String): View {
        // Waits for the row to be bound, since only rows that have been laid out exist as children
        // of the list.
        waitUntil { (0 until list.childCount).any { index -> texts(list.getChildAt(index)).any { it.contains(text) } } }
        return (0 until list.childCount).map(list::getChildAt).first { row -> texts(row).any { it.contains(text) } }
    }

    /**
     * check fails the test if the checkbox has no click listener to handle the tap.
     */
    private fun tick(text: String) = check(row(text).findViewById<View>(R.id.checkBox)!!.performClick())

    private val confirm get() = list.findViewById<Button>(R.id.confirmButton)!!

    @Test
    fun theRequiredAgreementsTickedAndConfirmedTheUserGoesOnToTheHomeScreen() {
        tick("regulamin")
        tick("polityk")
        waitUntil { confirm.isEnabled }
        confirm.performClick()

        assertEquals(HomeActivity::class.java.name, start.handOn().component!!.className)
        val agreements = app.user("jan.nowak").obj("agreements")!!
        assertEquals(listOf(true, true, false), listOf("termsOfServiceAgreement", "privacyPolicyAgreement", "marketingAgreement").map(agreements::bool))
    }

    @Test
    fun confirmStaysOffUntilEveryRequiredAgreementIsTicked() {
        tick("promocjach")
        tick("regulamin")
        // Waiting until the adapter holds two selected agreements makes sure both taps were
        // processed, so the disabled button below is not just a state that has not been updated
        // yet.
        waitUntil { (list.adapter as ConsentsListAdapter).currentList.count { it is ConsentItem.UiAgreement && it.isSelected == true } == 2 }
        assertFalse(confirm.isEnabled)

        tick("polityk")
        waitUntil { confirm.isEnabled }
        // Unticking a required agreement disables confirm again.
        tick("regulamin")
        waitUntil { !confirm.isEnabled }
    }

    @Test
    fun theLoyaltyProgramLinkOfTheMarketingAgreementOpensItsRegulations() {
        row("promocjach").findViewById<TextView>(R.id.marketingLoyaltyPointsText)!!.tapLink()

        start.awaitDestination(R.id.informationClauseFragment)
        val page = start.findViewById<View>(R.id.webView)!!.findViewById<WebView>(R.id.internal_webview)!!
        // The shadow records the URL the web view was last asked to load.
        assertEquals(app.backend.baseUrl + "documents/loyalty-program", shadowOf(page).lastLoadedUrl)
    }
}
