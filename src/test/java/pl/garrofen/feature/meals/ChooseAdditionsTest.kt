package pl.garrofen.feature.meals

import android.app.Application
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadditions.repository.ChooseAdditionsRepositoryImpl
import pl.garrofen.feature.chooseadditions.ui.mapper.AdditionsCategoriesMapper
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType

/**
 * choose-additions: extras are offered by category: a guest gets the company's public list, a signed-in customer her
 * own; the tabs mark the category shown, and each category lists its additions with price, type and limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseAdditionsTest {

    private fun MealsBackend.repository() = wired(ChooseAdditionsRepositoryImpl(preferences, service(), service(), sessionManager))

    @Test
    fun aGuestAndASignedInCustomerGetTheCategoriesAndTheirAdditions() = runBlocking {
        val server = MealsBackend()
        for (signedIn in listOf(false, true)) {
            if (signedIn) server.signIn()
            val repository = server.repository()
            val categories = (repository.getAdditionsCategoriesList() as ApiResult.Success).data.content.orEmpty()
            val tabs = AdditionsCategoriesMapper().mapToUiAdditions(categories, selectedCategoryId = categories[1].categoryId)
            assertEquals(listOf("Napoje" to false, "Przekąski" to true), tabs.map { it.name to it.isSelected })

            val snacks = (repository.getAdditionsByCategory(tabs[1].categoryId) as ApiResult.Success).data.content.orEmpty()
            assertEquals(listOf("Baton proteinowy", "Hummus z warzywami"), snacks.map { it.name })
            assertEquals(listOf(AdditionType.ORDER, AdditionType.CUSTOM_SCHEDULE), snacks.map { it.type })
            assertEquals(listOf(BigDecimal("8.0"), BigDecimal("12.0")), snacks.map { it.price })
            assertEquals(listOf(5, 2), snacks.map { it.maxQuantity })
            val drinks = (repository.getAdditionsByCategory(tabs[0].categoryId) as ApiResult.Success).data.content.orEmpty()
            assertEquals(listOf(AdditionType.DIET, AdditionType.DIET_MULTIPLE), drinks.map { it.type })
        }
    }

    @Test
    fun anUnknownCategoryIsNotFoundAndAnotherCateringsCompanyIsRefused() = runBlocking {
        val server = MealsBackend()
        val missing = server.repository().getAdditionsByCategory(99L) as ApiResult.Error
        assertTrue(missing.error is ApiException.NotFoundException)

        server.preferences.companyStorage = server.preferences.companyStorage.copy(companyId = 2L)
        val otherCompany = server.repository().getAdditionsCategoriesList() as ApiResult.Error
        assertTrue(otherCompany.error is ApiException.NotFoundException)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
