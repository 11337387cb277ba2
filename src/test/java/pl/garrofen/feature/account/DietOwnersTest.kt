package pl.garrofen.feature.account

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.garrofen.R
import pl.garrofen.backendstub.objects
import pl.garrofen.backendstub.str
import pl.garrofen.feature.exclusions.ui.ExclusionsActivity
import pl.garrofen.feature.info.waitUntil

/** The people a user orders diets for: their exclusions, from the drawer. */
@RunWith(RobolectricTestRunner::class)
class DietOwnersTest {
    private val app = AccountApp()

    private fun signedIn() = app.signIn().handOn()

    private fun person(login: String, name: String) = app.user(login).objects("persons").first { it.str("name") == name }

    private fun ExclusionsActivity.save(exclusions: String) {
        awaitDestination(R.id.editExclusionsFragment)
        type(R.id.exclusionsInput, exclusions)
        tap(R.id.save)
        waitUntil { isFinishing }
    }

    @Test
    fun thePickedPersonsExclusionsAreSaved() {
        signedIn()
        val screen = app.launch<ExclusionsActivity>(null)
        screen.findViewById<RecyclerView>(R.id.dietOwnersRecycler)!!.tapRow("Piotr")
        screen.save("gluten")

        assertEquals("gluten", person("anna@example.com", "Piotr").str("exclusion"))
        assertEquals("gluten", app.preferences.userProfile.dietOwners.first { it.name == "Piotr" }.exclusion)
    }
}
