package pl.garrofen.feature.meals

import android.app.Application
import android.widget.FrameLayout
import androidx.core.view.isVisible
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemCartPreviewBinding
import pl.garrofen.feature.cartpreview.ui.adapter.CartPreviewAdapter
import pl.garrofen.feature.cartpreview.ui.model.UiCartPreviewDiet

/**
 * preview-cart: the cart preview lists every diet in the cart with its variant and calories, its meals, its number of
 * days and its price; an à la carte entry shows neither variant nor meals. The preview opens on the cart itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreviewCartTest {

    @Test
    fun eachDietOfTheCartShowsItsVariantMealsDaysAndPrice() {
        val server = MealsBackend()
        val diets = listOf(
            UiCartPreviewDiet("Standard", "5 posiłków", "2000 kcal", "Śniadanie, 2x Obiad, Kolacja", BigDecimal("1170.00"), 20, true, "DIET"),
            UiCartPreviewDiet("À la carte", "", "", "", BigDecimal("61.00"), 1, false, "ALA_CARTE"),
        )
        val adapter = CartPreviewAdapter(diets, StyleProvider(server.context, server.preferences)) { "$it zł" }
        val parent = FrameLayout(server.context)
        val rows = diets.indices.map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }.itemView.let(ItemCartPreviewBinding::bind)
        }
        assertEquals(2, adapter.itemCount)

        with(rows[0]) {
            assertEquals("Standard", dietName.text.toString())
            assertEquals("5 posiłków, 2000 kcal", dietVariant.text.toString())
            assertEquals("Śniadanie, 2x Obiad, Kolacja", meals.text.toString())
            assertTrue(dietVariant.isVisible && meals.isVisible)
            assertEquals("20 days", days.text.toString())
            assertEquals("1170.00 zł", price.text.toString())
        }
        with(rows[1]) {
            assertFalse(dietVariant.isVisible)
            assertFalse(meals.isVisible)
            assertEquals("1 day", days.text.toString())
        }

        // The preview's graph starts on the cart.
        assertEquals(R.id.cartPreviewFragment, inflateNavGraph(R.navigation.cart_preview).startDestination)
    }
}
