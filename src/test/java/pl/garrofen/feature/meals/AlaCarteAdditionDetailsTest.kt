package pl.garrofen.feature.meals

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.alacarte.selection.ui.adapter.UiAlaCarteAddition
import pl.garrofen.feature.alacarte.selection.ui.additiondetails.AlaCarteAdditionDetailsFragment
import pl.garrofen.feature.alacarte.selection.ui.additiondetails.AlaCarteAdditionDetailsViewModel
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType

/**
 * a-la-carte-addition-details: an addition of the day opens with its name, description and price, handed to the details
 * screen as its argument; its count is limited by its maximum quantity, or not at all without one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlaCarteAdditionDetailsTest {

    @Test
    fun theDetailsScreenShowsTheAdditionItWasOpenedWith() = runBlocking {
        val server = MealsBackend().apply { signIn() }
        val juice = server.alaCartePage(server.firstAlaCarteDay()).addition("Sok pomarańczowy").copy(selectedCount = 1)
        assertTrue(juice.formattedPrice.startsWith("6,50 "))

        // The arguments the screen is created with are what its view model reads.
        val arguments = AlaCarteAdditionDetailsFragment.newInstance(juice).requireArguments()
        val viewModel = AlaCarteAdditionDetailsViewModel(SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) }))
        assertEquals(juice, viewModel.addition)
        assertEquals("Świeżo wyciskany, 250 ml.", viewModel.addition.description)
        assertEquals(AdditionType.DIET, viewModel.addition.type)
        assertEquals(1, viewModel.addition.maxCount)
        assertNull(viewModel.addition.image)
    }

    @Test
    fun anAdditionWithoutAMaximumHasNoCountLimitAndAScreenWithoutItsArgumentFails() {
        val unlimited = UiAlaCarteAddition(
            9L, "Woda", null, null, java.math.BigDecimal.ONE, "1 zł", AdditionType.ORDER,
            true, true, true, true, true, true, false, null, 0,
        )
        assertEquals(Int.MAX_VALUE, unlimited.maxCount)
        val failure = runCatching { AlaCarteAdditionDetailsViewModel(SavedStateHandle()) }.exceptionOrNull()
        assertEquals(IllegalStateException::class.java, failure?.javaClass)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
