package pl.garrofen.feature.order

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.feature.chooseadiet.network.model.NetworkDiet
import pl.garrofen.feature.order.mapper.NetworkDietMapper
import pl.garrofen.feature.order.network.model.NetworkDietCategories

/** browse-diets: a guest's order tab lists the catering's diet categories and diets, each with its lowest day price. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseDietsTest {

    private val server = OrderBackend()

    @Test
    fun aGuestSeesTheCategoriesAndEveryDietWithItsLowestDayPrice() {
        val categories = server.getAs<NetworkDietCategories>("categories?companyId=1").content.orEmpty()
        assertEquals(listOf("Wszystkie diety"), categories.map { it.name })

        val diets = NetworkDietMapper().mapFromNetwork(server.getAs<NetworkDiet>("diets/web/company/1").content)
        assertEquals(listOf("Standard", "Wege"), diets.map { it.name })
        assertEquals("od 45,00 zł/dzień", diets[0].price)
        assertEquals("Zbilansowana dieta na co dzień.", diets[0].description)
        assertTrue(diets.all { it.menuType == "DIET" && it.image?.squareImage.orEmpty().endsWith(".png") })

        // The category the tab opens on holds the same diets.
        val inCategory = server.getAs<NetworkDiet>("diets/web/company/1?categoryId=${categories[0].categoryId}").content
        assertEquals(diets.map { it.dietId }, inCategory.map { it.dietId })
    }
}
