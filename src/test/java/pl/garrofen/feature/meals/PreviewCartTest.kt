package pl.garrofen.feature.meals

import android.app.Application
import android.widget.FrameLayout
import androidx.core.view.isVisible
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemCartPreviewBinding
import pl.garrofen.feature.cartpreview.mapper.CartPreviewDietMapper
import pl.garrofen.feature.cartpreview.ui.CartPreviewViewModel
import pl.garrofen.feature.cartpreview.ui.adapter.CartPreviewAdapter
import pl.garrofen.feature.chooseadditions.ChooseAdditionsProvider

/**
 * preview-cart: the cart preview lists every diet in the cart with its variant and calories, its number of days and its
 * price with its additions (a daily one for every day, a multiple one by its number and the days, a one-off one by its
 * number), and the cart's total; an à la carte entry shows neither variant nor meals. The preview opens on the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreviewCartTest {

    @Test
    fun eachDietOfTheCartShowsItsPriceWithItsAdditionsAndTheCartItsTotal() {
        val server = MealsBackend()
        val orderDays = (7..11).map { "2030-01-%02d".format(it) }
        val args = additionsArgs(orderDays)
        fun category(id: Long) = runBlocking { server.additionsProvider().getAdditionsByCategory(id, args) }
            .let { (it as ChooseAdditionsProvider.AdditionsByCategoryResult.Success).data }
        val (juice, coffee) = category(1L)
        val bar = category(2L).first { it.name == "Baton proteinowy" }
        val additions = listOf(juice.copy(multiplier = 1), coffee.copy(multiplier = 2), bar.copy(multiplier = 3))
        val cart = listOf(cartDiet(1L, orderDays, additions), cartDiet(2L, orderDays.take(1), menuType = "ALA_CARTE").copy(dietName = "À la carte"))

        val viewModel = CartPreviewViewModel(server.orderStoreWith(cart), server.preferences, CartPreviewDietMapper())
        // 5 days at 60.00, juice 6.50 a day, coffee 2 x 7.00 a day, 3 bars at 8.00 once.
        assertEquals(listOf("426.50", "60.00"), viewModel.diets.map { it.price.toPlainString() })
        assertTrue(viewModel.totalPrice.startsWith("486,50"))

        // The rows as the screen binds them.
        val adapter = CartPreviewAdapter(viewModel.diets, StyleProvider(server.context, server.preferences), viewModel::formatCurrency)
        val parent = FrameLayout(server.context)
        val rows = viewModel.diets.indices.map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }.itemView.let(ItemCartPreviewBinding::bind)
        }
        with(rows[0]) {
            assertEquals("Standard", dietName.text.toString())
            assertEquals("5 posiłków, 2000 kcal", dietVariant.text.toString())
            assertTrue(dietVariant.isVisible)
            assertEquals("5 days", days.text.toString())
            assertTrue(price.text.startsWith("426,50"))
        }
        with(rows[1]) {
            assertFalse(dietVariant.isVisible)
            assertFalse(meals.isVisible)
            assertEquals("1 day", days.text.toString())
        }

        // The preview's graph starts on the cart.
        assertEquals(R.id.cartPreviewFragment, inflateNavGraph(R.navigation.cart_preview).startDestination)
    }

    @Test
    fun anEmptyCartHasNoRowsAndNothingToPay() {
        val server = MealsBackend()
        val viewModel = CartPreviewViewModel(server.orderStoreWith(emptyList()), server.preferences, CartPreviewDietMapper())
        assertEquals(emptyList<Any>(), viewModel.diets)
        assertTrue(viewModel.totalPrice.startsWith("0,00"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
