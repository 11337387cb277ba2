package pl.garrofen.feature.order

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.feature.chooseadiet.chooseadietdetails.ChooseADietDetailsFragmentArgs
import pl.garrofen.feature.chooseadiet.network.model.NetworkDiet
import pl.garrofen.feature.order.mapper.NetworkDietMapper

/** view-diet-description: the description screen gets the tapped diet of the list through its navigation arguments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewDietDescriptionTest {

    @Test
    fun theDescriptionScreenReceivesTheTappedDietWithItsTextAndImage() {
        val server = OrderBackend()
        val wege = NetworkDietMapper().mapFromNetwork(server.getAs<NetworkDiet>("diets/web/company/1").content)
            .first { it.name == "Wege" }

        val bundle = ChooseADietDetailsFragmentArgs.Builder(wege).build().toBundle()
        val received = ChooseADietDetailsFragmentArgs.fromBundle(bundle).diet

        assertEquals(wege, received)
        assertEquals("Dieta wegetariańska.", received.description)
        assertEquals(server.url("images/diet-wege.png"), received.image?.squareImage)
    }
}
