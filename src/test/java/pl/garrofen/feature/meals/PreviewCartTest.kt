package pl.garrofen.feature.meals

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.app.App
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemCartPreviewBinding
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.account.tap
import pl.garrofen.feature.addresses.click
import pl.garrofen.feature.addresses.shown
import pl.garrofen.feature.addresses.wait
import pl.garrofen.feature.cartpreview.mapper.CartPreviewDietMapper
import pl.garrofen.feature.cartpreview.ui.CartPreviewActivity
import pl.garrofen.feature.cartpreview.ui.CartPreviewViewModel
import pl.garrofen.feature.cartpreview.ui.adapter.CartPreviewAdapter
import pl.garrofen.feature.chooseadditions.ChooseAdditionsProvider
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.order.ui.OrderFragment
import pl.garrofen.feature.summary.dietFromTheOrderTab
import pl.garrofen.feature.summary.keepShopping
import pl.garrofen.feature.summary.lastStep
import pl.garrofen.feature.summary.pickUpAtTheCentre
import pl.garrofen.feature.summary.takeAddition
import pl.garrofen.utils.formatCurrency

/**
 * preview-cart: the cart preview lists every diet in the cart with its variant and calories, its number of days and its
 * price with its additions (a daily one for every day, a multiple one by its number and the days, a one-off one by its
 * number), and the cart's total; an à la carte entry shows neither variant nor meals. From the launcher, two diets put
 * into the cart show in the preview opened by the order tab's cart icon, and "Go to order" reaches the summary.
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
        with(rows[1]) {
            assertFalse(dietVariant.isVisible)
            assertFalse(meals.isVisible)
            assertEquals("1 day", days.text.toString())
        }
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp")
    fun twoDietsOfTheCartShowInThePreviewWithTheirTotalAndGoOnToTheSummary() {
        val account = AccountApp()
        val home = account.follow<HomeActivity>(account.launch<StartActivity>(null).handOn())
        val standard = account.dietFromTheOrderTab(home)
        standard.takeAddition("Sok pomarańczowy")
        standard.lastStep { pickUpAtTheCentre("Ola", "Kowalska", "ola@example.com", "600100200") }
        standard.keepShopping()
        // The second diet (its meal selection skipped) goes to the cart's pickup point: its additions lead straight to
        // the confirmation.
        val wege = account.dietFromTheOrderTab(home, "Wege", R.id.selectDeliveryMealsFragment)
        wege.tap(R.id.buttonSkipMealSelection)
        wege.awaitDestination(R.id.chooseAdditionsFragment)
        wege.wait<View>(R.id.buttonNext).performClick()
        wege.keepShopping()

        // The order tab's cart icon: Standard's 20 days at 53.10 with the juice at 6.50 a day, Wege's at 55.80.
        home.shown(OrderFragment::class.java).click(R.id.rightActionIcon)
        val opened = home.handOn()
        val preview = account.follow<CartPreviewActivity>(opened)
        val rows = preview.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { rows.childCount == 2 }
        fun money(amount: String) = BigDecimal(amount).formatCurrency(account.preferences)
        assertEquals(
            listOf(listOf("Standard", "20 days", money("1192.00")), listOf("Wege", "20 days", money("1116.00"))),
            (0 until 2).map { ItemCartPreviewBinding.bind(rows.getChildAt(it)).run { listOf(dietName, days, price).map { view -> view.text.toString() } } },
        )
        assertEquals(money("2308.00"), preview.findViewById<TextView>(R.id.totalPrice)!!.text.toString())

        // "Go to order": the order tab opens the summary of the cart.
        preview.tap(R.id.buttonGoToSummary)
        shadowOf(home).receiveResult(opened, shadowOf(preview).resultCode, null)
        val summary = account.follow<OrderActivity>(home.handOn())
        summary.awaitDestination(R.id.orderSummaryFragment)
        // The summary lists the cart's diets once its list is built.
        waitUntil { texts(summary.window.decorView).containsAll(listOf("Standard - 5 posiłków - 1500 kcal", "Wege - 5 posiłków (Śniadanie, Obiad, Kolacja), 1500 kcal")) }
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
